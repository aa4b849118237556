package ng.jiji.app.ui.auctions

import com.google.gson.JsonParseException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AuctionFiltersResponse
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.api.model.response.FilterValueId
import ng.jiji.app.api.model.response.SortType
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.auctions.AuctionsActor.GetAuctionsAndTabs
import ng.jiji.app.ui.auctions.AuctionsActor.NewAuctions
import ng.jiji.app.ui.auctions.AuctionsActor.UpdateTabs
import ng.jiji.bl_entities.filters.SortOrder
import ng.jiji.utils.numbers.NumberRankFormat
import org.json.JSONArray
import timber.log.Timber

class AuctionsViewModel(
    internal val api: JijiApi,
    internal val gsonProvider: GsonProvider,
    // stat trackers
    private val ctrTracker: ListingCTRTracker,
    private val configProvider: ConfigProvider,
) : BaseViewModel() {

    private var isTextSearch = false

    // filter
    private lateinit var request: SearchRequest

    // tabs
    private var tab: String? = null

    // filters
    internal var filters: List<AuctionFiltersResponse.Filter>? = null

    // sort
    private var sorts: List<SortOrder> = emptyList()

    // counts by region
    private var regionsAdsCounts: Map<Int, Int> = emptyMap()

    // pagination
    internal var nextUrl: String? = null
    private var totalFound: Int? = null

    // search history
    internal lateinit var searchQueryHistory: List<String>

    // analytics
    private var searchId: Long? = null
    private var totalPagesReceived = 0

    // bidding
    private var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings? = null

    internal suspend fun searchNext(isFirstPage: Boolean) {
        val url = nextUrl ?: return
        val request = this.request

        // auctions already loaded; the last one gives the listing id for the next page
        val data = run {
            // The current auction list lives in view state, so it is requested through the actor
            // and awaited; the pair also carries the tabs, unused here.
            val deferred = CompletableDeferred<Pair<List<Auction>, Map<SortType, String?>>>()
            safeUpdate(GetAuctionsAndTabs(deferred))
            deferred.await()
        }

        val auctions = data.first

        // Any non-success result (after handleErrors) ends the call without touching nextUrl, so
        // the same page can be requested again.
        val result = handleErrors(api.auctionList(url, auctions.lastOrNull()?.listingId)) as? NetworkResult.Success
                ?: return
        val searchResult = result.result
        val headers = result.headers

        // A null next URL stops pagination: the next call returns at the first line.
        nextUrl = searchResult.nextUrl?.let { fixApiHost(it) }

        // Counted before the first-page block so every auction of this response is stamped with
        // its 1-based page number.
        totalPagesReceived++
        if (isFirstPage) {
            // A response without a count keeps the previous total rather than clearing it.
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
            sorts = searchResult.sortTypes
                ?.map { sortType -> SortOrder(sortType.value, sortType.name) }
                ?: sorts

            // A query is saved to history only when it is non-empty and returned results; it is
            // moved to the front, so repeats never duplicate an entry.
            request.text?.takeIf { it.isNotEmpty() && searchResult.auctions.isNotEmpty() }?.let {
                val newSearchQueryHistory = searchQueryHistory.toMutableList()
                newSearchQueryHistory.remove(it)
                newSearchQueryHistory.add(0, it)
                setSearchQueryHistory(newSearchQueryHistory)
            }
        }
        // The page's listing id comes from the response header; when absent, the id already
        // attached to the previous page's auctions is reused so all pages share one listing.
        val listingId = headers["X-Listing-ID"] ?: auctions.lastOrNull()?.listingId
        val shift = auctions.size

        val auctionsList = searchResult.auctions
        auctionsList.forEachIndexed { index, auction ->
            auction.apply {
                this.listingId = listingId
                // Positions are 1-based and continue across pages: with 20 auctions already shown,
                // the first item of this page gets position 21.
                position = index + shift + 1
                page = totalPagesReceived
            }
        }
        safeUpdate(NewAuctions(auctionsList))
        listenToAuctionStatusChanges()
    }

    /**
     * State is captured into locals on the calling thread before switching to the Default
     * dispatcher, so the block works on one consistent snapshot.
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
            showItemsBlock(
                isTextSearch = isTextSearch,
                tab = tab,
                totalFound = totalFound,
                searchId = searchId,
                searchRequest = request,
                viewModel = this@AuctionsViewModel,
                filters = filters,
                sorts = sorts,
                isLoading = loading,
                error = error,
                currentSort = sort,
            )
        }
    }

    private fun initListing() {
        // A new CTR listing is started only if none is active; any previous one is finished first.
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

    internal fun getFilterDisplayableValue(params: AuctionFiltersResponse.Filter): String? {
        return when (params.visualType) {
            "select", "multiselect" -> {
                // Multiselect values arrive as a JSON array string, single selects as a plain
                // string.
                val filterValue = request.filters[params.slug] as String?

                val values: List<String>?
                if (filterValue != null) {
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
                    // Each stored value is shown by its title when known, falling back to the raw
                    // value, then sorted for a stable label.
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
                // A zero or negative bound counts as unset, so only positive prices appear in the
                // range.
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
                // Without explicit range slugs, the bounds are read from "<slug>__min" and
                // "<slug>__max".
                val minSlug = params.range?.min?.slug ?: params.slug + "__min"
                val maxSlug = params.range?.max?.slug ?: params.slug + "__max"

                val value1 = (request.filters[minSlug] as String?)?.toLongOrNull()
                val value2 = (request.filters[maxSlug] as String?)?.toLongOrNull()

                if (value1 == null && value2 == null) {
                    null
                } else {
                    when {
                        // Equal bounds collapse to one number; a single bound is shown as an
                        // open-ended comparison.
                        value1 == value2 -> "$value1"
                        value2 == null -> "> $value1"
                        value1 == null -> "< $value2 "
                        else -> "$value1 - $value2"
                    }
                }
            }
            else -> null
        }
    }

    private fun onAuctionClick(auction: Auction) {
        ctrTracker.trackAdClick(auction)
        // Owners get the bid dialog only once bidding settings are loaded; otherwise the click
        // does nothing beyond tracking.
        if (auction.isOwner) {
            auctionBiddingSettings?.let {
                event(ShowAuctionBidDialog(auction, it))
            }
        } else {
            // An auction with no state is treated as not yet started.
            if (auction.state == null) {
                event(ShowSoonAuctionDialog(auction))
            } else {
                event(OpenAuctionFragment(auction.guid))
            }
        }
    }

}
