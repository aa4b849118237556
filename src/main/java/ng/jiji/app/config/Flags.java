/*
 * Stores which feature flags are switched on in a private preferences file named "flags".
 * updateXFlags replaces the file from a server string made of a hash followed by a JSON array of
 * flag names, and marks each listed name true. Reads treat any name that is not stored as
 * inactive. Static helpers read the file through the application object, while instances read the
 * preferences passed to the constructor, and the injected constructor points these at the same
 * file.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;

import org.json.JSONArray;
import org.json.JSONException;

public class Flags {

    /**
     * The constant values are the keys that updateXFlags stores, so a flag is active only if the
     * server lists exactly this string.
     */
    public static final String FLAG_ADVERT_INSPECTED = "app_19102";
    public static final String FLAG_AUCTION_DOCS_VERIFICATION = "app_13937";
    public static final String FLAG_CHECK_NEW_MESSAGES_ON_STARTUP = "app_12189";
    public static final String FLAG_INTERNAL_FILTERS = "app_10513";
    public static final String FLAG_APP_TRUECALLER = "app_14470";
    public static final String FLAG_INSTALL_DEEPLINK_TO_SIMILARS = "app_9755";
    public static final String FLAG_INSTALL_GA_DEEPLINK_TO_SIMILARS = "app_21243";
    public static final String FLAG_TRACK_INSTALL_PARAMS_LATER = "app_10960";
    public static final String FLAG_PHOTO_IN_FEEDBACK = "app_11159";
    public static final String FLAG_AUCTION = "app_12198";
    public static final String FLAG_ADVERT_CALL_CLICK = "app_19106";
    public static final String FLAG_NEED_ADULT_CONFIRMATION = "app_19549";
    public static final String FLAG_APP_TOP_SELECTION_V2 = "app_top_selection_v2";
    public static final String FLAG_APPLY_FOR_LOAN = "app_19170";
    public static final String FLAG_FILTER_SHOW_CTA = "app_17834";
    public static final String FLAG_ADVERT_TOP_BANNER_ADMOB = "app_admob_advert_banner";
    public static final String FLAG_POST_AD_GROUPED_AUTOFILL_ITEMS = "app_20147";
    public static final String FLAG_ADD_IMAGE_CHOOSER = "app_23873";
    public static final String FLAG_ID_VERIFIED_BADGE = "app_21401";
    public static final String FLAG_AVG_SPEED_OF_SALE = "app_21246";
    public static final String FLAG_FILTER_OPEN_CHILD = "app_13876_open_child";
    public static final String FLAG_SHARE_WITH_FRIENDS = "app_10119";
    public static final String FLAG_SEND_IMAGE_UPLOAD_BANDWIDTH = "app_track_image_upload";
    public static final String FLAG_BUYERS_ONBOARDING = "app_22965";
    public static final String FLAG_BUYERS_ONBOARDING_NEW = "app_22965_new";
    public static final String FLAG_SEO_CATEGORIES = "app_29193";
    public static final String CHAT_WEBSOCKETS = "app_messenger_websocket";
    public static final String FLAG_CHECK_SCREENSHOTS = "app_24268";
    public static final String FLAG_PAY_BY_INVOICE = "app_23335";
    public static final String FLAG_PRICE_RECOMMENDATION = "app_21908";
    public static final String FLAG_FAB_MANAGER_CALL_ENABLED = "app_22434_fab_manager_call_enabled";
    public static final String FLAG_GAME_CENTRE = "app_26276";

    /**
     * Stored in the same file as the flags, so each update rewrites it along with them.
     */
    private static final String PREF_XFLAGS_HASH = "xflags_hash";

    private final SharedPreferences flags;

    public Flags(SharedPreferences flags) {
        this.flags = flags;
    }

    @Inject
    public Flags(Context appContext) {
        this(prefs(appContext));
    }

    public static SharedPreferences prefs(Context appContext) {
        return appContext.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }

    public static boolean isAuctionEnabled() {
        return isActive(Flags.FLAG_AUCTION);
    }

    public static boolean isActive(String flag) {
        SharedPreferences prefs = prefs(JijiApp.app());
        return prefs.getBoolean(flag, false);
    }

    /**
     * Names starting with "app_" are logged with their current state; any other name is logged
     * with a null state.
     */
    public static void logInteraction(String flag) {
        Boolean flagActive = flag.startsWith("app_") ? isActive(flag) : null;
        JijiApp.app().eventsManager.log(new Event.FlagInteraction(flag, flagActive));
    }

    public boolean isFlagActive(String flag) {
        return flags.getBoolean(flag, false);
    }

    /**
     * Clearing first means that a flag missing from the new list is turned off. Example: "h1
     * [\"app_a\"]" stores the hash "h1" and sets app_a to true, and every other flag reads false.
     */
    public void updateXFlags(String rawData) throws JSONException {
        if (rawData != null && !rawData.isEmpty()) {
            rawData = rawData.trim();

            // sample:
            // "xflags": "1446:1202[\"app_2\",\"app_3\",\"app_01\",\"app_02\",\"app_03\"]"

            // the first part is hash
            // the second one is JSON array of flags to activate
            int jsonOffset = rawData.indexOf('[');
            // Text is required before the bracket: input with no '[', or input that starts with
            // '[', leaves the flags and the hash unchanged.
            if (jsonOffset > 0) {
                SharedPreferences.Editor editor = flags.edit().clear();
                String hash = rawData.substring(0, jsonOffset).trim();
                // Malformed JSON throws here, before apply, so the stored flags and hash stay as
                // they were.
                JSONArray array = new JSONArray(rawData.substring(jsonOffset));
                editor.putString(PREF_XFLAGS_HASH, hash);
                for (int i = array.length() - 1; i >= 0; --i) {
                    editor.putBoolean(array.getString(i), true);
                }
                editor.apply();
            }
        }
    }

    /**
     * Returns "" until an update has stored a hash.
     */
    public String getXFlagsHash() {
        return flags.getString(PREF_XFLAGS_HASH, "");
    }
}
