/*
 * Simulates an install that came from a link to category 14. The buyer onboarding must appear,
 * Continue must lead to a home that hints at a category, and tapping the hinted tile must open
 * sub-categories that include the linked one. The link is set as a system property before the
 * backend and the app start, because the app reads it only at its start.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.ui.home.HomeFragment;
import ng.jiji.app.ui.home.onboarding.OnboardingBuyerFragment;
import ng.jiji.app.ui.home.sub_category.SubCategoriesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OnboardingBuyerTest {

    @BeforeClass
    public static void installedFromALink() {
        // the install came from an advert of Mobile Phones (category 14); the app reads it once, at its start
        System.setProperty("facebook.deferred_app_link", "https://jiji.ng/install/14");
        // Started only after the property is set, so the app that mainScreen launches later sees
        // the link.
        JobsHost.backend();
    }

    @Test
    public void continueLeadsTheHomeToTheLinksCategory() throws Exception {
        // No sign-in happens, so the app starts as it would on a fresh install.
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue("the buyers' onboarding is not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof OnboardingBuyerFragment
                && JobsHost.findText(root, "Find what you came for") != null, 20));
        JobsHost.clickText(root, "Continue");
        // A non-null hint(root) is the sign that the home points at a category.
        assertTrue("the home does not point at the link's category", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof HomeFragment
                && JobsHost.hint(root) != null, 20));
        // Advances the main looper by one second so the hint's delayed opening runs.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the hint opens
        View category = JobsHost.findText(root, "Phones & Tablets");
        while (!category.isClickable()) category = (View) category.getParent(); // the category's tile
        // After the next call, at holds the tile's x and y in window coordinates.
        int[] at = new int[2];
        category.getLocationInWindow(at);
        // Touches the tile's centre. For a tile at (40, 300) that is 200 by 100, the touch lands
        // at (140, 350). The touch is delivered to the root at a point, as a finger would deliver
        // it, instead of calling the view's click.
        JobsHost.touchAt(root, at[0] + category.getWidth() / 2f, at[1] + category.getHeight() / 2f);
        // The Phones & Tablets tile has to open SubCategoriesFragment, and the linked category's
        // name must appear there.
        assertTrue("the hinted category does not open with the link's category", JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof SubCategoriesFragment && JobsHost.findText(root, "Mobile Phones") != null, 20));
    }
}
