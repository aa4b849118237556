package ng.jiji.app.ui.my_ads

import kotlin.Pair
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.select.SelectItem

class MyAdsViewModel(
    private val profileManager: ProfileManager,
    private val hintManager: HintManager,
    private val domainsProvider: DomainsProvider
) : BaseViewModel() {

    private val _uiState =
        MutableStateFlow(UiState(activeTab = "active"))

    private var adverts = emptyList<AdvertResponse.Advert>()
    private var tabs = mapOf<String, Int>()
    private var selectedTab = "active"
    private var sorts = emptyList<ProfileAdvertsResponse.Sort>()
    private var discountMeta: ProfileAdvertsResponse.DiscountMeta? = null
    private var categories = emptyList<ProfileAdvertsResponse.Category>()
    private var promotions = emptyList<ProfileAdvertsResponse.Promotion>()
    private var selectedPromotions = emptyList<String>()
    private var selectedSort = "updated_at"
    private var page = 1
    private var nextUrl = ""
    private var selectedCategoryId = 0
    private var discountFilters = emptyList<ProfileAdvertsResponse.DiscountFilter>()
    private var selectedDiscounts = emptyList<String>()
    private var searchBarFocused = false
    private var searchSuggestions = emptyList<String>()
    private var searchQuery = ""
    private var loadAdvertsJob: Job? = null
    private var initialListPosition: Pair<Int, Int>? = null

    private fun showItems(){
        launch {
            val items = mutableListOf<Any>()
            if(tabs.isNotEmpty()) {

                // The reviewing hint is added only when that tab actually has adverts, so an empty
                // reviewing tab shows no hint above nothing.
                if (selectedTab == "reviewing" && adverts.isNotEmpty()) {
                    items.add(MyAdvertsItem.ReviewingHint())
                }
                discountMeta?.let {
                    if (selectedTab == "active") items.add(MyAdvertsItem.DiscountInfo(it))
                }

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

            // A non-empty nextUrl means more pages exist, so a trailing loading item is appended
            // to trigger onLoadMore.
            if (nextUrl.isNotEmpty()) items.add(LoadingItem())

            // No tabs at all means the profile has no adverts anywhere, so the generic empty item
            // is shown; an empty search result is only reported once loading has finished, so it
            // does not flash while results are still arriving.
            if(tabs.isEmpty()){
                items.add(MyAdvertsItem.Empty())
            } else if(searchQuery.isNotEmpty() && adverts.isEmpty() && loading == Loading.NONE){
                items.add(MyAdvertsItem.EmptySearch(searchQuery))
            }

            _uiState.update {
                it.copy(
                    tabs = tabs,
                    activeTab = selectedTab,
                    items = items
                )
            }
        }
    }

    private fun filters(): List<FilterItem>{
        return mutableListOf<FilterItem>().apply {
            if (sorts.isNotEmpty()) {
                val selectedItem = sorts.find { it.id == selectedSort }
                add(FilterItem("sort", selectedItem?.title ?: "", selectedItem != null))
            }
            if (categories.isNotEmpty()) {
                val selectedItem = categories.find { it.id == selectedCategoryId }
                // Category 0 means no category filter, so even a matching entry with id 0 shows an
                // empty title and is not marked as selected.
                add(FilterItem("category", selectedItem?.takeIf { selectedCategoryId != 0 }?.title ?: "", selectedItem != null && selectedCategoryId != 0))
            }
            if (promotions.isNotEmpty()) {
                // Only the first promotion found among the selected values gives the chip title,
                // even when several are selected.
                val selectedItem = promotions.find { selectedPromotions.contains(it.value) }
                add(FilterItem("promotion", selectedItem?.title ?: "", selectedItem != null))
            }
            if (discountFilters.isNotEmpty()) {
                val selectedItem = discountFilters.find { selectedDiscounts.contains(it.value) }
                add(FilterItem("discount", selectedItem?.title ?: "", selectedItem != null))
            }
        }
    }

    public fun onLoadMore() {
        // Without a next page URL the last page has already been loaded, so nothing more is
        // requested.
        if(nextUrl.isNotEmpty()){
            loadAdverts(page)
        }
    }

    fun onSearchTextChanged(query: String) {
        // Suggestions equal to the typed text are dropped and at most 7 are kept; the list is only
        // shown while the search bar is focused, but is hidden whenever there is nothing to show.
        val suggestions =
            searchSuggestions.filter { it.contains(query) && it != query }.take(7)
        // An empty query matches every suggestion through contains, so it is checked here to keep
        // the list hidden for a blank field.
        if (suggestions.isNotEmpty() && query.isNotEmpty()) {
            if(searchBarFocused) event(ShowSearchSuggestions(suggestions))
        } else {
            event(HideSearchSuggestions)
        }
    }

    fun onSearchClick(query: String) {
        // Repeating the same query does nothing, so the list is not cleared and refetched
        // needlessly.
        if(searchQuery != query) {
            searchQuery = query
            // A new search always switches back to the active tab.
            selectedTab = "active"

            _uiState.update {
                it.copy(
                    tabs = tabs,
                    activeTab = selectedTab,
                    searchQuery = searchQuery,
                    items = emptyList()
                )
            }

            clear()

            reload()
        }
    }

    fun onTabClick(tab: String) {
        if(selectedTab != tab){
            selectedTab = tab
            searchQuery = ""
            // Switching tabs drops the search and the category filter, since categories are only
            // offered on the active tab.
            selectedCategoryId = 0

            _uiState.update {
                it.copy(
                    tabs = tabs,
                    activeTab = selectedTab,
                    searchQuery = searchQuery,
                    items = emptyList()
                )
            }

            clear()

            reload()
        }
    }

    /**
     * Only paging, loaded adverts and the promotion and discount picks are reset; sort and
     * category survive unless the caller resets them.
     */
    private fun clear(){
        adverts = emptyList()
        page = 1
        nextUrl = ""
        selectedPromotions = emptyList()
        selectedDiscounts = emptyList()
    }

    private fun reload(){
        // The running load is cancelled first so that a late response from the old filters cannot
        // overwrite the fresh list.
        loadAdvertsJob?.cancel()
        // Loading and error are reset so the next load starts from a clean state after a cancelled
        // or failed request.
        _viewState.update {
            it.copy(
                loading = Loading.NONE,
                error = Error.NONE
            )
        }
        // Callers reset page to 1 before this, so the reload fetches the first page.
        loadAdverts(page)
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onShareClick() {
        val link = profileManager.getProfile()?.sellerPage
            ?: "${domainsProvider.httpsDefaultDomain}/sellerpage-${profileManager.getUserId()}"
        event(ShareLink(link))
    }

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
                when(action.name){
                    "sort" -> onSortClick()
                    "category" -> onCategoryClick()
                    "promotion" -> onPromotionClick()
                    "discount" -> onDiscountClick()
                }
            }
        }
    }

    private fun onDiscountClick() {
        event(ShowSelectDiscountsDialog(
            discountFilters.map {
                SelectItem.Multi(
                    id = it.value,
                    name = it.title,
                    note = it.count,
                    selected = selectedDiscounts.contains(it.value)
                )
            }
        ))
    }

    fun onFilterDiscountSelected(ids: List<String>) {
        // An unchanged selection is ignored; otherwise paging and adverts are reset so results for
        // the new discounts start from page 1.
        if (selectedDiscounts != ids) {
            page = 1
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
        val items = mutableListOf<SelectItem>()
        categories.forEach {
            // A missing id becomes 0, which the "id > 0" check below drops unless the entry is
            // flagged as all categories or auction.
            val id = it.id ?: 0
            if (it.allCategories == true) items.add(
                SelectItem.Single(
                    id = "0",
                    name = it.title,
                    note = it.count,
                    selected = selectedCategoryId == 0
                )
            )
            else if (it.isAuction == true) {
                items.add(
                    SelectItem.Single(
                        id = "-2",
                        name = it.title,
                        note = it.count,
                        selected = selectedCategoryId == -2
                    )
                )
            } else if (id > 0) {
                items.add(
                    SelectItem.Single(
                        id = id.toString(),
                        name = it.title,
                        note = it.count,
                        selected = selectedCategoryId == id
                    )
                )
            }
        }
        // The dialog is only shown when at least one usable category entry exists.
        if (items.isNotEmpty()) {
            event(ShowSelectCategoryDialog(items))
        }
    }

    fun onCategorySelected(categoryId: Int) {
        // Picking the current category does nothing; a new one resets paging and clears the list
        // before reloading.
        if (selectedCategoryId != categoryId) {
            page = 1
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

    data object HideSearchSuggestions: Event
    data object ShowPostAdFragment: Event
    data object ShowDiscountTipsFragment: Event

}
