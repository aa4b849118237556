/*
 * Single-method callback that receives an auction and its new status string.
 */
package ng.jiji.app.ui.auctions

fun interface IAuctionStatusObserver {

    fun onStatusChanged(auction: Auction, newStatus: String)
}
