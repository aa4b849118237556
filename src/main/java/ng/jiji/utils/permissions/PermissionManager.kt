package ng.jiji.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * PermissionManager is a utility object responsible for handling all permission-related tasks within the app.
 * It manages the requesting and checking of permissions for file read/write operations, location access,
 * and audio recording. The class uses ActivityCompat for requesting permissions and ContextCompat for
 * checking the status of permissions.
 */
@Deprecated(
    "Use registerForActivityResult instead",
    ReplaceWith("Activity.registerForActivityResult(ActivityResultContract)")
)
/**
 * Holds a single listener and request code shared by all callers, so a new request replaces any
 * pending one and results must reach handlePermissionResult on the same thread flow.
 */
object PermissionManager {

    var listener: IPermissionListener? = null

    var requestedCode: Int? = null

    private const val FILE_READ_WRITE_PERMISSION_REQUEST_CODE = 1005

    const val LOCATION_PERMISSION_REQUEST_CODE = 1006

    private const val AUDIO_RECORD_PERMISSION_REQUEST_CODE = 1007

    private const val CAMERA_PERMISSION_REQUEST_CODE = 1008

    /**
     * Checks if the app has write permissions based on the Android version the device is running.
     *
     * @param context The context to use for checking permissions.
     * @return True if write permissions are granted, false otherwise.
     */
    private fun hasFileWritePermissions(context: Context) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Checks if the app has read permissions based on the Android version the device is running.
     *
     * @param context The context to use for checking permissions.
     * @return True if read permissions are granted, false otherwise.
     */
    private fun hasFileReadPermissions(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and above, read access is judged by image media permission only.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Checks if the app has both read and write permissions.
     *
     * @param context The context to use for checking permissions.
     * @return True if both read and write permissions are granted, false otherwise.
     */
    fun hasFileReadWritePermissions(context: Context): Boolean =
        hasFileWritePermissions(context) && hasFileReadPermissions(context)

    /**
     * Requests read and write permissions from the user. The necessary permissions requested depend
     * on the Android version the device is running. For Android 13 and above, only READ_MEDIA_IMAGES
     * permission is requested. For earlier versions, both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE
     * permissions are requested.
     *
     * @param activity The activity from which the request is made.
     * @param permissionListener Optional listener to handle the permission request result.
     */
    fun requestFileReadWritePermissions(
        activity: Activity?,
        permissionListener: IPermissionListener? = null
    ) {
        // With no activity nothing is requested and any previous listener is dropped, while
        // requestedCode keeps its earlier value.
        if (activity != null) {
            // Listener and code are stored before the request so the result handler can match it.
            this.listener = permissionListener
            this.requestedCode = FILE_READ_WRITE_PERMISSION_REQUEST_CODE
            ActivityCompat.requestPermissions(
                activity,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 (API level 33) and higher uses specific read permissions
                    // but only for images.
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                    )
                } else {
                    // Below Android 13 both storage permissions are requested together, but the
                    // result handler looks only at the first entry.
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                },
                FILE_READ_WRITE_PERMISSION_REQUEST_CODE
            )
        } else {
            this.listener = null
        }
    }

    /**
     * Checks if the app has coarse location permissions.
     *
     * @param context The context to use for checking permissions.
     * @return True if coarse location permission is granted, false otherwise.
     */
    fun hasCoarseLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests location permission from the user.
     *
     * @param activity The activity from which the request is made.
     * @param permissionListener Optional listener to handle the permission request result.
     */
    fun requestLocationPermission(
        activity: Activity?,
        permissionListener: IPermissionListener? = null
    ) {
        // Same contract as the file request: a null activity clears the listener and sends no
        // request.
        if (activity != null) {
            this.listener = permissionListener
            this.requestedCode = LOCATION_PERMISSION_REQUEST_CODE
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            this.listener = null
        }
    }

    /**
     * Handles the result of a permission request. This method should be called from the
     * onRequestPermissionsResult method of the activity or fragment that requested the permission.
     *
     * @param requestCode The request code passed in requestPermissions.
     * @param permissions The requested permissions.
     * @param grantResults The results for the corresponding permissions.
     * @param callback Optional callback to handle the result.
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        callback: IPermissionListener?
    ) {
        // Results with another request code are ignored; the permissions array is not read.
        if (this.requestedCode == requestCode) {
            // Only the first result counts; an empty array, as from a cancelled dialog, means not
            // granted.
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            // Prefer the specific callback if provided
            (callback ?: listener)?.onRequestPermissionResult(requestCode, granted)
        }
        // The listener is cleared on every call, even when the code did not match, so a stray
        // result drops a pending listener; requestedCode is left as is.
        listener = null
    }

    /**
     * Checks if the app has permission to record audio.
     *
     * @param context The context to use for checking permissions.
     * @return True if audio recording permission is granted, false otherwise.
     */
    fun hasAudioRecordPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the app has permission to read the phone state.
     *
     * @param context The context to use for checking permissions.
     * @return True if phone state read permission is granted, false otherwise.
     */
    fun hasReadPhoneStatePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the app has any location permission.
     *
     * @param context The context to use for checking permissions.
     * @return True if any location permission is granted, false otherwise.
     */
    fun hasAnyLocationPermission(context: Context): Boolean {
        // Only coarse location is checked, so a grant of fine location alone is not counted.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

}
