package ng.jiji.app.ui.base.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.collection.ArraySet
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import ng.jiji.utils.ext.dpToPx

/**
 * Draws one-pixel-wide frames around items whose view types are listed, sharing borders between
 * neighbours.
 */
class FrameItemDecoration(
    @ColorInt dividerColor: Int,
    private val viewTypesWithDividers: List<Int> = emptyList(),
    private val showTopBlockDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    private val thickness = 1.dpToPx().toFloat()
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = thickness
        color = dividerColor
    }

    /**
     * Adapter positions of items found to start a block; filled during layout and read while
     * drawing.
     */
    private var topEdgePositions = ArraySet<Int>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val viewType = parent.getViewTypeFor(view)

        if (viewType in viewTypesWithDividers) {
            // Negative offsets pull an item into its neighbour by half the line width, so the two
            // borders overlap into one line.
            val offset = (thickness / 2).roundToInt()
            val thinOffset = -offset

            outRect.left = thinOffset

            outRect.bottom = thinOffset

            // The right border is drawn by each item, so only items not at the right edge reserve
            // space for it.
            outRect.right = if (isRightEdge(parent, view)) {
                thinOffset
            } else {
                offset
            }

            val topEdge = isTopEdge(parent, view, viewTypesWithDividers)

            // The set is updated on each layout pass, so a recycled position stops counting as a
            // top edge.
            if (topEdge) {
                topEdgePositions.add(parent.getChildAdapterPosition(view))
            } else {
                topEdgePositions.remove(parent.getChildAdapterPosition(view))
            }

            outRect.top = if (topEdge) {
                // The block's top line is drawn only if showTopBlockDivider is set; otherwise no
                // space is reserved for it.
                if (showTopBlockDivider) offset else thinOffset
            } else offset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            val position = parent.getChildAdapterPosition(view)
            val viewType = parent.getViewTypeFor(view)

            if (viewType in viewTypesWithDividers) {
                val left = view.left.toFloat()
                val top = view.top.toFloat()
                val right = view.right.toFloat()
                val bottom = view.bottom.toFloat()

                // Only the top and right lines are drawn; left and bottom borders come from the
                // neighbouring items' lines.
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
