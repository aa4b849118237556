/*
 * Request body carrying a bid amount as a whole Long value.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class AuctionBidRequest (
    @SerializedName("amount") val amount: Long
)
