/*
 * Gson model of one page of inspection bookings, with future and past counts; nextUrl stays null
 * when the JSON has no next link.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class InspectionsApiResponse(
    @SerializedName("results")
    val results: List<InspectionBookingApiResponse.InspectionBookingResponse>,
    @SerializedName("future_count")
    val futureCount: Int,
    @SerializedName("past_count")
    val pastCount: Int,
    @SerializedName("next_url")
    val nextUrl: String?,
    @SerializedName("status")
    val status: String
)
