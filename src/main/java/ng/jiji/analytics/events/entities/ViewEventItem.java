/*
 * Records a screen view: the screen shown, the one before it and whether it was a popup, on top of
 * the shared EventItem fields. ViewEventsUploader turns these into the screen, previous_screen and
 * is_popup keys.
 */
package ng.jiji.analytics.events.entities;

import java.util.Map;

import ng.jiji.analytics.utms.UTM;

public final class ViewEventItem extends EventItem {
    private final Boolean isPopup;
    private final String screenName, previousScreenName;

    public ViewEventItem(final Integer localID, final long timestamp, final boolean online,
                         final Map<? extends String, ?> parameters, String deviceID, final String deviceADID,
                         final Map<UTM, String> UTMs, final String screenName, final String previousScreenName,
                         final Boolean isPopup) {
        super(localID, timestamp, online, parameters, deviceID, deviceADID, UTMs);
        this.isPopup = isPopup;
        this.screenName = screenName;
        this.previousScreenName = previousScreenName;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getPreviousScreenName() {
        return previousScreenName;
    }

    /**
     * Only a true value adds is_popup to the uploaded JSON; false leaves the key out.
     */
    public boolean isPopup() {
        return isPopup;
    }
}
