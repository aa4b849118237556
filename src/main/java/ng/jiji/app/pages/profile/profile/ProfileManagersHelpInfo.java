/*
 * Keeps the managers-help state from the profile response: whether help may be requested, whether
 * it already was, and the previous request time. The values are read from JSON and written back by
 * toJSON.
 */
package ng.jiji.app.pages.profile.profile;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileManagersHelpInfo {

    private final boolean canRequestHelp;
    private boolean isHelpRequested;
    private final long prevRequestTime;

    ProfileManagersHelpInfo(JSONObject node) {
        // Defaults to true, so a response without this key still allows a request.
        canRequestHelp = node.optBoolean("can_request_help", true);
        isHelpRequested = node.optBoolean("is_help_requested", false);
        prevRequestTime = node.optLong("prev_request_time", 0);
    }

    public boolean canRequestHelp() {
        return canRequestHelp;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("can_request_help", canRequestHelp)
                .put("is_help_requested", isHelpRequested)
                .put("prev_request_time", prevRequestTime);
    }

}
