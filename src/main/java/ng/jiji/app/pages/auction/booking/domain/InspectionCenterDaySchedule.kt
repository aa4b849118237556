/*
 * Holds one day of an inspection center's time slots as Gson reads it from JSON. The JSON key
 * schedule fills the timeSlots field.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName

data class InspectionCenterDaySchedule(
    @SerializedName("date")
    val date: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("schedule")
    val timeSlots: List<InspectionCenterTimeSlot>
)
