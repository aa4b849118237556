/*
 * Drives the app under Robolectric through its notification flows. A push intent handed to the
 * messaging service must post a system notification. A notice banner on the messages tab must
 * record its close in the backend store and hide. A notice whose action link points at the
 * backend's login must lead to the profile inside the app, not to a browser. The profile's
 * notifications page must list a backend entry. The backend starts once before the class, each UI
 * test resets its store first, and checks poll with JobsHost.waitFor because the app's work
 * finishes asynchronously.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;

import java.util.List;
import java.util.stream.Collectors;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.fcm.JijiFirebaseMessagingService;
import ng.jiji.app.ui.profile.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Notifications: a push message handed to the app's messaging service shows an Android notification;
 * the profile's Notifications page lists the backend's notifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationsTest {

    /**
     * Runs once before any test, so the app finds the backend from its first request; the returned
     * handle is not kept.
     */
    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void pushMessagePostsANotification() throws Exception {
        // The application is the context the service is built against, and its NotificationManager
        // is what the assertions read.
        Application app = RuntimeEnvironment.getApplication();
        // As the platform delivers a push: the MESSAGING_EVENT intent started on the app's service.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(app, JijiFirebaseMessagingService.class)
                .putExtra("from", "sender-1")
                .putExtra("title", "Your ad is popular")
                .putExtra("text", "Toyota Camry 2012 was viewed 41 times.")
                .putExtra("link", "https://backend.test/?utm_content=1");
        // Creating the service and calling startCommand with flags 0 and start id 1 hands it the
        // intent the way the system would. Any notification may come later, so the check below
        // polls.
        Robolectric.buildService(JijiFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // The shadow records every notification posted through the manager, so the test can read
        // them back.
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        // Passes once at least one notification exists; the title check below picks out the
        // expected one among any others.
        assertTrue("no notification was posted", JobsHost.waitFor(() -> manager.size() > 0, 10));
        // Titles come from the EXTRA_TITLE extra; String.valueOf turns a missing title into the
        // text "null" instead of throwing.
        List<String> titles = manager.getAllNotifications().stream()
                .map(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                .collect(Collectors.toList());
        // The collected titles serve as the failure message, so a mismatch shows what was actually
        // posted.
        assertTrue(titles.toString(), titles.contains("Your ad is popular"));
    }

    @Test
    public void aNoticeShowsAndLeavesOnceClosed() throws Exception {
        // The reset restores the seeded notices and notice_interactions, so the result does not
        // depend on which tests ran before.
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        // The banner belongs to the messages tab, so that tab is opened from the bottom bar first.
        JobsHost.clickText(main.findViewById(R.id.vBottomTabBar), main.getString(R.string.messages));
        View notice = main.findViewById(R.id.vTopNoticeBanner);
        // The view is looked up once, but its visibility and safety text are polled because the
        // notice arrives after the tab opens.
        assertTrue("the notice does not show", JobsHost.waitFor(() -> notice.isShown()
                && JobsHost.findText(notice, "Meet sellers in a public place and check the item before you pay.") != null, 20));
        assertTrue("the notice's button does not show: " + JobsHost.visibleTexts(notice),
                JobsHost.waitFor(() -> JobsHost.findText(notice, "Safety tips") != null, 10));
        // Tapping close has two expected effects: an interaction stored by the backend and a
        // hidden banner.
        JobsHost.tap(notice.findViewById(R.id.ivTopClose), "the notice's close");
        // Passes when the stored notice_interactions array holds a close entry for banner 1. The
        // match is made on serialized JSON text, so it depends on banner_id coming before type.
        assertTrue("the close is not stored", JobsHost.waitFor(() -> {
            JsonArray done = JobsHost.backend().store().content.getAsJsonArray("notice_interactions");
            return done != null && done.toString().contains("\"banner_id\":1,\"type\":\"close\"");
        }, 10));
        // Checked only after the close is stored, so the banner has had its chance to go.
        assertFalse("the notice stays", notice.isShown());
    }

    @Test
    public void aNoticesTaskLinkOpensTheProfileNotTheBrowser() throws Exception {
        JobsHost.backend().reset();
        // The first seeded notice gets an action link to the backend's login path before the app
        // signs in, so the banner that shows carries that link.
        JobsHost.backend().store().content.getAsJsonArray("notices").get(0).getAsJsonObject()
                .addProperty("action_link", "https://backend.test/login");
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        JobsHost.clickText(main.findViewById(R.id.vBottomTabBar), main.getString(R.string.messages));
        View notice = main.findViewById(R.id.vTopNoticeBanner);
        assertTrue("the notice does not show", JobsHost.waitFor(() -> notice.isShown()
                && JobsHost.findText(notice, "Meet sellers in a public place and check the item before you pay.") != null, 20));
        // Tapping the notice's text follows its action link.
        JobsHost.clickText(notice, "Meet sellers in a public place and check the item before you pay.");
        // The login link has to be handled inside the app and end on ProfileFragment.
        assertTrue("the profile is not shown", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ProfileFragment, 20));
        String browser = main.getString(R.string.link_cannot_be_opened);
        // A toast with the cannot-open message would mean the link was also passed on. Here the
        // test passes when waitFor runs out its limit and returns false.
        assertFalse("the link also went to the browser", JobsHost.waitFor(() -> ShadowToast.showedToast(browser), 3));
    }

    @Test
    public void theProfileListsTheBackendsNotifications() throws Exception {
        JobsHost.backend().reset();
        JijiActivity main = MoneyJobs.signedIn("ada@example.com", "secret1");
        // Opens the profile row labelled with the notifications string.
        MoneyJobs.openProfileRow(main, main.getString(R.string.notifications));
        View root = main.getWindow().getDecorView();
        // Searches the whole decor view rather than a single page view.
        boolean listed = JobsHost.waitFor(() -> JobsHost.visibleTexts(root).contains("Chika Eze left feedback about you."), 20);
        // The current page and the visible texts go into the message, to show where the app ended
        // up.
        assertTrue("the notification is not listed: " + JobsHost.currentPage(main) + " " + JobsHost.visibleTexts(root), listed);
    }
}
