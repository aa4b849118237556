/*
 * Named user action carrying the shared EventItem fields plus a separate eventParams string.
 */
package ng.jiji.analytics.events.entities;

import java.util.Map;

import ng.jiji.analytics.utms.UTM;

public final class UserEventItem extends EventItem {
    private final String eventName;
    /**
     * Kept as raw text; UserEventsUploader parses it with new JSONObject(String), so a non-empty
     * value has to be JSON object text or serializing the event throws JSONException.
     */
    private final String eventParams;

    public UserEventItem(final Integer localID, final long timestamp, final boolean online,
                         final Map<String,Object> parameters, final String deviceID, final String deviceADID,
                         final Map<UTM, String> UTMs, final String eventName, final String eventParams) {
        super(localID, timestamp, online, parameters, deviceID, deviceADID, UTMs);
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventParams() {
        return eventParams;
    }
}
