/*
 * Parses tracking flags from JSON; for now the only flag disables FB events. parse returns null
 * for null input and defaults the flag to false. asJSON writes the same key, so its output parses
 * back to an equal value. The private constructor means instances come only from parse.
 */
package ng.jiji.analytics.events;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingParams {
    public static TrackingParams parse(JSONObject data) {
        if (data == null)
            return null;
        return new TrackingParams(
                data.optBoolean("disable_fb_events", false)
        );
    }

    private final boolean disableFBEvents;
    private TrackingParams(boolean disableFBEvents) {
        this.disableFBEvents = disableFBEvents;
    }

    public JSONObject asJSON() throws JSONException {
        return new JSONObject()
                .put("disable_fb_events", disableFBEvents)
        ;
    }

    public boolean isFBEventsDisabled() {
        return disableFBEvents;
    }
}
