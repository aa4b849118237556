/*
 * Refreshes the lot state and bid info, flags timeExtended when the start-to-end span grows, and
 * returns the response whatever its outcome.
 */
package ng.jiji.app.ui.auction

import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.net.retrofit.NetworkResult

suspend fun AuctionViewModel.loadAuctionAdState(): NetworkResult<AuctionLotStateApiResponse> {
    val response = handleErrors(api.auctionAdState(guid))
    if (response is NetworkResult.Success) {
        val result = response.result
        result.auction.let { newAuctionState ->
            val oldAuctionState = auctionState
            // A longer start-to-end span than before means the auction end was pushed back
            if (oldAuctionState != null && newAuctionState.end - newAuctionState.start > oldAuctionState.end - oldAuctionState.start) {
                // This is only ever set here, never cleared, and the first load cannot set it
                // because no earlier state exists.
                timeExtended = true
            }
            auctionState = newAuctionState
            bidsInfo = result.bidsInfo
        }
    }
    // Callers also get failures, with the stored state left untouched.
    return response
}
