/*
 * Item adapter that hands every item-specific decision to an IItemViewBinder: the layout (which
 * also becomes the view type), holder creation, and binding. It caches one LayoutInflater for the
 * binder. updateItem refreshes a single row by converting the item's list index into an adapter
 * position that accounts for headers.
 */
package ng.jiji.app.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BindableItemAdapter<Item, ViewHolderT extends RecyclerView.ViewHolder>
        extends BaseItemAdapter<Item, ViewHolderT> {

    /**
     * Both getInflater overloads share this field, so the context of the first call decides the
     * inflater used from then on.
     */
    private LayoutInflater inflater;
    private final IItemViewBinder<Item, ViewHolderT> binder;

    public BindableItemAdapter(View.OnClickListener listener, IItemViewBinder<Item, ViewHolderT> binder) {
        super(listener);
        this.binder = binder;
    }

    @Override
    protected int getItemLayout(Item item) {
        return binder.layoutForItem(item);
    }

    @Override
    protected ViewHolderT onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // If the binder returns null for a view type, the base adapter goes on to look for a
        // matching header or footer holder.
        return binder.createItemView(viewType, parent, getInflater(parent));
    }

    @Override
    public LayoutInflater getInflater(View ancestor) {
        if (inflater == null) {
            inflater = LayoutInflater.from(ancestor.getContext());
        }
        return inflater;
    }

    public LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolderT holder, int index) {
        binder.bindItem(holder, getItemAt(index), index);
    }

    public void updateItem(Item item) {
        // Items not in the list are ignored. With 2 headers, an item at list index 3 refreshes
        // adapter position 5.
        int index = indexOf(item);
        if (index >= 0) {
            notifyItemChanged(getAdapterPosition(index));
        }
    }
}
