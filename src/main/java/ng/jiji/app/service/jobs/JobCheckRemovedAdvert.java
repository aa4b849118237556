/*
 * Shows a system notification for a recently closed advert, taken as the first item of the
 * getRecentlyClosedAds response. The title comes from a greeting template filled from the current
 * profile, and the text quotes the ad title. Tapping the notification opens the similar-ads deep
 * link for that ad in JijiActivity, with TAG as the intent action and the ad id as an extra. A
 * missing or empty item becomes a 404 HttpException, and like every other error it is only
 * printed.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.managers.ProfileManagerKt;
import ng.jiji.app.service.JijiService;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * notification about advert sold
 */
public class JobCheckRemovedAdvert extends NotificationJob {
    /**
     * Used as the action of the launch intent, so it travels with the deep link into JijiActivity.
     */
    public static final String TAG = "Fav_advert_removed";

    public JobCheckRemovedAdvert(Context applicationContext, Bundle data) {
        super(applicationContext, data);
    }

    @Override
    public int getNotificationSlot() {
        // This fixed slot is passed to NotificationJob through this override.
        return 12729;
    }

    @Override
    public void run() {
        try {
            JSONResponse response = JijiApp.app().api.getRecentlyClosedAds();
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400)
                throw new JijiService.HttpException(response.statusCode);
            if (response.data == null || response.data.optString("status", "").equals("error")) {
                throw new JijiService.HttpException(500);
            }
            // The item is taken as a single object or the first array element; see
            // getFirstJSONObject below.
            final JSONObject item = getFirstJSONObject(response.data);
            if (item == null || item.length() == 0) {
                throw new JijiService.HttpException(404);
            }

            AdItem adItem = (AdItem) Parsers.forAdItem().parseItem(item);
            // templateOrFixedString receives the current profile, a fixed greeting and a template
            // containing a {user_name} placeholder.
            final String title = ProfileManagerKt.templateOrFixedString(ProfileManager.instance.getProfile(), "Dear User!", "Dear {user_name}");
            final String text = "'"+ adItem.getTitle() + "' was sold, check other ads similar to this!";
            NotificationCompat.Builder builder = NotificationUtils.createCustomAdvertNotification(appContext,
                                                    adItem, title, text, title, text);

            final Uri deepLink = Uri.parse(String.format("jiji://content/similars/ad-%s.html", String.valueOf(adItem.getId())));
            final Intent intent = new Intent(TAG, deepLink, appContext, JijiActivity.class);
            // The long id is narrowed to int with a cast before it is put in the extra.
            intent.putExtra("advert_id", (int)adItem.getId());

            showNotification(builder, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The key choice works as in JobCheckPromoCtrAd: result wins whenever present, and an object
     * is returned directly while an array yields its first element or null when empty.
     */
    private JSONObject getFirstJSONObject(JSONObject data) {
        String arrayName = !data.has("result") ? "results" : "result";
        Object result = data.opt(arrayName);
        if (result instanceof JSONObject) {
            return (JSONObject) result;
        }
        if (result instanceof JSONArray j) {
            if (j.length() > 0) {
                return j.optJSONObject(0);
            }
        }
        return null;
    }
}
