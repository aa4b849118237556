/*
 * Gson model of a regions reply; the map and status may both be null.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class InspectionRegionsApiResponse(
    @SerializedName("regions")
    val regions: Map<String, List<Int>>?,
    @SerializedName("status")
    val status: String?
)
