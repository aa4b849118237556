/*
 * Gson model of the reply to sending a booking, with every field nullable so that either an errors
 * map or the saved booking's details can be read.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class SendInspectionBookingAPIResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("errors")
    val errors: Map<String, String>?,
    @SerializedName("booking_id")
    val id: Int?,
    @SerializedName("center")
    val center: InspectionBookingApiResponse.InspectionCenterResponse?,
    @SerializedName("region_id")
    val regionId: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("when")
    val date: InspectionBookingApiResponse.InspectionBookingDateResponse?,
    @SerializedName("can_edit")
    val canEdit: Boolean?
)
