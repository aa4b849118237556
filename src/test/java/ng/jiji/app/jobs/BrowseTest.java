/*
 * Robolectric tests that drive the app's main screen against a shared test backend, which is
 * started once per class. Each test taps texts or views and polls until the expected page type and
 * visible texts appear. Three tests follow the home screen: a category leading to its advert list,
 * a feed free of adult adverts, and the age question for an adult category, which is refused and
 * then accepted. The fourth test skips the screens and feeds the category row adapter directly, so
 * that a changed count must be redrawn.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;


import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.adultconfirmation.AdultConfirmationFragment;
import ng.jiji.app.ui.adverts.AdvertsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Browsing: a category picked on the home screen lists that category's adverts; an adult one asks the age first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrowseTest {

    /**
     * Runs once before any test in the class. Every test here relies on the categories and adverts
     * this backend seeds.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aCategoryFromTheHomeScreenListsItsAdverts() throws Exception {
        // Every uncaught throwable from any thread is collected here, so a crash on a background
        // thread fails the test at its end instead of passing unseen.
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Vehicles"), 20));
        JobsHost.clickText(root, "Vehicles");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Cars"), 20));
        JobsHost.clickText(root, "Cars");
        // The test waits for the listing's count header and not only for the page type, so the
        // adverts have arrived before the texts are read.
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 4 ads"), 20));
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), JobsHost.currentPage(main) instanceof AdvertsFragment);
        assertTrue(texts.toString(), texts.contains("Toyota Corolla 2008"));
        // A phone advert must be absent, which shows the list is limited to the chosen category
        // and is not the whole feed.
        assertTrue(texts.toString(), !texts.contains("Samsung Galaxy A54 256 GB"));
        // Checked last so that a crash anywhere in the flow is reported together with the
        // collected throwables.
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    @Test
    public void theHomeFeedHoldsNoAdultAdvertForANewUser() throws Exception {
        View root = JobsHost.mainScreen().getWindow().getDecorView();
        // The first wait proves the feed loaded and can be scrolled. The second wait must run out
        // its whole limit without ever finding the adult advert, so this test takes longer than
        // its positive checks.
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(root, "Toyota Corolla 2008"), 20));
        assertTrue("the feed shows an adult advert", !JobsHost.waitFor(() -> MoneyJobs.scrollTo(root, "Massage oil set"), 15));
    }

    @Test
    public void anAdultCategoryAsksTheAgeFirst() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        // the home shows the categories loaded since the start when it is shown again (back from another page)
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Vehicles"), 20));
        JobsHost.clickText(root, "Vehicles");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Cars"), 20));
        // Going back from the subcategory list to home is what the following wait relies on: home
        // must still offer the categories it loaded at the start.
        main.onBackPressed();
        assertTrue(JobsHost.visibleTexts(root).toString(), JobsHost.waitFor(() -> MoneyJobs.scrollTo(root, "Health & Beauty"), 20));
        JobsHost.clickText(root, "Health & Beauty");
        // The question is read from resources so the check follows whatever text the app shows.
        String question = main.getString(R.string.adult_confirmation_question);
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Sexual Wellness"), 20));
        JobsHost.clickText(root, "Sexual Wellness");
        assertTrue("the age is not asked: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AdultConfirmationFragment && JobsHost.visibleTexts(root).contains(question), 20));
        // No: back where the category was picked, and asked again when it is picked again
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.no));
        // After No, neither the confirmation nor an advert list may be current, and the
        // subcategory must be visible again. Only the category list meets all three conditions.
        assertTrue(JobsHost.waitFor(() -> !(JobsHost.currentPage(main) instanceof AdultConfirmationFragment)
                && !(JobsHost.currentPage(main) instanceof AdvertsFragment) && JobsHost.visibleTexts(root).contains("Sexual Wellness"), 20));
        JobsHost.clickText(root, "Sexual Wellness");
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdultConfirmationFragment
                && JobsHost.visibleTexts(root).contains(question), 20));
        // The second visit must ask the question again, which shows the earlier refusal was not
        // remembered as consent.
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.yes));
        // Only after Yes does the adult listing load, with its two adverts, one of them the
        // massage oil set.
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertsFragment
                && JobsHost.visibleTexts(root).contains("Found 2 ads") && JobsHost.visibleTexts(root).contains("Massage oil set"), 20));
    }

    @Test
    public void aCategoryWhoseCountChangesShowsTheNewCount() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // A bare list holding the adapter is attached to the activity, so only the adapter's
        // rebinding is tested, apart from any screen or backend.
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(main);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(main));
        ng.jiji.app.ui.adverts.TopFilterItemsAdapter adapter = new ng.jiji.app.ui.adverts.TopFilterItemsAdapter(a -> { });
        list.setAdapter(adapter);
        main.addContentView(list, new android.view.ViewGroup.LayoutParams(-1, -1));
        // Both expected texts come from the same template resource as the row, for example the
        // count 5 formatted into it.
        String five = String.format(main.getString(R.string.category_count_ads_tmpl), 5);
        String seven = String.format(main.getString(R.string.category_count_ads_tmpl), 7);
        adapter.submitList(java.util.Collections.<ng.jiji.app.ui.base.adapter.Item>singletonList(new ng.jiji.app.ui.adverts.TopFilterItem.Category("cars", "Cars", 5, null)));
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(list).contains(five), 10));
        // The new list holds the same category key with a different count. The test passes only if
        // the existing row is redrawn to show 7.
        adapter.submitList(java.util.Collections.<ng.jiji.app.ui.base.adapter.Item>singletonList(new ng.jiji.app.ui.adverts.TopFilterItem.Category("cars", "Cars", 7, null)));
        assertTrue("the row shows " + JobsHost.visibleTexts(list), JobsHost.waitFor(() -> JobsHost.visibleTexts(list).contains(seven), 10));
    }
}
