/*
 * Fetches new ads posted by followed users and saves one local notification per returned ad. The
 * query window starts at the millisecond timestamp stored under last_followed_ads_since, or 24
 * hours ago if none is usable. That timestamp moves to now only when the server returns at least
 * one item. Each item becomes a FOLLOWED_USER_NEW_ADS notification with an HTML title, a deep link
 * to the ad and an action tag, and the whole batch is saved in one DBHelper call. Every failure,
 * including the HttpExceptions thrown here, ends in the catch block, so run() itself never throws.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiApp;
import ng.jiji.app.config.UserPreferences;
import ng.jiji.app.managers.ProfileManagerKt;
import ng.jiji.app.service.JijiService;
import ng.jiji.app.storage.dbs.DBHelper;
import ng.jiji.bl_entities.notification.Notification;
import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobCheckFollowedUsersNewAds extends BaseJob {
    public JobCheckFollowedUsersNewAds(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void run() {
        try {
            long lastTimestamp = UserPreferences.instance.restoreLong("last_followed_ads_since", 0L);
            // A stored value below half the current millisecond clock is treated like a missing
            // one and replaced by now minus 24 hours. A timestamp counted in seconds is one such
            // value.
            if (lastTimestamp == 0 || lastTimestamp < System.currentTimeMillis() / 2) {
                lastTimestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24);
            }
            JSONResponse response = JijiApp.app().api.getNewFollowedAds(lastTimestamp, 1);
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400)
                throw new JijiService.HttpException(response.statusCode);
            if (response.data == null || response.data.optString("status", "").equals("error")) {
                throw new JijiService.HttpException(500);
            }
            // The array may come under either key. If neither key holds an array, the length check
            // below throws on null and the catch logs it, so nothing is stored.
            JSONArray notificationsList = response.data.optJSONArray("results");
            if (notificationsList == null) {
                notificationsList = response.data.optJSONArray("result");
            }
            // if no new advert
            if (notificationsList.length() == 0) return;
            // The timestamp is advanced before the notifications are built and saved. A failure in
            // the loop or in saveNotifications therefore still skips these ads on the next run.
            UserPreferences.instance.storeLong("last_followed_ads_since", System.currentTimeMillis());
            final ArrayList<Notification> notificationList = new ArrayList<>();
            for (int i = 0; i < notificationsList.length(); i++) {
                JSONObject data = notificationsList.optJSONObject(i);
                Notification notification = new Notification(data, Notification.Type.FOLLOWED_USER_NEW_ADS);
                String followerName = ProfileManagerKt.parseName(data);
                notification.info.putString("title", "<b>" + followerName + "</b>" + " has added new advert.");
                // optInt gives 0 when id is absent, which produces a link to ad-0.html.
                notification.info.putString("link", "jiji://content/ad-" + data.optInt("id") + ".html");
                notification.info.putString("action", "followed_new_advert_hourly");
                notificationList.add(notification);
            }
            DBHelper helper = new DBHelper();
            helper.saveNotifications(notificationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
