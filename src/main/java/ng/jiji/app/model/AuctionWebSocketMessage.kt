/*
 * Gson-mapped message for auction updates; every field is nullable, so missing JSON keys leave
 * null, and type is compared against the event names kept in the companion.
 */
package ng.jiji.app.model

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.ui.auctions.Auction

data class AuctionWebSocketMessage(
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("guid")
    val guid: String?,

    @SerializedName("auction")
    val auction: Auction.State?,
    @SerializedName("bids")
    val bids: AuctionLotStateApiResponse.BidsInfo?,
) {

    companion object {
        const val TYPE_STATUS_CHANGED = "auction-status"
        const val TYPE_ADD_BID = "add-bid"
    }

}
