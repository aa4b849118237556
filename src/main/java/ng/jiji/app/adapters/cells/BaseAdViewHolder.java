/*
 * Binds an AdItem into the text-only ad card and serves as a base for richer cells through
 * protected fill helpers and the forceRedraw hook. fillAd skips rebinding when the view's tag
 * already holds the same item instance, unless it is a user ad or forceRedraw returns true.
 * Otherwise it sets the tag, then fills the title with label chips, the price, location and
 * moderation time, description, attributes, viewed and new markers, and premium badges. Most views
 * are optional and null-checked, but title and price must exist in the layout.
 */
package ng.jiji.app.adapters.cells;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.utils.DP;
import ng.jiji.app.views.labels.BadgeTextView;
import ng.jiji.app.views.labels.SpannableTextBuilder;
import ng.jiji.bl_entities.ad.Ad;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.attributes.AdItemAttribute;
import ng.jiji.bl_entities.ad.badge.Badge;
import ng.jiji.bl_entities.ad.badge.PremiumBadgeParams;

public class BaseAdViewHolder extends RecyclerView.ViewHolder {

    public static final int LAYOUT = R.layout.item_ad_no_images;

    protected TextView title;
    protected TextView description;
    protected TextView price;
    protected TextView placeDate;
    protected TextView moderationDate;
    protected LinearLayout moderationDateBlock;
    protected CardView card;
    private View newAd;
    protected BadgeTextView premiumBadge;
    protected TextView paidInfo;
    final protected View inspectedBadge;
    protected TextView viewed;

    protected TextView mainAttribute;

    /**
     * Carries the bound item as its tag; showFav controls its visibility and click listener.
     */
    protected View fav;
    protected TextView vBulkPrice;

    public BaseAdViewHolder(View itemView) {
        super(itemView);
        newAd = itemView.findViewById(R.id.new_ad);
        title = itemView.findViewById(R.id.adTitle);
        description = itemView.findViewById(R.id.adDescription);
        price = itemView.findViewById(R.id.adPrice);
        placeDate = itemView.findViewById(R.id.adPlaceDate);
        moderationDate = itemView.findViewById(R.id.adModerationEstimatedDateText);
        moderationDateBlock = itemView.findViewById(R.id.adModerationEstimatedDateBlock);

        card = itemView.findViewById(R.id.card_view);
        premiumBadge = itemView.findViewById(R.id.premium_badge);
        paidInfo = itemView.findViewById(R.id.paid_info);
        viewed = itemView.findViewById(R.id.adViewed);
        fav = itemView.findViewById(R.id.fav);

        mainAttribute = itemView.findViewById(R.id.main_attribute);

        vBulkPrice = itemView.findViewById(R.id.item_ad_contact_tv_bulk_price);
        inspectedBadge = itemView.findViewById(R.id.inspected);
    }

    protected void fillPremiumBadges(AdItem item) {
        // With no badge view nothing happens, and a badge without params hides the view.
        if (premiumBadge == null) return;
        final Badge badge = item.getBadge();
        // Params are read only when a badge is present.
        final PremiumBadgeParams badgeParams = badge != null ? item.getBadgeParams() : null;
        if (badge == null || badgeParams == null) {
            premiumBadge.setVisibility(View.GONE);
        } else {
            // Colors and the label come from the params; a non-empty badge label is then set as
            // the text.
            premiumBadge.setBadge(badgeParams.getAsideColor(), badgeParams.getBgColor(),
                    badgeParams.getLabel(), badgeParams.getTextColor());
            String label = badge.getLabel();
            if (label != null && !label.isEmpty()) {
                premiumBadge.setText(label);
            }
            premiumBadge.setVisibility(View.VISIBLE);
        }
    }

    protected void fillDescription(AdItem item) {
        if (description != null) {
            description.setText(item.getShortDescription());
        }
    }

    protected void fillLocationAndDate(AdItem item) {
        if (placeDate != null) {
            placeDate.setVisibility(View.VISIBLE);
            placeDate.setText(item.getRegion());
        }

        // The moderation block is shown only when both views exist and the time left is non-empty.
        // Otherwise the block, if present, is hidden, so a recycled cell does not keep an earlier
        // ad's value.
        if (moderationDateBlock != null && moderationDate != null &&
                !TextUtils.isEmpty(item.getModerationTimeLeft())) {
            moderationDate.setText(item.getModerationTimeLeft());
            moderationDateBlock.setVisibility(View.VISIBLE);
        } else if (moderationDateBlock != null) {
            moderationDateBlock.setVisibility(View.GONE);
        }
    }

