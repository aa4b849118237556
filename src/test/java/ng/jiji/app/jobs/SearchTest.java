/*
 * Holds two search flows from the main screen. The first submits "toyota" through the editor
 * action and checks the count and titles. It then narrows the listing by posting fragment results
 * under the keys and bundle fields the category picker and the multi-select dialog use, and checks
 * the count after each. The second opens All filters for the same query, changes the sort to
 * highest price first and checks the listing's order.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.ui.adverts.filters.FiltersFragment;
import ng.jiji.app.ui.search.SearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Search: a query typed on the search screen lists the adverts that match it; a category and a
 * filter picked on the listing, handed back as the app's pickers hand them, narrow it; a text search
 * is sorted from its "All filters" page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchTest {

    /**
     * Calls JobsHost.backend() once before the class's tests.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aSearchListsTheMatchingAdvertsAndFiltersNarrowThem() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Installing this default handler records exceptions from any thread in crashes, so the
        // last assertion can list them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.clickText(root, main.getString(R.string.search));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SearchFragment, 20));
        EditText search = main.findViewById(R.id.etSearch);
        search.setText("toyota");
        // IME_ACTION_SEARCH submits the query the way the keyboard's search key would, without a
        // keyboard being shown.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "Found 2 ads" serves both as the signal that the results loaded and as the count check.
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 2 ads"), 20));
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), JobsHost.currentPage(main) instanceof AdvertsFragment);
        assertTrue(texts.toString(), texts.contains("Toyota Camry 2012") && texts.contains("Toyota Corolla 2008"));
        // a loaded list shows neither the filters' Retry nor the empty list's buttons
        assertFalse(texts.toString(), texts.contains(main.getString(R.string.retry)) || texts.contains(main.getString(R.string.find_at_auction))
                || texts.contains(main.getString(R.string.start_over)));

        // The listing fragment is kept, so both results below are posted to the same page.
        Fragment listing = JobsHost.currentPage(main);
        Bundle category = new Bundle();
        category.putString("RESULT_SLUG", "cars");
        // The category result goes to the parent fragment manager under CATEGORIES_FRAGMENT with
        // RESULT_SLUG; after it, the listing must report 4 ads.
        listing.getParentFragmentManager().setFragmentResult("CATEGORIES_FRAGMENT", category);
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 4 ads"), 20));
        Bundle condition = new Bundle();
        condition.putString("RESULT_FIELD_NAME", "condition");
        condition.putStringArrayList("RESULT_SELECTED_IDS", new ArrayList<>(List.of("Foreign Used")));
        // The condition result goes to the listing's child fragment manager under
        // MULTI_SELECT_DIALOG, naming the field and the chosen ids. Foreign Used must leave 2 of
        // the 4: the Accord and the Camry, but not the Corolla.
        listing.getChildFragmentManager().setFragmentResult("MULTI_SELECT_DIALOG", condition);
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 2 ads"), 20));
        texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("Honda Accord 2015") && texts.contains("Toyota Camry 2012"));
        assertFalse(texts.toString(), texts.contains("Toyota Corolla 2008"));
        // This assertion comes last, so a crash anywhere in the flow is reported.
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    @Test
    public void aTextSearchIsSortedFromItsFilters() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.clickText(root, main.getString(R.string.search));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SearchFragment, 20));
        EditText search = main.findViewById(R.id.etSearch);
        search.setText("toyota");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait for the All filters label makes sure the listing is on screen before the
        // filters page is opened.
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains(main.getString(R.string.label_all_filters)), 20));
        FiltersPageTest.openAllFilters(main, root);
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FiltersFragment
                && JobsHost.visibleTexts(root).contains("Newest first"), 20));
        Fragment filters = JobsHost.currentPage(main);
        // "Newest first" is the current sort's label, and clicking it opens the dialog with the
        // other sorts.
        JobsHost.clickText(filters.requireView(), "Newest first");
        View[] sorts = new View[1];
        assertTrue("no sorts offered", JobsHost.waitFor(() -> (sorts[0] = JobsHost.dialogView(filters, "Highest price first")) != null, 20));
        JobsHost.clickText(sorts[0], "Highest price first");
        // "Show 2 ads" confirms the filters page still counts the query's two results before they
        // are shown.
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(filters.requireView()).contains("Show 2 ads"), 20));
        JobsHost.clickText(filters.requireView(), "Show 2 ads");
        // the dearer Camry (posted earlier) now comes before the Corolla
        assertTrue("not sorted: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertsFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).indexOf("Toyota Camry 2012") >= 0
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).indexOf("Toyota Camry 2012")
                < JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).indexOf("Toyota Corolla 2008"), 20));
    }
}
