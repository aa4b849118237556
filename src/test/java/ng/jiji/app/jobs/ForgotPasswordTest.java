/*
 * Drives the password-recovery page of the app under Robolectric, against the backend that
 * JobsHost starts, by tapping shown texts and then reading the backend's store. Both tests go in
 * the same way: the Profile tab opens the sign-in dialog, the login form shows the forgot-password
 * link, and that link opens a PasswordForgotFragment whose view the rest of the test works on. The
 * first test checks that only the search step shows at first, that an unknown login gets an inline
 * error, and that a known email gets a reset link. The second goes by phone: an SMS code, a wrong
 * code refused, a new password saved, and then a sign-in with that password.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.auth.SignInDialogFragment;
import ng.jiji.app.ui.settings.password.forgot.PasswordForgotFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** "Forgot your password" in the sign-in dialog: an unknown login once, then the account's email. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForgotPasswordTest {

    /**
     * Runs once, before any test of the class, so the backend exists before the first screen is
     * built.
     */
    @BeforeClass
    public static void backendFirst() {
        JobsHost.backend();
    }

    @Test
    public void forgotPasswordSendsAResetLink() throws Exception {
        // Every test starts from the app's main screen as JobsHost hands it over; the sign-in
        // dialog below belongs to its fragment manager.
        JijiActivity main = JobsHost.mainScreen();
        JobsHost.tap(main.findViewById(R.id.llProfile), "the Profile tab");
        // The wait's result is not asserted here; the assertNotNull after the second lookup
        // reports the failure with a clearer message.
        JobsHost.waitFor(() -> SignInDialogFragment.Companion.get(main.getSupportFragmentManager()) != null, 10);
        SignInDialogFragment dialog = SignInDialogFragment.Companion.get(main.getSupportFragmentManager());
        assertNotNull("the profile tab opened no sign-in dialog", dialog);
        View form = dialog.requireView();
        // Clicks by the localized label rather than by view id, so this also checks that the
        // email-or-phone choice is shown.
        JobsHost.clickText(form, main.getString(R.string.auth_log_in_with_email_or_phone));
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(form, main.getString(R.string.forgot_your_password)) != null, 5));
        JobsHost.clickText(form, main.getString(R.string.forgot_your_password));
        // The forgot-password screen replaces the dialog as the current page; from here on every
        // view is looked up under that page's own view.
        assertTrue("no forgot-password page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PasswordForgotFragment, 10));
        // The view is fetched once and reused, so the rest of the test assumes the page is not
        // rebuilt while its steps change.
        View page = JobsHost.currentPage(main).requireView();
        // only the first step's controls show: the login field and its Search
        assertTrue("shown: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() -> JobsHost.visibleTexts(page).contains(main.getString(R.string.search))
                && java.util.stream.Stream.of(R.string.change_password, R.string.confirm, R.string.resend, R.string.restore_password, R.string.send_sms)
                .noneMatch(id -> JobsHost.visibleTexts(page).contains(main.getString(id))), 10));

        ((TextView) page.findViewById(R.id.etLogin)).setText("nobody@example.com");
        JobsHost.clickText(page, main.getString(R.string.search));
        // The refusal must show as the login field's error text, not as a page change, so the test
        // reads the TextInputLayout's error; String.valueOf turns a null error into "null", which
        // never matches.
        assertTrue("no error shown: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) page.findViewById(R.id.tilLogin)).getError())
                        .equals("No account with this email or phone"), 10));

        ((TextView) page.findViewById(R.id.etLogin)).setText("ada@example.com");
        // Spaces this Search tap from the earlier one, as the free evaluation test does before its
        // second tap, so the button does not drop it as a repeat.
        Thread.sleep(400);
        JobsHost.clickText(page, main.getString(R.string.search));
        assertTrue("no link sent: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(page).contains("We sent a link to reset your password to ada@example.com"), 10));
        // Besides the message on screen, the stored user at users.get(1) must now carry a
        // password_reset entry, which shows that the request reached the backend.
        assertTrue(JobsHost.backend().store().users.get(1).has("password_reset"));
    }

    @Test
    public void byPhoneAnSmsCodeSetsANewPassword() throws Exception {
        // Clears what the first test left in the store (such as the reset mark), because the test
        // methods share one backend.
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        // Uses performClick and a view-id click here, where the first test used JobsHost.tap and a
        // text click, so both ways of reaching the form are exercised.
        main.findViewById(R.id.llProfile).performClick();
        JobsHost.waitFor(() -> SignInDialogFragment.Companion.get(main.getSupportFragmentManager()) != null, 10);
        View form = SignInDialogFragment.Companion.get(main.getSupportFragmentManager()).requireView();
        form.findViewById(R.id.bByEmailOrPhone).performClick();
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(form, main.getString(R.string.forgot_your_password)) != null, 5));
        JobsHost.clickText(form, main.getString(R.string.forgot_your_password));
        assertTrue("no forgot-password page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PasswordForgotFragment, 10));
        View page = JobsHost.currentPage(main).requireView();
        ((TextView) page.findViewById(R.id.etLogin)).setText("08030000002");
        JobsHost.clickText(page, main.getString(R.string.search));
        // A phone login leads to an SMS step rather than to the link message that an email login
        // gets.
        assertTrue("no SMS step: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() -> JobsHost.findText(page, main.getString(R.string.send_sms)) != null, 10));
        JobsHost.clickText(page, main.getString(R.string.send_sms));
        // Waits for two things: the code stored on users.get(2) by the backend, and the Confirm
        // button on screen; the code is read from the store only after both are true.
        assertTrue("no code sent: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() -> JobsHost.backend().store().users.get(2).has("code")
                && JobsHost.findText(page, main.getString(R.string.confirm)) != null, 10));
        // The next line enters a code that surely differs from the real one: "111111" if the real
        // code is "000000", otherwise "000000".
        String code = JobsHost.backend().store().users.get(2).get("code").getAsString();

        ((TextView) page.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        JobsHost.clickText(page, main.getString(R.string.confirm));
        // As with the login, a refused code must show as the code field's error, and the page must
        // stay on the code step.
        assertTrue("a wrong code was not refused", JobsHost.waitFor(() -> "Wrong code".equals(String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) page.findViewById(R.id.tilCode)).getError())), 10));
        ((TextView) page.findViewById(R.id.etCode)).setText(code);
        // Spaces the second Confirm tap from the refused one, for the same repeat-dropping reason
        // as the second Search above.
        Thread.sleep(400);
        JobsHost.clickText(page, main.getString(R.string.confirm));
        // The Change password label only appears once the right code has been accepted.
        assertTrue("no new password asked: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() -> JobsHost.findText(page, main.getString(R.string.change_password)) != null, 10));
        ((TextView) page.findViewById(R.id.etNewPassword)).setText("newpass2");
        ((TextView) page.findViewById(R.id.etRetypeNewPassword)).setText("newpass2");
        JobsHost.clickText(page, main.getString(R.string.change_password));
        // Checks the stored password itself, not a message, so a screen that only claims success
        // does not pass.
        assertTrue("the new password was not saved", JobsHost.waitFor(() ->
                "newpass2".equals(JobsHost.backend().store().users.get(2).get("password").getAsString()), 10));

        // Signs in through the activity-scoped SignInViewModel instead of the dialog, to prove
        // that the new password works at the backend.
        ng.jiji.app.ui.auth.SignInViewModel signIn = new androidx.lifecycle.ViewModelProvider(main).get(ng.jiji.app.ui.auth.SignInViewModel.class);
        java.util.List<Object> events = new java.util.ArrayList<>();
        // observeForever collects every event without a lifecycle owner; the list is read from the
        // waitFor lambda below.
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(signIn.getEvents()).observeForever(events::add);
        signIn.onCredentialPasswordReceived("08030000002", "newpass2");
        // Passes only if a FinishSignIn event arrives; the failure message prints every event
        // collected, so a refusal event shows up there.
        assertTrue("no sign-in with the new password: " + events, JobsHost.waitFor(() ->
                events.stream().anyMatch(e -> e instanceof ng.jiji.app.ui.auth.SignInViewModel.FinishSignIn), 20));
    }
}
