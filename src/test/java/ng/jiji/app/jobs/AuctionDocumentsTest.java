package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.auction.info.AuctionInfoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Once the auction intro was read, Auctions in the profile opens the documents a dealer sends, with their state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AuctionDocumentsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void auctionsOpensTheDealersDocuments() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        AuctionInfoTest.openAuctionsFromProfile(main, root);
        assertTrue("the intro never opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AuctionInfoFragment, 20));
        main.onBackPressed();
        String auctions = main.getString(R.string.auctions);
        assertTrue("back on the profile, no Auctions row: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                !(JobsHost.currentPage(main) instanceof AuctionInfoFragment) && JobsHost.findText(root, auctions) != null, 20));
        JobsHost.clickText(root, auctions);
        assertTrue("the documents are not listed: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(root).contains("National ID or passport")
                        && JobsHost.visibleTexts(root).contains("Proof of address"), 20));
    }
}
