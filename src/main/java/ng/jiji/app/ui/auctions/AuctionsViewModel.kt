/*
 * Runs the car auctions list screen: it builds a search request from deep links, arguments and
 * filter picks, pages through the auction API and publishes adapter items in UiState. Loaded
 * auctions and tabs are read and changed only through events sent to one AuctionsActor over the
 * auctionsUpdates channel, with CompletableDeferred replies for reads. searchFirst resets paging
 * and loads bidding settings, filters and page one in parallel; onLoadMore then appends pages
 * while nextUrl is set. Socket batches and a status timer feed the same actor, and showItems or
 * its 200 ms debounced form redraws. Bids, notify-me subscriptions and quick filters become
 * one-shot events.
 */
package ng.jiji.app.ui.auctions

import android.net.Uri
import android.util.Range
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.R
import ng.jiji.app.R.string
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.LotBidInfo
import ng.jiji.app.api.model.request.AuctionSubscribeRequest
import ng.jiji.app.api.model.request.queryOf
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.AuctionFavoriteResponse
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.api.model.response.FilterValueId
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.client.AuctionWebSocketClient
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.fields.FilterIconsProvider
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.AuctionWebSocketMessage
import ng.jiji.app.model.Params
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.net.time.TimeProvider
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.pickers.select.MultiSelectFilterActivityContract
import ng.jiji.app.pages.pickers.select.SelectFilterActivityContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter
import ng.jiji.app.ui.auction.AuctionViewModel
import ng.jiji.app.ui.auctions.AuctionsActor.BidAddedByUser
import ng.jiji.app.ui.auctions.AuctionsActor.ClearAuctions
import ng.jiji.app.ui.auctions.AuctionsActor.GetAuctionsAndTabs
import ng.jiji.app.ui.auctions.AuctionsActor.GetNextStatusUpdateTime
import ng.jiji.app.ui.auctions.AuctionsActor.NewAuctions
import ng.jiji.app.ui.auctions.AuctionsActor.UpdateStatuses
import ng.jiji.app.ui.auctions.AuctionsActor.UpdateTabs
import ng.jiji.app.ui.auctions.adapter.AuctionsItem
import ng.jiji.app.ui.auctions.adapter.AuctionsItemsAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.UnknownFieldValue
import ng.jiji.bl_entities.filters.SortOrder
import ng.jiji.regions.providers.IRegionsProvider
import ng.jiji.utils.numbers.NumberRankFormat
import org.json.JSONArray
import timber.log.Timber

/**
 * Decides whether a bid needs an extra confirmation. It returns true when the amount reaches the
 * market price cap. It also returns true when both the current max bid and the step are non-zero
 * and the amount is at least three steps above that bid. Amounts are cut to whole units by toLong.
 * Example: amount 1500, maxMarketPrice 2000, maxBid 1000 and minStep 100 gives 1500 >= 1300, so
 * true. With minStep 0 only the price check applies.
 */
fun checkShowConfirmBidAmountDialog(
    amount: BigDecimal,
    maxMarketPrice: Long,
    maxBid: Long,
    minStep: Long
): Boolean {
    return amount.toLong() >= maxMarketPrice
            || (maxBid != 0L
            && minStep != 0L
            && amount.toLong() >= maxBid + 3 * minStep)
}

/**
 * Hilt supplies every dependency. The socket collector and the actor loop are launched from
 * property initializers, so both are already running when the instance is constructed, before
 * onCreateViewModel runs.
 */
