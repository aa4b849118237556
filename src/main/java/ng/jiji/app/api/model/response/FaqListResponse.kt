/*
 * Holds the FAQ list that Gson fills from the "result" array. The entries form a flat list: each
 * links to its parent through parentId, and hasChildren marks entries that have sub-entries.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FaqListResponse(
    @SerializedName("result")
    val result: List<Faq>,
) : BaseResponse() {
    data class Faq(
        @SerializedName("id")
        val id: Int,
        @SerializedName("parent_id")
        val parentId: Int,
        @SerializedName("has_children")
        val hasChildren: Boolean,
        @SerializedName("title")
        val title: String,
        @SerializedName("is_popular")
        val isPopular: Boolean,
        @SerializedName("position")
        val position: Int?,
    ) {
        companion object {
            const val ID_PRO_SALES = 112
        }
    }
}
