/*
 * Lays out a RecyclerView as a list of header holders, then the subclass's items, then footers,
 * and maps absolute adapter positions to each section. Headers are ready-made TypedViewHolder
 * instances that are handed back to RecyclerView as-is. Footers come from factories, and a plain
 * footer holder is wrapped in a single-instance factory. Subclasses supply item counts, item view
 * types and item holders, and get item callbacks with list indexes already shifted by the header
 * count. Header and footer changes call notifyDataSetChanged, while item inserts and removals are
 * reported through helpers that add the header offset.
 */
package ng.jiji.app.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ng.jiji.app.views.cells.IFooterViewHolderFactory;
import ng.jiji.app.views.cells.SimpleTextHolder;
import ng.jiji.app.views.cells.TypedViewHolder;

public abstract class BaseHeaderFooterAdapter<ItemViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public View.OnClickListener listener;
    /**
     * Null means no headers; every header count and lookup treats null as empty.
     */
    private List<TypedViewHolder> headers;
    private List<IFooterViewHolderFactory> footers;
    /**
     * Filled on each onCreateViewHolder from the parent's context, or lazily by getInflater.
     */
    private LayoutInflater inflater;

    public BaseHeaderFooterAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = headersCount(), itemCount = itemsCount();
        // Positions run headers, then items, then footers. With 2 headers, 5 items and 1 footer,
        // position 1 is header 1, position 3 is item 1, and position 7 is footer 0.
        if (position < headerCount) {
            return this.headers.get(position).getViewType();
        } else if (position >= headerCount + itemCount) {
            return footers.get(position - headerCount - itemCount).getViewType();
        } else {
            return layoutForItem(position - headerCount);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass is asked first, so onCreateItemViewHolder must return null for header and
        // footer view types or it will hide them.
        inflater = LayoutInflater.from(parent.getContext());

        ItemViewHolder holder = onCreateItemViewHolder(parent, viewType);
        if (holder != null) return holder;

        if (headers != null) {

            for (TypedViewHolder header : headers) {
                // A header's own pre-built holder is returned, so two headers sharing a view type
                // would both resolve to the first of them.
                if (header.viewType == viewType) {
                    header.setAddedToRecycleView();
                    // Detaches the header's view from the parent if it is still attached there,
                    // since a view cannot be added to a parent twice.
                    parent.removeView(header.itemView);
                    return header;
                }
            }

        }

        if (footers != null) {

            for (IFooterViewHolderFactory footer : footers) {
                if (footer.getViewType() == viewType) {
                    return footer.createViewHolder(parent);
                }
            }

        }

        // empty holder, dummy
        holder = (ItemViewHolder) new SimpleTextHolder(
                inflater.inflate(SimpleTextHolder.LAYOUT, parent, false),
                viewType
        );
        ((SimpleTextHolder) holder).setText("");
        // An empty text holder is returned for an unknown view type, so RecyclerView never
        // receives null.
        return holder;
    }

    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = headersCount(), itemCount = itemsCount();

        if (position < headerCount) {

            // Headers that are not TypedViewHolder instances are not bound at all.
            if (holder instanceof TypedViewHolder) {
                onBindHeaderFooterHolder((TypedViewHolder) holder, position);
            }
        } else if (position < headerCount + itemCount) {

            position -= headerCount;
            // A holder of the wrong class, such as the empty fallback holder, shows up as a
            // ClassCastException inside the subclass bind; it is printed and that row stays
            // unbound instead of crashing layout.
            try {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                onBindItemViewHolder(itemHolder, position);
                notifyItemShown(itemHolder, position);
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        } else {

            if (holder instanceof TypedViewHolder) {
                // The footer hook gets the absolute position, while the factory's bind gets only
                // the holder.
                onBindHeaderFooterHolder((TypedViewHolder) holder, position);

                try {
                    footers.get(position - headerCount - itemCount).bind((TypedViewHolder) holder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    protected void onBindItemViewHolder(ItemViewHolder holder, int index) { /* for override */ }

    protected void notifyItemShown(ItemViewHolder holder, int index) { /* for override */ }

    protected abstract int layoutForItem(int index);

    protected void onBindHeaderFooterHolder(TypedViewHolder holder, int position) {
        // Lets the holder track that it is on screen and at which adapter position.
        holder.setShownByRecyclerView(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof TypedViewHolder) {
            ((TypedViewHolder) holder).setRecycledByRecycleView();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof TypedViewHolder) {
            ((TypedViewHolder) holder).setDetachedFromWindow();
        }
    }

    public abstract int itemsCount();

    /**
     * final because should be uncustomizable
     */
    @Override
    public final int getItemCount() {
        // The total always includes every header and footer, even when there are no items.
        return headersCount() + footersCount() + itemsCount();
    }

    private int footersCount() {
        return footers == null ? 0 : footers.size();
    }

    private int headersCount() {
        return headers == null ? 0 : headers.size();
    }

    public void removeHeaders() {
        headers = null;
        notifyDataSetChanged();
    }

    public void addHeader(TypedViewHolder holder) {
        if (holder == null) return;
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(holder);
        notifyDataSetChanged();
    }

    public void prependHeader(TypedViewHolder holder) {
        if (holder == null) return;
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(0, holder);
        notifyDataSetChanged();
    }

    public void setHeaders(List<TypedViewHolder> holders) {
        // The list is copied, so later edits to the caller's list do not change the adapter
        // without a notify.
        headers = holders == null ? null : new ArrayList<>(holders);
        notifyDataSetChanged();
    }

    public void addHeaders(Collection<? extends TypedViewHolder> holders) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.addAll(holders);
        notifyDataSetChanged();
    }

    public void removeFooters() {
        footers = null;
    }


    public void addFooter(TypedViewHolder holder) {
        if (holder == null) return;
        // A single holder becomes a factory that always returns that same instance.
        addFooterFactory(new SingleInstanceHolderFactory(holder));
    }

    public void addFooterFactory(IFooterViewHolderFactory holderFactory) {
        if (holderFactory == null) return;
        if (footers == null) {
            footers = new ArrayList<>();
        }
        footers.add(holderFactory);
        notifyDataSetChanged();
    }

    protected void notifyItemsAppended(int start, int count) {
        // Converts a list range to adapter positions: with 2 headers, appending 3 items at list
        // index 5 reports an insert at position 7, count 3.
        notifyItemRangeInserted(headersCount() + start, count);
    }

    protected void notifyItemsRemoved(int start, int count) {
        notifyItemRangeRemoved(headersCount() + start, count);
    }

    public int getAdapterPosition(int itemIndexInList) {
        return itemIndexInList + headersCount();
    }

    /**
     * @param position - absolute position of view holder within recycle view
     *                 (LinearLayoutManager.findFirstVisibleItemPosition corresponds to it)
     * @return index of the item in the list, negative for headers
     */
    public int getItemIndex(int position) {
        // Positions past the items give an index at or above itemsCount(); with 2 headers and 5
        // items, position 7 (the first footer) gives 5.
        return position - headersCount();
    }

    public void removeHeaderOfClass(Class<? extends TypedViewHolder> aClass) {
        if (headers == null) {
            return;
        }
        int wasSize = headers.size();
        // Only the first header of the class is removed, and the loop stops right away, because
        // continuing to iterate after removing from the list would throw
        // ConcurrentModificationException.
        for (TypedViewHolder holder : headers) {
            if (aClass.isInstance(holder)) {
                headers.remove(holder);
                break;
            }
        }
         // Notifies only when a header was actually removed.
         if (headers.size() != wasSize) {
            notifyDataSetChanged();
        }
    }

    public void removeHeaders(Collection<TypedViewHolder> holders) {
        if (headers == null) {
            return;
        }
        int wasSize = headers.size();
        // Unlike removeHeaderOfClass, this removes every header found in the collection.
        headers.removeAll(holders);
        if (headers.size() != wasSize) {
            notifyDataSetChanged();
        }
    }

    public void notifyHeaderChanged(TypedViewHolder header) {
        // A header that has never been created by RecyclerView has nothing on screen to refresh.
        if (!header.isAddedToRecyclerView()) {
            return;
        }
        if (headers == null) {
            return;
        }
        int index = headers.indexOf(header);
        if (index < 0) {
            return;
        }
        // A header's list index is also its adapter position, because headers come first.
        notifyItemChanged(index);
    }

    public int getHeaderIndex(Class<? extends TypedViewHolder> aClass) {
        if (headers == null) {
            return -1;
        }
        // Scans from the end, so when several headers match, the index of the last one is
        // returned.
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (aClass.isInstance(headers.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public LayoutInflater getInflater(View view) {
        // Reuses the cached inflater when one exists, so the view argument only matters on the
        // first call before any holder has been created.
        if (inflater == null) {
            inflater = LayoutInflater.from(view.getContext());
        }
        return inflater;
    }

    protected View inflate(@LayoutRes int layoutId, ViewGroup root) {
        return getInflater(root).inflate(layoutId, root, false);
    }

    /**
     * Footer factory that always returns the one holder it wraps, detached from the parent if
     * needed, and that never rebinds it.
     */
    private static class SingleInstanceHolderFactory implements IFooterViewHolderFactory {

        private final TypedViewHolder holder;

        SingleInstanceHolderFactory(TypedViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public TypedViewHolder createViewHolder(ViewGroup parent) {
            holder.setAddedToRecycleView();
            parent.removeView(holder.itemView);
            return holder;
        }

        @Override
        public int getViewType() {
            return holder.viewType;
        }

        @Override
        public void bind(@NonNull TypedViewHolder holder) {
            /* this holder doesn't need rebinding */
        }
    }

}
