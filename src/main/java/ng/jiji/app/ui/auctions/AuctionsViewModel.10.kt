package ng.jiji.app.ui.auctions

import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.client.AuctionWebSocketClient
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.HintManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.net.time.TimeProvider
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.pickers.select.MultiSelectFilterActivityContract
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.AuctionsActor.BidAddedByUser
import ng.jiji.app.ui.auctions.AuctionsActor.GetNextStatusUpdateTime
import ng.jiji.app.ui.auctions.AuctionsActor.UpdateStatuses
import timber.log.Timber

class AuctionsViewModel : BaseViewModel() {

    lateinit var api: JijiApi

    private lateinit var configProvider: ConfigProvider
    private lateinit var serverTimeProvider: TimeProvider

    internal lateinit var hintManager: HintManager

    internal lateinit var _uiState: MutableStateFlow<UiState>

    private lateinit var converter: AuctionConverter

    lateinit var request: SearchRequest
        private set
    private lateinit var tab: String

    private lateinit var decimalFormat: DecimalFormat

    private lateinit var socketListenerJob: Job
    private lateinit var auctionsUpdates: Channel<AuctionsActor.AuctionsDataEvent>
    private lateinit var auctionsUpdatesListenerJob: Job

    private lateinit var auctionSocket: AuctionWebSocketClient
    private var auctionsTimerJob: Job? = null

    private var delayedShowItemsJob: Job? = null

    fun onRemoveSubscriptionToFilterResultsClick(subscriptionId: Long) {
        launch(Dispatchers.Default) {
            val result = api.removeSearchFromFavorites(subscriptionId).handleErrors {
                showMessage(R.string.connection_error)
            }

            if(result is NetworkResult.Success) {
                // -1 marks the request as not subscribed before the list is reloaded.
                request.subscriptionId = -1
                showItems()
            }
        }
    }

    fun onSubscribeToFilterResultsClick() {
        // The request and tab are copied before launching so the coroutine works with the values
        // current at click time.
        val request = this.request
        val tab = this.tab
        launch(Dispatchers.Default) {
            subscribeToFilterResults(request, tab, this@AuctionsViewModel)
        }
    }

    fun onSaveState(pageRequest: PageRequest) {
        pageRequest.addArgument(
            ARG_DEEPLINK,
            converter.createDeeplink(
                request = this@AuctionsViewModel.request,
                tab = tab,
            )
        )
    }
    fun onTimerFinished(auction: Auction, status: String) {
        // The timer result only matters when the finished auction's status matches the shown tab.
        if(status == tab) {
            _uiState.update { it.copy(timerFinished = true) }
        }
    }

    private fun listenToAuctionStatusChanges() {
        // Only one status timer may run; a previous loop is cancelled before a new one starts.
        auctionsTimerJob?.cancel()
        auctionsTimerJob = launch(context = Dispatchers.IO) {
            var currentTimeClient = System.currentTimeMillis()
            var deferredTimeToChange = CompletableDeferred<Long?>()
            safeUpdate(GetNextStatusUpdateTime(serverTimeProvider.getServerTime(currentTimeClient), deferredTimeToChange))
            var timeToChange = deferredTimeToChange.await()
            // Loops until the actor reports no further status change time; each pass waits,
            // applies the status update, refreshes the list, then asks again.
            while(timeToChange != null) {
                // extra delay before the status update while the socket is connected
                val delayInMs = if(auctionSocket.socketConnected) (3 * 1000L) else 0L
                // The 3 s extra delay applies only while the socket is connected; e.g. a server
                // change time mapping to client 10:00:00.000 becomes 10:00:03.000, otherwise the
                // update runs right at 10:00:00.000.
                val timeToChangeClient = serverTimeProvider.getClientTime(timeToChange) + delayInMs
                // If the change time is already past, the update runs at once with no delay.
                if(currentTimeClient < timeToChangeClient) {
                    val intervalToNextUpdate = timeToChangeClient - currentTimeClient
                    Timber.i("auction status change scheduled in ${intervalToNextUpdate/1000L}s")
                    delay(intervalToNextUpdate)
                }
                Timber.i("it's about time to change auction statuses")
                safeUpdate(UpdateStatuses(serverTimeProvider.getCurrentServerTime(), tab))

                showItemsDelayed()

                // Client time is re-read after the delay and update so the next interval is
                // measured from now, not from the previous pass.
                currentTimeClient = System.currentTimeMillis()
                deferredTimeToChange = CompletableDeferred()
                safeUpdate(GetNextStatusUpdateTime(serverTimeProvider.getServerTime(currentTimeClient), deferredTimeToChange))
                timeToChange = deferredTimeToChange.await()
            }
        }
    }

    internal fun showItemsDelayed() {
        // Rapid consecutive calls collapse into one refresh: each call cancels the pending one, so
        // items are shown only 200 ms after the last call.
        delayedShowItemsJob?.cancel()
        delayedShowItemsJob = launch {
            delay(200)
            showItems()
        }
    }

    companion object {
        const val ARG_DEEPLINK = "ARG_DEEPLINK"
    }

    data class OpenAuctionFragment(val guid: String) : BaseViewModel.Event

    /**
     * Events sent after onCleared closed the channel are dropped instead of throwing.
     */
    internal suspend fun safeUpdate(event: AuctionsActor.AuctionsDataEvent) {
        // we cannot update actor state anymore, if it closed.
        if(!auctionsUpdates.isClosedForSend) {
            auctionsUpdates.send(event)
        }
    }

    internal fun updateAuctionMaxBid(guid: String, amount: BigDecimal) {
        launch {
            // The formatted amount is the currency symbol followed by the amount in decimalFormat.
            val balanceString = configProvider.prefs.currencySymbol + decimalFormat.format(amount)
            safeUpdate(BidAddedByUser(guid = guid, amount = amount, formattedBidAmount = balanceString))
            showItemsDelayed()
        }
    }

    override fun onCleared() {
        socketListenerJob.cancel()
        auctionsUpdatesListenerJob.cancel()
        auctionsTimerJob?.cancel()
        // The channel is closed after the jobs are cancelled, so safeUpdate stops sending to it
        // from then on.
        auctionsUpdates.close()
        super.onCleared()
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    fun onReadyHintViews(hints: List<String>) {
        // At most one hint is shown: the first in list order that hintManager still allows.
        hints.firstOrNull { hintManager.shouldShowHint(it) }?.let {
            event(AdvertViewModel.ShowHint(it))
        }
    }

    data class OpenMultiSelectActivity(val params: MultiSelectFilterActivityContract.Input) : BaseViewModel.Event
}
