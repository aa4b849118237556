/*
 * Saves and restores a LinearLayoutManager's scroll state as a pair of adapter position and pixel
 * offset, so that a list can return to the same item at the same spot. The pair from
 * saveScrollPosition is passed to restoreScrollPosition.
 */
package ng.jiji.app.views.extensions_view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun LinearLayoutManager.saveScrollPosition(recyclerTopPadding: Int): Pair<Int, Int> {
    val firstVisiblePosition = findFirstVisibleItemPosition()
    if (firstVisiblePosition == RecyclerView.NO_POSITION) return firstVisiblePosition to 0
    val firstVisibleView: View? =
        findViewByPosition(firstVisiblePosition)

    val layoutParams = firstVisibleView?.layoutParams
    val mlp = (layoutParams as? ViewGroup.MarginLayoutParams)

    // The offset is the view's top minus the padding and the top margin; for example, top 40,
    // padding 16 and margin 8 give 16.
    return if (firstVisibleView != null && mlp != null) findFirstVisibleItemPosition() to firstVisibleView.top - recyclerTopPadding - mlp.topMargin
    else findFirstVisibleItemPosition() to 0
}

fun LinearLayoutManager.restoreScrollPosition(firstVisiblePosition: Int, offset: Int) {
    // A negative position, such as the NO_POSITION value saved from an empty list, leaves the
    // scroll unchanged.
    if (firstVisiblePosition < 0) return
    scrollToPositionWithOffset(firstVisiblePosition, offset)
}
