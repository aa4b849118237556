package ng.jiji.app.ui.auctions

import android.net.Uri
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.client.AuctionWebSocketClient
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Params
import ng.jiji.app.net.time.TimeProvider
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.bl_entities.filters.SortOrder
import ng.jiji.regions.providers.IRegionsProvider
import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE")
class AuctionsViewModel @Inject constructor(
    private val auctionSocket: AuctionWebSocketClient,
    private val converter: AuctionConverter,
    private val api: JijiApi,
    private val userPreferences: UserPreferences,
    private val gsonProvider: GsonProvider,
    private val globalScreenViewsTracker: IScreenViewsTracker,
    private val ctrTracker: ListingCTRTracker,
    private val regionsProvider: IRegionsProvider,
    private val profileManager: ProfileManager,
    private val eventLogger: IEventsLogger,
    private val configProvider: ConfigProvider,
    private val auctionPrefs: AuctionPrefs,
    private val serverTimeProvider: TimeProvider,
    private val hintManager: HintManager,
    private val linkManager: LinkManager,
    private val categoriesRepository: CategoriesRepository,
) : BaseViewModel() {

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
        const val SHOW_HOW_TO_BUY_BUTTON_COUNT = 3
        const val SOON_1 = "1"
        /**
         * Int.MAX_VALUE is used as the id when no real subscription id is known.
         */
        const val UNKNOWN_SUBSCRIPTION_ID = Int.MAX_VALUE
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    var request = SearchRequest()

    /**
     * Must be loaded, along with [filters] and [nextUrl], before [onLoadMore] can be used.
     */
    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null

    /**
     * Also needed for [onLoadMore].
     */
    private var filters: List<AuctionFiltersResponse.Filter>? = null

    var initialListPosition: Pair<Int, Int>? = null

    var initialSearchText: String? = null

    private var job: Job? = null
    private var auctionsTimerJob: Job? = null
    private var regionsAdsCounts: Map<Int, Int> = emptyMap()

    private var displayedSearchSuggestions: List<SearchSuggestResponse.Suggest> = emptyList()

    private var totalFound: Int? = null
    private var totalPagesReceived = 0
    private var nextUrl: String? = null

    private var tab = "active"

    /**
     * Locale.US symbols keep the grouping separator a comma whatever the device locale, e.g.
     * 1234567 becomes "1,234,567".
     */
    private val decimalFormat =
        DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US))

    private val notifyParams = Params()

    private var sorts: List<SortOrder> = emptyList()

    private var searchId: Long? = null
    /**
     * Restored from JSON in preferences. Unreadable JSON is logged and treated as an empty
     * history, so a bad stored value never stops the view model from being built.
     */
    private var searchQueryHistory: List<String>? =
        userPreferences.restoreString("auction_searches")?.let {
            try {
                gsonProvider.gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            } ?: emptyList()
        } ?: emptyList()
        set(value) {
            // Every assignment writes through to preferences before updating the field; assigning
            // null stores null under the same key.
            userPreferences.storeString(
                "auction_searches",
                value?.let { gsonProvider.gson.toJson(it, List::class.java) }
            )

            field = value
        }
    private var searchSuggestionsJob: Job? = null
    private var delayedShowItemsJob: Job? = null

    private var isTextSearch = false
    private var suggestedQuery: String? = null

    /**
     * Collects messages from the auction socket.
     */
    private val socketListenerJob = launch(Dispatchers.IO) {
        // Started when the view model is built, so socket messages are collected before the first
        // search; connecting happens in onShow.
        auctionSocket.messages.collect(SocketListenerCollector(this@AuctionsViewModel))
    }

    /**
     * Auctions data events, handled one by one in order by a single [AuctionsActor].
     */
    private val auctionsUpdates = Channel<AuctionsActor.AuctionsDataEvent>()
    /**
     * A single consumer drains the channel, so AuctionsActor receives events one at a time in send
     * order and its state is touched by one coroutine only.
     */
    private val auctionsUpdatesListenerJob: Job = launch(Dispatchers.Default) {
        val actor = AuctionsActor()

        auctionsUpdates.consumeEach { eventMessage ->
            actor.onReceive(eventMessage)
        }
    }

    private var showHowToBuyButton = false
    private var howToBuyAtAuctionVideoId: String = configProvider.getPrefs().howToBuyAtAuctionVideoId ?: ""

    init {
        val currentHowToBuyCounter = userPreferences.restoreInteger(
            "show_auction_how_to_buy_button_times",
            SHOW_HOW_TO_BUY_BUTTON_COUNT
        )
        // The counter starts at SHOW_HOW_TO_BUY_BUTTON_COUNT and drops by one each time the button
        // is shown, so it appears on at most three creations. With no video id the counter is left
        // unchanged.
        if (currentHowToBuyCounter > 0 && howToBuyAtAuctionVideoId.isNotEmpty()) {
            showHowToBuyButton = true
            userPreferences.storeInteger(
                "show_auction_how_to_buy_button_times",
                currentHowToBuyCounter - 1
            )
        }
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // deeplink has higher priority
        arguments?.get(ARG_DEEPLINK)?.let { deeplink ->
            try {
                // A malformed deeplink is ignored and the default request is kept.
                Uri.parse(deeplink)
            } catch (ex: Exception) {
                null
            }?.let { uri ->
                converter.fromDeepLink(uri)?.let { deepLinkRequest ->
                    request = deepLinkRequest
                    // tab and sort travel as ordinary filters in the deeplink; they are removed
                    // here so they are not sent as filters too, and are applied as the tab and the
                    // sort order.
                    request.removeFilter(PARAM_TAB)?.let { tab = it }
                    request.removeFilter(PARAM_SORT)?.let { request.setSort(it) }
                }
            }
        }

        // The profile region always overrides any region the deeplink carried.
        request.setRegionId(profileManager.regionId)

        // An explicit tab or query argument wins over the value the deeplink set just above.
        arguments?.get(PARAM_TAB)?.let { tab = it }
        arguments?.get(PARAM_QUERY)?.let { request.setText(it) }

        initialSearchText = request.text?.takeIf { it.isNotBlank() }

        // Only the first creation loads the favourite search; when searchId is already set, the
        // request it built is kept and only searchFirst runs again.
        if (searchId == null) {
            loadFavoriteSearch()
        }

        searchFirst()
    }

    override fun onShow() {
        super.onShow()

        auctionSocket.connectIfNeeded()

        // The saved scroll position is applied once, without animation, then cleared so later
        // onShow calls do not jump the list back.
        initialListPosition?.let { (pos, offset) ->
            event(ScrollToPosition(pos, offset, smooth = false))
            initialListPosition = null
        }

        // Shown once on the first onShow, then cleared so the toolbar text is not reset each time
        // the screen is shown again.
        initialSearchText?.let {
            event(ShowToolbarSearchText(it))
            initialSearchText = null
        }
    }

    override fun onRetry() {
        // The error is cleared before reloading so the error state does not stay visible while the
        // retry runs.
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

}
