/*
 * Drives an auction lot screen by gathering the lot's ad, its live state (timing and status), its
 * bid info and the bidding settings, then handing them to buildItems whenever any of them changes.
 * Data arrives on three paths: a parallel initial load, web-socket messages filtered by the lot's
 * guid, and a state reload after a bid or when the timer ends. All three paths write the same
 * mutable fields and then call showItems. showItems builds nothing until all four pieces are
 * present. A bid may first go through a confirmation-dialog event, and the server reply becomes
 * one AuctionBidResult that is sent to the view.
 */
package ng.jiji.app.ui.auction

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.LotBidInfo
import ng.jiji.app.api.model.request.AuctionBidRequest
import ng.jiji.app.api.model.request.AuctionSubscribeRequest
import ng.jiji.app.api.model.response.AdFeatureGroup
import ng.jiji.app.api.model.response.AdFeatureImage
import ng.jiji.app.api.model.response.AuctionDetails
import ng.jiji.app.api.model.response.AuctionLotStateApiResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.client.AuctionWebSocketClient
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.AuctionWebSocketMessage
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.advert.AdvertItemsAdapter
import ng.jiji.app.ui.advert.MediaItemsAdapter
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.Auction
import ng.jiji.app.ui.auctions.AuctionBidResult
import ng.jiji.app.ui.auctions.AuctionPrefs
import ng.jiji.app.ui.auctions.BidAuctionFinished
import ng.jiji.app.ui.auctions.BidChanged
import ng.jiji.app.ui.auctions.BidError
import ng.jiji.app.ui.auctions.BidRechargeBalance
import ng.jiji.app.ui.auctions.BidSuccess
import ng.jiji.app.ui.auctions.checkShowConfirmBidAmountDialog
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item

