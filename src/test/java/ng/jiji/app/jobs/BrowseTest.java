package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;


import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.ui.adverts.AdvertsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Browsing: a category picked on the home screen lists that category's adverts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrowseTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void aCategoryFromTheHomeScreenListsItsAdverts() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Vehicles"), 20));
        JobsHost.clickText(root, "Vehicles");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Cars"), 20));
        JobsHost.clickText(root, "Cars");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 4 ads"), 20));
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), JobsHost.currentPage(main) instanceof AdvertsFragment);
        assertTrue(texts.toString(), texts.contains("Toyota Corolla 2008"));
        assertTrue(texts.toString(), !texts.contains("Samsung Galaxy A54 256 GB"));
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }
}
