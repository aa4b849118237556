/*
 * Checks the way from settings through about to the terms page. The test opens settings from a
 * signed-in main activity and scrolls the list until the about row shows. Tapping the terms row
 * must then open a web page whose WebView loaded the terms url from the backend's config. Waiting,
 * finding and tapping all go through JobsHost helpers.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.settings.SettingsFragment;
import ng.jiji.app.ui.settings.about.AboutFragment;
import ng.jiji.app.ui.web.WebFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AboutTermsTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void aboutsTermsRowOpensTheTermsPageOfTheConfig() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        main.getRouter().open(SettingsFragment.Companion.makePageRequest(false, false));
        View root = main.getWindow().getDecorView();
        String about = main.getString(R.string.about_jiji);
        // 20 is waitFor's limit. The list must be current and show more than one row before it is
        // searched.
        assertTrue("settings list not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof SettingsFragment
                && ((RecyclerView) root.findViewById(R.id.rvList)).getChildCount() > 1, 20));
        RecyclerView list = root.findViewById(R.id.rvList);
        // At most 20 scrolls, ending early once the row is found or the list can't scroll further.
        for (int i = 0; i < 20 && JobsHost.findText(list, about) == null && list.canScrollVertically(1); i++) {
            // Half the list's height per step means successive positions overlap, so no row
            // shorter than that is skipped.
            list.scrollBy(0, list.getHeight() / 2);
            JobsHost.waitFor(() -> true, 1);
        }
        JobsHost.clickText(list, about);
        assertTrue("about page not opened", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof AboutFragment, 10));

        String terms = main.getString(R.string.terms_and_conditions);
        JobsHost.clickText(JobsHost.currentPage(main).requireView(), terms);
        // The page must be a web page and also show the terms text, not merely be the current
        // fragment.
        boolean opened = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof WebFragment
                && JobsHost.visibleTexts(root).contains(terms), 10);
        assertTrue("the terms page did not open", opened);
        // The expected url is read from the same config the backend stub serves to the app.
        String url = JobsHost.backend().store().config.getAsJsonObject("values").get("site_url_terms").getAsString();
        // The WebView is found by walking the page's views rather than by id. ShadowWebView
        // records the last url given to loadUrl.
        ShadowWebView web = shadowOf((android.webkit.WebView) findWebView(JobsHost.currentPage(main).requireView()));
        assertEquals(url, web.getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView met, or null when there is none.
     */
    private static View findWebView(View view) {
        if (view instanceof android.webkit.WebView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
