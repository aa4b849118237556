/*
 * Shows a tray notification of recommended adverts. run first makes sure a batch is cached. If the
 * "pending_notification" preference holds no positive id, downloadImpl sends the recent contact
 * views to the recommendations API, stores the results in the database and saves the returned id
 * under that key. showNotification then removes the key, sets the next allowed download 24 hours
 * ahead and reloads the batch. It keeps up to six adverts that have images, saves a notification
 * record and posts it. handleUserSessionFinishing schedules the job to first run one day later.
 */
package ng.jiji.app.service.jobs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.storage.NotificationCenter;
import ng.jiji.app.storage.dbs.DBHelper;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.notification.Notification;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendationsNotificationJob extends BaseOfflineNotificationJob {

    public final static String TAG = "Notification_recommended";
    /**
     * Id sent with tracked events; the tray notification is also posted under this number.
     */
    public static final int UTM_CONTENT = 102;

    /**
     * Holds the database id of a saved recommendation batch; a positive value means a batch is
     * waiting to be shown.
     */
    private final static String PREF_CACHE_KEY = "pending_notification";
    /**
     * Epoch-millisecond time before which downloadImpl refuses to fetch again.
     */
    private static final String PREF_SCHEDULE_TIME = "recommendations_timeout";
    /**
     * If the API returns fewer results than this, they are discarded instead of saved.
     */
    private static final int MINIMUM_RECOMMENDED_ADS = 7;

    public static final String JOB_NAME = "ng.jiji.app.RECOMMENDATIONS_ALARM";

    public static void trackEvent(String action) {
        UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), action);
    }

    public RecommendationsNotificationJob(Context context) {
        super(context);
    }

    @Override
    public void run() {
        // A cached batch skips the download; otherwise a download that is not OK ends the run
        // without a notification.
        if (!hasPrecachedRecommendation(appContext)
                && download() != DownloadStatus.OK) {
            return;
        }

        // Only NOTIFIED is tracked, so disabled or failed attempts send no event.
        switch (showNotification()) {
            case NOTIFIED:
                trackEvent("push_notify");
                break;

            default:
                break;
        }
    }

    /**
     *  2. Try to extract contacts
     *  3. Request from API
     *  4. Save
     */
    private DownloadStatus download() {
        DownloadStatus status = downloadImpl();
        switch (status) {
            case OK:
                break;
            case NO_INPUT_PARAMS:
                break;
            case NO_INTERNET_CONNECTION:
                break;
            case NOT_ENOUGH_RESULTS:
                break;
            case TOO_OFTEN_TIMEOUT:
                break;
        }
        return status;
    }

    /**
     * Builds the request parameters. exclude is the list of contact views, region_id is added only
     * for a positive stored region, and date_since is a cutoff in milliseconds. Returns the
     * results array only for an HTTP 200 reply that contains it, otherwise null, which
     * downloadImpl reports as NO_INTERNET_CONNECTION.
     */
    @Nullable
    private JSONArray downloadRecommendations(JSONArray exclude) {
        JSONObject params = new JSONObject();
        try {
            params.put("exclude", exclude);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
            // The -1 default keeps region_id out of the request when no region is stored.
            int regionId = sp.getInt("region_id", -1);
            if (regionId > 0) {
                params.put("region_id", regionId);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {
            // The cutoff is the current time minus 172,800,000 ms, which is two days.
            long time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);
            params.put("date_since", time);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        JSONResponse response = JijiApp.app().api.getRecommendedAds(params);
        if (response.statusCode == 200 && response.data != null && response.data.has("results")) {
            try {
                return response.data.getJSONArray("results");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Only a positive stored id counts; the -1 default and 0 both mean no batch.
     */
    private boolean hasPrecachedRecommendation(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int key = sp.getInt(PREF_CACHE_KEY, -1);

        return key > 0;
    }

    private NotifyStatus showNotification() {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
            int key = sp.getInt(PREF_CACHE_KEY, -1);
            if (key <= 0) {
                return NotifyStatus.NO_NOTIFICATION;
            }

            // remove cache key and save next rendez-vous time individually
            sp.edit().remove(PREF_CACHE_KEY).
                    putLong(PREF_SCHEDULE_TIME, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)).
                    apply();

            // The key is already removed and the 24-hour wait is already set, so if anything fails
            // from here on, this batch is not retried.
            DBHelper db = new DBHelper();
            JSONArray recommendations = db.getRecommended(key);
            db.close();

            if (recommendations == null || recommendations.length() <= 0) {
                return NotifyStatus.NO_NOTIFICATION;
            }

            List<AdItem> recommendedAds = new ArrayList<>();

            // Parsing fills recommendedAds; then only adverts with an image URL are kept, at most
            // six. A batch of 10 with 8 images yields 6 items, while the total passed on below
            // stays 10.
            Parsers.forAdList().parseList(recommendations, recommendedAds);

            List<AdItem> adItems = Stream.of(recommendedAds)
                    .filter(AdItem::hasImgUrl).limit(6).toList();

            JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(adItems);

            if(adItems.size() == 0){
                return NotifyStatus.NO_NOTIFICATION;
            }

            // The full array length is passed as totalCount, not the number of filtered items.
            return notifyActivityOrSystemWithRecommended(key, recommendations.length(), adItems);

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return NotifyStatus.NO_NOTIFICATION;
    }

    /**
     * Builds the notification that opens the main activity with the batch id in the "key" extra
     * and saves it in the database. It posts the notification only when the notification centre
     * has that type enabled. Returns ERROR when the helper gives no notification or anything
     * throws.
     */
    private NotifyStatus notifyActivityOrSystemWithRecommended(int key, int totalCount, List<AdItem> adItems) {
        try {
            // allocate intent for opening with a posted recommendation
            Intent intent = new Intent(appContext, JijiActivity.class);
            intent.putExtra("key", key);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
            // brings an existing instance of the activity to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationCompat.Builder notificationCompat = NotificationChannels.createNotificationBuilder(
                    appContext,
                    NotificationChannels.Channel.DEFAULT
            ).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                    .setAutoCancel(true);

            // Sound, vibration and light defaults are applied only during day time; otherwise the
            // notification arrives without them.
            if (DateUtils.isDayTime()) {
                notificationCompat.setDefaults(NotificationCompat.DEFAULT_ALL);
            }

            intent.setAction("Notification_recommended");
            // From API S the mutability flag must be set explicitly; FLAG_ONE_SHOT lets the
            // PendingIntent be sent only once. Request code 60 keeps it apart from PendingIntents
            // that use other codes.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT :
                    PendingIntent.FLAG_ONE_SHOT;

            PendingIntent contentIntent = PendingIntent.getActivity(
                    appContext, 60, intent, flags);

            notificationCompat.setContentIntent(contentIntent);

            Notification notification =
                    NotificationUtils.createRecommendedNotificationCustom(appContext, notificationCompat,
                            adItems, totalCount, key);

            if (notification != null) {
                DBHelper db = new DBHelper();
                // The record is saved before the enabled check, so it is stored even when the type
                // is disabled and DISABLED is returned.
                db.addNotification(notification.getType(), notification);
                db.close();

                if (NotificationCenter.isNotificationEnabled(notification.type)) {

                    android.app.Notification notify = notificationCompat.build();

                    final NotificationManager notificationManager = getNotificationManager(appContext);
                    // The id is UTM_CONTENT, so a new recommendation replaces the previous one in
                    // the tray.
                    notificationManager.notify(UTM_CONTENT, notify);
                    return NotifyStatus.NOTIFIED;
                } else {
                    return NotifyStatus.DISABLED;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return NotifyStatus.ERROR;
    }

    /**
     * Returns TOO_OFTEN_TIMEOUT while the wait set by showNotification is still running. Returns
     * NO_INPUT_PARAMS when there are no contact views, when saving gives no positive id, or when
     * anything throws. Returns NO_INTERNET_CONNECTION when the request gives no results and
     * NOT_ENOUGH_RESULTS for fewer than 7 adverts. Otherwise it saves the batch id and returns OK.
     */
    private DownloadStatus downloadImpl() {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
            long currentTime = System.currentTimeMillis();
            // With no stored time the default is now, which is not in the future, so the first
            // download is allowed.
            long planTime = sp.getLong(PREF_SCHEDULE_TIME, currentTime);
            if (planTime > currentTime) {
                return DownloadStatus.TOO_OFTEN_TIMEOUT;
            }

            JSONArray latestContacts = null;

            try {
                DBHelper db = new DBHelper();
                latestContacts = db.getLatestContactViews();
                db.close();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            if (latestContacts == null || latestContacts.length() == 0) {
                return DownloadStatus.NO_INPUT_PARAMS;
            }

            JSONArray array = downloadRecommendations(latestContacts);

            if (array == null) {
                return DownloadStatus.NO_INTERNET_CONNECTION;
            }

            // For example, 6 results are dropped and 7 are saved.
            if (array.length() < MINIMUM_RECOMMENDED_ADS) {
                return DownloadStatus.NOT_ENOUGH_RESULTS;
            }

            DBHelper db = new DBHelper();
            int key = db.saveRecommended(array);
            db.close();

            if (key <= 0) {
                return DownloadStatus.NO_INPUT_PARAMS;
            }

            try {
                // If storing the key fails, OK is still returned, but hasPrecachedRecommendation
                // then finds no batch and showNotification returns NO_NOTIFICATION.
                sp.edit().putInt(PREF_CACHE_KEY, key).apply();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

            return DownloadStatus.OK;

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return DownloadStatus.NO_INPUT_PARAMS;
    }

    /**
     * Schedules the job under a fixed name to first run 24 hours from now; the last argument is
     * two hours in milliseconds, 7200000.
     */
    public static void handleUserSessionFinishing() {
        long toFirstCheck = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24);
        JijiApp.app().scheduler.scheduleJob(
                JOB_NAME, Data.EMPTY,
                toFirstCheck,
                TimeUnit.HOURS.toMillis(2)
        );
    }
}
