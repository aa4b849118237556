/*
 * Models one auction listing parsed from JSON by Gson, with nested types for timing and status,
 * the bid summary, the asking price, the highest bid and display attributes. Server fields are
 * bound by @SerializedName, while position, page and listingId have no annotation and are set by
 * the app to place the item in a paged list, which the IListingItem methods then report.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.annotations.SerializedName
import ng.jiji.analytics.impressions.IListingItem
import java.math.BigDecimal

data class Auction(
    @SerializedName("id") val advertId: Long,
    @SerializedName("attrs") val attrs: List<Attribute>,
    @SerializedName("auction") val state: State?,
    @SerializedName("bids") val bid: Bid?,
    @SerializedName("city") val registrationRegion: String?,
    @SerializedName("guid") val guid: String,
    @SerializedName("image") val image: String?,
    @SerializedName("is_owner") val isOwner: Boolean,
    @SerializedName("price") val price: DesiredPrice?,
    @SerializedName("region") val region: String,
    @SerializedName("region_id") val regionId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("notification") val isSubscribed: Boolean = false,
    var position: Int = 0,
    var page: Int = 1,
    var listingId: String? = null
) : IListingItem {

    /**
     * advertId doubles as the listing id reported for impressions.
     */
    override fun getId() = advertId
    override fun getXListingID() = listingId
    override fun getListPosition() = position
    override fun getListPageNum() = page
    /**
     * No extra event parameters are sent, and isTop is always false, so an auction is never
     * reported as a top listing.
     */
    override fun getEventParams(): String? = null
    override fun isTop() = false

    /**
     * Expected values of State.status; status is a var, so it can be changed after parsing, unlike
     * the other State fields.
     */
    companion object {
        const val ACTIVE = "active"
        const val WAITING = "waiting"
        const val FINISHED = "finished"
    }

    data class State(
        @SerializedName("end") val end: Long,
        @SerializedName("start") val start: Long,
        @SerializedName("status") var status: String,
        @SerializedName("timestamp") val timestamp: Long
    )

    /**
     * Filled from the "bids" key; maxBid is non-null, unlike the nullable bid field holding this
     * object.
     */
    data class Bid(
        @SerializedName("bids") val bidsCount: Int,
        @SerializedName("has_bid") val isUserBid: Boolean,
        @SerializedName("max_bid") val maxBid: MaxBid,
        @SerializedName("timestamp") val timestamp: Long
    )

    /**
     * minBid and maxMarketPrice are nullable, so a listing may lack a minimum bid or a
     * market-price check.
     */
    data class DesiredPrice(
        @SerializedName("title") val title: String,
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: BigDecimal,
        @SerializedName("min_bid_amount") val minBid: BigDecimal?,
        @SerializedName("bid_check_by_marketprice") val maxMarketPrice: Long?
    )

    data class MaxBid(
        @SerializedName("amount") val amount: String,
        @SerializedName("my") val isMy: Boolean,
        @SerializedName("value") val value: BigDecimal
    )

    data class Attribute(
        @SerializedName("data_type") val dataType: String? = null,
        @SerializedName("group_name") val groupName: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("place_to_show") val placeToShow: Int? = null,
        @SerializedName("unit") val unit: String? = null,
        @SerializedName("value") val value: AttrValue? = null
    )
}
