/*
 * Loads bidding settings once, keeping them in the view model and copying them into auctionPrefs.
 */
package ng.jiji.app.ui.auction

import ng.jiji.app.net.retrofit.NetworkResult

suspend fun AuctionViewModel.loadAuctionSettings() {
    if (settings != null) return
    val response = handleErrors(api.auctionSettings())
    if (response is NetworkResult.Success) {
        val result = response.result
        settings = result.auctionBiddingSettings
        // The stored copy is written only on success.
        auctionPrefs.auctionBiddingSettings = result.auctionBiddingSettings
    }
}
