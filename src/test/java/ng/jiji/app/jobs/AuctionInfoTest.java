/*
 * Checks the auction intro a signed-in user reaches from the profile: the buyer's explanation
 * first, then the seller's after its tab is tapped. The static helper openAuctionsFromProfile
 * signs in through the sign-in view model and taps the profile's Auctions row;
 * AuctionDocumentsTest calls it as well, so a change to its waits or taps affects both tests.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.ui.auction.info.AuctionInfoFragment;
import ng.jiji.app.ui.auth.SignInViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** A user not yet admitted to the auctions taps Auctions in the profile and reads what an auction is, for buyers and for sellers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AuctionInfoTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    /** Signs in as Funmi (auctions visible, not enabled) and taps Auctions on the profile tab. */
    static void openAuctionsFromProfile(JijiActivity main, View root) throws Exception {
        // ViewModelProvider on the activity gives the activity-scoped instance, so credentials fed
        // to it sign in without typing into a form.
        SignInViewModel vm = new ViewModelProvider(main).get(SignInViewModel.class);
        vm.onCredentialPasswordReceived("funmi@example.com", "secret8");
        // hasProfile turning true is taken as the sign-in finished; the profile tab is tapped only
        // after it.
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.hasProfile(), 20));
        // the bottom bar's profile tab
        root.findViewById(R.id.llProfile).performClick();
        String auctions = main.getString(R.string.auctions);
        assertTrue("the profile shows no Auctions row: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.findText(root, auctions) != null, 20));
        JobsHost.clickText(root, auctions);
    }

    @Test
    public void auctionsInfoShowsTheBuyerAndTheSellerLanding() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        openAuctionsFromProfile(main, root);
        // Both the page class and a line of its text are required, so the wait goes past a page
        // that is current but not yet filled in.
        assertTrue("the buyer's landing is not shown: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AuctionInfoFragment
                        && JobsHost.visibleTexts(root).stream().anyMatch(t -> t.contains("the highest bid when the timer ends wins")), 20));
        JobsHost.clickText(root, main.getString(R.string.what_is_auction_for_seller));
        assertTrue("the seller's landing is not shown: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(root).stream().anyMatch(t -> t.contains("dealers bid on it for 48 hours")), 20));
    }
}
