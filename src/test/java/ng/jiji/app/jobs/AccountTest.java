/*
 * Account jobs driven through the UI of a signed-in user: signing out, copying an invite link, and
 * requesting a manager's call. Each is checked against both the screen and the backend stub's
 * stored state. Package-level helpers let other tests here open the settings list at a row, get
 * the current page's view, and type into a field. Each test resets the backend first, so state
 * from an earlier test doesn't leak into its assertions.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.profile.invite_friends.ProfileInviteFriendsPage;
import ng.jiji.app.ui.settings.SettingsFragment;
import ng.jiji.app.ui.settings.password.PasswordChangeFragment;
import ng.jiji.app.ui.settings.user.delete.UserDeleteFragment;
import ng.jiji.app.ui.settings.user.delete.check_password.CheckPasswordFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** Signing out from the settings list; also the settings helpers the account job tests share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class, and each test resets it.
        JobsHost.backend();
    }

    /** signed in as SettingsTest does, then the settings list scrolled to the row that shows the text, tapped */
    static JijiActivity openSetting(String login, String password, String row) throws Exception {
        JijiActivity main = MoneyJobs.signedIn(login, password);
        tapSetting(main, row);
        return main;
    }

    /** the settings list (opened as SettingsTest does), scrolled to the row that shows the text, tapped */
    static void tapSetting(JijiActivity main, String row) throws Exception {
        // Opening through the router works from whatever page is current. The list must show more
        // than one row before the search starts.
        main.getRouter().open(SettingsFragment.Companion.makePageRequest(false, false));
        View root = main.getWindow().getDecorView();
        assertTrue("settings list not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment
                && ((RecyclerView) root.findViewById(R.id.rvList)).getChildCount() > 1, 20));
        RecyclerView list = root.findViewById(R.id.rvList);
        // A short first wait lets rows already in view bind, so a row near the top is found
        // without scrolling.
        JobsHost.waitFor(() -> JobsHost.findText(list, row) != null, 5);
        // Up to 30 half-height scrolls, ending early when the row appears or the list reaches its
        // end.
        for (int i = 0; i < 30 && JobsHost.findText(list, row) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        // The message lists the texts the list did show, so a failure tells which rows were there.
        assertNotNull(row + " is not shown; shown: " + JobsHost.visibleTexts(list), JobsHost.findText(list, row));
        JobsHost.clickText(list, row);
    }

    /**
     * requireView throws when the current fragment has no view yet.
     */
    static View page(JijiActivity main) {
        return JobsHost.currentPage(main).requireView();
    }

    /**
     * setText still fires the field's text watchers, though no key events are sent.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void signOut() throws Exception {
        // Resetting first keeps sessions left by earlier tests out of the final check.
        JobsHost.backend().reset();
        // The row is matched by its literal English label.
        JijiActivity main = openSetting("ada@example.com", "secret1", "Log out");
        // getLatestDialog is Robolectric's record of the last dialog shown, which here is the
        // confirmation.
        assertTrue("no confirmation", JobsHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row alone only asks for confirmation; the dialog's own log-out button ends the
        // session.
        JobsHost.clickText(dialog.getWindow().getDecorView(), main.getString(R.string.log_out));
        // The app's profile and the backend's sessions must both be cleared, so a sign-out that
        // only forgets the local profile still fails.
        assertTrue("still signed in", JobsHost.waitFor(() -> !ProfileManager.instance.hasProfile(), 15));
        assertTrue("a session is left", JobsHost.backend().store().sessions.isEmpty());
    }

    /** Profile → the invite row ("Get ₦ 500"): the user's link and the friend who signed up through it; Copy link copies it. */
    @Test
    public void inviteFriendsCopiesTheReferralLink() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, "Get");
        assertTrue("no invite page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileInviteFriendsPage, 10));
        View page = page(main);
        // The expected link comes from the backend stub's data for the signed-in user.
        String link = "https://backend.test/invite/u1-ada";
        // The link and the invited friend's name arrive from the backend, so both are waited for
        // together.
        assertTrue("no link or invited friend: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() ->
                JobsHost.findText(page, link) != null && JobsHost.findText(page, "Bayo") != null, 10));
        JobsHost.clickText(page, main.getString(R.string.copy_link));
        // The copied label confirms the tap was handled before the clipboard is read.
        assertTrue("not copied", JobsHost.waitFor(() -> JobsHost.findText(page, main.getString(R.string.copied)) != null, 5));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null until something is copied, so a missing copy ends here with an
        // exception rather than a failed assertion.
        assertEquals(link, String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
    }

    /** Profile → Request a call → Manager's call: the request is kept with the user's phone and the row reads Request sent. */
    @Test
    public void requestAManagersCall() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.request_a_call));
        // A one-element array lets the lambda hand back the window it found, since a lambda can't
        // assign a local variable.
        View[] dialog = new View[1];
        // The reasons list is any shown window that contains the manager's call text.
        assertTrue("no reasons", JobsHost.waitFor(() -> (dialog[0] = JobsHost.shownWindow(main.getString(R.string.manager_s_call))) != null, 10));
        JobsHost.clickText(dialog[0], main.getString(R.string.manager_s_call));
        // The stub's user record at index 1 must gain a help_requests array before the request is
        // read.
        assertTrue("no request kept", JobsHost.waitFor(() -> JobsHost.backend().store().users.get(1).has("help_requests"), 10));
        JsonObject request = JobsHost.backend().store().users.get(1).getAsJsonArray("help_requests").get(0).getAsJsonObject();
        // The phone is taken from the user's stored profile; the dialog asks for none.
        assertEquals("08030000001", request.get("phone").getAsString());
        View root = page(main);
        // The row may be out of view, so scrollTo is retried until it returns true or the wait
        // runs out.
        assertTrue("the row does not read Request sent", JobsHost.waitFor(() ->
                MoneyJobs.scrollTo(root, main.getString(R.string.request_sent)), 10));
    }
}
