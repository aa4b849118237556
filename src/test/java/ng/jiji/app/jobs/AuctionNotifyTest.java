/*
 * Signs a dealer in through the sign-in view model, opens Auctions from the profile, and saves a
 * notify filter by going through the bell's dialog and three picker steps: make, grade, selling
 * condition. The final wait reads the backend's auctionNotify record at key 1 and checks the three
 * filter fields it should hold. pause separates each pick from the next tap, since the app's
 * buttons drop a second tap that comes too soon.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auctions.AuctionsFragment;
import ng.jiji.app.ui.auctions.notify.AuctionsNotifyFragment;
import ng.jiji.app.ui.auth.SignInViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** On the auctions list a dealer taps the bell, picks a make, a grade and a selling condition, and the backend keeps that notify filter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AuctionNotifyTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void theBellSavesANotifyFilter() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        SignInViewModel vm = new ViewModelProvider(main).get(SignInViewModel.class);
        vm.onCredentialPasswordReceived("ada@example.com", "secret1");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        // the bottom bar's profile tab
        root.findViewById(R.id.llProfile).performClick();
        String auctions = main.getString(R.string.auctions);
        assertTrue("the profile shows no Auctions row: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.findText(root, auctions) != null, 20));
        JobsHost.clickText(root, auctions);
        assertTrue("the auctions list never showed the lot: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AuctionsFragment && JobsHost.visibleTexts(root).contains("Toyota Corolla 2008"), 20));

        // the bell icon in the list's bar
        Dialog[] dialog = new Dialog[1];
        String make = main.getString(R.string.auction_notify_me_make);
        // The lambda both checks and acts: each poll first looks for a shown dialog holding the
        // make entry and returns true, otherwise taps the bell if it is visible and returns false
        // so waitFor polls again.
        assertTrue("the bell opens no notify dialog", JobsHost.waitFor(() -> {
            if ((dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                    && JobsHost.findText(dialog[0].getWindow().getDecorView(), make) != null) return true;
            // the bell shows once the list's subscription state is known
            if (root.findViewById(R.id.ivNotifyMe).isShown()) JobsHost.tap(root.findViewById(R.id.ivNotifyMe), "the Notify me bell");
            return false;
        }, 20));
        // The make entry in the dialog is expected to open AuctionsNotifyFragment with its list of
        // makes.
        JobsHost.clickText(dialog[0].getWindow().getDecorView(), make);
        assertTrue("no makes offered: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AuctionsNotifyFragment && JobsHost.visibleTexts(root).contains("Honda"), 20));
        pause();
        // Pick, pause, then Apply; the same steps repeat for the grade and the selling condition,
        // with Finish instead of Apply on the last one.
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Honda");
        pause();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.apply));
        assertTrue("no grades offered: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("B"), 20));
        pause();
        // B is matched against whole visible texts by List.contains, not as a substring, so only
        // an entry reading exactly B counts.
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "B");
        pause();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.apply));
        assertTrue("no selling conditions offered: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Local Used"), 20));
        pause();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Local Used");
        pause();
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.finish));
        assertTrue("the filter never reached the backend: " + JobsHost.backend().store().auctionNotify + " "
                + JobsHost.currentPage(main) + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> {
            JsonObject saved = JobsHost.backend().store().auctionNotify.get(1);
            // Make and grades are compared through their JSON text, so an array or a string
            // holding the value both pass; the selling condition must be a plain string equal to
            // Local Used.
            return saved != null && saved.get("filter_attr_1_make").toString().contains("Honda")
                    && saved.get("filter_grades").toString().contains("B")
                    && "Local Used".equals(saved.get("filter_attr_2085_selling_condition").getAsString());
        }, 20));
    }

    /** the app's buttons take no second tap within 300 ms */
    private static void pause() throws InterruptedException {
        // The condition never holds, so the call waits out its whole timeout; its false result is
        // ignored.
        JobsHost.waitFor(() -> false, 1);
    }
}
