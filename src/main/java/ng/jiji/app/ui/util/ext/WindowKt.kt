package ng.jiji.app.ui.util.ext

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowCompat
import kotlin.math.max

/**
 * Applies the soft input mode to the window. On API 30+ with a root view, adjust-resize is
 * emulated by padding the root view with the IME and system bar insets while the decor
 * does not fit system windows; other modes restore the default decor fitting.
 */
@Suppress("DEPRECATION")
fun Window.setSoftInputModeCompat(rootView: View?, adjustWindowMode: Int) {
    if (rootView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        setSoftInputMode(adjustWindowMode)
    } else
    if (adjustWindowMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
        // The root view's padding holds the bars, and its bottom padding grows to the keyboard
        // height. Example: a 48 px nav bar and an 800 px IME give a bottom padding of 800.
        rootView.setOnApplyWindowInsetsListener { _, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsets.Type.ime())
            val systemBarInsets = windowInsets.getInsets(WindowInsets.Type.systemBars())
            rootView.setPadding(
                systemBarInsets.left,
                systemBarInsets.top,
                systemBarInsets.right,
                max(imeInsets.bottom, systemBarInsets.bottom)
            )
            // The insets are still passed to the root view's own handling, so children receive
            // them too.
            rootView.onApplyWindowInsets(windowInsets)
        }
        WindowCompat.setDecorFitsSystemWindows(this, false)
    } else {
        rootView.setOnApplyWindowInsetsListener(null)
        // Padding is cleared because the decor fits system windows again and would otherwise inset
        // twice.
        rootView.setPadding(0, 0, 0, 0)
        WindowCompat.setDecorFitsSystemWindows(this, true)
        setSoftInputMode(adjustWindowMode)
    }
}
