/*
 * Turns a banner JSON object into a PromoBanner, or returns null when the banner should not be
 * shown. Top-level gates run first: an optional required flag must be active, and the minimum app
 * version must not exceed this build's number. Then the images array is scanned in order, and the
 * first entry that has a url and passes all of its own conditions wins. That url is paired with
 * the top-level link and maximum banner height.
 */
package ng.jiji.app.promo;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Iterator;

import ng.jiji.app.config.Flags;
import ng.jiji.bl_entities.promo.PromoBanner;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoBannerParser {

    private static final String IMAGES = "images";
    private static final String URL = "url";
    private static final String LINK = "link";

    private static final String MIN_APP_VERSION = "min_app_version";
    private static final String MAX_BANNER_HEIGHT = "max_banner_height";
    private static final String FLAG = "required_flag";
    private static final String MIN_WIDTH = "min_width";

    public static PromoBanner parse(Context context, JSONObject parsed) {
        // When JSON.optString yields null, no flag requirement applies, and only a present but
        // inactive flag rejects the banner.
        String flag = JSON.optString(parsed, FLAG);
        if (flag != null) {
            if (!Flags.isActive(flag)) {
                return null;
            }
        }
        int minVersion = parsed.optInt(MIN_APP_VERSION, 0);
        if (1400265 < minVersion) {
            // banner requires a newer app version than this build
            return null;
        }
        JSONArray images = parsed.optJSONArray(IMAGES);
        if (images == null || images.length() == 0) {
            return null;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        for (int i = 0; i < images.length(); i++) {
            JSONObject obj = images.optJSONObject(i);
            if (obj != null) {
                Iterator<String> keyIterator = obj.keys();
                boolean matchAll = true;
                String imageUrl = null;

                // The loop stops at the first failing condition, and keys are visited in
                // JSONObject order. A url read before a failing key is still discarded by the
                // matchAll check below. Keys not listed in the switch are ignored.
                while (matchAll && keyIterator.hasNext()) {
                    String key = keyIterator.next();

                    switch (key) {
                        case URL:
                            imageUrl = JSON.optString(obj, key);
                            break;
                        case MIN_WIDTH:
                            // Uses the shorter screen side in dp so the result does not depend on
                            // orientation. For example, 1080x1920 px at density 3 gives 360 dp, so
                            // a min_width of 400 fails and a min_width of 360 passes.
                            float dpWidth = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
                            matchAll = Math.round(dpWidth) >= obj.optInt(key, 0);
                            break;
                        case FLAG:
                            matchAll = Flags.isActive(JSON.optString(obj, key));
                            break;
                        case MIN_APP_VERSION:
                            matchAll = obj.optInt(key, 0) <= 1400265;
                            break;
                    }
                }

                if (matchAll && imageUrl != null) {
                    return new PromoBanner(imageUrl,
                            JSON.optString(parsed, LINK),
                            parsed.optInt(MAX_BANNER_HEIGHT, 0));
                }
            }
        }

        return null;
    }
}
