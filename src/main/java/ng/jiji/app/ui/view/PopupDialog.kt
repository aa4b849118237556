/*
 * Builds a PopupWindow that lists the given items, one inflated row each, and shows it as a
 * drop-down under an anchor view. Clicking a row runs onItemClick and then dismisses the popup.
 * The popup's height is estimated from fixed row and header sizes, and the popup is shifted up
 * when it would run past the screen bottom. dimBehind() darkens the window behind it unless that
 * is turned off. Each show() call builds a new window and returns it so the caller can dismiss it.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import ng.jiji.app.databinding.PopupListBinding
import ng.jiji.app.databinding.PopupListItemBinding
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.utils.ext.dpToPx
import kotlin.math.roundToInt

class PopupDialog(
    val context: Context,
    val items: List<PopupItem>,
    val onItemClick: (item: PopupItem) -> Unit
) {
    /**
     * This defaults to true, and only the secondary constructor can turn dimming off.
     */
    private var showDimBehind: Boolean = true

    constructor(
        context: Context,
        items: List<PopupItem>,
        showDimBehind: Boolean,
        onItemClick: (item: PopupItem) -> Unit
    ) : this(context, items, onItemClick) {
        this.showDimBehind = showDimBehind
    }

    fun show(
        anchor: View,
        popupWidth: Int? = null
    ): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val popupBinding = PopupListBinding.inflate(inflater)

        val popup = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Without a width, the scroll view keeps its inflated width.
        if (popupWidth != null) {
            popupBinding.vScrollView.layoutParams = popupBinding.vScrollView.layoutParams.apply {
                this.width = popupWidth
            }
        }

        for ((index, item) in items.withIndex()) {
            val itemBinding = PopupListItemBinding.inflate(inflater, popupBinding.vContainer, false).apply {
                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // A 1dp top margin separates each row from the one above it; the first row has
                    // none.
                    topMargin = if (index > 0) 1.dpToPx() else 0
                }
                item.tint?.let {
                    text.setTextColorRes(it)
                    icon.imageTintList = context.getColorStateListCompat(it)
                }
                root.setOnClick {
                    onItemClick(item)
                    popup.dismiss()
                }
                // An icon resource of 0 means no icon, so the image view is hidden.
                if (item.icon == 0) {
                    icon.isVisible = false
                } else {
                    icon.setImageResource(item.icon)
                    icon.isVisible = true
                }
                text.setText(item.title)
            }
            popupBinding.vContainer.addView(itemBinding.root)
        }

        popup.run {
            isTouchable = true
            // The popup is not focusable, so the window under it keeps key input. Touches outside
            // the popup are reported to it.
            isFocusable = false
            isOutsideTouchable = true

            PopupWindowCompat.setWindowLayoutType(this, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        }

        val location = intArrayOf(0, 0)
        anchor.getLocationInWindow(location)
        // The height is an estimate of 57dp per row plus 20dp, not a measured size. For example, 3
        // items at density 2 give 3*114+40 = 382 px.
        val itemHeight = 57f.dpToPx()
        val headerHeight = 20f.dpToPx()
        val popupHeight = items.size * itemHeight + headerHeight
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Shift the popup up when it would run past the bottom of the screen
        val verticalOffset = if (location[1] + anchor.height + popupHeight.roundToInt() > screenHeight) {
            // The offset is negative and equals the overflow. With the anchor top at 1500, an
            // anchor height of 100 and a 382 px popup on a 1920 px screen, it is 1920-1982 = -62,
            // which lifts the popup 62 px.
            screenHeight - (location[1] + anchor.height + popupHeight.roundToInt())
        } else {
            0
        }
        popup.showAsDropDown(anchor, 0, verticalOffset, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        if (showDimBehind) {
            popup.dimBehind()
        }

        return popup
    }
}
