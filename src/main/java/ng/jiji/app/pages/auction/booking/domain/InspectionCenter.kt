/*
 * Describes one inspection center that Gson reads from JSON. The coords and phones fields are
 * nullable, so callers must handle them being absent.
 */
package ng.jiji.app.pages.auction.booking.domain

import com.google.gson.annotations.SerializedName
import ng.jiji.app.pages.auction.booking.gateway.InspectionCenterCoords

data class InspectionCenter(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("coords")
    val coords: InspectionCenterCoords?,
    @SerializedName("phones")
    val phones: List<String>?
)
