/*
 * Checks that tapping the "Phone deals" home banner opens LandingFragment listing that category's
 * adverts: both phones and the deals title show, and the car does not.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.ui.landing.LandingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LandingTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void aHomeBannerOpensItsLandingWithTheAdvertsOfItsCategory() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Phone deals");
        // Waits up to 20 seconds for both the page change and the first advert, since the page can
        // switch before its list has loaded.
        boolean shown = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof LandingFragment
                && JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20);
        assertTrue("the landing does not list the phones", shown);
        assertTrue(JobsHost.visibleTexts(root).contains("Apple iPhone 12 128 GB"));
        assertTrue(JobsHost.visibleTexts(root).contains("Phone deals of the week"));
        // The car check runs only after the phones show, so an empty list cannot pass it.
        assertTrue("a car is on the phone landing", !JobsHost.visibleTexts(root).contains("Toyota Camry 2012"));
    }
}
