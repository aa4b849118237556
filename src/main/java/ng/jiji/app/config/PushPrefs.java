/*
 * Opens the private "schedule" SharedPreferences file for the given Context.
 */
package ng.jiji.app.config;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class PushPrefs {
    public static SharedPreferences schedule(Context c) { return c.getSharedPreferences("schedule", Context.MODE_PRIVATE); }
}
