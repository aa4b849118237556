/*
 * Gson maps a reply about one auction lot onto these classes: the lot's current state comes from
 * the auction key, and its bidding summary with every bid comes from the bids key.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

import ng.jiji.app.ui.auctions.Auction

class AuctionLotStateApiResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("auction")
    val auction: Auction.State,
    @SerializedName("bids")
    val bidsInfo: BidsInfo
) {
    /**
     * Bid summary: bidder and bid counts, whether the user has bid or holds the top bid, and the
     * maximum bid, which may be null.
     */
    data class BidsInfo(
        @SerializedName("bidders")
        val bidders: Int,
        @SerializedName("bids")
        val bids: Int,
        @SerializedName("has_bid")
        val hasBid: Boolean,
        @SerializedName("max_bid")
        val maxBid: Long?,
        @SerializedName("is_max_bid_my")
        val isMyBidMax: Boolean,
        @SerializedName("timestamp")
        val timeStamp: Long,
        @SerializedName("items")
        val items: List<Bid>
    ) {
        /**
         * Gson fills amount from either the amount or the value key, and keeps amount and time as
         * strings.
         */
        data class Bid(
            @SerializedName(value = "amount", alternate = ["value"])
            val amount: String,
            @SerializedName("my")
            val my: Boolean,
            @SerializedName("time")
            val time: String,
            @SerializedName("user")
            val user: String
        )
    }
}
