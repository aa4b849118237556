/*
 * Names the app's fixed notification channels and hands out NotificationCompat builders tied to
 * one of them, registering the channel with the system first. Each enum constant's id links the
 * builder to the platform channel, while title and importance are read only when the channel is
 * created.
 */
package ng.jiji.app.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * The notification channels the app posts to; each is created on first use (Android 8+).
 */
object NotificationChannels {

    enum class Channel(val id: String, val title: String, val importance: Int) {
        DEFAULT("default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT),
        IMPORTANT_SOUND("important_sound", "Messages", NotificationManager.IMPORTANCE_HIGH),
        SILENT("silent", "Silent notifications", NotificationManager.IMPORTANCE_LOW),
        PROGRESS("progress", "Uploads", NotificationManager.IMPORTANCE_LOW),
    }

    @JvmStatic
    fun ensureChannelCreated(context: Context, channel: Channel) {
        // Platform channels exist only from API 26; on older versions nothing is created and the
        // builder still gets the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Created only when absent, so a title or importance changed in the enum does not
            // reach a channel the device already has.
            if (manager.getNotificationChannel(channel.id) == null) {
                manager.createNotificationChannel(NotificationChannel(channel.id, channel.title, channel.importance))
            }
        }
    }

    @JvmStatic
    fun createNotificationBuilder(context: Context, channel: Channel): NotificationCompat.Builder {
        // Runs before building, so a notification posted from this builder has its channel
        // registered.
        ensureChannelCreated(context, channel)
        return NotificationCompat.Builder(context, channel.id)
    }
}