    private void fillTitle(AdItem item) {
        // Each title label becomes a rounded-rectangle chip with fixed colors, drawn ahead of the
        // title text at the text0 size.
        final SpannableTextBuilder ssb = new SpannableTextBuilder(title.getResources());

        final List<String> titleLabels = item.getTitleLabels();
        if (titleLabels != null) {
            for (final String label : titleLabels) {
                ssb.textRect(label, itemView.getContext().getResources().getDimension(R.dimen.text0),
                        dpToPx(1), dpToPx(4), dpToPx(2), 0xffeef2f4, 0xff99b2bf);
            }
        }
        ssb.text(item.getTitle());
        title.setText(ssb.build());
    }

    private float dpToPx(int dp) {
        return DP.toPx(itemView.getContext(), dp);
    }

    boolean isFilledWith(AdItem item) {
        // Compares by identity, not equals, so an equal but separate instance is rebound.
        return itemView.getTag() == item;
    }

    public void fillAd(AdItem item) {
        final boolean isUserAd = item.isUserAd();
        // User ads are always rebound; other ads only when the cell holds a different instance or
        // a subclass forces a redraw.
        if (isUserAd || !isFilledWith(item) || forceRedraw()) {

            // The tag is set before filling so that isFilledWith recognizes this item on the next
            // bind.
            itemView.setTag(item);

	        fillTitle(item);
	        // price and title are used without null checks, so the layout must provide both.
	        price.setText(item.getPriceText());

            if (fav != null) {
                fav.setTag(item);
            }

	        fillLocationAndDate(item);
	        fillDescription(item);
	        showAttrsBlock(item);

            if (viewed != null) {
                viewed.setVisibility(JijiApp.app().getGlobalViewsTracker().isViewedAdvert(item.getId())
                        ? View.VISIBLE : View.GONE);
            }

            if (newAd != null)
                newAd.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);

	        fillPremiumBadges(item);
        }
    }

    public void showFav(boolean isVisible, View.OnClickListener clickListener) {
        if (fav != null) {
            if (isVisible) {
                fav.setVisibility(View.VISIBLE);
                fav.setOnClickListener(clickListener);
            }
            else {
                fav.setVisibility(View.GONE);
            }
        }
    }

    protected void showAttrsBlock(AdItem item) {
        if(paidInfo != null) {
            final Ad.PaidInfo purchase = item.getPaidInfo();
            if (purchase == null) {
                paidInfo.setVisibility(View.GONE);
            } else {
                paidInfo.setVisibility(View.VISIBLE);
                // Falls back to "Paid" when the purchase has no text.
                String label = purchase.getText() != null ? purchase.getText() : "Paid";
                paidInfo.setText(label);
            }
        }

        String mainAttrText = null;
        if (item.getAttributes() != null && !item.getAttributes().isEmpty()) {
            // Takes the value of the lowest-position attribute; for positions 3, 1 and 2 it picks
            // the one at position 1. A null or empty attribute list leaves it null, and the view
            // is then hidden.
            mainAttrText = Stream.of(item.getAttributes())
                    .sortBy(AdItemAttribute:: getPosition)
                    .map(AdItemAttribute::getValue)
                    .findFirst()
                    .orElse(null);
        }

        String bulkPricesText = null;
        // Searched only when there are at least two attributes, matching the value "Bulk prices"
        // without regard to case.
        if (item.getAttributes() != null && item.getAttributes().size() > 1) {
            bulkPricesText = Stream.of(item.getAttributes())
                    .filter(adItemAttribute -> "Bulk prices".equalsIgnoreCase(adItemAttribute.getValue()))
                    .map(AdItemAttribute::getValue)
                    .findFirst()
                    .orElse(null);
        }

        if (mainAttribute != null) {
            mainAttribute.setText(mainAttrText);
            mainAttribute.setVisibility(mainAttrText == null ? View.GONE : View.VISIBLE);
        }

        if (vBulkPrice != null) {
            // Visible when the item reports bulk prices or the attribute search found a match.
            vBulkPrice.setVisibility(item.getBulkPricesCount() > 0 || bulkPricesText != null
                ? View.VISIBLE : View.GONE);
        }

        if (inspectedBadge != null)
            inspectedBadge.setVisibility(item.isInspected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Subclasses return true to skip the same-item check in fillAd.
     */
    protected boolean forceRedraw() {
        return false;
    }
}
