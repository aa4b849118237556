/*
 * Post-processes local listings and supplies listing ids. Each operation has a blocking form and a
 * callback form. The blocking form returns a BaseResponse or null. The callback form delivers its
 * result to the callback and returns an ICancellable. Every method may throw JSONException.
 */
package ng.jiji.analytics.impressions

import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.BaseResponse
import ng.jiji.utils.interfaces.ICancellable
import org.json.JSONException

interface IListingIdProvider {
    /**
     * Takes the ads for one page together with the page number and the ad count.
     */
    @Throws(JSONException::class)
    fun postProcessLocalListing(
        listingType: ListingType,
        ads: List<IListingItem>,
        page: Int,
        adsCount: Int
    ): BaseResponse<List<IListingItem>>?

    @Throws(JSONException::class)
    fun postProcessLocalListing(
        listingType: ListingType,
        ads: List<IListingItem>,
        page: Int,
        adsCount: Int,
        callback: INetworkRequestCallback<List<IListingItem>>
    ): ICancellable

    /**
     * Builds a listing id from the listing type and the total number of ads.
     */
    @Throws(JSONException::class)
    fun provideListingId(
        listingType: ListingType,
        totalAds: Int
    ): BaseResponse<String>?

    @Throws(JSONException::class)
    fun provideListingId(
        listingType: ListingType,
        totalAds: Int,
        callback: INetworkRequestCallback<String>
    ): ICancellable
}
