/*
 * Opens the private "notifications" SharedPreferences file for a given Context and holds two fixed
 * integer UTM content codes, one for job and one for chat notifications.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class NotificationPrefs {

    public static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("notifications", Context.MODE_PRIVATE);
    }

    public static final int JOBS_NOTIFICATION_UTM_CONTENT = 301;
    public static final int CHAT_NOTIFICATION_UTM_CONTENT = 40;
}
