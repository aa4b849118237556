/*
 * Holds an icon and a text label for a paid ad, built either directly or from JSON where a missing
 * text defaults to "Paid". toJSON writes both keys back and leaves out null ones.
 */
package ng.jiji.bl_entities.ad;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class AdvertPaidInfo {

    private String icon;
    private String text;

    public AdvertPaidInfo(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    AdvertPaidInfo(JSONObject json) {
        icon = JSON.optString(json, "icon");
        // The default applies only when the JSON has no text value.
        text = JSON.optString(json, "text", "Paid");
    }

    JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj
                    .putOpt("icon", icon)
                    .putOpt("text", text)
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }
}