@HiltViewModel
class AuctionViewModel @Inject constructor(
    internal val api: JijiApi,
    private val eventLogger: IEventsLogger,
    internal val auctionPrefs: AuctionPrefs,
    private val profileManager: ProfileManager,
    private val webSocketClient: AuctionWebSocketClient
) : BaseViewModel() {

    /**
     * Screen state; title comes from the screen arguments in onCreateViewModel, and uiState
     * mirrors the flow below as LiveData for the view.
     */
    data class UiState(
        var title: String = "",
        var referral: String = "",
        val isFavorite: Boolean? = null,
        var items: List<Item> = emptyList()
    )

    /**
     * type is "" for feature-group photos, "TYPE_FEATURES" or "TYPE_DAMAGES"; onGalleryResult
     * reacts only to "TYPE_DAMAGES".
     */
    class ShowGalleryFragment(
        val type: String,
        val images: List<String>,
        val position: Int
    ) : Event

    /**
     * Sent when checkShowConfirmBidAmountDialog flags the amount; onConfirmBidAmountClick takes
     * the same three values and places the bid.
     */
    data class ShowConfirmBidAmountDialog(
        val guid: String,
        val amount: BigDecimal,
        val suggestedAmount: Boolean
    ) : Event

    data class ShowBidResults(val bidResult: AuctionBidResult) : Event
    data class ShowConfirmShowCarsDialog(val url: String) : Event

    data class ShowAuctionGalleryFragment(
        val auction: AuctionDetails,
        val position: Int,
        val showCTA: Boolean,
    ) : Event

    /**
     * position is the index of the PlaceBid item in the current list, found in
     * onAuctionGalleryResult.
     */
    data class FocusBidInput(val position: Int) : Event

    internal val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Keeps the AuctionView analytics event to one per view model, even across refreshes.
     */
    private var viewTracked = false

    /**
     * An empty guid makes onShow close the screen; it also filters socket messages and is sent
     * with the similar-cars subscription.
     */
    internal var guid: String = ""
    internal var mediaPosition: Int = 0
    /**
     * Pending scroll target as (index, offset), set by setExactPosition, used once in onShow and
     * dropped when the bid input is focused.
     */
    private var initialListPosition: Pair<Int, Int>? = null
    internal var showDamages = false
    internal var damagePhotoPosition = 0
    internal var showDamagesInfoDescription = false

    internal var auction: AuctionDetails? = null
    internal var auctionState: Auction.State? = null
    /**
     * Set when a later state has a longer start-to-end window; nothing in this class resets it.
     */
    internal var timeExtended = false
    /**
     * Latest typed bid amount, kept for item building; onBidValueChanged debounces the rebuild.
     */
    internal var currentBitValue: BigDecimal? = null
    internal var bidsInfo: AuctionLotStateApiResponse.BidsInfo? = null
    internal var bidError: String? = null
    private var bidResult: AuctionBidResult? = null
    internal var showBids: Boolean = false
    /**
     * Starts from the value cached in auctionPrefs; while it is null showItems returns without
     * building.
     */
    internal var settings: AuctionSettingsResponse.AuctionBiddingSettings? = auctionPrefs.auctionBiddingSettings

    private var delayedShowItemsJob: Job? = null

    /**
     * Collects socket batches on the IO dispatcher from the moment the view model is created,
     * until onCleared cancels it.
     */
    private val socketListenerJob = launch(Dispatchers.IO) {
        webSocketClient.messages
            .collect { onSocketMessage(it) }
    }

    /**
     * Applies every message for this lot before deciding, using map rather than any, so later
     * messages in a batch are not skipped. Example: in a batch of three messages, one for this
     * guid carries only bids; bidsInfo is replaced, its flag is true, and showItems runs once. It
     * runs on the IO thread and writes the same fields as the network paths.
     */
    internal fun onSocketMessage(messages: List<AuctionWebSocketMessage>) {
        val needRefresh = messages
            .filter { it.guid == guid }
            .map { mes ->

                var result = false

                mes.auction?.let { value ->
                    // a longer auction window means the end time was pushed back
                    auctionState?.let { current ->
                        if ((value.end - value.start) > (current.end - current.start)) {
                            // Example: the current state has start 100 and end 200 (span 100), and
                            // the new one has start 100 and end 260 (span 160), so the end was
                            // pushed back.
                            timeExtended = true
                        }
                    }

                    // The state is replaced whether or not the window grew.
                    auctionState = value
                    result = true
                }

                mes.bids?.let { value ->
                    bidsInfo = value
                    result = true
                }

                result
            }

        if (needRefresh.any { it }) {
            showItems()
        }
    }

    /**
     * Resets per-screen gallery and damage positions; a missing guid becomes "" so that onShow
     * closes the screen.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        val guid = arguments?.get(ARG_GUID)
        val title = arguments?.get(ARG_TITLE).orEmpty()

        // The local guid shadows the property, hence the qualified assignment.
        this@AuctionViewModel.guid = guid.orEmpty()
        mediaPosition = 0
        initialListPosition = null
        showDamages = false
        damagePhotoPosition = 0

        _uiState.update { it.copy(title = title) }
    }

    /**
     * The lot loads only if some piece is missing, so returning to the screen keeps the cached
     * data; the socket connection is requested on every show. A pending scroll is sent once and
     * then cleared.
     */
    override fun onShow() {
        if (guid.isEmpty()) {
            close()
        } else {
            webSocketClient.connectIfNeeded()

            if (auction == null || auctionState == null || bidsInfo == null) {
                loadAuction()
            }
        }

        initialListPosition?.let { position ->
            val (index, offset) = position
            event(ScrollToPosition(index, offset, false))
            initialListPosition = null
        }
    }

    /**
     * Clears a stale bid error, then runs the ad, state and settings requests at the same time;
     * awaitAll waits for all three before loading is cleared and items are built.
     */
    private fun loadAuction() {
        bidError = null

        showLoading(Loading.BLOCKING, Error.NONE)

        launch {
            listOf(
                async { loadAuctionAd() },
                async { loadAuctionAdState() },
                async { loadAuctionSettings() }
            ).awaitAll()

            setLoading(Loading.NONE)

            auction?.let { ad ->
                if (viewTracked.not()) {
                    viewTracked = true
                    eventLogger.log(AnalyticsEvent.AuctionView(ad.id))
                }
            }

            showItems()
        }
    }

    /**
     * Exits quietly until ad, state, bids and settings are all loaded; each call starts its own
     * build on the Default dispatcher.
     */
    private fun showItems() {
        val ad = auction ?: return
        val state = auctionState ?: return
        val bid = bidsInfo ?: return
        val settings = settings ?: return
        launch(Dispatchers.Default) {
            buildItems(bid, settings, ad, state)
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Asks for confirmation when checkShowConfirmBidAmountDialog flags the amount; otherwise it
     * bids at once. Unknown prices count as 0. The step is the fixed minStep from settings, else
     * the recommended step for this amount, else 0.
     */
    fun onMakeBidClick(guid: String, amount: BigDecimal, isSuggestedAmount: Boolean) {
        val price = auction?.priceValuation?.maxMarketPrice ?: 0L
        val currentBid = bidsInfo?.maxBid ?: 0L
        val minStep =
            settings?.auctionSteps?.minStep ?: settings?.auctionSteps?.getRecommendedStep(
                amount.toLong()
            ) ?: 0L

        if (checkShowConfirmBidAmountDialog(
                amount = amount,
                maxMarketPrice = price,
                maxBid = currentBid,
                minStep = minStep
            )
        ) {
            event(
                ShowConfirmBidAmountDialog(
                    guid = guid,
                    amount = amount,
                    suggestedAmount = isSuggestedAmount
                )
            )
        } else {
            makeBid(guid, amount, isSuggestedAmount)
        }
    }

    fun onConfirmBidAmountClick(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        makeBid(guid, amount, suggestedAmount)
    }

    /**
     * Clears the previous error and result, then stores the lot id, guid and current max bid in
     * auctionPrefs before sending. It returns before doing any of that if the ad is not loaded.
     */
    private fun makeBid(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        bidError = null
        bidResult = null

        val ad = auction ?: return
        auctionPrefs.lotBid = (
            LotBidInfo(
                ad.id,
                guid,
                bidsInfo?.maxBid?.toBigDecimal()
            )
        )

        // BigDecimal.toLong drops any fraction, so 1500.75 is sent as 1500; the analytics events
        // get the full amount.
        val bidValue = amount.toLong()

        // Suggested amounts log a quick-bid event; typed amounts log a place-bid submit with
        // false.
        amount.let {
            if (suggestedAmount) {
                AnalyticsEvent.AuctionQuickBid(ad.id, it)
            } else {
                AnalyticsEvent.AuctionPlaceBidSubmit(ad.id, false, it)
            }
        }
            .also {
                eventLogger.log(it)
            }

        launch {
            // Connection failures show a message; any non-success result ends the coroutine with
            // nothing more.
            when (val res = api.auctionBid(
                guid = guid,
                bidRequest = AuctionBidRequest(amount = bidValue)
            ).handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    val state = res.result
                    // Outcomes are checked in order. Status "ok" gives BidSuccess and a rebuild.
                    // If all three recharge fields are present, it gives BidRechargeBalance. Next,
                    // a non-null error is stored for the items and rebuilt, and the coroutine
                    // returns without a reload or result event. Next, a maxBid gives BidChanged.
                    // Anything else counts as BidAuctionFinished.
                    val result: AuctionBidResult = state.takeIf { it.status == "ok" }
                        ?.also {
                            showItems()
                        }
                        ?.let {
                            BidSuccess
                        }
                        ?: state.takeIf {
                            it.balanceAmount != null && it.bidRequiredAmount != null && it.percent != null
                        }?.let {
                            BidRechargeBalance(
                                bidAmount = amount,
                                balanceAmount = checkNotNull(it.balanceAmount),
                                requireAmount = checkNotNull(it.bidRequiredAmount),
                                percent = checkNotNull(it.percent),
                            )
                        }
                        ?: state.takeUnless { state.error == null }
                            ?.let {
                                bidError = state.error
                                showItems()
                                BidError(checkNotNull(state.error))
                                return@launch
                            }
                        ?: state.maxBid?.let {
                            // Only patches bids already loaded; the reload below replaces them
                            // anyway.
                            bidsInfo?.run {
                                bidsInfo = copy(maxBid = it)
                            }
                            BidChanged(it)
                        }
                        ?: BidAuctionFinished

                    bidResult = result

                    // Refreshes state and bids after every outcome that reaches here, so the list
                    // matches the server.
                    reloadAuctionDynamicData()

                    event(ShowBidResults(result))
                }

                else -> {
                }
            }
        }
    }

    /**
     * Fetches state and bids together, marks an extension the same way the socket path does, and
     * rebuilds. Failures are ignored, and non-blocking loading is cleared either way.
     */
    private fun reloadAuctionDynamicData() {
        showLoading(Loading.NON_BLOCKING)

        launch {
            when (val res = api.auctionAdState(guid)) {
                is NetworkResult.Success -> {
                    val auction = res.result.auction
                    auctionState?.let { current ->
                        if ((auction.end - auction.start) > (current.end - current.start)) {
                            timeExtended = true
                        }
                    }
                    auctionState = auction
                    bidsInfo = res.result.bidsInfo

                    showItems()
                }

                else -> {
                }

            }

            setLoading(Loading.NONE)
        }
    }

    /**
     * Logs the event with status "waiting" when no state is known. A non-blank error string from
     * the server is shown as a message; a null or blank one counts as success and marks the ad
     * subscribed.
     */
    private fun onSubscribeClick() {
        val ad = auction ?: return

        setLoading(Loading.NON_BLOCKING)

        launch {
            eventLogger.log(
                AnalyticsEvent.AuctionSubscribeForAuction(
                    ad.guid,
                    ad.id,
                    auctionState?.status ?: "waiting"
                )
            )

            when (val res = api.subscribeToAuctionUpdates(AuctionSubscribeRequest(guid = ad.guid))
                .handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    res.result.error
                        ?.takeIf { it.isNotBlank() }
                        ?.let { showMessage(it) }
                        ?: run {
                            ad.isSubscribed = true

                            showItems()
                        }
                }

                else -> {
                }
            }

            setLoading(Loading.NONE)
        }
    }

    /**
     * Same flow as subscribing, but without analytics, and it clears the flag on success.
     */
    private fun onUnsubscribeClick() {
        val ad = auction ?: return

        setLoading(Loading.NON_BLOCKING)

        launch {
            when (val res = api.unsubscribeFromAuctionUpdates(ad.guid)
                .handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    res.result.error
                        ?.takeIf { it.isNotBlank() }
                        ?.let { showMessage(it) }
                        ?: run {
                            ad.isSubscribed = false

                            showItems()
                        }
                }

                else -> {
                }
            }

            setLoading(Loading.NONE)
        }
    }

    /**
     * Uses the guid field, not ad.guid, for both the analytics event and the request; success
     * marks the ad and bumps the saved counter.
     */
    private fun onSubscribeSimilarClick() {
        val ad = auction ?: return

        setLoading(Loading.NON_BLOCKING)

        launch {
            eventLogger.log(
                AnalyticsEvent.AuctionSubscribeToSimilarCars(
                    guid,
                    ad.id,
                    auctionState?.status ?: "waiting"
                )
            )

            when (val res = api.auctionAdSubscribeToSimilars(AuctionSubscribeRequest(guid = guid))
                .handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    res.result.error
                        ?.takeIf { it.isNotBlank() }
                        ?.let { showMessage(it) }
                        ?: run {
                            ad.isSubscribedToSimilars = true

                            // The saved counter is increased only once the request has succeeded.
                            addToUnreadSavedFavoriteSearches(true)

                            showItems()
                        }
                }

                else -> {
                }
            }

            setLoading(Loading.NONE)
        }
    }

    /**
     * true raises the profile's saved counter and false lowers it; the list is rebuilt afterwards.
     */
    private fun addToUnreadSavedFavoriteSearches(addOrDoNotRemove: Boolean) {
        SearchRequest().also { request ->
            request.clearFilters()
            request.regionId = 0
            request.subscriptionId = auction?.id?.toInt() ?: 0
            request.text = auction?.guid
            request.isAuction = true
        }
        if (addOrDoNotRemove) {
            profileManager.increaseSaved()
        } else {
            profileManager.decreaseSaved()
        }
        showItems()
    }

    /**
     * When the countdown ends, the lot's state and bids are fetched again.
     */
    fun onTimerFinished() {
        reloadAuctionDynamicData()
    }

    fun onBidHistoryExpanded(
        auctionId: Long,
        expanded: Boolean
    ) {
        if (expanded) {
            eventLogger.log(AnalyticsEvent.AuctionShowBidHistory(auctionId))
        }
    }

    /**
     * Opens the gallery with every non-null image url of the group at position 0; an empty group
     * opens nothing.
     */
    fun onFeaturePhotosIconClick(group: AdFeatureGroup) {
        group.allFeaturesImages
            .mapNotNull { it.imageUrl }
            .takeIf { it.isNotEmpty() }
            ?.let { images ->
                event(ShowGalleryFragment(type = "", images = images, position = 0))
            }
    }

    /**
     * Uses the given photos, or else every feature image of the ad; the start is the clicked
     * image's index, or 0 when the image is null or not in the list.
     */
    fun onFeaturePhotoClick(image: AdFeatureImage?, photos: List<AdFeatureImage>?) {
        val ad = auction ?: return

        (photos?.map { it.url } ?: ad.allFeaturesImages.mapNotNull { it.imageUrl })
            .takeIf { it.isNotEmpty() }
            ?.let {
                val pos = it.indexOf(image?.url).takeIf { pos -> pos >= 0 } ?: 0
                event(ShowGalleryFragment(type = "TYPE_FEATURES", images = it, position = pos))
            }
    }

    fun onFeatureExpanded(title: String, expanded: Boolean) {
        val ad = auction ?: return

        if (expanded) {
            eventLogger.log(
                AnalyticsEvent.AuctionAdExpandFeature(
                    advertId = ad.id,
                    section = title
                )
            )
        } else {
            eventLogger.log(
                AnalyticsEvent.AuctionAdCollapseFeature(
                    advertId = ad.id,
                    section = title
                )
            )
        }
    }

    /**
     * Unlike onShow, this reloads all three pieces even if they are already loaded.
     */
    fun onRefresh() {
        loadAuction()
        webSocketClient.connectIfNeeded()
    }

    fun onRechargeBalanceClick() {
        auction?.id?.also {
            eventLogger.log(AnalyticsEvent.AuctionRechargeBalanceClicked(it))
        }
    }

    override fun onCleared() {
        super.onCleared()

        socketListenerJob.cancel()
    }

    /**
     * Debounce: with changes 100 ms apart, the first job is cancelled and a single rebuild runs
     * 200 ms after the last change.
     */
    fun onBidValueChanged(amount: BigDecimal) {
        currentBitValue = amount
        delayedShowItemsJob?.cancel()
        delayedShowItemsJob = launch {
            delay(200)
            showItems()
        }
    }

    /**
     * The toggle and position cases only change fields; the list shows them on the next showItems
     * call.
     */
    fun onAction(action: Action) {
        when (action) {
            is AuctionItemsAdapter.OnShowDamagesInfoExpandClick -> {
                showDamagesInfoDescription = !showDamagesInfoDescription
            }

            is AuctionItemsAdapter.OnSubscribeSimilarClick -> {
                onSubscribeSimilarClick()
            }

            is AuctionItemsAdapter.OnShowBidsClick -> {
                showBids = action.showBids
            }

            is AuctionItemsAdapter.OnViewCarsClick -> {
                // Returns from onAction when the ad has no valuation url.
                val uri = auction?.priceValuation?.url ?: return
                event(ShowConfirmShowCarsDialog(uri))
            }

            is AuctionItemsAdapter.OnSubscribeClick -> {
                onSubscribeClick()
            }

            is AuctionItemsAdapter.OnUnsubscribeClick -> {
                onUnsubscribeClick()
            }

            is AdvertItemsAdapter.OnMediaPositionChanged -> {
                onMediaPositionChanged(action.position)
            }

            is MediaItemsAdapter.OnMediaClick -> {
                onMediaClick()
            }

            is AuctionItemsAdapter.OnDamagesExpandClick -> {
                showDamages = !showDamages
            }

            is AuctionItemsAdapter.OnDamagePhotoClick -> {
                onDamagePhotoClick()
            }

            is AuctionItemsAdapter.OnDamagePhotoPositionChanged -> {
                damagePhotoPosition = action.position
            }
        }
    }

    private fun onMediaPositionChanged(position: Int) {
        mediaPosition = position
    }

    private fun onMediaClick() {
        val ad = auction ?: return

        // The call-to-action is shown only when flag app_17834 is active and the lot status is
        // "active".
        val showCTA =
            Flags.isActive("app_17834") && auctionState?.status == "active"

        event(ShowAuctionGalleryFragment(ad, mediaPosition, showCTA))
    }

    /**
     * For a place-bid action it focuses the PlaceBid row if there is one and clears any pending
     * scroll so it cannot override that focus. The local position shadows the parameter only
     * inside this block. The media position then syncs with the gallery, rebuilding only when it
     * changed.
     */
    fun onAuctionGalleryResult(action: String, position: Int) {
        if (action == "ACTION_AUCTION_PLACE_BID") {
            val items = _uiState.value.items
            val position = items.indexOfFirst { it is AuctionItem.PlaceBid }

            when (position) {
                -1 -> {
                }

                else -> {
                    this.initialListPosition = null
                    event(FocusBidInput(position))
                }
            }
        }

        if (mediaPosition != position) {
            mediaPosition = position
            showItems()
        }
    }

    /**
     * Images come from the first feature with style "photos", flattened across its items; with
     * none, the gallery gets an empty list.
     */
    private fun onDamagePhotoClick() {
        val damages =
            auction?.features?.firstOrNull { it.style == "photos" }?.items?.flatMap { it.images.orEmpty() }
                .orEmpty()

        event(
            ShowGalleryFragment(
                type = "TYPE_DAMAGES",
                images = damages.map { it.url },
                position = damagePhotoPosition
            )
        )
    }

    /**
     * Only damage-gallery results are handled; an unchanged position skips the rebuild.
     */
    fun onGalleryResult(type: String, position: Int) {
        when (type) {
            "TYPE_DAMAGES" -> {
                if (damagePhotoPosition != position) {
                    damagePhotoPosition = position
                    showItems()
                }
            }
        }
    }

    /**
     * Argument keys read in onCreateViewModel.
     */
    companion object {
        const val ARG_GUID = "ARG_GUID"
        const val ARG_TITLE = "ARG_TITLE"
    }
}
