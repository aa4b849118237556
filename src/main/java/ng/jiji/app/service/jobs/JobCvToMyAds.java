/*
 * Fetches recent contact views on the user's own ads and posts a single grouped system
 * notification for them. run() checks the response and picks the array from results or result.
 * showNotification parses it into AdContactViewItem objects and keeps those with an image URL.
 * notifyActivityOrSystemWithCVToMyAds then builds the notification on the default channel and
 * posts it under the id UTM_CONTENT, but only if NotificationCenter allows its type. The returned
 * NotifyStatus values are not used by run(), and every failure is caught and printed.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.service.JijiService;
import ng.jiji.app.storage.NotificationCenter;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_visited.AdContactViewItem;
import ng.jiji.bl_entities.notification.Notification;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;

public class JobCvToMyAds extends BaseJob {
    public static final String TAG = "CV_to_my_ads";
    /**
     * Serves as the system notification id when posting.
     */
    public static final int UTM_CONTENT = 109;

    public JobCvToMyAds(Context context) {
        super(context);
    }

    @Override
    public void run() {
        try {
            JSONResponse response = JijiApp.app().api.userRecentContactView();
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400)
                throw new JijiService.HttpException(response.statusCode);
            if (response.data == null || response.data.optString("status", "").equals("error")) {
                throw new JijiService.HttpException(500);
            }
            JSONArray notificationsList = response.data.optJSONArray("results");
            if (notificationsList == null) {
                notificationsList = response.data.optJSONArray("result");
            }
            // if no new advert
            if (notificationsList.length() == 0) return;
            // The status returned here is discarded.
            showNotification(notificationsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * count is the raw array length, not the size of the filtered list. For example, 5 entries of
     * which 2 have an image URL yield count 5 and a two-item list. NO_NOTIFICATION is returned for
     * an empty array, when no entry has an image, and when parsing throws.
     */
    private BaseOfflineNotificationJob.NotifyStatus showNotification(JSONArray result) {
        try {
            if (result != null && result.length() > 0) {
                List<AdContactViewItem> contacts = new ArrayList<>();
                Parsers.forAdContactViewsList().parseList(result, contacts);
                List<AdContactViewItem> unique = Stream.of(contacts).filter(AdItem::hasImgUrl).toList();
                if (unique.isEmpty()) return BaseOfflineNotificationJob.NotifyStatus.NO_NOTIFICATION;
                return notifyActivityOrSystemWithCVToMyAds(result.length(), unique);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BaseOfflineNotificationJob.NotifyStatus.NO_NOTIFICATION;
    }

    /**
     * It returns NOTIFIED when posted and DISABLED when the user has turned this notification type
     * off. ERROR is returned when the helper returns null or anything throws.
     */
    private BaseOfflineNotificationJob.NotifyStatus notifyActivityOrSystemWithCVToMyAds(int count, List<AdContactViewItem> contacts) {
        try {
            NotificationCompat.Builder builder;
            builder = NotificationChannels.createNotificationBuilder(appContext, NotificationChannels.Channel.DEFAULT)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                    .setAutoCancel(true);
            // Default sound, vibration and lights are added only when DateUtils.isDayTime() is
            // true; otherwise the notification arrives silently.
            if (DateUtils.isDayTime()) builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            // The helper fills the builder passed in, so build() below produces the customised
            // notification. The returned object is used only for its type.
            Notification notification = NotificationUtils.createCvToMyAdsNotificationCustom(appContext, builder, contacts, count);
            if (notification != null) {
                boolean flagAllow = NotificationCenter.isNotificationEnabled(notification.type);
                if (flagAllow) {
                    android.app.Notification n = builder.build();
                    BaseOfflineNotificationJob.getNotificationManager(appContext).notify(UTM_CONTENT, n);
                    return BaseOfflineNotificationJob.NotifyStatus.NOTIFIED;
                } else {
                    return BaseOfflineNotificationJob.NotifyStatus.DISABLED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BaseOfflineNotificationJob.NotifyStatus.ERROR;
    }
}
