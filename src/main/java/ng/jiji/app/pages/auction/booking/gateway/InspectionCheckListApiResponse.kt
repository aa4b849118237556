/*
 * Gson model of an inspection checklist reply: a list of conditions, each with an id, condition
 * text and documents.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.response.BaseResponse

data class InspectionCheckListApiResponse(
    @SerializedName("menu")
    val menu: List<Conditions>
) : BaseResponse() {
    data class Conditions(
        @SerializedName("id")
        val id: String,
        @SerializedName("condition")
        val condition: String,
        @SerializedName("docs")
        val docs: List<Doc>
    )

    /**
     * The photos field is nullable, so a document may arrive with no photo list at all.
     */
    data class Doc(
        @SerializedName("doc")
        val doc: String,
        @SerializedName("format")
        val format: String,
        @SerializedName("photos")
        val photos: List<String>?
    )
}
