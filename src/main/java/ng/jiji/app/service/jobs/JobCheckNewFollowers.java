/*
 * Fetches users who started following the current user and saves one FOLLOWERS notification per
 * returned follower. Unlike the followed-ads job, this one counts time in seconds: it reads and
 * writes last_follow_since through DateUtils.timeStampSeconds(). It falls back to 24 hours ago
 * only when nothing has been stored. The cursor advances only on a non-empty result, and every
 * error is caught and printed inside run().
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
import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * check if the user has new followers
 */
public class JobCheckNewFollowers extends BaseJob {

    public JobCheckNewFollowers(Context context) {
        super(context);
    }

    @Override
    public void run() {
        try {
            long lastTimestamp = UserPreferences.instance.restoreLong("last_follow_since", 0L);
            // Only a zero value is replaced. Any other stored value, however old, is sent to the
            // server as is.
            if (lastTimestamp == 0) {
                lastTimestamp = DateUtils.timeStampSeconds() - TimeUnit.HOURS.toSeconds(24);
            }
            JSONResponse response = JijiApp.app().api.getNewFollowers(lastTimestamp);
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400) throw new JijiService.HttpException(response.statusCode);
            // A response without a results key counts as a server error. getJSONArray below still
            // throws if that key holds something other than an array.
            if (response.data == null || !response.data.has("results"))
                throw new JijiService.HttpException(500);
            JSONArray notificationsList = response.data.getJSONArray("results");
            // if no new followers
            if (notificationsList.length() == 0) return;
            // The time is taken in seconds to match the value read above. It is stored before the
            // notifications are saved, so a failed save does not replay these followers.
            UserPreferences.instance.storeLong("last_follow_since", DateUtils.timeStampSeconds());
            final ArrayList<Notification> notificationList = new ArrayList<>();
            for (int i = 0; i < notificationsList.length(); i++) {
                JSONObject data = notificationsList.optJSONObject(i);
                Notification notification = new Notification(data, Notification.Type.FOLLOWERS);
                String followerName = ProfileManagerKt.parseName(data);
                notification.info.putString("title", "<b>" + followerName + "</b>" + " has started following you!");
                // The link targets the follower's profile by user_id, which becomes 0 when the key
                // is missing.
                notification.info.putString("link", "jiji://content/profile-adverts-" + data.optInt("user_id"));
                notification.info.putString("action", "new_followers");
                notificationList.add(notification);
            }
            final DBHelper helper = new DBHelper();
            helper.saveNotifications(notificationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
