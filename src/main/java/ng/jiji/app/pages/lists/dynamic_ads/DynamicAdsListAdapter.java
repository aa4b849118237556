/*
 * Ad list adapter that gives ads carrying a dynamic discount their own discount cell and leaves
 * every other item to the base categorized adapter. The layout id from getItemLayout serves as the
 * view type, which onCreateItemViewHolder matches to build the discount holder.
 */
package ng.jiji.app.pages.lists.dynamic_ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.adapters.CategorizedAdvertAdapter;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.list_item.IListItem;

class DynamicAdsListAdapter extends CategorizedAdvertAdapter {
    private final int discountLayout;

    DynamicAdsListAdapter(View.OnClickListener listener) {
        super(listener);
        discountLayout = DiscountItemHolder.LAYOUT;
    }

    @Override
    protected int getItemLayout(IListItem model) {
        if (model instanceof AdItem) {
            AdItem ad = (AdItem) model;
            // Any non-null discount, even empty text, selects the discount cell.
            if (ad.getDynamicAdsDiscount() != null)
                return discountLayout;
        }
        return super.getItemLayout(model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == discountLayout) {
            DiscountItemHolder discountHolder = new DiscountItemHolder(
                    inflate(viewType, parent), listener
            );
            // The listener is also set on the whole item view, so a tap anywhere on the cell
            // reaches it.
            discountHolder.itemView.setOnClickListener(listener);
            holder = discountHolder;

        } else {
            holder = super.onCreateItemViewHolder(parent, viewType);
        }

        return holder;
    }
}
