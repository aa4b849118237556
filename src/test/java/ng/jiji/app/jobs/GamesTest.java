package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.games.GamesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GamesTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theGamesBannerListsTheBackendsGames() throws Exception {
        JijiActivity main = JobsHost.mainScreen();
        View root = main.getWindow().getDecorView();
        JobsHost.tapHomeBanner(main, "Games");
        boolean listed = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof GamesFragment
                && JobsHost.visibleTexts(root).contains("Sliding puzzle"), 20);
        assertTrue("the backend's games are not listed", listed);
        assertTrue("the built-in coin game has no title", JobsHost.visibleTexts(root).contains("Catch the coin"));
        RecyclerView list = JobsHost.currentPage(main).requireView().findViewById(R.id.rvList);
        for (int i = 0; i < 10 && JobsHost.findText(list, "Memory cards") == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        assertTrue("the second game is not listed", JobsHost.visibleTexts(list).contains("Memory cards"));
        assertTrue(JobsHost.visibleTexts(list).contains("Find the pairs."));
    }
}