@HiltViewModel
@Suppress("EXPERIMENTAL_API_USAGE")
class AuctionsViewModel @Inject constructor(
    private val auctionSocket: AuctionWebSocketClient,
    private val converter: AuctionConverter,
    val api: JijiApi,
    internal val userPreferences: UserPreferences,
    val gsonProvider: GsonProvider,
    private val globalScreenViewsTracker: IScreenViewsTracker,
    private val ctrTracker: ListingCTRTracker,
    val regionsProvider: IRegionsProvider,
    private val profileManager: ProfileManager,
    val eventLogger: IEventsLogger,
    private val configProvider: ConfigProvider,
    private val auctionPrefs: AuctionPrefs,
    private val serverTimeProvider: TimeProvider,
    internal val hintManager: HintManager,
    private val linkManager: LinkManager,
    private val categoriesRepository: CategoriesRepository,
) : BaseViewModel() {

    /**
     * Argument keys, filter slugs and limits shared with the screen and the notify flow. Several
     * methods below use the same strings as literals, so a change here must be matched there.
     */
    companion object {
        const val ANALYTICS_PAGE_NAME = "Auctions"
        const val ARG_DEEPLINK = "ARG_DEEPLINK"
        const val ARG_FROM_AUCTION = "ARG_FROM_AUCTION"
        const val AUCTION_PERCENT = "auction_percent"
        const val BALANCE_AMOUNT = "balance_amount"
        const val BID_AMOUNT = "bid_amount"
        const val FILTER_CONDITION = "filter_attr_2085_selling_condition"
        const val FILTER_GRADES = "filter_grades"
        const val FILTER_MAKE = "filter_attr_1_make"
        const val FLT_CARS_INSPECTION = "filter_inspection"
        const val FLT_VAL_CARS_INSPECTED = "Inspected"
        const val MAX_SUGGEST_COUNT = 3
        const val PARAM_PARENT_REGION_ID = "parent_region_id"
        const val PARAM_QUERY = "query"
        const val PARAM_REGION_ID = "region_id"
        const val PARAM_SLUG = "slug"
        const val PARAM_SOON = "soon"
        const val PARAM_SORT = "sort"
        const val PARAM_TAB = "tab"
        /**
         * Starting value of the stored counter read in init. The how-to-buy button is shown while
         * that counter is above zero.
         */
        const val SHOW_HOW_TO_BUY_BUTTON_COUNT = 3
        const val SOON_1 = "1"
        /**
         * Int.MAX_VALUE as a subscription id. showItems passes false as the second
         * EmptySearchForFilters argument only when the request's subscriptionId equals this value.
         */
        const val UNKNOWN_SUBSCRIPTION_ID = Int.MAX_VALUE
    }

    /**
     * The single mutable screen state; every change goes through update with copy, and the
     * fragment observes it as LiveData through uiState.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    /**
     * Current search criteria (text, region, sort, filters). Deep links and range pickers replace
     * it whole, other filter actions change it in place, and it is read each time a search starts.
     */
    var request = SearchRequest()

    /**
     * Must be loaded, along with [filters] and [nextUrl], before [onLoadMore] can be used.
     */
    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null

    /**
     * Also needed for [onLoadMore].
     */
    var filters: List<AuctionFiltersResponse.Filter>? = null

    /**
     * Scroll position and offset to restore; onShow consumes it once and then clears it.
     */
    var initialListPosition: Pair<Int, Int>? = null

    /**
     * Text to put back in the toolbar, set on creation and by onNavigateNext. onShow consumes it
     * once.
     */
    var initialSearchText: String? = null

    /**
     * The running first-page search from searchFirst. It is cancelled when a new search starts, so
     * only the newest one finishes.
     */
    private var job: Job? = null
    /**
     * The current next-page load. searchFirst cancels it so a page from an old search cannot be
     * appended after a reset.
     */
    private var loadMoreJob: Job? = null
    /**
     * Status-change timer loop from listenToAuctionStatusChanges. It is restarted after every
     * received page and cancelled in onCleared.
     */
    private var auctionsTimerJob: Job? = null
    /**
     * Auction counts per region from the first page, keyed by region id, with key 0 holding the
     * all-regions count. They are handed to the region quick filter.
     */
    private var regionsAdsCounts: Map<Int, Int> = emptyMap()

    /**
     * Suggestions now on screen. onSearchChanged reuses them when the typed query equals
     * suggestedQuery, so no new request is made.
     */
    var displayedSearchSuggestions: List<SearchSuggestResponse.Suggest> = emptyList()

    /**
     * Found count of the current search. It stays null until the first page arrives, and showItems
     * holds back the notify-me and empty states until then.
     */
    private var totalFound: Int? = null
    /**
     * Pages received since the last searchFirst; each newly received auction gets this number as
     * its page.
     */
    private var totalPagesReceived = 0
    /**
     * Link to the next page. searchFirst sets it from the request, each response replaces it, and
     * onLoadMore does nothing while it is null.
     */
    internal var nextUrl: String? = null

    /**
     * Selected tab value. It starts as active and is sent with searches, filter queries, the saved
     * deep link and status updates.
     */
    private var tab = "active"

    /**
     * Groups thousands with commas whatever the device locale, e.g. 1234567 becomes 1,234,567. It
     * formats the amount recorded after a user's bid.
     */
    private val decimalFormat =
        DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US))

    /**
     * Filter values of the saved notify-me subscription (make, grades, condition).
     * loadFavoriteSearch fills them and the getNotify helpers read them while a subscription
     * exists.
     */
    private val notifyParams = Params()

    /**
     * Sort orders from the last first page; a response without sort types keeps the previous list.
     */
    private var sorts: List<SortOrder> = emptyList()

    /**
     * Saved notify-me search id: null until loadFavoriteSearch answers, 0 when there is no
     * subscription, otherwise the id.
     */
    private var searchId: Long? = null
    /**
     * Recent text searches, newest first, restored from preferences at construction. JSON that
     * cannot be read is logged and gives an empty list.
     */
    var searchQueryHistory: List<String> =
        userPreferences.restoreString("auction_searches")?.let {
            try {
                gsonProvider.gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            } ?: emptyList()
        } ?: emptyList()
        private set(value) {
            // Every assignment writes through to preferences before updating the field.
            userPreferences.storeString(
                "auction_searches",
                gsonProvider.gson.toJson(value, List::class.java)
            )

            field = value
        }
    /**
     * The pending suggestions load; it is cancelled on each new query and by searchFirst.
     */
    private var searchSuggestionsJob: Job? = null
    /**
     * The pending redraw scheduled by showItemsDelayed.
     */
    private var delayedShowItemsJob: Job? = null

    /**
     * Set in searchFirst from whether the request text is non-blank. A text search keeps an empty
     * tab instead of jumping ahead, and it hides notify-me and compact rows.
     */
    private var isTextSearch = false
    /**
     * Normalized query of the last suggestions request, compared in onSearchChanged to skip
     * repeats; setting it to null forces a reload.
     */
    private var suggestedQuery: String? = null

    /**
     * Collects messages from the auction socket.
     */
    private val socketListenerJob = launch(Dispatchers.IO) {
        // SocketMessageCollector passes each batch to onSocketMessage; collection runs on IO until
        // onCleared cancels the job.
        auctionSocket.messages.collect(SocketMessageCollector(this@AuctionsViewModel))
    }

    /**
     * Auctions data events, handled one by one in order by a single [AuctionsActor].
     */
    private val auctionsUpdates = Channel<AuctionsActor.AuctionsDataEvent>()
    /**
     * Channel() has no buffer, so each safeUpdate send suspends until this loop takes the event.
     * The actor is created inside this one coroutine, so its state is only touched here, one event
     * at a time.
     */
    private val auctionsUpdatesListenerJob: Job = launch(Dispatchers.Default) {
        val actor = AuctionsActor()

        auctionsUpdates.consumeEach { eventMessage ->
            actor.onReceive(eventMessage)
        }
    }

    /**
     * Set in init and read by showItems.
     */
    internal var showHowToBuyButton = false
    /**
     * Empty when the config has no video id, which keeps the button and the dialog hidden.
     */
    internal var howToBuyAtAuctionVideoId: String = configProvider.getPrefs().howToBuyAtAuctionVideoId ?: ""

    /**
     * Counts down the stored counter each time the button is enabled. With the default of 3 and a
     * configured video, the button appears for three ViewModel creations and stays off once the
     * counter reaches 0.
     */
    init {
        val currentHowToBuyCounter = userPreferences.restoreInteger(
            "show_auction_how_to_buy_button_times",
            SHOW_HOW_TO_BUY_BUTTON_COUNT
        )
        if (currentHowToBuyCounter > 0 && howToBuyAtAuctionVideoId.isNotEmpty()) {
            showHowToBuyButton = true
            userPreferences.storeInteger(
                "show_auction_how_to_buy_button_times",
                currentHowToBuyCounter - 1
            )
        }
    }

    /**
     * Builds the first request and starts the first search. The order matters. The deep link
     * replaces the request first, then the profile region overrides any region in it. After that,
     * explicit tab and query arguments override the link's values.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // deeplink has higher priority
        arguments?.get(ARG_DEEPLINK)?.let { deeplink ->
            try {
                // A string that fails to parse, or a link the converter cannot map, is ignored and
                // the default request stays.
                Uri.parse(deeplink)
            } catch (ex: Exception) {
                null
            }?.let { uri ->
                converter.fromDeepLink(uri)?.let { deepLinkRequest ->
                    request = deepLinkRequest
                    // Tab and sort arrive as filters in the link. They are taken out of the filter
                    // map and moved into their own fields.
                    request.removeFilter(PARAM_TAB)?.let { tab = it }
                    request.removeFilter(PARAM_SORT)?.let { request.sort = it }
                }
            }
        }

        // Runs on every creation, so the profile region replaces any region from the deep link.
        request.regionId = profileManager.regionId

        arguments?.get(PARAM_TAB)?.let { tab = it }
        arguments?.get(PARAM_QUERY)?.let { request.text = it }

        // Blank text gives null, so onShow does not push empty text into the toolbar.
        initialSearchText = request.text?.takeIf { it.isNotBlank() }

        // The saved search is fetched only while its id is still unknown.
        if (searchId == null) {
            loadFavoriteSearch()
        }

        searchFirst()
    }

    /**
     * Reconnects the socket if needed and replays the saved scroll position and search text once
     * each. Both fields are cleared so that later shows do not repeat them.
     */
    override fun onShow() {
        super.onShow()

        auctionSocket.connectIfNeeded()

        initialListPosition?.let { (pos, offset) ->
            event(ScrollToPosition(pos, offset, smooth = false))
            initialListPosition = null
        }

        initialSearchText?.let {
            event(ShowToolbarSearchText(it))
            initialSearchText = null
        }
    }

    override fun onRetry() {
        // Clears the error before retrying so the state row stops showing it.
        _viewState.update {
            it.copy(error = BaseViewModel.Error.NONE)
        }

        // It should load next page, but if something has gone wrong, we should start the process from
        // the very beginning
        if (auctionBiddingSettings != null && filters != null && nextUrl != null) {
            onLoadMore()
        } else {
            searchFirst()
        }
    }

    /**
     * Fetches the saved notify-me search. On success searchId becomes the returned id, or 0 when
     * absent, and the make, grades and condition values are copied into notifyParams. On error
     * searchId becomes 0 and notifyParams is cleared. In both cases showSubscribed ends true only
     * for a non-zero id. Other result types change nothing.
     */
    private fun loadFavoriteSearch() {
        launch {
            val result = api.auctionSubscriptionFilters()
            when (result) {
                is NetworkResult.Success<*> -> {
                    val favoriteResponse =
                        result.result as AuctionFavoriteResponse
                    searchId = favoriteResponse.searchId ?: 0L
                    val make: List<String>? =
                        favoriteResponse.filters
                            ?.firstOrNull { it.filterName.equals("filter_attr_1_make") }
                            ?.values
                    val damage: List<String>? =
                        favoriteResponse.filters
                            ?.firstOrNull { it.filterName.equals("filter_grades") }
                            ?.values
                    val sellingCondition: String? =
                        favoriteResponse.filters
                            ?.firstOrNull { it.filterName.equals("filter_attr_2085_selling_condition") }
                            ?.value
                    make?.forEach { d ->
                        notifyParams.addValue("filter_attr_1_make", d)
                    }
                    damage?.forEach { d -> notifyParams.addValue("filter_grades", d) }
                    if (sellingCondition != null)
                        notifyParams.addValue("filter_attr_2085_selling_condition", sellingCondition)
                    _uiState.update {
                        it.copy(
                            showSubscribed = searchId?.let { it != 0L }
                                ?: false
                        )
                    }
                }

                else -> {}
            }
            when (result) {
                is NetworkResult.Error -> {
                    searchId = 0
                    notifyParams.clear()
                    _uiState.update { it.copy(showSubscribed = false) }
                }

                else -> {}
            }
        }
    }

    /**
     * Loads the next page only when nothing is loading and nextUrl is set. The first showItems
     * draws the list loader row before the request, and the second draws the appended auctions
     * without it.
     */
    fun onLoadMore() {
        if (loading == Loading.NONE && nextUrl != null) {
            showLoading(Loading.LIST, Error.NONE)
            showItems()
            loadMoreJob = launch(context = Dispatchers.Default) {
                searchNext(false)
                showLoading(Loading.NONE)
                showItems()
            }
        }
    }

    /**
     * Handles one socket batch. It flags pull-to-refresh when a status message names the current
     * tab, hands the whole batch with the tab to the actor, then redraws on the main thread. It is
     * called from SocketMessageCollector on the IO collector coroutine.
     */
    internal suspend fun onSocketMessage(messages: List<AuctionWebSocketMessage>) {
        for (message in messages) {
            // Only the first auction-status message for the current tab is needed to set
            // showPullToRefresh; later messages cannot change it, so the loop stops there.
            if (message.type == "auction-status" && message.auction?.status == tab) {
                _uiState.update {
                    it.copy(
                        showPullToRefresh = true
                    )
                }
                break
            }
        }
        val data = AuctionsActor.UpdateAuctions(
            messages,
            tab
        )
        safeUpdate(data)
        withContext(Dispatchers.Main) {
            showItems()
        }
    }

    /**
     * Only the first non-null settings stick; later calls return at once. A success counts only
     * when its status is ok, and then it is also written to auctionPrefs.
     */
    internal suspend fun refreshAuctionSettingsIfNeeded() {
        if (auctionBiddingSettings != null) {
            return
        }
        val response = api.auctionSettings()
        val settings = (response as? NetworkResult.Success<*>)
            ?.takeIf { (it.result as AuctionSettingsResponse).status == "ok" }
            ?.let { (it.result as AuctionSettingsResponse?)?.auctionBiddingSettings }
        // fall back to the cached settings when the request gives none
        if (settings == null) {
            auctionBiddingSettings = auctionPrefs.auctionBiddingSettings
        } else {
            auctionPrefs.auctionBiddingSettings = settings
            auctionBiddingSettings = settings
        }
    }

    /**
     * Asks for the filter set that matches the current request. A copy of the request with slug
     * cars, every current filter, the tab and soon=1 is turned into GET params. Only a success
     * replaces filters; on failure the old list stays in use.
     */
    internal suspend fun refreshFilters() {
        val aRequest =
            SearchRequest().apply {
                categorySlug = "cars"
                request.filters.forEach {
                    setFilter(
                        it.key,
                        it.value
                    )
                }
                setFilter(
                    "tab",
                    tab
                )
                setFilter(
                    "soon",
                    "1"
                )
            }
        val result = SearchRequestConverter().toGETParams(
            aRequest,
            configProvider.prefs.listingParams
        )
        val params = result.map { it.first to it.second }
        val response = api.auctionFilters(
            29,
            params.toQueryParams()
        )
        if (response is NetworkResult.Success<*>) {
            val success =
                (response as NetworkResult.Success<AuctionFiltersResponse>?)!!
            this@AuctionsViewModel.filters = success.result.filters
        }
    }

    /**
     * A 401 clears the stored profile and asks the UI to resolve auth. A 403 shows a message and
     * navigates home. Other codes go to the base handling.
     */
    override fun onRequestFailure(
        code: Int,
        message: String?,
    ) {
        when (code) {
            401 -> {
                profileManager.clearProfile()
                event(ResolveAuthErrorForRequest(false, UserAction.HTTP_401))
            }

            403 -> {
                event(ShowMessageRes(R.string.action_not_allowed))
                event(GoHome)
            }

            else -> {
                super.onRequestFailure(code, message)
            }
        }
    }

    /**
     * Closes the CTR listing as navigated, so the next showItems opens a fresh one.
     */
    fun onNavigateNext() {
        ctrTracker.finishListing(true)

        // remember the current search text as the initial one
        initialSearchText = request.text
    }

    /**
     * Restarts the search from page one. The synchronous part resets paging, clears the actor's
     * auctions, hides suggestions, tracks the screen view, restarts the CTR listing and draws the
     * loader. The job then loads settings, filters and the first page in parallel. Earlier
     * first-page and next-page jobs are cancelled, so a call made mid-load keeps only the newest
     * result.
     */
    internal fun searchFirst() {
        loadMoreJob?.cancel()
        loadMoreJob = null
        launch { safeUpdate(ClearAuctions) }
        totalFound = null
        totalPagesReceived = 0
        // The first URL comes from the request and the tab; searchNext replaces it with each
        // response's next link.
        nextUrl = converter.toSearchUrl(request, tab)
        isTextSearch = !request.text.isNullOrBlank()
        searchSuggestionsJob?.cancel()
        searchSuggestionsJob = null
        _uiState.update { it.copy(searchSuggestionsVisible = false) }
        event(AdvertsViewModel.HideSearchSuggestions)
        val analyticsProperties =
            listOfNotNull(
                "slug" to "cars",
                "tab" to tab,
                request.sort?.let { "sort" to it }
            ).toMap()
        globalScreenViewsTracker.trackScreenView("Auctions", analyticsProperties)
        ctrTracker.finishListing(false)
        val tracks = JSONArray().put(JSONArray().put("slug").put("cars"))
        ctrTracker.startNewListing("auctions", tracks)
        showLoading(Loading.LIST, BaseViewModel.Error.NONE)
        showItems()

        // Captured before loading, so filters pruned below still count as chosen in the tab switch
        // check.
        val hasFilters = request.hasFilters()

        job?.cancel()
        job =
            launch(Dispatchers.Default) {
                // All three run at once; filter pruning and the tab check wait until every one has
                // finished.
                listOf(
                    async { refreshAuctionSettingsIfNeeded() },
                    async { refreshFilters() },
                    async { searchNext(true) }
                ).awaitAll()

                // drop chosen filters that the loaded filter set doesn't know
                filters?.let {
                    val keys =
                        it.flatMap { filter ->
                            listOfNotNull(
                                filter.slug,
                                filter.range?.min?.slug,
                                filter.range?.max?.slug
                            )
                        }
                    val currentFilters =
                        request
                            .filters
                            .filter { keys.contains(it.key) }
                    // Example: the request holds filter_grades and a slug that no loaded filter
                    // declares. The keys contain only filter_grades, so the sizes differ (2 vs 1)
                    // and the request keeps just filter_grades. The search is not repeated for
                    // this change.
                    if (currentFilters.size != request.filters.size) {
                        request.setFilters(currentFilters)
                    }
                }

                showLoading(Loading.NONE)

                // Reads the auctions and tabs after the first page has been handed to the actor.
                val response = CompletableDeferred<Pair<List<Auction>, List<AuctionTab>>>()
                safeUpdate(GetAuctionsAndTabs(response))

                val (list, tabs) = response.await()

                // Text searches and filtered searches show their result even when it is empty.
                // Only a plain search with no results looks for another tab.
                if (isTextSearch) {
                    showItems()
                }
                else if (list.isNotEmpty() || hasFilters) {
                    showItems()
                }
                else {
                    // nothing in the current tab: switch to the next tab that has results
                    val tabSelected = tabs.firstOrNull { it.value == tab }
                    if (tabSelected == null) {
                        showItems()
                    }
                    else {
                        // Only tabs after the selected one are tried. Example: tabs active(0),
                        // soon(5), finished(3) with active selected picks soon. With finished
                        // selected and empty, nothing follows and the empty list is shown.
                        val indexSelected = tabs.indexOf(tabSelected)
                        val firstNext = tabs
                            .filterIndexed { index, tab -> index > indexSelected && tab.found > 0 }
                            .firstOrNull()
                        if (firstNext == null) {
                            showItems()
                        }
                        else {
                            tab = firstNext.value
                            // searchFirst is rerun on Main with the new tab. The chain stops when
                            // a tab has results or no later tab has any.
                            withContext(Dispatchers.Main) {
                                searchFirst()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Fetches the page at nextUrl and hands its auctions to the actor. It returns with nothing
     * changed when nextUrl is null or the request fails, which handleErrors reports. The last
     * known listing id goes with the request.
     */
    internal suspend fun searchNext(isFirstPage: Boolean) {
        val url = nextUrl ?: return
        // Later reads use this snapshot, not a request replaced while the call is running.
        val request = this.request

        // auctions already loaded; the last one gives the listing id for the next page
        val data = run {
            val deferred = CompletableDeferred<Pair<List<Auction>, List<AuctionTab>>>()
            safeUpdate(GetAuctionsAndTabs(deferred))
            deferred.await()
        }

        val auctions = data.first

        val result = handleErrors(api.auctionList(url, auctions.lastOrNull()?.listingId)) as? NetworkResult.Success
                ?: return
        val searchResult = result.result
        val headers = result.headers

        nextUrl = searchResult.nextUrl.fixApiHost()

        totalPagesReceived++
        if (isFirstPage) {
            // Keeps the previous count when the first page has none.
            totalFound = searchResult.found ?: totalFound
            searchResult.tabs?.let { safeUpdate(UpdateTabs(it)) }
            // region id 0 holds the count for all regions
            regionsAdsCounts = searchResult.regions
                ?.associate {
                    when (val id = it.id) {
                        is FilterValueId.All -> 0 to it.found
                        is FilterValueId.Id -> id.id to it.found
                    }
                } ?: emptyMap()
            // Sort options are replaced only when the response lists some.
            sorts = searchResult.sortTypes
                ?.map { sortType -> SortOrder(sortType.value, sortType.name) }
                ?: sorts

            // Only a non-empty query that found auctions enters history. It moves to the front
            // without duplicates, e.g. [bmw, kia] after searching kia becomes [kia, bmw], and the
            // setter saves it.
            request.text?.takeIf { it.isNotEmpty() && searchResult.auctions.isNotEmpty() }?.let {
                val newSearchQueryHistory = searchQueryHistory.toMutableList()
                newSearchQueryHistory.remove(it)
                newSearchQueryHistory.add(0, it)
                searchQueryHistory = newSearchQueryHistory
            }
        }
        // The X-Listing-ID header wins; otherwise the id of the last loaded auction is reused.
        val listingId = headers["X-Listing-ID"] ?: auctions.lastOrNull()?.listingId
        // Positions continue from the auctions already held. With 20 loaded, the first new auction
        // gets position 21 and the page number counted above.
        val shift = auctions.size

        val auctionsList = searchResult.auctions
        auctionsList.forEachIndexed { index, auction ->
            auction.apply {
                this.listingId = listingId
                position = index + shift + 1
                page = totalPagesReceived
            }
        }
        safeUpdate(NewAuctions(auctionsList))
        // Restarts the status timer so that it takes the newly added auctions into account.
        listenToAuctionStatusChanges()
    }

    /**
     * Copies every list input on the calling thread, makes sure a CTR listing is open, then builds
     * the items on Default through the showItems extension. Because the values are copied first, a
     * field changed afterwards does not alter this redraw.
     */
    internal fun showItems() {
        val tab = tab
        val filters = filters
        val request = request
        val sorts = sorts
        val sort = request.sort
        val loading = loading
        val error = _viewState.value.error
        val totalFound = totalFound
        val searchId = searchId
        val isTextSearch = isTextSearch
        initListing()
        launch(Dispatchers.Default) {
            showItems(
                isTextSearch = isTextSearch,
                selectedTabName = tab,
                foundCountNullable = totalFound,
                searchId = searchId,
                searchRequest = request,
                filters = filters,
                sorts = sorts,
                loading = loading,
                error = error,
                selectedSort = sort,
            )
        }
    }

    /**
     * Opens a CTR listing for auctions with a cars slug track only when none is initialized, so
     * repeated redraws do not restart it.
     */
    private fun initListing() {
        if (!ctrTracker.isListingInitialized) {
            ctrTracker.finishListing(false)
            ctrTracker.startNewListing(
                "auctions",
                JSONArray()
                    .put(
                        JSONArray()
                            .put("slug")
                            .put("cars")
                    ),
            )
        }
    }

    /**
     * Builds the value text shown on a filter chip, or null when nothing is chosen. Select values
     * are one name or a JSON array of names. Each name is shown as its title, or as itself when
     * unknown, then sorted and comma-joined. For example ["b","a"] with titles Beta and Alpha
     * gives Alpha, Beta. Prices count only above zero and get the currency symbol when one is
     * configured.
     */
    internal fun getFilterDisplayableValue(params: AuctionFiltersResponse.Filter): String? {
        return when (params.visualType) {
            "select", "multiselect" -> {
                val filterValue = request.filters[params.slug]

                val values: List<String>?
                if (filterValue != null) {
                    // Values that start with [ are JSON arrays, as MultiSelectFilterPicked writes
                    // them. Invalid JSON is logged and treated as no value.
                    values = if (filterValue.startsWith("[")) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            gsonProvider.gson.fromJson(filterValue, List::class.java) as List<String>
                        } catch (e: JsonParseException) {
                            Timber.e(e)
                            null
                        }
                    } else {
                        listOf(filterValue)
                    }
                } else {
                    values = null
                }
                if (values != null) {
                    values.map { value ->
                        params.values
                            .find { it.name == value }
                            ?.title ?: value
                    }.sorted().joinToString(", ")
                } else {
                    null
                }
            }
            "sort_order" -> sorts.find { it.slug == request.sort }?.title
            "price_range" -> {
                val priceFrom = request.priceMin.takeIf { it > 0 }
                val priceTo = request.priceMax.takeIf { it > 0 }
                val priceUnit = configProvider.getPrefs().currencySymbol

                if (priceFrom != null || priceTo != null) {
                    if (priceUnit == null) {
                        NumberRankFormat.formatRange(priceFrom, priceTo)
                    } else {
                        "$priceUnit ${NumberRankFormat.formatRange(priceFrom, priceTo)}"
                    }
                } else {
                    null
                }
            }
            "slider" -> {
                // Bounds use the slugs from the range, else the slug plus __min or __max. For slug
                // year with only year__min=2010 set, the text is > 2010; equal bounds give a
                // single number.
                val minSlug = params.range?.min?.slug ?: params.slug + "__min"
                val maxSlug = params.range?.max?.slug ?: params.slug + "__max"

                val minValue = request.filters[minSlug]?.toLongOrNull()
                val maxValue = request.filters[maxSlug]?.toLongOrNull()

                if (minValue == null && maxValue == null) {
                    null
                } else {
                    when {
                        minValue == maxValue -> "$minValue"
                        maxValue == null -> "> $minValue"
                        minValue == null -> "< $maxValue "
                        else -> "$minValue - $maxValue"
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Tracks the click first. The owner gets the bid dialog, but only once settings are loaded. An
     * auction without state gets the coming-soon dialog, and any other auction opens its own
     * screen.
     */
    private fun onAuctionClick(auction: Auction) {
        ctrTracker.trackAdClick(auction)
        if (auction.isOwner) {
            auctionBiddingSettings?.let {
                event(ShowAuctionBidDialog(auction, it))
            }
        } else {
            if (auction.state == null) {
                event(ShowSoonAuctionDialog(auction))
            } else {
                event(OpenAuctionFragment(auction.guid))
            }
        }
    }

    /**
     * Fetches a filter's values. When both exist, it sends the parent filter and its chosen value
     * so that a child list matches the parent. It returns null when the result is not a success,
     * with the message raised through handleErrors. The ad counts of returned FieldValue items are
     * cleared.
     */
    suspend fun loadFilterValues(filterName: String): List<IFieldValue>? {
        val parentField = filters?.firstOrNull { it.slug == filterName }?.parentSlug
        val parentValue = parentField?.let { request.filters[it] }
        val value = if (parentField != null && parentValue != null)
            queryOf(parentField, parentValue)
        else
            queryOf()
        val response = (api.auctionFilterValues(29, filterName, value).handleErrors {
            showMessage(R.string.connection_error)
        } as? NetworkResult.Success)?.result?.values
        return response
                ?.onEach { (it as? FieldValue)?.adsCount = null }
    }

    /**
     * Runs only while the field has focus. Text is trimmed and runs of two or more whitespace
     * characters collapse to one space, e.g. ' bmw   x5 ' becomes 'bmw x5'. The same query as last
     * time replays or hides the shown suggestions. A new query cancels the pending load and starts
     * loadSearchSuggestions.
     */
    fun onSearchChanged(hasFocus: Boolean, text: String) {
        if (!hasFocus) {
            return
        }
        val trimmed = text.trim().replace(Regex("\\s\\s+"), " ")
        if (suggestedQuery == trimmed) {
            if (displayedSearchSuggestions.isEmpty())
                AdvertsViewModel.HideSearchSuggestions.event()
            else
                AdvertsViewModel.ShowSearchSuggestions(suggestions = displayedSearchSuggestions)
                        .event()
        } else {
            suggestedQuery = trimmed
            launch {
                searchSuggestionsJob?.cancel()
                searchSuggestionsJob = launch(Dispatchers.Default) {
                    loadSearchSuggestions(trimmed)
                }
            }
        }
    }

    /**
     * Runs the typed query as a new search from page one.
     */
    fun onSearch(query: String) {
        request.text = query
        searchFirst()
    }

    /**
     * Opens a general listing for the category with the text as extra data; an unknown category id
     * gives an empty slug.
     */
    fun onSearchClick(categoryId: Int, text: String) {
        val slug = categoriesRepository.getCategory(categoryId)?.slug.orEmpty()
        val result = SearchRequestConverter().toPageRequest(SearchRequest(slug, emptyMap())).apply { userExtra = text }
        OpenPage(result).event()
    }

    /**
     * While the saved search is unknown (null id), this click only reloads it and no dialog opens.
     * Otherwise the dialog lists the current makes, grades and condition.
     */
    fun onNotifyClick() {
        if (searchId == null)
            loadFavoriteSearch()
        else {
            val auctionMakes: List<String> = getNotifyMakes()
            val auctionGrades: List<String> = getNotifyGrades()
            val auctionCondition = getNotifyCondition()
            ShowAuctionNotifyDialog(
                    showCancelAll = searchId == null || searchId != 0L,
                    makes = auctionMakes,
                    grades = auctionGrades,
                    condition = auctionCondition,
            ).event()
        }
    }

    /**
     * An empty action cancels the subscription. Any other action opens the notify screen, on the
     * make field whenever no make is chosen yet.
     */
    fun onNotifyDialogResult(action: String) {
        if (action.isEmpty())
            removeSubscription()
        else {
            val notifyMakes: List<String> = getNotifyMakes()
            val notifyGrades: List<String> = getNotifyGrades()
            val notifyCondition = getNotifyCondition()
            val notifyField = if (notifyMakes.isEmpty()) "filter_attr_1_make" else action
            ShowAuctionsNotifyFragment(notifyField, notifyMakes, notifyGrades, notifyCondition).event()
        }
    }

    /**
     * With a saved subscription (id non-zero, or still null), makes come from notifyParams. With
     * id 0 they come from the current request's single make filter.
     */
    private fun getNotifyMakes(): List<String> {
        val auctionMakes: List<String>
        if (searchId == null || searchId != 0L) {
            auctionMakes = notifyParams.getValues("filter_attr_1_make") ?: emptyList()
        } else {
            auctionMakes = request.filters["filter_attr_1_make"]?.let { listOf(it) } ?: emptyList()
        }
        return auctionMakes
    }

    /**
     * Same source rule as getNotifyMakes. With id 0 the grades filter is read as a JSON array, and
     * JSON that cannot be read is logged and gives an empty list.
     */
    private fun getNotifyGrades(): List<String> {
        val result = if (searchId == null || searchId != 0L) {
            notifyParams.getValues("filter_grades") ?: emptyList()
        } else {
            val gradesParam = request.filters["filter_grades"]
            try {
                gradesParam?.let {
                    val gsonType = object : TypeToken<List<String?>?>() {}.type
                    gsonProvider.gson.fromJson<List<String>>(gradesParam, gsonType)
                }
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            } ?: emptyList()
        }
        return result
    }

    /**
     * Same source rule as getNotifyMakes; it returns an empty string when no condition is set.
     */
    private fun getNotifyCondition(): String {
        val auctionCondition = if (searchId == null || searchId != 0L) {
            notifyParams.getValues("filter_attr_2085_selling_condition")?.firstOrNull()
        } else {
            request.filters["filter_attr_2085_selling_condition"]
        } ?: ""
        return auctionCondition
    }

    /**
     * A result of 0 means nothing was saved and is ignored. Otherwise notifyParams is emptied and
     * loadFavoriteSearch refills it from the server.
     */
    fun onAuctionsNotifyFragmentResult(searchId: Long) {
        if (searchId != 0L) {
            this.searchId = searchId
            notifyParams.clear()
            _uiState.update { it.copy(showSubscribed = true) }
            ShowMessageRes(R.string.auction_notify_me_success).event()
            loadFavoriteSearch()
        }
    }

    @JvmName("emitEvent")
    private fun BaseViewModel.Event.event() = event(this)

    /**
     * Runs only for a non-null, non-zero id. On success it resets the id to 0, clears
     * notifyParams, hides the subscribed state, confirms and redraws. On failure handleErrors
     * shows a connection message and the state stays.
     */
    private fun removeSubscription() {
        searchId.takeIf { it != 0L }?.let {
            launch {
                (api.removeSearchFromFavorites(it)
                        .handleErrors { showMessage(R.string.connection_error) } as? NetworkResult.Success<*>)
                        ?.let {
                            searchId = 0L
                            notifyParams.clear()
                            _uiState.update { state -> state.copy(showSubscribed = false) }
                            showMessage(R.string.auction_notify_me_cancel_success)
                            showItems()
                        }
            }
        }
    }

    /**
     * Removes every copy of the text from history, which the setter persists. It then clears
     * suggestedQuery so that the rerun of onSearchChanged reloads suggestions instead of reusing
     * the old ones.
     */
    fun onDeleteSearchClick(text: String, currentText: String) {
        searchQueryHistory = searchQueryHistory.filter { it != text }
        suggestedQuery = null
        onSearchChanged(true, currentText)
    }

    /**
     * Opens the general adverts listing with the current text, marked with ARG_FROM_AUCTION. With
     * inCars it targets cars and adds is_auction=true.
     */
    private fun onSearchOnMarketplaceClick(inCars: Boolean = false) {
        val category = if (inCars) "cars" else ""
        val path = if (inCars)
            linkManager.makeAdsListing(category, search = request.text, queryParams = Uri.Builder().appendQueryParameter("is_auction", "true").build())
                    .toString()
        else
            linkManager.makeAdsListing(category, search = request.text)
                    .toString()
        val searchPageRequest = AdvertsFragment.makePageRequest(path, "auctions")
                .apply {
                    addArgument("ARG_FROM_AUCTION", true.toString())
                }
        OpenPage(searchPageRequest).event()
    }

    /**
     * Restarts the search from page one and reconnects the socket if needed.
     */
    fun onRefresh() {
        searchFirst()
        auctionSocket.connectIfNeeded()
    }

    /**
     * Unsubscribes from one auction's updates. A success without error text marks the auction
     * unsubscribed in the actor and schedules a debounced redraw on Main. An error text is shown
     * as a message and the list stays as it is.
     */
    fun onUnsubscribeAuctionClick(auction: Auction) {
        launch(Dispatchers.Default) {
            handleErrors(
                api.unsubscribeFromAuctionUpdates(auction.guid),
                connectionError = {
                    showMessage(string.connection_error)
                }
            ).succeeded {
                val result = it.result
                if (result.error.isNullOrEmpty()) {
                    safeUpdate(
                        AuctionsActor.SubscriptionChanged(
                            guid = auction.guid,
                            subscribed = false
                        )
                    )
                    withContext(Dispatchers.Main) {
                        showItemsDelayed()
                    }
                } else {
                    event(ShowMessage(result.error!!))
                }
            }
        }
    }

    /**
     * Logs the subscribe event with the auction status, waiting when the auction has no state,
     * then works like onUnsubscribeAuctionClick with subscribed true.
     */
    fun onSubscribeAuctionClick(auction: Auction) {
        val auctionStatus = auction.state?.status ?: "waiting"
        eventLogger.log(
            ng.jiji.analytics.events.Event.AuctionSubscribeForAuction(auction.guid, auction.advertId, auctionStatus)
        )
        launch(Dispatchers.Default) {
            handleErrors(
                api.subscribeToAuctionUpdates(AuctionSubscribeRequest(auction.guid)),
                connectionError = {
                    showMessage(string.connection_error)
                }
            ).succeeded {
                val result = it.result
                if (result.error.isNullOrEmpty()) {
                    safeUpdate(
                        AuctionsActor.SubscriptionChanged(
                            guid = auction.guid,
                            subscribed = true
                        )
                    )
                    withContext(Dispatchers.Main) {
                        showItemsDelayed()
                    }
                } else {
                    event(ShowMessage(result.error!!))
                }
            }
        }
    }

    /**
     * Does nothing until bidding settings are loaded. The auction and a LotBidInfo with its
     * current max bid are stored in auctionPrefs before the dialog opens with the user's previous
     * highest bid.
     */
    fun onBidClick(auction: Auction) {
        val bidSettings = auctionBiddingSettings ?: return
        eventLogger.log(ng.jiji.analytics.events.Event.AuctionPlaceBidClicked(auction.id))
        auctionPrefs.auction = auction
        auctionPrefs.lotBid = LotBidInfo(
            id = auction.id,
            guid = auction.guid,
            maxBid = auction.bid?.maxBid?.value,
        )
        loadPreviousUserBid(auction) {
            event(
                ShowAuctionBidDialog(
                    auction = auction,
                    settings = bidSettings,
                    prevUsersMaxBid = it,
                )
            )
        }
    }

    // Looks up the highest bid the current user has already placed on this lot
    private fun loadPreviousUserBid(auction: Auction, callback: (BigDecimal?) -> Unit) {
        // Shows a blocking loader while fetching. On success the user's own bids are compared by
        // whole amount, e.g. own bids 1000 and 1200 and another user's 1500 give 1200. The loader
        // is removed before the callback. onError passes null, so the dialog still opens.
        showLoading(Loading.BLOCKING)
        launch {
            handleErrors(
                api.auctionAdState(auction.guid),
                onError = {
                    callback.invoke(null)
                },
                connectionError = {
                    showMessage(string.connection_error)
                }
            ).succeeded {
                val result = it.result
                val previousUserBid = result
                    .bidsInfo
                    .items
                    .filter { bidAmount -> bidAmount.my }
                    .maxByOrNull { bidItem -> bidItem.amount.toLong() }
                    ?.let { bidItem ->
                        BigDecimal(bidItem.amount.toLong())
                    }
                launch {
                    showLoading(Loading.NONE)
                    callback.invoke(previousUserBid)
                }
            }
        }
    }

    /**
     * Turns a chip click into a QuickFilterItem. Sort and region are built directly; others come
     * from the loaded filter with that slug, and a missing slug or unsupported type ends the call
     * silently. Selects and multiselects then open pickers, region and sort open their screens,
     * and sliders and price ranges pass the filter as JSON to their activities.
     */
    fun onQuickFilterClick(filter: AuctionsItem.QuickFilter) {
        eventLogger.log(ng.jiji.analytics.events.Event.AuctionClickDropDownFilter(29, 29, filter.name))
        val item = when (filter.name) {
            "sort"      -> {
                val sortFilter = sorts.firstOrNull { srt -> srt.slug == request.sort }
                QuickFilterItem.Sort(
                    slug = "sort",
                    iconRes = R.drawable.ic_sort_18,
                    possibleValues = sorts,
                    value = sortFilter
                )
            }
            "region_id" -> {
                QuickFilterItem.RegionFilter(
                    slug = "region_id",
                    adsCounts = regionsAdsCounts,
                    categoryId = 29,
                    value = regionsProvider.getRegion(request.regionId)
                )
            }
            else        -> {
                val filter = filters?.firstOrNull { f -> f.slug == filter.name } ?: return
                createQuickFilter(filter, request) ?: return
            }
        }
        when (item) {
            is QuickFilterItem.Select      -> {
                onSelectClick(item)
            }
            is QuickFilterItem.MultiSelect -> {
                onMultiSelectClick(item)
            }
            is QuickFilterItem.RegionFilter -> {
                event(OpenRegionSelection(item))
            }
            is QuickFilterItem.Sort        -> {
                event(ShowSortOrderDialog(item))
            }
            is QuickFilterItem.Slider      -> {
                val filter = filters?.firstOrNull { f -> f.slug == item.slug } ?: return
                val json = gsonProvider.gson.toJson(filter, AuctionFiltersResponse.Filter::class.java) ?: return
                event(OpenRangeFilterActivity(item, json))
            }
            is QuickFilterItem.PriceRange -> {
                val filter = filters?.firstOrNull { f -> f.slug == item.slug } ?: return
                val json = gsonProvider.gson.toJson(filter, AuctionFiltersResponse.Filter::class.java) ?: return
                event(OpenPriceFilterActivity(item, json))
            }
            else -> Unit
        }
    }

    /**
     * Maps a loaded filter and the request's current values into a picker model by visual type;
     * unknown types give null. A chosen name not among the filter's values becomes
     * UnknownFieldValue, so the pick is kept even before the values are loaded.
     */
    private fun createQuickFilter(params: AuctionFiltersResponse.Filter, searchRequest: SearchRequest): QuickFilterItem? {
        val icon = FilterIconsProvider.getFilterIcon(params.slug)
        return when (params.visualType) {
            "select"      -> {
                val value: IFieldValue? = searchRequest.filters[params.slug]?.let { valueName ->
                    params.values.firstOrNull { it.name == valueName }
                        ?: UnknownFieldValue(valueName)
                }
                QuickFilterItem.Select(
                    slug = params.slug,
                    label = params.label,
                    placeholder = params.placeholder,
                    parentFilterSlug = params.parentSlug,
                    iconRes = icon,
                    possibleValues = params.values,
                    value = value
                )
            }

            "slider"    -> {
                // Same slug fallback as getFilterDisplayableValue; the limits come from the range
                // and stay null when it has none.
                val minSlug = params.range?.min?.slug ?: params.slug + "__min"
                val maxSlug = params.range?.max?.slug ?: params.slug + "__max"

                val minValue: Long? = searchRequest.filters[minSlug]?.toLongOrNull()
                val maxValue: Long? = searchRequest.filters[maxSlug]?.toLongOrNull()
                val minLimit = params.range?.min?.limit
                val maxLimit = params.range?.max?.limit

                QuickFilterItem.Slider(
                    slug = params.slug,
                    slugMin = minSlug,
                    slugMax = maxSlug,
                    label = params.label,
                    iconRes = icon,
                    possibleMin = minLimit,
                    possibleMax = maxLimit,
                    minValue = minValue,
                    maxValue = maxValue
                )
            }

            "sort_order" -> {
                val sortOrder = searchRequest.sort
                QuickFilterItem.Sort(
                    slug = configProvider.prefs.listingParams.sortParamName,
                    possibleValues = sorts,
                    value = sorts.firstOrNull { srt -> srt.slug == sortOrder }
                )
            }

            "multiselect" -> {
                // The stored value is a JSON array string or a single name. Each name maps to a
                // known value or an UnknownFieldValue, and the results are collected into a set.
                val currentValues = searchRequest.filters[params.slug]?.let { valuesStr ->
                        if (valuesStr.startsWith("[")) {
                            // JSON array of value names
                            val parsed: List<String>? = try {
                                gsonProvider.gson.fromJson<List<String>>(valuesStr, object : TypeToken<List<String>>() {}.type)
                            } catch (e: JsonParseException) {
                                Timber.e(e)
                                null
                            }
                            parsed!!
                        } else {
                            listOf(valuesStr)
                        }
                    }
                    ?.map { valueName -> params.values.firstOrNull { it.name == valueName } ?: UnknownFieldValue(valueName) }
                    ?.toSet() ?: emptySet()
                QuickFilterItem.MultiSelect(
                    slug = params.slug,
                    label = params.label,
                    placeholder = params.placeholder,
                    parentFilterSlug = params.parentSlug,
                    iconRes = icon,
                    possibleValues = params.values,
                    values = currentValues
                )
            }

            "price_range" -> {
                val minSlug = params.range?.min?.slug ?: params.slug + "__min"
                val maxSlug = params.range?.max?.slug ?: params.slug + "__max"

                // Zero or less counts as unset, so a bound stored as 0 reads as open-ended.
                val minSelected: Long? = (searchRequest.priceMin).takeIf { it > 0 }
                val maxSelected: Long? = (searchRequest.priceMax).takeIf { it > 0 }
                val currencySymbol = configProvider.prefs.currencySymbol
                val minLimit = params.range?.min?.limit
                val maxLimit = params.range?.max?.limit

                QuickFilterItem.PriceRange(
                    slug = params.slug,
                    slugMin = minSlug,
                    slugMax = maxSlug,
                    label = params.label,
                    iconRes = icon,
                    currencySymbol = currencySymbol,
                    possibleMin = minLimit,
                    possibleMax = maxLimit,
                    possibleValues = null,
                    minValue = minSelected,
                    maxValue = maxSelected
                )
            }

            else          -> null
        }
    }

    /**
     * Loads the values when the item has none; a failed load shows a connection message and stops.
     * Selected values are matched by name to the loaded value objects, and names not found there
     * drop out. With no values the user is asked to pick the parent filter first. Up to 6 values
     * open a dialog, and 7 or more open the full-screen picker.
     */
    private fun onMultiSelectClick(multiFilter: QuickFilterItem.MultiSelect) {
        launch(Dispatchers.Default) {
            val f = filters?.firstOrNull { it.slug == multiFilter.slug }
            val filter = if (multiFilter.possibleValues.isEmpty()) {
                    multiFilter.copy(
                        possibleValues = loadFilterValues(multiFilter.slug)
                            ?: run {
                                showMessage(R.string.connection_error)
                                return@launch
                            }
                    )
                } else {
                    multiFilter
                }
                .apply {
                    values = values?.map { it.name }?.let { selectedNames ->
                        possibleValues.filter { pv -> pv.name in selectedNames }.toSet()
                    }
                }

            if (filter.possibleValues.isEmpty()) {
                val parentFilter = filter.parentFilterSlug?.let { slug ->
                    filters?.firstOrNull { it.slug == slug }
                }
                event(ShowMessageChooseParentFilter(filter.label, parentFilter?.label))

            } else if (filter.possibleValues.size <= 6) {
                event(ShowMultiSelectDialog(filter))

            } else {
                // The picker id is the slug's hashCode, and the selection is passed as value ids.
                val activityParams = MultiSelectFilterActivityContract.Input(
                    id = f!!.slug.hashCode(),
                    name = f.slug,
                    title = f.label,
                    placeholder = f.placeholder,
                    possibleValues = filter.possibleValues,
                    selectedIds = filter.values?.map { it.id } ?: emptyList()
                )
                event(OpenMultiSelectActivity(activityParams))
            }
        }
    }

    private fun onSelectClick(select: QuickFilterItem.Select) {
        launch(Dispatchers.Default) {
            handleSelectClick(select)
        }
    }

    /**
     * Clicking the tab already selected does nothing; another tab starts a new search from page
     * one.
     */
    fun onTabClick(auctionTab: AuctionTab) {
        if (tab == auctionTab.value) {
            return
        }
        tab = auctionTab.value
        searchFirst()
    }

    /**
     * Logs a filter use with all current filters when a value was set, or a cancel with only the
     * filter name when it was cleared.
     */
    private fun trackFilterChosen(filterName: String, hasValue: Boolean) {
        if (hasValue) {
            eventLogger.log(
                ng.jiji.analytics.events.Event.AuctionUseDropDownFilter(
                    29, 6, request.filters.toList()
                )
            )
        } else {
            eventLogger.log(
                ng.jiji.analytics.events.Event.AuctionCancelDropDownFilter(
                    29, 6, filterName
                )
            )
        }
    }

    /**
     * Dispatches adapter clicks and picker results. Every filter change updates request and then
     * calls searchFirst, so each pick starts a new search from page one.
     */
    fun onAction(action: Action) {
        when (action) {
            is AuctionsItemsAdapter.TabClick -> {
                onTabClick(action.auctionTab)
            }

            is AuctionsItemsAdapter.NotifyMeClick -> {
                onNotifyClick()
            }

            is AuctionsItemsAdapter.SearchOnMarketplaceClick -> {
                onSearchOnMarketplaceClick()
            }

            is AuctionsItemsAdapter.QuickFilterClick -> {
                onQuickFilterClick(action.filter)
            }

            is AuctionsItemsAdapter.OnAuctionClick -> {
                onAuctionClick(action.auction)
            }

            is AuctionsItemsAdapter.OnAuctionShown -> {
                ctrTracker.trackVisibleAds(listOf(action.auction), true)
            }

            is AuctionsItemsAdapter.SubscribeToFilterResultsClick -> {
                // A null id means there is no subscription yet, so the click subscribes. With an
                // id it unsubscribes only when canUnsubscribe is set; otherwise nothing happens.
                val subscriptionId = action.subscriptionId
                if (subscriptionId == null) {
                    onSubscribeToFilterResultsClick()
                } else {
                    if (action.canUnsubscribe) {
                        onRemoveSubscriptionToFilterResultsClick(subscriptionId)
                    }
                }
            }

            is FilterAction.RegionChanged -> {
                // A null region means all regions and is stored as 0, both in the request and as
                // the user default.
                request.regionId = action.region?.id ?: 0
                regionsProvider.setUserDefaultRegionId(action.region?.id ?: 0)

                val hasValue = action.region?.id?.let { it > 0 } == true
                trackFilterChosen("region_id", hasValue)
                searchFirst()
            }

            is FilterAction.RangeFilterPicked -> {
                request = action.request
                trackFilterChosen(action.name ?: "range", action.min != null || action.max != null)
                searchFirst()
            }

            is FilterAction.SelectFilterPicked -> {
                // A value with id -1 is treated like no value and clears the filter.
                val picked = action.value?.takeIf { it.id != -1 }
                trackFilterChosen(action.name, picked != null)
                request.setFilter(action.name, picked?.name)

                // when parent field selected, clear child field
                filters?.find { it.parentSlug == action.name }?.let { childFilter ->
                    request.setFilter(childFilter.slug, null)
                }

                searchFirst()
            }

            is FilterAction.MultiSelectFilterPicked -> {
                // An empty or null selection clears the filter. Otherwise the names are stored as
                // a JSON array string, e.g. ["Toyota","Honda"], which the readers above parse
                // back.
                request.setFilter(
                    action.name,
                    action.values?.takeIf { it.isNotEmpty() }?.map { it.name }
                        ?.let { JSONArray(it).toString() },
                )
                trackFilterChosen(action.name, !action.values.isNullOrEmpty())
                searchFirst()
            }

            is FilterAction.SortFilterChanged -> {
                request.sort = action.filter.value?.slug
                eventLogger.log(
                    ng.jiji.analytics.events.Event.AuctionSelectSortOrder(
                        29,
                        6,
                        request.sort ?: ""
                    )
                )
                searchFirst()
            }
        }
    }

    fun onHowToBuyClick() {
        event(ShowHowToBuyDialog(howToBuyAtAuctionVideoId))
    }

    /**
     * Offers pull-to-refresh when a timer in the bid dialog ends with a status equal to the
     * selected tab; the guid is not used.
     */
    fun onBidDialogTimerFinished(guid: String, status: String) {
        if (status == tab) {
            _uiState.update { it.copy(showPullToRefresh = true) }
        }
    }

    /**
     * Range bounds are inclusive, so a range of 2..4 reports items 2, 3 and 4; a range outside the
     * current list is ignored. Only full and compact auction rows are tracked.
     */
    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items
        if (visibleRange.lower >= 0 && visibleRange.upper < items.size) {
            ctrTracker.trackVisibleAds(
                items.subList(visibleRange.lower, visibleRange.upper + 1)
                    .filterIsInstance<AuctionsItem>().mapNotNull {
                        when (it) {
                            is AuctionsItem.AuctionFull -> it.auction
                            is AuctionsItem.AuctionCompact -> it.auction
                            else -> null
                        }
                    }, scrollControlledByUser
            )
        }
    }

    /**
     * Looks the auction up in the actor and drops the bid when the actor no longer holds it. The
     * step is the settings' minStep, else the recommended step for this amount, else 0. Without a
     * market price the cap is 0, so any non-negative amount asks for confirmation; otherwise the
     * bid is placed right away.
     */
    fun onMakeBidClick(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        launch(Dispatchers.Default) {
            val deferredAuction = CompletableDeferred<Auction?>()
            safeUpdate(AuctionsActor.FindAuction(guid, deferredAuction))
            val auction = deferredAuction.await() ?: return@launch

            val minimalBid = auction.price?.maxMarketPrice ?: 0L
            val currentBid = auction.bid?.maxBid?.value?.toLong() ?: 0L

            val minimalStep =
                auctionBiddingSettings?.auctionSteps?.minStep ?: auctionBiddingSettings?.auctionSteps?.getRecommendedStep(
                    amount.toLong()
                ) ?: 0L

            val show = checkShowConfirmBidAmountDialog(
                amount = amount,
                maxMarketPrice = minimalBid,
                maxBid = currentBid,
                minStep = minimalStep
            )

            if (show) {
                event(AuctionViewModel.ShowConfirmBidAmountDialog(guid, amount, suggestedAmount))
            } else {
                makeBid(guid, amount, suggestedAmount)
            }
        }
    }

    /**
     * The user confirmed in the dialog, so the amount check is skipped.
     */
    fun onConfirmBidAmountClick(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        makeBid(guid, amount, suggestedAmount)
    }

    /**
     * Reopens the bid dialog for the same auction with the amount filled in. It needs loaded
     * settings and an auction the actor still holds.
     */
    fun onChangeBidAmountClick(guid: String, amount: BigDecimal) {
        val auctionBiddingSettings = this.auctionBiddingSettings ?: return
        launch(Dispatchers.Default) {
            val deferredAuction = CompletableDeferred<Auction?>()
            safeUpdate(AuctionsActor.FindAuction(guid, deferredAuction))
            val auction = deferredAuction.await() ?: return@launch
            event(ShowAuctionBidDialog(auction, auctionBiddingSettings, defaultAmount = amount))
        }
    }

    /**
     * Requires loaded settings, then hands over to the suspending makeBid overload on Default.
     */
    private fun makeBid(guid: String, amount: BigDecimal, suggestedAmount: Boolean) {
        val auctionBiddingSettings = this.auctionBiddingSettings ?: return
        launch(Dispatchers.Default) {
            makeBid(suggestedAmount, amount, guid, auctionBiddingSettings)
        }
    }

    /**
     * On success the request's subscriptionId becomes -1, which showItems turns into a null id for
     * the empty-results item, and the list is redrawn.
     */
    fun onRemoveSubscriptionToFilterResultsClick(subscriptionId: Long) {
        launch(Dispatchers.Default) {
            val result = api.removeSearchFromFavorites(subscriptionId).handleErrors {
                showMessage(R.string.connection_error)
            }

            if(result is NetworkResult.Success) {
                request.subscriptionId = -1
                showItems()
            }
        }
    }

    fun onSubscribeToFilterResultsClick() {
        // Request and tab are read before the coroutine starts, so the subscription uses the
        // values from the time of the click.
        val request = this.request
        val tab = this.tab
        launch(Dispatchers.Default) {
            subscribeToFilterResultsClick(request, tab)
        }
    }

    /**
     * Stores the current request and tab as a deep link, which onCreateViewModel reads back first
     * when the screen is recreated.
     */
    fun onSaveState(pageRequest: PageRequest) {
        pageRequest.addArgument(
            ARG_DEEPLINK,
            converter.createDeeplink(
                request = this@AuctionsViewModel.request,
                tab = tab,
            )
        )
    }
    /**
     * Same as onBidDialogTimerFinished, for a timer in the list; the auction is not used.
     */
    fun onTimerFinished(auction: Auction, status: String) {
        if(status == tab) {
            _uiState.update { it.copy(showPullToRefresh = true) }
        }
    }

    /**
     * A loop that wakes at each next status change. It asks the actor for the next change in
     * server time and turns it into client time, plus 3 s while the socket is connected. It sleeps
     * until then, has the actor update statuses for the tab, redraws, and asks again. It ends when
     * the actor has no next time. Example: a change due at now + 10 s with the socket up waits 13
     * s; a time already passed updates at once.
     */
    private fun listenToAuctionStatusChanges() {
        auctionsTimerJob?.cancel()
        auctionsTimerJob = launch(context = Dispatchers.IO) {
            var currentTimeClient = System.currentTimeMillis()
            var deferredTimeToChange = CompletableDeferred<Long?>()
            safeUpdate(GetNextStatusUpdateTime(serverTimeProvider.getServerTime(currentTimeClient), deferredTimeToChange))
            var timeToChange = deferredTimeToChange.await()
            while(timeToChange != null) {
                // extra delay before the status update while the socket is connected
                val delayInMs = if(auctionSocket.socketConnected) (3 * 1000L) else 0L
                val timeToChangeClient = serverTimeProvider.getClientTime(timeToChange) + delayInMs
                if(currentTimeClient < timeToChangeClient) {
                    val intervalToNextUpdate = timeToChangeClient - currentTimeClient
                    Timber.i("auction status change scheduled in ${intervalToNextUpdate/1000L}s")
                    delay(intervalToNextUpdate)
                }
                Timber.i("it's about time to change auction statuses")
                // tab is read at each wake-up, so the update uses the tab selected at that moment.
                safeUpdate(UpdateStatuses(serverTimeProvider.getCurrentServerTime(), tab))

                showItemsDelayed()

                currentTimeClient = System.currentTimeMillis()
                deferredTimeToChange = CompletableDeferred()
                safeUpdate(GetNextStatusUpdateTime(serverTimeProvider.getServerTime(currentTimeClient), deferredTimeToChange))
                timeToChange = deferredTimeToChange.await()
            }
        }
    }

    /**
     * Debounces redraws: each call cancels the pending one and waits 200 ms, so several updates
     * close together give a single showItems.
     */
    internal fun showItemsDelayed() {
        delayedShowItemsJob?.cancel()
        delayedShowItemsJob = launch {
            delay(200)
            showItems()
        }
    }


    /**
     * Event that opens one auction by its guid.
     */
    data class OpenAuctionFragment(val guid: String) : BaseViewModel.Event

    internal suspend fun safeUpdate(event: AuctionsActor.AuctionsDataEvent) {
        // we cannot update actor state anymore, if it closed.
        if(!auctionsUpdates.isClosedForSend) {
            // The channel has no buffer, so this suspends until the actor loop receives the event;
            // events sent by one caller therefore reach the actor in call order.
            auctionsUpdates.send(event)
        }
    }

    /**
     * Formats the amount with the currency symbol and thousands grouping, e.g. 250000 becomes the
     * symbol followed by 250,000. It records the amount in the actor as the user's bid and
     * schedules a redraw.
     */
    internal fun updateAuctionMaxBid(guid: String, amount: BigDecimal) {
        launch {
            val balanceString = configProvider.prefs.currencySymbol + decimalFormat.format(amount)
            safeUpdate(BidAddedByUser(guid = guid, amount = amount, formattedAmount = balanceString))
            showItemsDelayed()
        }
    }

    /**
     * Stops the socket collector, the actor loop and the timer, then closes the channel so that
     * safeUpdate stops sending to it.
     */
    override fun onCleared() {
        socketListenerJob.cancel()
        auctionsUpdatesListenerJob.cancel()
        auctionsTimerJob?.cancel()
        auctionsUpdates.close()
        super.onCleared()
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    /**
     * Shows only the first hint the manager still allows, one per call.
     */
    fun onReadyHintViews(hints: List<String>) {
        hints.firstOrNull { hintManager.shouldShowHint(it) }?.let {
            event(AdvertViewModel.ShowHint(it))
        }
    }

    data class OpenMultiSelectActivity(val params: MultiSelectFilterActivityContract.Input) : BaseViewModel.Event

    data class OpenRegionSelection(
        val item: QuickFilterItem.RegionFilter
    ) : BaseViewModel.Event

    /**
     * filterParamsJson is the whole filter serialized by Gson for the price activity.
     */
    data class OpenPriceFilterActivity(
        val item: QuickFilterItem.PriceRange,
        val filterParamsJson: String
    ) : BaseViewModel.Event

    data class OpenSelectActivity(
        val params: SelectFilterActivityContract.Input
    ) : BaseViewModel.Event

    /**
     * filterParamsJson is the whole filter serialized by Gson for the range activity.
     */
    data class OpenRangeFilterActivity(
        val item: QuickFilterItem.Slider,
        val filterParamsJson: String
    ) : BaseViewModel.Event

    /**
     * prevUsersMaxBid comes from loadPreviousUserBid; defaultAmount fills in the amount when
     * onChangeBidAmountClick reopens the dialog.
     */
    data class ShowAuctionBidDialog(
        val auction: Auction,
        val settings: AuctionSettingsResponse.AuctionBiddingSettings,
        val prevUsersMaxBid: BigDecimal? = null,
        val defaultAmount: BigDecimal? = null
    ) : BaseViewModel.Event

    data class ShowBidResults(
        val auction: Auction,
        val settings: AuctionSettingsResponse.AuctionBiddingSettings,
        val bidResult: AuctionBidResult
    ) : BaseViewModel.Event

    /**
     * Built by onNotifyClick from the getNotify helpers.
     */
    data class ShowAuctionNotifyDialog(
        val showCancelAll: Boolean,
        val makes: List<String>,
        val grades: List<String>,
        val condition: String
    ) : BaseViewModel.Event

    data class ShowAuctionsNotifyFragment(
        val filter: String,
        val makes: List<String>,
        val grades: List<String>,
        val condition: String
    ) : BaseViewModel.Event

    data class ShowHowToBuyDialog(
        val youtubeId: String
    ) : BaseViewModel.Event

    data class ShowSortOrderDialog(val item: QuickFilterItem.Sort): BaseViewModel.Event
    data class ShowSelectDialog(val item: QuickFilterItem.Select): BaseViewModel.Event
    data class ShowMultiSelectDialog(val item: QuickFilterItem.MultiSelect): BaseViewModel.Event
    /**
     * parentFilterTitle is null when the parent filter is not in the loaded set.
     */
    data class ShowMessageChooseParentFilter(
        val childFilterTitle: CharSequence,
        val parentFilterTitle: String?
    ): BaseViewModel.Event
    data class ShowToolbarSearchText(val text: String?): BaseViewModel.Event
    data class ShowSoonAuctionDialog(val auction: Auction): BaseViewModel.Event

    /**
     * items is the full adapter list from showItems. showSubscribed stays null until the saved
     * search id is known. showPullToRefresh is set to true by the socket and timer callbacks in
     * this class.
     */
    data class UiState(
        val items: List<Item> = emptyList(),
        val showSubscribed: Boolean? = null,
        val showHowToBuyButton: Boolean = false,
        val showPullToRefresh: Boolean = false,
        val searchSuggestionsVisible: Boolean = false
    )
}
