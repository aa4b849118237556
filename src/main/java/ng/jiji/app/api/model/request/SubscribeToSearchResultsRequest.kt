/*
 * Gson request body for subscribing to search results. It carries nullable id, region, category,
 * term, price-range, sort and period fields, plus a required map from filter key to a list of
 * value entries.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class SubscribeToSearchResultsRequest(
    @SerializedName("id") val id: Int?,
    @SerializedName("region_id") val regionId: Int?,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("term") val term: String?,
    @SerializedName("price_min") val priceMin: Long?,
    @SerializedName("price_max") val priceMax: Long?,
    @SerializedName("sort") val sort: String?,
    @SerializedName("period") val period: String?,
    @SerializedName("filters") val filters: Map<String, List<FilterValue>>,
) {
    /**
     * Each entry pairs a value with its value_id, and both are non-nullable strings.
     */
    data class FilterValue(
        @SerializedName("value") val value: String,
        @SerializedName("value_id") val valueId: String,
    )
}
