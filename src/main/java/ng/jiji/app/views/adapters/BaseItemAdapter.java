package ng.jiji.app.views.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.views.cells.TypedViewHolder;

/**
 * Adds a list of items to the header and footer adapter, plus listeners told about shown rows that
 * stop after returning true.
 */
public abstract class BaseItemAdapter<Item, ViewHolderT extends RecyclerView.ViewHolder>
        extends BaseHeaderFooterAdapter<ViewHolderT> {

    protected List<Item> itemList;

    protected OnViewHolderShownListener<Item> viewHolderShownListener;
    protected OnHeaderFooterShownListener headerFooterShownListener;

    public BaseItemAdapter(View.OnClickListener listener) {
        super(listener);
    }

    /**
     * Adapter can notify you about displaying of new item and notify only once.
     * It is usable when you need to update data, e.g. after page was loaded to
     * auto load more items and update your nextPage counter.
     *
     * @param viewHolderShownListener - listener to be notified, null if you don't want to be notified
     */
    public void setOnViewHolderShownListener(@Nullable OnViewHolderShownListener<Item> viewHolderShownListener) {
        this.viewHolderShownListener = viewHolderShownListener;
    }

    /**
     * Adapter can notify you about displaying of new header or footer and notify only once.
     * @param headerFooterShownListener - listener to be notified, null if you don't want to be notified
     */
    public void setOnHeaderFooterShownListener(@Nullable OnHeaderFooterShownListener headerFooterShownListener) {
        this.headerFooterShownListener = headerFooterShownListener;
    }

    @Override
    protected void notifyItemShown(ViewHolderT holder, int index) {
        super.notifyItemShown(holder, index);
        // Guards against an index past the end if the list shrank between layout and this call.
        if (viewHolderShownListener != null && index < itemsCount()) {
            Item item = getItemAt(index);
            // Returning true clears the listener, so later rows are not reported.
            if (viewHolderShownListener.onItemViewHolderShown(holder, item, index)) {
                // never notify next time
                viewHolderShownListener = null;
            }
        }
    }

    @Override
    protected void onBindHeaderFooterHolder(TypedViewHolder holder, int position) {
        super.onBindHeaderFooterHolder(holder, position);
        if (headerFooterShownListener != null) {
            if (headerFooterShownListener.onHeaderFooterShown(holder, position)) {
                headerFooterShownListener = null;
            }
        }
    }

    @Override
    public int itemsCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Throws when no items were set yet; indexOf returns -1 in that case instead.
     */
    public int getItemPosition(Item item) {
        return itemList.indexOf(item);
    }

    @CallSuper
    public void setItems(List<? extends Item> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        itemList = new ArrayList<>();
        if (items != null) {
            itemList.addAll(items);
        }
        notifyItemListChanged();
    }

    @CallSuper
    public void appendItems(List<? extends Item> items) {
        if (itemList == null) {
            setItems(items);
        } else {
            // Throws when items is null once a list exists.
            itemList.addAll(items);
            notifyItemListChanged();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Header, footer and out-of-range positions all get id -1.
        int index = getItemIndex(position);
        if (index < 0 || itemList == null || index >= itemList.size()) {
            return -1;
        } else {
            return getItemId(index, itemList.get(index));
        }
    }

    protected long getItemId(int index, Item item) {
        return -1;
    }

    protected void notifyItemListChanged() {
        notifyDataSetChanged();
    }

    protected Item getItemAt(int index) {
        return itemList.get(index);
    }

    public int indexOf(Item item) {
        if (itemList == null) {
            return -1;
        }
        return itemList.indexOf(item);
    }

    /**
     * Refreshes the whole list even when nothing was removed.
     */
    public void removeItem(@NonNull Item item) {
        if (itemList != null) {
            itemList.remove(item);
        }
        notifyDataSetChanged();
    }

    public void removeItems(@NonNull List<Item> items) {
        if (itemList != null) {
            itemList.removeAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int layoutForItem(int index) {
        return getItemLayout(itemList.get(index));
    }

    protected abstract int getItemLayout(Item item);


    public interface OnViewHolderShownListener<ListItem> {
        /**
         * @param holder  - view holder created for the item
         * @param item    - item of data
         * @param index   - index of this holder
         * @return - return true if you don't need to be notified about this view holder again,
         * false if you don't care and want to be notified next time
         */
        boolean onItemViewHolderShown(RecyclerView.ViewHolder holder, ListItem item, int index);
    }

    public interface OnHeaderFooterShownListener {
        /**
         * @param holder  - view holder that was layout as a header or footer
         * @param index   - index of this holder
         * @return - return true if you don't need to be notified about this view holder again,
         * false if you don't care and want to be notified next time
         */
        boolean onHeaderFooterShown(@NonNull TypedViewHolder holder, int index);
    }
}
