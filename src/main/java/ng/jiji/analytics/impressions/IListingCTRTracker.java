/*
 * Contract for timing which listing ads are shown and clicked, from listing start to finish.
 */
package ng.jiji.analytics.impressions;

import org.json.JSONArray;

public interface IListingCTRTracker {
    void startNewListing(String filtersUrl, JSONArray filtersNetworkArgs);
    void trackVisibleAds(Iterable<? extends IListingItem> items, boolean startVisibilityTracking);
    void finishListing(boolean updateDB);
    void trackAdClick(IListingItem item);
}
