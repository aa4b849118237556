package ng.jiji.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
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
        click(root, "Samsung Galaxy A54 256 GB");
        JobsHost.waitFor(() -> current(main) instanceof AdvertFragment
                && JobsHost.visibleTexts(root).contains("Samsung Galaxy A54 256 GB"), 20);
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), current(main) instanceof AdvertFragment);
        assertTrue(texts.toString(), texts.contains("₦ 310,000"));
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    private static Fragment current(JijiActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** Clicks the view showing the text, or the nearest parent that takes clicks. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " is not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
