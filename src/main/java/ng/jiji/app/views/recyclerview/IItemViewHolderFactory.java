/*
 * Creates and binds RecyclerView holders for items, one view type per position, and holds a
 * current path, chosen item and searched text.
 */
package ng.jiji.app.views.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

public interface IItemViewHolderFactory<VH extends RecyclerView.ViewHolder, Item> {
    int viewType(int position, Item item);
    VH createItemViewHolder(ViewGroup parent, int viewType);
    void bindItemViewHolder(VH holder, Item item, int position);

    Collection<Item> getCurrentPath();
    void setCurrentPath(Collection<Item> value);

    void setChosenItem(Item item);
    void setSearchedText(String text);
}
