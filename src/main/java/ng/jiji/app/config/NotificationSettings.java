/*
 * Stores the user's notification switches in the "user_notification_settings" preferences through
 * BasePrefs. Push switches are booleans keyed by setting name and read as on when absent; email
 * settings are kept as one JSON array string. The constructor does a one-time move of six old keys
 * out of the app's default preferences, guarded by a "migrated" flag that is written in the same
 * edit as the moved values.
 */
package ng.jiji.app.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ng.jiji.app.JijiApp;

import org.json.JSONArray;

public class NotificationSettings extends BasePrefs {

    public NotificationSettings() {
        super("user_notification_settings");
        if (!getBoolean("migrated", false)) {
            SharedPreferences.Editor edit = edit();
            edit.putBoolean("migrated", true);

            SharedPreferences readFrom = PreferenceManager.getDefaultSharedPreferences(JijiApp.app());
            String[] migrateKeys = new String[] { "notify_hot_deals", "notify_chat", "notify_my_ads", "notify_premium", "notify_jobs", "notify_discounts" };
            SharedPreferences.Editor emptyingHandle = null;

            for (String key : migrateKeys) {
                if (readFrom.contains(key)) {
                    // Only false is copied, because a missing key already reads as true here; each
                    // key that was found is then removed from the default file whatever its value.
                    if (!readFrom.getBoolean(key, true)) edit.putBoolean(key, false);
                    if (emptyingHandle == null) emptyingHandle = readFrom.edit();
                    emptyingHandle.remove(key);
                }
            }

            edit.apply();

            // The old keys are removed only if at least one was found, and only after the new file
            // has been applied.
            if (emptyingHandle != null) emptyingHandle.apply();
        }
    }

    public boolean getPushNotificationEnabled(String settingName) {
        return getBoolean(settingName, true);
    }
    public void setPushNotificationSetting(String settingName, boolean enable) {
        edit().putBoolean(settingName, enable).apply();
    }

    public JSONArray getEmailNotificationSettings() {
        return getJSONArray("email_settings");
    }
    public void setEmailNotificationSettings(JSONArray settings) {
        edit().putString("email_settings", settings.toString()).apply();
    }
}
