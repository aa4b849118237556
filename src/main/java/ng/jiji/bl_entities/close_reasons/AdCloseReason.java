/*
 * Reads one close reason from JSON: an id defaulting to 0, a value from the title key, and whether
 * further details are required, defaulting to false.
 */
package ng.jiji.bl_entities.close_reasons;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class AdCloseReason {

    private final int id;
    private final String value;
    private final boolean detailsNeeded;

    public AdCloseReason(JSONObject json) {
        id = json.optInt("id", 0);
        value = JSON.optString(json, "title");
        detailsNeeded = json.optBoolean("details_needed", false);
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isDetailsNeeded() {
        return detailsNeeded;
    }
}
