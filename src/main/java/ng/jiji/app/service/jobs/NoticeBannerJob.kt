/*
 * Shows a high-priority notification whose title and text come from the job's extras under the
 * keys "title" and "text". run builds an empty notification, fills in both fields, then passes it
 * to showNotification together with an Intent for JijiActivity.
 */
package ng.jiji.app.service.jobs

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat

import ng.jiji.app.JijiActivity
import ng.jiji.app.fcm.NotificationUtils
import ng.jiji.bl_entities.notification.Notification

class NoticeBannerJob(context: Context, extras: Bundle?) : NotificationJob(context, extras) {

    override fun getNotificationSlot(): Int {
        return 0x3200
    }

    override fun run() {
        val builder: NotificationCompat.Builder =
            NotificationUtils.createEmptyNotification(appContext, false, Notification.Priority.HIGH)

        // When extras is null or lacks the key, the safe call passes null to the builder.
        builder.setContentTitle(extras?.getString(TITLE))
        builder.setContentText(extras?.getString(TEXT))

        showNotification(builder, Intent(appContext, JijiActivity::class.java))
    }

    companion object {
        private const val TITLE = "title"
        private const val TEXT = "text"
    }

}
