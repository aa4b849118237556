package ng.jiji.analytics.events

import java.math.BigDecimal

/**
 * Each subclass passes a fixed event name to this constructor, so every instance of one subclass
 * carries the same name and only the properties differ. The name is protected, so it is readable
 * only from this class and its subclasses.
 */
abstract class Event(protected val event: String) {

    data class AuctionClickDropDownFilter(
        val categoryId: Int,
        val categoryRoot: Int,
        val filterName: String
    ) : Event("auction_click_dropdown_filters")

    data class AuctionSelectSortOrder(
        val categoryId: Int,
        val categoryRoot: Int,
        val sort: String
    ) : Event("auction_select_sort_options")

    /**
     * The amount is a BigDecimal rather than a floating type, so the bid is recorded without
     * rounding.
     */
    data class AuctionQuickBid(
        val advertId: Long,
        val bidAmount: BigDecimal
    ) : Event("quick_bid_click")

    data class AuctionPlaceBidClicked(
        val advertId: Long
    ) : Event("place_bid_click")

    data class AuctionPlaceBidType(
        val advertId: Long
    ) : Event("place_bid_type")

    data class AuctionPlaceBidSubmit(
        val advertId: Long,
        val isSuggestedBid: Boolean,
        val bid: BigDecimal
    ) : Event("place_bid")

    data class AuctionRechargeBalanceClicked(
        val advertId: Long
    ) : Event("recharge_balance_click")

    data class AuctionRechargedBalance(
        val advertId: Long
    ) : Event("recharge_balance")

    data class AuctionRechargeBalanceSubmit(
        val advertId: Long
    ) : Event("recharge_balance_submit")

    /**
     * From here on the advert id is nullable, so these events can be built even without a known
     * advert.
     */
    data class AuctionConvertToRegularAdClicked(
        val advertId: Long?
    ) : Event("convert_auction_to_advert")

    data class AuctionDenyBidsClicked(
        val advertId: Long?
    ) : Event("deny_all_bids_click")

    data class AuctionDenyBidsConfirmed(
        val advertId: Long?
    ) : Event("deny_all_bids")

    data class AuctionSellWithAgentClicked(
        val advertId: Long?
    ) : Event("sell_with_jiji_agent_click")

    data class AuctionDenyStopSelling(
        val advertId: Long?
    ) : Event("close_auction")
}
