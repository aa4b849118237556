/*
 * Fires on every return to idle, so a drag that ends in a fling goes through settling and calls
 * onStopScroll once, at the end.
 */
package ng.jiji.app.pages.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onStopScroll each time the list comes to rest (its scroll state becomes idle).
 */
abstract class StopScrollListener : RecyclerView.OnScrollListener() {

    abstract fun onStopScroll()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onStopScroll()
        }
    }
}
