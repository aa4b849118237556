/*
 * Holds one top subscription entry read from a JSON object, with read-only getters and a toJSON
 * that writes the same keys back. All fields are final and are filled once in the constructor, so
 * an instance never changes after parsing. Feeding toJSON's output back to the constructor
 * rebuilds the same values.
 */
package ng.jiji.app.pages.premium.mysubscription.model;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

/**
 * Deprecated in favour of the profile balance response.
 */
@kotlin.Deprecated(message = "Replace with JijiApi.profileBalance() response")
public class TopPremiumSubscription {

    /**
     * Keys used by both the constructor and toJSON, so reading and writing always agree.
     */
    private static class Param {

        private static final String TITLE = "title";
        private static final String COUNT = "count";
        private static final String CATEGORY = "category";
        private static final String CATEGORY_TEXT = "category_text";
        private static final String DURATION = "duration";
        private static final String REMAINING = "remaining";
    }

    private final String title;
    private final int count;
    private final String category;
    private final String categoryText;
    private final String duration;
    private final String remaining;

    public TopPremiumSubscription(JSONObject json) {
        title = JSON.optString(json, Param.TITLE);
        // A missing or non-numeric count reads as 0.
        count = json.optInt(Param.COUNT, 0);
        category = JSON.optString(json, Param.CATEGORY);
        categoryText = JSON.optString(json, Param.CATEGORY_TEXT);
        duration = JSON.optString(json, Param.DURATION);
        remaining = JSON.optString(json, Param.REMAINING);
    }

    /**
     * Errors while writing are printed and the partly built object is still returned; null text
     * fields are left out through putOpt.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put(Param.COUNT, count);
            json.putOpt(Param.TITLE, title);
            json.putOpt(Param.CATEGORY, category);
            json.putOpt(Param.CATEGORY_TEXT, categoryText);
            json.putOpt(Param.DURATION, duration);
            json.putOpt(Param.REMAINING, remaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }


    public String getCategoryText() {
        return categoryText;
    }

    public String getCategory() {
        return category;
    }

    public String getDuration() {
        return duration;
    }

    public String getRemaining() {
        return remaining;
    }

    /**
     * False for null and for the empty string alike.
     */
    public boolean hasRemaining() {
        return remaining != null && !remaining.isEmpty();
    }
}
