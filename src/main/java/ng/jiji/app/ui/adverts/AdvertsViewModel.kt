/*
 * Drives a search listing: it turns a SearchRequest into paged advert requests, keeps the category
 * filters with the quick and top filters built from them, and runs the search bar with its
 * suggestions and stored history. Nearly every user change edits the shared request and calls
 * newSearch, which clears paging state, shows a loading state and starts a load that may fetch
 * filters too. searchNext appends one page per call; showItems rebuilds the whole item list from
 * that state off the main thread and publishes it in uiState. Sponsored ads and CTR tracking
 * restart with each new search.
 */
package ng.jiji.app.ui.adverts

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.ApiCrm
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.toQueryParams
import ng.jiji.app.api.model.response.CategoryBanner
import ng.jiji.app.api.model.response.GetFiltersResponse
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.monetize.AdsSource
import ng.jiji.app.monetize.SponsoredAdsManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.advert.AdvertItem
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.pages.base.adapter.state_view.StateViewItem
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.home.HomeItemsAdapter
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.regions.entities.Region
import ng.jiji.regions.providers.IRegionProvider
import ng.jiji.utils.Const
import timber.log.Timber

/**
 * Adverts listing with search: runs the search request page by page, keeps the category filters
 * and the quick filters built from them, the search bar with its suggestions and history, and the
 * saved-search subscription.
 */
