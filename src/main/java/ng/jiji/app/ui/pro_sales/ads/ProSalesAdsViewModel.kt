package ng.jiji.app.ui.pro_sales.ads

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ProSalesAdvertsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.pro_sales.ad.ProSalesAdFragment
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.networking.base.INetworkRequestCallback

@HiltViewModel
class ProSalesAdsViewModel @Inject constructor(
    private val api: Api,
    private val jijiApi: JijiApi
) : BaseViewModel() {

    /**
     * DELAY is in milliseconds and is waited before a fresh first-page load. ACTION_ENABLE and
     * ACTION_DISABLE are the action strings sent to proSalesAdvertAction.
     */
    companion object {
        const val DELAY = 700L
        const val ACTION_ENABLE = "enable"
        const val ACTION_DISABLE = "disable"

        /**
         * Query-parameter keys that loadAdverts fills from the current state before each request.
         */
        private const val PARAM_OFFSET = "offset"
        private const val PARAM_CATEGORY_ID = "category_id"
        private const val PARAM_QUERY = "query"
        private const val PARAM_ORDER = "order"
        private const val PARAM_PROMOTION_FILTER = "promotion_filter"
        private const val PARAM_PERFORMANCE_FILTER = "performance_filter"
    }

    /**
     * query and showEmpty are var, so some callers change them on the current value in place
     * before calling update with a copy.
     */
    data class UiState(
        var query: String = "",
        var showEmpty: Boolean = false,
        val items: List<Item> = emptyList()
    )

    /**
     * Single state holder for the screen, exposed read-only as LiveData. showItems and the reset
     * paths publish new copies through update.
     */
    private val uiStateFlow = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = uiStateFlow.asLiveData()

    /**
     * Holds the coroutine started by the latest loadAdverts. onSearchTextChanged cancels it so
     * that a load still waiting out DELAY never sends its request.
     */
    private var searchChatsJob: Job? = null

    /**
     * Incremented by each loadAdverts and captured by its callback, so only the newest load may
     * touch state. For example, if load 1 is still in flight when a search starts load 2, the
     * response for 1 is dropped.
     */
    private var advertsRequestId = 0

    /**
     * null means not loaded or reset, and makes onShow load and loadAdverts omit the offset. An
     * empty list means loaded with no results, which feeds showEmpty.
     */
    private var adverts: ArrayList<ProSalesAdvertsResponse.Advert>? = null

    private val categories = mutableListOf<ProSalesAdvertsResponse.Category>()
    /**
     * Values of 0 or below mean no category is chosen. In that case showItems shows the category
     * list, when there is one, instead of adverts.
     */
    private var categoryId = -1

    private var orderFilter: ProSalesAdvertsResponse.Filter? = null
    private var promotionFilter: ProSalesAdvertsResponse.Filter? = null
    private var performanceFilter: ProSalesAdvertsResponse.Filter? = null

    /**
     * A non-empty value means more pages exist; it enables onLoadMore and the trailing
     * LoadingItem. An empty value marks a fresh load, which waits DELAY first.
     */
    private var nextUrl: String = ""

    /**
     * An empty string means the filter is off, so no parameter is sent for it.
     */
    private var promotionId = ""
    private var performanceId = ""

    /**
     * -1 means nothing to restore. onShow scrolls to the saved position once and then clears it.
     */
    private var firstVisiblePosition = -1

    /**
     * Resets the listing to its top level with no category, query, paging or promotion/performance
     * filter, so the next onShow finds adverts null and loads again. The three filter objects and
     * firstVisiblePosition are not touched here; the filters are replaced by the next successful
     * response.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        adverts = null
        categoryId = -1
        categories.clear()
        nextUrl = ""
        promotionId = ""
        performanceId = ""
        uiStateFlow.update { UiState() }
    }

    /**
     * Loads only when nothing is loaded yet, so returning to the screen keeps the current pages
     * and scroll position.
     */
    override fun onShow() {
        if (adverts == null) {
            loadAdverts()
        }

        if (firstVisiblePosition != -1) {
            event(ScrollToPosition(firstVisiblePosition, 0, false))
            firstVisiblePosition = -1
        }
    }

    /**
     * Builds the request from the current fields and appends the returned page to adverts.
     * Pagination is by offset equal to the number of adverts already held, so with 20 loaded the
     * request sends offset "20".
     */
    private fun loadAdverts() {
        val requestId = ++advertsRequestId
        searchChatsJob = launch {
            // A blocking indicator is shown for an empty or unloaded list, and a non-blocking one
            // while paging below existing adverts.
            showLoading(
                if (adverts?.isNotEmpty() == true)
                    Loading.NON_BLOCKING
                else
                    Loading.BLOCKING,
                Error.NONE
            )

            // Waiting only on fresh loads, combined with the cancel in onSearchTextChanged,
            // debounces typing. A keystroke within 700 ms cancels the previous job before it
            // requests anything.
            if (nextUrl.isEmpty()) {
                delay(DELAY)
            }

            val params = HashMap<String, String>()
            adverts?.let {
                params[PARAM_OFFSET] = it.size.toString()
            }

            if (categoryId > 0) {
                params[PARAM_CATEGORY_ID] = categoryId.toString()
            }

            val query = uiStateFlow.value.query
            if (query.isNotEmpty()) {
                params[PARAM_QUERY] = query
            }

            // Uses the option marked selected in the last received order filter; onOrderSelected
            // sets that mark.
            val order = orderFilter?.options?.firstOrNull { it.selected == true }?.id.orEmpty()
            if (order.isNotEmpty()) {
                params[PARAM_ORDER] = order
            }

            if (promotionId.isNotEmpty()) {
                params[PARAM_PROMOTION_FILTER] = promotionId
            }

            if (performanceId.isNotEmpty()) {
                params[PARAM_PERFORMANCE_FILTER] = performanceId
            }

            api.proSalesAdverts(params, INetworkRequestCallback<ProSalesAdvertsResponse> {
                response ->

                if (requestId != advertsRequestId) return@INetworkRequestCallback

                _viewState.update { it.copy(loading = Loading.NONE) }
                showLoading(Loading.NONE)

                // When the server reports a result that is not a success, the screen is closed
                // rather than shown empty.
                if (checkResponseSuccess(response)) {
                    if (response.result.isSuccess) {
                        // Recreated after a reset, so the first page starts a new list and later
                        // pages append to it.
                        if (adverts == null) {
                            adverts = ArrayList()
                        }

                        adverts?.addAll(response.result.adverts.orEmpty())

                        // Categories are replaced only when the response carries them; otherwise
                        // the previous list stays.
                        response.result.categories?.let {
                            categories.clear()
                            categories.addAll(it)
                        }

                        orderFilter = response.result?.orderFilter
                        promotionFilter = response.result?.promotionFilter
                        performanceFilter = response.result?.performanceFilter

                        // A null next URL becomes an empty string, which ends paging.
                        nextUrl = response.result.nextUrl.fixApiHost() ?: ""

                        showItems()

                    } else {
                        close()
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the whole item list on Dispatchers.Default from the current fields. A filter header
     * comes first when any filter exists, then either categories or adverts.
     */
    private fun showItems() {
        launch(Dispatchers.Default) {
            val items = ArrayList<Item>()

            if (orderFilter != null || promotionFilter != null || performanceFilter != null) {

                val orderOption = orderFilter?.options?.firstOrNull { it.selected == true }
                val orderTitle = orderOption?.title.orEmpty()
                // The order chip is highlighted only when the selected option is not the default.
                val orderHighlight = orderOption?.default != true && orderOption?.selected == true

                val promotionOption = promotionFilter?.options?.firstOrNull { it.id == promotionId }
                // With no promotion chosen, the chip falls back to the filter's name.
                val promotionTitle = promotionOption?.title
                    ?: promotionFilter?.name.orEmpty()
                val promotionHighlight = promotionOption != null

                val performances = (performanceFilter?.options?.map {
                    SelectItem.Single(it.id, it.title, selected = it.id == performanceId)
                } ?: emptyList<SelectItem.Single>())

                items.add(
                    ProSalesAdsItem.Filters(
                        orderTitle, orderHighlight,
                        promotionTitle, promotionHighlight,
                        performances
                    )
                )
            }

            // At the top level with categories available, categories are listed and adverts are
            // not, so a category must be picked before adverts appear.
            if (categoryId <= 0 && categories.isNotEmpty()) {
                items.addAll(categories.map { category ->
                    ProSalesAdsItem.Category(category)
                })
            } else {
                items.addAll(adverts?.map { advert ->
                    ProSalesAdsItem.Ad(advert, advert.isPromoted)
                }.orEmpty())

                if (nextUrl.isNotEmpty()) {
                    items.add(LoadingItem())
                }
            }

            // The empty state appears only when a completed load returned nothing after the user
            // narrowed results by query or filter. A null list or an unfiltered empty list never
            // shows it.
            val showEmpty = adverts?.isEmpty() == true
                    && (uiStateFlow.value.query.isNotEmpty()
                    || performanceId.isNotEmpty()
                    || promotionId.isNotEmpty())

            uiStateFlow.update { it.copy(showEmpty = showEmpty, items = items) }
        }
    }

    /**
     * Paging is allowed only when another page exists and no load is running, which keeps the
     * offset from being sent twice.
     */
    fun onLoadMore() {
        if (nextUrl.isNotEmpty()
            && loading == Loading.NONE
        ) {
            loadAdverts()
        }
    }

    fun onAdvertClick(advertId: Long) {
        event(OpenPage(ProSalesAdFragment.makePageRequest(advertId)))
    }

    /**
     * Choosing a category clears the query and adverts but keeps the promotion, performance and
     * order filters.
     */
    fun onCategoryClick(categoryId: Int) {
        this.categoryId = categoryId
        adverts = null
        uiStateFlow.update { it.copy(query = "", items = emptyList()) }
        loadAdverts()
    }

    fun onOrderSelected(orderId: String) {
        // The selection is stored on the filter options themselves, which both the request and the
        // header read.
        orderFilter?.options?.forEach { option -> option.selected = option.id == orderId }

        adverts = null
        // Redraws at once with adverts null, so the old adverts vanish and the header shows the
        // new choice before the reload finishes.
        showItems()
        loadAdverts()
    }

    fun onPromotionSelected(promotionId: String) {
        this.promotionId = promotionId

        adverts = null
        showItems()
        loadAdverts()
    }

    /**
     * Tapping the already selected performance option clears it, so the chips act as a toggle.
     */
    fun onPerformanceSelected(performanceId: String) {
        if (this.performanceId == performanceId) {
            this.performanceId = ""
        } else {
            this.performanceId = performanceId
        }

        adverts = null
        showItems()
        loadAdverts()
    }

    /**
     * Returns true when the top level is already showing, leaving the back press to the caller.
     * Otherwise it resets to the top level, reloads and returns false to consume the press.
     */
    fun onBackClick(): Boolean {
        return if (categoryId <= 0 && uiStateFlow.value.query.isEmpty()) {
            true

        } else {
            adverts = null
            categoryId = -1
            categories.clear()
            uiStateFlow.value.query = ""
            nextUrl = ""
            promotionId = ""
            performanceId = ""
            uiStateFlow.update { it.copy(query = "", showEmpty = false, items = emptyList()) }
            loadAdverts()
            false
        }
    }

    fun onOrderClick() {
        val title = orderFilter?.name.orEmpty()
        val items = orderFilter?.options?.map { option ->
            SelectItem.Single(
                option.id, option.title,
                selected = option.selected == true
            )
        } ?: emptyList()

        event(ShowSelectOrderDialog(title, items))
    }

    fun onPromotionClick() {
        val title = promotionFilter?.name.orEmpty()
        val items = promotionFilter?.options?.map { option ->
            SelectItem.Single(option.id, option.title, selected = option.id == promotionId)
        } ?: emptyList()

        event(ShowSelectPromotionDialog(title, items, promotionId))
    }

    fun setFirstVisiblePosition(firstVisiblePosition: Int) {
        this.firstVisiblePosition = firstVisiblePosition
    }

    /**
     * Enabling calls the server directly; disabling first asks for confirmation, whose answer
     * arrives in onConfirmDisableAdvertResult.
     */
    fun onAdvertPromoteChecked(id: Long, checked: Boolean) {
        if (checked) {
            proSalesCampaignAdvert(id, ACTION_ENABLE)

        } else {
            event(ShowConfirmDisableAdvertDialog(id))
        }
    }

    /**
     * After the call, isPromoted reflects what the server accepted. Enable succeeding gives true
     * and failing gives false; disable succeeding gives false and failing gives true. showItems
     * then redraws the switch from that flag.
     */
    private fun proSalesCampaignAdvert(advertId: Long, action: String) {
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }

        api.proSalesAdvertAction(
            advertId, action, INetworkRequestCallback<BaseResponse> { response ->

                _viewState.update { it.copy(loading = Loading.NONE) }

                if (checkResponseSuccess(response)) {
                    val isSuccess = response.result.isSuccess

                    if (action == ACTION_ENABLE) {
                        adverts?.firstOrNull { it.id == advertId }?.isPromoted = isSuccess

                    } else {
                        adverts?.firstOrNull { it.id == advertId }?.isPromoted = !isSuccess
                    }

                    showItems()

                    if (!isSuccess) {
                        showMessage(R.string.bad_request)
                    }
                }
            })
    }

    fun onConfirmDisableAdvertResult(advertId: Long, confirmed: Boolean) {
        if (confirmed) {
            proSalesCampaignAdvert(advertId, ACTION_DISABLE)

        } else {
            // Declining redraws from the unchanged flag, so the switch the user flipped returns to
            // promoted.
            showItems()
        }
    }

    /**
     * Syncs the flag changed on the single-ad page without reloading the list.
     */
    fun onProSalesAdResult(advertId: Long, promoted: Boolean) {
        adverts?.firstOrNull { it.id == advertId }?.isPromoted = promoted
        showItems()
    }

    /**
     * A repeated identical query is ignored. A new one resets paging and categories, cancels the
     * pending load and clears the list before a debounced reload; categoryId is kept.
     */
    fun onSearchTextChanged(query: String) {
        if (uiStateFlow.value.query == query) {
            return
        }

        uiStateFlow.value.query = query

        nextUrl = ""
        adverts = null

        categories.clear()

        searchChatsJob?.cancel()
        uiStateFlow.update { it.copy(query = query, showEmpty = false, items = emptyList()) }

        loadAdverts()
    }

    data class ShowSelectOrderDialog(val title: String, val items: List<SelectItem.Single>) : Event

    data class ShowSelectPromotionDialog(val title: String,
                                         val items: List<SelectItem.Single>,
                                         val selected: String) : Event

    data class ShowConfirmDisableAdvertDialog(val id: Long) : Event
}
