/*
 * Covers photo editing for an ad draft in two tests. The first picks one photo and waits for its
 * upload to appear in the draft's "images" array. It then opens the photo page and taps Edit.
 * Robolectric only records the crop activity's start, so the test builds CropImageActivity from
 * the captured intent, taps Done and hands the result back to the main activity. The new image id
 * must replace the old one, with the count staying at 1. The second test checks that a picker set
 * up to crop opens the system gallery without multi-select.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.image_picker.ImagePickerActivity;
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract;
import ng.jiji.app.ui.post_ad.photos.PostAdImagesFragment;
import ng.jiji.app.ui.premium.post_ad_services.PremiumPostAdServicesFragment;
import ng.jiji.app.windows.crop.CropImageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** A photo picked for an ad, cropped on its photo page: the cropped photo replaces it in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoCropTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aPickedPhotoIsCropped() throws Exception {
        // sellForm and draft come from PostAdTest; the draft's "images" array is polled as uploads
        // change it.
        JijiActivity main = sellForm("Phones & Tablets", "Mobile Phones");
        JsonObject ad = draft();
        pickPhotos(main, 1);
        assertTrue("photo not uploaded", JobsHost.waitFor(() -> ad.getAsJsonArray("images").size() == 1, 30));
        // The uploaded image's id is kept so the replacement can be detected by a different id.
        long before = ad.getAsJsonArray("images").get(0).getAsLong();
        // the photo strip shows one tile at a time: back to the first, the photo, once the strip holds it
        // and its upload no longer shows (the tile is bound again when it ends)
        View[] thumb = new View[1];
        assertTrue("no uploaded photo shown", JobsHost.waitFor(() -> {
            ((androidx.recyclerview.widget.RecyclerView) byId(JobsHost.currentPage(main).requireView(), R.id.rvPhotos)).scrollToPosition(0);
            View tile = byId(JobsHost.currentPage(main).requireView(), R.id.postThumbImage);
            // A tile counts only once flLoading is gone from it and cvPhoto is present; the
            // assignment inside the condition stores that cvPhoto view.
            return tile != null && byId(tile, R.id.flLoading) == null && (thumb[0] = byId(tile, R.id.cvPhoto)) != null;
        }, 20));
        JobsHost.tap(thumb[0], "the photo");
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof PostAdImagesFragment, 10));
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), "Edit");
        // The crop screen is launched for a result, so it shows up only in the shadow's record of
        // started activities and is not actually run.
        assertTrue("crop page not started", JobsHost.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 20));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop activity is built and set up from the exact intent the app sent, so it gets the
        // app's own extras.
        Activity cropPage = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The condition never holds, so this is just a pause of 2 while the crop page settles
        // before Done is tapped.
        JobsHost.waitFor(() -> false, 2);
        JobsHost.clickText(cropPage.getWindow().getDecorView(), "Done");
        assertEquals(Activity.RESULT_OK, shadowOf(cropPage).getResultCode());
        // Passes the crop's result code and data back to main against the original intent, as a
        // real return from the activity would.
        shadowOf(main).receiveResult(crop, shadowOf(cropPage).getResultCode(), shadowOf(cropPage).getResultIntent());
        assertTrue("cropped photo not uploaded", JobsHost.waitFor(() -> ad.getAsJsonArray("images").get(0).getAsLong() != before, 30));
        assertNotEquals(before, ad.getAsJsonArray("images").get(0).getAsLong());
        // The array size staying 1 shows the cropped photo replaced the old one instead of being
        // added beside it.
        assertEquals(1, ad.getAsJsonArray("images").size());
    }

    @Test
    public void aPickerOfSeveralPhotosThatCropsLetsTheGalleryPickOnlyOne() throws Exception {
        // Granted up front so the picker can list media when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Builds the launch intent through the picker's own contract, with 5 and true as its first
        // two inputs.
        Intent input = new ImagePickerActivityContract().createIntent(RuntimeEnvironment.getApplication(),
                new ImagePickerActivityContract.Input(5, true, null, null));
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, input).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rvList);
        // More than one child is needed so that index 1, the gallery tile, exists.
        assertTrue("no gallery tile", JobsHost.waitFor(() -> grid.getChildCount() > 1, 10));
        JobsHost.tap(byId(grid.getChildAt(1), R.id.vFrame), "the gallery tile");
        assertTrue("gallery not opened", JobsHost.waitFor(() -> shadowOf(picker).peekNextStartedActivityForResult() != null, 10));
        // getBooleanExtra defaults to false, so the check passes when the extra is either absent
        // or explicitly false.
        assertFalse(shadowOf(picker).getNextStartedActivityForResult().intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }
}
