/*
 * Per-item strategy for BindableItemAdapter: layoutForItem's result is used as the row's view type
 * and is passed back to createItemView as viewType, then bindItem fills the holder with the item
 * and its list index.
 */
package ng.jiji.app.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public interface IItemViewBinder<Item, ViewHolderT extends RecyclerView.ViewHolder> {

    @LayoutRes
    int layoutForItem(Item item);

    ViewHolderT createItemView(int viewType, ViewGroup parent, LayoutInflater inflater);

    void bindItem(ViewHolderT holder, Item item, int index);
}
