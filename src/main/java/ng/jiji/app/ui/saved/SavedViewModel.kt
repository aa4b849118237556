/*
 * Runs a saved-items screen with two tabs, saved adverts and saved searches. Each list is loaded
 * from the API into private fields, then rebuilt into adapter items and published through a state
 * flow that the view observes as LiveData. onShow starts both loads. Each loader redraws only when
 * its own tab is selected, so the other tab's data is refreshed in the background without touching
 * the visible list. The base class's loading flag blocks most user-triggered requests and tab
 * switches while a request is running. Adapter actions come in through onAction and become
 * navigation events or messages.
 */
package ng.jiji.app.ui.saved

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.FavoritesAdsResponse
import ng.jiji.app.api.model.response.SearchFavoritesResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem

@HiltViewModel
class SavedViewModel @Inject constructor(
    private val api: JijiApi,
    private val categoriesRepository: CategoriesRepository,
    private val regionsProvider: RegionsProvider,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    /**
     * Snapshot the view renders. showPullToRefresh is set when a first-page reload finds the
     * server list has changed but cannot be merged into the cached one.
     */
    data class UiState(
        var selectedTab: String = TAB_ADS,
        var showMore: Boolean = false,
        var items: List<Item> = listOf(),
        val showPullToRefresh: Boolean = false
    )

    data class ShowSimilarFragment(val advertId: Long, val advertTitle: String) : Event
    data class ShowAuctionPage(val search: SearchFavoritesResponse.Search) : Event
    data class ShowAdvertsFragment(val link: String) : Event
    data class ShowAdvertFragment(val advertId: Long) : Event
    data class ShowSoonAuctionDialog(val advertId: Long, val advertTitle: String) : Event
    object ShowAuctionsFragment : Event
    data class ShowAuctionFragment(val advertGuid: String) : Event
    data class ShowAdsMorePopup(val showClearClosed: Boolean) : Event
    object ShowSearchesMorePopup : Event

    /**
     * Set by setExactPosition and emitted only once, on the next onShow, then cleared so later
     * shows do not scroll again.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var selectedTab = TAB_ADS
    private var adverts: List<FavoritesAdsResponse.Advert> = listOf()
    /**
     * -1 means not loaded yet. With -1, totalAds > adverts.size is false, so no paging footer is
     * shown and onLoadMore does nothing.
     */
    private var totalAds = -1
    private var searches: List<SearchFavoritesResponse.Search> = listOf()
    private var totalSearches = -1

    /**
     * Resets only the ads cache, because searches are replaced in full on every load.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        adverts = listOf()
        totalAds = -1
    }

    /**
     * Runs on every show: it rechecks the first page of ads and reloads all searches, then
     * restores any pending scroll position.
     */
    override fun onShow() {
        loadAds(0)
        loadSearches()
        profileManager.resetSaved()
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    /**
     * The loading guard and indicator apply only while the ads tab is selected; otherwise the load
     * runs silently. The indicator is blocking when nothing is cached and non-blocking when adding
     * a page.
     */
    private fun loadAds(offset: Int) {
        if (selectedTab == TAB_ADS && loading != Loading.NONE) return
        if (selectedTab == TAB_ADS)
            showLoading(if (adverts.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING, error = Error.NONE)
        launch {
            val response = api.favoritesAds(offset)
            // Loading is cleared before error handling, so a failed request also releases the
            // guard.
            if (selectedTab == TAB_ADS)
                showLoading(Loading.NONE)

            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                val data = result.result
                val newAdverts = data.adverts ?: listOf()
                val newTotalAds = data.totalCount
                // A first-page reload with data already cached compares IDs position by position.
                // For example, with 40 cached and a page of 20 that matches the first 20 and the
                // same total, nothing changes and all 40 stay. On a mismatch, the page replaces
                // the list only if it holds the whole total. Otherwise the old list stays and
                // pull-to-refresh is suggested instead of splicing.
                if (offset == 0 && adverts.isNotEmpty()) {
                    val firstIds = newAdverts.map { a -> a.id }
                    val oldIds = adverts.take(newAdverts.size).map { a -> a.id }
                    if (firstIds != oldIds || newTotalAds != totalAds) {
                        if (newTotalAds == newAdverts.size)
                            adverts = newAdverts
                        else // suggest to refresh list
                            _uiState.update { it.copy(showPullToRefresh = true) }
                    }
                } else
                    adverts += newAdverts
                // The total is stored even when the old list is kept.
                totalAds = newTotalAds
                if (selectedTab == TAB_ADS)
                    showItems()
            }
        }
    }

    /**
     * The searches endpoint takes no offset, so each result replaces the whole list.
     */
    private fun loadSearches() {
        if (selectedTab == TAB_SEARCHES && loading != Loading.NONE) return
        if (selectedTab == TAB_SEARCHES)
            showLoading(Loading.BLOCKING)
        launch {
            val response = api.searchFavorites()
            if (selectedTab == TAB_SEARCHES)
                showLoading(Loading.NONE)

            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                val data = result.result
                searches = data.searches
                totalSearches = data.totalCount
                if (selectedTab == TAB_SEARCHES)
                    showItems()
            }
        }
    }

    /**
     * Rebuilds items from the current fields. With totalAds 45 and 20 adverts, it shows 20 advert
     * rows plus a LoadingItem footer. The footer is left out while pull-to-refresh is offered, so
     * paging does not continue on a stale list.
     */
    private fun showItems() {
        launch {
            val result = mutableListOf<Item>()
            if (selectedTab == TAB_ADS) {
                result.addAll(adverts.map { SavedItem.Advert(it) })
                if (totalAds > adverts.size && !_uiState.value.showPullToRefresh)
                    result.add(LoadingItem())
            } else if (selectedTab == TAB_SEARCHES) {
                // Newest searches come first, by descending id.
                for (s in searches.sortedByDescending { it.id }) {
                    // A missing category id or unknown category gives an empty name.
                    val category = categoriesRepository.getCategory(s.data.categoryId ?: -1)?.name ?: ""
                    // A null or empty region path gives an empty string; otherwise the non-null
                    // names are reversed and joined with commas.
                    val region = regionsProvider.getRegionPath(s.data.regionId ?: 0, null)
                        ?.filterNotNull()
                        ?.takeIf { it.isNotEmpty() }
                        ?.reversed()
                        ?.joinToString(", ") ?: ""
                    // All values of all filter groups are flattened into one list; a missing map
                    // or missing values add nothing.
                    val filters = s.data.filters?.values?.flatten()?.flatMap { it.values ?: listOf() } ?: listOf()
                    result.add(SavedItem.Search(s, category, region, filters))
                }
            }
            // The placeholder carries the tab so the view can show the matching empty state.
            if (result.isEmpty())
                result.add(SavedItem.Empty(selectedTab))
            val items = result.toList()
            // The toolbar's more button is shown only when the current tab has something to act
            // on.
            val showMore = selectedTab == TAB_ADS && adverts.isNotEmpty()
                    || selectedTab == TAB_SEARCHES && searches.isNotEmpty()
            _uiState.update { it.copy(
                showMore = showMore,
                items = items
            ) }
        }
    }

    /**
     * The option to clear closed adverts is offered only if some non-auction advert is not active.
     */
    fun onToolbarMoreClick() {
        if (selectedTab == TAB_ADS) {
            val showClearClosed = adverts.any { it.advertStatus != "active" && !it.isAuction }
            event(ShowAdsMorePopup(showClearClosed))
        } else {
            event(ShowSearchesMorePopup)
        }
    }

    /**
     * After a successful server delete, the cache is reset to not loaded and the first page is
     * fetched again. showItems runs first, so the empty state appears while the reload is in
     * progress.
     */
    fun onRemoveClosedAdsClick() {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.favoritesAdsDelete(TYPE_INACTIVE)
            showLoading(Loading.NONE)
            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                // A request that reached the server but returned isSuccess false shows a generic
                // message; transport errors are left to handleErrors.
                if (result.result.isSuccess) {
                    adverts = adverts.filter { a -> a.advertStatus == "active" || a.isAuction }
                    adverts = listOf()
                    totalAds = -1
                    showItems()
                    loadAds(0)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * The total becomes 0 rather than -1 because the server list is known to be empty, so no
     * reload is needed.
     */
    fun onRemoveAllAdsClick() {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.favoritesAdsDelete(TYPE_ALL)
            showLoading(Loading.NONE)
            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                if (result.result.isSuccess) {
                    adverts = listOf()
                    totalAds = 0
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onClearAllSearchesClick() {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.searchFavoritesDeleteAll()
            showLoading(Loading.NONE)
            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                if (result.result.isSuccess) {
                    searches = listOf()
                    totalSearches = 0
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * The offset is the number of adverts already held; with 20 held and 45 in total, the request
     * uses offset 20. loadAds' own guard stops duplicate page requests while the ads tab is
     * loading.
     */
    fun onLoadMore() {
        if (selectedTab == TAB_ADS && totalAds > adverts.size)
            loadAds(offset = adverts.size)
    }

    /**
     * Similar looks up the cached advert to get its title; the click is ignored if the advert is
     * no longer in the list.
     */
    fun onAction(action: Action) {
        when (action) {
            is SavedItemsAdapter.OnAdvertClick -> onAdvertClick(action.id)
            is SavedItemsAdapter.OnAdvertDeleteClick -> onAdvertDeleteClick(action.id)
            is SavedItemsAdapter.OnAdvertSimilarClick -> {
                adverts.find { it.id == action.id }?.let { a ->
                    event(ShowSimilarFragment(a.id, a.title))
                }
            }
            is SavedItemsAdapter.OnSearchClick -> onSearchClick(action.id)
            is SavedItemsAdapter.OnSearchDeleteClick -> onSearchDeleteClick(action.id)
        }
    }

    /**
     * Branch order matters. The agent and closed statuses are checked first, so they apply to
     * auctions too. Non-auction adverts then open directly, and only auctions reach the later
     * branches.
     */
    private fun onAdvertClick(id: Long) {
        adverts.find { it.id == id }?.let { a ->
            val isMine = a.userId == profileManager.userId
            when {
                a.advertStatus == "sell_jiji_agent" ->
                    showMessage(R.string.my_ads_agent_selling_ad)
                a.advertStatus == "closed_auction" || a.advertStatus == "sell_jiji_agent_closed" ->
                    when {
                        isMine -> showMessage(R.string.auction_has_ended)
                        else -> showMessage(R.string.closed)
                    }
                !a.isAuction ->
                    event(ShowAdvertFragment(a.id))
                a.isAuctionSoon ->
                    event(ShowSoonAuctionDialog(a.id, a.title))
                // The owner of a running auction gets a message chosen by the auction's status. A
                // null auctionInfo or an unknown status falls back to the ended message.
                isMine && a.advertStatus == "on_auction" ->
                    showMessage(when (a.auctionInfo?.status) {
                        "active" -> R.string.warning_the_auction_is_ongoing
                        "waiting" -> R.string.my_ads_auction_is_waiting
                        else -> R.string.auction_has_ended
                    })
                // A guid containing a dash opens the auctions list instead of a single auction
                // page.
                a.guid.contains("-") ->
                    event(ShowAuctionsFragment)
                else ->
                    event(ShowAuctionFragment(a.guid))
            }
        }
    }

    private fun onAdvertDeleteClick(id: Long) {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.favorites(params = mapOf(PARAM_ADVERT_ID to id))
            showLoading(Loading.NONE)
            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                if (result.result.isSuccess) {
                    adverts = adverts.filter { a -> a.id != id }
                    // The decrement is clamped at zero: 1 becomes 0, and 0 or -1 become 0 instead
                    // of going negative.
                    totalAds = (totalAds - 1).takeIf { x -> x > 0 } ?: 0
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun onSearchClick(id: Long) {
        searches.find { it.id == id }?.let { s ->
            launch { api.updateUserSearch(id) }
            if (s.data.isAuction == true) {
                event(ShowAuctionPage(s))
            } else {
                val category = categoriesRepository.getCategory(s.data.categoryId)
                // The slug may be null when the category is unknown; it is passed on as is.
                val link = s.toAdvertsDeeplink(category?.slug)
                event(ShowAdvertsFragment(link))
            }
        }
    }

    private fun onSearchDeleteClick(id: Long) {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.searchFavoritesDelete(id)
            showLoading(Loading.NONE)
            if (response is NetworkResult.Success) {
                if (response.result.isSuccess) {
                    searches = searches.filter { x -> x.id != id }
                    totalSearches = (totalSearches - 1).takeIf { x -> x > 0 } ?: 0
                    // Same clamping as for adverts: the count never drops below zero.
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Ignored while loading or when the tab is already selected. The cache and UI are cleared so
     * the other tab's rows never show here. selectedTab is set before loadAds so its guard and
     * indicator treat ads as the visible tab.
     */
    fun onTabAdsClick() {
        if (loading != Loading.NONE || selectedTab == TAB_ADS) return
        adverts = listOf()
        totalAds = -1
        selectedTab = TAB_ADS
        _uiState.update { it.copy(selectedTab = TAB_ADS, showMore = false, items = listOf()) }
        loadAds(0)
    }

    fun onTabSearchesClick() {
        if (loading != Loading.NONE || selectedTab == TAB_SEARCHES) return
        searches = listOf()
        selectedTab = TAB_SEARCHES
        // Items are cleared at once, so only the new tab's data is drawn once it loads.
        _uiState.update { it.copy(selectedTab = TAB_SEARCHES, showMore = false, items = listOf()) }
        loadSearches()
    }

    /**
     * Reloads the visible tab from scratch. Clearing the cache means the offset-0 load appends to
     * an empty list instead of comparing IDs, and the pull-to-refresh hint is dismissed.
     */
    fun onRefreshSwiped() {
        if (loading != Loading.NONE) return
        if (selectedTab == TAB_ADS) {
            adverts = listOf()
            totalAds = -1
            _uiState.update { it.copy(items = listOf(), showPullToRefresh = false) }
            loadAds(0)
        } else if (selectedTab == TAB_SEARCHES) {
            searches = listOf()
            _uiState.update { it.copy(items = listOf(), showPullToRefresh = false) }
            loadSearches()
        }
    }

    /**
     * Stored until the next onShow, which emits it as a scroll event.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    companion object {
        /**
         * Tab keys are stored in UiState.selectedTab and passed to the empty placeholder.
         */
        const val TAB_ADS = "TAB_ADVERTS"
        const val TAB_SEARCHES = "TAB_SEARCHES"
        const val PARAM_ADVERT_ID = "advert_id"
        /**
         * Delete scopes passed to favoritesAdsDelete.
         */
        const val TYPE_ALL = "all"
        const val TYPE_INACTIVE = "inactive"
    }
}
