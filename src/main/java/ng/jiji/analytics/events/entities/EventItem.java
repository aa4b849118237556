/*
 * Holds the fields shared by every stored analytics event: a local row id, the event time, a
 * connectivity flag, an optional parameter map, device identifiers and UTM values. Subclasses in
 * this package set them through the package-private constructor and add their own fields.
 * EventItemUploadTask reads them through the getters to build each event's JSON.
 */
package ng.jiji.analytics.events.entities;

import java.util.Map;

import ng.jiji.analytics.utms.UTM;

public abstract class EventItem {
    private final Integer localID;
    private final long timestamp;
    private final boolean online;
    private final Map<? extends String,?> parameters;
    private final String deviceID, deviceADID;
    private final Map<UTM, String> UTMs;

    /**
     * Package-private, so only classes in this package can extend it; each argument is stored by
     * reference as given, with no null checks.
     */
    EventItem( Integer localID, long timestamp, boolean online, Map<? extends String, ?> parameters,
               String deviceID, String deviceADID, Map<UTM, String> UTMs) {
        this.localID = localID;
        this.timestamp = timestamp;
        this.online = online;
        this.parameters = parameters;
        this.deviceID = deviceID;
        this.deviceADID = deviceADID;
        this.UTMs = UTMs;
    }

    public int getLocalID() {
        return localID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isOnline() {
        return online;
    }

    public Map<? extends String, ?> getParameters() {
        return parameters;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceADID() {
        return deviceADID;
    }

    public Map<UTM, String> getUTMs() {
        return UTMs;
    }
}
