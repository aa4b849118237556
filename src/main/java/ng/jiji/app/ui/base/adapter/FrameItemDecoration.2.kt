package ng.jiji.app.ui.base.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import kotlin.math.min

import ng.jiji.app.ui.util.notContains

// Returns NO_POSITION when the view isn't bound to an adapter position
fun RecyclerView.getViewTypeFor(view: View): Int {
    val position = getChildAdapterPosition(view)
    return position.takeIf { it == RecyclerView.NO_POSITION }
        ?: adapter!!.getItemViewType(position)
}

/**
 * True when the item starts a block: it sits in the first row, or an item up to one row back has a
 * type not in viewTypes. A null viewTypes never matches an earlier item. An unbound view is never
 * a top edge.
 */
fun RecyclerView.isTopEdge(view: View, viewTypes: List<Int>?): Boolean {
    val position = getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return false
    return when (val layoutManager = layoutManager) {
        is GridLayoutManager -> {
            val itemCount = adapter?.itemCount ?: 0
            val spanCount = layoutManager.spanCount
            val itemSpan = layoutManager.spanSizeLookup.getSpanSize(position)
            // Number of items that fit in one row, capped by the item count. For example,
            // spanCount 4 and itemSpan 2 gives 2, so positions 0 and 1 are top edges.
            val expectedItems = min(itemCount, spanCount / itemSpan)
            // The position - it >= 0 check keeps getItemViewType from being called with a negative
            // position.
            position in (0 until expectedItems) ||
                    (1..expectedItems).any { (position - it) >= 0 &&
                            adapter?.getItemViewType(position - it)?.let { type -> viewTypes?.notContains(type) } == true
                    }
        }
        is StaggeredGridLayoutManager -> {
            val itemCount = adapter?.itemCount ?: 0
            val spanCount = layoutManager.spanCount
            // There is no first-row check here, so position 0 is never a top edge. With no items
            // the range 1..0 is empty and the result is false.
            val expectedItems = min(itemCount, spanCount)
            (1..expectedItems).any { (position - it) >= 0 &&
                    adapter?.getItemViewType(position - it)?.let { type -> viewTypes?.notContains(type) } == true
            }
        }
        is LinearLayoutManager -> {
            (position == 0) || (((position - 1) >= 0) && (adapter?.getItemViewType(position - 1)?.let { type -> viewTypes?.notContains(type) } == true))
        }
        else -> false
    }
}

/**
 * An unbound view, or an unknown layout manager, is never a right edge.
 */
fun RecyclerView.isRightEdge(view: View): Boolean {
    val position = getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return false
    return when (val layoutManager = layoutManager) {
        is GridLayoutManager -> {
            val column = position % layoutManager.spanCount
            column == 0
        }
        is StaggeredGridLayoutManager -> {
            // Relies on the view already carrying staggered layout params. The cast throws
            // otherwise.
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            spanIndex == layoutManager.spanCount - 1
        }
        is LinearLayoutManager -> {
            val itemCount = adapter?.itemCount ?: 0
            itemCount == 0 || position == itemCount - 1 // there are no items, or we are at end of a list
        }
        else -> false
    }
}
