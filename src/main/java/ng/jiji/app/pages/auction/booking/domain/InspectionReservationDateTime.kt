/*
 * Holds a reservation's date and time as strings, plus a Long timestamp, all read by Gson from
 * JSON.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName

data class InspectionReservationDateTime(
    @SerializedName("date")
    val date: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("timestamp")
    val timestamp: Long
)
