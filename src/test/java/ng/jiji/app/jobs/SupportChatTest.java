/*
 * Follows the profile page's support button to the support chat as a signed-in user. The support
 * text is tapped to reveal the chat button, the chat text is tapped, and the activity started is
 * read from Robolectric's shadows. The test checks the started class name, builds that activity
 * from the same intent, and after a short pause checks that it still has a window and is not
 * finishing.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The profile page's support button opens the support chat's conversation screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SupportChatTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void supportChatOpensTheConversationScreen() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        JobsHost.clickText(main.findViewById(R.id.llProfile), main.getString(R.string.tab_profile));
        assertTrue(JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment, 10));
        // Looked up now and awaited below: tapping support is expected to make this view shown.
        View chat = main.findViewById(R.id.fabChat);
        assertTrue("no support button", JobsHost.waitFor(() -> main.findViewById(R.id.vSupportButton).isShown(), 10));
        View support = main.findViewById(R.id.vSupportButton);
        JobsHost.clickText(support, main.getString(R.string.label_support));
        assertTrue("no chat button", JobsHost.waitFor(chat::isShown, 5));
        // The chat text is searched for inside the support view, not the whole window.
        JobsHost.clickText(support, main.getString(R.string.chat));
        Intent[] started = new Intent[1];
        // next removes the intent it returns, so it is kept in a one-slot array rather than
        // fetched twice.
        assertTrue("no chat screen started", JobsHost.waitFor(() -> (started[0] = next(main)) != null, 15));
        assertEquals("io.intercom.android.sdk.m5.IntercomRootActivity", started[0].getComponent().getClassName());
        // The cast is unchecked because the class is loaded from the intent's component name,
        // which is only a string.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, started[0]).setup().get();
        // A condition that is never true makes waitFor run out its full limit of 3, giving the new
        // screen time to close itself before isFinishing is checked.
        JobsHost.waitFor(() -> false, 3);
        assertNotNull(screen.getWindow().getDecorView());
        assertTrue("chat screen closed", !screen.isFinishing());
    }

    /**
     * The activity's own started intents are checked first, then the application's, since the
     * start may go through either context; returns null when both are empty.
     */
    private static Intent next(Activity main) {
        Intent i = shadowOf(main).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
