/*
 * Identity, position and page data that impression tracking reads from a listing ad.
 */
package ng.jiji.analytics.impressions;

public interface IListingItem {
    long getId();
    String getXListingID();
    int getListPosition();
    int getListPageNum();
    boolean isTop();
    String getEventParams();
}
