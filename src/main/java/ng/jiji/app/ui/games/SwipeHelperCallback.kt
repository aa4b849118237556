/*
 * ItemTouchHelper callback with no drag directions and left swipe only. It disables moving, limits
 * swiping to game rows, paints a rectangle over the gap the sliding row leaves, and passes a
 * completed swipe to the onSwiped lambda.
 */
package ng.jiji.app.ui.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R

/**
 * Swipe-left to delete for game rows: the uncovered part of the row is painted in the error colour
 * and a finished swipe is reported through onSwiped. Only game rows can be swiped.
 */
class SwipeHelperCallback(
    context: Context,
    private val onSwiped: (RecyclerView.ViewHolder) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.error50) }

    /**
     * Returning false rejects every move; with no drag directions set, none is started anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Returning 0 disables swiping for headers and any other holder type.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is GamesItemsAdapter.GameViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped(viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // dX is negative while swiping left. For example, with right at 1080 and dX at -200, the
        // rectangle covers x from 880 to 1080 over the row's full height.
        if (dX < 0) {
            c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), paint)
        }
        // The default implementation translates the row by dX, so the row slides while the
        // rectangle fills the space it uncovers.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
