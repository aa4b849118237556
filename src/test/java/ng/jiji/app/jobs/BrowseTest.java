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
        click(root, "Vehicles");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Cars"), 20));
        click(root, "Cars");
        assertTrue(JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Found 4 ads"), 20));
        List<String> texts = JobsHost.visibleTexts(root);
        assertTrue(texts.toString(), current(main) instanceof AdvertsFragment);
        assertTrue(texts.toString(), texts.contains("Toyota Corolla 2008"));
        assertTrue(texts.toString(), !texts.contains("Samsung Galaxy A54 256 GB"));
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
