/*
 * Signs in from the profile tab's dialog with an account whose password leads to a one-time code
 * page. A wrong code must be refused with an error and no profile. The right code must then set
 * the profile and show the profile page with the account's name. toCodePage and submitCode are
 * package-visible static helpers; submitCode expects the code page to be the current page.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.auth.otp.AuthOtpPage;
import ng.jiji.app.ui.auth.SignInDialogFragment;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Signing in an account that asks for a one-time code: a wrong code once, then the right one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OtpSignInTest {

    @BeforeClass
    public static void backendFirst() {
        // Starts the backend once before the class, before any app screen is created.
        JobsHost.backend();
    }

    /** the profile tab's sign-in dialog with chika's password, up to the code page */
    static JijiActivity toCodePage() throws Exception {
        // mainScreen launches without signing in, so the profile tab has to ask for credentials.
        JijiActivity main = JobsHost.mainScreen();
        JobsHost.tap(main.findViewById(R.id.llProfile), "the Profile tab");
        // The dialog appears asynchronously. waitFor returns only a boolean, so the dialog is
        // looked up again after the wait.
        JobsHost.waitFor(() -> SignInDialogFragment.Companion.get(main.getSupportFragmentManager()) != null, 10);
        SignInDialogFragment dialog = SignInDialogFragment.Companion.get(main.getSupportFragmentManager());
        assertNotNull("the profile tab opened no sign-in dialog", dialog);
        View form = dialog.requireView();
        // This option on the dialog shows the email and password fields.
        JobsHost.clickText(form, main.getString(R.string.auth_log_in_with_email_or_phone));
        // Waits for the password field to show before typing into it.
        assertTrue(JobsHost.waitFor(() -> form.findViewById(R.id.etPassword).isShown(), 5));
        ((TextView) form.findViewById(R.id.etEmail)).setText("chika@example.com");
        ((TextView) form.findViewById(R.id.etPassword)).setText("secret3");
        // For these credentials, logging in leads to AuthOtpPage instead of a direct sign-in.
        JobsHost.clickText(form, main.getString(R.string.log_in));
        assertTrue("no code page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AuthOtpPage, 15));
        return main;
    }

    /** types the code into the code page and taps Submit */
    static void submitCode(JijiActivity main, String code) throws Exception {
        // Takes the view of whatever page is current, which has to be the code page.
        View page = JobsHost.currentPage(main).requireView();
        // MoneyJobs.editText gives the EditText within the otpCode view.
        EditText field = MoneyJobs.editText(page.findViewById(R.id.otpCode));
        field.setText(code);
        // The wait is not asserted. If Submit stays disabled, the failure shows up in a later
        // check.
        JobsHost.waitFor(() -> page.findViewById(R.id.otpSubmitButton).isEnabled(), 3);
        JobsHost.clickText(page, main.getString(R.string.submit));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneSignsIn() throws Exception {
        JijiActivity main = toCodePage();
        // Kept from before the first submit, so the error is looked for on that same page.
        View page = JobsHost.currentPage(main).requireView();
        submitCode(main, "111111");
        assertTrue("no error shown: " + JobsHost.visibleTexts(page),
                JobsHost.waitFor(() -> JobsHost.visibleTexts(page).contains("Wrong code"), 10));
        // The refused code must leave the app without a profile.
        assertNull(ProfileManager.instance.getProfile());

        // The same page takes a second code without being reopened.
        submitCode(main, "246810");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 20));
        // The profile that is signed in has the email typed into the dialog.
        assertEquals("chika@example.com", ProfileManager.instance.getProfile().getEmail());
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment, 10));
        View profile = JobsHost.currentPage(main).requireView();
        assertTrue("profile shows " + JobsHost.visibleTexts(profile),
                JobsHost.waitFor(() -> JobsHost.visibleTexts(profile).contains("Chika Eze"), 10));
    }
}
