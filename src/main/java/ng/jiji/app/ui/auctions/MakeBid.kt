package ng.jiji.app.ui.auctions

import java.math.BigDecimal

import kotlinx.coroutines.CompletableDeferred

import ng.jiji.analytics.events.Event
import ng.jiji.app.R
import ng.jiji.app.api.model.request.AuctionBidRequest
import ng.jiji.app.api.model.response.AuctionBidResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.net.retrofit.NetworkResult

/**
 * Pass bid to the API.
 *
 * @param suggestedAmount If [amount] is one of the suggested quick bids.
 * @param amount Amount that is suggested by user or from Bid field.
 * @param guid GUID of the auction that this bid is for.
 * @param auctionBiddingSettings Bidding settings shown together with the bid results.
 */
internal suspend fun AuctionsViewModel.makeBid(
    suggestedAmount: Boolean,
    amount: BigDecimal,
    guid: String,
    auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings) {

    // The actor replies through this deferred; a null reply means the auction is unknown and the
    // bid is dropped.
    val deferredAuction = CompletableDeferred<Auction?>()
    safeUpdate(AuctionsActor.FindAuction(guid, deferredAuction))
    val auction = deferredAuction.await() ?: return

    if (suggestedAmount) {
        eventLogger.log(Event.AuctionQuickBid(auction.id, amount))
    } else {
        eventLogger.log(Event.AuctionPlaceBidSubmit(auction.id, false, amount))
    }

    // Captured before the request so a server-reported max bid is applied only when it differs.
    val prevMaxBid = auction.bid?.maxBid?.value
    // longValueExact throws ArithmeticException for amounts with a fraction or beyond Long range.
    val bidResult = api.auctionBid(guid, AuctionBidRequest(amount.longValueExact())).handleErrors {
        showMessage(R.string.connection_error)
    } as? NetworkResult.Success<AuctionBidResponse> ?: return
    // Any non-success result returns without emitting a bid result event.
    val bidData = bidResult.result

    val result = when {

        bidData.status == "ok" -> {
            // On "ok" the user's own amount becomes the auction's max bid.
            updateAuctionMaxBid(guid, amount)
            BidSuccess
        }

        else -> {
            val maxBidUpdate = bidData.maxBid?.toBigDecimal()

            if (maxBidUpdate != null && maxBidUpdate != prevMaxBid) {
                // update max bid for the auction if it changed
                updateAuctionMaxBid(guid, maxBidUpdate)
            }

            when {

                // Order matters: recharge wins over error, error over a changed max bid, and only
                // a response with none of these counts as a finished auction.
                bidData.balanceAmount != null &&
                bidData.bidRequiredAmount != null &&
                bidData.percent != null ->

                    BidRechargeBalance(
                        amount,
                        bidData.balanceAmount!!,
                        bidData.bidRequiredAmount!!,
                        bidData.percent!!)

                bidData.error != null -> BidError(bidData.error!!)

                // Reached when the server reports a max bid, even if it equals the previous one.
                maxBidUpdate != null -> BidChanged(bidData.maxBid!!)

                else -> BidAuctionFinished

            }
        }
    }

    // Every completed request ends here, so the dialog always receives the settings passed in.
    event(AuctionsViewModel.ShowBidResults(auction, auctionBiddingSettings, result))
}
