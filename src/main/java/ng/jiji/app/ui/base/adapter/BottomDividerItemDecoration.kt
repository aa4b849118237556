/*
 * Item decoration that makes room below each item with getItemOffsets and paints a divider into
 * that room with onDraw. Both calls decide per child with the same hasDivider check, so the space
 * and the line always agree.
 */
package ng.jiji.app.ui.base.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.utils.ext.dpToPx

/**
 * Draws a one-pixel divider line below every item but the last.
 */
class BottomDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * One dp, converted to pixels.
     */
    private val thickness = 1.dpToPx()
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.divider)
    }

    /**
     * With 5 items, positions 0 to 3 get a divider and 4 does not. Views without an adapter
     * position, and any list with no adapter, get none.
     */
    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = if (hasDivider(parent, view)) thickness else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            if (hasDivider(parent, view)) {
                // The line fills the space from the view's bottom edge downward, which
                // getItemOffsets reserved. Since it is drawn in onDraw, it sits under the item
                // views.
                val top = view.bottom.toFloat()
                c.drawRect(view.left.toFloat(), top, view.right.toFloat(), top + thickness, paint)
            }
        }
    }
}
