/*
 * Gets a listing identifier from the listings-log endpoint and, in a second form, applies it to
 * ads the app already holds. Each public method comes in two forms: a callback form that starts
 * the request through the HTTP service, and a blocking form that executes it and returns a
 * BaseResponse. Both request builders post the same JSON body to URL.LOG_LISTINGS(). Both read the
 * identifier from the X-Listing-ID response header, matched without regard to case, and never
 * parse a response body.
 */
package ng.jiji.app.analytics.listings

import javax.inject.Inject
import javax.inject.Singleton

import ng.jiji.analytics.impressions.IListingIdProvider
import ng.jiji.analytics.impressions.IListingItem
import ng.jiji.analytics.impressions.ListingType
import ng.jiji.app.api.URL
import ng.jiji.app.utils.AdvertPostProcessor
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.builder.HttpObjectRequest
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.networking.parsers.IObjectParser
import ng.jiji.utils.dates.DateUtils
import ng.jiji.utils.interfaces.BaseResponse
import ng.jiji.utils.interfaces.ICancellable

import org.json.JSONException
import org.json.JSONObject

@Singleton
class ListingIdProvider @Inject constructor(
        private val apiHttpService: IApiHttpService
) : IListingIdProvider {

    @Throws(JSONException::class)
    override fun provideListingId(listingType: ListingType, totalAds: Int, callback: INetworkRequestCallback<String>): ICancellable {
        return createListingIdRequest(listingType, totalAds).start(apiHttpService, callback)
    }

    @Throws(JSONException::class)
    override fun provideListingId(listingType: ListingType, totalAds: Int): BaseResponse<String> {
        return createListingIdRequest(listingType, totalAds).execute(apiHttpService)
    }

    /**
     * The parser reads only headers, so when the headers are null the identifier becomes an empty
     * string.
     */
    @Throws(JSONException::class)
    private fun createListingIdRequest(listingType: ListingType, totalAds: Int): HttpObjectRequest<String> {
        return HttpObjectRequest.withCustomParser(
                IObjectParser<String> { _, headers -> headers?.first { it.key.equals("X-Listing-ID", true) }?.value ?: "" })
                .post(createRequestParams(listingType, totalAds))
                .url(URL.LOG_LISTINGS())
    }

    /**
     * The result is the same list object that was passed in, changed in place by the parser once
     * the response arrives.
     */
    @Throws(JSONException::class)
    override fun postProcessLocalListing(listingType: ListingType, ads: List<IListingItem>, page: Int, adsCount: Int,
                                         callback: INetworkRequestCallback<List<IListingItem>>): ICancellable {
        return createAdPostProcessorRequest(listingType, ads, page, adsCount).start(apiHttpService, callback)
    }

    @Throws(JSONException::class)
    override fun postProcessLocalListing(listingType: ListingType, ads: List<IListingItem>, page: Int, adsCount: Int): BaseResponse<List<IListingItem>> {
        return createAdPostProcessorRequest(listingType, ads, page, adsCount).execute(apiHttpService)
    }

    /**
     * The page and adsCount values only reach fillListParams. The request body's ads_amount always
     * comes from ads.size.
     */
    @Throws(JSONException::class)
    private fun createAdPostProcessorRequest(listingType: ListingType, ads: List<IListingItem>, page: Int = 1,
                                             adsCount: Int = 0): HttpObjectRequest<List<IListingItem>> {
        return HttpObjectRequest.withCustomParser(
                IObjectParser<List<IListingItem>> { _, headers ->
                    val listingId = headers?.firstOrNull { it.key.equals("X-Listing-ID", true) }?.value ?: ""
                    val ad = AdvertPostProcessor(listingId)
                    // The cast is unchecked, so the list must really hold AdItem elements, or a
                    // failure shows up when the elements are used.
                    ad.postProcessAdvertList(ads as List<AdItem>)
                    // This runs after postProcessAdvertList on the same list, with the caller's
                    // page and adsCount.
                    ad.fillListParams(ads, page, adsCount)
                    ads
                })
                .post(createRequestParams(listingType, ads.size))
                .url(URL.LOG_LISTINGS())
    }

    /**
     * The listing type is sent by its enum constant name, so renaming a constant changes the
     * payload. For example, 20 ads gives ads_amount 20 next to the current time in seconds.
     */
    @Throws(JSONException::class)
    private fun createRequestParams(listingType: ListingType, totalAds: Int) = JSONObject()
            .put("utc_now", DateUtils.timeStampSeconds())
            .put("listing_type", listingType.name)
            .put("ads_amount", totalAds)
}
