/*
 * Value record of a listing's id, page args and page type.
 */
package ng.jiji.analytics.impressions

import org.json.JSONArray

data class ListingParams(
    override val listingId: String?,
    override val pageArgs: JSONArray?,
    override val pageType: String
) : IListingParams {
    /**
     * When listingId is null, the key falls back to pageType plus the data-class hashCode.
     */
    override val uniqueKey: String
        get() = listingId ?: "${pageType}${hashCode()}"
}
