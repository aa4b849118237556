/*
 * Deletes an account from Settings and checks both the backend and the app's signed-in state.
 * AccountTest signs in and opens the delete page, where a reason is picked and Delete is tapped.
 * On the password page a wrong password must show the error and leave the user record in place.
 * The right password must then remove user key 2 from the backend and clear the profile held by
 * the profile manager.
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
import ng.jiji.app.ui.settings.user.delete.UserDeleteFragment;
import ng.jiji.app.ui.settings.user.delete.check_password.CheckPasswordFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
/** Settings → delete the account: a reason, a wrong password once, then the account is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeleteAccountTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void deleteAccountAsksForThePasswordAndRemovesTheUser() throws Exception {
        String title = RuntimeEnvironment.getApplication().getString(R.string.user_delete_title);
        JijiActivity main = AccountTest.openSetting("bayo@example.com", "secret2", title);
        assertTrue("no delete page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof UserDeleteFragment, 10));
        View page = AccountTest.page(main);
        assertTrue("no reasons: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() -> JobsHost.findText(page, "I sold my item") != null, 10));
        JobsHost.clickText(page, "I sold my item");
        JobsHost.waitFor(() -> page.findViewById(R.id.bDelete).isEnabled(), 3);
        Thread.sleep(400);
        JobsHost.clickText(page, main.getString(R.string.delete));
        assertTrue("no password check", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof CheckPasswordFragment, 10));
        View check = AccountTest.page(main);
        // the page's messages show for a moment at the foot of the screen: note each one
        View root = main.getWindow().getDecorView();
        // Every global layout pass adds the texts then visible to the set. A message that is gone
        // before the next poll is therefore still recorded, and the set keeps each text once.
        java.util.Set<String> messages = new java.util.HashSet<>();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> messages.addAll(JobsHost.visibleTexts(root)));
        AccountTest.type(check, R.id.etPassword, "wrong2");
        Thread.sleep(400);
        JobsHost.clickText(check, main.getString(R.string.delete));
        assertTrue("no error shown", JobsHost.waitFor(() -> messages.contains("Wrong password"), 10));
        // The wrong password must leave user 2's record on the backend.
        assertTrue(JobsHost.backend().store().users.containsKey(2));

        AccountTest.type(check, R.id.etPassword, "secret2");
        Thread.sleep(400);
        JobsHost.clickText(check, main.getString(R.string.delete));
        // With the right password the backend drops user key 2; only after that does the test
        // expect the app to hold no profile.
        assertTrue("user not removed", JobsHost.waitFor(() -> !JobsHost.backend().store().users.containsKey(2), 15));
        assertTrue("still signed in", JobsHost.waitFor(() -> !ProfileManager.instance.hasProfile(), 10));
    }
}
