/*
 * Gson model for the inspection centers reply, whose "results" array holds raw records that the
 * converter turns into InspectionCenter.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.annotations.SerializedName

data class InspectionCentersApiResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("results") val results: List<InspectionCenterResponse>,
) {

    /**
     * Only id is non-nullable; address, coords and phones may be absent.
     */
    data class InspectionCenterResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("address") val address: String?,
        @SerializedName("coords") val coords: InspectionCenterCoords?,
        @SerializedName("phones") val phones: List<String>?,
    )

}
