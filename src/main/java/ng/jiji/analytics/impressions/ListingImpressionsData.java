/*
 * Holds the impressions recorded for one listing page, at most one per list position, with a state
 * that drives sending and saving. A change to the recorded impressions sets UPDATED and refreshes
 * updateTime. prepareToSend moves UPDATED to SENDING_TO_SERVER, and setNotSentToServer moves it
 * back. NOT_MODIFIED marks data unchanged since it was created or loaded. Equality and hashing
 * come from the listing params' hash code.
 */
package ng.jiji.analytics.impressions;

import java.util.LinkedHashMap;
import java.util.Map;

import ng.jiji.utils.dates.DateUtils;

public class ListingImpressionsData {

    enum State {
        NOT_MODIFIED,
        SENDING_TO_SERVER,
        UPDATED
    }

    /**
     * Keyed by list position in insertion order; a clicked record for a position is never replaced
     * by a plain one.
     */
    final Map<Integer, IImpressionItem> impressions;
    IListingParams listingParams;
    /**
     * Time in seconds of the last change, or of creation or database load.
     */
    long updateTime;
    private State state;

    public ListingImpressionsData(IListingParams listingParams) {
        impressions = new LinkedHashMap<>();
        this.listingParams = listingParams;
        state = State.NOT_MODIFIED;
        updateTime = DateUtils.timeStampSeconds();
    }

    @Override
    public int hashCode() {
        return listingParams.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Only hash codes are compared, and these come from the listing params.
        return (obj instanceof ListingImpressionsData) && (obj.hashCode() == hashCode());
    }

    private void onDataChanged() {
        state = State.UPDATED;
        updateTime = DateUtils.timeStampSeconds();
    }

    boolean isSendingToServer() {
        return state == State.SENDING_TO_SERVER;
    }

    boolean prepareToSend() {
        if (state == State.UPDATED) {
            state = State.SENDING_TO_SERVER;
            return true;
        } else {
            return false;
        }
    }

    void setNotSentToServer() {
        // Only a sending entry is reverted; an entry that got new impressions in the meantime is
        // already UPDATED.
        if (state == State.SENDING_TO_SERVER) {
            state = State.UPDATED;
        }
    }

    private boolean addNewImpression(IImpressionItem impressionItem) {
        // For example, a plain record at position 2 followed by a clicked one returns true and
        // keeps the clicked one. A clicked record followed by a plain one restores the clicked but
        // still returns true. Two plain records return false, and the newer one's timestamps
        // replace the old.
        IImpressionItem prevValue = impressions.put(impressionItem.getListPosition(), impressionItem);
        if (prevValue == null || prevValue.isClick() != impressionItem.isClick()) {
            if (prevValue != null && prevValue.isClick()) {
                // clicked item in the position => priority
                impressions.put(prevValue.getListPosition(), prevValue);
            }
            // no previous item or its click state differs => data changed
            return true;
        } else {
            // same item and absolutely same state => ignore it
            return false;
        }
    }

    public void addImpression(IImpressionItem impressionItem) {
        // if item disappeared from listing and then appeared once again => it may be impression or click
        // clicked state overrides just impression state
        if (addNewImpression(impressionItem)) {
            onDataChanged();
        }
    }

    /**
     * Merges another batch for the same page, updating the state once if any position changed.
     */
    void addSamePageData(ListingImpressionsData otherData) {
        boolean addedNew = false;
        for (IImpressionItem otherImpressionItem : otherData.impressions.values()) {
            if (addNewImpression(otherImpressionItem)) {
                addedNew = true;
            }
        }
        if (addedNew) {
            onDataChanged();
        }
    }

    boolean isModifiedOrSending() {
        // Sending entries count too, so a batch still being uploaded is saved as well.
        return state != State.NOT_MODIFIED;
    }

    /**
     * Page type values; the page type is written as page_type in stored and uploaded batches.
     */
    public static final class PageType {
        public static final String CATEGORY = "category";
        public static final String SIMILARS = "similars";
        public static final String SIMILAR_TAG = "similar_tag";
        public static final String SELLER_ADS = "seller_ads";

        public static final String TRENDING = "trending";
        public static final String AUCTIONS = "auctions";
        public static final String LANDING = "landings";

        public static final String APPLIED_CVS = "applied_cvs";
        public static final String PUSH_ADS = "push_ads";
        public static final String MY_ADS = "my_ads";
        public static final String RECENTLY_VIEWED = "recently_viewed";
    }
}
