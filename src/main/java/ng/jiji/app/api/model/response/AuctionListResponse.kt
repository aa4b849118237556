/*
 * Gson maps one auction-list reply onto these classes: the results array becomes auctions,
 * alongside an optional total, next-page URL, per-region counts, sort choices, tabs and status.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

import ng.jiji.app.ui.auctions.Auction

data class AuctionListResponse(
    @SerializedName("found")
    val found: Int?,
    @SerializedName("next_url")
    val nextUrl: String?,
    @SerializedName("regions")
    val regions: List<Region>?,
    @SerializedName("results")
    val auctions: List<Auction>,
    @SerializedName("sort_types")
    val sortTypes: List<SortType>?,
    @SerializedName("tab_types")
    val tabs: List<AuctionTab>?,
    @SerializedName("status")
    val status: String?
) {
    /**
     * Pairs a region's filter id with the number of auctions found in it.
     */
    data class Region(
        @SerializedName("found")
        val found: Int,
        @SerializedName("id")
        val id: FilterValueId
    )
}
