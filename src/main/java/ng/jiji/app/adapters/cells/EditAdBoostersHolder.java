/*
 * Binds a cell for an editable ad with an apply-booster action, a status label, an image, a
 * flowing list of stat lines and a created or renewed date. fillAd fills the base fields and tags
 * the booster button with the ad for the shared click listener. It then colours the status and
 * rebuilds the stat lines by reusing the child views already in the layout. The ad passed to
 * fillAd must be an AdEditableItem, since it is cast without a check.
 */
package ng.jiji.app.adapters.cells;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;

public class EditAdBoostersHolder extends BaseAdViewHolder {

	public static final int LAYOUT = R.layout.item_ad_boosters;
	public static final int LAYOUT_SOURCE = R.layout.item_ad_boosters_source;

	private final ImageView image;
	private final View applyBooster;
	private final FlowLimitedLayout statsLayout;
	private final TextView status;

	public EditAdBoostersHolder(View view, View.OnClickListener listener) {
		super(view);

		image = view.findViewById(R.id.adImage);
		applyBooster = view.findViewById(R.id.apply_booster);
		if (applyBooster != null)
			applyBooster.setOnClickListener(listener);
		statsLayout = view.findViewById(R.id.stats_layout);
		status = view.findViewById(R.id.adStatus);
	}

	@Override
	public void fillAd(AdItem ad) {
		super.fillAd(ad);

		if (applyBooster != null) {
			applyBooster.setTag(ad);
		}

		fillAdStats((AdEditableItem) ad);

		if (status != null) {
			// A null status counts as active and is shown as the text "active" in the primary
			// colour; any status other than "active", compared case-insensitively, uses the
			// secondary colour.
			if (ad.getStatus() == null || "active".equalsIgnoreCase(ad.getStatus())) {
				status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.primary50));
				if (ad.getStatus() != null) {
					status.setText(ad.getStatus());
				} else {
					status.setText("active");
				}
			} else {
				status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.secondary50));
				status.setText(ad.getStatus());
			}
		}

		if (image != null) {
			ImageViewExtKt.loadImage(image, ad.getImgUrl());
		}
	}

	private void fillAdStats(AdEditableItem ad) {
		if (ad.getStats() == null) {
			// statsLayout is used without a null check, so the bound layout must contain the stats
			// view.
			statsLayout.setVisibility(View.GONE);
			return;
		}

		List<CharSequence> cache = ad.getStats().getCache();

		if (cache.isEmpty()) {
			statsLayout.setVisibility(View.GONE);
			return;
		}

		// Existing children are reused as stat views, so a rebind only inflates the lines that are
		// missing.
		int vCount = statsLayout.getChildCount();

		LayoutInflater inflater = null;

		// Walks the longer of children and lines: 3 children and 5 lines update 0 to 2 and inflate
		// 3 and 4; 5 children and 2 lines update 0 and 1, then at i 2 remove the 3 views 2 to 4.
		int ln = Math.max(vCount, cache.size());
		for (int i = 0; i < ln; i++) {
			if (i >= cache.size()) {
				// drop all surplus stat views at once
				statsLayout.removeViews(i, (ln - i));
				break;
			} else if (i < vCount) {
				((TextView) statsLayout.getChildAt(i)).setText(cache.get(i));
			} else {
				// The inflater is created only once a new view is actually needed.
				if (inflater == null)
					inflater = LayoutInflater.from(statsLayout.getContext());

				// Inflated with the parent for its layout params but not attached, then appended
				// so it lands at index i.
				TextView item = (TextView) inflater.inflate(R.layout.block_ad_stat, statsLayout, false);
				item.setText(cache.get(i));
				statsLayout.addView(item);
			}
		}

		statsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void fillLocationAndDate(AdItem ad) {
		if (ad instanceof AdEditableItem) {
			AdEditableItem ea = (AdEditableItem) ad;
			// The renewed date is used only when the status equals "active" exactly,
			// case-sensitively, and an edit date is present; otherwise the created date is shown,
			// and if there is none the line is cleared.
			if ("active".equals(ad.getStatus()) && ea.getDateEdited() != null && !ea.getDateEdited().isEmpty()) {
				placeDate.setText(String.format("%s %s", placeDate.getContext().getString(R.string.renewed_on), ea.getDateEdited()));
			} else if (ea.getDateCreated() != null) {
				placeDate.setText(String.format("%s %s", placeDate.getContext().getString(R.string.created_on), ea.getDateCreated()));
			} else {
				placeDate.setText(null);
			}
		} else {
			// Ads that are not editable fall back to the base place-and-date text.
			placeDate.setText(ad.getPlaceDate());
		}
		// The moderation countdown shows only when there is time-left text; otherwise the block is
		// hidden so a reused cell keeps no old countdown.
		if (moderationDateBlock != null && moderationDate != null && !TextUtils.isEmpty(ad.getModerationTimeLeft())) {
			moderationDate.setText(ad.getModerationTimeLeft());
			moderationDateBlock.setVisibility(View.VISIBLE);
		} else if (moderationDateBlock != null) {
			moderationDateBlock.setVisibility(View.GONE);
		}
	}
}
