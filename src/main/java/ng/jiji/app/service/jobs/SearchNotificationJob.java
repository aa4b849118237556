/*
 * Keeps the user's last qualifying search in notification preferences and checks it in a
 * background job for new ads to post as a system notification. onSearchRequest stores the search
 * as JSON with two timestamps, and handleUserSessionFinishing schedules the job for a time chosen
 * by nextScheduleTime. When the job runs, downloadImpl asks the advert list for ads newer than the
 * stored timestamp, saves up to six of them that have images together with the total count under a
 * second key, and advances the timestamp. showNotification then reads that second key back to
 * build the notification. Empty results or a failed request reschedule the job, and scheduling
 * stops three days after the initial timestamp.
 */
package ng.jiji.app.service.jobs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import com.annimon.stream.Stream;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.app.api.model.response.CategoriesResponse;
import ng.jiji.app.config.NotificationPrefs;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.storage.NotificationCenter;
import ng.jiji.app.storage.dbs.DBHelper;
import ng.jiji.app.ui.adverts.filters.SearchRequest;
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.notification.Notification;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Оффлайн-уведомление о новых объявлениях по последнему поиску пользователя.
 * Последний подходящий поиск хранится в настройках и проверяется в фоне
 * в течение трёх дней после него.
 */
public class SearchNotificationJob extends BaseOfflineNotificationJob {

    /**
     * Preference key for the stored search JSON, which also carries the two timestamp fields below
     * inside the same object.
     */
    private static final String PREF_LAST_SEARCH = "last_ads_search";
    /**
     * Preference key for the downloaded result that downloadImpl writes and showNotification
     * reads, so the two steps pass data through storage rather than through a field.
     */
    private static final String PREF_NOTIFICATION_PARAMS = "notification_last_ads_search";
    /**
     * Millisecond time sent as date_since; it moves to the current time after each successful
     * download, so the next check asks only for newer ads.
     */
    private static final String PARAM_LAST_SEARCH_TIMESTAMP = "last_search_time";
    /**
     * Millisecond time the three-day scheduling period counts from; onSearchRequest sets it, or
     * nextScheduleTime sets it when it is absent.
     */
    private static final String PARAM_INITIAL_SEARCH_TIMESTAMP = "last_search_initial_time";

    /**
     * JSON field names of the object stored under PREF_NOTIFICATION_PARAMS.
     */
    private static final class Param {
        private static final String LAST_SEARCH = "search";
        private static final String FOUND = "found";
        private static final String ADS = "ads";
    }

    public static final String JOB_NAME = "ng.jiji.app.SEARCH_NOTIFICATION_ALARM";

    public static final String TAG = "Notification_search";

    /**
     * Used both as the analytics content code, as a string, and as the notification id, so a newer
     * search notification replaces one still on screen.
     */
    public static final int UTM_CONTENT = 104;


