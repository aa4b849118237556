/*
 * Describes the listing page an impression came from: its type, key, id and arguments.
 */
package ng.jiji.analytics.impressions

import org.json.JSONArray

/**
 * uniqueKey groups impressions from the same listing page together.
 */
interface IListingParams {

    val pageType: String
    val uniqueKey: String
    val listingId: String?
    val pageArgs: JSONArray?
}
