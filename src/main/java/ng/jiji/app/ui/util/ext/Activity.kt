/*
 * Adjusts an Activity's window. fullscreen draws edge to edge, into display cutouts from API 28,
 * and hides the system bars until a swipe shows them briefly. The other two functions set the
 * status bar color, and configureStatusBar also toggles dark status bar icons.
 */
package ng.jiji.app.ui.util.ext

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import ng.jiji.app.R

fun Activity.fullscreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    // Lets content lay out behind the system bars rather than being inset by them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.hide(WindowInsetsCompat.Type.systemBars())
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun Activity.setStatusBarColor(@ColorRes colorResId: Int) {
    // window?. skips the assignment when the activity has no window.
    window?.statusBarColor = getColorCompat(colorResId)
}

fun Activity.configureStatusBar(@ColorRes statusBarColor: Int, useLightTexts: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        // When useLightTexts is true, the LIGHT_STATUS_BAR flag is set, which draws dark icons;
        // otherwise only that bit is cleared and other flags are kept.
        window.decorView.systemUiVisibility =
            if (useLightTexts) window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        // Below API 23 the requested color is ignored and a fixed color is used.
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary90)
    }
}
