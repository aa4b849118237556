package ng.jiji.app.views.recyclerview.dragdrop;

import android.graphics.Canvas;

/**
 * Interface to notify an item ViewHolder of relevant callbacks from {@link ItemTouchHelper.Callback}.
 */
public interface IItemTouchHelperViewHolder {

    /**
     * @return The flags support for this drag directions. For instance, if you want the item to be
     * dragged horizontally left or vertically down, you can return
     * "{@link ItemTouchHelper.LEFT} or {@link ItemTouchHelper.DOWN}"
     *
     * @see ItemTouchHelper.Callback#getMovementFlags(RecyclerView, RecyclerView.ViewHolder)
     * @see ItemTouchHelper.Callback#makeFlag(int, int)
     */
    int getDragDirections();

    /**
     * Set dragging state of ViewHolder to style item
     * as dragging or as normal.
     *
     * @param dragging If true, item should be styled as dragging, as normal otherwise.
     */
    void setDraggingState(boolean dragging);

    /**
     * Draw drag placeholder
     *
     * @param canvas Canvas object to draw placeholder on.
     */
    void drawDragPlaceholder(Canvas canvas);
}
