/*
 * Holds one boost subscription entry read from a JSON object, with getters for the screen and a
 * toJSON that writes it back under the same keys. The constructor reads every field once, and the
 * only value that can change afterwards is the auto-renew flag, through setAutoRenewable. Because
 * toJSON uses the keys in Param, feeding its output back into the constructor rebuilds an equal
 * entry, and the auto-renew flag comes back as it stood when toJSON was called.
 */
package ng.jiji.app.pages.premium.mysubscription.model;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

/**
 * Deprecated in favour of the profile balance response, so new screens should not start depending
 * on this model.
 */
@kotlin.Deprecated(message = "Replace with JijiApi.profileBalance() response")
public class BoostPremiumSubscription {

    /**
     * JSON key names shared by the constructor and toJSON; renaming one changes both reading and
     * writing, which keeps the round trip consistent.
     */
    private static class Param {
        static final String ID = "id";
        static final String TITLE = "title";
        static final String TITLE_FULL = "title_full";
        static final String SHOW_TITLE = "show_title";
        static final String CATEGORY = "category";
        static final String CATEGORY_TEXT = "category_text";
        static final String DATE_FROM = "date_from";
        static final String DATE_TO = "date_to";
        static final String BOOSTERS_TEXT = "boosters";
        static final String TRIAL = "trial";
        static final String AUTO_RENEW_DATE = "autorenew_date";
        static final String ORDER_ID = "order_id";
        static final String REMAINING = "remaining";
        static final String CAN_SET_AUTO_RENEW = "can_set_autorenew";
        static final String AUTO_RENEWABLE = "autorenewable";
        static final String TYPE = "type";
        static final String IS_FUTURE = "is_future_package";
    }

    private final int id;
    private final String title;
    private final String titleFull;
    private final String showTitle;
    private final String category;
    private final String categoryText;
    private final String dateFrom;
    private final String dateTo;
    private final String boosters;
    private final boolean trial;
    private final String autoRenewDate;
    private final String orderId;
    private final String remaining;
    private final boolean canToggleAutoRenewable;
    /**
     * Not final because setAutoRenewable changes it after parsing, so toJSON reports the current
     * toggle state rather than the parsed one.
     */
    private boolean isAutoRenewable;
    private final String type;
    private final boolean isFuture;

    public BoostPremiumSubscription(JSONObject json) {
        // optInt yields 0 when the key is absent or not numeric, so a missing id reads as 0 rather
        // than failing.
        id = json.optInt(Param.ID);
        title = JSON.optString(json, Param.TITLE);
        titleFull = JSON.optString(json, Param.TITLE_FULL);
        showTitle = JSON.optString(json, Param.SHOW_TITLE);
        category = JSON.optString(json, Param.CATEGORY);
        categoryText = JSON.optString(json, Param.CATEGORY_TEXT);
        dateFrom = JSON.optString(json, Param.DATE_FROM);
        dateTo = JSON.optString(json, Param.DATE_TO);
        boosters = JSON.optString(json, Param.BOOSTERS_TEXT);
        // Missing or non-boolean values default to false for trial, the two auto-renew flags and
        // the future flag alike.
        trial = json.optBoolean(Param.TRIAL, false);
        autoRenewDate = JSON.optString(json, Param.AUTO_RENEW_DATE);
        orderId = JSON.optString(json, Param.ORDER_ID);
        remaining = JSON.optString(json, Param.REMAINING);
        canToggleAutoRenewable = json.optBoolean(Param.CAN_SET_AUTO_RENEW, false);
        isAutoRenewable = json.optBoolean(Param.AUTO_RENEWABLE, false);
        type = JSON.optString(json, Param.TYPE);
        // The one-argument optBoolean also defaults to false, so this behaves like the
        // explicit-default calls above.
        isFuture = json.optBoolean(Param.IS_FUTURE);
    }

    /**
     * Builds a fresh object on each call; an exception during writing is printed and the partly
     * filled object is still returned.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put(Param.ID, id);
            // putOpt leaves out keys whose value is null, so absent text fields stay absent after
            // a round trip.
            json.putOpt(Param.TITLE, title);
            json.putOpt(Param.TITLE_FULL, titleFull);
            json.putOpt(Param.SHOW_TITLE, showTitle);
            json.putOpt(Param.CATEGORY, category);
            json.putOpt(Param.CATEGORY_TEXT, categoryText);
            json.putOpt(Param.DATE_FROM, dateFrom);
            json.putOpt(Param.DATE_TO, dateTo);
            json.putOpt(Param.BOOSTERS_TEXT, boosters);
            json.put(Param.TRIAL, trial);
            json.putOpt(Param.AUTO_RENEW_DATE, autoRenewDate);
            // Written with put rather than putOpt, unlike the other text fields.
            json.put(Param.ORDER_ID, orderId);
            json.putOpt(Param.REMAINING, remaining);
            json.put(Param.CAN_SET_AUTO_RENEW, canToggleAutoRenewable);
            json.put(Param.AUTO_RENEWABLE, isAutoRenewable);
            json.putOpt(Param.TYPE, type);
            json.put(Param.IS_FUTURE, isFuture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Falls back to the short title only when the full title is null; an empty string is returned
     * as it is.
     */
    public String getFullTitle() {
        return titleFull == null ? title : titleFull;
    }

    /**
     * Same null-only fallback to title as getFullTitle.
     */
    public String getShowTitle() {
        return showTitle == null ? title : showTitle;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryText() {
        return categoryText;
    }


    public String getAutoRenewDate() {
        return autoRenewDate;
    }

    public String getRemaining() {
        return remaining;
    }


    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getBoosters() {
        return boosters;
    }

    public boolean canToggleAutoRenewable() {
        return canToggleAutoRenewable;
    }

    public boolean isAutoRenewable() {
        return isAutoRenewable;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setAutoRenewable(boolean autoRenewable) {
        isAutoRenewable = autoRenewable;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * False for both null and empty, so callers can skip the remaining label without checking each
     * case.
     */
    public boolean hasRemaining() {
        return remaining != null && !remaining.isEmpty();
    }

    public String getType() {
        return type;
    }

    public boolean isFuture() {
        return isFuture;
    }
}
