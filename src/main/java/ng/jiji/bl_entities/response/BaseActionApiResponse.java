/*
 * Adds an optional "message" string to the base status parsing; load runs the base status check
 * first.
 */
package ng.jiji.bl_entities.response;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class BaseActionApiResponse extends BaseApiResponse {
    /**
     * No initializer on purpose: the JSON constructor sets it through load inside super(raw), and
     * an initializer would reset it afterwards.
     */
    private String message;

    /**
     * Status counts as ok and message stays null.
     */
    public BaseActionApiResponse() {
        super();
    }

    public BaseActionApiResponse(JSONObject raw) {
        super(raw);
    }

    @Override
    public void load(JSONObject json) {
        super.load(json);
        message = JSON.optString(json, "message", null);
    }


    public String getMessage() {
        return message;
    }
}
