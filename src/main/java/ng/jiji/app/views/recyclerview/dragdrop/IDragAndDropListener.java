/*
 * Drag requests and notifications, the end saying whether the order changed.
 */
package ng.jiji.app.views.recyclerview.dragdrop;

import androidx.recyclerview.widget.RecyclerView;

public interface IDragAndDropListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
    void onDragStarted();
    void onDragFinished(boolean orderChanged);
}
