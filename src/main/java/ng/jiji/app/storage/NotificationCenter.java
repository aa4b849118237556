/*
 * Static helpers for push notifications: tracking job advert visits, checking user notification
 * settings per type, and reading and writing stored notifications. Each database helper opens a
 * new DBHelper and closes it before returning. createNotificationIfEnabledByUser ties these
 * together: it stores the notification, then checks the user's setting for its type. The job visit
 * counters are static fields, so they only live as long as the process.
 */
package ng.jiji.app.storage;

import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ng.jiji.app.JijiApp;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.app.config.NotificationSettings;
import ng.jiji.app.pages.settings.toggle_notifications.NotificationType;
import ng.jiji.app.storage.dbs.DBHelper;
import ng.jiji.bl_entities.notification.Notification;

@Deprecated
public class NotificationCenter {

    public static final int PAGE_SIZE = 24;

    public static final int PUSH_NOTIFICATION_SLOT_RENEW = 15;
    public static final int PUSH_NOTIFICATION_SLOT_REMARKETING = 119;
    public static final int PUSH_NOTIFICATION_SLOT_DYNAMIC_LIST = 128;
    public static final int PUSH_NOTIFICATION_SLOT_OPEN_LINK = 129;

    private static final String PREF_NOTIFY_CANDIDATE_TIME = "notify_candidate_time";

    /**
     * Epoch ms of the most recent job advert visit; 0 means none yet in this process.
     */
    private static long jobAdVisitTime = 0;
    private static int jobAdVisitCount = 0;

    public static void jobVisited() {

        long timeVisited = System.currentTimeMillis();

        //если разница во времени любых двух посещений вакансий меньше 12 часов -
        // - значит это точно та же сессия, два заданных пушера попадают в нее
        if (jobAdVisitTime != 0 && timeVisited <= jobAdVisitTime + 1000 * 60 * 60 * 12) {
            // The 12-hour window is measured from the latest visit, because each visit moves
            // jobAdVisitTime forward.
            jobAdVisitTime = timeVisited;
            jobAdVisitCount++;

            //два посещения вакансий в одну сессию - это хорошо - запуск на 24 часа 1 пушера
            if (jobAdVisitCount == 2) {
                PreferenceManager.getDefaultSharedPreferences(JijiApp.app()).edit()
                        .putLong(PREF_NOTIFY_CANDIDATE_TIME, timeVisited + 1000 * 60 * 60 * 24).apply();
            }

        } else {
            // The first visit, or any visit more than 43,200,000 ms after the previous one,
            // restarts the count at 1.
            jobAdVisitTime = timeVisited;
            jobAdVisitCount = 1;
        }
    }

    public static boolean isNotificationEnabled(Notification.Type type) {
        String key = notificationKeyByType(type);
        // Null and unmapped types have no setting and count as enabled.
        if (key == null) return true;
        NotificationSettings settings = new NotificationSettings();
        return settings.getPushNotificationEnabled(key);
    }

    /**
     * Several types share one settings slug; types not listed fall through the switch and return
     * null.
     */
    private static String notificationKeyByType(Notification.Type type) {
        if (type == null) return null;

        switch (type) {
            case CHAT:
                return NotificationType.MESSAGES.getSlug();
            case MY_ADS:
                return NotificationType.MY_ADS.getSlug();
            case JOB_CV:
                return NotificationType.JOBS.getSlug();
            case DAILY_MASS_PUSH:
                return NotificationType.DISCOUNTS.getSlug();
            case BOOST:
                return NotificationType.PREMIUM_SERVICES.getSlug();
            case DYNAMIC:
                return NotificationType.JOBS.getSlug();
            case NEW_AD_FOLLOWER:
                return NotificationType.MY_ADS.getSlug();
            case ADD_FREE_AD:
                return NotificationType.RECOMMENDATIONS.getSlug();
            case TOP:
                return NotificationType.PREMIUM_SERVICES.getSlug();
            case TOP_ENDED:
                return NotificationType.PREMIUM_SERVICES.getSlug();
            case RECOMMENDED_ADS:
                return NotificationType.RECOMMENDATIONS.getSlug();
            case INFORMATION:
                return NotificationType.RECOMMENDATIONS.getSlug();
        }

        return null;
    }

    // DB
    public static int addNotificationToDB(Notification n) {
        DBHelper db = new DBHelper();
        // The id returned by the insert is written to n.dbId as well as returned.
        n.dbId = db.addNotification(n.getType(), n);
        db.close();
        return n.dbId;
    }

    public static void updateNotification(Notification notification) {
        DBHelper db = new DBHelper();
        db.updateNotification(notification);
        db.close();
    }

    public static List<Notification> notifications() {
        DBHelper dbHelper = new DBHelper();
        ArrayList<Notification> notifications = dbHelper.getNotifications();
        dbHelper.close();
        return notifications;
    }

    public static void remove(int notificationId) {
        DBHelper dbHelper = new DBHelper();
        dbHelper.removeNotification(notificationId);
        dbHelper.close();
    }

    public static void deleteOld() {
        DBHelper dbHelper = new DBHelper();
        dbHelper.removeOld();
        dbHelper.close();
    }

    // creating notification from data
    public static Notification createNotificationIfEnabledByUser(
            Map<String, String> data, Notification.Type type) {

        // The notification is saved to the database even when the user has turned its type off.
        Notification n = new Notification(data, type);
        addNotificationToDB(n);

        // A disabled type returns null after tracking "push_disabled", so callers must handle
        // null. A failure in tracking does not change that result.
        if (!NotificationCenter.isNotificationEnabled(n.type)) {
            try {
                UserEvents.trackEvent("push_disabled");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        return n;
    }

}
