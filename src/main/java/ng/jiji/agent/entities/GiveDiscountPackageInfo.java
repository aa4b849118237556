/*
 * Read-only description of one discount package parsed from JSON, with percent defaulting to 10
 * when absent.
 */
package ng.jiji.agent.entities;

import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

public class GiveDiscountPackageInfo {
    private final String url;
    private final String name;
    private final String category;
    private final int percent;

    /**
     * Package-private, so instances are created only within this package.
     */
    GiveDiscountPackageInfo(JSONObject data) {
        this.url = JSON.optString(data, "url");
        this.name = JSON.optString(data, "name");
        this.category = JSON.optString(data, "category");
        this.percent = data.optInt("percent", 10);
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryTitle() {
        // Underscores become spaces before TextUtils.capitalizeWords runs, so "real_estate" is
        // passed in as "real estate".
        return TextUtils.capitalizeWords(category.replace("_", " "));
    }

    public int getPercent() {
        return percent;
    }
}
