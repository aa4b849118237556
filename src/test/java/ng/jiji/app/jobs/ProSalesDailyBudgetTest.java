/*
 * Opens pro sales through ProSalesBidTest.openProSales and moves to the daily budget page. There
 * it selects the 5000 amount by its radio button and saves. The test then waits for the user's
 * pro_sales object in the backend store to hold daily_budget 5000. The amount text is matched on
 * its digits alone by the recursive amount helper, because the displayed text carries currency and
 * separators.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.pro_sales.daily_budget.ProSalesDailyBudgetFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Pro sales: from the profile's pro sales row a seller chooses a daily budget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProSalesDailyBudgetTest {

    /**
     * Calls JobsHost.backend() once before the class's test; the shared openProSales resets it.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerChoosesADailyBudget() throws Exception {
        JijiActivity main = ProSalesBidTest.openProSales();
        JsonObject campaign = JobsHost.backend().store().users.get(1).getAsJsonObject("pro_sales");
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Daily budget");
        assertTrue("daily budget page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesDailyBudgetFragment
                && amount(JobsHost.currentPage(main).requireView(), "5000") != null, 20));
        // the amount's row: its radio button is what takes the tap
        View row = MoneyJobs.row(JobsHost.currentPage(main).requireView(), amount(JobsHost.currentPage(main).requireView(), "5000").getText().toString());
        // The row must exist before its rbSelect radio button is looked up.
        assertNotNull(row);
        // The current Save view is captured before the tap, so the wait below can tell a rebound
        // button from this one.
        View save = JobsHost.findText(JobsHost.currentPage(main).requireView(), "Save");
        JobsHost.tap(row.findViewById(R.id.rbSelect), "the amount's radio button");
        // the list is bound again with the amount chosen: Save is a new button
        View[] bound = new View[1];
        // The one-element array lets the lambda hand the found view out, since captured locals
        // must be effectively final. The wait succeeds only when Save exists and is a different
        // instance from the captured one.
        assertTrue("Save not bound again with the amount", JobsHost.waitFor(() ->
                (bound[0] = JobsHost.findText(JobsHost.currentPage(main).requireView(), "Save")) != null && bound[0] != save, 10));
        JobsHost.tap(bound[0], "Save");
        // The saved budget is compared as a whole number read through getAsLong.
        assertTrue("the budget never reached the backend", JobsHost.waitFor(() -> campaign.get("daily_budget").getAsLong() == 5000, 20));
    }

    /** the text view showing the amount (with whatever currency and separators) */
    private static TextView amount(View v, String digits) {
        // A view that is not shown is skipped together with all its children, so hidden copies of
        // the amount are never returned.
        if (!v.isShown()) return null;
        // Every non-digit is removed before comparing. "₦ 5,000" becomes "5000" and matches, while
        // "₦ 50,000" becomes "50000" and does not.
        if (v instanceof TextView && ((TextView) v).getText().toString().replaceAll("\\D", "").equals(digits)) return (TextView) v;
        // The search is depth first in child order, so the first match in layout order wins. Null
        // means no shown text has exactly those digits.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = amount(((android.view.ViewGroup) v).getChildAt(i), digits);
                if (t != null) return t;
            }
        }
        return null;
    }
}
