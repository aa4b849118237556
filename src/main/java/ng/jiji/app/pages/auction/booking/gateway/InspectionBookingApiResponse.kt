/*
 * Gson model of an inspection-booking reply: a status, and a nested booking with its centre,
 * region, type and scheduled time.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class InspectionBookingApiResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("result") val result: InspectionBookingResponse
) {
    /**
     * Only type_title and can_edit are nullable; the other booking fields are declared non-null.
     */
    data class InspectionBookingResponse(
        @SerializedName("booking_id") val id: Int,
        @SerializedName("center") val center: InspectionCenterResponse,
        @SerializedName("region_id") val regionId: Int,
        @SerializedName("type") val type: String,
        @SerializedName("type_title") val typeTitle: String?,
        @SerializedName("when") val date: InspectionBookingDateResponse,
        @SerializedName("can_edit") val canEdit: Boolean?
    )

    /**
     * Holds the appointment as separate date and time strings alongside a numeric timestamp.
     */
    data class InspectionBookingDateResponse(
        @SerializedName("date") val date: String,
        @SerializedName("time") val time: String,
        @SerializedName("timestamp") val timeStamp: Long
    )

    /**
     * Only id is non-null; address, coordinates and phones may be absent.
     */
    data class InspectionCenterResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("address") val address: String?,
        @SerializedName("coords") val coords: InspectionCenterCoords?,
        @SerializedName("phones") val phones: List<String>?
    )
}
