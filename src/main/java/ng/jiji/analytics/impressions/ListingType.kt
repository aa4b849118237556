/*
 * Listing kinds passed to IListingIdProvider; RECENTLY_VIEWED is the only one.
 */
package ng.jiji.analytics.impressions

enum class ListingType {
    RECENTLY_VIEWED
}
