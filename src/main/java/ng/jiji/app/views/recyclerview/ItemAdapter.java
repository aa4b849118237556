/*
 * Adapts a list of generic items to a RecyclerView, handing view types, holder creation and
 * binding to an IItemViewHolderFactory. setItemList replaces the list with either a full refresh
 * or a DiffUtil pass against the previous list, and updateItemViews rebinds only the rows whose
 * items are in a given set. Each bound row view carries its item as a tag, so a tap on a row
 * reports that item to the checked listener with a checked value of true.
 */
package ng.jiji.app.views.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Set;

import ng.jiji.app.views.fields.checkablelist.multiselect.OnItemCheckedListener;

class ItemAdapter<Item, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {

    /**
     * Null until the first setItemList call; getItemCount and getItemPosition treat null as an
     * empty list.
     */
    private List<? extends Item> itemList;
    private IItemViewHolderFactory<VH, Item> factory;
    private OnItemCheckedListener<Item> itemCheckedListener;

    ItemAdapter(IItemViewHolderFactory<VH, Item> factory,
                OnItemCheckedListener<Item> itemCheckedListener) {
        this.factory = factory;
        this.itemCheckedListener = itemCheckedListener;
    }

    void setItemList(final List<? extends Item> itemList, boolean animate) {
        // The previous list must be captured before the field is replaced so the diff can compare
        // old against new.
        List<? extends Item> oldItemList = this.itemList;
        this.itemList = itemList;
        if (animate) {
            animateListChanges(oldItemList, itemList);
        } else {
            notifyDataSetChanged();
        }
    }

    void updateItemViews(final Set<? extends Item> items) {
        if (itemList != null) {
            Stream
                    .of(itemList)
                    .forEachIndexed((index, item) -> {
                        if (items.contains(item)) {
                            notifyItemChanged(index);
                        }
                    });
        }
    }

    private void animateListChanges(
            List<? extends Item> itemList,
            List<? extends Item> newList) {
        // DiffUtil runs only when both lists have items; otherwise, for example on the first load
        // from null, a plain full refresh is used.
        if (itemList != null && !itemList.isEmpty()
                && newList != null && !newList.isEmpty()) {
            DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return itemList.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return itemList.get(oldItemPosition).equals(newList.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Always false, so every item matched by equals is also reported as changed
                    // and rebound, while moves, inserts and removals still animate.
                    return false;
                }
            };
            DiffUtil.calculateDiff(diffCallback)
                    .dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }
    // Adapter methods

    @Override
    public int getItemViewType(int position) {
        return factory.viewType(position, itemList.get(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH viewHolder = factory.createItemViewHolder(parent, viewType);
        // One listener, the adapter itself, serves every row; the clicked item is recovered from
        // the tag set in onBindViewHolder.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Item item = itemList.get(position);

        holder.itemView.setTag(item);

        factory.bindItemViewHolder(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (itemCheckedListener != null) {
            itemCheckedListener.onCheckedChanged((Item) object, true);
        }
    }

    int getItemPosition(Item item) {
        return itemList == null ? -1 : itemList.indexOf(item);
    }

}
