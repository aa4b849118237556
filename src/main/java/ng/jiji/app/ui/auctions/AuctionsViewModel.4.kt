package ng.jiji.app.ui.auctions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.api.model.Advert
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionTab
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.AuctionsActor.ClearAuctions
import ng.jiji.app.ui.auctions.AuctionsActor.GetAuctionsAndTabs
import org.json.JSONArray

class AuctionsViewModel : BaseViewModel() {

    private lateinit var request: SearchRequest

    private var tab: String? = null

    private var nextUrl: String? = null

    private var filters: List<AuctionFiltersResponse.Filter>? = null

    private var totalFound: Int? = null

    private lateinit var globalScreenViewsTracker: IScreenViewsTracker

    private var totalPagesReceived = 0

    private var isTextSearch = false

    private lateinit var _uiState: MutableStateFlow<AuctionsViewModel.UiState>

    private var job: Job? = null

    private var searchSuggestionsJob: Job? = null

    private lateinit var converter: AuctionConverter

    private lateinit var ctrTracker: ListingCTRTracker

    private fun searchFirst() {
        launch { safeUpdate(ClearAuctions) }
        totalFound = null
        totalPagesReceived = 0
        nextUrl = converter.toSearchUrl(request, tab)
        // A blank or whitespace-only text counts as no text search.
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

        val hasFilters = request.hasFilters()

        // Any earlier search is cancelled, so a stale response cannot switch the tab for a newer
        // request.
        job?.cancel()
        job =
            launch(Dispatchers.Default) {
                // The three parts run concurrently, and the filter pruning waits until all of them
                // have finished.
                listOf(
                    async { searchPart1() },
                    async { searchPart2() },
                    async { searchPart3() }
                ).awaitAll()

                // drop chosen filters that the loaded filter set doesn't know
                filters?.let {
                    // Filter keys are each filter's own slug plus the slugs of its range min and
                    // max, so range bounds chosen by the user survive the pruning.
                    val keys =
                        it.flatMap { filter ->
                            listOfNotNull(
                                filter.slug,
                                filter.range?.min?.slug,
                                filter.range?.max?.slug
                            )
                        }
                    val currentFilters =
                        getRequest()
                            .filters
                            .filter { keys.contains(it.key) }
                    // The filters are reassigned only when something was dropped, so a request
                    // whose filters are all known keeps its list as it was.
                    if (currentFilters.size != getRequest().filters.size) {
                        getRequest().filters = currentFilters
                    }
                }

                showLoading(Loading.NONE)

                // The actor completes this deferred with the loaded adverts and the tab counts.
                // The await below suspends until it answers, and it never times out.
                val response = CompletableDeferred<Pair<List<Advert>, List<AuctionTab>>>()
                safeUpdate(GetAuctionsAndTabs(response))

                val (list, tabs) = response.await()

                // A text search always shows its own results, even when they are empty, and never
                // switches tabs.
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
                        // Only tabs after the selected one are tried, so an empty last tab never
                        // wraps back to earlier tabs.
                        val indexSelected = tabs.indexOf(tabSelected)
                        val firstNext = tabs
                            .filterIndexed { index, tab -> index > indexSelected && tab.found > 0 }
                            .firstOrNull()
                        if (firstNext == null) {
                            showItems()
                        }
                        else {
                            tab = firstNext.value
                            // Changing tabs starts a new load, and that load runs on the main
                            // dispatcher.
                            withContext(Dispatchers.Main) {
                                loadSelectedTab()
                            }
                        }
                    }
                }
            }
    }

}
