/*
 * Binds one AdItem into a grid cell with an image, title, price and an optional viewed marker. The
 * click listener is set once in the constructor, and fillAd stores the ad as the view's tag.
 */
package ng.jiji.app.adapters.cells;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.bl_entities.ad.AdItem;

public class AdsGridViewHolder extends RecyclerView.ViewHolder {
	private final TextView title;
	private final TextView price;
	private final ImageView image;
	private final TextView viewed;

	public static final int SELLER_LAYOUT = R.layout.item_other_seller_ad;

	public AdsGridViewHolder(View itemView, View.OnClickListener clickListener) {
		super(itemView);

		title = itemView.findViewById(R.id.adTitle);
		price = itemView.findViewById(R.id.adPrice);
		image = itemView.findViewById(R.id.adImage);
		viewed = itemView.findViewById(R.id.adViewed);

		itemView.setOnClickListener(clickListener);
	}

	public void fillAd(AdItem ad) {
		itemView.setTag(ad);

		String url = ad.getImgUrl();
		// An empty URL is replaced by null, so loadImage sees null for both a missing and an empty
		// URL.
		if (url != null && url.isEmpty()) {
			url = null;
		}
		ImageViewExtKt.loadImage(image, url);

		// Title, price and viewed are optional and skipped when the layout lacks them; the image
		// view is not null-checked.
		if (title != null) {
			title.setText(ad.getTitle());
		}
		if (price != null) {
			price.setText(ad.getPriceText());
		}

		if (viewed != null) {
			// The marker is shown with a gradient background only for ads the global views tracker
			// reports as viewed.
			if (JijiApp.app().getGlobalViewsTracker().isViewedAdvert(ad.getId())) {
				viewed.setVisibility(View.VISIBLE);
				viewed.setBackgroundResource(R.drawable.gradient_tr_black_transparent);
			}
			else {
				viewed.setVisibility(View.GONE);
			}
		}
	}
}
