/*
 * Handles per-item actions from ad list cells: revealing and then dialing a seller's phone,
 * promoting the user's own ad, and opening a chat with the seller. Each clicked view carries its
 * AdItem as its tag. In the phone flow the first tap shows the number and the second tap on the
 * same number dials it. Show and call events are logged at most once per ad id for each manager.
 * Referral labels for these events come from the router's extended referral info, with slot 0
 * replaced by the owning page's referral and slot 1 by the item's list position.
 */
package ng.jiji.app.managers.adcontacts;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import java.util.HashSet;
import java.util.Set;

import ng.jiji.analytics.events.Event;
import ng.jiji.analytics.events.IAdInfo;
import ng.jiji.app.JijiApp;
import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.R;
import ng.jiji.app.UserAction;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.managers.AdvertManager;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.trackers.IAdvertViewsTracker;
import ng.jiji.app.ui.chat.ChatFragment;
import ng.jiji.app.utils.SystemActivityLauncher;
import ng.jiji.bl_entities.ad.AdItem;

/**
 *
 * Class for managing common ad-item actions, like "show" or "call".
 *
 * Usually is not working by itself; has instance in owner screen/adapter, whichis managed by it.
 *
 */
@Deprecated
public class AdvertListContactsManager {

    /**
     * View tag key that holds the number already shown on the phone_number view; if it is present,
     * the number counts as revealed.
     */
    public static final int TAG_ITEM_PHONE = R.id.item_phone_tag;

    private final IAdvertViewsTracker viewsTracker;
    private final IAdvertListPage fragment;

    /**
     * Ad ids whose contact view has been logged; Set.add returns false for a repeat id, so each ad
     * is logged only once for this manager.
     */
    private final Set<Long> contactShown = new HashSet<>();
    /**
     * Ad ids whose call has been logged, deduplicated the same way as contactShown.
     */
    private final Set<Long> called = new HashSet<>();

    /**
     * Router referral array, fetched on first use and then overwritten in place for every tracked
     * item; index 0 holds the source label and index 1 the list position.
     */
    private String[] referal;

    private AdvertListContactsManager(IAdvertViewsTracker viewsTracker, IAdvertListPage fragment) {
        this.viewsTracker = viewsTracker;
        this.fragment = fragment;
    }

    public AdvertListContactsManager(IAdvertListPage advertListPage) {
        this(JijiApp.app().getGlobalViewsTracker(), advertListPage);
    }

    /**
     *
     * Call to (or show phone number for) the advert.
     *
     */
    public void itemCall(NavigateCallbacks page, View view) {

        // Cells without a phone_number view ignore the tap.
        View container = view.findViewById(R.id.phone_number);
        if (container == null) {
            return;
        }

        AdItem item = (AdItem) view.getTag();
        // Guests get the SHOW_PHONE auth flow for the current request, and no number is shown.
        if (ProfileManager.instance.getProfile() == null) {
            page.resolveAuthErrorForRequest(UserAction.SHOW_PHONE, page.getRouter().currentRequest());
            return;
        }

        String phone = item.getUserPhone();
        // When several comma-separated numbers are listed, only the first is used, e.g.
        // "0801,0802" becomes "0801".
        if (phone.contains(",")) {
            phone = phone.substring(0, phone.indexOf(','));
        }

        // A tap on a number that was already revealed dials it and logs a call. Otherwise the
        // number is stored on the view, shown, and logged as a contact view.
        if (container.getTag(TAG_ITEM_PHONE) != null && phone.equals(container.getTag(TAG_ITEM_PHONE))) {
            call(page, phone);
            calledAdvertPhone(page, item);
        } else {
            container.setTag(TAG_ITEM_PHONE, phone);
            ((TextView)container).setText(phone);
            viewedAdvertPhone(page, item);
        }
    }

    public void call(NavigateCallbacks page, Uri uri) {
        new SystemActivityLauncher().call(page, uri);
    }

    public void call(NavigateCallbacks page, String number) {
        new SystemActivityLauncher().call(page, number);
    }

