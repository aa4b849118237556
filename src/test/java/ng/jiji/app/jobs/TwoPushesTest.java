/*
 * Delivers pushes the way the platform would, by building JijiFirebaseMessagingService with a
 * MESSAGING_EVENT intent, and checks the notifications the app posts and the pages their taps
 * open. The first test posts two link pushes; the second sends action pushes and starts
 * JijiService from the intent the messaging service recorded. Notification text is read from the
 * inflated RemoteViews; the third test starts the main activity with a saved-search intent. opens
 * taps a notification, reads the activity intent it started and builds a fresh JijiActivity from
 * it to see which page shows.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import androidx.fragment.app.Fragment;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.fcm.JijiFirebaseMessagingService;
import ng.jiji.app.service.JijiService;
import ng.jiji.app.ui.advert.AdvertFragment;
import ng.jiji.app.ui.adverts.AdvertsFragment;
import ng.jiji.app.ui.chat.ChatFragment;
import ng.jiji.app.ui.faq.FaqFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNotificationManager;

/** Two pushes: tapping each notification opens its own link's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TwoPushesTest {

    @BeforeClass
    public static void backend() {
        JobsHost.backend();
    }

    @Test
    public void eachNotificationOpensItsOwnPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobsHost.mainScreen();
        push(app, "Your ad is popular", "https://backend.test/install_ad/101");
        push(app, "Questions?", "https://backend.test/faq");
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        // Both pushes must be posted as separate notifications; a count of 1 would mean the second
        // replaced the first.
        assertTrue("two notifications were not posted", JobsHost.waitFor(() -> manager.size() == 2, 10));

        List<Notification> shown = manager.getAllNotifications();
        // opens removes each started intent as it reads it, so the second call sees only the
        // intent from the second tap.
        assertTrue(opens(app, shown, "Your ad is popular") instanceof AdvertFragment);
        assertTrue(opens(app, shown, "Questions?") instanceof FaqFragment);
    }

    @Test
    public void tryTopAndCvsForYourAdsNotify() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MoneyJobs.signedIn("ada@example.com", "secret1");
        ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
        // "Try TOP": Ada's most viewed active advert
        action(app, "promo_top_ctr_ad");
        // Both texts are searched for in the rendered views of all posted notifications, not in
        // the notification extras.
        assertTrue("no Try TOP notification", JobsHost.waitFor(() -> shows(manager, "Toyota Camry 2012")
                && shows(manager, "The Best Performance with TOP! Try NOW!"), 20));
        // "CVs for your ads": Bayo's CV sent to her job advert
        action(app, "cv_to_my_ads");
        assertTrue("no CV notification", JobsHost.waitFor(() -> shows(manager, "Bayo Ade viewed your phone number"), 20));
        // tapping it opens the chat with Bayo about that job advert
        View chat = ((Fragment) opens(app, manager.getAllNotifications(), "Bayo Ade viewed your phone number")).requireView();
        assertTrue("not the chat with Bayo about the job: " + JobsHost.visibleTexts(chat), JobsHost.waitFor(() ->
                JobsHost.findText(chat, "Bayo Ade") != null && JobsHost.findText(chat, "Driver wanted in Ikeja") != null, 20));
    }

    @Test
    public void aSearchNotificationOpensItsResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobsHost.mainScreen();
        // the intent a saved search's notification starts when tapped
        Intent tap = new Intent("Notification_search", null, app, JijiActivity.class)
                .putExtra("search", "{\"data\":{\"slug\":\"cars\"}}")
                .putExtra("found", 4);
        // bindAppService is called before buildActivity, in the same order opens uses.
        JobsHost.bindAppService();
        JijiActivity main = Robolectric.buildActivity(JijiActivity.class, tap).setup().get();
        assertTrue("the search's results are not shown: " + JobsHost.currentPage(main), JobsHost.waitFor(() ->
                JobsHost.currentPage(main) instanceof AdvertsFragment
                        && JobsHost.visibleTexts(main.getWindow().getDecorView()).contains("Found 4 ads"), 20));
    }

    /** A push with an action: the messaging service hands it to the app's service, which the platform then starts. */
    private static void action(Application app, String action) throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(app, JijiFirebaseMessagingService.class)
                .putExtra("from", "sender-1")
                .putExtra("action", action);
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, handing the intent
        // to the service as a delivered push.
        Robolectric.buildService(JijiFirebaseMessagingService.class, push).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        // getNextStartedService removes each intent it returns, so a service started with another
        // action is dropped and polling goes on until the one for this action appears.
        assertTrue("the app's service was not started for " + action, JobsHost.waitFor(() ->
                (started[0] = shadowOf(app).getNextStartedService()) != null && action.equals(started[0].getAction()), 10));
        assertEquals(JijiService.class.getName(), started[0].getComponent().getClassName());
        // The service is built from the very intent recorded, so it receives the same action and
        // extras.
        Robolectric.buildService(JijiService.class, started[0]).create().startCommand(0, 1);
    }

    /** whether a posted notification's views read the text */
    private static boolean shows(ShadowNotificationManager manager, String text) {
        return manager.getAllNotifications().stream().anyMatch(n -> shows(n, text));
    }

    private static boolean shows(Notification n, String text) {
        // Both the collapsed and the expanded custom views are checked; either may be null when
        // the notification does not set it.
        for (RemoteViews views : new RemoteViews[]{n.contentView, n.bigContentView}) {
            // apply inflates the RemoteViews into real views with the application context and no
            // parent, so their texts can be read like any other view's.
            if (views != null && JobsHost.visibleTexts(views.apply(RuntimeEnvironment.getApplication(), null)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** As the platform delivers a push: the MESSAGING_EVENT intent started on the app's service. */
    private static void push(Application app, String title, String link) {
        // title and text carry the same string, and link decides which page a tap on the
        // notification opens.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(app, JijiFirebaseMessagingService.class)
                .putExtra("from", "sender-1")
                .putExtra("title", title)
                .putExtra("text", title)
                .putExtra("link", link);
        Robolectric.buildService(JijiFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /** Taps the notification with the title (or that shows it); the activity its intent starts shows a page. */
    private static Object opens(Application app, List<Notification> shown, String title) throws Exception {
        // Matches on the title extra or, for notifications with custom layouts, on rendered text;
        // orElseThrow fails the test when no notification matches.
        Notification n = shown.stream()
                .filter(x -> title.equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TITLE))) || shows(x, title))
                .findFirst().orElseThrow();
        // Sending the pending intent does not run the activity under Robolectric; the start is
        // recorded, so it is read back from the application's shadow and built by hand.
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JijiActivity.class.getName(), started.getComponent().getClassName());
        JobsHost.bindAppService();
        JijiActivity main = Robolectric.buildActivity(JijiActivity.class, started).setup().get();
        Object[] page = new Object[1];
        // The outcome of this wait is not asserted: whatever page is current when it ends is
        // returned, and each caller checks its type.
        JobsHost.waitFor(() -> (page[0] = JobsHost.currentPage(main)) instanceof AdvertFragment
                || page[0] instanceof FaqFragment || page[0] instanceof ChatFragment, 20);
        return page[0];
    }
}
