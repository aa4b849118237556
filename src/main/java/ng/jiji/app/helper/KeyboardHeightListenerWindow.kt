/*
 * Measures the soft keyboard with a zero-width, full-height popup window whose input mode makes it
 * resize when the keyboard opens. On each layout of the popup, the bottom of its visible frame is
 * subtracted from the parent's visible bottom, falling back to the display height. The result is
 * passed to the callback with true for portrait or a zero height and false for landscape. start
 * shows the popup only once the parent view is attached, and close dismisses it.
 */
package ng.jiji.app.helper

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import ng.jiji.app.R
import ng.jiji.app.databinding.PopupKeyboardObserverBinding

class KeyboardHeightListenerWindow(private val activity: Activity, onHeightFound: ((Int, Boolean) -> Unit)? = null) : PopupWindow(activity) {

    private var keyboardPortraitHeight: Int = 0
    private var keyboardLandscapeHeight: Int = 0

    private var onHeightFound: ((Int, Boolean) -> Unit)? = null

    private var parentView: View? = null

    private val popupView: PopupKeyboardObserverBinding =
        PopupKeyboardObserverBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = popupView.root

        // ADJUST_RESIZE shrinks the popup above the keyboard, so its visible frame bottom marks
        // the keyboard top.
        softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

        inputMethodMode = INPUT_METHOD_NEEDED

        this.onHeightFound = onHeightFound

        // Falls back to the standard content view when the layout has no activity_view.
        parentView = activity.findViewById(R.id.activity_view) ?: activity.findViewById(android.R.id.content)

        // Zero width keeps the popup invisible, while matching the parent's height lets its bottom
        // follow the keyboard.
        setWidth(0)
        height = LayoutParams.MATCH_PARENT

        popupView.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            popupView.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight: Int = parentView?.run {
                val parentFrame = Rect()
                getWindowVisibleDisplayFrame(parentFrame)
                parentFrame.bottom
            }  ?: run {
                val point = Point()
                activity.windowManager.defaultDisplay.getSize(point)
                point.y
            }
            val orientation = getScreenOrientation()

            // For example, a parent bottom of 1920 and a popup bottom of 1100 give a keyboard
            // height of 820.
            val keyboardHeight = screenHeight - rect.bottom
            // A zero height is always reported with true, whatever the orientation.
            if (keyboardHeight == 0) {
                this.onHeightFound?.invoke(0, true)
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    keyboardPortraitHeight = keyboardHeight
                    this.onHeightFound?.invoke(keyboardHeight, true)
                } else {
                    keyboardLandscapeHeight = keyboardHeight
                    this.onHeightFound?.invoke(keyboardHeight, false)
                }
            }
        }
    }

    private fun getScreenOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    fun start() {
        if (!isShowing) {
            parentView?.let {
                // A parent without a window token is not yet attached to a window, so nothing is
                // shown and start must be called again later.
                if (it.windowToken != null) {
                    // ColorDrawable(0) is fully transparent.
                    setBackgroundDrawable(ColorDrawable(0))
                    showAtLocation(it, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }

    fun close() {
        dismiss()
    }

}
