/*
 * Holds a frame whose single child is a banner ad view supplied by a BaseAdPool. fill offers the
 * current child back to the pool and swaps it only when the pool returns a different view, and
 * clearAds empties the frame.
 */
package ng.jiji.app.adapters.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.app.monetize.BaseAdPool;

public class AdvertisementViewHolder extends RecyclerView.ViewHolder {

	/**
	 * View type ids that AdvertAdapter compares against bannerType() + BASE_CUSTOM_LAYOUT.
	 */
	public static final int ADMOB_LAYOUT = 7;
	public static final int ADMOB_WEB_LAYOUT = 8;
	public static final int FB_LAYOUT = 6;
	public static final int BASE_CUSTOM_LAYOUT = 5;

	public AdvertisementViewHolder(View itemView) {
		super(itemView);
	}

	public void fill(BaseAdPool adPool, LayoutInflater inflater) {
		// itemView must be a ViewGroup for this cast to succeed.
		ViewGroup rootRow = (ViewGroup) itemView;
		View currentAdvert = rootRow.getChildCount() > 0 ? rootRow.getChildAt(0) : null;
		// The current child, or null for an empty frame, is passed in; if the pool returns the
		// same view, the frame is left untouched.
		View advert = adPool.cellWithAd(currentAdvert, rootRow, inflater);
		if (advert != currentAdvert) {
			// Clearing the frame before adding keeps it at exactly one child.
			rootRow.removeAllViews();
			rootRow.addView(advert);
		}
	}

	public void clearAds() {
		ViewGroup rootRow = (ViewGroup) itemView;
		rootRow.removeAllViews();
	}
}