    /**
     * Logs a ShowContact event and reports the contact view to the views tracker, skipping ads
     * already recorded in contactShown.
     */
    private void trackShowContact(IAdInfo ad, Pair<String, String> ref) {
        if (!contactShown.add(ad.getAdID())) {
            return;
        }
        JijiApp.app().eventsManager.log(new Event.ShowContact(ad, ref.first, ref.second));
        viewsTracker.trackAdvertContactsView(ad, ref.first, ref.second);
    }

    /**
     * Logs CallContact once per ad id; unlike trackShowContact, it does not notify the views
     * tracker.
     */
    private void trackCallContact(IAdInfo ad, Pair<String, String> ref) {
        if (!called.add(ad.getAdID())) {
            return;
        }
        JijiApp.app().eventsManager.log(new Event.CallContact(ad, ref.first, ref.second));
    }

    /**
     * Promotes the tagged ad. Nothing happens for guests or for views whose tag is not an AdItem.
     */
    public void itemTopAd(IAdvertListPage fragment, NavigateCallbacks page, View view) {
        if (ProfileManager.instance.getUserId() <= 0) {
            return;
        }

        if (!(view.getTag() instanceof AdItem)) {
            return;
        }

        AdItem item = (AdItem) view.getTag();

        AdvertManager advertManager = new AdvertManager(page);
        // The callback does nothing if the page is null or finishing by the time it arrives.
        advertManager.topAd(item, (i, message, status, products) -> {
            if (page == null || page.isFinishing()) {
                return;
            }

            // With no products returned, the single top screen opens for the ad. Otherwise a
            // non-empty message is shown for 1000 ms and the page is asked to refresh the item.
            if (products == null || products.length() == 0) {
                advertManager.openSingleTop(i, page.getRouter().currentRequest());
            } else {
                if (message != null && !message.isEmpty()) {
                    page.getInstantMessageManager().showInstantMessage(1000, message);
                    fragment.notifyAdvertChanged(item);
                }
            }
        });
    }

    /**
     * Opens a chat with the seller of the tagged ad; guests get the CHAT auth flow instead.
     */
    public void itemMessage(NavigateCallbacks page, View view) {
        int profileId = ProfileManager.instance.getUserId();
        if (profileId <= 0) {
            page.resolveAuthErrorForRequest(UserAction.CHAT, page.getRouter().currentRequest());
            return;
        }

        if (!(view.getTag() instanceof AdItem)) {
            return;
        }

        AdItem item = (AdItem) view.getTag();
        // Users cannot message their own ad; a write_me notice is shown instead.
        if (item.getAdUserId() == profileId) {
            page.getInstantMessageManager().showInstantMessage(1000, R.string.write_me);
            return;
        }

        // The seller id is narrowed to int and passed in two places. Any exception while building
        // or opening the request is printed and the tap is dropped.
        try {
            PageRequest request = ChatFragment.Companion.makePageRequest(
                    item.getId(),
                    (int)item.getAdUserId(),
                    0L,
                    null,
                    item.getUserAvatarUrl(),
                    item.getTitle(),
                    item.getPriceText(),
                    item.getImgUrl(),
                    (int)item.getAdUserId(),
                    null,
                    item.getXListingID(),
                    item.cpcCampaignParams(),
                    item.getEventParams());
            page.getRouter().open(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the (source, position) pair used for event logging; if the router has no referral
     * array, it returns a pair of nulls.
     */
    private Pair<String, String> getAdvertReferrals(NavigateCallbacks page, AdItem item) {
        if (referal == null) {
            referal = page.getRouter().extendedReferalInfo();
        }

        if (referal != null) {
            // The shared array is overwritten on every call, so an item at list position 5 always
            // yields "5", whatever earlier items wrote.
            referal[1] = String.valueOf(item.getListPosition());
            if (fragment != null) {
                // Without an owning page, the source label from the router is kept.
                referal[0] = fragment.getAdvertReferral().getName();
            }
            return new Pair<>(referal[0], referal[1]);
        }
        return new Pair<>(null, null);
    }

    private void viewedAdvertPhone(NavigateCallbacks page, AdItem item) {
        trackShowContact(item, getAdvertReferrals(page, item));
    }

    private void calledAdvertPhone(NavigateCallbacks page, AdItem item) {
        trackCallContact(item, getAdvertReferrals(page, item));
    }

}
