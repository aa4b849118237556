/*
 * Callbacks for bid history toggling, amount edits and placing a bid, plus opening recharge with
 * the same figures a BidRechargeBalance holds.
 */
package ng.jiji.app.ui.auctions

import java.math.BigDecimal

interface OnAuctionBidListener {

    fun unsubscribeAuctionStatusChanged(listener: IAuctionStatusObserver)

    fun onBidHistoryExpanded(auctionId: Long, expanded: Boolean)

    fun onBidValueChanged(amount: BigDecimal)

    fun onMakeBidClick(guid: String, amount: BigDecimal, isSuggestedAmount: Boolean)

    fun openRechargePage(bidAmount: BigDecimal, rechargeAmount: Long, balance: Long, percent: Int)
}
