/*
 * Shows delivery orders or purchases in a RecyclerView, one row per item, and sends row, cancel
 * and ok clicks to a single listener. setItems swaps in a new list and redraws every row. The view
 * holder fills each row from its item and tags the clicked views with that item, so the listener
 * can tell which order was tapped. Rows for a purchase with a pending payment show a toolbar with
 * pay and cancel buttons; every other row hides it.
 */
package ng.jiji.app.pages.profile.delivery_old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.common.entities.delivery.BaseOrderItem;
import ng.jiji.app.common.entities.delivery.PurchaseItem;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.imageloader.ImageLoadConfig;
import ng.jiji.utils.dates.DateUtils;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.DeliveryViewHolder> {

    private final Context appContext;
    private final LayoutInflater inflater;
    private final View.OnClickListener listener;
    /**
     * Null until setItems is first called; getItemCount counts that as an empty list.
     */
    private List<? extends BaseOrderItem> items;

    public DeliveryAdapter(Context context, View.OnClickListener listener) {
        appContext = context;
        this.listener = listener;
        inflater = LayoutInflater.from(appContext);
    }

    /**
     * Keeps the given list reference as is and redraws all rows; passing null makes the list
     * empty.
     */
    public void setItems(List<? extends BaseOrderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row layout, so its layout id serves as the view type and is what
        // onCreateViewHolder inflates.
        return DeliveryViewHolder.LAYOUT;
    }

    @NonNull
    @Override
    public DeliveryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new DeliveryViewHolder(inflater.inflate(DeliveryViewHolder.LAYOUT, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(DeliveryViewHolder holder, int position) {
        holder.fill(appContext, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class DeliveryViewHolder extends RecyclerView.ViewHolder {

        static final int LAYOUT = R.layout.item_delivery;

        TextView orderNumber, orderStatus, updateDate;
        TextView adTitle, adPrice;
        ImageView adImage;

        View toolbar;
        TextView toolbarCancel, toolbarOk;

        /**
         * The row and both toolbar buttons share one listener, which tells them apart by view id
         * and gets the item from the tag set in fill.
         */
        DeliveryViewHolder(View view, View.OnClickListener listener) {
            super(view);

            orderNumber = view.findViewById(R.id.order_number);
            orderStatus = view.findViewById(R.id.order_status);
            updateDate = view.findViewById(R.id.update_date);
            adTitle = view.findViewById(R.id.advert_title);
            adPrice = view.findViewById(R.id.advert_price);
            adImage = view.findViewById(R.id.advert_image);
            toolbar = view.findViewById(R.id.toolbar);
            toolbarCancel = view.findViewById(R.id.but_cancel);
            toolbarOk = view.findViewById(R.id.but_ok);

            toolbarCancel.setOnClickListener(listener);
            toolbarOk.setOnClickListener(listener);
            view.setOnClickListener(listener);
        }

        void fill(Context context, BaseOrderItem orderItem) {
            // Tagging the row with its item lets the row click handler find the order that was
            // tapped.
            itemView.setTag(orderItem);
            orderNumber.setText(context.getString(R.string.order_number, String.valueOf(orderItem.getId())));
            orderStatus.setText(orderItem.getOrderStatusTitle());
            // The update time is kept in seconds and is turned into milliseconds here, e.g. 1500 s
            // becomes 1500000 ms; the long literal makes the product a long, so it cannot overflow
            // int.
            updateDate.setText(DateUtils.niceDay(orderItem.getUpdateDateSeconds() * 1000L));

            AdItem adItem = orderItem.getAd();
            if (adItem != null) {
                adTitle.setText(adItem.getTitle());
                adPrice.setText(adItem.getPriceText());
                ImageViewExtKt.loadImage(adImage, adItem.getImgUrl(), ImageLoadConfig.defaultConfig());
            } else {
                adTitle.setText("");
                adPrice.setText("");
                adImage.setImageResource(R.drawable.default_no);
                adImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            // The toolbar appears only for a PurchaseItem with a pending payment; both buttons are
            // tagged with the purchase so the click handler can act on it.
            if (orderItem instanceof PurchaseItem && ((PurchaseItem) orderItem).hasPendingPayment()) {
                toolbar.setVisibility(View.VISIBLE);
                toolbarOk.setText(R.string.pay_delivery_fee);
                toolbarOk.setTag(orderItem);
                toolbarCancel.setTag(orderItem);
            }
            else {
                // Hidden in all other cases, because a reused holder may have shown the toolbar
                // for an earlier item.
                toolbar.setVisibility(View.GONE);
            }
        }
    }
}
