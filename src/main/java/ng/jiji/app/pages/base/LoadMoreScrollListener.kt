/*
 * Loads more data when a RecyclerView scroll settles near the end of its list. On each
 * scroll-state change it reads the item count and the last visible position from a linear or
 * staggered layout manager. It then calls the subclass's onLoadMore when five or fewer items lie
 * past the last visible one.
 */
package ng.jiji.app.pages.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreScrollListener(
    private val staggeredGrid: Boolean = false
) : RecyclerView.OnScrollListener() {

    companion object {
        const val VISIBLE_THRESHOLD = 5
    }

    private var itemCount = 0
    private var lastVisibleItemPosition = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (staggeredGrid) {
            // The cast throws if the list uses a different layout manager.
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
            itemCount = layoutManager.itemCount
            // Calculate the maximum value
            layoutManager.findLastVisibleItemPositions(null).let { items ->
                lastVisibleItemPosition = items.max()
            }
        } else {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            itemCount = layoutManager.itemCount
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }
        // Example: with 40 items and position 36 last visible, diff is 4, so onLoadMore runs. It
        // can run again on each later state change while the gap stays this small.
        val diff = itemCount - lastVisibleItemPosition
        if (itemCount > 0 && diff <= VISIBLE_THRESHOLD) {
            onLoadMore()
        }
    }

    abstract fun onLoadMore()
}