@HiltViewModel
class AdvertsViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    internal val api: JijiApi,
    private val apiCrm: ApiCrm,
    private val eventsManager: IEventsLogger,
    private val adViewsTracker: IAdvertViewsTracker,
    private val categoriesRepository: CategoriesRepository,
    private val regionProvider: IRegionProvider,
    private val ctrTracker: ListingCTRTracker,
    private val sponsoredAdsManager: SponsoredAdsManager,
    internal val converter: AdvertsConverter,
    private val regionsProvider: RegionsProvider,
    private val appPreferences: AppPreferences,
    internal val userPreferences: UserPreferences,
    internal val profileManager: ProfileManager,
    private val gsonProvider: GsonProvider,
    internal val hintManager: HintManager,
    private val domainsProvider: DomainsProvider,
    private val linkManager: LinkManager,
) : BaseViewModel() {

    /**
     * One snapshot for the screen; every change goes through copy on _uiState, so fields not named
     * in an update keep their values.
     */
    data class UiState(
        val categoryTitle: String? = null,
        val searchBarText: String? = null,
        val isSubscribed: Boolean = false,
        val hidingFilterItems: List<QuickFilterItem> = emptyList(),
        val showEmpty: Boolean = false,
        val isFromAuction: Boolean = false,
        val items: List<Item> = emptyList(),
    )

    internal val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Handlers mostly edit this request in place before a new search; only onNewSearchRequest and
     * onStartOverSearchClick replace it.
     */
    var request = SearchRequest()
        private set

    /** Filters of the current category; empty until loaded. */
    internal var filters: List<GetFiltersResponse.Filter> = emptyList()
    private var topFilters: List<GetFiltersResponse.TopFilter> = emptyList()
    private var sortTypes: List<GetFiltersResponse.Sort.Type> = emptyList()
    /**
     * Set when the last filters load failed; showItems then still adds the quick filters row,
     * marked as failed, and FiltersRetryClick loads the filters again.
     */
    private var filtersFailed = false

    /** Slug of a quick filter tapped before the filters were loaded; opened once they are. */
    internal var pendingOpenFilter = ""

    internal var displayedSearchSuggestions: List<SearchSuggestResponse.Suggest> = emptyList()
    internal var searchHasFocus = false
    /**
     * Holds the running suggestions load so the next keystroke can cancel it and only the latest
     * text's result arrives.
     */
    private var searchSuggestionsJob: Job? = null

    /**
     * Paging state: newSearch and onExtendClick reset it, searchNext advances it. A null nextUrl
     * means the next page is built from the request.
     */
    private var adItems: List<AdItem> = emptyList()
    private var page = 1
    private var nextUrl: String? = null
    private var hasMore = true
    private var listingId: String? = null
    private var found: Int? = null
    private var banners: List<CategoryBanner> = emptyList()
    private var extend: SearchAdsResponse.ExtendSearch? = null
    private var periods: List<SearchAdsResponse.PeriodType>? = null
    private var regionsAdsCounts: Map<Int, Int> = emptyMap()
    private var categoriesAdsCounts: List<SearchAdsResponse.Category> = emptyList()

    /**
     * Restored from preferences and saved again when the style changes; any value other than
     * "list" shows maxAdvertsColumnCount columns.
     */
    private var listStyle: String = appPreferences.restoreString("list_style") ?: "list"
    private var maxAdvertsColumnCount = 1
    private var topFiltersColumnCount = 4
    /**
     * A scroll position to restore, used once by onItemListDisplayed when the first non-empty list
     * is shown.
     */
    private var initialListPosition: Pair<Int, Int>? = null
    private var adsSources = listOf<AdsSource>()
    private var contentUrl: String? = null

    /**
     * A deep link, when given, builds the request; otherwise a fresh one is used. The source
     * argument is applied afterwards, so it overrides any source the link set.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        request = arguments?.get("ARG_DEEPLINK")
            ?.let { converter.fromDeepLink(Uri.parse(it)) }
            ?: SearchRequest()
        arguments?.get("ARG_SOURCE")?.let { request.source = it }
        _uiState.update { it.copy(isFromAuction = request.isAuction) }
        newSearch(loadFilters = true)
    }

    /**
     * Filters are fetched again only if none are loaded: after a failed first load the retry
     * fetches both, while a failed later page keeps the loaded filters.
     */
    override fun onRetry() {
        newSearch(loadFilters = filters.isEmpty())
    }

    fun onRefresh() {
        newSearch(loadFilters = true)
    }

    /**
     * Drops the loaded pages and runs the first page of the current request again.
     */
    private fun newSearch(loadFilters: Boolean) {
        // Banners, periods and the ad counts are not cleared here; the next successful first page
        // overwrites them.
        adItems = emptyList()
        page = 1
        nextUrl = null
        hasMore = true
        listingId = null
        found = null
        extend = null
        // Clearing the filters also makes a quick filter tap during the load wait in
        // pendingOpenFilter.
        if (loadFilters) {
            filters = emptyList()
            topFilters = emptyList()
        }
        _uiState.update {
            it.copy(
                categoryTitle = categoriesRepository.getCategory(request.categorySlug)?.name,
                searchBarText = request.text.orEmpty(),
                isSubscribed = request.subscriptionId > 0,
                showEmpty = false,
            )
        }
        // Each search closes the current CTR listing with false, unlike onNavigateToNextPage which
        // passes true, and opens a new one, so impressions are not mixed across searches.
        ctrTracker.finishListing(false)
        ctrTracker.startNewListing("listing", null)
        // Sponsored slots depend on the request, so they are picked again for every search.
        adsSources = refreshSponsoredAdsSources()
        checkAgeConfirmation()

        // The loading flag is set before showItems so the first redraw shows a loading state view
        // in place of the cleared results.
        loading = Loading.LIST
        showItems()
        launch {
            coroutineScope { loadMoreData(this, loadFilters) }
        }
    }

    fun onLoadMore() {
        // Skips the call while any load runs or after the last page, so scrolling can call it
        // repeatedly without duplicate requests.
        if (loading != Loading.NONE || !hasMore) return
        loading = Loading.LIST
        launch {
            coroutineScope { loadMoreData(this, false) }
        }
    }

    /**
     * Loads the next page of results; the first page also takes the counts, banners and the
     * extend-search offer of the response.
     */
    internal suspend fun searchNext() {
        // Later pages follow the URL the previous response gave; only when nextUrl is null is the
        // URL built from the request, the listing parameters and the adult flag.
        val url = nextUrl ?: converter.toSearchUrl(
            request.categorySlug,
            null,
            request,
            configProvider.prefs.listingParams,
            profileManager.isAdult(),
        )
        when (val result = api.advertList(url, listingId)) {
            is NetworkResult.Success -> {
                val response = result.result
                // The listing id from the first response is sent with every later page; a response
                // without the header keeps the one already held.
                listingId = result.headers["X-Listing-ID"] ?: listingId
                // Positions continue across pages: with 20 adverts loaded, the first advert of
                // page 2 gets position 20 and page number 2.
                val position = adItems.size
                adItems = adItems + response.results.orEmpty().mapIndexed { index, advert ->
                    converter.toAdItem(advert, listingId, position + index, page)
                }
                // Counts, banners, the extend offer and periods describe the whole search, so they
                // are read only from the first page.
                if (page == 1) {
                    found = response.found
                    banners = response.banners.orEmpty()
                    extend = response.extend
                    periods = response.periodTypes
                    categoriesAdsCounts = response.categories.orEmpty()
                    // Regions without an id are dropped; the map goes from region id to its advert
                    // count.
                    regionsAdsCounts = response.regions.orEmpty()
                        .mapNotNull { region -> region.id?.let { it to region.found } }
                        .toMap()
                    // A positive saved-search id in the response marks the search as subscribed
                    // even when the request had none.
                    response.savedSearchId?.takeIf { it > 0 }?.let { id ->
                        request.subscriptionId = id
                        _uiState.update { it.copy(isSubscribed = true) }
                    }
                }
                nextUrl = response.nextUrl
                // A null or empty next URL ends paging, which stops onLoadMore and lets the extend
                // offer show.
                hasMore = !response.nextUrl.isNullOrEmpty()
                page++
                _viewState.update { it.copy(error = Error.NONE) }
            }
            is NetworkResult.Error -> {
                // A server error stops paging. A lost connection leaves hasMore and page
                // unchanged, so a later attempt asks for the same page again.
                hasMore = false
                onRequestFailure(result.code, result.error)
            }
            is NetworkResult.NoConnection -> {
                _viewState.update { it.copy(error = Error.NO_CONNECTION) }
            }
        }
    }

    /**
     * Loads the filters of the current category with the sort types and top filters.
     */
    internal suspend fun getFilters() {
        val params = converter.toFiltersUrl(request, configProvider.prefs.listingParams).toQueryParams()
        when (val result = api.getFiltersBySlug(params)) {
            is NetworkResult.Success -> {
                // On failure these fields keep whatever they held, which is empty after a
                // newSearch that reloads filters.
                filters = result.result.filters
                topFilters = result.result.topFilters
                sortTypes = result.result.sort.types
                filtersFailed = false
            }
            else -> filtersFailed = true
        }
    }

    internal fun showItems() {
        // Runs on the default dispatcher and rebuilds the full list each time, in this order:
        // quick filters, banners, top filters, results info, adverts with sponsored slots, then
        // one footer item.
        launch(Dispatchers.Default) {
            val items = mutableListOf<Item>()
            val quickFilters = buildQuickFilters()

            if (quickFilters.isNotEmpty() || filtersFailed) {
                items.add(AdvertsItem.QuickFilters(quickFilters, filtersFailed))
            }
            if (banners.isNotEmpty()) {
                items.add(AdvertsItem.BannersCarousel(banners, 0, banners.size > 1, 0))
            }
            items.addAll(buildTopFilters())

            if (adItems.isNotEmpty()) {
                // The sort title comes from the loaded sort types; a sort not among them, such as
                // the default, gives null.
                val sortTitle = sortTypes.firstOrNull { it.value == request.sort }?.name
                items.add(
                    AdvertsItem.ListingResultsInfo(
                        found,
                        sortTitle,
                        listStyle,
                        hintManager.shouldShowHint("hint_list_sort")
                    )
                )
            }

            // In grid mode the sponsored period counts whole rows: start 3 and period 5 put slots
            // at indices 3, 8, 13 in a list, and at 3, 13, 23 with 2 columns.
            val columnCount = if (listStyle == "list") 1 else maxAdvertsColumnCount
            adItems.forEachIndexed { index, adItem ->
                adsSources.forEach { source ->
                    val isStart = source.start != null && source.start == index
                    val isPeriod = source.period != null && index >= (source.start ?: 0) &&
                            (index - (source.start ?: 0)) % (source.period * columnCount) == 0
                    // At the start index both tests hold, yet only one slot is added; the slot
                    // goes before the advert at that index.
                    if (isStart || isPeriod) {
                        val ad = sponsoredAdsManager.getAd(source, index)
                        // No item is added when the converter returns null for this ad.
                        converter.toSponsoredAdItem(source, index, listStyle, contentUrl, ad)?.let(items::add)
                    }
                }
                items.add(converter.toAdvertItem(adItem, listStyle, adViewsTracker.isViewedAdvert(adItem.id)))
            }

            val error = _viewState.value.error
            // Only one footer is added: a loading or error state first, then a loading row while
            // more pages remain, and the extend offer only after the last page.
            when {
                loading != Loading.NONE || error != Error.NONE -> items.add(StateViewItem(loading, error))
                hasMore && adItems.isNotEmpty() -> items.add(LoadingItem())
                !hasMore && extend != null -> extend?.let {
                    items.add(AdvertsItem.ExtendInfo(found, it.text, it.extendUrl, it.confirmNeededToExtend != true))
                }
            }

            // Empty is shown only once a finished search with no error returned no adverts and no
            // further pages.
            val showEmpty = loading == Loading.NONE && error == Error.NONE && adItems.isEmpty() && !hasMore
            _uiState.update {
                it.copy(items = items, hidingFilterItems = quickFilters, showEmpty = showEmpty)
            }
            // The search bar may swap to filters only while adverts are listed.
            event(AllowSearchBarSwapToFilters(adItems.isNotEmpty()))
        }
    }

    private fun buildQuickFilters(): List<QuickFilterItem> {
        val headerFilters = filters.filter { it.forHeader }
        // Without header filters no row is built, not even the All chip.
        if (headerFilters.isEmpty()) return emptyList()
        // Each header filter becomes one chip showing its current choice, and the All chip closes
        // the row, marked by whether the request has any filter set.
        return headerFilters.map { filter ->
            when (filter.visualType) {
                // A price of 0 means no bound, so it is shown as null.
                GetFiltersResponse.Filter.VISUAL_TYPE_PRICE_RANGE -> QuickFilterItem.PriceRange(
                    filter.slug,
                    Text(filter.label),
                    request.priceMin.takeIf { it > 0 },
                    request.priceMax.takeIf { it > 0 },
                )
                // The slider reads its bounds from the request filters under the field names the
                // filter gives; a missing or non-numeric value gives null.
                GetFiltersResponse.Filter.VISUAL_TYPE_SLIDER -> QuickFilterItem.Slider(
                    filter.slug,
                    filter.label,
                    filter.filterData?.min?.fieldName?.let { request.filters[it]?.toLongOrNull() },
                    filter.filterData?.max?.fieldName?.let { request.filters[it]?.toLongOrNull() },
                )
                // Chosen values are shown by their titles, or as the raw value when no possible
                // value matches; no selection gives null.
                GetFiltersResponse.Filter.VISUAL_TYPE_MULTISELECT -> QuickFilterItem.MultiSelect(
                    filter.slug,
                    filter.label,
                    selectedValues(filter).takeIf { it.isNotEmpty() }?.map { value ->
                        filter.possibleValues?.firstOrNull { it.value == value }?.title ?: value
                    },
                )
                else -> QuickFilterItem.Select(
                    filter.slug,
                    Text(filter.label),
                    selectedValues(filter).firstOrNull()?.let { value ->
                        filter.possibleValues?.firstOrNull { it.value == value }?.title ?: value
                    },
                    filter.filterPlaceholder,
                )
            }
        } + QuickFilterItem.All(request.hasFilters())
    }

    /**
     * Top filters without a filter name are skipped.
     */
    private fun buildTopFilters(): List<Item> = topFilters.mapNotNull { topFilter ->
        val slug = topFilter.filterName ?: return@mapNotNull null
        val selected = request.filters[slug]
        when {
            // A range is marked selected when both bounds equal the request prices, with 0 read as
            // no bound: min 1000 and max null match priceMin 1000 and priceMax 0.
            topFilter.isPriceRanges() -> AdvertsItem.TopFilterLabels(slug, topFilter.items.map {
                TopFilterItem.Range(slug, it.title, it.getMin(), it.getMax(),
                    it.getMin() == request.priceMin.takeIf { min -> min > 0 } &&
                            it.getMax() == request.priceMax.takeIf { max -> max > 0 })
            })
            topFilter.isIcons() -> AdvertsItem.TopFilterIcons(slug, topFilter.items.map {
                // An icon's value is its own filter entry for this slug; it is selected when it
                // equals the request's value.
                val value = it.filters?.get(slug).orEmpty()
                TopFilterItem.Icon(slug, it.title, value, it.imageUrl.orEmpty(), value == selected)
            }, topFiltersColumnCount)
            else -> AdvertsItem.ListFilter(slug, topFilter.items.firstOrNull()?.title.orEmpty(), topFilter.items.map {
                ListFilterItem(slug, it.filters?.get(slug) ?: it.title)
            }, topFilter.style)
        }
    }

    /**
     * Values chosen for a filter; a multiselect keeps them as a JSON array in the request.
     */
    private fun selectedValues(filter: GetFiltersResponse.Filter): List<String> {
        // Values are stored under the filter name, not the slug. A plain value gives a one-item
        // list; text starting with [ is read as a JSON array with nulls dropped, and malformed
        // text is logged and gives an empty list.
        val raw = request.filters[filter.filterName] ?: return emptyList()
        if (!raw.startsWith("[")) return listOf(raw)
        return try {
            gsonProvider.gson.fromJson<List<String?>?>(raw, QuickFilterClickSlugListToken().type)
                .orEmpty().filterNotNull()
        } catch (e: JsonParseException) {
            Timber.e(e)
            emptyList()
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is QuickFilterItemsAdapter.OnFilterClick -> onQuickFilterClick(action.slug)
            is QuickFilterItemsAdapter.OnFilterCloseClick -> onQuickFilterCloseClick(action.slug)
            is QuickFilterItemsAdapter.OnFiltersClick -> onAllFiltersClick()
            is TopFilterItemsAdapter.OnTopFilterSelectClick -> onTopFilterSelect(action.slug, action.value)
            is TopFilterItemsAdapter.OnTopCategoryClick -> onCategoriesResult(action.slug)
            is ListFilterItemsAdapter.OnListFilterClick -> onTopFilterSelect(action.name, action.valueName)
            is AdvertsItemsListAdapter.BannerClick -> event(OpenDeeplink(action.item.actionUrl, DeepLinkSource.IN_APP_BANNER))
            is AdvertsItemsListAdapter.StartOverSearchClick -> onStartOverSearchClick()
            is AdvertsItemsListAdapter.ExtendClick -> onExtendClick()
            is AdvertsItemsListAdapter.OnSortClick -> onSortClick()
            is AdvertsItemsListAdapter.OnSortDefaultClick -> onSortSelected("")
            is AdvertsItemsListAdapter.FiltersRetryClick -> launch {
                // Only the filters are reloaded; the loaded adverts stay and the list is redrawn.
                getFilters()
                showItems()
            }
            is HomeItemsAdapter.OnDisplayStyleClick -> {
                listStyle = action.style
                // The style is saved so the next listing starts with it.
                appPreferences.storeString("list_style", action.style)
                showItems()
            }
            is AdvertViewHolder.OnAdClick -> onAdClick(action.adItem)
        }
    }

    internal fun onQuickFilterClick(slug: String) {
        if (filters.isEmpty()) {
            // The filters are still loading: the filter opens as soon as they arrive.
            pendingOpenFilter = slug
            return
        }
        val filter = filters.firstOrNull { it.slug == slug } ?: return
        // A dependent filter needs its parent set first: when the parent has no value, a message
        // names both and nothing opens.
        val parent = filter.parentSlug?.let { parentSlug -> filters.firstOrNull { it.slug == parentSlug } }
        if (parent != null && request.filters[parent.filterName].isNullOrEmpty()) {
            event(ShowMessageChooseParentFilter(filter.label, parent.label))
            return
        }
        val selected = selectedValues(filter)
        // Ranges open the picker; select filters open a dialog, or a full screen with popular
        // values when the list is longer than Const.MAX_ITEMS_SHOW_DIALOG_COUNT.
        when (filter.visualType) {
            GetFiltersResponse.Filter.VISUAL_TYPE_PRICE_RANGE,
            GetFiltersResponse.Filter.VISUAL_TYPE_SLIDER -> event(ShowRangeFilterPickerActivity(filter, request))
            GetFiltersResponse.Filter.VISUAL_TYPE_MULTISELECT -> {
                val items = filter.possibleValues.orEmpty().map {
                    // Items are marked selected from the values already stored in the request.
                    SelectItem.Multi(it.value, it.title ?: it.value, count = it.count, selected = it.value in selected)
                }
                if (items.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT) {
                    val popular = filter.popularValues?.map {
                        SelectItem.Multi(it.value, it.title ?: it.value, count = it.count, selected = it.value in selected)
                    }
                    event(ShowMultiSelectFragment(filter.slug, filter.label, items, popular))
                } else {
                    event(ShowMultiSelectDialog(filter.slug, filter.label, items))
                }
            }
            else -> {
                val items = filter.possibleValues.orEmpty().map {
                    SelectItem.Single(it.value, it.title ?: it.value, count = it.count, selected = it.value in selected)
                }
                if (items.size > Const.MAX_ITEMS_SHOW_DIALOG_COUNT) {
                    val popular = filter.popularValues?.map {
                        SelectItem.Single(it.value, it.title ?: it.value, count = it.count, selected = it.value in selected)
                    }
                    event(ShowSingleSelectFragment(filter.slug, filter.label, items, popular))
                } else {
                    event(ShowSingleSelectDialog(filter.slug, filter.label, items))
                }
            }
        }
    }

    private fun onQuickFilterCloseClick(slug: String) {
        val filter = filters.firstOrNull { it.slug == slug } ?: return
        when (filter.visualType) {
            // A price range is cleared by setting both prices to 0, read as no bound; a slider
            // clears both its field names; other filters clear their filter name.
            GetFiltersResponse.Filter.VISUAL_TYPE_PRICE_RANGE -> {
                request.setPriceMin(0)
                request.setPriceMax(0)
            }
            GetFiltersResponse.Filter.VISUAL_TYPE_SLIDER -> {
                filter.filterData?.min?.fieldName?.let { request.setFilter(it, null) }
                filter.filterData?.max?.fieldName?.let { request.setFilter(it, null) }
            }
            else -> request.setFilter(filter.filterName, null)
        }
        newSearch(loadFilters = true)
    }

    fun onQuickFilterSelectResult(fieldName: String, selectedId: String) {
        val filter = filters.firstOrNull { it.slug == fieldName } ?: return
        // The result comes back by slug, but the value is stored under the filter name; an empty
        // id clears it.
        request.setFilter(filter.filterName, selectedId.ifEmpty { null })
        newSearch(loadFilters = true)
    }

    fun onQuickFilterMultiSelectResult(fieldName: String, selectedIds: List<String>) {
        val filter = filters.firstOrNull { it.slug == fieldName } ?: return
        // Several values are stored as a JSON array, the form selectedValues reads back; an empty
        // selection clears the filter.
        request.setFilter(
            filter.filterName,
            selectedIds.takeIf { it.isNotEmpty() }?.let { gsonProvider.gson.toJson(it) }
        )
        newSearch(loadFilters = true)
    }

    fun onQuickFilterRangePickerResult(filterName: String, min: Long?, max: Long?) {
        // The picker may answer with either the filter name or the slug. An unknown name is
        // treated as the price range, and a null bound becomes 0, meaning no bound.
        val filter = filters.firstOrNull { it.filterName == filterName || it.slug == filterName }
        if (filter == null || filter.visualType == GetFiltersResponse.Filter.VISUAL_TYPE_PRICE_RANGE) {
            request.setPriceMin(min ?: 0)
            request.setPriceMax(max ?: 0)
        } else {
            filter.filterData?.min?.fieldName?.let { request.setFilter(it, min?.toString()) }
            filter.filterData?.max?.fieldName?.let { request.setFilter(it, max?.toString()) }
        }
        newSearch(loadFilters = true)
    }

    private fun onTopFilterSelect(slug: String, value: String) {
        // The item is found by its value for this slug or by its title; when none matches, the
        // tapped slug and value are used alone.
        val topItem = topFilters.firstOrNull { it.filterName == slug }?.items
            ?.firstOrNull { it.filters?.get(slug) == value || it.title == value }
        // A top filter item may set several filters at once, as a price range does.
        val values = topItem?.filters ?: mapOf(slug to value)
        // Tapping works as a toggle: when every value of the item is already set, all are cleared,
        // otherwise all are set. An item setting a min of 1000 and a max of 5000, tapped while
        // both are set, clears both.
        val isSelected = values.all { (key, v) -> request.filters[key] == v }
        values.forEach { (key, v) -> request.setFilter(key, if (isSelected) null else v) }
        newSearch(loadFilters = true)
    }

    fun onAllFiltersClick() {
        event(
            ShowFiltersFragment(
                request,
                categoriesRepository.getTopCategory(request.categorySlug)?.id,
                periods,
                null,
            )
        )
    }

    private fun onSortClick() {
        val items = sortTypes.map { SelectItem.Single(it.value, it.name, selected = it.value == request.sort) }
        event(MyAdsViewModel.ShowSelectSortDialog(items))
    }

    fun onSortSelected(id: String) {
        // An empty id means the default sort; the loaded filters are kept.
        request.sort = id.ifEmpty { null }
        newSearch(loadFilters = false)
    }

    fun onNewSearchRequest(request: SearchRequest) {
        this.request = request
        newSearch(loadFilters = true)
    }

    fun onCategoriesResult(categorySlug: String) {
        // Filters are tied to the category, so changing it clears them; an empty slug means no
        // category.
        request.categorySlug = categorySlug.ifEmpty { null }
        request.clearFilters()
        newSearch(loadFilters = true)
    }

    fun onRegionChanged(region: Region?) {
        // A null region is stored as id 0.
        request.regionId = region?.id ?: 0
        newSearch(loadFilters = true)
    }

    fun onStartOverSearchClick() {
        // Starting over keeps only the category; everything else is taken from a new
        // SearchRequest.
        request = SearchRequest().also { it.categorySlug = request.categorySlug }
        newSearch(loadFilters = true)
    }

    private fun onExtendClick() {
        // The extend offer replaces the results: its URL becomes the next page URL and page is set
        // to 1, so that response's counts and banners are read again. The listing id is kept.
        val url = extend?.extendUrl ?: return
        adItems = emptyList()
        nextUrl = url
        hasMore = true
        page = 1
        extend = null
        loading = Loading.LIST
        showItems()
        launch { coroutineScope { loadMoreData(this, false) } }
    }

    private fun onAdClick(adItem: AdItem) {
        ctrTracker.trackAdClick(adItem)
        event(OpenPage(AdvertFragment.makePageRequest(adItem, referral = "SEARCH")))
    }

    fun toggleSubscribeClicked() {
        // Subscribing needs a profile; without one an auth request event is sent instead.
        if (!profileManager.hasProfile()) {
            event(ResolveAuthErrorForRequest(false, UserAction.TAB_FAV))
            return
        }
        launch { toggleSubscribe(request.subscriptionId) }
    }

    /* search bar */

    fun onSearchFocusChanged(hasFocus: Boolean) {
        searchHasFocus = hasFocus
        if (!hasFocus) event(HideSearchSuggestions)
    }

    fun onSearchChanged(text: String) {
        searchSuggestionsJob?.cancel()
        searchSuggestionsJob = launch { onSearchChangedSuggestions(text) }
    }

    fun onSearchBarSearchClick(text: String) {
        event(HideSearchSuggestions)
        // Only non-empty texts enter the history; an empty text clears the request text and
        // searches without it.
        if (text.isNotEmpty()) saveSearchHistory(text)
        request.text = text.ifEmpty { null }
        launch { searchLotAuction(text) }
        newSearch(loadFilters = true)
    }

    fun onSearchSuggestInCategoryClick(text: String, categoryId: Int) {
        event(HideSearchSuggestions)
        saveSearchHistory(text)
        // An unknown category id keeps the current category.
        request.categorySlug = categoriesRepository.getCategory(categoryId)?.slug ?: request.categorySlug
        request.text = text
        newSearch(loadFilters = true)
    }

    fun onSearchHistoryDeleteClick(text: String) {
        userPreferences.storeString(
            "last_searches",
            gsonProvider.gson.toJson(searchHistory().filterNot { it == text })
        )
        // The suggestions are run again for the current bar text, so they are rebuilt after the
        // history changed.
        onSearchChanged(_uiState.value.searchBarText.orEmpty())
    }

    private fun searchHistory(): List<String> {
        // History lives in user preferences as a JSON list of strings; a missing or malformed
        // value gives an empty list.
        val json = userPreferences.restoreString("last_searches") ?: return emptyList()
        return try {
            gsonProvider.gson.fromJson<List<String>>(json, SearchHistoryDeleteStringListToken().type).orEmpty()
        } catch (e: JsonParseException) {
            Timber.e(e)
            emptyList()
        }
    }

    /** The newest search goes first; a repeated search moves to the top. */
    private fun saveSearchHistory(text: String) {
        // With history [b, a], searching a stores [a, b].
        val history = listOf(text) + searchHistory().filterNot { it == text }
        userPreferences.storeString("last_searches", gsonProvider.gson.toJson(history))
    }

    /* list state */

    fun setInitialListPosition(position: Pair<Int, Int>?) {
        initialListPosition = position
    }

    fun onItemListDisplayed(items: List<Item>) {
        // An empty list is skipped so the scroll waits until items exist; the position is then
        // dropped so it applies once.
        if (items.isEmpty()) return
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    fun setMaxAdvertsColumnCount(columnCount: Int) {
        maxAdvertsColumnCount = columnCount
    }

    fun setTopFiltersColumnCount(columnCount: Int) {
        topFiltersColumnCount = columnCount
    }

    fun onConfigurationChanged() {
        showItems()
    }

    fun onVisibleItemsChanged(visibleRange: Range<Int>, scrollControlledByUser: Boolean) {
        val items = _uiState.value.items
        // The range is inclusive at both ends, hence upper + 1 for subList; it is used only when
        // both ends are inside the current list, and only advert items are reported.
        if (visibleRange.lower in items.indices && visibleRange.upper in items.indices) {
            ctrTracker.trackVisibleAds(
                items.subList(visibleRange.lower, visibleRange.upper + 1).filterIsInstance<AdvertItem>().map { it.ad },
                scrollControlledByUser
            )
        }
    }

    fun onSponsoredAdWatched(item: SponsoredAdItem) {
        // The next ad is prepared for the source, told whether this slot had no ad.
        when (item) {
            is SponsoredAdItem.AdMobItem -> sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
            is SponsoredAdItem.FacebookAdItem -> sponsoredAdsManager.prepareNextAd(item.adSource, item.ad == null)
            else -> Unit
        }
    }

    fun onNavigateToNextPage() {
        sponsoredAdsManager.finish()
        ctrTracker.finishListing(true)
    }

    fun onReadyHintViews(hints: List<String>) {
        // Only the first hint that should still show is sent.
        hints.firstOrNull { hintManager.shouldShowHint(it) }?.let { event(AdvertViewModel.ShowHint(it)) }
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    private fun checkAgeConfirmation() {
        // The confirmation shows only when the flag is active, the profile is not adult and the
        // request's category slug is "sexual-wellness"; an unknown category never triggers it.
        if (Flags.isActive("app_19549") && !profileManager.isAdult() &&
            categoriesRepository.getCategory(request.categorySlug)?.slug == "sexual-wellness"
        ) {
            event(ShowAgeConfirmation)
        }
    }

    private fun refreshSponsoredAdsSources(): List<AdsSource> {
        // contentUrl is kept for toSponsoredAdItem in showItems.
        contentUrl = converter.toAdmobContentUrl(
            request.categorySlug,
            null,
            request,
            configProvider.prefs.listingParams,
        )
        // Only periodic sources with a start and a period, from admob, admob_web or facebook, are
        // used; a source with a flag also needs it to start with app_ and be active.
        val sources = sponsoredAdsManager.getAdsSources("android_ad_listing").orEmpty()
            .filter { source ->
                source.type == "period" && source.start != null && source.period != null &&
                        (source.source == "admob" || source.source == "admob_web" || source.source == "facebook") &&
                        (source.flag == null || (source.flag!!.startsWith("app_") && Flags.isActive(source.flag)))
            }
        if (sources.isNotEmpty()) {
            // Once the sources are initialized the list is redrawn so sponsored slots can be
            // filled.
            sponsoredAdsManager.initializeAdsSources(sources, contentUrl) { initialized ->
                if (initialized) showItems()
            }
        }
        return sources
    }

    data class OpenDeeplink(val url: String, val source: DeepLinkSource) : Event
    data class ShowFiltersFragment(
        val request: SearchRequest?,
        val fixedTopCategoryId: Int?,
        val periods: List<SearchAdsResponse.PeriodType>?,
        val categoryTag: String?,
    ) : Event
    data class ShowSingleSelectDialog(val slug: String, val title: String, val items: List<SelectItem.Single>) : Event
    data class ShowSingleSelectFragment(
        val slug: String,
        val title: String,
        val items: List<SelectItem.Single>?,
        val popularItems: List<SelectItem.Single>?,
    ) : Event
    data class ShowMultiSelectDialog(val slug: String, val title: String, val items: List<SelectItem.Multi>) : Event
    data class ShowMultiSelectFragment(
        val slug: String,
        val title: String,
        val items: List<SelectItem.Multi>?,
        val popularItems: List<SelectItem.Multi>?,
    ) : Event
    data class ShowRegionFragment(val regionId: Int, val categoryId: Int, val adsCounts: Map<Int, Int>) : Event
    data class ShowCategoriesFragment(
        val categorySlug: String,
        val categories: List<SearchAdsResponse.Category>?,
    ) : Event
    data class ShowRangeFilterPickerActivity(
        val filter: GetFiltersResponse.Filter?,
        val request: SearchRequest?,
    ) : Event
    data class ShowMessageChooseParentFilter(val filterLabel: String, val parentLabel: String?) : Event
    data class AllowSearchBarSwapToFilters(val allow: Boolean) : Event
    data class ShowSearchSuggestions(val suggestions: List<SearchSuggestResponse.Suggest>) : Event
    data object HideSearchSuggestions : Event
    data object ShowAgeConfirmation : Event
}
