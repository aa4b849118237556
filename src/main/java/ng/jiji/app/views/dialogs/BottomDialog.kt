/*
 * Shows a given content view in a dimmed dialog anchored to the bottom of the screen. onCreate
 * first sets up the window: no title, transparent backgrounds and a 0.7 dim. Then it inflates
 * dialog_bottom, places the content in dialog_layout, makes the dim view cancel the dialog and
 * moves focus to a dedicated view. On wide screens the content is capped at 600 dp wide and
 * centred. onStart stretches the window to match the parent in both directions each time the
 * dialog starts.
 */
package ng.jiji.app.views.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import ng.jiji.app.R
import ng.jiji.utils.ext.dpToPx

/**
 * Dialog opened from bottom of screen
 */

open class BottomDialog(context: Context, private val dialogContentView: View) :
    Dialog(context, R.style.BottomDialogTheme) {

    private var contentLayout: ViewGroup? = null
    private var dimBackgroundView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or the window rejects the feature
        // request.
        setupWindow()
        setContentView(R.layout.dialog_bottom)
        contentLayout = findViewById(R.id.dialog_layout)
        dimBackgroundView = findViewById(R.id.dim_bg)
        dimBackgroundView?.setOnClickListener { cancel() }
        contentLayout?.addView(dialogContentView)
        val screenWidth = context.resources.displayMetrics.widthPixels
        val maxWidth: Int = dpToPx(600)
        // The cap applies once the screen is wider than about 571 dp (600 / 1.05). A 400 dp screen
        // gives 420, below 600, so there is no cap; a 600 dp screen gives 630, so the content is
        // held at 600 dp.
        if (screenWidth * 1.05 > maxWidth) {
            // Получили границы для ограничения ширины
            contentLayout?.layoutParams = FrameLayout.LayoutParams(
                maxWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        }
        if (!dialogContentView.hasOnClickListeners()) {
            // To prevent clicks in views from 'passing through' view and causing dismiss
            dialogContentView.setOnClickListener { }
        }
        val focusView = findViewById<View>(R.id.view_to_get_focus)
        focusView.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, after the theme sized the window, and overrides that size with
        // full width and height.
        resizeFullScreen()
    }

    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window?.setDecorFitsSystemWindows(true)
        else window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        // Отключаем все черные FrameLayout'ы
        window?.setDimAmount(0.7f)
    }

    private fun resizeFullScreen() {
        // There is no window to resize, so the attributes are left alone.
        if (window == null) return
        val params = WindowManager.LayoutParams()
        params.copyFrom(window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

}
