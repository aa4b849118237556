/*
 * Binds the two-tab header shown above the delivery order list. isListSelected sets both activated
 * and selected on the list tab and the opposite on the new-order tab, so exactly one tab is
 * highlighted. Both tabs share one click listener, which must tell them apart by view id.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import android.view.View;

import ng.jiji.app.R;
import ng.jiji.app.views.cells.TypedViewHolder;

public class DeliveryHeaderViewHolder extends TypedViewHolder {

    /**
     * This constant is used both to inflate the header view and as the type passed to the base
     * holder.
     */
    static final int LAYOUT = R.layout.block_delivery_header;

    public DeliveryHeaderViewHolder(View itemView, boolean isListSelected, View.OnClickListener listener) {
        super(itemView, LAYOUT);

        View newTab = itemView.findViewById(R.id.tab_new_order);
        newTab.setOnClickListener(listener);
        newTab.setActivated(!isListSelected);
        newTab.setSelected(!isListSelected);

        View listTab = itemView.findViewById(R.id.tab_order_list);
        listTab.setOnClickListener(listener);
        listTab.setActivated(isListSelected);
        listTab.setSelected(isListSelected);
    }
}
