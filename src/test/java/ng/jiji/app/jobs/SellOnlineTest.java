/*
 * Drives the home screen's sell-online banner as a signed-in seed user. After the tap it waits for
 * the sell-online page to be current and to show the post-ad text, checks that no log-in text is
 * shown, then taps the post-ad text and waits for the post-ad form. The class-wide setup starts
 * JobsHost's backend once, before any test in the class builds the app.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.info.sell_online.SellOnlineFragment;
import ng.jiji.app.ui.post_ad.PostAdFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Sell online: its home banner opens the steps page, which a signed-in user leaves for the post-ad form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SellOnlineTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void theSellOnlineBannerLeadsASignedInUserToPostAnAd() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Sell online");
        String postAd = main.getString(R.string.post_ad);
        // Both conditions must hold at the same poll: the page class can be current before its
        // views carry the post-ad text, and clickText below needs that text on screen.
        assertTrue("the sell online page did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SellOnlineFragment
                && JobsHost.findText(root, postAd) != null, 20));
        // A signed-in user must not be offered the log-in text anywhere under the window's decor
        // view, so this searches the whole window.
        assertTrue("signed in, yet it offers to log in", JobsHost.findText(root, main.getString(R.string.log_in)) == null);
        JobsHost.clickText(root, postAd);
        assertTrue("the post-ad form did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment, 20));
    }
}
