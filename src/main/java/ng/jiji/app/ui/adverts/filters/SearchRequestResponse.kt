/*
 * Holds one saved search decoded by Gson: each property comes from the JSON key in its
 * SerializedName annotation rather than its own name, and every field is nullable.
 */
package ng.jiji.app.ui.adverts.filters

import com.google.gson.annotations.SerializedName

data class SearchRequestResponse(
    @SerializedName("id")
    var subscriptionId: Int?,
    @SerializedName("filters")
    val filters: Map<String, Any>?,
    @SerializedName("query")
    var text: String?,
    @SerializedName("category_id")
    var categoryId: Int?,
    @SerializedName("region_id")
    var regionId: Int?,
    @SerializedName("sort")
    var sort: String?,
    @SerializedName("period")
    var period: String?,
    @SerializedName("is_auction")
    var isAuction: Boolean?,
    @SerializedName("date_from")
    var startDate: Long?,
    @SerializedName("query_source")
    var source: String?
)
