/*
 * Changes the password from settings. A wrong current password must put an error on its field and
 * leave the stored password unchanged. The right one must then store the new password, close the
 * page and keep the profile. The result is checked by reading the user at index 1 in the backend
 * store's users list directly.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.settings.password.PasswordChangeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
/** Settings → Change password: a wrong current password once, then the change. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PasswordChangeTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPasswordOnce() throws Exception {
        // AccountTest.openSetting signs in and opens the settings row with the given label.
        JijiActivity main = AccountTest.openSetting("ada@example.com", "secret1", "Change password");
        assertTrue("no password page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PasswordChangeFragment, 10));
        View page = AccountTest.page(main);
        // Both new-password fields get the same value, so only the current password can cause the
        // refusal.
        AccountTest.type(page, R.id.etCurrentPassword, "wrong1");
        AccountTest.type(page, R.id.etNewPassword, "newpass1");
        AccountTest.type(page, R.id.etRetypeNewPassword, "newpass1");
        JobsHost.tap(page.findViewById(R.id.bChange), "Change password");
        TextInputLayout current = page.findViewById(R.id.tilCurrentPassword);
        // The error is read from the TextInputLayout around the current-password field.
        // String.valueOf turns a null error into "null", which never matches.
        assertTrue("no error shown", JobsHost.waitFor(() -> "Wrong password".contentEquals(String.valueOf(current.getError())), 10));
        // After the refusal, the stored password is still the old one.
        assertEquals("secret1", JobsHost.backend().store().users.get(1).get("password").getAsString());

        // Only the current password is retyped; the two new-password fields keep what was typed
        // before.
        AccountTest.type(page, R.id.etCurrentPassword, "secret1");
        // The pause keeps the second tap on the same button apart from the first.
        Thread.sleep(400);
        JobsHost.tap(page.findViewById(R.id.bChange), "Change password");
        assertTrue("password not changed", JobsHost.waitFor(() ->
                "newpass1".equals(JobsHost.backend().store().users.get(1).get("password").getAsString()), 10));
        assertTrue("page not closed", JobsHost.waitFor(() -> !(JobsHost.currentPage(main) instanceof PasswordChangeFragment), 10));
        // Changing the password must not drop the profile.
        assertTrue(ProfileManager.instance.hasProfile());
    }
}
