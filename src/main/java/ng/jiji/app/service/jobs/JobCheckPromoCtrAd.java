/*
 * Fetches one advert from the promo CTR endpoint and shows it right away as a system notification.
 * The notification uses the ad's title and a fixed promotional line, and it opens the buy_top deep
 * link for that ad in JijiActivity. getFirstJSONObject takes the item from either a single object
 * or the first element of an array. A missing or empty item is turned into a 404 HttpException,
 * which the catch block only prints. Posting is left to NotificationJob.showNotification, which
 * gets the slot from getNotificationSlot.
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
import ng.jiji.app.service.JijiService;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobCheckPromoCtrAd extends NotificationJob {

    public JobCheckPromoCtrAd(Context context, Bundle data) {
        super(context, data);
    }

    @Override
    public int getNotificationSlot() {
        // The slot number is fixed for this job and differs from the one used by
        // JobCheckRemovedAdvert.
        return 12799;
    }

    @Override
    public void run() {
        try {
            JSONResponse response = JijiApp.app().api.getPromoCtrAds();
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400)
                throw new JijiService.HttpException(response.statusCode);
            if (response.data == null || response.data.optString("status", "").equals("error")) {
                throw new JijiService.HttpException(500);
            }
            // An empty object is rejected the same way as a missing one, so the parser never sees
            // {}.
            final JSONObject item = getFirstJSONObject(response.data);
            if (item == null || item.length() == 0) {
                throw new JijiService.HttpException(404);
            }

            AdItem adItem = (AdItem) Parsers.forAdItem().parseItem(item);
            final String title = adItem.getTitle();
            NotificationCompat.Builder builder = NotificationUtils.createCustomAdvertNotification(appContext,
                    adItem, title, "The Best Performance with TOP! Try NOW!", title, "The Best Performance with TOP! Try NOW!");

            // The ad id is turned into text by string concatenation before it is formatted into
            // the buy_top path.
            final Uri deepLink = Uri.parse(String.format("jiji://content/sc/buy_top/%s", adItem.getId() + ""));
            final Intent intent = new Intent(null, deepLink, appContext, JijiActivity.class);

            showNotification(builder, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result key is preferred whenever it exists, and results is tried only when it is absent.
     * If result exists but holds neither an object nor an array, the method returns null without
     * looking at results. For {"results":[{a},{b}]} it returns {a}; for an empty array it returns
     * null.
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
