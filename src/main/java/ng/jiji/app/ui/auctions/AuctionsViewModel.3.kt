package ng.jiji.app.ui.auctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.AuctionFavoriteResponse
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.AuctionWebSocketMessage
import ng.jiji.app.model.Params
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter

class AuctionsViewModel(
    private val api: JijiApi,
    private val ctrTracker: ListingCTRTracker,
    private val configProvider: ConfigProvider,
    private val auctionPrefs: AuctionPrefs
) : BaseViewModel() {

    private var request = SearchRequest()

    private lateinit var tab: String

    private var filters: List<AuctionFiltersResponse.Filter>? = null
    private var nextUrl: String? = null

    private var initialSearchText: String? = null
    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null
    private val _uiState = MutableStateFlow(UiState())
    private val notifyParams = Params()
    private var searchId: Long? = null

    private fun loadFavoriteSearch() {
        launch {
            when (val result = api.auctionSubscriptionFilters()) {
                is NetworkResult.Success<*> -> {
                    val favoriteResponse =
                        result.result as AuctionFavoriteResponse
                    // A missing searchId becomes 0, and 0 is what marks the search as not a
                    // favorite below.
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
                    // notifyParams is only added to here, never cleared on success, so calling
                    // this twice repeats the same values.
                    make?.forEach { d ->
                        notifyParams.addValue("filter_attr_1_make", d)
                    }
                    damage?.forEach { d -> notifyParams.addValue("filter_grades", d) }
                    if (sellingCondition != null)
                        notifyParams.addValue("filter_attr_2085_selling_condition", sellingCondition)
                    _uiState.update {
                        it.copy(
                            isFavorite = searchId?.let { it != 0L }
                                ?: false
                        )
                    }
                }

                else -> {}
            }
            // This runs even after a success branch; only an error resets the favorite state, so
            // any other non-success result leaves searchId and notifyParams as they were.
            when (result) {
                is NetworkResult.Error -> {
                    searchId = 0
                    notifyParams.clear()
                    _uiState.update { it.copy(isFavorite = false) }
                }

                else -> {}
            }
        }
    }

    fun onLoadMore() {
        // The check stops a second page request while any load is running and stops paging once
        // there is no next URL.
        if (loading == Loading.NONE && nextUrl != null) {
            showLoading(Loading.LIST, Error.NONE)
            showItems()
            // The list loading state and items are shown before the request starts, and both are
            // shown again after searchNext finishes.
            launch(context = Dispatchers.Default) {
                searchNext(false)
                showLoading(Loading.NONE)
                showItems()
            }
        }
    }

    private suspend fun onSocketMessage(messages: List<AuctionWebSocketMessage>) {
        for (message in messages) {
            // Only the first auction-status message for the current tab is needed to set
            // hasUpdates; later messages cannot change it, so the loop stops there.
            if (message.type == "auction-status" && message.auction?.status == tab) {
                _uiState.update {
                    it.copy(
                        hasUpdates = true
                    )
                }
                break
            }
        }
        // Every message in the batch is still passed on, including those for other tabs and other
        // types.
        val data = AuctionsActor.UpdateAuctions(
            messages,
            tab
        )
        safeUpdate(data)
        // showItems is switched to the main thread because this function may run on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            showItems()
        }
    }

    private suspend fun refreshAuctionSettingsIfNeeded() {
        // Settings are fetched at most once per view model; a cached copy, even one loaded from
        // prefs, is never refreshed.
        if (auctionBiddingSettings != null) {
            return
        }
        val response = api.auctionSettings()
        // Settings are only used when the call succeeds and reports status "ok"; any other result
        // leaves settings null.
        val settings = (response as? NetworkResult.Success<*>)
            ?.takeIf { (it.result as AuctionSettingsResponse).status == "ok" }
            ?.let { (it.result as AuctionSettingsResponse?)?.auctionBiddingSettings }
        // fall back to the cached settings when the request gives none
        if (settings == null) {
            // When prefs hold nothing as well, this stays null and the next call asks the server
            // again.
            auctionBiddingSettings = auctionPrefs.auctionBiddingSettings
        } else {
            auctionPrefs.auctionBiddingSettings = settings
            auctionBiddingSettings = settings
        }
    }

    private suspend fun refreshFilters() {
        // A fresh request is built so that the tab and soon filters never get into the main search
        // request.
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
            // On failure the earlier filters are kept.
            this@AuctionsViewModel.filters = success.result.filters
        }
    }

    override fun onRequestFailure(
        code: Int,
        message: String?,
    ) {
        when (code) {
            401 -> {
                // A 401 clears the stored profile before the auth event is sent, so that flow
                // starts signed out.
                ProfileManager.getInstance().clearProfile()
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

    fun onNavigateNext() {
        ctrTracker.finishListing(true)

        // remember the current search text as the initial one
        initialSearchText = request.text
    }
}
