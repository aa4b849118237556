/*
 * Opens the photos page through the router with a JSON list of one photo. It checks that the pager
 * holds two pages, the photo followed by the add-photo page. Swiping to the last page must show
 * the camera action.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.post_ad.photos.PostAdImagesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Post an ad: the photos page pages through the ad's photos and ends with the add-photo page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostAdPhotosTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void thePhotosPageShowsThePhotoAndTheAddPhotoPage() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        // what the post-ad form opens when its photo is tapped (PostAdFragment: ShowPostAdPhotosFragment)
        String photos = "[{\"id\": 7, \"url\": \"" + JobsHost.backend().baseUrl() + "/static/img/7.png\", \"isMain\": true}]";
        // Opened straight through the router instead of from the form; the JSON string is passed
        // as the page's photo list.
        main.getRouter().open(PostAdImagesFragment.Companion.makePageRequest(photos, 0, 0L, 14));
        assertTrue("the photos page did not open: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof PostAdImagesFragment && JobsHost.currentPage(main).getView() != null, 20));
        View page = JobsHost.currentPage(main).requireView();
        ViewPager2 pager = page.findViewById(R.id.vpPhotos);
        // Two items are expected: the single photo plus the trailing add-photo page.
        assertTrue("no pages", JobsHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2, 10));
        // the user swipes to the last page
        pager.setCurrentItem(1, false);
        // The camera label comes from resources, so it matches the text the add-photo page
        // actually shows.
        String camera = main.getString(R.string.camera);
        assertTrue("the add-photo page shows " + JobsHost.visibleTexts(page),
                JobsHost.waitFor(() -> JobsHost.findText(page, camera) != null, 10));
        assertEquals(1, pager.getCurrentItem());
    }
}
