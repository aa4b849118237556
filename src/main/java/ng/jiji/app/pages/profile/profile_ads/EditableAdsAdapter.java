/*
 * Adapts a list of items for a RecyclerView, giving each AdItem the EditAdHolder layout and
 * handing other items to the base AdvertAdapter. setItems replaces the list with a copy, and
 * appendItems grows it, notifying only the appended range when something was added and otherwise
 * refreshing everything. Creation and binding depend on each other: the layout chosen in
 * getItemLayout decides which holder onCreateItemViewHolder builds, and that holder's type decides
 * how onBindItemViewHolder fills it.
 */
package ng.jiji.app.pages.profile.profile_ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.adapters.AdvertAdapter;
import ng.jiji.app.adapters.cells.BaseAdViewHolder;
import ng.jiji.app.adapters.cells.EditAdHolder;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.list_item.IListItem;

@Deprecated
public class EditableAdsAdapter extends AdvertAdapter {

    public EditableAdsAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public void setItems(List<? extends IListItem> items) {
        // A null argument leaves the list null; otherwise a new ArrayList is kept, so later
        // appends go into that list and not into the caller's.
        this.itemList = items == null ? null : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List<? extends IListItem> items) {
        if (itemList == null)
            itemList = new ArrayList<>();

        // The size is taken before adding, so 20 existing items plus 10 new ones gives
        // notifyItemsAppended(20, 10).
        int count = itemsCount();
        if (items != null)
            itemList.addAll(items);

        int last = itemsCount();
        if (last > count)
            notifyItemsAppended(count, last - count);
        else
            notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout(IListItem item) {
        if (item instanceof AdItem) {
            return EditAdHolder.LAYOUT;

        } else {
            return 0;
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EditAdHolder) {
            // This cast holds because getItemLayout assigns EditAdHolder.LAYOUT only to AdItem
            // rows.
            AdItem ad = (AdItem) itemList.get(position);
            ((EditAdHolder) holder).fillAd(ad);

        } else if (holder instanceof BaseAdViewHolder) {
            ((BaseAdViewHolder) holder).fillAd((AdItem) itemList.get(position));

        } else {
            super.onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int layout) {
        if (layout == EditAdHolder.LAYOUT) {
            return new EditAdHolder(inflate(layout, parent), listener);

        } else {
            return super.onCreateItemViewHolder(parent, layout);
        }
    }

}
