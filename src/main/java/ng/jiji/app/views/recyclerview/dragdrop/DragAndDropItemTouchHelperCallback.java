/*
 * Configures ItemTouchHelper for long-press drag with swiping turned off, forwarding moves and the
 * start and end of each drag to an IItemTouchHelperAdapter. Only holders implementing
 * IItemTouchHelperViewHolder can move, in the directions they report; they are marked as dragging
 * when selected and unmarked in clearView, and during an active drag a placeholder is drawn at the
 * row's layout position.
 */
package ng.jiji.app.views.recyclerview.dragdrop;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragAndDropItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final IItemTouchHelperAdapter itemTouchHelper;

    public DragAndDropItemTouchHelperCallback(IItemTouchHelperAdapter itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof IItemTouchHelperViewHolder) {
            return makeMovementFlags(((IItemTouchHelperViewHolder) viewHolder).getDragDirections(), 0);
        }
        // Holders without the interface get no drag or swipe directions, so they stay put.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Rows of different view types cannot swap; returning false leaves the target in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The move is reported as done whatever onItemMove returns.
        itemTouchHelper.onItemMove(source, target);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the row as it slides; for a 400-pixel row moved 100 pixels either way, alpha
            // is 1 - 100 / 400 = 0.75.
            float alpha = ALPHA_FULL - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive && viewHolder instanceof IItemTouchHelperViewHolder) {
            c.save();
            // The canvas is shifted to the row's layout corner so the placeholder draws in the
            // row's own coordinates, and restore undoes the shift before the default drawing moves
            // the row.
            c.translate(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop());
            ((IItemTouchHelperViewHolder) viewHolder).drawDragPlaceholder(c);
            c.restore();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as a drag start, since swiping is disabled.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof IItemTouchHelperViewHolder) {
                ((IItemTouchHelperViewHolder) viewHolder).setDraggingState(true);
                itemTouchHelper.onDragStarted(viewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha that the swipe branch may have lowered.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof IItemTouchHelperViewHolder) {
            ((IItemTouchHelperViewHolder) viewHolder).setDraggingState(false);
            itemTouchHelper.onDragFinished(viewHolder);
        }
    }

    private static final float ALPHA_FULL = 1.0f;
}
