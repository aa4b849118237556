/*
 * Wraps the application Context for callers that need system services without holding a Context.
 * It covers network reachability, notification state per channel, deferred app links, the gallery
 * image list, and a few file and string helpers. Each member reads the system state when it is
 * called and caches nothing, so results can change between calls.
 */
package ng.jiji.app.provider

import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.facebook.applinks.AppLinkData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import ng.jiji.app.config.identity.DeviceInfoPrefs
import ng.jiji.app.fcm.NotificationChannels
import ng.jiji.app.utils.ImageGalleryInfoProvider
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.files.SystemMediaUtils

class ContextUtilsProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Both are getters that are re-evaluated on every read, and photoLibraryInfo builds a new
     * gallery reader each time.
     */
    val isNetworkAvailable get() = DeviceInfoPrefs.isNetworkAvailable(context)
    val photoLibraryInfo get() = ImageGalleryInfoProvider(context).fetchImagesInfo()

    @Deprecated("use getTempFile")
    fun createFileForDownload(fileName: String?): File? {
        return FileUtils.createFileForDownload(context, fileName)
    }

    @Deprecated("")
    fun getString(@StringRes stringRes: Int, vararg args: Any?): String {
        return context.getString(stringRes, *args)
    }

    @Deprecated("FLAG_ADD_IMAGE_CHOOSER")
    fun getImageFilePath(data: Uri?, defaultFileName: String?): String? {
        return SystemMediaUtils.imageFromLibraryWithUri(context, data, defaultFileName)
    }

    fun areNetworkAdapterAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the active network is checked, and it counts only with Wi-Fi, cellular or
            // Ethernet transport; with no active network the capabilities are null and the result
            // is false.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            // Before API 23 there is no activeNetwork, so every known network is scanned and the
            // first available one of the three types returns true.
            for (network in manager.allNetworks) {
                val info = manager.getNetworkInfo(network)
                if (info?.isAvailable == true) {
                    if (
                        info.type == ConnectivityManager.TYPE_WIFI ||
                        info.type == ConnectivityManager.TYPE_MOBILE ||
                        info.type == ConnectivityManager.TYPE_ETHERNET
                    ) return true
                }
            }
        }
        return false
    }

    fun areNotificationsEnabled(channel: NotificationChannels.Channel): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created first so getNotificationChannel can find it; if the lookup
            // still returns null, the channel is treated as enabled.
            NotificationChannels.ensureChannelCreated(context, channel)
            val enabled = notificationManager.areNotificationsEnabled()
            return if (enabled) {
                val systemChannel = notificationManager.getNotificationChannel(channel.id)
                // The result is true unless this channel's importance is none, which silences the
                // channel while the app-level switch stays on.
                systemChannel == null || systemChannel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                false
            }
        } else {
            // Below API 26 there are no channels, so only the app-wide setting counts.
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    fun fetchDeferredAppLinkData(callback: (Uri) -> Unit) {
        // The callback runs only when the SDK returns link data with a target URI; otherwise it is
        // never called.
        AppLinkData.fetchDeferredAppLinkData(context) { data: AppLinkData? ->
            data
                ?.takeIf { it.targetUri != null }
                ?.let { callback(it.targetUri) }
        }
    }

    fun queryPhotosFromGallery(columns: Array<String>): Cursor? {
        // There is no selection, so all external images are returned, newest first by descending
        // _ID; the caller owns the cursor, which may be null, and must close it.
        return context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columns, null, null,
            MediaStore.Images.Media._ID + " DESC"
        )
    }

}
