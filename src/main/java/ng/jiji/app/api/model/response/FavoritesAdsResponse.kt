/*
 * Holds one page of favourite adverts that Gson fills from JSON. adverts may be null as well as
 * empty, and nextUrl is null when the response carries no next address.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FavoritesAdsResponse(
    @SerializedName("adverts")
    val adverts: List<Advert>?,

    @SerializedName("total_count")
    val totalCount: Int,

    @SerializedName("next_url")
    val nextUrl: String?,
) {
    /**
     * advertStatus, isAuction and isAuctionSoon are var, so they can be changed in place after
     * parsing. Because this is a data class, equals and copy use every constructor field. The
     * plain price string is deprecated in favour of priceObj, which reuses AdvertResponse's Price
     * type.
     */
    data class Advert(
        @SerializedName("id")
        val id: Long,
        @SerializedName("guid")
        val guid: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("img_url")
        val imgUrl: String?,
        @Deprecated("use price_obj")
        @SerializedName("price")
        val price: String?,
        @SerializedName("advert_status")
        var advertStatus: String?,
        @SerializedName("price_obj")
        val priceObj: AdvertResponse.Advert.Price?,
        @SerializedName("is_auction")
        var isAuction: Boolean,
        @SerializedName("is_auction_soon")
        var isAuctionSoon: Boolean,
        @SerializedName("auction")
        val auctionInfo: AuctionInfo?,
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("region_id")
        val regionId: Int?,
        @SerializedName("regions_display")
        val regionsDisplay: List<String>?,
        @SerializedName("attributes")
        val attributes: List<Attribute>?,
    ) {
        /**
         * Only the status string is read from the "auction" object, and Gson ignores any other
         * keys in it.
         */
        data class AuctionInfo(
            @SerializedName("status")
            val status: String,
        )
        /**
         * One name and value pair for the advert, where unit may be null.
         */
        data class Attribute(
            @SerializedName("name")
            val name: String,
            @SerializedName("value")
            val value: String,
            @SerializedName("unit")
            val unit: String?,
        )
    }
}
