/*
 * Dims the screen behind a PopupWindow by walking up from its content view to the view that holds
 * the window's layout params. If there is no such view, as before the popup is shown, it does
 * nothing.
 */
@file:JvmName("PopupDialogKt")

package ng.jiji.app.ui.view

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

fun PopupWindow.dimBehind() {
    var view = contentView as? View
    var layoutParams: WindowManager.LayoutParams? = null
    while (view != null) {
        if (view.layoutParams is WindowManager.LayoutParams) {
            layoutParams = view.layoutParams as WindowManager.LayoutParams
            break
        }
        view = view.parent as? View
    }
    if (view != null && layoutParams != null) {
        // This assignment replaces all existing flags with FLAG_DIM_BEHIND alone.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.32f
        (contentView.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            ?.updateViewLayout(view, layoutParams)
    }
}
