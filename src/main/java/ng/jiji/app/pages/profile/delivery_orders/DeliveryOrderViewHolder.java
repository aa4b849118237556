/*
 * A list row holder that shows one DeliveryOrder: its id, package label, fee prefixed with the
 * configured currency symbol, and status in a colour. fill stores the order as the row's tag, so
 * the shared click listener can recover it from the clicked view. colorForOrderStatus is static
 * and also used by the detail page, so list and detail colour statuses the same way.
 */
package ng.jiji.app.pages.profile.delivery_orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;

public class DeliveryOrderViewHolder extends RecyclerView.ViewHolder {

    public static final int LAYOUT = R.layout.item_delivery_order;

    private TextView orderId;
    private TextView packageLabel;
    private TextView deliveryFee;
    private TextView orderStatus;

    public DeliveryOrderViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);

        orderId = itemView.findViewById(R.id.order_id);
        packageLabel = itemView.findViewById(R.id.package_label);
        deliveryFee = itemView.findViewById(R.id.delivery_fee);
        orderStatus = itemView.findViewById(R.id.order_status_text);

        itemView.setOnClickListener(listener);
    }

    public void fill(DeliveryOrder order) {
        // DeliveryOrdersPage casts the clicked view's tag back to DeliveryOrder, so the tag must
        // be set on every bind.
        itemView.setTag(order);

        orderId.setText(String.valueOf(order.getId()));
        packageLabel.setText(order.getPackageLabel());
        // The fee is printed as a plain long after the symbol and a space, with no grouping. For
        // example, the symbol "$" and a fee of 1500 give "$ 1500".
        deliveryFee.setText(String.format("%s %s", JijiApp.app().configProvider.getPrefs().getCurrencySymbol(),
                String.valueOf(order.getDeliveryFee())));
        orderStatus.setText(order.getStatus());
        orderStatus.setTextColor(colorForOrderStatus(orderStatus.getContext(), order.getStatus()));
    }

    /**
     * delivered uses primary50, and failed, rejected or cancelled use error50. delivering uses
     * secondary50 and picking_up uses secondary30. placed, waiting and any unknown status fall
     * back to text_secondary. status must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static int colorForOrderStatus(Context context, String status) {
        int res;
        switch (status) {
            case "delivered":
                res = R.color.primary50;
                break;
            case "failed":
            case "rejected":
            case "cancelled":
                res = R.color.error50;
                break;
            case "delivering":
                res = R.color.secondary50;
                break;
            case "picking_up":
                res = R.color.secondary30;
                break;
            case "placed":
            case "waiting":
                res = R.color.text_secondary;
                break;
            default:
                res = R.color.text_secondary;
        }
        // ContextCompat.getColor resolves the resource id into an actual colour int using the
        // given context.
        return ContextCompat.getColor(context, res);
    }

}
