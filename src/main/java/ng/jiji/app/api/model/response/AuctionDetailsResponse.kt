/*
 * Top-level reply for auction details: a nullable status plus the parsed advert.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AuctionDetailsResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("advert") val advert: AuctionDetails
)
