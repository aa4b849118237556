/*
 * Draws thin lines over list items whose view type is in viewTypesWithDividers, for linear, grid
 * and staggered layouts. getItemOffsets sizes each such item by half the line width and records
 * which adapter positions start a block. onDrawOver reads that set to decide on each item's top
 * line and always draws its right line. The set is filled during layout, so drawing shows what the
 * last offset pass found. isTopEdge and isRightEdge work out an item's place from the layout
 * manager.
 */
package ng.jiji.app.ui.base.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.collection.ArraySet
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.min
import kotlin.math.roundToInt
import ng.jiji.app.ui.util.notContains
import ng.jiji.utils.ext.dpToPx

/**
 * With an empty viewTypesWithDividers nothing is offset or drawn; showTopBlockDivider decides
 * whether a block's first row also gets a top line.
 */
class FrameItemDecoration(
    @ColorInt dividerColor: Int,
    private val viewTypesWithDividers: List<Int> = emptyList(),
    private val showTopBlockDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Stroke width and the base of every offset below.
     */
    private val thickness = 1.dpToPx().toFloat()
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = thickness
        color = dividerColor
    }

    /**
     * Adapter positions that currently start a block: written in getItemOffsets, read in
     * onDrawOver.
     */
    private var topEdgePositions = ArraySet<Int>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val viewType = parent.getViewTypeFor(view)

        if (viewType in viewTypesWithDividers) {
            // Half the stroke, rounded: a 3 px stroke gives 2, so left and bottom are -2 and an
            // inner right or top edge gets +2.
            val offset = (thickness / 2).roundToInt()
            val thinOffset = -offset

            outRect.left = thinOffset

            outRect.bottom = thinOffset

            // An item in the last column gets the negative offset on its right, as on its left.
            outRect.right = if (parent.isRightEdge(view)) {
                thinOffset
            } else {
                offset
            }

            val topEdge = parent.isTopEdge(view, viewTypesWithDividers)

            // Positions are added or removed as items are laid out, so a position that stops being
            // a top edge drops out of the set.
            if (topEdge) {
                topEdgePositions.add(parent.getChildAdapterPosition(view))
            } else {
                topEdgePositions.remove(parent.getChildAdapterPosition(view))
            }

            outRect.top = if (topEdge) {
                // A top-edge item keeps a positive top offset only when the block's top line will
                // be drawn.
                if (showTopBlockDivider) offset else thinOffset
            } else offset
        }
    }

    /**
     * Lines are drawn on top of the children; a stroke is centred on its coordinate, so half of it
     * falls inside the item.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            val position = parent.getChildAdapterPosition(view)
            val viewType = parent.getViewTypeFor(view)

            if (viewType in viewTypesWithDividers) {
                val left = view.left.toFloat()
                val top = view.top.toFloat()
                val right = view.right.toFloat()
                val bottom = view.bottom.toFloat()

                // A block's first row gets a top line only with showTopBlockDivider; every other
                // row always gets one.
                if (position in topEdgePositions) {
                    if (showTopBlockDivider) {
                        c.drawLine(left, top, right, top, paint)
                    }
                } else {
                    c.drawLine(left, top, right, top, paint)
                }

                c.drawLine(right, top, right, bottom, paint)
            }
        }
    }
}

// Returns NO_POSITION when the view isn't bound to an adapter position
fun RecyclerView.getViewTypeFor(view: View): Int {
    val position = getChildAdapterPosition(view)
    return position.takeIf { it == RecyclerView.NO_POSITION }
        ?: adapter!!.getItemViewType(position)
}

/**
 * True when the item starts a block: it sits in the first row, or one of the items up to a row
 * back has a type that notContains reports as outside viewTypes. With viewTypes null, the
 * previous-item test never passes.
 */
fun RecyclerView.isTopEdge(view: View, viewTypes: List<Int>?): Boolean {
    val position = getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return false
    return when (val layoutManager = layoutManager) {
        is GridLayoutManager -> {
            val itemCount = adapter?.itemCount ?: 0
            val spanCount = layoutManager.spanCount
            val itemSpan = layoutManager.spanSizeLookup.getSpanSize(position)
            // Counts the items of this span size that fill a row: spanCount 4, span 2 and 10 items
            // give 2, so positions 0 and 1 are top edges, and position 6 is one if position 5 or 4
            // has an outside type.
            val expectedItems = min(itemCount, spanCount / itemSpan)
            position in (0 until expectedItems) ||
                    (1..expectedItems).any { (position - it) >= 0 &&
                            adapter?.getItemViewType(position - it)?.let { type -> viewTypes?.notContains(type) } == true
                    }
        }
        is StaggeredGridLayoutManager -> {
            val itemCount = adapter?.itemCount ?: 0
            val spanCount = layoutManager.spanCount
            // Each of the previous spanCount positions is tested; this branch has no first-row
            // shortcut.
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

fun RecyclerView.isRightEdge(view: View): Boolean {
    val position = getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return false
    return when (val layoutManager = layoutManager) {
        is GridLayoutManager -> {
            // The column comes from the position alone: spanCount 3 and position 5 give column 2,
            // the last one.
            val column = position % layoutManager.spanCount
            column == layoutManager.spanCount - 1
        }
        is StaggeredGridLayoutManager -> {
            // Children laid out by a StaggeredGridLayoutManager carry its LayoutParams, which hold
            // the span the item landed in.
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            spanIndex == layoutManager.spanCount - 1
        }
        is LinearLayoutManager -> {
            val itemCount = adapter?.itemCount ?: 0
            // In a linear list only the last item is the right edge.
            itemCount == 0 || position == itemCount - 1 // there are no items, or we are at end of a list
        }
        else -> false
    }
}
