/*
 * Extension functions on Context that answer device questions (orientation, tablet layout, dark
 * mode, camera, permissions, real screen size) and hand work to other apps (browser, share sheet,
 * dialer, mail, store page, clipboard, vibration). No state is shared between them, so they can be
 * called in any order; each launch is independent. Launchers deal with a missing handler in
 * different ways: some show a toast, some only print the exception, and call() reports it through
 * its return value. Only openUrlInBrowser sends caught errors to Crashlytics.
 */
package ng.jiji.app.ui.util.ext

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException

import ng.jiji.app.R

/**
 * Portrait is simply "not landscape", so it depends entirely on the is_landscape resource for the
 * current configuration.
 */
fun Context.isPortraitOrientation(): Boolean =
    !isLandscapeOrientation()

fun Context.isLandscapeOrientation(): Boolean =
    resources.getBoolean(R.bool.is_landscape)

fun Context.isPhone(): Boolean =
    !isTablet()

fun Context.isTablet(): Boolean =
    resources.getBoolean(R.bool.is_tablet)

/**
 * Returns the full real display size in pixels, or Point(0, 0) when no display or WindowManager is
 * available.
 */
fun Context.getScreenSize(): Point {
    val wm: WindowManager? = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        display?.let {
            // getRealSize fills the receiver Point in place, and a separate Point with the same
            // coordinates is returned.
            Point().run {
                it.getRealSize(this)
                Point(x, y)
            }
        } ?: Point()
    else
        wm?.run {
            val point = Point()
            @Suppress("DEPRECATION")
            defaultDisplay?.getRealSize(point)
            Point(point.x, point.y)
        } ?: Point()
}

/**
 * Lists every handler for the URL except this app, each as an explicit-package copy of the intent.
 * It opens the default handler directly when that handler is one of those outside apps, and
 * otherwise shows a chooser of them.
 */
fun Context.openUrlInBrowser(url: String) {
    // show list of browsers to open URL in
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    val pm: PackageManager = packageManager
    // Dropping this app's own package keeps its own URL handling from catching the link it is
    // trying to open elsewhere.
    val browsersList = pm.queryIntentActivities(intent, 0)
        .filter { it.activityInfo.packageName != packageName }
        .map { Intent(intent).also { i -> i.setPackage(it.activityInfo.packageName) } }

    val resolveInfo = pm.resolveActivity(intent, 0)
    val appToLaunch = resolveInfo?.activityInfo?.packageName

    // The toast appears only when nothing outside this app can take the link.
    if ((resolveInfo == null || appToLaunch == packageName) && browsersList.isEmpty()) {
        Toast.makeText(this, R.string.link_cannot_be_opened, Toast.LENGTH_LONG).show()
        return
    }

    try {
        // If the resolved default is this app, or any package not in the list, the explicit
        // chooser below is used instead.
        if (browsersList.any { it.`package` == appToLaunch }) {
            startActivity(intent)
        } else {
            val chooserIntent = Intent.createChooser(browsersList.first(), getString(R.string.choose))
            // The chooser targets the first browser, and EXTRA_INITIAL_INTENTS adds the other
            // listed browsers as options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, browsersList.toTypedArray())
            startActivity(chooserIntent)
        }
    } catch (e: SecurityException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Toast.makeText(this, R.string.link_cannot_be_opened, Toast.LENGTH_LONG).show()
    }
}

/**
 * When no app accepts plain text, the exception is only printed and the user sees nothing.
 */
fun Context.shareLink(shareText: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, shareText)
    }
    try {
        startActivity(Intent.createChooser(sendIntent, null))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * ACTION_DIAL only pre-fills the dialer and does not place the call. Returns false without
 * launching when no app resolves the tel: intent, so the caller can fall back.
 */
fun Context.call(phone: String): Boolean {
    val intent = Intent().apply {
        action = Intent.ACTION_DIAL
        data = Uri.parse("tel:$phone")
    }

    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        true
    } else {
        false
    }
}

/**
 * onSuccess is called only with true, and only after the clip is set. If the clipboard service is
 * missing or setPrimaryClip throws SecurityException, it is never called.
 */
fun Context.copyTextToClip(label: String, text: String, onSuccess: (Boolean) -> Unit) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
        ClipData.newPlainText(label, text)?.let { cd ->
            try {
                it.setPrimaryClip(cd)
                onSuccess(true)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Prepends the country_phone_code string to the number before copying it under the label
 * CLIP_PHONE.
 */
fun Context.copyPhoneToClip(phone: String, onSuccess: (Boolean) -> Unit) =
    copyTextToClip("CLIP_PHONE", getString(R.string.country_phone_code) + phone, onSuccess)

/**
 * Opens rate_link in whatever app resolves it, and falls back to rate_link_web through
 * openUrlInBrowser when nothing does.
 */
fun Context.openPlayMarketApp() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_link)))
    if (intent.resolveActivity(packageManager) === null) {
        openUrlInBrowser(getString(R.string.rate_link_web))
    } else {
        startActivity(intent)
    }
}

/**
 * Uri.fromParts encodes the address as the scheme-specific part of a mailto URI.
 */
fun Context.sendEmail(email: String) {
    val intent = Intent(
        Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)
    )
    try {
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * On API 30+ uses isNightModeActive. Older versions mask the night bits of uiMode, so
 * UI_MODE_NIGHT_UNDEFINED counts as not dark.
 */
fun Context.isDarkModeActive(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        resources.configuration.isNightModeActive
    } else {
        val mode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        Configuration.UI_MODE_NIGHT_YES == mode
    }
}

/**
 * Property form of isDarkModeActive().
 */
val Context.isDarkModeActive: Boolean
    /**
     * The property's JVM getter would be isDarkModeActive(), which clashes with the function
     * above, so it is renamed for Java callers.
     */
    @JvmName("darkModeActive") get() = isDarkModeActive()

/**
 * Default is a 50 ms one-shot at default amplitude. API 31+ plays it on all vibrators in parallel,
 * with no hasVibrator check. Earlier APIs check hasVibrator first. Every path returns silently
 * when the service is missing.
 */
fun Context.vibrate(timeInMillis: Long = 50L) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager ?: return
        vibratorManager.vibrate(CombinedVibration.createParallel(VibrationEffect.createOneShot(timeInMillis, VibrationEffect.DEFAULT_AMPLITUDE)))
    } else {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        @Suppress("DEPRECATION")
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(timeInMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        else
            @Suppress("DEPRECATION")
            vibrator.vibrate(timeInMillis)
    }
}

fun Context.getColorCompat(@ColorRes colorId: Int): Int =
    ContextCompat.getColor(this, colorId)

fun Context.getColorStateListCompat(@ColorRes colorId: Int): ColorStateList? =
    ContextCompat.getColorStateList(this, colorId)

fun Context.isCameraAvailable(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

/**
 * True only if every listed permission is granted. With no arguments, all() returns true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean =
    permissions.all { ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Builds, but does not start, the intent for this app's system settings page.
 */
fun Context.applicationDetailsIntent(): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.parse("package:$packageName")
    }

@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(receiver: BroadcastReceiver?, intentFilter: IntentFilter) {
    // From API 33 the receiver is registered as exported, so broadcasts sent by other apps reach
    // it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
    else
        registerReceiver(receiver, intentFilter)
}

/**
 * Reads the whole asset as text, closing the stream through use. Returns null when the asset
 * cannot be opened or read.
 */
fun Context.getStringFromAsset(fileName: String): String? {
    try {
        return assets.open(fileName).bufferedReader().use {
            it.readText()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return null
}
