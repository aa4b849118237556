/*
 * Posts a car ad for a seller whose free ads in the category are already used, and expects the
 * premium step instead of publication. The draft advert taken from the store stays at status
 * "draft" throughout. Picking the Boost package turns the Buy button's tint to the active colour;
 * tapping Buy opens the payment page. That page's WebView must load a payment URL carrying the
 * draft's id, and the ad is still a draft afterwards.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ng.jiji.app.jobs.PostAdTest.byId;
import static ng.jiji.app.jobs.PostAdTest.draft;
import static ng.jiji.app.jobs.PostAdTest.pickPhotos;
import static ng.jiji.app.jobs.PostAdTest.postAd;
import static ng.jiji.app.jobs.PostAdTest.sellForm;
import static ng.jiji.app.jobs.PostAdTest.title;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.payment.PaymentFragment;
import ng.jiji.app.ui.post_ad.photos.PostAdImagesFragment;
import ng.jiji.app.ui.premium.post_ad_services.PremiumPostAdServicesFragment;
import ng.jiji.app.windows.crop.CropImageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Posting past the category's free ads: the premium step follows with the packages' titles, and the ad waits as a
 * draft while a package's payment page stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostAdPremiumTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void pastTheFreeAdsThePremiumStepFollows() throws Exception {
        // the seed's Ada already has two active ads in Cars, the category's free ads
        JijiActivity main = sellForm("Vehicles", "Cars");
        // Taken after sellForm has opened the form, so the newest advert in the store is the one
        // this form edits.
        JsonObject ad = draft();
        title(main).setText("Toyota Corolla 2016");
        PostAdTest.pickMakeAndModel(main, "Toyota", "Corolla");
        postAd(main);
        // Both conditions are needed: the premium page must be current and must show the used-up
        // message for this category.
        assertTrue("no premium step", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PremiumPostAdServicesFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Your free ads in Cars are used up"), 20));
        // Reaching the premium step must not publish the ad.
        assertEquals("draft", ad.get("status").getAsString());

        // the packages show their titles and terms; the Boost one bought goes to its payment page, which stays unpaid
        View step = JobsHost.currentPage(main).requireView();
        assertTrue(JobsHost.visibleTexts(step).containsAll(java.util.List.of("Standard listing", "Boost listing", "30 days")));
        JobsHost.clickText(step, "Boost listing");
        // Buy stays enabled and only turns from grey to green: the list is bound again with the package chosen
        int active = main.getColor(R.color.primary50);
        MaterialButton[] buy = new MaterialButton[1];
        assertTrue("Buy never turned green", JobsHost.waitFor(() -> {
            // Buy is looked up again on each poll because rebinding the list may replace the
            // button view.
            buy[0] = step.findViewById(R.id.bBuy);
            // Only the tint's default colour is compared, which is how the grey-to-green change is
            // detected.
            return buy[0].getBackgroundTintList().getDefaultColor() == active;
        }, 10));
        JobsHost.tap(buy[0], "Buy");
        assertTrue("no payment page: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PaymentFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Pay for Boost 30 days"), 20));
        WebView web = JobsHost.currentPage(main).requireView().findViewById(R.id.vWebview);
        // String.valueOf turns a null URL, before anything has loaded, into the text "null", so
        // contains() does not throw while polling.
        assertTrue("the payment page never loaded: " + shadowOf(web).getLastLoadedUrl(), JobsHost.waitFor(() ->
                String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/payment/cars-boost?advert_id=" + ad.get("id").getAsLong()), 10));
        // An opened but unpaid payment page leaves the ad a draft.
        assertEquals("draft", ad.get("status").getAsString());
    }
}
