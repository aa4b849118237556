/*
 * Translates between auction search state and auction URLs. It builds a SearchRequest from a
 * deep-link Uri, and builds deep-link or search URL strings, always through URL.AUCTION. Outgoing
 * filters come from SearchRequestConverter GET params with the listing params from ConfigProvider.
 * Incoming multi-valued query params are stored as a Gson JSON array string. The routing keys
 * slug, soon and parent_region_id are ignored when reading, and parent_region_id is stripped when
 * building the search URL.
 */
package ng.jiji.app.ui.auctions

import android.net.Uri
import android.util.Pair
import com.google.gson.Gson
import javax.inject.Inject
import ng.jiji.app.api.URL
import ng.jiji.app.api.model.response.SearchFavoritesResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter

data class AuctionConverter @Inject constructor(
        val gson: Gson,
        val searchRequestConverter: SearchRequestConverter,
        val configProvider: ConfigProvider
) {
    fun fromDeepLink(uri: Uri): SearchRequest {
        val request = SearchRequest()
        // -1 means no subscription and stays when "id" is absent or not an integer; the builders
        // below only write ids greater than zero.
        var subscriptionId = -1
        uri.queryParameterNames.forEach { key ->
            val value = uri.getQueryParameter(key) ?: return@forEach
            when (key) {
                "id"                -> value.toIntOrNull()?.let { subscriptionId = it }
                "price_min"         -> value.toLongOrNull()?.let { request.setPriceMin(it) }
                "price_max"         -> value.toLongOrNull()?.let { request.setPriceMax(it) }
                "region_id"         -> value.toIntOrNull()?.let { request.regionId = it }
                "parent_region_id"  -> {
                }
                "sort"              -> request.sort = value
                "query"             -> request.text = if (request.text.isNullOrBlank())
                    value
                else
                    request.text + " " + value
                "slug", "soon"      -> {
                }
                else                -> {
                    // Keys not handled above become filters: ?make=a gives the plain string "a",
                    // while ?make=a&make=b gives the JSON text ["a","b"] via Gson.
                    val values = uri.getQueryParameters(key)
                    if (values.size == 1) {
                        request.setFilter(key, value)
                    } else {
                        request.setFilter(key, gson.toJson(values))
                    }
                }
            }
        }
        request.subscriptionId = subscriptionId

        searchRequestConverter.parseDeepLink(uri)?.apply {
            removeFilter("slug")
            removeFilter("soon")
            removeFilter("parent_region_id")
        }
        return request
    }

    fun createDeeplink(request: SearchRequest, tab: String? = null): String {
        val params = mutableListOf<kotlin.Pair<String, String>>()
        // A null result from toGETParams adds nothing. The pairs are copied as Kotlin pairs and
        // mapped back to android.util.Pair only for URL.AUCTION.
        searchRequestConverter.toGETParams(request, configProvider.prefs.listingParams)?.also {
            it.forEach { pair -> params.add(pair.first to pair.second) }
        }
        // Matches the -1 default from fromDeepLink, so a missing subscription never produces an id
        // parameter.
        if (request.subscriptionId > 0) {
            params.add("id" to request.subscriptionId.toString())
        }
        if (tab != null) {
            params.add("tab" to tab)
        }
        return URL.AUCTION(params.map { Pair(it.first, it.second) })
    }

    fun createDeeplink(search: SearchFavoritesResponse.Search): String {
        val params = mutableListOf<kotlin.Pair<String, String>>()
        // Each value of each filter param becomes its own pair, so a key with values a and b
        // yields two entries with the same key.
        search.data.filters?.forEach { (key, list) ->
            list.forEach { param ->
                param.values?.forEach { pv ->
                    params.add(key to pv)
                }
            }
        }
        if (search.id > 0) {
            params.add("id" to search.id.toString())
        }
        return URL.AUCTION(params.map { Pair(it.first, it.second) })
    }

    /**
     * Always adds soon=1 and slug=cars. A non-blank text replaces the tab with a query, so text
     * "toyota" gives query=toyota and no tab parameter.
     */
    fun toSearchUrl(request: SearchRequest, tab: String): String {
        val params = mutableListOf<kotlin.Pair<String, String>>()
        searchRequestConverter.toGETParams(request, configProvider.prefs.listingParams)?.also {
            it.forEach { pair -> params.add(pair.first to pair.second) }
        }
        params.add("soon" to "1")
        params.add("slug" to "cars")

        if (request.text.isNullOrBlank()) {
            params.add("tab" to tab)
        } else {
            params.add("query" to request.text!!)
        }

        request.sort?.also {
            params.add("sort" to it)
        }
        // Removes every parent_region_id entry, including any that toGETParams produced.
        params.removeAll { it.first == "parent_region_id" }

        return URL.AUCTION(params.map { Pair(it.first, it.second) })
    }
}
