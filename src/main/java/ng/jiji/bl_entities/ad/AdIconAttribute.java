/*
 * Holds one name/value attribute of an ad icon, read from the attr_name and value keys of a JSON
 * object and written back under the same keys by toJSON.
 */
package ng.jiji.bl_entities.ad;

import ng.jiji.utils.json.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class AdIconAttribute {
    private final String name;
    private final String value;

    AdIconAttribute(JSONObject attr) {
        name = JSON.optString(attr, "attr_name");
        value = JSON.optString(attr, "value");
    }

    JSONObject toJSON() throws JSONException {
        return new JSONObject().put("attr_name", name).put("value", value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
