/*
 * Binds one of the user's own ads into a list row and decides which owner actions, labels and
 * dates it shows. fillAd tags the action views with the ad, sets the WhatsApp icon, image and
 * bulk-price label, and for editable ads calls fillMyAd. fillMyAd lays out the buttons from the
 * ad's available actions, then fills view stats, draft or decline reasons and a colored status
 * label. A single click listener from the constructor is shared by every button, the row itself
 * and each stat chip inflated later, so the handler tells ads apart by view tag. The overridden
 * base hooks phrase the date line, rewrite the top badge label and report forced redraw.
 */
package ng.jiji.app.adapters.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_editable.AdAuctionInfo;
import ng.jiji.bl_entities.ad_editable.AdEditableItem;
import ng.jiji.bl_entities.ad_editable.AdOwnerAction;
import ng.jiji.bl_entities.ad_editable.AdViewStats;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.texts.TextUtils;

@Deprecated
public class EditAdHolder extends BaseAdViewHolder {

    /**
     * Layout the holder expects; the constructor looks up every view id below inside it.
     */
    public static final int LAYOUT = R.layout.item_ad_editable;

    /**
     * Draft reason type, compared ignoring case; it hides the place date, drops the edit icon from
     * the draft reason and swaps the draft status text.
     */
    public static final String INSPECTION_BOOKING = "inspection_booking";
    /**
     * Shared "MMM dd" US formatter, created on first use by getDDMMFormat and reused by every
     * holder because it is static.
     */
    private static DateFormat ddmmFormat = null;

    /**
     * Kept as a field so stat chips inflated later in fillAdStats get the same handler as the
     * buttons.
     */
    private final View.OnClickListener listener;
    private final View edit;
    private final TextView close;
    private final FlowLimitedLayout statsLayout;
    private final FlowLimitedLayout declineLayout;
    private final View topad;
    private final View seeOriginal;
    private final TextView renew;
    private final TextView status;
    private final ImageView image;
    private final View moveBooster;
    private final TextView statusReason;
    private final TextView statusReasonDetails;
    private final TextView maxBidLabel;
    private final View desiredAmountLabel;
    private final TextView highestBid;
    private final View acceptBid;
    private final View denyBid;
    private final View postAsRegularAd;
    private final View sellWithAgent;
    private final View buttonsLayout;
    private final View buttonsSplitter;
    private final ImageView vWhatsapp;

    /**
     * Every view in the listeners array gets setOnClickListener with no null check, so each of
     * those ids must exist in the layout; image is the only looked-up view null-checked later.
     */
    public EditAdHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        this.listener = listener;

        edit = itemView.findViewById(R.id.edit);
        close = itemView.findViewById(R.id.close);
        statsLayout = itemView.findViewById(R.id.stats_layout);
        declineLayout = itemView.findViewById(R.id.decline_reasons);
        topad = itemView.findViewById(R.id.topad);
        seeOriginal = itemView.findViewById(R.id.see_original);
        renew = itemView.findViewById(R.id.renew);
        status = itemView.findViewById(R.id.adStatus);
        image = itemView.findViewById(R.id.adImage);
        moveBooster = itemView.findViewById(R.id.move_booster);
        statusReason = itemView.findViewById(R.id.status_reason);
        statusReasonDetails = itemView.findViewById(R.id.status_reason_details);
        maxBidLabel = itemView.findViewById(R.id.max_bid_label);
        desiredAmountLabel = itemView.findViewById(R.id.desired_amount);
        highestBid = itemView.findViewById(R.id.max_bid);
        acceptBid = itemView.findViewById(R.id.accept_bid);
        denyBid = itemView.findViewById(R.id.deny_bid);
        sellWithAgent = itemView.findViewById(R.id.sell_with_agent);
        postAsRegularAd = itemView.findViewById(R.id.post_as_regular);
        buttonsLayout = itemView.findViewById(R.id.buttons_layout);
        buttonsSplitter = itemView.findViewById(R.id.buttons_splitter);
        vWhatsapp = itemView.findViewById(R.id.iv_whatsapp);

