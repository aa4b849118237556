/*
 * Ad cell for discounted dynamic ads: on top of the base ad cell it shows a discount label and the
 * previous price struck through.
 */
package ng.jiji.app.pages.lists.dynamic_ads;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import ng.jiji.app.R;
import ng.jiji.app.adapters.cells.AdItemHolder;
import ng.jiji.app.utils.AttrUtils;
import ng.jiji.bl_entities.ad.AdItem;

class DiscountItemHolder extends AdItemHolder {
    static final int LAYOUT = R.layout.item_ad_discount;

    private final TextView discount;
    private final TextView oldPrice;

    DiscountItemHolder(View itemView, View.OnClickListener listener) {
        super(itemView, listener);

        discount = itemView.findViewById(R.id.discount);
        oldPrice = itemView.findViewById(R.id.adOldPrice);
        // The strike-through flag is OR-ed in once at creation, which keeps the existing paint
        // flags; fill only changes the text.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void fill(AdItem item) {
        super.fill(item);

        discount.setText(item.getDynamicAdsDiscount());
        oldPrice.setText(AttrUtils.formatCurrencyPrice(item.getOldPrice()));
    }
}
