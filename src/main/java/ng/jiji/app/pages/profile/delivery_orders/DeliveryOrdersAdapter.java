/*
 * Adapter for the delivery order list. Every order uses one row layout, and that layout id doubles
 * as the view type. onCreateItemViewHolder builds a DeliveryOrderViewHolder for that type and
 * hands any other type, such as headers added through the base adapter, to the base class. The
 * click listener is passed to the base class and from there to each row holder.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import android.view.View;
import android.view.ViewGroup;

import ng.jiji.app.views.adapters.BaseItemAdapter;

class DeliveryOrdersAdapter extends BaseItemAdapter<DeliveryOrder, DeliveryOrderViewHolder> {

    DeliveryOrdersAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    protected int getItemLayout(DeliveryOrder item) {

        return DeliveryOrderViewHolder.LAYOUT;
    }

    @Override
    protected DeliveryOrderViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        // The type compared here is the layout id returned by getItemLayout, so the two must stay
        // in step.
        if (type == DeliveryOrderViewHolder.LAYOUT) {
            return new DeliveryOrderViewHolder(inflate(type, parent), listener);
        } else {
            return super.onCreateItemViewHolder(parent, type);
        }
    }

    @Override
    protected void onBindItemViewHolder(DeliveryOrderViewHolder holder, int position) {
        // The item at this position is looked up through the base adapter's getItemAt.
        holder.fill(getItemAt(position));
    }

}
