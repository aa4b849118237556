/*
 * One vehicle condition read by Gson from JSON, grouping the checklist documents listed under its
 * docs key.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName

data class VehicleCondition(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("docs")
    val docs: List<InspectionCheckListDoc>
)
