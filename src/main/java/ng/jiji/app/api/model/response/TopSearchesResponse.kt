/*
 * Gson model for a top-searches reply: the JSON "results" array becomes topSearches, and each
 * entry becomes one TopSearch.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class TopSearchesResponse(
    @SerializedName("results")
    val topSearches: List<TopSearch>
) {

    /**
     * Gson fills these fields reflectively, so a missing key leaves an Int at 0 and a String at
     * null.
     */
    data class TopSearch(

        @SerializedName("category_id")
        val categoryId: Int,
        @SerializedName("items_count")
        val itemsCount: Int,
        @SerializedName("label")
        val label: String,
        @SerializedName("url")
        val url: String,

    )
}