    /**
     * Serialises the ads with the shared ad-list parser and stores them with the search and the
     * total as one JSON string; if this throws, the error is printed and any earlier stored value
     * stays in place.
     */
    private static void saveNotificationParams(Context context, @NonNull JSONObject searchParams,
                                                int found, @NonNull List<AdItem> ads) {
        try {
            JSONArray adArray = Parsers.forAdList().saveList(ads, new JSONArray());
            JSONObject representation = new JSONObject()
                    .put(Param.LAST_SEARCH, searchParams)
                    .put(Param.FOUND, found)
                    .put(Param.ADS, adArray);
            NotificationPrefs.prefs(context).edit()
                    .putString(PREF_NOTIFICATION_PARAMS, representation.toString())
                    .apply();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored text is not valid JSON, so a
     * corrupt value is treated like a missing one.
     */
    @Nullable
    private static JSONObject extractNotificationParams(Context context) {
        String storedSearch = NotificationPrefs.prefs(context).getString(PREF_NOTIFICATION_PARAMS, "");
        try {
            if (!storedSearch.isEmpty()) {
                return new JSONObject(storedSearch);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passing null deletes the stored search, after which nextScheduleTime returns 0 and
     * downloadImpl returns NO_INPUT_PARAMS until a new qualifying search is stored.
     */
    private static void saveLastSearchParams(Context context, @Nullable JSONObject searchRepresentation) {
        if (searchRepresentation == null) {
            NotificationPrefs.prefs(context).edit().remove(PREF_LAST_SEARCH).apply();
        }
        else {
            NotificationPrefs.prefs(context).edit()
                    .putString(PREF_LAST_SEARCH, searchRepresentation.toString())
                    .apply();
        }
    }

    /**
     * Parses the stored text anew on each call, so callers get their own object and must save it
     * back with saveLastSearchParams to keep any change.
     */
    @Nullable
    private static JSONObject getLastSearchParams(Context context) {
        String storedSearch = NotificationPrefs.prefs(context).getString(PREF_LAST_SEARCH, "");
        try {
            if (!storedSearch.isEmpty()) {
                return new JSONObject(storedSearch);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Время следующей проверки результатов поиска; 0, если планировать не нужно
     * (поиска нет или с первого планирования прошло больше трёх дней). */
    private static long nextScheduleTime(Context context) {
        // A search with no initial timestamp gets one now, and a search older than three days is
        // deleted. Example: with the initial time at day 0 12:00, a call at day 3 12:01 clears the
        // search and returns 0. A JSON error here is printed, and the time is still chosen.
        try {
            JSONObject searchParams = getLastSearchParams(context);
            if (searchParams == null) {
                return 0;
            }
            long initial = searchParams.optLong(PARAM_INITIAL_SEARCH_TIMESTAMP, 0);
            if (initial == 0) {
                searchParams.put(PARAM_INITIAL_SEARCH_TIMESTAMP, System.currentTimeMillis());
                saveLastSearchParams(context, searchParams);
            }
            else if (System.currentTimeMillis() > initial + TimeUnit.DAYS.toMillis(3)) {
                saveLastSearchParams(context, null);
                return 0;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Only the hour, and sometimes the date, changes; the current minutes and seconds are
        // kept. Example: at 14:25 the evening branch gives 19:25, 20:25 or 21:25 today, and at
        // 18:10 it gives 8:10 to 11:10 tomorrow.
        Calendar now = GregorianCalendar.getInstance();

        // По времени: показываем оффлайн-уведомления
        // с 8 до 11 часов или с 19 до 21 часа
        int hour = now.get(Calendar.HOUR_OF_DAY);

        // Переставим будильник: если сейчас ночь, будем показывать в первое окно;
        if (hour < 6) {
            // Rounding 8 plus a value in [0,3) yields 8, 9, 10 or 11, and 8 and 11 are half as
            // likely as 9 and 10.
            now.set(Calendar.HOUR_OF_DAY, (int) Math.round(8 + Math.random() * 3));
        }
        // или, если мы уже прошли окно, то тоже до следующего дня
        else if (hour >= 17) {
            now.add(Calendar.DATE, 1);
            now.set(Calendar.HOUR_OF_DAY, (int) Math.round(8 + Math.random() * 3));
        }
        else {
            // From 6:00 to 16:59 the check moves to this evening; rounding 19 plus a value in
            // [0,2) gives 19, 20 or 21, and 20 is twice as likely as either end.
            now.set(Calendar.HOUR_OF_DAY, (int) Math.round(19 + Math.random() * 2));
        }

        return now.getTimeInMillis();
    }

    /**
     * Reports a user action on this notification type under UTM_CONTENT.
     */
    public static void trackEvent(String action) {
        UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), action);
    }

    public SearchNotificationJob(Context appContext) {
        super(appContext);
    }


    /**
     * Only a successful download leads to a notification, and that path schedules no further
     * check. Empty results or a failed request schedule a retry, while missing or unreadable input
     * ends the chain.
     */
    @Override
    public void run() {
        BaseOfflineNotificationJob.DownloadStatus statistics = download();
        switch (statistics) {
            case OK:
                showNotificationIfAvailable();
                break;

            case NOT_ENOUGH_RESULTS:
            case NO_INTERNET_CONNECTION:
                scheduleNotificationAlarm(appContext);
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

    private void showNotificationIfAvailable() {
        BaseOfflineNotificationJob.NotifyStatus status = showNotification();
        switch (status) {
            case NOTIFIED:
                UserEvents.trackOfflineNotification(String.valueOf(UTM_CONTENT), "push_notify");
                break;

            default: break;
        }
    }

    /**
     * Builds the listing query from the stored search, limited by date_since, and reads only the
     * first page. Any exception is reported as NO_INPUT_PARAMS, which run does not reschedule.
     */
    private BaseOfflineNotificationJob.DownloadStatus downloadImpl() {
        try {
            JSONObject searchParams = getLastSearchParams(appContext);
            if (searchParams == null) {
                return BaseOfflineNotificationJob.DownloadStatus.NO_INPUT_PARAMS;
            }
            SearchRequestConverter searchRequestConverter = new SearchRequestConverter();
            SearchRequest searchRequest = searchRequestConverter.fromJSON(searchParams);
            String metaCategory = null;
            // When the repository does not know the slug, null is passed as the category to
            // createAdvertListURL.
            CategoriesResponse.Category category = JijiApp.app().categoriesRepository.getCategory(searchRequest.getCategorySlug());
            if (category != null) {
                metaCategory = category.getSlug();
            }
            List<Pair<String, String>> defaultParams = searchRequestConverter.toGETParams(searchRequest,
                    JijiApp.app().configProvider.getPrefs().getListingParams());
            // A search stored without this timestamp looks back one day from now.
            long lastSearch = searchParams.optLong(PARAM_LAST_SEARCH_TIMESTAMP,
                    System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
            // добиваем свой, требуемый API-параметр
            defaultParams.add(new Pair<>("date_since", String.valueOf(lastSearch)));
            JSONResponse response = JijiApp.app().api.getAdvertList(JijiApp.app().api
                    .createAdvertListURL(metaCategory, null, defaultParams, 1));
            // A missing response, a non-200 status or an empty body all count as no connection, so
            // run schedules a retry.
            if (response != null && response.statusCode == HttpURLConnection.HTTP_OK && response.data != null) {
                JSONArray results = response.data.optJSONArray("results");
                if (results == null || results.length() == 0) {
                    return DownloadStatus.NOT_ENOUGH_RESULTS;
                }
                // The server's overall match count is stored as found; it falls back to the size
                // of this page. Separately, at most six ads with images are kept for display.
                int total = response.data.optInt("total", results.length());
                List<AdItem> parsedResults = new ArrayList<>();
                Parsers.forAdList().parseList(results, parsedResults);
                List<AdItem> filtered = Stream.of(parsedResults).filter(AdItem::hasImgUrl).limit(6).toList();
                if (filtered.isEmpty()) {
                    return DownloadStatus.NOT_ENOUGH_RESULTS;
                }
                // The result is saved before the timestamp moves, and the timestamp moves only on
                // this path, so an empty or failed check repeats the same date_since window next
                // time.
                saveNotificationParams(appContext, searchParams, total, filtered);
                searchParams.put(PARAM_LAST_SEARCH_TIMESTAMP, System.currentTimeMillis());
                // обновляем на новую дату
                saveLastSearchParams(appContext, searchParams);
                return DownloadStatus.OK;
            }
            else {
                return DownloadStatus.NO_INTERNET_CONNECTION;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return DownloadStatus.NO_INPUT_PARAMS;
        }
    }

    /**
     * getInt, getJSONObject and getJSONArray throw when a field is missing, which ends in the
     * catch with NO_NOTIFICATION; a stored found of 0 or less also gives no notification.
     */
    private NotifyStatus showNotification() {
        try {
            JSONObject params = extractNotificationParams(appContext);
            if (params != null) {
                int found = params.getInt(Param.FOUND);
                if (found <= 0) {
                    return NotifyStatus.NO_NOTIFICATION;
                }
                JSONObject searchParams = params.getJSONObject(Param.LAST_SEARCH);
                if (searchParams == null) {
                    return NotifyStatus.NO_NOTIFICATION;
                }
                JSONArray ads = params.getJSONArray(Param.ADS);
                if (ads == null || ads.length() == 0) {
                    return NotifyStatus.NO_NOTIFICATION;
                }
                List<AdItem> adList = Parsers.forAdList().parseList(ads);
                return notifyActivityOrSystemWithSearchResults(searchParams, found, adList);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return NotifyStatus.NO_NOTIFICATION;
    }

    /**
     * Returns ERROR when the custom builder gives null or anything throws, DISABLED when this
     * notification type is turned off, and NOTIFIED once the notification is posted.
     */
    private NotifyStatus notifyActivityOrSystemWithSearchResults(JSONObject lastSearch,
                                                           int found, List<AdItem> ads) {
        try {
            Intent intent = new Intent(appContext, JijiActivity.class);
            intent.putExtra(Param.LAST_SEARCH, lastSearch.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationCompat.Builder builder = NotificationChannels
                    .createNotificationBuilder(appContext, NotificationChannels.Channel.DEFAULT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                    .setAutoCancel(true);
            // Sound, vibration and light defaults are added only when DateUtils reports daytime.
            if (DateUtils.isDayTime()) {
                builder.setDefaults(android.app.Notification.DEFAULT_ALL);
            }
            intent.setAction(TAG);

            int flags;
            // Android 12 and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is added only there. FLAG_ONE_SHOT lets the intent fire once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            }
            else {
                flags = PendingIntent.FLAG_ONE_SHOT;
            }

            // в pending создаём вызвавший
            PendingIntent pendingIntent = android.app.PendingIntent
                    .getActivity(appContext, 60, intent, flags);

            builder.setContentIntent(pendingIntent);

            // создаём уведомление
            Notification notification = NotificationUtils.createSearchResultsNotificationCustom(appContext,
                    builder, ads, found, lastSearch.toString());
            if (notification != null) {
                try {
                    // The record goes into the local database whether or not the type is enabled;
                    // a database failure is printed and does not stop posting.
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
     * A 0 from nextScheduleTime means there is no stored search or it has expired, and then
     * nothing is scheduled.
     */
    private static void scheduleNotificationAlarm(Context context) {
        final long nextDay = nextScheduleTime(context);
        if (nextDay == 0) return;
        JijiApp.app().scheduler.scheduleJob(SearchNotificationJob.JOB_NAME, Data.EMPTY,
                nextDay, TimeUnit.HOURS.toMillis(3));
    }

    /**
     * Called when a user session ends; it only schedules, and the job decides later whether there
     * is anything to show.
     */
    public static void handleUserSessionFinishing(Context context) {
        scheduleNotificationAlarm(context);
    }

    /** Подходит поиск, который содержит текст, либо категорию с фильтрами
     */
    private static boolean isGoodSearchForOfflineNotification(SearchRequest searchRequest) {
        // A search qualifies when its text is non-empty, or when a category is set together with
        // filters; a category alone or filters alone do not.
        final String searchText = searchRequest.getText();
        if (searchText != null && !searchRequest.getText().isEmpty()) {
            return true;
        }
        if (searchRequest.getCategorySlug() != null && searchRequest.hasFilters()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any stored search and resets both timestamps to now, which restarts the three-day
     * period and the date_since window. A search that does not qualify leaves the earlier stored
     * search untouched.
     */
    public static void onSearchRequest(Context context, SearchRequest searchRequest) {
        if (!isGoodSearchForOfflineNotification(searchRequest)) {
            return;
        }
        try {
            SearchRequestConverter converter = new SearchRequestConverter();
            JSONObject searchParams = converter.toJSON(searchRequest);
            searchParams.put(PARAM_LAST_SEARCH_TIMESTAMP, System.currentTimeMillis());
            searchParams.put(PARAM_INITIAL_SEARCH_TIMESTAMP, System.currentTimeMillis());
            saveLastSearchParams(context, searchParams);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
