/*
 * Turns vertical scrolling of a RecyclerView into reports of the range of fully visible adapter
 * positions, calling the subclass hook only when that range differs from the last one reported.
 * Linear and staggered-grid layout managers are supported; any other layout manager yields 0..0.
 */
package ng.jiji.app.ui.adverts.viewholder

import android.util.Range

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class AdvertsListingScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1..-1 so the first vertical scroll with a fully visible item is reported.
     */
    private var prevVisibleRange = Range(-1, -1)

    abstract fun onVisibleItemsChanged(range: Range<Int>, scrollControlledByUser: Boolean)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy == 0) {
            return
        }
        val visibleRange = when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> Range(
                layoutManager.findFirstCompletelyVisibleItemPosition(),
                layoutManager.findLastCompletelyVisibleItemPosition()
            )
            is StaggeredGridLayoutManager -> {
                val firstVisibleItems = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                val lastVisibleItems = layoutManager.findLastCompletelyVisibleItemPositions(null)
                // Spans are merged by taking the smallest first position and the largest last
                // position.
                Range(firstVisibleItems.min(), lastVisibleItems.max())
            }
            else -> Range(0, 0)
        }
        if (visibleRange != prevVisibleRange) {
            prevVisibleRange = visibleRange
            // SETTLING means the list is animating without touch, e.g. after a fling, so that is
            // reported as not user-controlled.
            onVisibleItemsChanged(visibleRange, scrollControlledByUser = recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING)
        }
    }
}
