/*
 * Opens the Cars listing of four adverts, then its all-filters page, and narrows the results
 * twice. A condition picked in the multiple-value picker narrows the page's count to 2, and a top
 * price typed in the range picker narrows it to 1. Each picker is started for a result, so the
 * test builds that activity itself from the recorded intent and hands its result back to the main
 * activity. Showing the single result must return to a listing that keeps the expected title and
 * drops the other two cars and any foreign-used text.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.pages.pickers.select.AttributeMultipleValuesPickerActivity;
import ng.jiji.app.pages.search_filters.range.RangeFilterPickerActivity;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.ui.adverts.filters.FiltersFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The filters page: a value picked there narrows the count it shows and the listing it returns to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FiltersPageTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aConditionPickedOnTheFiltersPageNarrowsTheList() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Vehicles"), 20));
        JobsHost.clickText(root, "Vehicles");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Cars"), 20));
        JobsHost.clickText(root, "Cars");
        // "Found 4 ads" is the unfiltered count that both narrowings are measured against.
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 4 ads"), 20));
        // the "all filters" chip at the end of the listing's quick filters
        openAllFilters(main, root);
        // the count shows before the list is bound: wait for its rows too
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FiltersFragment
                && JobsHost.visibleTexts(root).contains("Show 4 ads")
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Condition") != null, 20));
        View filtersPage = JobsHost.currentPage(main).requireView();
        JobsHost.clickText(filtersPage, "Condition");
        // Under Robolectric the started activity is only recorded, so the test takes its intent
        // and builds the picker with setup, which runs it to resumed.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity pickerPage = Robolectric.buildActivity(AttributeMultipleValuesPickerActivity.class, picker).setup().get();
        View pickerRoot = pickerPage.getWindow().getDecorView();
        JobsHost.waitFor(() -> JobsHost.findText(pickerRoot, "Local Used") != null, 10);
        JobsHost.clickText(pickerRoot, "Local Used");
        // unchecked again, the value is no longer bold; then checked for good
        JobsHost.clickText(pickerRoot, "Local Used");
        // NORMAL is how an unchecked value is drawn; a bold typeface here would mean the check
        // stayed.
        assertTrue("an unchecked value stays bold", JobsHost.waitFor(() ->
                ((TextView) JobsHost.findText(pickerRoot, "Local Used")).getTypeface().getStyle() == Typeface.NORMAL, 5));
        // Each tap toggles the value, so this third tap leaves it checked.
        JobsHost.clickText(pickerRoot, "Local Used");
        JobsHost.clickText(pickerRoot, "Choose");
        // receiveResult delivers the picker's result code and data to the main activity as
        // onActivityResult would, which is how the filters page learns the choice.
        shadowOf(main).receiveResult(picker, shadowOf(pickerPage).getResultCode(), shadowOf(pickerPage).getResultIntent());
        assertTrue("the count did not narrow", JobsHost.waitFor(() -> JobsHost.visibleTexts(filtersPage).contains("Show 2 ads"), 20));

        // a price range typed in the price picker and applied with its button leaves the Corolla only
        JobsHost.clickText(filtersPage, "Price");
        Intent range = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity rangePage = Robolectric.buildActivity(RangeFilterPickerActivity.class, range).setup().get();
        View rangeRoot = rangePage.getWindow().getDecorView();
        ((EditText) rangeRoot.findViewById(R.id.bid_price_edit_text)).setText("5000000");
        // The picker reads "Show 1 ad" while the filters page reads "Show 1 ads", so each is
        // matched by its own exact text.
        boolean counted = JobsHost.waitFor(() -> JobsHost.visibleTexts(rangeRoot).contains("Show 1 ad"), 10);
        assertTrue("the picker does not count " + JobsHost.visibleTexts(rangeRoot), counted);
        JobsHost.tap(rangeRoot.findViewById(R.id.tApplyFilter), "the picker's Show button");
        // isFinishing shows the button closed the picker, so its result was set before it is read
        // below.
        assertTrue("the price picker did not close", rangePage.isFinishing());
        shadowOf(main).receiveResult(range, shadowOf(rangePage).getResultCode(), shadowOf(rangePage).getResultIntent());
        boolean narrowed = JobsHost.waitFor(() -> JobsHost.visibleTexts(filtersPage).contains("Show 1 ads"), 20);
        assertTrue("the price did not narrow the count " + JobsHost.visibleTexts(filtersPage), narrowed);

        JobsHost.clickText(filtersPage, "Show 1 ads");
        boolean listed = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertsFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).toString().contains("Found 1 ad"), 20);
        assertTrue("the listing shows " + JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()), listed);
        List<String> texts = JobsHost.visibleTexts(JobsHost.currentPage(main).requireView());
        assertTrue(texts.toString(), texts.contains("Toyota Corolla 2008"));
        // The other two cars and the foreign-used label must be gone, which proves both filters
        // were applied.
        assertFalse(texts.toString(), texts.contains("Toyota Camry 2012") || texts.contains("Lexus RX 350 2010")
                || texts.toString().contains("Foreign Used"));
    }

    /** taps "All filters" of a listing as a person does */
    static void openAllFilters(JijiActivity main, View root) throws InterruptedException {
        JobsHost.closeHints(root);
        // with the search bar scrolled away the same chips stay on top of the list: a person taps those
        ((com.google.android.material.appbar.AppBarLayout) main.findViewById(R.id.vToolbar).getParent()).setExpanded(false, false);
        JobsHost.clickText(main.findViewById(R.id.vHidingFilters), main.getString(R.string.label_all_filters));
    }
}
