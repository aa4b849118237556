package ng.jiji.analytics.impressions;

import org.json.JSONArray;

/**
 * getUniqueKey groups impressions from the same listing page together.
 */
public interface IListingParams {

    String getPageType();
    String getUniqueKey();
    String getListingId();
    JSONArray getPageArgs();
}
