package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

/**
 * Map position of an inspection center, as sent by the server under "coords".
 */
data class InspectionCenterCoords(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
)
