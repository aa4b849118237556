/*
 * Receives the moves and drag start and end reported by DragAndDropItemTouchHelperCallback, with
 * the holders involved.
 */
package ng.jiji.app.views.recyclerview.dragdrop;

import androidx.recyclerview.widget.RecyclerView;

public interface IItemTouchHelperAdapter {

    boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
    void onDragStarted(RecyclerView.ViewHolder source);
    void onDragFinished(RecyclerView.ViewHolder source);

}
