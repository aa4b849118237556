/*
 * Gson model of auction filter options, each with a name, a label, popular values and possible
 * values.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AuctionFavoriteFiltersResponse(
    @SerializedName("options") val filters: ArrayList<Filter>
) {
    data class Filter(
        @SerializedName("filter_name") val filterName: String,
        @SerializedName("label") val label: String,
        @SerializedName("popular_values") val popularValues: List<String>,
        @SerializedName("possible_values") val possibleValues: List<String>
    )
}
