/*
 * Holds a label, a URL and a value read from a JSON object, with getters and a package-private
 * toJSON that writes the same three keys back.
 */
package ng.jiji.bl_entities.ad;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class AdValuationInfo {

    private String label;
    private String url;
    private String value;

    public AdValuationInfo(JSONObject json) {
        label = JSON.optString(json, "label");
        url = JSON.optString(json, "url");
        value = JSON.optString(json, "value");
    }

    JSONObject toJSON() {
        // Stays null if building the object fails; putOpt leaves out any null field.
        JSONObject obj = null;
        try {
            obj = new JSONObject()
                    .putOpt("label", label)
                    .putOpt("url", url)
                    .putOpt("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }
}
