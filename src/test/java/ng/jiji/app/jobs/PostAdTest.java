/*
 * End-to-end post-ad cases, plus the static helpers the other post-ad tests import. sellForm signs
 * in, opens the Sell tab through sellTab and walks the category pages to the form. draft() then
 * reads the advert the form edits straight from the backend store, and the cases poll that object
 * to see what the app sent. pickPhotos answers the app's picker with JPEG files written to the
 * cache dir. choose and pickMakeAndModel fill select fields, and postAd scrolls the form's list to
 * its button. editTextWithHint and byId search a view tree depth first and return the first match.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.pages.pickers.select.AttributeValuePickerActivity;
import ng.jiji.app.ui.post_ad.PostAdFragment;
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesFragment;
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesFragment;
import ng.jiji.app.ui.post_ad_delivery.SelectDeliveryOptionsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Post an ad from the Sell tab (highlighted on the form): with an empty title it is refused; with
 * two photos and a title it is published with both. A company's ad keeps the delivery option and
 * bulk prices picked. A new ad's form is left by back, to the page it came from. The steps are shared with PostAdPremiumTest, PhotoCropTest and MyAdsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostAdTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any activity of the class is built, so the backend exists before the
        // app first talks to it.
        JobsHost.backend();
    }

    @Test
    public void anAdWithTwoPhotosIsPublishedWithBothAndNotWithoutATitle() throws Exception {
        JijiActivity main = sellForm("Phones & Tablets", "Mobile Phones");
        // tvPostAd is the Sell tab's label in the bottom bar; its text colour shows whether the
        // tab is highlighted.
        TextView sell = main.findViewById(R.id.tvPostAd);
        assertTrue("the Sell tab is not highlighted", JobsHost.waitFor(() -> sell.isShown()
                && sell.getCurrentTextColor() == main.getColor(R.color.primary50), 5));
        JsonObject ad = draft();
        pickPhotos(main, 2);
        // Both photos must be uploaded before posting; otherwise the image count checked at the
        // end could still be growing.
        assertTrue("photos not uploaded", JobsHost.waitFor(() -> ad.getAsJsonArray("images").size() == 2, 30));

        // the title left empty: the form says so and the ad is not published
        postAd(main);
        assertTrue("no title error", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment
                && JobsHost.visibleTexts(JobsHost.currentPage(main).requireView()).contains("Enter a title"), 10));
        // The refused post leaves the ad a draft.
        assertEquals("draft", ad.get("status").getAsString());

        title(main).setText("Tecno Spark 10 64 GB");
        postAd(main);
        assertTrue("not published", JobsHost.waitFor(() -> "active".equals(ad.get("status").getAsString()), 20));
        assertEquals("Tecno Spark 10 64 GB", ad.get("title").getAsString());
        // Publishing keeps both uploaded photos on the ad.
        assertEquals(2, ad.getAsJsonArray("images").size());
    }

    @Test
    public void aCompanysAdKeepsTheDeliveryOptionAndBulkPricesPicked() throws Exception {
        // chika, a company, signs in with her code; her business details hold one delivery option
        JijiActivity signedIn = OtpSignInTest.toCodePage();
        OtpSignInTest.submitCode(signedIn, "246810");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 20));
        // The overload that takes an activity reuses this signed-in session instead of signing in
        // again.
        JijiActivity main = sellForm(signedIn, "Phones & Tablets", "Mobile Phones");
        JsonObject ad = draft();
        title(main).setText("Tecno Spark 10 wholesale");

        // bulk prices: the quantity picked from the list, then its price
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Bulk prices"), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Bulk prices");
        View[] quantities = new View[1];
        assertTrue("no quantities offered", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof BulkPricesFragment
                && (quantities[0] = JobsHost.dialogView(JobsHost.currentPage(main), "From 10 pieces")) != null, 20));
        JobsHost.clickText(quantities[0], "From 10 pieces");
        View bulk = JobsHost.currentPage(main).requireView();
        // The chosen tier must show on the bulk page before its price is typed.
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(bulk, "From 10 pieces") != null, 10));
        ((EditText) bulk.findViewById(R.id.etPrice)).setText("95000");
        // Saved by the string resource's text, so the check follows whatever that resource holds.
        JobsHost.clickText(bulk, main.getString(R.string.save));

        // the delivery option, checked on the seller's list
        assertTrue("form not back", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Add delivery options"), 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Add delivery options");
        assertTrue("no delivery options listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SelectDeliveryOptionsFragment
                && MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Lagos dispatch") != null, 20));
        View options = JobsHost.currentPage(main).requireView();
        // The row's checkbox is tapped, not the row itself.
        JobsHost.tap(MoneyJobs.row(options, "Lagos dispatch").findViewById(R.id.cbOption), "Lagos dispatch's box");
        JobsHost.tap(options.findViewById(R.id.bSelect), "Select");

        assertTrue("form not back", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Lagos dispatch, Lagos, 1 - 3 days"), 20));
        postAd(main);
        assertTrue("not published", JobsHost.waitFor(() -> "active".equals(ad.get("status").getAsString()), 20));
        // Gson's toString gives compact JSON, so the delivery array compares as a plain string.
        assertEquals("[601]", ad.get("delivery").toString());
        // Exact compact JSON: one tier whose quantity and price are stored as numbers, in that key
        // order.
        assertEquals("[{\"quantity\":10,\"price\":95000}]", ad.get("bulk_prices").toString());
        // her other ads lack the option: asked to apply it to them, she says No
        JobsHost.tap(deliveriesSheet(main).findViewById(R.id.bNo), "No");
        closePostedSheet(main);
        // the advert page shows the tier under the price
        View decor = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(decor, "Tecno Spark 10 wholesale") != null, 20));
        JobsHost.clickText(decor, "Tecno Spark 10 wholesale");
        assertTrue("no bulk price on the advert page", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ng.jiji.app.ui.advert.AdvertFragment
                && MoneyJobs.scrollTo(decor, "From 10 pieces") && JobsHost.visibleTexts(decor).contains("₦ 95,000"), 20));
        // the seller's name and phone the form sends are no attributes of the ad
        assertEquals("{}", ad.get("attrs").toString());
    }

    @Test
    public void yesOnTheDeliveriesSheetGivesTheSellersOtherAdsTheOption() throws Exception {
        // chika, a company: none of her other ads (Lexus, Corolla, Lekki flat) offers her Abuja courier
        JijiActivity signedIn = OtpSignInTest.toCodePage();
        OtpSignInTest.submitCode(signedIn, "246810");
        assertTrue("not signed in", JobsHost.waitFor(() -> ProfileManager.instance.getProfile() != null, 20));
        // A different category from the other company case, posted by the same code sign-in.
        JijiActivity main = sellForm(signedIn, "Real Estate", "Houses & Apartments For Rent");
        JsonObject ad = draft();
        title(main).setText("2 bedroom flat in Garki");
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Add delivery options"), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Add delivery options");
        assertTrue("no delivery options listed", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SelectDeliveryOptionsFragment
                && MoneyJobs.row(JobsHost.currentPage(main).requireView(), "Abuja courier") != null, 20));
        View options = JobsHost.currentPage(main).requireView();
        JobsHost.tap(MoneyJobs.row(options, "Abuja courier").findViewById(R.id.cbOption), "Abuja courier's box");
        JobsHost.tap(options.findViewById(R.id.bSelect), "Select");
        assertTrue("form not back", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment
                && MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Abuja courier, Abuja, 2 - 4 days"), 20));
        postAd(main);

        // Yes on the sheet: each of her active ads offers the courier too
        JobsHost.tap(deliveriesSheet(main).findViewById(R.id.bYes), "Yes");
        closePostedSheet(main);
        assertEquals("[602]", ad.get("delivery").toString());
        // The store's adverts map is keyed by advert id; each listed advert must now carry the
        // same single option.
        for (long other : new long[]{103, 104, 107}) {
            assertEquals("ad " + other, "[602]", JobsHost.backend().store().adverts.get(other).get("delivery").toString());
        }
    }

    /** the sheet that asks whether the ad's delivery options go to the seller's other ads too */
    static View deliveriesSheet(JijiActivity main) throws Exception {
        // One-element array so the lambda can hand back the window it found.
        View[] sheet = new View[1];
        // shownWindow looks for a shown window with the question's text; the poll ends once one
        // appears, and that window is returned.
        assertTrue("no sheet asks to apply the delivery options to the other ads", JobsHost.waitFor(() -> (sheet[0] = JobsHost.shownWindow(
                main.getString(R.string.apply_deliveries_question))) != null, 20));
        return sheet[0];
    }

    @Test
    public void aNewAdsFormIsLeftByBackToThePageItCameFrom() throws Exception {
        // The page current after signing in is recorded, and both back routes must return to a
        // page of that class.
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        Class<?> from = JobsHost.currentPage(main).getClass();
        // the form's back arrow, then the system back
        JobsHost.tap(sellTab(main).findViewById(R.id.toolbar_iv_back), "the form's back arrow");
        assertTrue("the back arrow kept the form", JobsHost.waitFor(() -> from.isInstance(JobsHost.currentPage(main)), 10));
        // Reopens the form; its view is not needed, only that the form is current again.
        sellTab(main);
        // The activity's system back, as opposed to the form's own arrow.
        main.onBackPressed();
        assertTrue("back kept the form", JobsHost.waitFor(() -> from.isInstance(JobsHost.currentPage(main)), 10));
    }

    @Test
    public void aCarIsPostedWithTheMakePickedFromTheLongListItsModelAndTheMileageItsConditionAdds() throws Exception {
        // bayo has no ads in Cars yet, so the ad is free
        JijiActivity main = sellForm(MoneyJobs.signedIn("bayo@example.com", "secret2"), "Vehicles", "Cars");
        JsonObject ad = draft();
        title(main).setText("Toyota Highlander 2016");

        // no make: the form says so and nothing is posted
        String before = ad.toString();
        postAd(main);
        // The make error appears as text in the form's list, which may have to be scrolled to
        // reach it.
        assertTrue("no make error", JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Choose a make"), 10));
        assertEquals(before, ad.toString());

        // the make from the long list, its models, then the condition, whose choice adds the mileage
        pickMakeAndModel(main, "Toyota", "Highlander");
        choose(main, "Condition", "Foreign Used");
        EditText[] mileage = new EditText[1];
        RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.vList);
        // Up to 10 tries: each waits up to 1 for a field whose hint starts with "Mileage (km)",
        // and if none is found scrolls a third of the list's height, since the field appears only
        // after the condition is chosen and may be below the screen.
        for (int i = 0; i < 10 && !JobsHost.waitFor(() -> (mileage[0] = editTextWithHint(list, "Mileage (km)")) != null, 1); i++) {
            list.scrollBy(0, list.getHeight() / 3);
        }
        // After ten tries without a match mileage[0] is still null, and the case fails here.
        assertNotNull("no mileage field", mileage[0]);
        mileage[0].setText("64000");
        postAd(main);
        assertTrue("not published: " + ad, JobsHost.waitFor(() -> "active".equals(ad.get("status").getAsString()), 20));
        // The make, model, condition and mileage picked on the form all end up as attrs of the
        // published advert.
        JsonObject attrs = ad.getAsJsonObject("attrs");
        assertEquals("Toyota", attrs.get("make").getAsString());
        assertEquals("Highlander", attrs.get("model").getAsString());
        assertEquals("Foreign Used", attrs.get("condition").getAsString());
        assertEquals("64000", attrs.get("mileage").getAsString());
        // the page the published ad leads to shows its first-visit hint, a person taps it away (left
        // on screen, its endless animation lays the window out again in the next case's setup)
        JobsHost.closeHints(main.getWindow().getDecorView());
    }

    /** eight makes: the long-list picker opens (no "Any", a make is required), a finger taps the make there, then its model */
    static void pickMakeAndModel(JijiActivity main, String make, String model) throws Exception {
        // Make* carries the asterisk of a required field; the list is scrolled until it shows.
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), "Make*"), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Make*");
        // The long-list picker is a separate activity started for a result, not a dialog on the
        // form.
        assertTrue("no picker opened: " + JobsHost.visibleTexts(main.getWindow().getDecorView()), JobsHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Guards that the started intent really targets the attribute picker before the test
        // builds that activity from it.
        assertEquals(AttributeValuePickerActivity.class.getName(), picker.getComponent().getClassName());
        Activity pickerPage = Robolectric.buildActivity(AttributeValuePickerActivity.class, picker).setup().get();
        View pickerRoot = pickerPage.getWindow().getDecorView();
        // The requested make and a second entry must be listed, and the "Any" entry must be
        // missing, because the make is required.
        assertTrue("the picker lists " + JobsHost.visibleTexts(pickerRoot), JobsHost.waitFor(() -> JobsHost.findText(pickerRoot, make) != null
                && JobsHost.findText(pickerRoot, "Mercedes-Benz") != null && JobsHost.findText(pickerRoot, main.getString(R.string.any)) == null, 10));
        JobsHost.clickText(pickerRoot, make);
        // Clicking the make sets the picker's result; it is handed back with the same intent so
        // the form matches it to its request.
        shadowOf(main).receiveResult(picker, shadowOf(pickerPage).getResultCode(), shadowOf(pickerPage).getResultIntent());
        assertTrue("the form does not show the make", JobsHost.waitFor(() -> JobsHost.findText(JobsHost.currentPage(main).requireView(), make) != null, 10));
        // The model is a short select, filled after the make is shown on the form.
        choose(main, "Model*", model);
    }

    /** taps the form's select with the label, then the value in its short list */
    private static void choose(JijiActivity main, String label, String value) throws Exception {
        // The select may sit below the visible part of the list, so it is scrolled into view
        // first.
        assertTrue(JobsHost.waitFor(() -> MoneyJobs.scrollTo(JobsHost.currentPage(main).requireView(), label), 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), label);
        View[] list = new View[1];
        // The short list opens in its own window; it is found as the shown window that holds the
        // value's text.
        assertTrue("no " + label + " values offered", JobsHost.waitFor(() -> (list[0] = JobsHost.shownWindow(value)) != null, 20));
        JobsHost.clickText(list[0], value);
        // The form shows the chosen value once the list closes.
        assertTrue("the form does not show " + value, JobsHost.waitFor(() -> JobsHost.findText(JobsHost.currentPage(main).requireView(), value) != null, 10));
    }

    /** the Sell tab's form, its page's view */
    private static View sellTab(JijiActivity main) throws Exception {
        // Tapping the bar's Sell item opens the form; Category* shows once it has bound.
        JobsHost.tap(main.findViewById(R.id.llPostAd), "Sell");
        assertTrue("no form", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), "Category*") != null, 20));
        return JobsHost.currentPage(main).requireView();
    }

    /** Signed in (as SettingsTest does), the Sell tab's form with the category picked on its pages. */
    static JijiActivity sellForm(String top, String category) throws Exception {
        // Uses the same seeded account as SettingsTest.
        return sellForm(MoneyJobs.signedIn("ada@example.com", "secret1"), top, category);
    }

    static JijiActivity sellForm(JijiActivity main, String top, String category) throws Exception {
        // the Sell tab (its label sits beside the tab in the bar's layout)
        JobsHost.clickText(sellTab(main), "Category*");
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdCategoriesFragment
                && JobsHost.findText(JobsHost.currentPage(main).requireView(), top) != null, 20));
        // The top category first; its subcategories load on the same picker page.
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), top);
        assertTrue(JobsHost.waitFor(() -> JobsHost.findText(JobsHost.currentPage(main).requireView(), category) != null, 20));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), category);
        assertTrue("form not loaded", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdFragment
                && title(main) != null && JobsHost.findText(JobsHost.currentPage(main).requireView(), category) != null, 20));
        return main;
    }

    /** the sheet that says the ad is posted, shown over My ads: a person closes it with OK */
    static void closePostedSheet(JijiActivity main) throws Exception {
        View[] sheet = new View[1];
        // The sheet is found by its OK button together with the "post new ad" text, so another
        // window with an OK button does not match.
        assertTrue("no sheet says the ad is posted", JobsHost.waitFor(() -> (sheet[0] = JobsHost.shownWindow(root -> root.findViewById(R.id.bOk) != null
                && JobsHost.findText(root, main.getString(R.string.post_new_ad)) != null)) != null, 20));
        JobsHost.tap(sheet[0].findViewById(R.id.bOk), "OK");
    }

    /** the advert the form edits: the newest one in the store */
    static JsonObject draft() {
        // The highest key is the newest advert; Collections.max throws NoSuchElementException if
        // the store holds no adverts.
        return JobsHost.backend().store().adverts.get(Collections.max(JobsHost.backend().store().adverts.keySet()));
    }

    /** the add-photo tile, then the photos as the app's picker hands them back */
    static void pickPhotos(JijiActivity main, int count) throws Exception {
        // byId matches only a VISIBLE view, so a hidden add-photo tile fails the assert.
        View add = byId(JobsHost.currentPage(main).requireView(), R.id.vNewImage);
        assertNotNull("no add-photo tile", add);
        pickPhotos(main, add, count);
    }

    /** taps the view that opens the app's picker, then the photos as the picker hands them back */
    static void pickPhotos(JijiActivity main, View add, int count) throws Exception {
        JobsHost.tap(add, "the add-photo tile");
        assertTrue(JobsHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The files go in the app's cache dir as picked0.jpg, picked1.jpg and so on, and a
            // later call overwrites them.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".jpg");
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            // One red pixel at x = 10 * i keeps the photos unlike each other: for i = 0 it sits at
            // (0, 10), for i = 1 at (10, 10).
            img.setRGB(10 * i, 10, 0xff0000);
            ImageIO.write(img, "jpg", f);
            paths.add(f.getPath());
        }
        // The result mimics the picker's: RESULT_OK, with the file paths in the RESULT_IMAGES
        // string-list extra.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_IMAGES", paths));
    }

    static EditText title(JijiActivity main) {
        // getView() may be null while the page changes; returning null instead of throwing lets
        // sellForm's wait poll this.
        View page = JobsHost.currentPage(main).getView();
        return page == null ? null : editTextWithHint(page, "Title");
    }

    /** scrolls to the form's end and taps "Post ad" */
    static void postAd(JijiActivity main) throws Exception {
        RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.vList);
        // Up to 30 scrolls of half the list's height each, stopping early once "Post ad" is found
        // or the list cannot scroll further down.
        for (int i = 0; i < 30 && JobsHost.findText(list, "Post ad") == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            // The condition is true at once, so waitFor returns after its first check instead of
            // pausing between scrolls.
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, "Post ad");
    }

    static EditText editTextWithHint(View v, String hint) {
        // The hint is matched by prefix, so "Title" also matches a longer hint; the first match in
        // depth-first order wins.
        if (v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().startsWith(hint)) {
            return (EditText) v;
        }
        // Children are searched in order, and the search stops at the first EditText found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editTextWithHint(((ViewGroup) v).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View byId(View v, int id) {
        // Only the view's own visibility is checked: a hidden group's children are still searched,
        // and a matching child that is itself VISIBLE is returned.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
