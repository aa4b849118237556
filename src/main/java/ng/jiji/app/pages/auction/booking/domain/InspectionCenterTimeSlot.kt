/*
 * One time slot in a day's schedule, with a free flag read from JSON.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName

data class InspectionCenterTimeSlot(
    @SerializedName("time")
    val time: String,
    @SerializedName("free")
    val free: Boolean
)
