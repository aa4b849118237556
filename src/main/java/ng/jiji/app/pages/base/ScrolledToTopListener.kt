/*
 * Tells atTopChanged whether a RecyclerView shows its first item, checking on each scroll-state
 * change. The callback runs only when the answer differs from the stored one. The starting value
 * is true, so nothing fires until the list first leaves the top.
 */
package ng.jiji.app.pages.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ScrolledToTopListener(
    private val staggeredGrid: Boolean = false,
    private val atTopChanged: ((atTop: Boolean) -> Unit)
) : RecyclerView.OnScrollListener() {

    private var atTop = true

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // If the layout manager is not the expected kind, the safe cast makes the check do
        // nothing.
        if (staggeredGrid) {
            (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.apply {
                // Smallest first visible position across all spans
                val atTopNew = findFirstVisibleItemPositions(null).minOrNull() ?: 0 <= 0
                if (atTop != atTopNew) {
                    atTop = atTopNew
                    atTopChanged(atTopNew)
                }
            }
        } else {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                val atTopNew = it.findFirstVisibleItemPosition() <= 0
                if (atTop != atTopNew) {
                    atTop = atTopNew
                    atTopChanged(atTopNew)
                }
            }
        }
    }
}
