/*
 * Fetches the ads that the best followed user added in the last two days. If any exist, it posts
 * one notification for the first ad, linking to that user's adverts filtered from the same start
 * time. Every failure, from a null response to an empty result, becomes an exception that is
 * caught and printed, and nothing is shown then.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.TimeUnit;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.service.JijiService;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobCheckBestFollowedUserNewAds extends NotificationJob {

    public static final String PARAM_NEW_ADS_FROM_DATE = "new_ads_from_date";

    public JobCheckBestFollowedUserNewAds(Context context, Bundle data) {
        super(context, data);
    }

    @Override
    public void run() {

        try {

            // Window start two days back; the same value goes into the link, so the opened list
            // matches the query.
            long fromTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);

            final JSONResponse response = JijiApp.app().api.getBestFollowedUserAds(fromTimestamp);
            // A null response or status error maps to 500, while HTTP errors keep their own code;
            // all land in the catch below.
            if (response == null) throw new JijiService.HttpException(500);
            if (response.statusCode >= 400) throw new JijiService.HttpException(response.statusCode);
            if (response.data == null || response.data.optString("status", "").equals("error")) {
                throw new JijiService.HttpException(500);
            }

            JSONObject item = this.getFirstJSONObject(response.data);

            // No usable object, or an empty one, is treated as 404, so no notification is shown.
            if (item == null || item.length() == 0) {
                throw new JijiService.HttpException(404);
            }

            // A parser result that isn't an AdItem throws ClassCastException and is caught below.
            final AdItem ad = (AdItem) Parsers.forAdItem().parseItem(item);

            final String firstParagraph = "Jiji. Sell faster, buy smarter!";
            // Falls back to a generic name when user_name is absent.
            final String secondParagraph = JSON.optString(item, "user_name", "One of users you follow")
                    + " has added new adverts. Check!";

            NotificationCompat.Builder builder = NotificationUtils.createCustomAdvertNotification(
                    appContext, ad,
                    firstParagraph, secondParagraph,
                    firstParagraph, secondParagraph
            );

            Uri link = Uri.parse(String.format("jiji://content/profile-adverts-%s?%s=%s",
                    ad.getAdUserId() + "",
                    PARAM_NEW_ADS_FROM_DATE, fromTimestamp + ""));

            // Null action with the link as data, aimed at JijiActivity.
            Intent intent = new Intent(null, link, appContext, JijiActivity.class);

            showNotification(builder, intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads result when present, else results. It accepts a single object or the first element of
     * a non-empty array; anything else gives null.
     */
    private JSONObject getFirstJSONObject(JSONObject container) {
        String field = container.has("result") ? "result" : "results";
        Object firstObject = container.opt(field);
        if (firstObject instanceof JSONObject) {
            return (JSONObject) firstObject;
        } else if (firstObject instanceof JSONArray && ((JSONArray) firstObject).length() > 0) {
            return ((JSONArray) firstObject).optJSONObject(0);
        }
        return null;
    }

    @Override
    public int getNotificationSlot() {
        // The same constant slot on every call.
        return 12798;
    }
}
