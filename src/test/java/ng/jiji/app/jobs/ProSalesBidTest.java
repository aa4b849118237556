/*
 * Three pro sales flows share openProSales, which ProSalesDailyBudgetTest also uses. Each test
 * keeps a reference to the signed-in user's pro_sales object in the backend store and, after a UI
 * action, waits for that object to change. It then checks what the app shows afterwards. The
 * campaign's ads page asks for its list only after a delay, so those waits move the main looper's
 * clock on by hand.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.time.Duration;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.pro_sales.ProSalesFragment;
import ng.jiji.app.ui.pro_sales.ad.ProSalesAdFragment;
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsFragment;
import ng.jiji.app.ui.pro_sales.bid.ProSalesBidFragment;
import ng.jiji.app.ui.pro_sales.guides.ProSalesGuidesFragment;
import ng.jiji.app.ui.pro_sales.guides.tips.ProSalesTipsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Pro sales: from the profile's pro sales row a seller sets a custom bid per click, after an empty one; and takes an ad out of the campaign; a tip page opens from an ad's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProSalesBidTest {

    /**
     * Calls JobsHost.backend() once before the class's tests; each test resets it through
     * openProSales.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    /**
     * The method is static and package-visible so other test classes start from the same point. It
     * returns the activity with ProSalesFragment current. Waiting for the "Daily budget" text, and
     * not only the fragment type, means the page's rows are on screen before any test clicks them.
     */
    static JijiActivity openProSales() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        MoneyJobs.openProfileRow(main, main.getString(R.string.pro_sales));
        assertTrue("pro sales not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Daily budget") != null, 20));
        return main;
    }

    @Test
    public void sellerSetsACustomBidAfterAnEmptyOne() throws Exception {
        JijiActivity main = openProSales();
        // The waits below reread this same object, so they rely on the backend updating it in
        // place rather than replacing it.
        JsonObject campaign = JobsHost.backend().store().users.get(1).getAsJsonObject("pro_sales");
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Bid per click");
        assertTrue("bid page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesBidFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Custom bid") != null, 20));
        View page = JobsHost.currentPage(main).requireView();
        JobsHost.clickText(page, "Custom bid");
        // The custom value field is only shown after Custom bid is chosen, hence the wait on
        // isShown.
        EditText value = page.findViewById(R.id.etCustomValue);
        assertTrue(JobsHost.waitFor(value::isShown, 5));

        // a mistake first: an empty bid is not saved
        value.setText("");
        // The click uses the save button's own label read from the view, so it follows whatever
        // text the layout gives it.
        JobsHost.clickText(page, ((android.widget.TextView) page.findViewById(R.id.bSave)).getText().toString());
        // A condition that is never true makes waitFor simply let the app run for its whole limit,
        // giving a wrong save time to happen before the checks that follow.
        JobsHost.waitFor(() -> false, 2);
        assertTrue("the empty bid left the page", JobsHost.currentPage(main) instanceof ProSalesBidFragment);
        // The stored bid must still hold its value after reset, 1.0; the 0.001 delta allows for
        // floating point comparison.
        assertEquals(1.0, campaign.get("bid").getAsDouble(), 0.001);

        value.setText("3.5");
        JobsHost.clickText(page, ((android.widget.TextView) page.findViewById(R.id.bSave)).getText().toString());
        // Exact == is reliable here because 3.5 is exactly representable as a double.
        assertTrue("the bid never reached the backend", JobsHost.waitFor(() -> campaign.get("bid").getAsDouble() == 3.5, 20));
        // The new bid is shown with two decimals after whatever prefix the page adds, so any
        // visible text ending in 3.50 counts.
        assertTrue("pro sales does not show the new bid", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).stream().anyMatch(t -> t.endsWith("3.50")), 20));
    }

    @Test
    public void sellerTakesAnAdOutOfTheCampaign() throws Exception {
        JijiActivity main = openProSales();
        JsonObject campaign = JobsHost.backend().store().users.get(1).getAsJsonObject("pro_sales");
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Ads in the campaign");
        // the page asks for the ads after a pause (for typing in its search): the main looper's clock is moved on as the wait goes
        assertTrue("the campaign's ads are not listed: " + JobsHost.visibleTexts(main.getWindow().getDecorView()), JobsHost.waitFor(() -> {
            // Each poll advances the paused main looper by 100 ms and runs the delayed posts due
            // by then. Without this, the delayed request for the ads would never run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return JobsHost.currentPage(main) instanceof ProSalesAdsFragment
                    && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012") != null;
        }, 20));
        View row = MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
        // sPromoted is the row's switch, and it must start checked for the ad to count as in the
        // campaign.
        CompoundButton promoted = row.findViewById(R.id.sPromoted);
        assertTrue("the ad is not promoted", promoted.isChecked());
        JobsHost.tap(promoted, "the promoted switch");
        // Turning the switch off first asks for confirmation in a dialog, and the yes button's
        // label is read from that dialog's view.
        View sheet = MoneyJobs.dialog();
        JobsHost.clickText(sheet, ((android.widget.TextView) sheet.findViewById(R.id.pro_sales_ads_confirm_disable_b_yes)).getText().toString());
        // paused_ads, as JSON text, must equal exactly [101], so an extra paused entry or a
        // differently written value fails the check.
        assertTrue("the ad stayed in the campaign", JobsHost.waitFor(() -> campaign.has("paused_ads")
                && campaign.getAsJsonArray("paused_ads").toString().equals("[101]"), 20));

        // The ad's own page must agree with the list: its sPromoted switch must now be unchecked.
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012");
        assertTrue("the ad's page does not show it paused", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesAdFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Toyota Camry 2012") != null
                && !((CompoundButton) JobsHost.currentPage(main).requireView().findViewById(R.id.sPromoted)).isChecked(), 20));
    }

    @Test
    public void aTipPageOpensFromTheAdsGuide() throws Exception {
        JijiActivity main = openProSales();
        // one topic has no slides yet: the others are listed all the same
        JobsHost.backend().store().content.getAsJsonObject("pro_sales_guide").getAsJsonArray("topics").add(com.google.gson.JsonParser.parseString(
                "{\"img_url\": \"/static/img/4.png\", \"title\": \"Coming soon\", \"subtitle\": \"\", \"slides\": []}"));
        // The slide-less topic was added to the store before this click, so the guide requested
        // later in the flow includes it.
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Ads in the campaign");
        assertTrue("the campaign's ads are not listed", JobsHost.waitFor(() -> {
            // The ads list is again requested after a delay, so the looper's clock is moved on
            // with each poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return JobsHost.currentPage(main) instanceof ProSalesAdsFragment
                    && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Honda Accord 2015") != null;
        }, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Honda Accord 2015");
        // Tips to sell more may sit below the visible part of the page, so scrollTo must bring it
        // into view before the click.
        assertTrue("the ad offers no tips", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesAdFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Tips to sell more"), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Tips to sell more");
        assertTrue("the guide lists no topics", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesGuidesFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "A fair price"), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "A fair price");
        // contains requires one visible text equal to "Check similar ads" exactly, not merely one
        // that includes it.
        assertTrue("the tip page does not show the topic's tip", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProSalesTipsFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Check similar ads"), 20));
    }
}
