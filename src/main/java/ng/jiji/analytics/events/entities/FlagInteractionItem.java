/*
 * Immutable record of one interaction with a named flag, stored by FlagInteractionsProvider and
 * serialized by FlagInteractionsUploadTask. It does not extend EventItem, so it carries no device
 * ids, parameters or UTMs.
 */
package ng.jiji.analytics.events.entities;

public final class FlagInteractionItem {
    private final Integer localID;
    private final long timestamp;
    private final boolean online;
    private final String flagName;
    /**
     * Nullable; when null the uploaded JSON leaves out flag_value.
     */
    private final Boolean flagValue;

    public FlagInteractionItem( Integer localID, long timestamp, boolean online, String flagName, Boolean flagValue ) {
        this.localID = localID;
        this.timestamp = timestamp;
        this.online = online;
        this.flagName = flagName;
        this.flagValue = flagValue;
    }

    public String getFlagName() {
        return flagName;
    }

    public Boolean getFlagValue() {
        return flagValue;
    }

    public Integer getLocalID() {
        return localID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isOnline() {
        return online;
    }
}
