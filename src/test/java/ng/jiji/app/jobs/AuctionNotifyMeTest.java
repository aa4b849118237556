/*
 * Runs a dealer through the Notify me controls on a lot that has not started: subscribe to the
 * lot, subscribe to similar cars, then unsubscribe from the lot. Each tap is checked twice, in the
 * backend's auctionNotify record at key 1 through holds and on the page through shown, which
 * scrolls every RecyclerView it meets so text below the fold can be found. pause sits between taps
 * because the app ignores a second tap that comes too soon, and saved reads the profile's
 * saved-search count so the similar-cars subscription can be seen adding one.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auction.AuctionFragment;
import ng.jiji.app.ui.auctions.AuctionsFragment;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** On a lot not started yet a dealer taps Notify me (and Notify me about similar cars), the backend keeps both; a second tap takes Notify me back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AuctionNotifyMeTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void notifyMeOnALotNotStarted() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        View root = main.getWindow().getDecorView();
        MoneyJobs.openProfileRow(main, main.getString(R.string.auctions));
        String lot = "Lexus RX 350 2010";
        assertTrue("the auctions list never showed the lot not started: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AuctionsFragment && shown(JobsHost.currentPage(main).requireView(), lot), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), lot);

        // the lot's status card offers Notify me (its text is auction_subscribe_similar_button)
        String notifyMe = main.getString(R.string.auction_subscribe_similar_button);
        String subscribed = main.getString(R.string.auction_subscribed);
        assertTrue("the lot page offers no Notify me: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AuctionFragment && shown(JobsHost.currentPage(main).requireView(), notifyMe), 20));
        // This view is reused for the rest of the method, so the checks assume the lot page is not
        // rebuilt after a tap.
        View page = JobsHost.currentPage(main).requireView();
        JobsHost.clickText(page, notifyMe);
        // holds checks the backend by lot id, shown checks that the button turned to its
        // subscribed label.
        assertTrue("Notify me never reached the backend: " + JobsHost.backend().store().auctionNotify, JobsHost.waitFor(() ->
                holds("cars") && shown(page, subscribed), 20));

        // and the similar cars
        String similar = main.getString(R.string.auction_subscribe_similar_cars);
        assertTrue("no Notify me about similar cars: " + JobsHost.visibleTexts(page), JobsHost.waitFor(() -> shown(page, similar), 10));
        pause();
        // Read right before the tap so the increase by one below counts only the similar-cars
        // subscription.
        int savedBefore = saved();
        JobsHost.clickText(page, similar);
        assertTrue("the similar cars never reached the backend: " + JobsHost.backend().store().auctionNotify, JobsHost.waitFor(() ->
                holds("similar") && shown(page, main.getString(R.string.auction_subscribed_to_similar_label)), 20));
        // the saved badge counts the new saved search
        assertTrue("saved count " + savedBefore + " -> " + saved(), JobsHost.waitFor(() -> saved() == savedBefore + 1, 10));

        // a second tap on the status card's button takes Notify me back
        assertTrue(JobsHost.waitFor(() -> shown(page, subscribed), 10));
        pause();
        // The button now carries the subscribed label, so the tap finds it by that text.
        JobsHost.clickText(page, subscribed);
        assertTrue("Notify me was never taken back: " + JobsHost.backend().store().auctionNotify, JobsHost.waitFor(() ->
                !holds("cars") && shown(page, notifyMe), 20));
    }

    /** whether ada's auction-notify record holds lot-103 under the key */
    private static boolean holds(String key) {
        // Null when nothing was stored under key 1; the has check makes a missing key read as
        // false rather than reaching getAsJsonArray.
        JsonObject n = JobsHost.backend().store().auctionNotify.get(1);
        return n != null && n.has(key) && n.getAsJsonArray(key).contains(new JsonPrimitive("lot-103"));
    }

    /** the saved count the bottom bar's badge shows */
    @SuppressWarnings("unchecked")
    private static int saved() {
        // The cast is unchecked because the flow's element type is not visible to Java here;
        // getValue reads the current value without collecting the flow.
        return ((StateFlow<Integer>) ProfileManager.instance.getSavedCountFlow()).getValue();
    }

    /** whether the text shows under the view; the user scrolls its lists to it */
    private static boolean shown(View view, String text) {
        // Each call scrolls at most one step per list, so a text further away turns up on a later
        // poll of waitFor, not in this call.
        if (JobsHost.findText(view, text) != null) return true;
        scrollDown(view);
        return JobsHost.findText(view, text) != null;
    }

    private static void scrollDown(View view) {
        // For example, a list 1000 pixels tall moves 500 down per call and jumps back to the top
        // once it can scroll no further, so repeated polls cycle through it; a RecyclerView's own
        // children are not searched for nested lists.
        if (view instanceof RecyclerView) {
            // down by half a screen, and back to the top from the end
            if (view.canScrollVertically(1)) view.scrollBy(0, view.getHeight() / 2);
            else ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }

    /** the app's buttons take no second tap within 300 ms */
    private static void pause() throws InterruptedException {
        // The condition never holds, so the call waits out its whole timeout; its false result is
        // ignored.
        JobsHost.waitFor(() -> false, 1);
    }
}
