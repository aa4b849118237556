/*
 * Row view holder for one agent ad: it finds the row's views once, fills title, price, date with
 * region, phone and first image from an AgentAd, and lets the adapter set the status text and
 * colour separately through fillStatus. The same click listener is set on every row, and the ad is
 * stored as the row's tag, which is what tells rows apart.
 */
package ng.jiji.app.pages.agent.company.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ng.jiji.agent.entities.AgentAd;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.imageloader.ImageLoadConfig;

public class AgentAdvertItemHolder extends RecyclerView.ViewHolder {

    static final int LAYOUT = R.layout.item_agent_company_ads;

    private final TextView title;
    private final TextView price;
    private final TextView region;
    private final TextView status;
    private final TextView phone;
    private final ImageView image;

    AgentAdvertItemHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        title = itemView.findViewById(R.id.adTitle);
        price = itemView.findViewById(R.id.adPrice);
        region = itemView.findViewById(R.id.adPlaceDate);
        status = itemView.findViewById(R.id.adStatus);
        phone = itemView.findViewById(R.id.adPhone);
        image = itemView.findViewById(R.id.adImage);

        itemView.setOnClickListener(clickListener);
    }

    /**
     * Price types 1 to 4 map to fixed labels; any other type has no label. With no price only the
     * label is returned, which may be null; with no label the result is the currency symbol plus
     * the price; with both, e.g. type 1 and price "500", it is "Negotiable: " followed by the
     * symbol and 500.
     */
    private static String formatPrice(int priceType, String price) {
        String str = null;
        switch (priceType) {
            case 1:
                str = "Negotiable";
                break;
            case 2:
                str = "Free";
                break;
            case 3:
                str = "Swap";
                break;
            case 4:
                str = "Contact for price";
                break;
        }
        if (price == null) {
            return str;
        } else if (str == null) {
            return JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + price;
        } else {
            return String.format("%s: %s%s", str, JijiApp.app().configProvider.getPrefs().getCurrencySymbol(), price);
        }
    }

    /**
     * Null parts become empty strings joined by one space, so two nulls give a single space.
     */
    private static String formatDateRegion(String date, String region) {
        return String.format("%s %s",
                date == null ? "" : date,
                region == null ? "" : region
        );
    }

    public void fillAd(AgentAd ad) {
        itemView.setTag(ad);
        title.setText(ad.getTitle());
        price.setText(formatPrice(ad.getPriceType(), ad.getPrice()));
        region.setText(formatDateRegion(ad.getDateCreated(), ad.getRegionTitle()));
        // The phone view is checked for null because the row layout may not contain it.
        if (phone != null) {
            phone.setText(ad.getPhone());
        }

        List<String> images = ad.imageUrls();
        // Only the first image URL is loaded; with none, a placeholder drawable is shown, centred
        // inside the view.
        if (images != null && !images.isEmpty()) {
            ImageViewExtKt.loadImage(image, images.get(0), new ImageLoadConfig());
        } else {
            image.setImageResource(R.drawable.default_no);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    void fillStatus(String statusText, int color) {
        status.setText(statusText);
        status.setTextColor(color);
    }

}