        // seeOriginal is the one view here that fillAd does not tag with the ad; setupButtons tags
        // it with the original advert id instead, so the listener gets that id for this view.
        final View[] listeners = {
                seeOriginal,
                renew,
                topad,
                edit,
                close,
                moveBooster,
                acceptBid,
                denyBid,
                postAsRegularAd,
                sellWithAgent,
                itemView
        };
        for (View view : listeners) {
            view.setOnClickListener(listener);
        }


    }

    /**
     * The base fill runs first, then each action view is tagged with the ad so the shared listener
     * can find which ad was tapped. Ads that are not editable get only the tags, WhatsApp icon,
     * image and bulk label; button layout and status are skipped for them.
     */
    @Override
    public void fillAd(AdItem ad) {

        super.fillAd(ad);

        edit.setTag(ad);
        close.setTag(ad);
        statsLayout.setTag(ad);
        topad.setTag(ad);
        renew.setTag(ad);
        itemView.setTag(ad);
        moveBooster.setTag(ad);
        acceptBid.setTag(ad);
        denyBid.setTag(ad);
        postAsRegularAd.setTag(ad);
        sellWithAgent.setTag(ad);

        if (ad.isWhatsapp()) {
            vWhatsapp.setVisibility(View.VISIBLE);
        } else {
            vWhatsapp.setVisibility(View.GONE);
        }

        if (ad instanceof AdEditableItem) {
            fillMyAd((AdEditableItem) ad);
        }

        // The image view is optional in the layout, so loading is skipped when it is absent.
        if (image != null) {
            ImageViewExtKt.loadImage(image, ad.getImgUrl());
        }


        // With a count of 3 the plural template is formatted with 3; a count of 1 shows the plain
        // bulk text; a count of 0 leaves the label as the base fill set it.
        if (ad.getBulkPricesCount() > 1) {
            vBulkPrice.setText(
                    vBulkPrice.getResources().getString(
                            R.string.bulks,
                            ad.getBulkPricesCount()
                    ));
        } else if (ad.getBulkPricesCount() > 0) {
            vBulkPrice.setText(
                    vBulkPrice.getResources().getString(R.string.bulk)
            );
        }
    }

    public View getRenew() {
        return renew;
    }

    public View getTopad() {
        return topad;
    }

    /**
     * The status picks one of three groups that set the edit button, the button bar and the bid
     * labels; after that, every other button is toggled only by whether its action is in the set,
     * whatever the status.
     */
    private void setupButtons(AdEditableItem item) {

        final Set<AdOwnerAction> actions = item.getAvailableActions();

        // Agent sale: the desired amount is shown but no bid label or amount. An empty action set
        // hides the whole button bar and its splitter.
        if ("sell_jiji_agent".equals(item.getStatus())) {

            edit.setVisibility(actions.contains(AdOwnerAction.EDIT) ? View.VISIBLE : View.GONE);

            if (actions.isEmpty()) {
                buttonsLayout.setVisibility(View.GONE);
                buttonsSplitter.setVisibility(View.GONE);
            } else {
                buttonsLayout.setVisibility(View.VISIBLE);
                buttonsSplitter.setVisibility(View.VISIBLE);
            }

            desiredAmountLabel.setVisibility(View.VISIBLE);
            maxBidLabel.setVisibility(View.GONE);
            highestBid.setVisibility(View.GONE);

        } else if ("on_auction".equals(item.getStatus()) ||
                "closed_auction".equals(item.getStatus())) {

            // Auctions show both the desired amount and a bid label; as with agent sales, an empty
            // action set hides the button bar.
            edit.setVisibility(actions.contains(AdOwnerAction.EDIT) ? View.VISIBLE : View.GONE);

            if (actions.isEmpty()) {
                buttonsLayout.setVisibility(View.GONE);
                buttonsSplitter.setVisibility(View.GONE);
            } else {
                buttonsLayout.setVisibility(View.VISIBLE);
                buttonsSplitter.setVisibility(View.VISIBLE);
            }

            desiredAmountLabel.setVisibility(View.VISIBLE);
            maxBidLabel.setVisibility(View.VISIBLE);

            // With a max bid, the label reads accepted (primary color) or highest (secondary text
            // color) and the amount is shown; with no auction info or no max bid it reads no bids
            // and the amount is hidden.
            if (item.getAuctionInfo() != null &&
                    item.getAuctionInfo().getMaxBid() != null) {

                if (item.getAuctionInfo().isAccepted()) {
                    maxBidLabel.setText(R.string.accepted_bid);
                    maxBidLabel.setTextColor(ContextCompat.getColor(maxBidLabel.getContext(), R.color.primary50));
                } else {
                    maxBidLabel.setText(R.string.highest_bid);
                    maxBidLabel.setTextColor(ContextCompat.getColor(maxBidLabel.getContext(), R.color.text_secondary));
                }

                highestBid.setVisibility(View.VISIBLE);
                highestBid.setText(item.getAuctionInfo().getMaxBid());

            } else {
                maxBidLabel.setText(R.string.no_bids);
                maxBidLabel.setTextColor(ContextCompat.getColor(maxBidLabel.getContext(), R.color.text_primary));
                highestBid.setVisibility(View.GONE);
            }

        } else {

            // Every other status keeps the button bar and splitter visible even when the action
            // set is empty.
            edit.setVisibility(actions.contains(AdOwnerAction.EDIT) ? View.VISIBLE : View.GONE);

            buttonsLayout.setVisibility(View.VISIBLE);
            buttonsSplitter.setVisibility(View.VISIBLE);

            // The desired amount label is only for agent sales and auctions.
            desiredAmountLabel.setVisibility(View.GONE);
            maxBidLabel.setVisibility(View.GONE);
            highestBid.setVisibility(View.GONE);
        }

        // CLOSE wins when both CLOSE and DELETE are present. One view serves both, so each visible
        // branch resets text, color and background together, or a reused row would mix the two
        // styles.
        if (actions.contains(AdOwnerAction.CLOSE)) {
            close.setText(R.string.close);
            close.setTextColor(ContextCompat.getColor(close.getContext(), R.color.primary50));
            close.setBackgroundResource(R.drawable.ripple_transparent_llgreen_r4);
            close.setVisibility(View.VISIBLE);
        } else if (actions.contains(AdOwnerAction.DELETE)) {
            close.setText(R.string.delete);
            close.setTextColor(ContextCompat.getColor(close.getContext(), R.color.error50));
            close.setBackgroundResource(R.drawable.ripple_transparent_r4_lred);
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

        // The action alone is not enough: an original id of 0 or below hides the button. The id
        // becomes the view's tag for the listener.
        if (actions.contains(AdOwnerAction.SEE_ORIGINAL) && item.getOriginalAdvertId() > 0) {
            seeOriginal.setTag(item.getOriginalAdvertId());
            seeOriginal.setVisibility(View.VISIBLE);
        } else {
            seeOriginal.setVisibility(View.GONE);
        }

        // One button serves three actions in the order PUBLISH, REACTIVATE, RENEW; only the first
        // present is shown, and each visible branch re-enables it.
        if (actions.contains(AdOwnerAction.PUBLISH)) {
            renew.setEnabled(true);
            renew.setText(R.string.publish);
            renew.setVisibility(View.VISIBLE);
        } else if (actions.contains(AdOwnerAction.REACTIVATE)) {
            renew.setEnabled(true);
            renew.setText(R.string.reactivate);
            renew.setVisibility(View.VISIBLE);
        } else if (actions.contains(AdOwnerAction.RENEW)) {
            renew.setEnabled(true);
            renew.setText(R.string.renew);
            renew.setVisibility(View.VISIBLE);
        } else {
            renew.setVisibility(View.GONE);
        }

        // topad is cast to TextView, so the layout must use a text view for it. For an ad that is
        // already top, this block hides renew even if the block above showed it, so it has to run
        // after the renew block. With 2 tops the label becomes the get-x-top text formatted with
        // 3.
        if (actions.contains(AdOwnerAction.TOP)) {
            topad.setVisibility(View.VISIBLE);
            if (!item.isTop()) {
                ((TextView) topad).setText(R.string.top_ad);
                topad.setBackgroundResource(R.drawable.ripple_transparent_r3_red_stroke1);
            } else {
                renew.setVisibility(View.GONE);
                ((TextView) topad).setText(topad.getResources().getString(R.string.get_x_top, item.getTopsCount() + 1));
                topad.setBackgroundResource(R.drawable.selector_transparent_r3_stroke1_red_solid);
            }
        } else {
            topad.setVisibility(View.GONE);
        }

        // fillMyAd later sets this view again from the booster count alone, so that later call
        // decides what is finally shown.
        if (actions.contains(AdOwnerAction.MOVE_BOOSTER) && item.getBoostersCount() > 0) {
            moveBooster.setVisibility(View.VISIBLE);
        } else {
            moveBooster.setVisibility(View.GONE);
        }

        // Accept, deny, post-as-regular and sell-with-agent each follow only their own action,
        // independent of status.
        if (actions.contains(AdOwnerAction.ACCEPT_BID)) {
            acceptBid.setVisibility(View.VISIBLE);
        } else {
            acceptBid.setVisibility(View.GONE);
        }

        if (actions.contains(AdOwnerAction.DENY_BID)) {
            denyBid.setVisibility(View.VISIBLE);
        } else {
            denyBid.setVisibility(View.GONE);
        }

        if (actions.contains(AdOwnerAction.POST_REGULAR)) {
            postAsRegularAd.setVisibility(View.VISIBLE);
        } else {
            postAsRegularAd.setVisibility(View.GONE);
        }

        if (actions.contains(AdOwnerAction.SELL_WITH_AGENT)) {
            sellWithAgent.setVisibility(View.VISIBLE);
        } else {
            sellWithAgent.setVisibility(View.GONE);
        }

    }

    /**
     * Buttons are laid out first; stats, reasons and the status label follow. A null status counts
     * as active for stats and reasons but hides the status label.
     */
    private void fillMyAd(AdEditableItem ad) {

        setupButtons(ad);

        // Example: a null status becomes "active", so stats are filled and the draft and decline
        // blocks hide their views.
        final String rawStatus = (ad.getStatus() == null ? "active" : ad.getStatus());
        if ("active".equals(rawStatus)) {
            fillAdStats(ad);
        } else {
            statsLayout.setVisibility(View.GONE);
        }

        // A draft with a non-empty reason shows it; inspection booking hides the place date and
        // the icon, any other reason type gets the edit icon. The details line is always hidden
        // for drafts.
        if ("draft".equals(rawStatus)) {
            if (ad.getDraftReason() != null && !ad.getDraftReason().isEmpty()) {
                statusReason.setVisibility(View.VISIBLE);
                statusReason.setText(ad.getDraftReason());

                if (INSPECTION_BOOKING.equalsIgnoreCase(ad.getDraftReasonType())) {
                    placeDate.setVisibility(View.GONE);
                    statusReason.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    statusReason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit, 0, 0, 0);
                }
            } else {
                statusReason.setVisibility(View.GONE);
            }
            statusReasonDetails.setVisibility(View.GONE);

        } else {
            statusReason.setVisibility(View.GONE);
            statusReasonDetails.setVisibility(View.GONE);
        }

        // Must run after the draft block: fillDeclineReasons reuses statusReason and the details
        // line, which the else branch above has just hidden.
        if ("declined".equals(rawStatus)) {
            fillDeclineReasons(ad.getDeclineReasons());
        } else {
            declineLayout.setVisibility(View.GONE);
        }

        // Text starts as the capitalized raw status; the switch only replaces it for some statuses
        // and picks the color. Statuses not listed keep that text with the primary50 default.
        if ((ad.getStatus() == null)) {
            status.setVisibility(View.GONE);
        } else {

            status.setText(TextUtils.capitalizeString(ad.getStatus()));

            int color = R.color.primary50;
            switch (ad.getStatus()) {
                case "draft":
                    // Inspection-booking drafts get their own status text; the color stays
                    // text_primary like every draft.
                    if (INSPECTION_BOOKING.equalsIgnoreCase(ad.getDraftReasonType())) {
                        final String statusDraft = TextUtils.capitalizeString(status.getResources().getString(R.string.status_draft_inspection_booking));
                        status.setText(statusDraft);
                    }
                    color = R.color.text_primary;
                    break;
                case "closed":
                case "declined":
                    color = R.color.text_secondary;
                    break;
                case "active":
                    color = R.color.primary50;
                    break;
                case "sell_jiji_agent":
                    status.setText(R.string.auction_status_selling_with_agent);
                    color = R.color.primary50;
                    break;
                case "on moderation":
                case "reviewing":
                    color = R.color.secondary50;
                    break;
                case "on_auction":
                case "closed_auction":
                    // Without auction info the label keeps the capitalized raw status in
                    // primary50. Otherwise the auction's own status picks text and color, and
                    // unknown auction statuses show capitalized in primary50.
                    AdAuctionInfo auction = ad.getAuctionInfo();
                    if (auction != null) {
                        switch (auction.getStatus()) {
                            case "waiting":
                                status.setText(R.string.auction_status_waiting);
                                color = R.color.secondary50;
                                break;
                            case "active":
                                status.setText(R.string.active);
                                color = R.color.primary50;
                                break;
                            case "finished":
                                status.setText(R.string.auction_status_finished);
                                color = R.color.text_primary;
                                break;
                            default:
                                status.setText(TextUtils.capitalizeString(auction.getStatus()));
                                color = R.color.primary50;
                                break;
                        }
                    }
                    break;
                case "spam":
                case "prohibited":
                case "duplicate":
                    color = R.color.error50;
                    break;
            }

            status.setTextColor(ContextCompat.getColor(status.getContext(), color));

            status.setVisibility(View.VISIBLE);
        }

        // An unreachable user sees the phone-change prompt on every row, even when the status is
        // null. This runs after the switch, so the color chosen above stays.
        if (ProfileManager.instance.isUserUnreachable()) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.change_your_phone_number);
        }

        // Shown whenever the ad has boosters, whatever setupButtons decided from the MOVE_BOOSTER
        // action.
        moveBooster.setVisibility((ad.getBoostersCount() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Choice order for editable ads: auction with info, then active with an edit date, then any
     * non-empty creation date, else the text is cleared. The status, not the date kind, picks the
     * wording, so an active ad with no edit date gets the renewed wording for its creation date.
     * Other ads show their raw place date.
     */
    @Override
    protected void fillLocationAndDate(AdItem ad) {

        if (ad instanceof AdEditableItem) {

            final AdEditableItem editableItem = (AdEditableItem) ad;

            if ("on_auction".equals(ad.getStatus()) &&
                    editableItem.getAuctionInfo() != null) {

                fillAuctionDate(editableItem.getAuctionInfo());

            } else if ("active".equals(ad.getStatus()) &&
                    editableItem.getDateEdited() != null && !editableItem.getDateEdited().isEmpty()) {

                fillPlaceDate(
                        editableItem.getStatus(),
                        editableItem.getDateEdited()
                );

            } else if (editableItem.getDateCreated() != null && !editableItem.getDateCreated().isEmpty()) {

                fillPlaceDate(
                        editableItem.getStatus(),
                        editableItem.getDateCreated()
                );

            } else {
                placeDate.setText(null);
            }

        } else {
            placeDate.setText(ad.getPlaceDate());
        }

        // Both moderation views are null-checked, so layouts without the block work; with an empty
        // time left the block is hidden.
        if (moderationDateBlock != null && moderationDate != null &&
                !android.text.TextUtils.isEmpty(ad.getModerationTimeLeft())) {
            moderationDate.setText(ad.getModerationTimeLeft());
            moderationDateBlock.setVisibility(View.VISIBLE);
        } else if (moderationDateBlock != null) {
            moderationDateBlock.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter placeDate shadows the view field, so the view is reached as this.placeDate.
     * Active ads get renewed wording, all others created wording, in one of three forms.
     */
    private void fillPlaceDate(String status, String placeDate) {

        final String placeDateLC = placeDate.toLowerCase(Locale.US);
        boolean isPeriodic = DateUtils.hasPeriodicWords(placeDateLC);

        // String.matches checks the whole text: "Mar 05" matches (three letters, a space, two
        // digits), while "March 5" does not because only three letters may precede the separator.
        boolean isShort = placeDate.matches("[a-zA-Z]{3}\\W*\\d{1,2}");

        // Periodic text that already contains "ago" skips this branch, so "ago" is not added
        // twice; it falls to the short or plain form.
        if (isPeriodic && !placeDateLC.contains("ago")) {
            if ("active".equals(status)) {
                this.placeDate.setText(String.format("%s %s %s",
                        this.placeDate.getContext().getString(R.string.renewed),
                        placeDate,
                        this.placeDate.getContext().getString(R.string.ago)));
            } else {
                this.placeDate.setText(String.format("%s %s %s",
                        this.placeDate.getContext().getString(R.string.created),
                        placeDate,
                        this.placeDate.getContext().getString(R.string.ago)));
            }
        } else if (isShort) {
            if ("active".equals(status)) {
                this.placeDate.setText(String.format("%s %s",
                        this.placeDate.getContext().getString(R.string.renewed_on),
                        placeDate));
            } else {
                this.placeDate.setText(String.format("%s %s",
                        this.placeDate.getContext().getString(R.string.created_on),
                        placeDate));
            }
        } else {
            if ("active".equals(status)) {
                this.placeDate.setText(String.format("%s %s",
                        this.placeDate.getContext().getString(R.string.renewed),
                        placeDate));
            } else {
                this.placeDate.setText(String.format("%s %s",
                        this.placeDate.getContext().getString(R.string.created),
                        placeDate));
            }
        }
    }

    /**
     * Known auction statuses pick the text directly: waiting shows starts-in with the start date,
     * active shows finishes with the end date, finished shows the bare end date. Server time is
     * read up front but used only for unknown statuses.
     */
    private void fillAuctionDate(AdAuctionInfo auctionInfo) {

        long currentTime = JijiApp.app().timeProvider.getCurrentServerTime();

        switch (auctionInfo.getStatus()) {
            case "waiting":
                String time = DateUtils.niceTimeOrDateTime(auctionInfo.getDateStart());
                String textTmpl = placeDate.getResources().getString(R.string.auction_starts_in, time);
                placeDate.setText(textTmpl);
                break;

            case "active":
                time = DateUtils.niceTimeOrDateTime(auctionInfo.getDateEnd());
                textTmpl = placeDate.getResources().getString(R.string.auction_finishes_tmpl, time);
                placeDate.setText(textTmpl);
                break;

            case "finished":
                time = DateUtils.niceTimeOrDateTime(auctionInfo.getDateEnd());
                placeDate.setText(time);
                break;

            // Example for an unknown status: start after now gives starts-in; otherwise an end
            // after now gives finishes; otherwise the bare end date.
            default: // unknown status: decide by the server time

                if (auctionInfo.getDateStart() > currentTime) {
                    time = DateUtils.niceTimeOrDateTime(auctionInfo.getDateStart());
                    textTmpl = placeDate.getResources().getString(R.string.auction_starts_in, time);
                    placeDate.setText(textTmpl);
                } else if (auctionInfo.getDateEnd() > currentTime) {
                    time = DateUtils.niceTimeOrDateTime(auctionInfo.getDateEnd());
                    textTmpl = placeDate.getResources().getString(R.string.auction_finishes_tmpl, time);
                    placeDate.setText(textTmpl);
                } else {
                    time = DateUtils.niceTimeOrDateTime(auctionInfo.getDateEnd());
                    placeDate.setText(time);
                }

                break;
        }
    }

    /**
     * Empty or null reasons hide only the layout; statusReason stays hidden from fillMyAd.
     * Otherwise the red reason header and a count line are shown, then the children are synced to
     * the list.
     */
    private void fillDeclineReasons(List<String> reasons) {

        if (reasons == null || reasons.isEmpty()) {
            declineLayout.setVisibility(View.GONE);
            return;
        }

        statusReason.setText(R.string.ad_reviewing_max_time);
        statusReason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tab_declined_ad, 0, 0, 0);
        statusReason.setTextColor(ContextCompat.getColor(statusReason.getContext(), R.color.error50));
        statusReason.setVisibility(View.VISIBLE);

        // Picks the plural or singular template; both are formatted with the count, so 3 reasons
        // give the plural text with 3.
        if (reasons.size() > 1) {
            statusReasonDetails.setText(statusReasonDetails.getResources().getString(R.string.my_ads_correct_mistakes, reasons.size()));
        } else {
            statusReasonDetails.setText(statusReasonDetails.getResources().getString(R.string.my_ads_correct_mistake, reasons.size()));
        }
        statusReasonDetails.setTextColor(ContextCompat.getColor(statusReason.getContext(), R.color.error50));
        statusReasonDetails.setVisibility(View.VISIBLE);

        // Existing children are reused as TextViews, missing ones inflated with a lazily created
        // inflater, surplus ones removed. Example: 2 children and 4 reasons rebind 2 and inflate
        // 2; 5 children and 3 reasons rebind 3 and call removeViews(3, 2).
        final int childCount = declineLayout.getChildCount();
        final int size = reasons.size();
        LayoutInflater inflater = null;
        for (int i = 0; i < size; i++) {
            if (i < childCount) {
                ((TextView) declineLayout.getChildAt(i)).setText(reasons.get(i));
            } else {
                if (inflater == null) {
                    inflater = LayoutInflater.from(declineLayout.getContext());
                }
                final TextView btn = (TextView) inflater.inflate(R.layout.block_decline_reason, declineLayout, false);
                btn.setText(reasons.get(i));
                declineLayout.addView(btn);
            }
        }
        if (childCount > size) {
            declineLayout.removeViews(size, childCount - size);
        }
        declineLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same reuse pattern as the decline reasons, but each chip is clickable and tagged with the
     * ad. Reused chips keep the listener they got when inflated, so only new chips set it. No
     * stats or an empty cache hides the layout.
     */
    private void fillAdStats(AdEditableItem ad) {

        final AdViewStats stats = ad.getStats();
        if (stats == null) {
            statsLayout.setVisibility(View.GONE);
            return;
        }

        List<CharSequence> statsCache = stats.getCache();
        if (statsCache.isEmpty()) {
            statsLayout.setVisibility(View.GONE);
            return;
        }

        final int childCount = statsLayout.getChildCount();
        final int size = statsCache.size();
        LayoutInflater inflater = null;
        for (int i = 0; i < size; i++) {
            if (i < childCount) {
                final TextView vItem = (TextView) statsLayout.getChildAt(i);
                vItem.setTag(ad);
                vItem.setText(statsCache.get(i));
            } else {
                if (inflater == null) {
                    inflater = LayoutInflater.from(statsLayout.getContext());
                }
                TextView vItem = (TextView) inflater.inflate(R.layout.block_ad_stat, statsLayout, false);
                vItem.setOnClickListener(listener);
                vItem.setTag(ad);
                vItem.setText(statsCache.get(i));
                statsLayout.addView(vItem);
            }
        }
        if (childCount > size) {
            statsLayout.removeViews(size, childCount - size);
        }
        statsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rewrites the badge label before the base draws it. This only happens for editable ads with
     * tops above 0, a badge, an expiry date and a slug containing "top". The label is set on the
     * ad's badge object itself, so the new text stays on the model. Any exception is printed and
     * the base fill still runs.
     */
    @Override
    protected void fillPremiumBadges(AdItem ad) {

        if (ad.getTopsCount() > 0 && ad.getBadge() != null && ad instanceof AdEditableItem) {
            final AdEditableItem adEdit = (AdEditableItem) ad;
            try {
                final String topExpireDate = adEdit.getTopExpireDate();
                final String topStatus = adEdit.getBadge().getSlug();
                if (topExpireDate != null && topStatus != null && topStatus.toLowerCase().contains("top")) {
                    // More than one top uses the count template, for example 2 tops give the
                    // x-top-until text with 2 and the short date; a single top uses the plain
                    // until text.
                    if (ad.getTopsCount() > 1) {
                        adEdit.getBadge().setLabel(premiumBadge.getContext().getString(R.string.x_top_until, ad.getTopsCount(), formatTopExpireDate(topExpireDate)));
                    } else {
                        adEdit.getBadge().setLabel(premiumBadge.getContext().getString(R.string.top_until, formatTopExpireDate(topExpireDate)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.fillPremiumBadges(ad);
    }

    private static DateFormat getDDMMFormat() {
        if (ddmmFormat == null) {
            ddmmFormat = new SimpleDateFormat("MMM dd", Locale.US);
        }
        return ddmmFormat;
    }

    /**
     * Null gives an empty string. Text of 6 characters or fewer is returned as is, as for an
     * already short "Mar 05". Longer text is parsed as a timestamp with a numeric zone offset and
     * reformatted to "MMM dd". Any parse failure returns the input unchanged.
     */
    private static String formatTopExpireDate(String inDate) {

        if (inDate == null) return "";
        try {
            if (inDate.length() <= 6) return inDate;
            DateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            Date d = parser.parse(inDate);
            return getDDMMFormat().format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return inDate;
        }
    }

    @Override
    protected boolean forceRedraw() {
        return true;
    }
}
