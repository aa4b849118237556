/*
 * Event with a name and two optional free-text parameters, which TagEventsUploader writes under
 * the event, param_1 and param_2 keys.
 */
package ng.jiji.analytics.events.entities;

import java.util.Map;

import ng.jiji.analytics.utms.UTM;

public final class TagEventItem extends EventItem {
    private final String eventName;
    private final String param1;
    private final String param2;

    public TagEventItem(final Integer localID, final long timestamp, final boolean online, final String deviceID,
                        final String deviceADID, final Map<UTM, String> UTMs, final String eventName,
                        final String param1, final String param2) {
        // Passes null for the parameter map, so the base JSON never gets a parameters key for tag
        // events; extra data travels only in param1 and param2.
        super(localID, timestamp, online, null, deviceID, deviceADID, UTMs);
        this.eventName = eventName;
        this.param1 = param1;
        this.param2 = param2;
    }

    public String getEventName() {
        return eventName;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }
}
