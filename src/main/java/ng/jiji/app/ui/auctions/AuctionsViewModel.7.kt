package ng.jiji.app.ui.auctions

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.R.string
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.LotBidInfo
import ng.jiji.app.api.model.request.AuctionSubscribeRequest
import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.api.model.response.AuctionSubscribeResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.adverts.filters.SearchRequest

class AuctionsViewModel(
    private val api: JijiApi,
    private val eventLogger: IEventsLogger,
    private val auctionPrefs: AuctionPrefs,
) : BaseViewModel() {

    private var request: SearchRequest? = null

    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null

    fun onUnsubscribeAuctionClick(auction: Auction) {
        launch(Dispatchers.Default) {
            handleErrors(
                api.unsubscribeFromAuctionUpdates(auction.guid),
                onNoConnection = {
                    showMessage(string.connection_error)
                }
            ).succeeded {
                val result = it.result as AuctionSubscribeResponse
                // The request can succeed yet carry an error string; only a null or empty error
                // counts as unsubscribed, otherwise the server text is shown.
                if (result.error.isNullOrEmpty()) {
                    safeUpdate(
                        AuctionsActor.SubscriptionChanged(
                            guid = auction.guid,
                            subscribed = false
                        )
                    )
                    // The list is rebuilt on the main thread after the state change has been
                    // applied.
                    withContext(Dispatchers.Main) {
                        updateItems()
                    }
                } else {
                    event(ShowMessage(result.error!!))
                }
            }
        }
    }

    fun onSubscribeAuctionClick(auction: Auction) {
        // A lot with no state is logged as "waiting".
        val auctionStatus = auction.state?.status ?: "waiting"
        eventLogger.log(
            ng.jiji.analytics.events.Event.AuctionSubscribeForAuction(auction.guid, auction.advertId, auctionStatus)
        )
        launch(Dispatchers.Default) {
            handleErrors(
                api.subscribeToAuctionUpdates(AuctionSubscribeRequest(auction.guid)),
                onNoConnection = {
                    showMessage(string.connection_error)
                }
            ).succeeded {
                val result = it.result as AuctionSubscribeResponse
                // Same rule as unsubscribe: a non-empty error means the subscription did not
                // change.
                if (result.error.isNullOrEmpty()) {
                    safeUpdate(
                        AuctionsActor.SubscriptionChanged(
                            guid = auction.guid,
                            subscribed = true
                        )
                    )
                    withContext(Dispatchers.Main) {
                        updateItems()
                    }
                } else {
                    event(ShowMessage(result.error!!))
                }
            }
        }
    }

    fun onBidClick(auction: Auction) {
        // Bidding is ignored until bidding settings are known, since the dialog needs them.
        val bidSettings = auctionBiddingSettings ?: return
        eventLogger.log(ng.jiji.analytics.events.Event.AuctionPlaceBidClicked(auction.id))
        // The lot and its current max bid are stored before the dialog opens, so they are
        // available while the user bids.
        auctionPrefs.setAuction(auction)
        auctionPrefs.setLotBid(
            LotBidInfo(
                lotId = auction.id,
                guid = auction.guid,
                bid = auction.bid?.maxBid?.value,
            )
        )
        loadPreviousUserBid(auction) {
            event(
                ShowAuctionBidDialog(
                    auction = auction,
                    bidSettings = bidSettings,
                    previousBid = it,
                )
            )
        }
    }

    // Looks up the highest bid the current user has already placed on this lot
    private fun loadPreviousUserBid(auction: Auction, callback: (BigDecimal?) -> Unit) {
        // Blocking loading stays until the success path hides it.
        showLoading(Loading.BLOCKING)
        launch {
            // On NetworkResult.Error the callback still runs with null, so the bid dialog opens
            // without a previous bid; on NoConnection only a message shows and the dialog never
            // opens.
            handleErrors(
                api.auctionAdState(auction.guid),
                onNoConnection = { error ->
                    (error as? NetworkResult.Error)?.let {
                        callback.invoke(null)
                    }
                    (error as? NetworkResult.NoConnection)?.let {
                        showMessage(string.connection_error)
                    }
                }
            ).succeeded {
                val result = (it.result as AuctionLotStateApiResponse)
                // Only the user's own bids (my) count; the largest by amount.toLong() wins, so
                // fractional parts are dropped, e.g. 1500.75 becomes 1500. Null when the user has
                // no bids on this lot.
                val previousUserBid = result
                    .bidsInfo
                    .items
                    .filter { bidAmount -> bidAmount.my }
                    .maxByOrNull { bidItem -> bidItem.amount.toLong() }
                    ?.let { bidItem ->
                        BigDecimal(bidItem.amount.toLong())
                    }
                // Hides the blocking loader and delivers the result from a fresh launch, away from
                // the handleErrors chain.
                launch {
                    hideLoading()
                    callback.invoke(previousUserBid)
                }
            }
        }
    }

}
