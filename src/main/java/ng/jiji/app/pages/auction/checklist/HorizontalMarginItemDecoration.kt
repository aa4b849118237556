/*
 * Applied to every item, so a 10 px margin leaves 10 px at each outer edge and 20 px between two
 * neighbouring pages; top and bottom are left as given.
 */
package ng.jiji.app.pages.auction.checklist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every page the same margin on its left and right, in pixels, so a pager's neighbour pages
 * stand apart.
 */
class HorizontalMarginItemDecoration(private val horizontalMarginPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMarginPx
        outRect.right = horizontalMarginPx
    }
}
