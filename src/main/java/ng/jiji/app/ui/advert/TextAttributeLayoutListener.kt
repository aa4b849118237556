package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewTreeObserver

class TextAttributeLayoutListener(
    private val holder: AdvertItemsAdapter.TextAttributeViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs once: the listener removes itself whether or not a layout was ready.
     */
    override fun onGlobalLayout() {
        val layout = holder.binding.tvValue.layout
        // Without a layout yet, the button stays hidden and no later check happens.
        if (layout != null) {
            // Offer "show more" when the text runs past five lines or gets ellipsized
            if (layout.lineCount > 5 || layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                holder.binding.cvShowMore.visibility = View.VISIBLE
            }
        }
        // Without removal this would run on every layout pass.
        holder.binding.tvValue.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
