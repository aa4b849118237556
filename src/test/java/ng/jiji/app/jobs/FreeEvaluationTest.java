/*
 * Checks the car valuation flow that opens from a home banner: make and year are picked through
 * list dialogs, an empty year blocks the request, and once both are set a price range is shown and
 * a single evaluation reaches the backend. The helper choose opens a select field, finds the list
 * dialog among the current page's child fragments and taps the option in that dialog's window. The
 * helper field climbs from a label up to its SelectButtonView, so the test can read whether the
 * field is enabled. The final step follows Buy into the adverts list and checks that it lists the
 * valued car and leaves out another.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.ui.free_evaluation.FreeEvaluationFragment;
import ng.jiji.app.ui.view.SelectButtonView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FreeEvaluationTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void aCarIsValuedFromTheAdvertsOnceMakeAndYearAreChosenAndNotBefore() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "What is my car worth?");
        // Waits for both the page class and the Make* label, since the fragment can be current
        // before its fields are drawn.
        assertTrue("the free evaluation did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FreeEvaluationFragment
                && JobsHost.findText(root, "Make*") != null, 20));

        choose(main, "Make*", "Toyota");
        // The year field stays disabled until a make is chosen; it is enabled only once that
        // make's years have loaded.
        assertTrue("the years of the chosen make are not offered", JobsHost.waitFor(() -> JobsHost.findText(root, "Toyota") != null
                && field(root, "Year of manufacture*").isEnabled(), 20));

        // the model year left empty: the evaluation is not asked for, the field says so
        String getRange = main.getString(R.string.get_price_range);
        JobsHost.clickText(root, getRange);
        String required = main.getString(R.string.field_required);
        assertTrue("the empty year is not marked", JobsHost.waitFor(() -> JobsHost.findText(root, required) != null, 10));
        // No evaluation recorded in the store proves that the empty year stopped the request
        // before it was sent, not just that an error text appeared.
        assertEquals(0, JobsHost.backend().store().evaluations.size());

        choose(main, "Year of manufacture*", "2012");
        JobsHost.waitFor(() -> JobsHost.findText(root, "2012") != null, 10);
        // a second tap on the button, as a user makes it: later than the 300 ms in which the button drops repeats
        Thread.sleep(400);
        JobsHost.clickText(root, getRange);
        // The expected price text is written exactly as the page formats it, with currency sign,
        // space and thousands commas.
        boolean valued = JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("₦ 5,200,000"), 20);
        assertTrue("no valuation shown", valued);
        assertTrue(JobsHost.visibleTexts(root).contains("Foreign Used"));
        assertEquals(1, JobsHost.backend().store().evaluations.size());
        // The request body keeps the chosen fields under "values"; the year is sent as the string
        // "2012", not as a number.
        JsonObject asked = JobsHost.backend().store().evaluations.get(0).getAsJsonObject("values");
        assertEquals("Toyota", asked.get("make").getAsString());
        assertEquals("2012", asked.get("year").getAsString());

        // Buy lists the adverts that were valued
        JobsHost.clickText(root, main.getString(R.string.buy));
        boolean listed = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertsFragment
                && JobsHost.visibleTexts(root).contains("Toyota Camry 2012"), 20);
        assertTrue("Buy does not list the valued cars", listed);
        // The second advert, of another year, must be filtered out, so Buy lists only the adverts
        // behind the valuation.
        assertTrue(!JobsHost.visibleTexts(root).contains("Toyota Corolla 2008"));
    }

    /** the select field that shows the label */
    private static View field(View root, String label) {
        // Returns null if no view shows the label, or if no ancestor of it is a SelectButtonView,
        // since the walk stops at the root, whose parent is not a View.
        View v = JobsHost.findText(root, label);
        while (v != null && !(v instanceof SelectButtonView)) v = (View) v.getParent();
        return v;
    }

    /** taps the select field with the label and the option in the list it opens */
    private static void choose(JijiActivity main, String label, String option) throws InterruptedException {
        // The list dialog is a child fragment of the current page, so the page is taken before the
        // tap opens it.
        Fragment page = JobsHost.currentPage(main);
        JobsHost.clickText(page.requireView(), label);
        // A one-slot array, so the lambda can store the dialog it finds for use after the wait.
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(label + " opens no list", JobsHost.waitFor(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                // Only a DialogFragment with a live Dialog counts; if several match, the last one
                // in the list wins, because the loop does not stop early.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) dialog[0] = (DialogFragment) f;
            }
            // Searches the dialog's own window, since the options are not part of the activity's
            // view tree.
            return dialog[0] != null && JobsHost.findText(dialog[0].getDialog().getWindow().getDecorView(), option) != null;
        }, 10));
        JobsHost.clickText(dialog[0].getDialog().getWindow().getDecorView(), option);
        // The condition is already true, so this only gives JobsHost one turn before the caller
        // goes on.
        JobsHost.waitFor(() -> true, 1);
    }
}
