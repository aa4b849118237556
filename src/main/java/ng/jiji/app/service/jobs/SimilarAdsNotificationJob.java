/*
 * Suggests ads similar to those viewed in a session when the user viewed at least two ads without
 * opening any contacts. handleUserSessionFinishing collects the viewed ad IDs and schedules the
 * job thirty minutes later, passing them as a comma-joined string. The constructor turns the ID
 * array into the request body {"adverts": [...]}. run downloads recommendations into the
 * similarAds field and needs at least five; showNotification reads that field, so the download
 * must run first on the same instance. A posted notification starts a one-day pause, which is
 * checked both before scheduling and before downloading.
 */
package ng.jiji.app.service.jobs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import com.annimon.stream.Stream;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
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
import ng.jiji.utils.texts.Strings;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimilarAdsNotificationJob extends BaseOfflineNotificationJob {

    public static final String JOB_NAME = "ng.jiji.app.SIMILARS_ALARM";

    public static final String TAG = "Notification_similar";

    /**
     * Analytics content code and notification id, so a new similar-ads notification replaces one
     * still on screen.
     */
    public static final int UTM_CONTENT = 105;

    public static final class Extras {
        public static final String ADS_STRING = "advert_ids";
    }

    /**
     * Fewer results than this give NOT_ENOUGH_RESULTS, and no notification is shown.
     */
    private static final int MINIMUM_SIMILAR_ADS_REQUIRED = 5;

    /**
     * Default-preferences key holding the millisecond time before which no new job is scheduled
     * and no download runs.
     */
    private static final String PREF_SCHEDULE_TIME = "similar_ads_timeout";

    /**
     * Delay between the end of the session and the job's run.
     */
    private static final long SCHEDULE_TIMEOUT = TimeUnit.MINUTES.toMillis(30);
    /**
     * Length of the pause written after each posted notification.
     */
    private static final long NOTIFY_TIME_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);


    /**
     * Request body built by the constructor; it stays null if building it throws, including when
     * the ID array is null, and downloadImpl then reports NO_INPUT_PARAMS.
     */
    private JSONObject requestData;
    /**
     * Results set by downloadImpl and read by showNotification on the same instance.
     */
    private JSONArray similarAds;

    /**
     * Returns null, meaning no notification, when fewer than two ads were viewed or contacts were
     * opened; otherwise returns each viewed ID converted with intValue.
     */
    private static int[] adViewsInSessionWOutSC() {
        // если просмотрено меньше двух объявлений, похожие не предлагаем
        if (JijiApp.app().getGlobalViewsTracker().getViewedAdvertsCount() < 2) {
            return null;
        }
        // если уже открывали контакты, уведомление не нужно
        if (JijiApp.app().getGlobalViewsTracker().isViewedContacts()) {
            return null;
        }
        Collection<Long> viewedAdverts = JijiApp.app().getGlobalViewsTracker().getViewedAdverts();
        int[] viewedAdvertIds = new int[viewedAdverts.size()];
        int i = 0;
        for (Long v: viewedAdverts) {
            viewedAdvertIds[i] = v.intValue();
            ++i;
        }
        return viewedAdvertIds;
    }

    /**
     * A missing preference defaults to the current time and so does not count as too often.
     * Example: a notification posted at 10:00 stores 10:00 the next day, so a call at 18:00 the
     * same day finds the stored time ahead of now and returns true.
     */
    private static boolean isNotifiedTooOften(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean notTooOften = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            long when = sp.getLong(PREF_SCHEDULE_TIME, currentTimeMillis);
            if (when <= currentTimeMillis) {
                notTooOften = true;
            }
        }
        catch (Exception e) {
        }
        return !notTooOften;
    }

    public static void trackEvent(String action) {
        UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), action);
    }

    public SimilarAdsNotificationJob(Context appContext, int[] recentlyViewedAdIds) {
        super(appContext);
        try {
            JSONArray adverts = new JSONArray();
            for (int adId: recentlyViewedAdIds) {
                adverts.put(adId);
            }
            requestData = new JSONObject()
                    .put("adverts", adverts);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only OK leads to a notification; every other status ends the job without rescheduling.
     */
    @Override
    public void run() {
        BaseOfflineNotificationJob.DownloadStatus statistics = download();
        switch (statistics) {
            case OK:
                showNotificationIfAvailable();
                break;

            default: break;
        }
    }

    private DownloadStatus download() {
        BaseOfflineNotificationJob.DownloadStatus status = downloadImpl();
        switch (status) {
            default: break;
        }
        return status;
    }

    /**
     * Checks the pause again, so a notification posted after this job was scheduled still blocks
     * it. After that, a non-empty ID list is required.
     */
    private BaseOfflineNotificationJob.DownloadStatus downloadImpl() {
        try {
            if (isNotifiedTooOften(appContext)) {
                return BaseOfflineNotificationJob.DownloadStatus.TOO_OFTEN_TIMEOUT;
            }
            if (requestData == null || requestData.isNull("adverts") ||
                    requestData.optJSONArray("adverts").length() == 0) {
                return BaseOfflineNotificationJob.DownloadStatus.NO_INPUT_PARAMS;
            }
            similarAds = downloadSimilars();
            if (similarAds == null) {
                return DownloadStatus.NO_INTERNET_CONNECTION;
            }
            // Example: four results give NOT_ENOUGH_RESULTS, and five or more give OK.
            if (similarAds.length() < MINIMUM_SIMILAR_ADS_REQUIRED) {
                return DownloadStatus.NOT_ENOUGH_RESULTS;
            }
            return BaseOfflineNotificationJob.DownloadStatus.OK;
        }
        catch (Exception e) {
            e.printStackTrace();
            return BaseOfflineNotificationJob.DownloadStatus.NO_INPUT_PARAMS;
        }
    }

    private NotifyStatus showNotificationIfAvailable() {
        BaseOfflineNotificationJob.NotifyStatus status = showNotification();
        switch (status) {
            case NOTIFIED:
                UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), "push_notify");
                break;

            default: break;
        }
        return status;
    }

    private NotifyStatus showNotification() {
        try {
            if (similarAds != null && similarAds.length() > 0) {
                List<AdItem> adList = new ArrayList<>();
                Parsers.forAdList().parseList(similarAds, adList);
                // Up to six ads with images are displayed, but the count passed on is the full
                // number of downloaded results, with or without images.
                List<AdItem> filtered = Stream.of(adList).filter(AdItem::hasImgUrl).limit(6).toList();
                // Premium badge data is added to the kept ads before the notification is built
                // from them.
                JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(filtered);
                if (filtered.size() == 0) {
                    return NotifyStatus.NO_NOTIFICATION;
                }
                return notifyActivityOrSystemWithAds(similarAds.length(), filtered);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return NotifyStatus.NO_NOTIFICATION;
    }

    private NotifyStatus notifyActivityOrSystemWithAds(int count, List<AdItem> ads) {
        try {
            // A tap opens JijiActivity with the result count under "count" and TAG as the action;
            // request code 67 differs from the search job's 60.
            Intent intent = new Intent(appContext, JijiActivity.class);
            intent.putExtra("count", count);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationCompat.Builder builder = NotificationChannels
                    .createNotificationBuilder(appContext, NotificationChannels.Channel.DEFAULT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                    .setAutoCancel(true);
            intent.setAction(TAG);

            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            }
            else {
                flags = PendingIntent.FLAG_ONE_SHOT;
            }

            // в pending создаём вызвавший
            PendingIntent pendingIntent = android.app.PendingIntent
                    .getActivity(appContext, 67, intent, flags);

            builder.setContentIntent(pendingIntent);

            // создаём уведомление
            Notification notification = NotificationUtils.createSimilarsNotificationCustom(appContext,
                    builder, ads, count, requestData);
            if (notification != null) {
                try {
                    // The record is stored even when the type is disabled; only a posted
                    // notification starts the one-day pause.
                    DBHelper dbHelper = new DBHelper();
                    dbHelper.addNotification(notification.getType(), notification);
                    dbHelper.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                if (NotificationCenter.isNotificationEnabled(notification.type)) {
                    android.app.Notification platformNotification = builder.build();
                    getNotificationManager(appContext).notify(UTM_CONTENT, platformNotification);
                    // not more often than once a day
                    PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                            .putLong(PREF_SCHEDULE_TIME, System.currentTimeMillis() +
                                    NOTIFY_TIME_INTERVAL_MS).apply();
                    return NotifyStatus.NOTIFIED;
                }
                return BaseOfflineNotificationJob.NotifyStatus.DISABLED;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return NotifyStatus.ERROR;
    }


    /**
     * Returns null for a non-200 status, an empty body or a missing results field, which
     * downloadImpl reports as NO_INTERNET_CONNECTION.
     */
    private JSONArray downloadSimilars() {
        JSONResponse response = JijiApp.app().api.getSimilarRecommendedAds(requestData);
        if (response.statusCode == HttpURLConnection.HTTP_OK && response.data != null) {
            if (response.data.has("results")) {
                try {
                    return response.data.getJSONArray("results");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Skips scheduling while the pause is active or when no qualifying views exist; the IDs reach
     * the job as one comma-separated string under Extras.ADS_STRING.
     */
    public static void handleUserSessionFinishing(Context context) {
        if (isNotifiedTooOften(context)) {
            return;
        }
        int[] adIds = adViewsInSessionWOutSC();
        if (adIds == null || adIds.length <= 0) return;
        long when = System.currentTimeMillis() + SCHEDULE_TIMEOUT;
        Data data = new Data.Builder()
                .putString(Extras.ADS_STRING, Strings.join(",", adIds))
                .build();
        JijiApp.app().scheduler.scheduleJob(SimilarAdsNotificationJob.JOB_NAME, data,
                when, TimeUnit.HOURS.toMillis(3));
    }

}
