package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;


import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.ui.advert.AdvertFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** An advert opened from the home feed shows its page with the backend's title and price. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdvertTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void anAdvertOpenedFromTheFeedShowsItsTitleAndPrice() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20));
        JobsHost.clickText(root, "Samsung Galaxy A54 256 GB");
        JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AdvertFragment
                && JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20);
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), JobsHost.currentPage(main) instanceof AdvertFragment);
        assertTrue(texts.toString(), texts.contains("₦ 310,000"));
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }
}
