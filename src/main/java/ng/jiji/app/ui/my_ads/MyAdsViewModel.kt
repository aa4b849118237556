/*
 * Backs the screen that lists the signed-in user's own adverts. It loads them page by page for one
 * status tab, with optional category, sort, search, promotion and discount filters. It also runs
 * per-advert actions such as closing, deleting, topping, publishing, renewing, reactivating,
 * discounts and auction steps, through the API and through events. All list and filter state lives
 * in mutable fields. After each change, showItems rebuilds the whole item list into UiState. A
 * filter or tab change resets paging and calls reload, which cancels any running load before
 * starting a new one. onCreateViewModel resets the state, and each onShow reloads the first page
 * and merges it with what is already shown.
 */
package ng.jiji.app.ui.my_ads

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.R as DR
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertPublishResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.AdvertResponse.Advert
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.Parsers
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.bl_entities.ad_editable.AdEditableItem
import ng.jiji.networking.base.INetworkRequestCallback
import timber.log.Timber

/**
 * Injected by Hilt. Requests go two ways: api takes callbacks, while jijiApi is called inside
 * launch coroutines. Both paths set _viewState to BLOCKING before the call and back to NONE when
 * the response arrives.
 */
@HiltViewModel
class MyAdsViewModel @Inject constructor (
    private val api: Api,
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val gsonProvider: GsonProvider,
    private val eventsManager: IEventsManager,
    private val globalScreenViewsTracker: IScreenViewsTracker,
    private val configProvider: ConfigProvider,
    private val sessionManager: ISessionManager,
    private val userPreferences: UserPreferences,
    private val hintManager: HintManager,
    private val domainsProvider: DomainsProvider
) : BaseViewModel() {

    /**
     * Keys, limits and sentinel values used below. The tab and filter strings must match the
     * string literals compared in showItems, filters and onAction, because those places do not
     * refer to these constants.
     */
    companion object {
        /**
         * Read in onCreateViewModel. showBuyPremiumFragment writes the same key as a literal, so
         * the screen reopens on the current tab.
         */
        const val ARG_SELECTED_TAB = "ARG_SELECTED_TAB"
        /**
         * Only the exact value "true" turns the discount filter on.
         */
        const val ARG_APPLY_DISCOUNT_FILTER = "ARG_APPLY_DISCOUNT_FILTER"

        /**
         * Tab keys are also the keys looked up in the server's stats map when the tabs are built.
         */
        const val TAB_ACTIVE = "active"
        const val TAB_REVIEWING = "reviewing"
        const val TAB_DRAFT = "draft"
        const val TAB_DECLINED = "declined"
        const val TAB_CLOSED = "closed"
        
        /**
         * These equal the names given to FilterItem in filters() and dispatched in the
         * OnFilterClick branch of onAction.
         */
        const val FILTER_CATEGORY = "category"
        const val FILTER_SORT = "sort"
        const val FILTER_DISCOUNT = "discount"
        const val FILTER_PROMOTION = "promotion"
        
        /**
         * Sentinel category ids. loadAdverts rewrites the server's all-categories entry to 0 and
         * its auction entry to -2. A value of 0 sends no category parameter, and -2 sends
         * only_auctions=1 instead.
         */
        const val ALL_CATEGORIES = 0
        const val MY_AUCTIONS = -2
        
        /**
         * Ordered list of advert action keys. Most of them also appear as the action strings
         * dispatched in onAction.
         */
        val ACTIONS_BY_PRIORITY = listOf(
            "publish",
            "reactivate",
            "top",
            "discount_apply",
            "discount_edit",
            "applied_cvs",
            "move_booster",
            "renew",
            "sell_with_agent",
            "post_regular",
            "accept_bid",
            "deny_bid",
            "see_original")
        
        /**
         * Discount filter value that is preselected when ARG_APPLY_DISCOUNT_FILTER is "true".
         */
        const val DISCOUNT_SUITABLE_FOR_DISCOUNT = "suitable_for_discount"
        
        /**
         * Order matters: the tab map is built by filtering this list, so tabs iterate in this
         * order, and the first present tab becomes the fallback in loadAdverts.
         */
        val SUPPORTED_TABS = listOf(
            TAB_ACTIVE,
            TAB_REVIEWING,
            TAB_DRAFT,
            TAB_DECLINED,
            TAB_CLOSED,
        )
        
        /**
         * Pages are numbered from 1, and page 1 is requested without a path suffix.
         */
        const val START_PAGE = 1
        /**
         * Up to 70 past queries are stored, but at most 7 are offered while typing.
         */
        const val SAVE_MAX_SEARCH_SUGGESTIONS = 70
        const val SHOW_MAX_SEARCH_SUGGESTIONS = 7
        /**
         * At most 5 discount options reach the selection dialog in onDiscountClick(advert).
         */
        const val SHOW_MAX_DISCOUNTS = 5
        
        /**
         * Query parameter names sent with the profile adverts request.
         */
        const val PARAM_STATUS = "status"
        const val PARAM_CATEGORY_ID = "category_id"
        const val PARAM_QUERY = "query"
        const val PARAM_SORT = "sort"
        const val PARAM_ONLY_AUCTIONS = "only_auctions"
    }

    private var selectedTab: String = TAB_ACTIVE
    /**
     * An empty value means there is no further page: onLoadMore does nothing and no LoadingItem is
     * appended.
     */
    private var nextUrl: String = ""
    /**
     * The next page number to request. It is incremented after each appended page, so onLoadMore
     * can pass it on directly.
     */
    private var page: Int = START_PAGE
    /**
     * Kept so that reload can cancel a request still in flight before it starts a new one.
     */
    private var loadAdvertsJob: Job? = null
    
    /**
     * Status tab to advert count. It holds only the tabs the server reported with positive counts,
     * then is adjusted locally after close, delete, publish and reactivate.
     */
    private var tabs: Map<String, Int> = mapOf()

    /**
     * An empty value means no sort parameter is sent and the server chooses the order.
     */
    private var selectedSort: String = ""
    /**
     * A positive category id, ALL_CATEGORIES (0) or MY_AUCTIONS (-2). It is public and writable
     * from outside.
     */
    var selectedCategoryId: Int = ALL_CATEGORIES
    private var searchQuery: String = ""
    /**
     * Suggestions are only shown while this is true. It is set from setSearchbarFocused.
     */
    private var searchBarFocused: Boolean = false
    /**
     * Past queries, most recent first, persisted as JSON under "search_suggestions".
     */
    private var searchSuggestions: List<String> = listOf()

    /**
     * All pages loaded so far, in order. Several actions mutate these objects in place or remove
     * entries from the list.
     */
    private var adverts: List<AdvertResponse.Advert> = listOf()
    private var sorts: List<ProfileAdvertsResponse.Sort> = listOf()
    private var categories: List<ProfileAdvertsResponse.Category> = listOf()
    /**
     * Compared with the new response to decide whether a first-page reload changed anything. Its
     * left count also decides whether discount_apply is restored in onDiscountResult.
     */
    private var discountMeta: ProfileAdvertsResponse.DiscountMeta? = null
    private var discountFilters: List<ProfileAdvertsResponse.DiscountFilter> = listOf()
    /**
     * Cached by onDiscountClick(advert) so that onDiscountSelected can resolve the option the user
     * picked.
     */
    private var advertDiscountInfo: ProfileInfoResponse.AdvertDiscountInfo? = null
    
    /**
     * Values of the chosen discount filters, sent with every list request.
     */
    var selectedDiscounts: List<String> = listOf()
        private set
    
    private var promotions: List<ProfileAdvertsResponse.Promotion> = listOf()
    /**
     * Values of the chosen promotion filters, sent with every list request.
     */
    var selectedPromotions: List<String> = listOf()
        private set
    
    /**
     * Restored scroll position. onShow consumes it once and then clears it.
     */
    var initialListPosition: Pair<Int, Int>? = null
    
    /**
     * Mutable UI state, exposed to the view as LiveData.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Resets every list and filter field to its defaults, so a reused ViewModel starts clean. The
     * selected tab comes from the arguments, or falls back to active.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        selectedTab = arguments?.get(ARG_SELECTED_TAB) ?: TAB_ACTIVE
        val applyDiscountFilter = arguments?.get(ARG_APPLY_DISCOUNT_FILTER) == "true"
        
        adverts = listOf()
        sorts = listOf()
        selectedSort = ""
        selectedCategoryId = ALL_CATEGORIES
        categories = listOf()
        discountMeta = null
        discountFilters = listOf()
        selectedDiscounts = listOf()
        // When the flag is set, the discount filter starts with only the suitable-for-discount
        // value selected.
        if (applyDiscountFilter)
        selectedDiscounts = listOf(DISCOUNT_SUITABLE_FOR_DISCOUNT)
        promotions = listOf()
        selectedPromotions = listOf()
        initialListPosition = null
        tabs = mapOf()

        // Restores saved queries. A missing key gives an empty list, and malformed JSON is logged
        // and also gives an empty list.
        userPreferences.restoreString("search_suggestions")?.let {
            val type = object : TypeToken<List<String>>() {}.type
            // The try returns null on a parse error, and the elvis turns that, or a stored JSON
            // null, into an empty list.
            searchSuggestions = try {
                gsonProvider.gson.fromJson<List<String>>(it, type)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            } ?: listOf()
        } ?: run { searchSuggestions = listOf() }
        searchQuery = ""

        // Compare-and-set loop: copies the current state and retries whenever another write
        // happened in between. It clears the tabs, query and suggestions in the UI state.
        do {
            val oldValue = _uiState.value
            val newValue = oldValue.copy(
                tabs = mapOf(),
                searchQuery = "",
                searchSuggestions = listOf(),
            )
        } while (!_uiState.compareAndSet(oldValue, newValue))
        
        // When returning with RESULT_BOOSTED set to "true", the list is refreshed once.
        when (arguments?.get("RESULT_BOOSTED")) {
            "true" -> {
                // Blanks the flag in the passed map, so the same map does not trigger a second
                // refresh.
                arguments?.put("RESULT_BOOSTED", "")
                onRefresh()
            }
        }
    }
    
    /**
     * Reloads page 1 on every show. If adverts are already listed, loadAdverts compares them with
     * the fresh page instead of simply appending.
     */
    override fun onShow() {
        loadAdverts(START_PAGE)
        
        // Posts the saved scroll position once, with the pair's two values in order, then drops
        // it.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }
    
    /**
     * Requests one page of adverts for the current tab and filters. It then updates the paging
     * state, tabs and filter metadata and rebuilds the items. For page 1 with adverts already
     * listed, it either keeps the list, replaces it or only offers pull-to-refresh.
     */
    private fun loadAdverts(pageToLoad: Int) {
        // Only one load runs at a time. reload resets the loading state to NONE first, so that its
        // call is not dropped here.
        if (loading != Loading.NONE) {
            return
        }
        
        loadAdvertsJob = launch {
            
            // Captured before the request, so the spinner stays non-blocking over a list that is
            // already visible.
            val hasAdverts = adverts.isNotEmpty()
            
            do {
                val oldState = _viewState.value
                val newState = oldState.copy(
                    loading = if (hasAdverts) Loading.NON_BLOCKING else Loading.BLOCKING,
                    error = Error.NONE
                )
            } while (!_viewState.compareAndSet(oldState, newState))
            
            val params = HashMap<String, String>()
            // The status tab is always sent. The other parameters are added only when they are
            // set.
            params[PARAM_STATUS] = selectedTab

            // A positive id filters by category, and -2 asks for auctions only. The value 0,
            // meaning all categories, adds nothing.
            if (selectedCategoryId > 0) {
                params[PARAM_CATEGORY_ID] = selectedCategoryId.toString()
            } else if (selectedCategoryId == MY_AUCTIONS) {
                params[PARAM_ONLY_AUCTIONS] = "1"
            }

            if (searchQuery.isNotEmpty()) {
                params[PARAM_QUERY] = searchQuery
            }

            if (selectedSort.isNotEmpty()) {
                params[PARAM_SORT] = selectedSort
            }

            // format /page2
            val pagePath = if (pageToLoad <= 1) {  "" } else { "/page$pageToLoad" }

            // pagePath is empty for page 1 or lower and "/page3" for page 3. Promotions and
            // discounts travel as separate lists.
            val profileAdvertsResponse =
                jijiApi.profileAdverts(pagePath, params, selectedPromotions, selectedDiscounts)

            // Loading is cleared before the result is handled, because showItems checks for NONE
            // before adding EmptySearch, and onTabClick may start another load from here.
            do {
                val oldState = _viewState.value
                val newState = oldState.copy(loading = Loading.NONE)
            } while (!_viewState.compareAndSet(oldState, newState))
            
            // Only a Success whose result reports isSuccess is processed further. Any other
            // NetworkResult ends here with no action.
            when (val result = handleErrors(profileAdvertsResponse)) {
                is NetworkResult.Success -> {
                    if (result.result.isSuccess) {
                        // The next-page URL passes through fixApiHost. A null result becomes "",
                        // which marks this page as the last.
                        nextUrl = result.result.nextUrl.fixApiHost() ?: ""

                        val stats = result.result.stats ?: mapOf()
                        
                        // Example: stats {active: 5, draft: 0, other: 3} keeps active and draft in
                        // SUPPORTED_TABS order. The zero-count filter below then leaves {active:
                        // 5}.
                        val presentTabs = SUPPORTED_TABS
                            .filter { stats.containsKey(it) }
                        
                        val newTabs = presentTabs
                            .associateWith { stats[it] ?: 0 }
                            .filterValues { it > 0 }
                        
                        val newAdverts: List<AdvertResponse.Advert> = result.result.adverts

                        // A first-page reload while a list is shown, for example from onShow.
                        // Paging is then not simply advanced.
                        if (pageToLoad == START_PAGE && adverts.isNotEmpty()) {
                            // The fresh page matches the start of the current list, and neither
                            // tabs nor discount meta changed. Adverts and page are left untouched,
                            // so deeper loaded pages survive.
                            if (adverts.take(newAdverts.size) == newAdverts &&
                                tabs == newTabs &&
                                discountMeta == result.result.discountMeta) {
                                // не требуется "унификация"
                            } else if (adverts.size == newAdverts.size) {
                                // пробуем сделать "унификацию"
                                page = START_PAGE + 1
                                // Same size but different content: the list is replaced by the
                                // fresh page, and page is set to 2.
                                adverts = newAdverts
                            } else {
                                // делаем проще и картиночку не меняем
                                do {
                                    // Different size: the current list and page are kept, and the
                                    // UI is told to offer pull-to-refresh instead.
                                    val oldValue = _uiState.value
                                    val newValue = oldValue.copy(
                                        showPullToRefresh = true
                                    )
                                } while (!_uiState.compareAndSet(oldValue, newValue))
                            }
                        } else {
                            // The first load after a reset, or a later page: the new adverts are
                            // appended and page moves on. For example, after the first load page
                            // goes from 1 to 2.
                            page += 1
                            adverts = adverts + newAdverts
                        }

                        // The tabs are replaced by the server's counts on every successful
                        // response.
                        tabs = newTabs

                        // Sorts, categories, promotions and discount metadata are only taken from
                        // the first page.
                        if (pageToLoad == START_PAGE) {
                            sorts = result.result.sorts ?: listOf()
                            categories = result.result.categories ?: listOf()
                            // The server's category objects are mutated in place, so that the ids
                            // match the sentinels used by selectedCategoryId and by
                            // onCategoryClick.
                            categories.forEach { item ->
                                if (item.allCategories == true) {
                                    item.id = ALL_CATEGORIES
                                } else if (item.isAuction == true) {
                                    item.id = MY_AUCTIONS
                                }
                            }
                            promotions = result.result.promotions ?: listOf()
                            discountMeta = result.result.discountMeta
                            discountFilters = result.result.discountFilter ?: listOf()
                        }

                        // If the selected tab has no adverts but others do, the first tab in
                        // SUPPORTED_TABS order is opened. onTabClick then reloads and rebuilds the
                        // items itself.
                        if (tabs[selectedTab] == null && tabs.isNotEmpty()) {
                            onTabClick(tabs.keys.first())
                        } else {
                            showItems()

                            // A query is remembered only when it returned adverts.
                            if (searchQuery.isNotEmpty() && adverts.isNotEmpty()) {
                                // Moves the query to the front and drops its older copy. For
                                // example, "tv" with ["phone", "tv"] gives ["tv", "phone"], capped
                                // at 70 entries.
                                searchSuggestions = (listOf(searchQuery) + searchSuggestions
                                    .filter { it != searchQuery })
                                    .take(SAVE_MAX_SEARCH_SUGGESTIONS)

                                // Persisted as JSON, to be read back in onCreateViewModel.
                                userPreferences.storeString(
                                    "search_suggestions",
                                    gsonProvider.gson.toJson(
                                        searchSuggestions,
                                        List::class.java
                                    )
                                )
                            }
                        }
                    } else {
                        // The server answered but reported failure.
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds the whole item list from the current fields and publishes it together with the tabs
     * and the selected tab. Each mutation in this class calls it afterwards.
     */
    private fun showItems(){
        launch {
            val items = mutableListOf<Item>()
            // Header items appear only when at least one tab exists.
            if(tabs.isNotEmpty()) {

                // The reviewing hint is shown only above a non-empty reviewing list.
                if (selectedTab == "reviewing" && adverts.isNotEmpty()) {
                    items.add(MyAdvertsItem.ReviewingHint())
                }
                // The discount info card is shown only on the active tab, and only when the
                // response carried discount meta.
                discountMeta?.let {
                    if (selectedTab == "active") items.add(MyAdvertsItem.DiscountInfo(it))
                }

                // The filter row is shown only on the active tab, and only when categories were
                // received.
                if (selectedTab == "active" && categories.isNotEmpty()) {
                    items.add(
                        MyAdvertsItem.Filters(
                            filters()
                        )
                    )
                }
            }
            // Each hint is shown only on the first advert that offers the matching action
            var showTopAdHint = hintManager.shouldShowHint("hint_my_ads_top_ad")
            var showRenewHint = hintManager.shouldShowHint("hint_my_ads_renew_ad")

            adverts.forEach { advert ->
                val item = MyAdvertsItem.Advert(advert)
                // The comparison with == true treats null actions as no match.
                if(showTopAdHint && advert.actions?.contains("top") == true){
                    item.showHintTop = true
                    showTopAdHint = false
                }
                if(showRenewHint && advert.actions?.contains("renew") == true){
                    item.showHintRenew = true
                    showRenewHint = false
                }
                items.add(item)
            }

            // A trailing loading row appears while nextUrl reports more pages.
            if (nextUrl.isNotEmpty()) items.add(LoadingItem())

            // With no tabs at all, only the general empty item is shown. The empty-search item
            // needs a query, no adverts and no request in progress.
            if(tabs.isEmpty()){
                items.add(MyAdvertsItem.Empty())
            } else if(searchQuery.isNotEmpty() && adverts.isEmpty() && loading == Loading.NONE){
                items.add(MyAdvertsItem.EmptySearch(searchQuery))
            }

            // update retries atomically against concurrent writers, like the manual
            // compare-and-set loops elsewhere.
            _uiState.update {
                it.copy(
                    tabs = tabs,
                    selectedTab = selectedTab,
                    items = items
                )
            }
        }
    }

    /**
     * Builds one chip per filter that has options, in the order sort, category, promotion,
     * discount. Each chip gets the matching title, or an empty string, and whether a match exists.
     */
    private fun filters(): List<FilterItem>{
        return mutableListOf<FilterItem>().apply {
            if (sorts.isNotEmpty()) {
                // No match, including an empty selectedSort, gives an empty title and an
                // unselected chip.
                val selectedItem = sorts.find { it.id == selectedSort }
                add(FilterItem("sort", selectedItem?.title ?: "", selectedItem != null))
            }
            if (categories.isNotEmpty()) {
                // The all-categories entry counts as no selection, so its title is never shown on
                // the chip.
                val selectedItem = categories.find { it.id == selectedCategoryId }
                add(FilterItem("category", selectedItem?.takeIf { selectedCategoryId != ALL_CATEGORIES }?.title ?: "", selectedItem != null && selectedCategoryId != ALL_CATEGORIES))
            }
            if (promotions.isNotEmpty()) {
                // With several promotions chosen, only the first option in list order supplies the
                // title.
                val selectedItem = promotions.find { selectedPromotions.contains(it.value) }
                add(FilterItem("promotion", selectedItem?.title ?: "", selectedItem != null))
            }
            if (discountFilters.isNotEmpty()) {
                // With several discounts chosen, only the first option in list order supplies the
                // title.
                val selectedItem = discountFilters.find { selectedDiscounts.contains(it.value) }
                add(FilterItem("discount", selectedItem?.title ?: "", selectedItem != null))
            }
        }
    }

    /**
     * page already holds the next page number, because loadAdverts advanced it after the previous
     * append.
     */
    public fun onLoadMore() {
        if(nextUrl.isNotEmpty()){
            loadAdverts(page)
        }
    }

    /**
     * Example: stored ["iphone 12", "iphone", "ipad"] with query "iphone" gives ["iphone 12"]. The
     * exact match is left out, and at most 7 entries are kept.
     */
    fun onSearchTextChanged(query: String) {
        val suggestions =
            searchSuggestions.filter { it.contains(query) && it != query }.take(SHOW_MAX_SEARCH_SUGGESTIONS)
        // An empty query hides the suggestions even though every entry contains "". Matches are
        // only shown while the search bar has focus.
        if (suggestions.isNotEmpty() && query.isNotEmpty()) {
            if(searchBarFocused) event(ShowSearchSuggestions(suggestions))
        } else {
            event(HideSearchSuggestions)
        }
    }

    /**
     * A new query switches to the active tab and clears paging and the promotion and discount
     * selections. The category and sort are kept.
     */
    fun onSearchClick(query: String) {
        if(searchQuery != query) {
            searchQuery = query
            selectedTab = "active"

            // The list is emptied in the UI before the reload, so the old tab's adverts do not
            // stay visible.
            _uiState.update {
                it.copy(
                    tabs = tabs,
                    selectedTab = selectedTab,
                    searchQuery = searchQuery,
                    items = emptyList()
                )
            }

            clear()

            reload()
        }
    }

    /**
     * Switching tabs also drops the query and the category. Then clear() resets paging and the
     * other filter selections before reloading.
     */
    fun onTabClick(tab: String) {
        if(selectedTab != tab){
            selectedTab = tab
            searchQuery = ""
            selectedCategoryId = ALL_CATEGORIES

            _uiState.update {
                it.copy(
                    tabs = tabs,
                    selectedTab = selectedTab,
                    searchQuery = searchQuery,
                    items = emptyList()
                )
            }

            clear()

            reload()
        }
    }

    /**
     * Resets paging and the multi-select filters. The category, sort and query are left to the
     * callers.
     */
    private fun clear(){
        adverts = emptyList()
        page = START_PAGE
        nextUrl = ""
        selectedPromotions = emptyList()
        selectedDiscounts = emptyList()
    }

    /**
     * Cancels any running load and forces the loading state back to NONE. Without that, the guard
     * in loadAdverts would drop this request.
     */
    private fun reload(){
        loadAdvertsJob?.cancel()
        _viewState.update {
            it.copy(
                loading = Loading.NONE,
                error = Error.NONE
            )
        }
        // Callers reset page to START_PAGE first, so this fetches page 1.
        loadAdverts(page)
    }

    /**
     * Stored here and applied on the next onShow.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Uses the profile's seller page if present. Otherwise it builds the link from the default
     * domain and user id, for example userId 42 gives ".../sellerpage-42".
     */
    fun onShareClick() {
        val link = profileManager.getProfile()?.sellerPage
            ?: "${domainsProvider.httpsDefaultDomain}/sellerpage-${profileManager.userId}"
        event(ShareLink(link))
    }

    /**
     * Routes adapter actions to handlers. Action types and action strings that are not listed are
     * ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is MyAdsItemsAdapter.OnDiscountsInfoClick -> {
                event(ShowDiscountTipsFragment)
            }
            is MyAdsItemsAdapter.OnAdvertClick -> {
                onAdvertClick(action.advert)
            }
            is MyAdsItemsAdapter.OnCreateAdvertClick -> {
                event(ShowPostAdFragment)
            }
            is MyAdsItemsAdapter.OnAdvertActionClick -> {
                // Close and delete only open confirmation dialogs. The requests run later in
                // onConfirmCloseAdClick and onDeleteAdClick.
                when (action.action) {
                    "post_regular" -> onPostAsRegularClick(action.advert)
                    "edit" -> onEditClick(action.advert)
                    "publish" -> onPublishClick(action.advert)
                    "renew" -> onRenewClick(action.advert)
                    "discount_apply", "discount_edit" -> onDiscountClick(action.advert)
                    "top" -> onTopAdClick(action.advert)
                    "close" -> event(ShowConfirmCloseAdDialog(action.advert))
                    "see_original" -> onSeeOriginalClick(action.advert)
                    "reactivate" -> onReactivateClick(action.advert)
                    "move_booster" -> onMoveBoosterClick(action.advert)
                    "delete" -> event(ShowConfirmDeleteAdDialog(action.advert))
                    "sell_with_agent" -> onSellWithJijiAgentClick(action.advert)
                    "applied_cvs" -> onAppliedCVsClick(action.advert)
                    "accept_bid" -> onAcceptBidClick(action.advert)
                    "deny_bid" -> onDenyBidClick(action.advert)
                }
            }
            is OnFilterClick -> {
                // The names come from the FilterItem chips built in filters().
                when(action.name){
                    "sort" -> onSortClick()
                    "category" -> onCategoryClick()
                    "promotion" -> onPromotionClick()
                    "discount" -> onDiscountClick()
                }
            }
        }
    }

    /**
     * Offers every discount filter as a multi-select item, with the current selections
     * pre-checked.
     */
    private fun onDiscountClick() {
        event(ShowSelectDiscountsDialog(
            discountFilters.map {
                SelectItem.Multi(
                    id = it.value,
                    title = it.title,
                    count = it.count,
                    selected = selectedDiscounts.contains(it.value)
                )
            }
        ))
    }

    /**
     * Resets paging by hand rather than through clear(), so the promotion selection survives. The
     * reload happens only when the chosen set actually changed.
     */
    fun onFilterDiscountSelected(ids: List<String>) {
        if (selectedDiscounts != ids) {
            page = START_PAGE
            nextUrl = ""
            adverts = emptyList()
            selectedDiscounts = ids

            _uiState.update {
                it.copy(
                    items = emptyList()
                )
            }

            reload()
        }
    }

    // "0" stands for all categories, "-2" for auctions
    private fun onCategoryClick() {
        // Category items use the string ids "0", "-2" or the positive id, which the caller turns
        // back into an Int for onCategorySelected.
        val items = mutableListOf<SelectItem.Single>()
        categories.forEach {
            // A null id becomes 0, so such a plain category fails the id > 0 check and is skipped.
            val id = it.id ?: 0
            if (it.allCategories == true) items.add(
                SelectItem.Single(
                    id = "0",
                    title = it.title,
                    count = it.count,
                    selected = selectedCategoryId == ALL_CATEGORIES
                )
            )
            else if (it.isAuction == true) {
                items.add(
                    SelectItem.Single(
                        id = "-2",
                        title = it.title,
                        count = it.count,
                        selected = selectedCategoryId == MY_AUCTIONS
                    )
                )
            } else if (id > 0) {
                items.add(
                    SelectItem.Single(
                        id = id.toString(),
                        title = it.title,
                        count = it.count,
                        selected = selectedCategoryId == id
                    )
                )
            }
        }
        // No dialog opens when there are no usable categories.
        if (items.isNotEmpty()) {
            event(ShowSelectCategoryDialog(items))
        }
    }

    /**
     * Changes only the category. Sort, query, promotions and discounts stay as they are, and the
     * list reloads from page 1.
     */
    fun onCategorySelected(categoryId: Int) {
        if (selectedCategoryId != categoryId) {
            page = START_PAGE
            nextUrl = ""
            adverts = emptyList()
            selectedCategoryId = categoryId

            _uiState.update {
                it.copy(
                    items = emptyList()
                )
            }

            reload()
        }
    }

    /**
     * Chooses what tapping an advert does from its status. Agent and auction statuses show an
     * information dialog, and every other status opens the advert.
     */
    private fun onAdvertClick(advert: Advert) {
        when (advert.status) {
            "sell_jiji_agent" -> {
                val iconRes = R.drawable.im_agent_selling
                val titleRes = R.string.my_ads_agent_selling_ad
                val messageRes = R.string.my_ads_agent_selling_ad_message
                event(ShowAuctionOkDialog(iconRes, titleRes, messageRes))
            }
            "on_auction" -> {
                // An on-auction advert without auctionInfo does nothing.
                advert.auctionInfo?.run {
                    // Auction Is Over but no max bid
                    if (status == "finished") {
                        // A finished auction with no max bid goes straight to the deny-method
                        // choice. The return leaves onAdvertClick itself, because run is inline.
                        if (maxBid.isNullOrEmpty()) {
                            event(ShowChooseDenyMethodDialog(advert))
                            return
                        }
                    }
                    // active and waiting have their own texts. Any other status, including
                    // finished with a bid, gets the ended title.
                    val titleRes =
                        if (status == "active") R.string.my_ads_auction_is_active
                        else if (status == "waiting") R.string.my_ads_auction_is_waiting
                        else R.string.auction_has_ended
                    // 0 is passed when there is no message text, for auctions that ended.
                    val messageRes =
                        if (status == "active") R.string.my_ads_auction_is_active_message
                        else if (status == "waiting") R.string.my_ads_auction_is_waiting_message
                        else 0
                    val iconRes =
                        if (status == "active") R.drawable.im_auction_is_active
                        else if (status == "waiting") R.drawable.im_auction_is_waiting
                        else R.drawable.im_auction_is_over
                    event(ShowAuctionOkDialog(iconRes, titleRes, messageRes))
                }
            }
            "closed_auction", "sell_jiji_agent_closed" -> {
                val iconRes = R.drawable.im_auction_is_over
                val titleRes = R.string.auction_has_ended
                event(ShowAuctionOkDialog(iconRes, titleRes))
            }
            else -> {
                // The index is -1 when the advert is not in the loaded list.
                val index = adverts.indexOfFirst { it.id == advert.id }
                event(ShowAdvertFragment(advert.id, index))
            }
        }
    }

    /* close ad */

    fun onConfirmCloseAdClick(advert: Advert) {
        // Sends the close request, removes the advert and moves one count from the current tab to
        // the closed tab.
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        launch {
            val response = jijiApi.advertClose(advert.id)
            _viewState.update { it.copy(loading = Loading.NONE) }

            when (val status = handleErrors(response)) {
                is NetworkResult.Success -> {
                    if (status.result.isSuccess) {
                        adverts = adverts.filter { it.id != advert.id }
                        // Example: {active: 3, closed: 1} on the active tab becomes {active: 2,
                        // closed: 2}. A count can drop to 0 here, and the next load then drops
                        // that tab.
                        tabs = HashMap(tabs).apply {
                            val value = get(selectedTab) ?: 0
                            put(selectedTab, value - 1) // decrement this tab
                            put("closed", (get("closed") ?: 0) + 1) // increment the closed tab
                        }
                        showItems()
                        event(ShowMessageRes(R.string.ad_closed, iconRes = R.drawable.ic_ok))
                        // When the tab is now empty, a full refresh reloads counts and may switch
                        // to another tab.
                        if (adverts.isEmpty()) {
                            onRefresh()
                        }
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
                else -> {
                    // we handled it already in handleErrors() method
                }
            }
        }
    }

    /* delete ad */

    fun onDeleteAdClick(advertId: Long) {
        // Callback form of the close flow: on success it removes the advert and decrements only
        // the current tab's count.
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        api.advertDelete(advertId, INetworkRequestCallback { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                val status = response.result
                if (status.isSuccess) {
                    adverts = adverts.filter { it.id != advertId }
                    // The deleted advert does not move to any other tab, so no other tab's count
                    // is increased.
                    tabs = HashMap(tabs).apply {
                        val value = get(selectedTab) ?: 0
                        put(selectedTab, value - 1)
                    }
                    showItems()
                    event(ShowMessageRes(R.string.ad_deleted, iconRes = R.drawable.ic_ok))
                    if (adverts.isEmpty()) {
                        onRefresh()
                    }
                } else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        })
    }

    /* top ad */

    /**
     * First step of topping an ad: checks whether the top can be activated for it.
     */
    private fun onTopAdClick(advert: Advert) {
        // First checks with the server whether a top can be applied. A connection error shows the
        // connection_error message through the callback given to handleErrors.
        launch {
            showLoading(Loading.BLOCKING, Error.NONE)
            val response = jijiApi.profileCheckTop(advert.id)
            showLoading(Loading.NONE)

            when (val status = handleErrors(response, connectionError = {
                showMessage(R.string.connection_error)
            })) {
                is NetworkResult.Success -> {
                    val result = status.result
                    if (result.isSuccess) {
                        // The checks run in order: can activate, then price cap, then purchase.
                        // For example, an advert topped 2 times asks to confirm top number 3.
                        if (result.canActivate) {
                            event(ShowConfirmTopAdDialog(advert, (advert.topsCount ?: 0) + 1))
                        } else if (result.advertPriceMax != null) {
                            event(ShowTopMaxPriceDialog(result.advertPriceMax, advert.id))
                        } else {
                            showBuyPremiumFragment(PickerOrigin.TOPAD, advert.id)
                        }
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
                else -> {
                    // we handled it already in handleErrors() method
                }
            }
        }
    }

    /**
     * Second step of topping an ad, after the user has confirmed it.
     */
    fun onConfirmTopAdClick(advertId: Long) {
        // Applies the top. An empty values list in the response means no top was available, so the
        // purchase screen opens instead.
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        api.advertTop(advertId, INetworkRequestCallback {
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(it)) {
                val status = it.result
                if (status.isSuccess) {
                    if (status.values?.items.isNullOrEmpty()) {
                        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
                    } else {
                        // On the active tab the advert stays, and its top count and badge are
                        // copied from the response advert. On other tabs it is removed.
                        if (selectedTab == "active") {
                            adverts.firstOrNull { it.id == advertId }?.let {
                                status.advert?.let { other ->
                                    it.topsCount = other.topsCount
                                    it.badge = other.badge
                                }
                            }
                        } else {
                            adverts = adverts.filter { it.id != advertId }
                        }
                        showItems()
                        // A missing or empty server message shows nothing.
                        val message = status.message ?: ""
                        if (message.isNotEmpty()) {
                            event(ShowMessage(message, iconRes = R.drawable.ic_ok))
                        }
                    }
                } else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        })
    }

    /**
     * Goes directly to buying a top for this advert.
     */
    fun onGetSuitableTopClick(advertId: Long) {
        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
    }

    /* edit options */

    fun onEditClick(advert: Advert) {
        // The isCfIcs check wins over the discount warning. Editing an advert that has a discount
        // first asks for confirmation.
        if (advert.isCfIcs == true) {
            event(ShowAdOffersLoanDialog(advert.id))
        } else if (advert.discount != null) {
            event(ShowConfirmLoseDiscountDialog(advert.id))
        } else {
            event(ShowEditAdFragment(advert.id))
        }
    }

    /**
     * Called after the user accepts losing the discount.
     */
    fun onConfirmLoseDiscountClick(advertId: Long) {
        event(ShowEditAdFragment(advertId))
    }

    fun onSellWithJijiAgentClick(advert: AdvertResponse.Advert) {
        // Without auctionInfo the method returns before logging or sending anything.
        val auctionInfo = advert.auctionInfo ?: return
        eventsManager.log(AnalyticsEvent.AuctionSellWithAgentClicked(advert.id))
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE
            )
        }
        api.sellAuctionAdWithJijiAgent(auctionInfo.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        // The status, actions, dialog and rebuild apply only when the advert is
                        // still in the loaded list. Emptying the actions removes its buttons.
                        adverts.firstOrNull { it.id == advert.id }?.apply {
                            status = "sell_jiji_agent"
                            actions = emptyList()
                            globalScreenViewsTracker.trackPopupView("ManagerWillCallYou")
                            event(
                                ShowAuctionOkDialog(
                                    iconResId = DR.drawable.im_request_call,
                                    titleResId = DR.string.my_ads_great_choice,
                                    messageResId = DR.string.my_ads_great_choice_message
                                )
                            )
                            showItems()
                        }
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }

    private fun onAcceptBidClick(advert: AdvertResponse.Advert) {
        eventsManager.log(AnalyticsEvent.AuctionAcceptBidClicked(advert.id))
        event(ShowConfirmAcceptBidDialog(advert))
    }

    fun onConfirmAcceptBidClick(advert: AdvertResponse.Advert) {
        // Both the analytics event and the request need the auction id, so an advert without
        // auctionInfo is ignored.
        val auctionInfo = advert.auctionInfo ?: return
        eventsManager.log(AnalyticsEvent.AuctionAcceptBidConfirmed(advert.id))
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE
            )
        }
        api.acceptAuctionBid(auctionInfo.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        // Mutates the advert object that was passed in. The rebuilt list shows the
                        // change only if that object is the one held in adverts.
                        auctionInfo.isAccepted = true
                        advert.actions = emptyList()
                        globalScreenViewsTracker.trackPopupView("ManagerWillCallYou")
                        event(
                            ShowAuctionOkDialog(
                                iconResId = DR.drawable.im_bid_accepted,
                                titleResId = DR.string.my_ads_congratulations_title,
                                messageResId = DR.string.my_ads_congratulation_message,
                                titleArg = auctionInfo.maxBid ?: ""
                            )
                        )
                        showItems()
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }


    /**
     * First step of denying bids: it logs the click and asks for confirmation.
     */
    private fun onDenyBidClick(advert: AdvertResponse.Advert) {
        eventsManager.log(AnalyticsEvent.AuctionDenyBidsClicked(advert.id))
        event(ShowConfirmDenyBidDialog(advert))
    }

    /**
     * Second step: after confirmation the user picks how to deny, through the same dialog that
     * onAdvertClick uses for finished auctions without a max bid.
     */
    fun onConfirmDenyBidClick(advert: AdvertResponse.Advert) {
        eventsManager.log(AnalyticsEvent.AuctionDenyBidsConfirmed(advert.id))
        event(ShowChooseDenyMethodDialog(advert))
    }

    fun onPostAsRegularClick(advert: AdvertResponse.Advert) {
        // Sends the conversion request for the advert's auction and, on success, drops the advert
        // from this list and asks to open it.
        val auctionInfo = advert.auctionInfo ?: return
        eventsManager.log(AnalyticsEvent.AuctionConvertToRegularAdClicked(advert.id))
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE
            )
        }
        api.convertAuctionToRegularAd(auctionInfo.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        adverts = adverts.filter { it.id != advert.id }.toMutableList()
                        val position = adverts.indexOfFirst { it.id == advert.id }
                        event(ShowAdvertFragment(advert.id, position))
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }

    /**
     * Logs through the app-wide events manager, which shadows the injected field here, then closes
     * the advert without a confirmation dialog.
     */
    fun onCloseAdClick(advert: AdvertResponse.Advert) {
        val eventsManager = JijiApp.app().eventsManager
        eventsManager.log(AnalyticsEvent.AuctionDenyStopSelling(advert.id))
        onConfirmCloseAdClick(advert)
    }

    /**
     * Drafts held back for an inspection booking need confirmation. Every other draft is published
     * directly.
     */
    private fun onPublishClick(advert: AdvertResponse.Advert) {
        when (advert.draftReason?.type) {
            "inspection_booking" -> event(ShowConfirmPostInspectionAdDialog(advert))
            else -> advertPublish(advert)
        }
    }

    fun onConfirmPostInspectionAd(advert: AdvertResponse.Advert) {
        advertPublish(advert)
    }

    /**
     * Publishes a draft, then handles the outcomes in a fixed order: success, a required top,
     * phone confirmation, required paid packages, and finally a message.
     */
    private fun advertPublish(advert: AdvertResponse.Advert) {
        // Ignores a publish while any other request is still loading.
        if (loading != Loading.NONE) {
            return
        }

        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        launch {
            val result = jijiApi.advertPublish(advert.id)

            loading = Loading.NONE

            // Only a Success result continues. A connection problem shows no_internet_connection.
            val success = handleErrors(result) { connectionException ->
                showMessage(DR.string.no_internet_connection)
            } as? NetworkResult.Success<AdvertPublishResponse>

            if (success != null) {
                val result = success.result
                if (result.isSuccess) {
                    adverts = adverts.filter { it.id != advert.id }.toMutableList()

                    // Example: {draft: 2, reviewing: 0} on the draft tab becomes {draft: 1,
                    // reviewing: 1}.
                    tabs = HashMap(tabs).apply {
                        put(
                            selectedTab,
                            (get(selectedTab) ?: 0) - 1
                        )
                        put(
                            "reviewing",
                            (get("reviewing") ?: 0) + 1
                        )
                    }
                    showItems()
                    event(ShowMessageRes(
                        messageRes = DR.string.ad_published,
                        iconRes = DR.drawable.ic_ok
                    ))
                } else if (true == result.useTop) {
                    event(ShowTopAndPublishDialog(advert.id))
                } else if (result.phoneToConfirm != null) {
                    // An empty phone value asks the user to add a number. A non-empty value asks
                    // them to confirm that number.
                    if (result.phoneToConfirm.isEmpty()) {
                        event(PhoneNumbersViewModel.ShowAddPhoneNumberFragment)
                    } else {
                        event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(result.phoneToConfirm))
                    }
                } else if (!result.packagesOrder.isNullOrEmpty()) {
                    // show payment dialog if paid packages are required
                    showBuyPremiumFragment(PickerOrigin.PUBLISH_DRAFT, advert.id)
                } else {
                    // Without a server message, the generic bad_request text is shown.
                    var message = result.message
                    if (message.isNullOrEmpty()) {
                        showMessage(DR.string.bad_request)
                    } else {
                        showMessage(message)
                    }
                }
            }
        }
    }

    /**
     * Reactivates an advert, moves one count from the current tab to the active tab, then may
     * suggest a top.
     */
    private fun onReactivateClick(advert: AdvertResponse.Advert) {
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        api.advertReactivate(advert.id) { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response)) {
                when {
                    response.result.isSuccess -> {
                        adverts = adverts.filter { it.id != advert.id }.toMutableList()
                        // Example: {closed: 4, active: 1} on the closed tab becomes {closed: 3,
                        // active: 2}.
                        tabs = HashMap(tabs).apply {
                            put(
                                selectedTab,
                                (get(selectedTab) ?: 0) - 1
                            )
                            put(
                                "active",
                                (get("active") ?: 0) + 1
                            )
                        }
                        showItems()
                        event(ShowMessageRes(
                            messageRes = DR.string.ad_reactivated,
                            iconRes = DR.drawable.ic_ok
                        ))
                        // The top suggestion runs its own check request, so it can raise a second
                        // blocking load.
                        suggestUseTop(advert.id)

                        if (adverts.isEmpty()) {
                            // nothing left on this tab, reload the list
                            onRefresh()
                        }
                    }

                    // When reactivation fails, a required top is checked before paid packages.
                    // Anything else shows bad_request.
                    response.result.useTop == true -> event(ShowReactivateAndTopDialog(advert.id))
                    !response.result.packagesOrder.isNullOrEmpty() -> {
                        // paid advert renew
                        showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advert.id)
                    }

                    else -> event(ShowMessageRes(DR.string.bad_request))
                }
            }
        }
    }

    /**
     * Renew click
     */
    private fun onRenewClick(advert: AdvertResponse.Advert) {
        // Renews an advert. On success the advert leaves the list, a top may be suggested, and an
        // emptied list is refreshed.
        _viewState.update { it.copy(BaseViewModel.Loading.BLOCKING, BaseViewModel.Error.NONE) }

        api.advertRenew(advert.id, INetworkRequestCallback<AdvertPublishResponse> { response ->

            _viewState.update { it.copy(BaseViewModel.Loading.NONE) }

            // Connection error
            if (!checkResponseSuccess(response)) return@INetworkRequestCallback

            // Handle response
            when (response.result.isSuccess) {

                // success -> removing this item from list
                true -> {
                    // filterNot removes every entry with this id. No tab counts are changed here.
                    adverts = adverts.filterNot { it.id == advert.id }
                    showItems()
                    event(BaseViewModel.ShowMessageRes(R.string.ad_renewed, iconRes = R.drawable.ic_ok))
                    suggestUseTop(advertId = advert.id)
                    if (adverts.isEmpty()) onRefresh()
                }

                // failed to renew
                else ->
                    when (response.result.useTop) {
                        // On failure, a required top is offered first. Otherwise paid packages
                        // open the purchase screen, or a bad_request message is shown.
                        true ->
                            event(ShowRenewAndTopDialog(advert.id))

                        else ->
                            when {
                                response.result.packagesOrder.isNullOrEmpty() ->
                                    event(BaseViewModel.ShowMessageRes(R.string.bad_request))
                                else ->
                                    showBuyPremiumFragment(
                                        pickerOrigin = PickerOrigin.PAID_RENEW,
                                        advertId = advert.id,
                                    )
                            }
                    }
            }
        })
    }

    /**
     * Check possibility to apply 'top'
     */
    private fun suggestUseTop(advertId: Long) {
        // Runs only when the session allows the use-top dialog and premium services are enabled in
        // the config.
        if (sessionManager.showUseTopDialog() && configProvider.prefs.isPremiumServicesEnabled) {
            launch {
                showLoading(BaseViewModel.Loading.BLOCKING, BaseViewModel.Error.NONE)

                val result = jijiApi.profileCheckTop(advertId)

                showLoading(BaseViewModel.Loading.NONE)

                // The extension form of handleErrors. A missing connection shows connection_error,
                // and any non-Success result ends the check.
                val success = result.handleErrors(
                    onNoConnection = {
                        showMessage(R.string.connection_error)
                    }
                ) as? NetworkResult.Success

                if (success != null) {
                    val response = success.result
                    when (response.isSuccess) {

                        true ->
                            when {
                                // This when has no else branch: if the advert can neither activate
                                // a top nor has a price cap, nothing is shown.
                                response.canActivate ->
                                    event(ShowUseTopDialog(advertId))

                                response.advertPriceMax != null ->
                                    event(ShowTopMaxPriceDialog(response.advertPriceMax, advertId))
                            }

                        // failed
                        else -> event(BaseViewModel.ShowMessageRes(R.string.bad_request))
                    }
                }
            }
        }
    }

    /**
     * The redirect request carries the current tab, so returning from the purchase reopens My Ads
     * on the same tab.
     */
    private fun showBuyPremiumFragment(pickerOrigin: PickerOrigin, advertId: Long) {
        val pageRequest = MyAdsFragment.makePageRequest()
        pageRequest.addArgument("ARG_SELECTED_TAB", selectedTab)
        event(ShowPremiumServicesFragment(pickerOrigin, advertId, pageRequest))
    }

    /**
     * Converts the advert into an AdEditableItem by a Gson round trip. It is serialized as Advert
     * and parsed back as the other type, so fields carry over wherever their JSON names match. On
     * a parse error the value is logged and becomes null.
     */
    private fun onMoveBoosterClick(item: AdvertResponse.Advert?) {
        val advert = item?.let { gsonProvider.gson.toJson(item, AdvertResponse.Advert::class.java) }?.let {
            try {
                gsonProvider.gson.fromJson(it, AdEditableItem::class.java)
            } catch (ex: JsonParseException) {
                Timber.e(ex)
                null
            }
        }

        // The editable item goes through the parser's jsonify into the request that opens the move
        // booster page.
        val pageRequest = RequestBuilder.makeMoveBoosterAds(
            Parsers.forEditableAdItem().jsonify(advert)
        )

        event(BaseViewModel.OpenPage(pageRequest))
    }

    /**
     * Opens the original advert. The index is its position in the loaded list, or -1. Adverts
     * without originalId do nothing.
     */
    private fun onSeeOriginalClick(advert: AdvertResponse.Advert) {
        val originalId = advert.originalId ?: return
        val ix = adverts.indexOfFirst { it.id == originalId }
        event(ShowAdvertFragment(originalId, ix))
    }

    fun onRefresh() {
        // Resets paging and clears the list before reloading so stale pages are not appended to
        // new results; pull-to-refresh is hidden until the first page returns.
        page = START_PAGE
        nextUrl = ""
        adverts = emptyList()
        _uiState.update {
            it.copy(
                items = emptyList(),
                showPullToRefresh = false
            )
        }
        // Because adverts is now empty, loadAdverts takes its append path and page becomes 2 after
        // the first page.
        reload()
    }

    /**
     * Offers the sorts as a single-select list.
     */
    private fun onSortClick() {
        val items = sorts.map {
            // The chosen sort is marked, or the first sort when none is chosen. first() runs only
            // inside map, so an empty sorts list is never asked for it.
            SelectItem.Single(
                id    = it.id,
                title = it.title,
                selected = it.id == (selectedSort.takeIf { sort -> sort.isNotEmpty() } ?: sorts.first().id),
            )
        }
        event(ShowSelectSortDialog(items))
    }

    /**
     * Filter sort was selected
     */
    fun onSortSelected(id: String) {
        // Keeps category, query and filter selections. It resets paging and reloads only when the
        // sort actually changed.
        if (selectedSort != id) {
            this.selectedSort = id
            this.page = START_PAGE
            this.nextUrl = ""
            this.adverts = emptyList()
            _uiState.update {
                it.copy(items = emptyList())
            }
            reload()
        }
    }

    /**
     * Show promotions filter selector
     */
    private fun onPromotionClick() {
        // Offers the promotions as a multi-select list, with the current selections pre-checked.
        val items = promotions.map {
            SelectItem.Multi(
                id    = it.value,
                title = it.title,
                count = it.count,
                selected = it.value in selectedPromotions,
            )
        }
        event(ShowSelectPromotionsDialog(items))
    }

    /**
     * Resets paging by hand rather than through clear(), so the discount selection survives.
     */
    fun onPromotionSelected(ids: List<String>) {
        if (ids != selectedPromotions) {
            this.selectedPromotions = ids
            this.page = START_PAGE
            this.nextUrl = ""
            this.adverts = emptyList()
            _uiState.update {
                it.copy(items = emptyList())
            }
            reload()
        }
    }

    /**
     * Discount button click
     */
    private fun onDiscountClick(advert: AdvertResponse.Advert) {
        // Fetches the discount settings, caches them and picks a screen. An active discount shows
        // its editor with the current values. Several options open a chooser, and one option or
        // none opens the editor directly.
        showLoading(BaseViewModel.Loading.BLOCKING)

        launch {
            // The scope's slug is force-unwrapped, so a null slug throws here.
            val result = jijiApi.profileInfo(ProfileScope.ADVERT_DISCOUNT_INFO.slug!!)

            showLoading(BaseViewModel.Loading.NONE)

            val success = result.handleErrors() as? NetworkResult.Success

            if (success != null) {
                val response = success.result
                advertDiscountInfo = response.advertDiscountInfo
                // Example: 7 offered discounts leave the first 5.
                val discountList = (response.advertDiscountInfo?.discounts ?: emptyList()).take(SHOW_MAX_DISCOUNTS)
                val discount = advert.discount

                // A response without discount info counts as a bad request.
                if (advertDiscountInfo == null) {
                    showMessage(R.string.bad_request)
                } else {
                    // if the advert has an activated discount policy (advert.discount != null) -> showing descriptor
                    if (discount != null) {
                        // The advert's own discount supplies the percent, start date and duration.
                        event(ShowDiscountFragment(
                            advert,
                            advertDiscountInfo!!,
                            discount.percent,
                            discount.dateStart,
                            discount.duration,
                        ))
                    } else {
                        // no active discount policy -> showing possible options
                        when {
                            // With two or more options the user chooses. With one option its
                            // percent and duration are used. With none, the default percent and no
                            // duration are used.
                            discountList.size > 1 ->
                                event(ShowSelectDiscountDialog(advert.id, discountList))

                            else ->
                                event(ShowDiscountFragment(
                                    advert,
                                    advertDiscountInfo!!,
                                    discountList.firstOrNull()?.percent ?: advertDiscountInfo!!.percent.default,
                                    null,
                                    discountList.firstOrNull()?.durationDays,
                                ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs the info cached by onDiscountClick(advert). A null advertId, or an advert that is no
     * longer listed, ends the method.
     */
    fun onDiscountSelected(advertId: Long?, id: String) {
        val info = advertDiscountInfo ?: return
        // Options are matched by the string form of their hashCode(). If none matches, the default
        // percent and no duration are used.
        val discount = info.discounts?.firstOrNull { id == it.hashCode().toString() }
        val advert = adverts.firstOrNull { advertId != null && it.id == advertId } ?: return
        event(ShowDiscountFragment(
            advert,
            info,
            discount?.percent ?: info.percent.default,
            null,
            discount?.durationDays,
        ))
    }

    /**
     * Applies the result of the discount editor to the listed advert in place. A null discount
     * means the discount was removed.
     */
    fun onDiscountResult(advertId: Long, discount: ProfileDiscountsResponse.Discount?, applyOther: Boolean) {
        val advert = adverts.find { it.id == advertId } ?: return
        if (discount == null) {
            // Restores the price from the discount's old price, or 0 if there was none, and swaps
            // discount_edit out.
            advert.priceObj?.value = advert.discount?.oldPrice?.value ?: 0
            advert.discount = null
            val actions = advert.actions ?: emptyList()
            advert.actions = actions.filterNot { it == "discount_edit" }
            // discount_apply comes back only while discountMeta reports slots left above 0.
            if ((discountMeta?.left ?: 0) > 0) {
                advert.actions = (advert.actions ?: emptyList()) + "discount_apply"
            }
        } else {
            val newDiscount = AdvertResponse.Discount(
                percent = discount.percent,
                oldPrice = discount.oldPrice,
                dateStart = discount.dateStart,
                dateEnd = discount.dateEnd,
            )
            // Integer arithmetic: old price 5000 at 20% gives 5000 * 80 / 100 = 4000, and 999 at
            // 15% gives 84915 / 100 = 849.
            advert.priceObj?.value = discount.oldPrice.value * (100 - discount.percent) / 100
            advert.discount = newDiscount
            val actions = advert.actions ?: emptyList()
            advert.actions = actions.filterNot { it == "discount_apply" }
            // When applyOther is set, it opens the screen for applying the same percent, start
            // date and duration to other adverts.
            if (applyOther) {
                event(ShowDiscountAdsFragment(SaveDiscountRequest.Discount(
                    dateStart = newDiscount.dateStart,
                    duration = newDiscount.duration,
                    percent = newDiscount.percent,
                )))
            }
        }
    }

    /**
     * Applies several discounts at once, using the same price formula as onDiscountResult.
     */
    fun onDiscountsResult(discounts: List<ProfileDiscountsResponse.Discount>) {
        // return@forEach skips a discount whose advert is not loaded and continues with the rest.
        discounts.forEach { d ->
            val advert = adverts.find { a -> a.id == d.advertId } ?: return@forEach
            advert.priceObj?.value = d.oldPrice.value * (100 - d.percent) / 100
            advert.discount = AdvertResponse.Discount(
                percent = d.percent,
                oldPrice = d.oldPrice,
                dateStart = d.dateStart,
                dateEnd = d.dateEnd,
            )
            val actions = advert.actions ?: emptyList()
            advert.actions = actions.filterNot { it == "discount_apply"}
        }
    }

    /**
     * Opens the received CVs for the advert, using its title as the subtitle, or "" when there is
     * none.
     */
    private fun onAppliedCVsClick(advert: AdvertResponse.Advert) {
        event(ShowCVsFragment(advert.id, advert.title ?: ""))
    }

    fun onReadyHintViews(hints: List<String>) {
        // post an event to show the first hint the hint manager allows
        val hint = hints.find { hintManager.shouldShowHint(it) }
        if (hint != null) {
            event(AdvertViewModel.ShowHint(hint))
        }
    }

    /**
     * Passes the shown hint on to the hint manager.
     */
    fun onHintShown(hint: String) = hintManager.onHintShown(hint)

    /**
     * Called from the view. onSearchTextChanged reads this flag.
     */
    fun setSearchbarFocused(hasFocus: Boolean) {
        searchBarFocused = hasFocus
    }

    data object HideSearchSuggestions : BaseViewModel.Event

    data class ShowAdOffersLoanDialog(val advertId: Long) : BaseViewModel.Event

    /**
     * position is the advert's index in the loaded list, or -1 when it is absent.
     */
    data class ShowAdvertFragment(val advertId: Long, val position: Int) : BaseViewModel.Event

    /**
     * messageResId defaults to 0, meaning no message. titleArg is filled only for the accepted-bid
     * dialog.
     */
    data class ShowAuctionOkDialog(
        val iconResId: Int,
        val titleResId: Int,
        val messageResId: Int = 0,
        val titleArg: String = "",
    ) : BaseViewModel.Event

    data class ShowCVsFragment(val advertId: Long, val subtitle: String) : BaseViewModel.Event

    data class ShowChooseDenyMethodDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data class ShowConfirmAcceptBidDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data class ShowConfirmCloseAdDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data class ShowConfirmDeleteAdDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data object ShowDiscountTipsFragment : BaseViewModel.Event

    /**
     * redirect is the page to return to after the purchase, built by showBuyPremiumFragment.
     */
    data class ShowPremiumServicesFragment(
        val origin: PickerOrigin,
        val advertId: Long,
        val redirect: PageRequest? = null
    ) : BaseViewModel.Event

    data object ShowPostAdFragment : BaseViewModel.Event

    data class ShowDiscountAdsFragment(val discount: SaveDiscountRequest.Discount) : BaseViewModel.Event
    data class ShowEditAdFragment(val advertId: Long) : BaseViewModel.Event
    data class ShowSearchSuggestions(val suggestions: List<String>) : BaseViewModel.Event

    // Dialogs
    data class ShowConfirmLoseDiscountDialog(val advertId: Long) : BaseViewModel.Event
    data class ShowReactivateAndTopDialog(val advertId: Long) : BaseViewModel.Event
    data class ShowRenewAndTopDialog(val advertId: Long) : BaseViewModel.Event
    /**
     * topCount is the advert's current top count plus one.
     */
    data class ShowConfirmTopAdDialog(val advert: AdvertResponse.Advert, val topCount: Int) : BaseViewModel.Event
    data class ShowConfirmDenyBidDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event
    data class ShowConfirmPostInspectionAdDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event
    /**
     * startDate is null when a new discount is offered, and set only when an existing discount is
     * shown.
     */
    data class ShowDiscountFragment(
        val advert: AdvertResponse.Advert,
        val advertDiscountInfo: ProfileInfoResponse.AdvertDiscountInfo,
        val percent: Int?,
        val startDate: Long?,
        val duration: Int?
    ) : BaseViewModel.Event

    /**
     * Everything the view renders. items is rebuilt wholesale by showItems, and tabs keeps
     * SUPPORTED_TABS order.
     */
    data class UiState(
        val tabs: Map<String, Int> = emptyMap(),
        val selectedTab: String = "",
        val searchQuery: String = "",
        val items: List<Item> = emptyList(),
        val showPullToRefresh: Boolean = false,
        val searchSuggestions: List<String> = emptyList(),
    )

    /**
     * Carries the category options built in onCategoryClick.
     */
    data class ShowSelectCategoryDialog(val items: List<SelectItem.Single>) : Event
    data class ShowSelectSortDialog(val items: List<SelectItem.Single>) : Event
    data class ShowSelectDiscountsDialog(val items: List<SelectItem.Multi>) : Event
    data class ShowSelectPromotionsDialog(val items: List<SelectItem.Multi>) : Event
    data class ShowUseTopDialog(val advertId: Long) : Event
    data class ShowTopAndPublishDialog(val advertId: Long) : Event
    /**
     * The price cap is passed as the server's string, without parsing.
     */
    data class ShowTopMaxPriceDialog(val price: String, val advertId: Long) : Event
    /**
     * discounts holds at most SHOW_MAX_DISCOUNTS options. onDiscountSelected resolves the chosen
     * one by its hashCode string.
     */
    data class ShowSelectDiscountDialog(val advertId: Long, val discounts: List<ProfileInfoResponse.AdvertDiscountInfo.Discount>) : Event
}
