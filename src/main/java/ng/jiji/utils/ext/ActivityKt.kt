/*
 * Opens the system notification settings screen for this app, passing the package name and uid
 * under both the older extra keys and the platform extra key.
 */
package ng.jiji.utils.ext

import android.app.Activity
import android.content.Intent

fun Activity.showNotificationsSettings() {
    val intent = Intent().apply {
        action = "android.settings.APP_NOTIFICATION_SETTINGS"
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
        putExtra("android.provider.extra.APP_PACKAGE", packageName)
    }
    startActivity(intent)
}
