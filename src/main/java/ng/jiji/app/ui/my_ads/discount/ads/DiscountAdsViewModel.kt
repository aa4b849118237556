/*
 * Lists the user's active adverts that a discount can be applied to, lets the user check some of
 * them up to a limit sent by the server, and submits the checked ids together with the discount.
 * onCreateViewModel parses the discount and resets all state, then onShow checks it and starts
 * loadAdverts. loadAdverts fetches one page with the current filters, keeps the filter lists and
 * discountMeta from the first page, and appends the adverts; showItems then rebuilds the whole
 * list into uiState. Each filter, search or refresh handler calls clear, empties the items and
 * calls reload, which cancels any running load before starting again. checkedIds is kept across
 * these reloads and is what onApplyClick sends.
 */
package ng.jiji.app.ui.my_ads.discount.ads

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.my_ads.FilterItem
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.my_ads.MyAdvertsItem
import ng.jiji.app.ui.my_ads.OnFilterClick
import ng.jiji.app.ui.my_ads.discount.ad.DiscountViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.utils.ext.isToday
import timber.log.Timber

@HiltViewModel
class DiscountAdsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    companion object {
        /**
         * Key under which the discount arrives as a JSON string in the creation arguments.
         */
        const val ARG_DISCOUNT = "ARG_DISCOUNT"
    }

    /**
     * Snapshot rendered by the screen; checkedCount and leftCount let it show how many adverts are
     * checked against the allowed limit.
     */
    data class UiState(
        val items: List<Item> = emptyList(),
        val checkedCount: Int = 0,
        val leftCount: Int = 0,
        val showEmpty: Boolean = false
    )

    private var discount: SaveDiscountRequest.Discount? = null
    /**
     * Set from the first page of results; its left value is the cap on checked adverts and its
     * enabled flag decides whether the screen stays open.
     */
    private var discountMeta: ProfileAdvertsResponse.DiscountMeta? = null

    private var loadAdvertsJob: Job? = null
    /**
     * 0 means all categories, -2 means auctions only, and a positive value is a real category id,
     * matching the ids rewritten in loadAdverts.
     */
    private var selectedCategoryId: Int = 0

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * 1-based page counter, turned into a "/pageN" path suffix for pages after the first and
     * advanced after each successful load.
     */
    private var page: Int = 1
    /**
     * Empty when the server reports no further page; the list then shows no loading row and
     * onLoadMore does nothing.
     */
    private var nextUrl: String = ""
    private var adverts: List<AdvertResponse.Advert> = emptyList()
    private var sorts: List<ProfileAdvertsResponse.Sort> = emptyList()
    private var selectedSort: String = ""
    private var searchQuery: String = ""
    private var categories: List<ProfileAdvertsResponse.Category> = emptyList()
    /**
     * Sent unchanged as the discount filter on every request, so only adverts suitable for a
     * discount are listed.
     */
    private var selectedDiscounts: List<String> = listOf("suitable_for_discount")
    private var promotions: List<ProfileAdvertsResponse.Promotion> = emptyList()
    private var selectedPromotions: List<String> = emptyList()

    /**
     * Insertion order matters: showItems places the limit row after the advert whose id was added
     * last.
     */
    private val checkedIds: MutableList<Long> = mutableListOf()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A missing argument or malformed JSON leaves discount null, which makes onShow close the
        // screen.
        discount = arguments?.get(ARG_DISCOUNT)?.let {
            try {
                gsonProvider.gson.fromJson(it, SaveDiscountRequest.Discount::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }
        val date = Calendar.getInstance()
        // dateStart is stored in seconds
        discount?.dateStart?.let {
            // For example a dateStart of 86400 seconds becomes 86_400_000 milliseconds.
            date.timeInMillis = (it * 1000)
        }
        // A start date of today is cleared. When dateStart is null the calendar keeps the current
        // time, so this branch also runs and leaves it null.
        if (date.isToday()) {
            discount?.dateStart = null
        }

        // Resets every filter, paging value and check so that the screen starts clean each time it
        // is created.
        sorts = emptyList()
        selectedSort = ""
        selectedCategoryId = 0
        categories = emptyList()
        discountMeta = null
        promotions = emptyList()
        selectedPromotions = emptyList()
        clear()
        searchQuery = ""

        checkedIds.clear()
        _uiState.update {
            it.copy(
                items = emptyList()
            )
        }
    }

    override fun onShow() {
        // Without a discount or its percent there is nothing to apply. showItems relies on percent
        // through a non-null assertion. loadAdverts does not run after close.
        if (discount == null || discount?.percent == null) {
            close()
            return
        }
        loadAdverts()
    }

    private fun loadAdverts() {
        // Skips the call while a load or apply is in progress; reload resets loading first so that
        // a new filter can still start a fetch.
        if (loading != Loading.NONE) return
        loadAdvertsJob = launch {
            // A full blocking loader is shown only when nothing is listed yet; later pages load
            // behind a non-blocking indicator.
            val loading = if (adverts.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING
            _viewState.update { it.copy(loading = loading, error = Error.NONE) }
            val params: MutableMap<String, String> = hashMapOf()
            params["status"] = "active"
            // Category 0 adds no parameter, so all categories are returned. For example, id 15
            // sends category_id=15 and -2 sends only_auctions=1.
            when (selectedCategoryId) {
                in 1..Int.MAX_VALUE -> params["category_id"] = "$selectedCategoryId"
                -2 -> params["only_auctions"] = "1"
            }
            if (searchQuery.isNotEmpty()) {
                params["query"] = searchQuery
            }
            if (selectedSort.isNotEmpty()) {
                params["sort"] = selectedSort
            }
            // Only the page counter chooses the page; nextUrl is not sent and serves only as the
            // flag for further pages.
            val pageName = if (page > 1) "/page$page" else null
            val result = jijiApi.profileAdverts(
                page = pageName ?: "",
                params = params,
                promotion = selectedPromotions,
                discount = selectedDiscounts
            )
            // Loading is cleared before the result is checked, so a failed request also lets the
            // next load start.
            _viewState.update { it.copy(loading = Loading.NONE) }
            (handleErrors(result) as? NetworkResult.Success)?.let { result ->
                with(result.result) {
                    if (isSuccess) {
                        // An empty string stands for no more pages.
                        this@DiscountAdsViewModel.nextUrl = this.nextUrl?.fixApiHost() ?: ""
                        // Sorts, categories, promotions and discountMeta are read only from the
                        // first page; later pages only add adverts.
                        if (page == 1) {
                            this@DiscountAdsViewModel.sorts = this.sorts ?: emptyList()
                            this@DiscountAdsViewModel.categories = this.categories ?: emptyList()
                            // "all categories" and auctions get local ids 0 and -2
                            this@DiscountAdsViewModel.categories.forEach {
                                when {
                                    it.allCategories == true -> it.id = 0
                                    it.isAuction == true -> it.id = -2
                                }
                            }
                            this@DiscountAdsViewModel.promotions = this.promotions ?: emptyList()
                            this@DiscountAdsViewModel.discountMeta = this.discountMeta
                            // The screen closes when discounts are disabled or when none are left,
                            // for example when left is 0.
                            if (discountMeta?.enabled != true || discountMeta?.left == 0) {
                                close()
                            }
                        }
                        page++
                        this@DiscountAdsViewModel.adverts += this.adverts
                        showItems()
                    } else {
                        _viewState.update { it.copy(error = Error.BAD_REQUEST) }
                    }
                }
            }
        }
    }

    private fun showItems() {
        // Runs off the main thread and rebuilds the full list from the current fields each time,
        // so any change of adverts or checks just calls this again.
        launch(context = Dispatchers.Default) {
            val items: MutableList<Item> = mutableListOf()
            // The filter bar is shown when adverts exist or when a category or promotion filter is
            // active, so the user can undo a filter that left the list empty.
            if (adverts.isNotEmpty() || selectedCategoryId != 0 || selectedPromotions.isNotEmpty()) {
                val filterItems: MutableList<FilterItem> = mutableListOf()

                if (sorts.isNotEmpty()) {
                    // The sort chip is marked selected only when the chosen sort id matches one of
                    // the listed sorts.
                    val sort = sorts.firstOrNull { sort -> sort.id == selectedSort }
                    filterItems.add(
                        FilterItem(
                            name = "sort",
                            title = sort?.title.orEmpty(),
                            selected = sort != null
                        )
                    )
                }

                if (categories.isNotEmpty()) {
                    // Category 0 is treated as no selection, so the chip shows no title even
                    // though the all-categories entry matches.
                    val category = categories.firstOrNull { it.id == selectedCategoryId }
                    filterItems.add(
                        FilterItem(
                            name = "category",
                            title = category?.takeIf { selectedCategoryId != 0 }?.title.orEmpty(),
                            selected = category != null && selectedCategoryId != 0
                        )
                    )
                }

                if (promotions.isNotEmpty()) {
                    // Only the first listed promotion that is also selected supplies the chip
                    // title.
                    val promotion = promotions.firstOrNull { selectedPromotions.contains(it.value) }
                    filterItems.add(
                        FilterItem(
                            name = "promotion",
                            title = promotion?.title.orEmpty(),
                            selected = promotion != null
                        )
                    )
                }
                items.add(MyAdvertsItem.Filters(filterItems.toList()))
            }
            adverts.forEach { advert ->
                val isChecked = checkedIds.contains(advert.id)
                // An unchecked advert stays enabled only while there is room. For example, with
                // left 3 and three ids checked, every unchecked advert is disabled.
                val isEnabled = isChecked || checkedIds.size < discountMeta!!.left
                items.add(
                    DiscountAdsItem.Advert(
                        advert = advert,
                        checked = isChecked,
                        enable = isEnabled,
                        discountPercent = discount?.percent!!
                    )
                )
                // Once the checks reach the limit, a limit row is inserted right after the most
                // recently checked advert. With left 2 and checkedIds [5, 9], it follows advert 9.
                if (discountMeta != null && checkedIds.size == discountMeta?.left) {
                    if (checkedIds.lastOrNull() == advert.id) {
                        items.add(DiscountAdsItem.Limit(discountMeta?.left!!))
                    }
                }
            }
            // The trailing loading row is shown only while the server reports another page.
            if (nextUrl.isNotEmpty()) {
                items.add(LoadingItem())
            }

            if (adverts.isEmpty()) {
                // The empty-search row carries the current query so that the screen can show what
                // was searched.
                items.add(DiscountAdsItem.EmptySearch(searchQuery))
            }

            _uiState.update {
                it.copy(
                    items = items,
                    checkedCount = checkedIds.size,
                    leftCount = discountMeta!!.left,
                    showEmpty = this@DiscountAdsViewModel.adverts.isEmpty()
                )
            }
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is OnFilterClick -> {
                // Names match the FilterItem names built in showItems.
                when (action.name) {
                    "sort" -> onSortClick()
                    "category" -> onCategoryClick()
                    "promotion" -> onPromotionClick()
                }
            }
            is DiscountAdsItemAdapter.OnChecked -> {
                // Toggles the check: an id that is already checked is removed, otherwise it is
                // added only while below the limit, so extra taps at the limit do nothing.
                if (!checkedIds.remove(action.advertId)) {
                    if (checkedIds.size < discountMeta!!.left) {
                        checkedIds.add(action.advertId)
                    }
                }
                showItems()
            }
            is DiscountAdsItemAdapter.LearnMoreClick -> {
                event(MyAdsViewModel.ShowDiscountTipsFragment)
            }
            else -> {}
        }
    }

    private fun onSortClick() {
        // When no sort has been chosen, the first sort is shown as selected, because the elvis
        // operator binds tighter than the equality check.
        val sortItems = sorts.map { sort ->
            SelectItem.Single(
                id = sort.id,
                title = sort.title,
                selected = sort.id == selectedSort.ifEmpty { null } ?: sorts.first().id
            )
        }
        event(MyAdsViewModel.ShowSelectSortDialog(sortItems))
    }

    fun onSortSelected(id: String) {
        // Always reloads, even when the same sort is picked again.
        clear()
        selectedSort = id
        _uiState.update {
            it.copy(
                items = emptyList(),
                showEmpty = false
            )
        }
        reload()
    }

    private fun onCategoryClick() {
        val categoryItems: MutableList<SelectItem.Single> = mutableListOf()
        // Dialog ids are strings that match selectedCategoryId: "0" for all categories, "-2" for
        // auctions, otherwise the positive category id.
        categories.forEach { category ->
            val categoryId = category.id ?: 0
            if (category.allCategories == true) {
                categoryItems.add(
                    SelectItem.Single(
                        id = "0",
                        title = category.title,
                        subtitle = category.count.toString(),
                        selected = selectedCategoryId == 0
                    )
                )
            } else if (category.isAuction == true) {
                categoryItems.add(
                    SelectItem.Single(
                        id = "-2",
                        title = category.title,
                        subtitle = category.count.toString(),
                        selected = selectedCategoryId == -2
                    )
                )
            } else {
                // Ordinary categories with a null or non-positive id are left out of the dialog.
                if (categoryId > 0) {
                    categoryItems.add(
                        SelectItem.Single(
                            id = "$categoryId",
                            title = category.title,
                            subtitle = category.count.toString(),
                            selected = selectedCategoryId == categoryId
                        )
                    )
                }
            }
        }
        // No dialog opens when there are no categories to offer.
        if (categoryItems.isNotEmpty()) {
            event(MyAdsViewModel.ShowSelectCategoryDialog(categoryItems))
        }
    }

    fun onCategorySelected(categoryId: Int) {
        // Picking the current category again does nothing, which avoids a needless reload.
        if (selectedCategoryId != categoryId) {
            clear()
            selectedCategoryId = categoryId
            _uiState.update {
                it.copy(
                    items = emptyList(),
                    showEmpty = false
                )
            }
            reload()
        }
    }

    private fun onPromotionClick() {
        showSelectPromotionsDialog()
    }

    private fun showSelectPromotionsDialog() {
        event(
            MyAdsViewModel.ShowSelectPromotionsDialog(
                promotions.map {
                    // Promotions allow several choices, and each is keyed by its value string, the
                    // same string sent in the request.
                    SelectItem.Multi(
                        id = it.value,
                        title = it.title,
                        count = it.count,
                        selected = selectedPromotions.contains(it.value)
                    )
                }
            )
        )
    }

    fun onPromotionSelected(ids: List<String>) {
        // List equality depends on order, so the same promotions picked in a different order still
        // trigger a reload.
        if (ids != selectedPromotions) {
            clear()
            selectedPromotions = ids
            _uiState.update {
                it.copy(
                    items = emptyList(),
                    showEmpty = false
                )
            }
            reload()
        }
    }

    fun onRefresh() {
        clear()
        _uiState.update {
            it.copy(
                items = emptyList(),
                showEmpty = false
            )
        }
        reload()
    }

    /**
     * Resets only paging and the loaded adverts; filters, search and checkedIds are kept.
     */
    private fun clear() {
        page = 1
        nextUrl = ""
        adverts = emptyList()
    }

    private fun reload() {
        // Cancels a load that may still be running for the old filters, so its result cannot
        // append stale adverts after the reset.
        loadAdvertsJob?.cancel()
        _viewState.update { it.copy(loading = Loading.NONE, error = Error.NONE) }
        loadAdverts()
    }

    fun onLoadMore() {
        // Reuses loadAdverts with the already advanced page counter, so it fetches the next page.
        if (nextUrl.isNotEmpty()) {
            loadAdverts()
        }
    }

    fun onSearchClick(query: String) {
        clear()
        // An empty query removes the query parameter from later requests.
        searchQuery = query
        _uiState.update {
            it.copy(
                items = emptyList(),
                showEmpty = false
            )
        }
        reload()
    }

    fun onApplyClick() {
        // The same loading guard as loadAdverts blocks double submits and submits during a load.
        if (loading != Loading.NONE) return
        launch {
            // Sends every checked id, including ones checked under earlier filters, together with
            // the discount parsed at creation.
            val request = SaveDiscountRequest(checkedIds, discount)
            loading =  Loading.BLOCKING
            val result = jijiApi.saveDiscount(request)
            loading = Loading.NONE
            (handleErrors(result) as? NetworkResult.Success)?.let { result ->
                with(result.result) {
                    if (isSuccess) {
                        // The success dialog takes its advert ids from the discounts the server
                        // returns, not from checkedIds.
                        event(
                            DiscountViewModel.ShowSuccessDialog(
                                advertIds = discounts?.map { it.advertId } ?: emptyList(),
                                discounts = result.result.discounts,
                                title = result.result.popupInfo?.title ?: "",
                                body = result.result.popupInfo?.body ?: "",
                                showApplyOther = false
                            )
                        )
                    } else {
                        // Shows the first server error message, or a generic bad-request text when
                        // that message is missing or empty.
                        val error = this.errors?.firstOrNull()?.msg
                        if (!error.isNullOrEmpty()) {
                            showMessage(error)
                        } else {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }
    }
}
