/*
 * Two Robolectric tests open the region picker from the home screen's region button, with the
 * shared test backend seeded once per class. The first test checks that the picker lists the
 * backend's regions and that choosing a region lists its areas. The second test checks that Back
 * from the areas returns to the region list while staying inside the picker page.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.region.RegionFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The region button on the home screen lists the backend's regions, and a region opens its areas. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeRegionPickerTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void homeRegionPickerListsTheRegionsAndTheirAreas() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        // The region view may be missing or hidden until home has finished loading, so the test
        // polls for both conditions before tapping it.
        assertTrue("home shows no region button", JobsHost.waitFor(() -> root.findViewById(R.id.cvRegion) != null
                && root.findViewById(R.id.cvRegion).isShown(), 20));
        // The button is found by id and tapped, because it is not looked up by a label.
        JobsHost.tap(root.findViewById(R.id.cvRegion), "the region button");
        assertTrue("the picker lists no regions: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof RegionFragment
                        && JobsHost.visibleTexts(root).contains("Lagos") && JobsHost.visibleTexts(root).contains("Abuja"), 20));
        // Choosing a region opens its areas in the same picker page, which the assertion checks
        // through the area names.
        JobsHost.clickText(root, "Lagos");
        assertTrue("Lagos shows no areas: " + JobsHost.visibleTexts(root), JobsHost.waitFor(() ->
                JobsHost.visibleTexts(root).contains("Ikeja") && JobsHost.visibleTexts(root).contains("Lekki"), 20));
    }

    @Test
    public void backFromARegionsAreasGoesBackToTheRegions() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> root.findViewById(R.id.cvRegion) != null && root.findViewById(R.id.cvRegion).isShown(), 20));
        JobsHost.tap(root.findViewById(R.id.cvRegion), "the region button");
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof RegionFragment && JobsHost.visibleTexts(root).contains("Lagos"), 20));
        JobsHost.clickText(root, "Lagos");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Ikeja"), 20));
        // Back is pressed while the areas are shown.
        main.onBackPressed();
        // To pass, the picker must still be the current page and a region other than the one
        // chosen must be visible, which only the region level shows.
        assertTrue("back left the picker: " + JobsHost.currentPage(main), JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof RegionFragment
                && JobsHost.visibleTexts(root).contains("Abuja"), 10));
    }
}
