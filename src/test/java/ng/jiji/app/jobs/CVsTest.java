/*
 * Checks that the seller of a job advert can open the CVs sent to it from the My ads list. After a
 * reset and sign-in, the test opens My ads from the profile and scrolls to the job advert's row.
 * It waits until that row offers the one-CV link, then taps the link and expects the CVs page to
 * list the seeded CV.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.my_ads.MyAdsFragment;
import ng.jiji.app.ui.my_ads.cvs.CVsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** CVs: the seller of a job ad opens the CVs sent to it from my ads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CVsTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerOpensTheCVsOfAJobAd() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.my_ads));
        String cvs = main.getString(R.string.my_ads_view_1_cv);
        // Each poll checks the current page again and scrolls again, since the list may not be
        // there yet or the row may be off screen. The link text is searched inside the row, so
        // another advert's link is never taken.
        assertTrue("the job ad's row offers no CVs", JobsHost.waitFor(() -> {
            if (!(JobsHost.currentPage(main) instanceof MyAdsFragment)) return false;
            View root = JobsHost.currentPage(main).requireView();
            MoneyJobs.scrollTo(root, "Driver wanted in Ikeja");
            View row = MoneyJobs.row(root, "Driver wanted in Ikeja");
            return row != null && JobsHost.findText(row, cvs) != null;
        }, 20));
        // Any hints shown over the window are closed before the tap.
        JobsHost.closeHints(main.getWindow().getDecorView());
        // The row is looked up again in the current page's view for the tap, instead of being kept
        // from the wait's last poll.
        JobsHost.clickText(MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Driver wanted in Ikeja"), cvs);
        assertTrue("the CVs are not listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof CVsFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Professional driver CV") != null, 20));
    }
}
