package ng.jiji.app.ui.my_ads

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.trackers.IScreenViewsTracker

import timber.log.Timber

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

    companion object {
        const val ARG_SELECTED_TAB = "ARG_SELECTED_TAB"
        const val ARG_APPLY_DISCOUNT_FILTER = "ARG_APPLY_DISCOUNT_FILTER"

        const val TAB_ACTIVE = "active"
        const val TAB_REVIEWING = "reviewing"
        const val TAB_DRAFT = "draft"
        const val TAB_DECLINED = "declined"
        const val TAB_CLOSED = "closed"
        
        const val FILTER_CATEGORY = "category"
        const val FILTER_SORT = "sort"
        const val FILTER_DISCOUNT = "discount"
        const val FILTER_PROMOTION = "promotion"
        
        const val ALL_CATEGORIES = 0
        const val MY_AUCTIONS = -2
        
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
        
        const val DISCOUNT_SUITABLE_FOR_DISCOUNT = "suitable_for_discount"
        
        val SUPPORTED_TABS = listOf(
            TAB_ACTIVE,
            TAB_REVIEWING,
            TAB_DRAFT,
            TAB_DECLINED,
            TAB_CLOSED,
        )
        
        const val START_PAGE = 1
        const val SAVE_MAX_SEARCH_SUGGESTIONS = 70
        const val SHOW_MAX_SEARCH_SUGGESTIONS = 7
        const val SHOW_MAX_DISCOUNTS = 5
        
        const val PARAM_STATUS = "status"
        const val PARAM_CATEGORY_ID = "category_id"
        const val PARAM_QUERY = "query"
        const val PARAM_SORT = "sort"
        const val PARAM_ONLY_AUCTIONS = "only_auctions"
    }

    private var selectedTab: String = TAB_ACTIVE
    private var nextUrl: String = ""
    private var page: Int = START_PAGE
    private var loadAdvertsJob: Job? = null
    
    private var tabs: Map<String, Int> = mapOf()

    private var selectedSort: String = ""
    var selectedCategoryId: Int = ALL_CATEGORIES
    private var searchQuery: String = ""
    private var searchBarFocused: Boolean = false
    private var searchSuggestions: List<String> = listOf()

    private var adverts: List<AdvertResponse.Advert> = listOf()
    private var sorts: List<ProfileAdvertsResponse.Sort> = listOf()
    private var categories: List<ProfileAdvertsResponse.Category> = listOf()
    private var discountMeta: ProfileAdvertsResponse.DiscountMeta? = null
    private var discountFilters: List<ProfileAdvertsResponse.DiscountFilter> = listOf()
    private var advertDiscountInfo: ProfileInfoResponse.AdvertDiscountInfo? = null
    
    var selectedDiscounts: List<String> = listOf()
        private set
    
    private var promotions: List<ProfileAdvertsResponse.Promotion> = listOf()
    var selectedPromotions: List<String> = listOf()
        private set
    
    var initialListPosition: Pair<Int, Int>? = null
    
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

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
        // Opening with the discount filter preselects the suitable-for-discount filter.
        if (applyDiscountFilter)
        selectedDiscounts = listOf(DISCOUNT_SUITABLE_FOR_DISCOUNT)
        promotions = listOf()
        selectedPromotions = listOf()
        initialListPosition = null
        tabs = mapOf()

        // Stored suggestions that are missing or fail to parse fall back to an empty list.
        userPreferences.restoreString("search_suggestions")?.let {
            val type = object : TypeToken<List<String>>() {}.type
            searchSuggestions = try {
                gsonProvider.gson.fromJson<List<String>>(it, type)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            } ?: listOf()
        } ?: run { searchSuggestions = listOf() }
        searchQuery = ""

        // The state is swapped with compare-and-set in a loop so a concurrent update is not lost.
        do {
            val oldValue = _uiState.value
            val newValue = oldValue.copy(
                tabs = mapOf(),
                searchQuery = "",
                searchSuggestions = listOf(),
            )
        } while (!_uiState.compareAndSet(oldValue, newValue))
        
        // The flag is cleared in the arguments before refreshing, so the same arguments do not
        // trigger another refresh.
        when (arguments?.get("RESULT_BOOSTED")) {
            "true" -> {
                arguments?.put("RESULT_BOOSTED", "")
                onRefresh()
            }
        }
    }
    
    override fun onShow() {
        loadAdverts(START_PAGE)
        
        // A saved list position is restored once and then cleared.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }
    
    private fun loadAdverts(pageToLoad: Int) {
        // Only one load runs at a time; a call made while loading is dropped, not queued.
        if (loading != Loading.NONE) {
            return
        }
        
        loadAdvertsJob = launch {
            
            // With adverts already on screen the spinner is non-blocking so the list stays usable.
            val hasAdverts = adverts.isNotEmpty()
            
            do {
                val oldState = _viewState.value
                val newState = oldState.copy(
                    loading = if (hasAdverts) Loading.NON_BLOCKING else Loading.BLOCKING,
                    error = Error.NONE
                )
            } while (!_viewState.compareAndSet(oldState, newState))
            
            val params = HashMap<String, String>()
            params[PARAM_STATUS] = selectedTab

            // Positive ids filter by category; MY_AUCTIONS asks for auctions only; ALL_CATEGORIES
            // adds no filter.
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

            val profileAdvertsResponse =
                jijiApi.profileAdverts(pagePath, params, selectedPromotions, selectedDiscounts)

            // Loading is cleared before the result is handled, so a follow-up call such as
            // onTabClick can start a new load.
            do {
                val oldState = _viewState.value
                val newState = oldState.copy(loading = Loading.NONE)
            } while (!_viewState.compareAndSet(oldState, newState))
            
            when (val result = handleErrors(profileAdvertsResponse)) {
                is NetworkResult.Success -> {
                    if (result.result.isSuccess) {
                        // An empty nextUrl means no further page was given.
                        nextUrl = result.result.nextUrl?.let { fixApiHost(it) } ?: ""

                        val stats = result.result.stats ?: mapOf()
                        
                        val presentTabs = SUPPORTED_TABS
                            .filter { stats.containsKey(it) }
                        
                        // Tabs whose count is zero or missing are dropped, so tabs only holds
                        // statuses with at least one advert, in SUPPORTED_TABS order.
                        val newTabs = presentTabs
                            .associateWith { stats[it] ?: 0 }
                            .filterValues { it > 0 }
                        
                        val newAdverts: List<AdvertResponse.Advert> = result.result.adverts

                        if (pageToLoad == START_PAGE && adverts.isNotEmpty()) {
                            // A first-page reload over an already filled list has three outcomes:
                            // when the fresh page matches the head of the current list and tabs
                            // and discount meta are unchanged, nothing is replaced; when sizes
                            // match, the list is swapped in place; otherwise the list is kept and
                            // needsRefresh is raised so the screen can offer a refresh instead of
                            // jumping under the user.
                            if (adverts.take(newAdverts.size) == newAdverts &&
                                tabs == newTabs &&
                                discountMeta == result.result.discountMeta) {
                                // не требуется "унификация"
                            } else if (adverts.size == newAdverts.size) {
                                // пробуем сделать "унификацию"
                                page += 1
                                adverts = newAdverts
                            } else {
                                // делаем проще и картиночку не меняем
                                do {
                                    val oldValue = _uiState.value
                                    val newValue = oldValue.copy(
                                        needsRefresh = true
                                    )
                                } while (!_uiState.compareAndSet(oldValue, newValue))
                            }
                        } else {
                            // Appending grows the list page by page; page counts pages loaded, not
                            // the page just requested.
                            page += 1
                            adverts = adverts + newAdverts
                        }

                        tabs = newTabs

                        // Sorts, categories, promotions and discount data come only with the first
                        // page and are kept across later pages.
                        if (pageToLoad == START_PAGE) {
                            sorts = result.result.sorts ?: listOf()
                            categories = result.result.categories ?: listOf()
                            // Category ids from the response are overwritten so the "all" entry
                            // maps to ALL_CATEGORIES and the auction entry to MY_AUCTIONS,
                            // matching how loadAdverts builds its params.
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

                        // When the selected tab has no adverts left but other tabs do, the first
                        // non-empty tab in SUPPORTED_TABS order is opened instead, and items are
                        // not shown for the empty tab.
                        if (tabs[selectedTab] == null && tabs.isNotEmpty()) {
                            onTabClick(tabs.keys.first())
                        } else {
                            showItems()

                            if (searchQuery.isNotEmpty() && adverts.isNotEmpty()) {
                                // The current query moves to the front and any older copy is
                                // dropped, so the list holds no duplicates and at most
                                // SAVE_MAX_SEARCH_SUGGESTIONS entries, saved only when the search
                                // found adverts.
                                searchSuggestions = (listOf(searchQuery) + searchSuggestions
                                    .filter { it != searchQuery })
                                    .take(SAVE_MAX_SEARCH_SUGGESTIONS)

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
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
            }
        }
    }
}
