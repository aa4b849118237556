/*
 * Gson model for a center's time-slot reply, whose "results" array is read directly into domain
 * day schedules.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule

data class InspectionCenterTimeSlotsApiResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("results") val days: List<InspectionCenterDaySchedule>,
)
