/*
 * Signs in, opens the profile through the router, and taps the FAQ row. The FAQ page must list a
 * section heading and two questions, and tapping one question must open a web page that still
 * shows that question. Nothing here writes to the backend store, so no reset is done.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;


import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.faq.FaqFragment;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.app.ui.web.WebFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FaqTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theFaqOfTheProfileListsTheQuestionsAndOpensAnAnswer() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");

        // The profile is opened directly by page request rather than through the bottom tab.
        main.getRouter().open(ProfileFragment.Companion.makePageRequest());
        View root = main.getWindow().getDecorView();
        String faq = main.getString(R.string.faq);
        assertTrue("the profile shows no FAQ row", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment
                && JobsHost.findText(root, faq) != null, 20));
        JobsHost.clickText(root, faq);
        // Waiting for a question and not just the page type keeps the assertions below from
        // reading a list that is not yet filled.
        boolean listed = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof FaqFragment
                && JobsHost.visibleTexts(root).contains("How do I stay safe when buying?"), 20);
        assertTrue("the questions are not listed", listed);
        assertTrue(JobsHost.visibleTexts(root).contains("Buying"));
        assertTrue(JobsHost.visibleTexts(root).contains("How do I post an ad?"));

        JobsHost.clickText(root, "How do I post an ad?");
        // Requiring the question text on the web page keeps an unrelated web page from passing.
        boolean answered = JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof WebFragment
                && JobsHost.visibleTexts(root).contains("How do I post an ad?"), 20);
        assertTrue("the answer did not open", answered);
    }
}
