/*
 * Same paged shape as InspectionsApiResponse, but holding domain InspectionBooking items and no
 * status field.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking

data class InspectionsResponse(
    @SerializedName("results")
    val results: List<InspectionBooking>,
    @SerializedName("future_count")
    val futureCount: Int,
    @SerializedName("past_count")
    val pastCount: Int,
    @SerializedName("next_url")
    val nextUrl: String?
)
