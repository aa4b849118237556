/*
 * Holds search suggestions from the server, each with its query text and optional category and
 * count details.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SearchSuggestResponse(
    @SerializedName("status") val status: String,
    @SerializedName("results") val results: ArrayList<Suggest>
) {
    /**
     * Only query is required; the other fields may be null.
     */
    data class Suggest(
        @SerializedName("query") val query: String,
        @SerializedName("category_id") val categoryId: Int?,
        @SerializedName("category_image") val categoryImage: String? = null,
        @SerializedName("count") val count: Int? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("scope_label") val scopeLabel: String? = null
    )
}
