/*
 * Reads and writes one "cache synchronized" boolean in the private "remote_notifications"
 * preferences. The file is opened through the application instance rather than through a Context
 * passed in.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import ng.jiji.app.JijiApp;

@Deprecated
public class RemoteNotificationPrefs {
    private static final String SHARED_NAME = "remote_notifications";

    private static final String NOTIFICATIONS_CACHE_STATE_SYNCHRONIZED = "notifications_cache_state_synchronized";

    public static SharedPreferences prefs() {
        return JijiApp.app().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getCacheState() {
        // Reads false until setCacheState has stored a value; that setter writes asynchronously
        // with apply.
        return prefs().getBoolean(NOTIFICATIONS_CACHE_STATE_SYNCHRONIZED, false);
    }

    public static void setCacheState(boolean state) {
        prefs().edit().putBoolean(NOTIFICATIONS_CACHE_STATE_SYNCHRONIZED, state).apply();
    }
}
