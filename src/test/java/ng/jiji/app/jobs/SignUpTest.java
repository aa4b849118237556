/*
 * Signs up a new account from the profile tab's sign-in dialog. The dialog is switched to sign-up
 * and then to email or phone, the SignUpFragment's fields are filled directly, and the sign-up
 * text is tapped. Success is checked three ways: ProfileManager holds a profile with the new
 * email, JobsHost's backend store has a user for that login with the first name given, and
 * ProfileFragment becomes the current page.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auth.SignInDialogFragment;
import ng.jiji.app.ui.auth.SignUpFragment;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The profile tab's dialog switched to sign-up, the form filled, a new account signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignUpTest {

    @BeforeClass
    public static void backendFirst() {
        JobsHost.backend();
    }

    @Test
    public void signUpMakesANewAccountAndSignsItIn() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        JobsHost.tap(main.findViewById(R.id.llProfile), "the Profile tab");
        // The outcome of this wait is not asserted; assertNotNull below reports a missing dialog.
        JobsHost.waitFor(() -> SignInDialogFragment.Companion.get(main.getSupportFragmentManager()) != null, 10);
        SignInDialogFragment dialog = SignInDialogFragment.Companion.get(main.getSupportFragmentManager());
        assertNotNull("the profile tab opened no sign-in dialog", dialog);
        View form = dialog.requireView();
        // the sign-up / log-in switch, then "by email or phone"
        JobsHost.clickText(form, main.getString(R.string.auth_create_one_now));
        // The two taps land on the same dialog; 400 ms clears the 300 ms window in which, as
        // SignInTest notes, the dialog's button ignores a repeated tap.
        Thread.sleep(400);
        JobsHost.clickText(form, main.getString(R.string.auth_sign_up_with_email_or_phone));
        assertTrue("no sign-up page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SignUpFragment, 10));
        View page = AccountTest.page(main);
        ((TextView) page.findViewById(R.id.etFirstName)).setText("Ngozi");
        ((TextView) page.findViewById(R.id.etLastName)).setText("Nwosu");
        ((TextView) page.findViewById(R.id.etEmail)).setText("ngozi@example.com");
        ((TextView) page.findViewById(R.id.etPhone)).setText("08030000011");
        ((TextView) page.findViewById(R.id.etPassword)).setText("secret11");
        JobsHost.clickText(page, main.getString(R.string.sign_up));

        // The app must show a signed-in profile; the store check below then confirms the account
        // was also created on the backend.
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 20));
        assertEquals("ngozi@example.com", ProfileManager.instance.getProfile().getEmail());
        // The store is looked up by the email entered; null here means the sign-up request created
        // no account.
        JsonObject u = JobsHost.backend().store().userByLogin("ngozi@example.com");
        assertNotNull("no account in the store", u);
        assertEquals("Ngozi", u.get("first_name").getAsString());
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment, 10));
    }
}
