/*
 * Deprecated static helpers that turn string event keys, mostly from push notifications, into
 * typed analytics events logged through the app's events manager. Some paths also store UTM tags
 * on the session. trackEvent maps each known key to a typed event, silently drops some keys, and
 * wraps unknown keys as custom deeplink events. The notification entry points build UTM maps,
 * either from a notification id plus the current time or parsed from a link. They then log those
 * tags with a PushNotify event, or store them on the session before delegating to trackEvent.
 */
package ng.jiji.app.analytics.events;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ng.jiji.analytics.utms.UTM;
import ng.jiji.analytics.utms.UTMParser;
import ng.jiji.app.JijiApp;
import ng.jiji.utils.dates.DateUtils;

@Deprecated
public class UserEvents {

	/**
     * Keys of UserEvents.
     */
    @Deprecated
	public static final class Event {

	    /** Push notification received. */
	    public static final String PUSH_NOTIFY = "push_notify";
        /** Push notification dismissed. */
        public static final String PUSH_DISMISS = "push_dismiss";
        /** Push notification open app. */
        public static final String OPEN_APP = "open_app";
        /** Push notification duplicate. */
        public static final String PUSH_DUPLICATE = "push_duplicate";
        /** Push notifications disabled. */
        public static final String PUSH_DISABLED = "push_disabled";

        /** Logout clicked. */
        public static final String LOGOUT = "logout";
        /** This user is blocked now. */
        public static final String USER_BLOCKED = "blocked";

        /** Obtained new push token from Firebase service. */
        public static final String NEW_PUSH_TOKEN = "reg_fcm_token";
    }

    /* =====================================================================================
      ANALYTICS
    ===================================================================================== */

    private static Map<UTM, String> createUTMs(String content,
                                               String type,
                                               String timeStamp) {
        // The id fills both content and medium, and the timestamp fills both term and campaign.
        // For example, createUTMs("42", "push", t) gives content=42, medium=42, source=push,
        // term=t, campaign=t.
        HashMap<UTM, String> utms = new HashMap<>(6);
        utms.put(UTM.CONTENT, content);
        utms.put(UTM.TERM, timeStamp);
        utms.put(UTM.SOURCE, type);
        utms.put(UTM.MEDIUM, content);
        utms.put(UTM.CAMPAIGN, timeStamp);
        return utms;
    }

    @Deprecated
    public static void trackEventByOnlineNotification(String id) {
        String timeStamp = DateUtils.currentISODateTime();
        Map<UTM, String> utms = createUTMs(id, "push", timeStamp);
        // This only stores the UTMs on the session; no event is logged here.
        JijiApp.app().sessionManager.setUTMs(utms);
    }

    @Deprecated
    public static void trackOfflineNotification(String id, String event) {
        String timeStamp = DateUtils.currentISODateTime();
        Map<UTM, String> utms = createUTMs(id, "push", timeStamp);
        // PUSH_NOTIFY is logged here with the built UTMs because trackEvent ignores that key.
        // OPEN_APP first stores the UTMs on the session and then logs PushOpened. Every other key
        // goes to trackEvent without UTMs.
        switch (event) {
            case Event.PUSH_NOTIFY:
                JijiApp.app().eventsManager.log(
                        new ng.jiji.analytics.events.Event.PushNotify(utms)
                );
                break;
            case Event.OPEN_APP:
                JijiApp.app().sessionManager.setUTMs(utms);
                trackEvent(Event.OPEN_APP);
                break;
            default:
                trackEvent(event);
                break;
        }
    }

    @Deprecated
    public static void trackEvent(String event) {
        // A null event throws NullPointerException, because a switch on a String dereferences it.
        switch (event) {

            case Event.OPEN_APP:
                JijiApp.app().eventsManager.log(
                        ng.jiji.analytics.events.Event.PushOpened.INSTANCE
                );
                break;

            case Event.PUSH_DUPLICATE:
                JijiApp.app().eventsManager.log(
                        ng.jiji.analytics.events.Event.PushDuplicate.INSTANCE
                );
                break;

            case Event.PUSH_DISMISS:
                JijiApp.app().eventsManager.log(
                        ng.jiji.analytics.events.Event.PushDismissed.INSTANCE
                );
                break;

            case Event.PUSH_DISABLED:
                JijiApp.app().eventsManager.log(
                        ng.jiji.analytics.events.Event.PushDisabled.INSTANCE
                );
                break;

            case Event.LOGOUT:
                JijiApp.app().eventsManager.log(
                        ng.jiji.analytics.events.Event.Logout.INSTANCE
                );
                break;

            // NEW_PUSH_TOKEN and USER_BLOCKED log nothing. Without these cases they would reach
            // the default branch and be logged as custom deeplink events.
            case Event.NEW_PUSH_TOKEN:
                break;

	        case Event.USER_BLOCKED:
	        	break;

            case Event.PUSH_NOTIFY:
                break; // Skip this one. Use the method with strict UTMs

            // Any key not listed above, including arbitrary strings, is logged as a
            // DeeplinkCustomUserEvent that carries the raw key.
            default:
                JijiApp.app().eventsManager.log(
                        new ng.jiji.analytics.events.Event.DeeplinkCustomUserEvent(event)
                );
                break;
        }
    }

    @Deprecated
    public static void trackEventWithStrictUTMs(
            String event,
            Uri uri,
            int pushId
    ) {
        switch (event) {
            case Event.PUSH_NOTIFY:
                // A missing uri yields an empty UTM map rather than null, so PushNotify is still
                // logged, just without tags.
                Map<UTM, String> utms =
                        uri == null ? Collections.emptyMap() : UTMParser.parseUTMs(uri);
                JijiApp.app().eventsManager.log(
                        new ng.jiji.analytics.events.Event.PushNotify(utms)
                );
                break;
            // Other keys go to trackEvent and get no UTMs from the uri.
            default:
                trackEvent(event);
                break;
        }
    }
}
