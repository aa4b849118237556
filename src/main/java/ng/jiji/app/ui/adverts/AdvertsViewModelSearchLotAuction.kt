/*
 * When the input passes isLotId and auctions are enabled for the profile, queries the cars auction
 * list with the input as query and opens the auctions page with that input if at least one auction
 * comes back.
 */
package ng.jiji.app.ui.adverts

import ng.jiji.app.api.URL
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.utils.ext.isLotId

suspend fun AdvertsViewModel.searchLotAuction(input: String) {
    if (!input.isLotId() || !profileManager.isAuctionEnabled()) {
        return
    }

    val params = mutableListOf(
        "slug" to "cars",
        "soon" to "1",
        "query" to input
    )

    // The Kotlin pairs are converted to android.util.Pair because URL.AUCTION takes that type.
    val url = URL.AUCTION(params.map { android.util.Pair(it.first, it.second) })
    val result = api.auctionList(url, null)
    // Failed network results and empty auction lists open nothing.
    if (result is NetworkResult.Success) {
        if (result.result.auctions.isNotEmpty()) {
            event(
                BaseViewModel.OpenPage(
                    AuctionsFragment.makePageRequest(
                        null,
                        input,
                        null
                    )
                )
            )
        }
    }
}
