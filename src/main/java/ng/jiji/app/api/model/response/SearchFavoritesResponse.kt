/*
 * Holds a page of saved searches decoded by Gson, with the server's total count, and turns each
 * saved search into a deep link. Filters arrive as a map from filter key to a list of Param
 * entries. Each Param's raw value may hold several values. Both link builders flatten that map
 * into one key/value entry per value, so a key with several values is repeated.
 */
package ng.jiji.app.api.model.response

import android.net.Uri
import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.URL

class SearchFavoritesResponse(
    @SerializedName("results") val searches: List<Search>,
    @SerializedName("total_count") val totalCount: Int
) : BaseResponse() {

    data class Search(
        @SerializedName("data") val data: Data,
        @SerializedName("id") val id: Long
    ) {
        data class Data(
            @SerializedName("category_id") val categoryId: Int?,
            @SerializedName("filters") val filters: Map<String, List<Param>>?,
            @SerializedName("region_id") val regionId: Int?,
            @SerializedName("is_auction") val isAuction: Boolean?,
            @SerializedName("tabs") val tabs: List<String>?,
            @SerializedName("sort") val sort: String?,
            @SerializedName("term") val term: String?,
            @SerializedName("price_min") val priceMin: Long?,
            @SerializedName("price_max") val priceMax: Long?,
        ) {
            data class Param(
                @SerializedName("value") private val _value: String,
                @SerializedName("value_id") private val _valueId: String?
            ) {
                // A value like ["a","b"] is split into its items; anything else is a single value
                val values: List<String>?
                    get() = if (_value.startsWith("[") && _value.endsWith("]")) {
                        _value.replace("[\"", "").replace("\"]", "").replace("\",\"]", "").split("\",\"").ifEmpty { null }
                    } else listOf(_value)
            }
        }

        /**
         * Only the filters and a positive id go into the auction link; region, term, sort and
         * prices are left out. The pairs are turned into android.util.Pair because that is the
         * type passed to URL.AUCTION.
         */
        fun toAuctionDeeplink(): String {
            val list = mutableListOf<Pair<String, String>>()
            val filters: Map<String, List<Data.Param>>? = data.filters
            filters?.forEach { filter ->
                val key = filter.key
                filter.value.forEach { p ->
                    p.values?.forEach {
                        list.add(Pair(key, it))
                    }
                }
            }
            // An id of zero or below is left out of the link.
            if (id > 0) {
                list.add(Pair("id", "$id"))
            }
            return URL.AUCTION(list.map { (a, b) -> android.util.Pair(a, b) })
        }

        fun toAdvertsDeeplink(slug: String?): String {
            val builder = Uri.Builder()
                .scheme("jiji")
                .authority("content")
                .appendPath("search")
            if (id > 0) {
                builder.appendQueryParameter("id", "$id")
            }
            if (slug != null) {
                builder.appendQueryParameter("slug", slug)
            }
            data.regionId?.let { builder.appendQueryParameter("region_id", "$it") }
            data.term?.let { builder.appendQueryParameter("query", it) }
            data.sort?.let { builder.appendQueryParameter("sort", it) }
            data.priceMin?.let { builder.appendQueryParameter("price_min", "$it") }
            data.priceMax?.let { builder.appendQueryParameter("price_max", "$it") }
            // Filter parameters come last. A filter with values x and y adds its key twice.
            data.filters?.forEach { filter ->
                val key = filter.key
                filter.value.forEach { p ->
                    p.values?.forEach {
                        builder.appendQueryParameter(key, it)
                    }
                }
            }
            return builder.toString()
        }
    }
}
