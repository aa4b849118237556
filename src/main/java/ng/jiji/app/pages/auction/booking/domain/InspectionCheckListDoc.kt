/*
 * One checklist document that Gson reads from JSON. The photos field is null when the JSON leaves
 * it out.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName

data class InspectionCheckListDoc(
    @SerializedName("doc")
    val doc: String,
    @SerializedName("format")
    val format: String,
    @SerializedName("photos")
    val photos: List<String>?
)
