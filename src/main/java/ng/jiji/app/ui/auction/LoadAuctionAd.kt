/*
 * Loads the advert into auction, skipping the call once it is set; unsuccessful responses change
 * nothing.
 */
package ng.jiji.app.ui.auction

import ng.jiji.app.net.retrofit.NetworkResult

suspend fun AuctionViewModel.loadAuctionAd() {
    if (auction != null) return
    val response = handleErrors(api.auctionAd(guid))
    if (response is NetworkResult.Success) {
        auction = response.result.advert
    }
}
