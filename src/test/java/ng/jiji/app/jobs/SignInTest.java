/*
 * Exercises the sign-in dialog that the profile tab opens when no one is signed in. The first test
 * switches the dialog to the email-or-phone form and tries a wrong password, expecting a
 * login-failed message that is recorded as it appears at the dialog's foot. It then uses the right
 * password, checks the profile, logs out through settings and signs in again through a new dialog.
 * The second test taps the Facebook button and reads the activity started for result from
 * Robolectric's shadow. signInSheet and signInForm are the shared steps, and assertAdasProfile
 * waits for the ProfileFragment in the main container to show the account's name.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auth.SignInDialogFragment;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in with a seed account through the sign-in dialog that the profile tab opens, and again after
 * signing out; the dialog's Facebook button starts Facebook's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInTest {

    /** before the app builds its HTTP client, which then trusts the stand-in's certificate */
    @BeforeClass
    public static void backendFirst() {
        JobsHost.backend();
    }

    @Test
    public void theProfileTabSignsInASeedAccountAndRefusesAWrongPassword() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View form = signInForm(main);
        // the dialog's messages show for a moment at the foot of the dialog: note each one
        List<String> messages = new ArrayList<>();
        // Each message's view is added under this content view; a listener on added children
        // captures messages that are removed again before an assertion could look for them.
        ViewGroup foot = form.findViewById(R.id.snackbar_container).findViewById(android.R.id.content);
        foot.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Texts are read at the moment the child is added, so the list keeps every message
                // after it disappears.
                messages.addAll(JobsHost.visibleTexts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        type(form, R.id.etEmail, "ada@example.com");
        type(form, R.id.etPassword, "wrong1");
        JobsHost.clickText(form, main.getString(R.string.log_in));
        String failed = main.getString(R.string.login_failed);
        assertTrue("shown: " + messages, JobsHost.waitFor(() -> messages.contains(failed), 15));
        // A message with no action must not show the action label text anywhere in what was
        // recorded.
        assertFalse("a message with no action shows one: " + messages, messages.contains(main.getString(R.string.label_action)));
        // A failed attempt must leave ProfileManager with no profile.
        assertNull(ProfileManager.instance.getProfile());

        // Only the password is replaced; the email field keeps the value typed above.
        type(form, R.id.etPassword, "secret1");
        Thread.sleep(400); // the button ignores a tap within 300 ms of the last one
        JobsHost.clickText(form, main.getString(R.string.log_in));
        assertTrue("not signed in; shown: " + messages,
                JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 20));
        assertEquals("ada@example.com", ProfileManager.instance.getProfile().getEmail());
        // the dialog hands on to the page the tab asked for: ada's profile
        assertAdasProfile(main);

        // signed out, then in again in the same run
        AccountTest.tapSetting(main, "Log out");
        // Log out asks for confirmation in a dialog; ShadowDialog.getLatestDialog returns the most
        // recently shown dialog, and its own decor view holds the confirm button.
        assertTrue("no confirmation", JobsHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5));
        JobsHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.log_out));
        assertTrue("still signed in", JobsHost.waitFor(() -> !ProfileManager.instance.hasProfile(), 15));
        // After logging out, the profile tab again leads to a sign-in dialog, so a new form is
        // opened through it rather than reusing the earlier view.
        View again = signInForm(main);
        type(again, R.id.etEmail, "ada@example.com");
        type(again, R.id.etPassword, "secret1");
        JobsHost.clickText(again, main.getString(R.string.log_in));
        assertAdasProfile(main);
    }

    @Test
    public void theSignInSheetsFacebookButtonStartsFacebooksPage() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View sheet = signInSheet(main);
        JobsHost.clickText(sheet, "Continue with Facebook");
        // the sign-in service itself is not rebuilt: the job ends where Facebook's page starts
        Intent[] started = new Intent[1];
        // getNextStartedActivityForResult removes the entry it returns, so the lambda stores the
        // intent in a one-slot array instead of asking twice.
        assertTrue("Facebook's page not started", JobsHost.waitFor(() -> (started[0] = startedForResult(main)) != null, 10));
        assertEquals("com.facebook.FacebookActivity", started[0].getComponent().getClassName());
    }

    /**
     * Returns null while nothing has been started for result, which keeps waitFor polling.
     */
    private static Intent startedForResult(JijiActivity main) {
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /** the profile tab's sign-in dialog, switched to email or phone */
    private static View signInForm(JijiActivity main) throws Exception {
        View form = signInSheet(main);
        JobsHost.clickText(form, main.getString(R.string.auth_log_in_with_email_or_phone));
        // Waiting for the password field to be shown confirms the switch to the email-or-phone
        // form took effect before anything is typed into it.
        assertTrue(JobsHost.waitFor(() -> form.findViewById(R.id.etPassword).isShown(), 5));
        return form;
    }

    /** the sign-in dialog that the profile tab opens */
    private static View signInSheet(JijiActivity main) throws Exception {
        JobsHost.tap(main.findViewById(R.id.llProfile), "the Profile tab");
        // The outcome of this wait is not asserted; assertNotNull below reports a missing dialog
        // with a clearer message.
        JobsHost.waitFor(() -> SignInDialogFragment.Companion.get(main.getSupportFragmentManager()) != null, 10);
        SignInDialogFragment dialog = SignInDialogFragment.Companion.get(main.getSupportFragmentManager());
        assertNotNull("the profile tab opened no sign-in dialog", dialog);
        return dialog.requireView();
    }

    private static void assertAdasProfile(JijiActivity main) throws Exception {
        // The page is looked up by container id, so this holds only once ProfileFragment has taken
        // over that container.
        assertTrue(JobsHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof ProfileFragment, 10));
        View profile = main.getSupportFragmentManager().findFragmentById(R.id.flContainer).requireView();
        assertTrue("profile shows " + JobsHost.visibleTexts(profile),
                JobsHost.waitFor(() -> JobsHost.visibleTexts(profile).contains("Ada Obi"), 10));
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }
}
