/*
 * Signs in, finds the row for advert 101 in my ads, and opens its discount page. It first saves
 * 80%, which must be refused with the required-field message and leave the advert without a
 * discount. It then saves 20% and checks that the advert JSON in the backend store gains a
 * discount object and a price of 80% of 5,200,000, then dismisses the success dialog. Finally it
 * reopens the page through edit discount and deletes the discount, after which the price is back
 * to 5,200,000. camry refers to the store's own object, so reads of it see the backend's edits
 * without a request.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.my_ads.MyAdsFragment;
import ng.jiji.app.ui.my_ads.discount.ad.DiscountFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Discounts: a seller sets a discount on an ad from my ads (after one over the maximum), then removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DiscountTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void sellerSetsAndRemovesADiscount() throws Exception {
        JobsHost.backend().reset();
        JsonObject camry = JobsHost.backend().store().adverts.get(101L);
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.my_ads));
        assertTrue("my ads not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment, 20));
        String add = main.getString(R.string.add_discount);
        // The poll returns true as soon as the row shows the add-discount action; until then, each
        // failed poll scrolls the list further.
        assertTrue("the camry's row offers no discount", JobsHost.waitFor(() -> {
            View row = MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
            if (row != null && JobsHost.findText(row, add) != null) return true;
            // the user scrolls to the ad
            RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.rv_list);
            // Scrolling half the height per poll reveals the list gradually; at its end
            // canScrollVertically(1) is false and the poll just waits.
            if (list != null && list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            return false;
        }, 20));
        JobsHost.closeHints(JobsHost.currentPage(main).requireView());
        JobsHost.clickText(MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), add);
        assertTrue("discount page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof DiscountFragment, 20));
        View page = JobsHost.currentPage(main).requireView();

        // a mistake first: 80% is over the 50% the backend allows
        EditText percent = page.findViewById(R.id.etPercent);
        percent.setText("80");
        JobsHost.clickText(page, main.getString(R.string.save));
        // A condition that never holds makes waitFor run its whole limit, which here gives the
        // refused save time to show its message.
        JobsHost.waitFor(() -> false, 2);
        assertTrue("an 80% discount was not refused", JobsHost.findText(page, main.getString(R.string.required_field)) != null);
        // The missing discount key shows the 80% attempt never changed the stored advert.
        assertFalse(camry.has("discount"));

        percent.setText("20");
        JobsHost.clickText(page, main.getString(R.string.save));
        // the stand-in keeps the discount, then lowers the price
        assertTrue("the discount never reached the backend", JobsHost.waitFor(() -> camry.has("discount") && camry.get("price").getAsLong() != 5200000L, 20));
        assertEquals(20, camry.getAsJsonObject("discount").get("percent").getAsInt());
        // 5200000 * 80 / 100 = 4160000: a 20% discount keeps 80% of the price, and multiplying
        // before dividing keeps the long division exact.
        assertEquals(5200000L * 80 / 100, camry.get("price").getAsLong());
        // the success sheet (the home page's dark mode offer may show over it)
        View[] done = new View[1];
        assertTrue("no success shown", JobsHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .map(d -> done[0] = d.getWindow().getDecorView()).anyMatch(v -> v.isShown() && JobsHost.findText(v, "Discount applied") != null), 10));
        JobsHost.tap(done[0].findViewById(R.id.bOk), "OK");

        String edit = main.getString(R.string.edit_discount);
        // The row now offers edit instead of add, which shows the list picked up the stored
        // discount as well.
        assertTrue("the camry's row offers no discount edit", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof MyAdsFragment
                && MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012") != null
                && JobsHost.findText(MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), edit) != null, 20));
        JobsHost.closeHints(JobsHost.currentPage(main).requireView());
        JobsHost.clickText(MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012"), edit);
        assertTrue("discount page not opened again", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof DiscountFragment, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), main.getString(R.string.delete));
        // Delete asks for confirmation in a dialog, and tapping yes there sends the removal.
        JobsHost.clickText(MoneyJobs.dialog(), main.getString(R.string.yes));
        assertTrue("the discount was not removed", JobsHost.waitFor(() -> !camry.has("discount"), 20));
        // With the discount gone, the stored price returns to its original value.
        assertEquals(5200000L, camry.get("price").getAsLong());
    }
}
