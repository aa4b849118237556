/*
 * Pairs creating a holder for a parent with filling that holder from one item.
 */
package ng.jiji.app.views.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface IDataBinder<ViewHolder extends RecyclerView.ViewHolder, Item> {

    ViewHolder createViewHolder(@NonNull ViewGroup parent);

    void bind(ViewHolder viewHolder, Item item);
}
