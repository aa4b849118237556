package ng.jiji.app.ui.post_ad.categories

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.CategoriesResponse
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.home.CategoryItemsAdapter

@HiltViewModel
class PostAdCategoriesViewModel @Inject constructor(
    private val api: JijiApi,
    private val categoriesRepository: CategoriesRepository,
    private val eventsManager: IEventsManager,
) : BaseViewModel() {

    data class UiState(
        var searchQuery: String = "",
        val title: String = "",
        val items: List<Item> = arrayListOf(),
    )

    // result to send back to previous screen
    data class SetResult(val slug: String) : Event

    // hide virtual keyboard
    data object HideKeyboard : Event

    private val _uiState = MutableStateFlow(UiState())

    // set by caller to indicate position of list (top item index and its offset)
    private var initialListPosition : Pair<Int, Int>? = null

    // categories posted by user
    private var postedCategories: List<CategoriesResponse.Category>? = null

    // current category slug
    private var categorySlug = ""

    // current slug of top category
    private var topCategorySlug = ""

    // current advert title (to get suggested categories for)
    private var advertTitle = ""

    // current advertId, used in analytics event labels
    private var advertId: Long = 0

    // search query to search category by name among other lists
    private var searchQuery = ""

    // enable moving up and down between top categories and subcategories
    private var enableChangeTop = true

    // categories suggested by server
    private var recommendedCategories : List<CategoriesResponse.Category> = emptyList()

    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        categorySlug = arguments?.get("ARG_CATEGORY_SLUG").orEmpty()
        // Empty when no slug was passed or the repository finds no top category, which starts the
        // screen at the root list.
        topCategorySlug = categoriesRepository.getTopCategory(categorySlug)?.slug.orEmpty()
        advertTitle = arguments?.get("ARG_SUGGEST_TERM").orEmpty()
        // An id that is missing or not a number becomes 0 in the analytics labels.
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0
        // Anything other than an explicit "false" (case-insensitive) turns this on, including a
        // missing argument.
        enableChangeTop = arguments?.get("ARG_ENABLE_CHANGE_TOP")?.toBoolean() != false
    }

    /**
     * Suggestions load only when a title was passed, but user history is fetched once per
     * instance: after it arrives, postedCategories is non-null, so later shows skip the request
     * even if it came back empty.
     */
    override fun onShow() {
        if (advertTitle.isNotEmpty()) {
            // load categories suggested by server based on advert title
            loadSuggestCategories(advertTitle)
        }
        if (postedCategories == null) {
            // load categories previously used by user in post ad form
            loadLastCategoryIds()
        }
        // show all lists
        showItems()

        // The caller's saved position is applied once and then cleared, so later calls to onShow
        // keep the list where it is.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun showItems() {
        val items = mutableListOf<Item>()
        // Recommended, posted and "all categories" sections appear only at the root level with no
        // search. Divider ids are the current list size, so each divider gets a different id.
        if (topCategorySlug.isEmpty() && searchQuery.isEmpty()) {
            if (recommendedCategories.isNotEmpty()) {
                // add categories suggested by server
                items += CategoriesItem.Divider(
                        index = items.size,
                        text = Text(R.string.recommended),
                )
                recommendedCategories.forEach {
                    items += CategoriesItem.Category(
                            slug = it.slug,
                            image = it.image.orEmpty(),
                            title = it.name,
                    )
                }
            }

            // add categories posted by user
            postedCategories?.takeIf { it.isNotEmpty() }?.let { favoriteCategories ->
                items += CategoriesItem.Divider(
                        index = items.size,
                        text = Text(R.string.you_posted_here),
                )
                favoriteCategories.forEach {
                    items += CategoriesItem.Category(
                            slug = it.slug,
                            image = it.image.orEmpty(),
                            title = it.name,
                    )
                }
            }

            // add all other categories
            items += CategoriesItem.Divider(
                    index = items.size,
                    text = Text(R.string.all_categories),
            )
        }

        // collect categories to show
        val categories = if (searchQuery.isNotEmpty()) {
            if (enableChangeTop) {
                // search should consider categories in all top categories
                val topLevelMatched = categoriesRepository.getTopCategories()
                        .filter { it.name.contains(searchQuery, ignoreCase = true) }
                // Subcategories from every top category are searched. Names that start with the
                // query come before names that only contain it, and top-level matches come before
                // both.
                val (startingWithQuery, otherSubCategories) = categoriesRepository.getTopCategories()
                        .map { categoriesRepository.getSubCategories(it.slug) }
                        .flatten()
                        .filter { it.name.contains(searchQuery, ignoreCase = true) }
                        .partition { category ->
                            category.name.startsWith(
                                    searchQuery, ignoreCase = true)
                           }
                (topLevelMatched + startingWithQuery + otherSubCategories + recommendedCategories).distinctBy { category -> category.slug }
            } else {
                categoriesRepository.getSubCategories(topCategorySlug)
                        .filter { it.name.contains(searchQuery, ignoreCase = true) }
            }
        } else {
            if (topCategorySlug.isEmpty()) {
                categoriesRepository.getTopCategories()
            } else {
                categoriesRepository.getSubCategories(topCategorySlug)
            }
        }.sortedBy {
            // show categories sorted alphabetically
            it.name
        }

        // add matching categories according to search query
        categories.forEach {
            items += CategoriesItem.Category(
                    slug = it.slug,
                    image = it.image.orEmpty(),
                    title = it.name,
                    query = searchQuery,
            )
        }

        /**
         * save current state to view model
         */
        _uiState.update { state ->
            state.copy(searchQuery = searchQuery, items = items)
        }

    }

    private fun loadLastCategoryIds() {
        launch {
            val result = api.lastCategoryIds()
            if (result is NetworkResult.Success) {
                val response = result.result
                if (response.isSuccess) {
                    // various categories posted by user
                    postedCategories = response.result.lastCategoryIds.mapNotNull { id ->
                        categoriesRepository.getCategory(id)
                    }
                    showItems()
                }
            }
        }
    }

    private fun loadSuggestCategories(query: String) {
        launch {
            val result = api.suggestCategories(query)
            // responses for a query that is no longer current are dropped
            if (result is NetworkResult.Success && query == searchQuery.ifEmpty { advertTitle }) {
                // categories suggested by server
                recommendedCategories = result.result.categories.mapNotNull { categoriesRepository.getCategory(it.id) }
                showItems()
            }
        }
    }

    fun onSearchTextChanged(query: String) {
        if (searchQuery != query) {
            // The search-start event fires only on the move from an empty query to a non-empty
            // one. Clearing the query and typing again logs it again.
            if(searchQuery.isEmpty()) {
                //log user starts search
                eventsManager.log(SimpleTagEvent("postad_categories_search_start", "${query}_$advertId", ""))
            }

            searchQuery = query

            if(searchQuery.isNotEmpty()) {
                // search query specified - request categories suggestions by server
                loadSuggestCategories(searchQuery)
            } else {
                // search query cleared - suggest by original advert title, if not empty
                if(advertTitle.isNotEmpty()) {
                    // Old results are dropped before a new request starts, so suggestions for the
                    // cleared query are not shown while the title-based ones load.
                    recommendedCategories = emptyList()
                    loadSuggestCategories(advertTitle)
                } else {
                    recommendedCategories = emptyList()
                }

            }
            showItems()
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is CategoryItemsAdapter.OnCategoryClick -> onCategoryClick(action.slug)
        }
    }

    private fun onCategoryClick(slug: String) {
        val subCategories = categoriesRepository.getSubCategories(slug)
        // A category with no subcategories is a leaf, so clicking it picks it. Any other click
        // goes one level down.
        if (subCategories.isEmpty()) {
            // select category and finish screen

            //log user selected category
            val selectedCategory = categoriesRepository.getCategory(slug)?.name ?: ""
            // The log label uses the search query, or the advert title when there is no query,
            // followed by the advert id. For example, query "phone" and id 42 give "phone_42".
            if (recommendedCategories.find { category -> category.slug == slug } != null) {
                // selected from suggestions
                eventsManager.log(SimpleTagEvent("postad_categories_selected_from_server_suggestion", "${if("" != searchQuery) searchQuery else advertTitle}_$advertId", selectedCategory))
            } else {
                // selected from all categories (this includes search results)
                eventsManager.log(SimpleTagEvent("postad_categories_selected_from_local_list", "${if("" != searchQuery) searchQuery else advertTitle}_$advertId", selectedCategory))
            }

            // The result is sent before state is reset and the screen closes.
            event(SetResult(slug))
            topCategorySlug = ""
            searchQuery = ""
            close()
        } else {
            // show subcategories
            topCategorySlug = categoriesRepository.getTopCategory(slug)?.slug ?: ""
            searchQuery = ""
            // categorySlug becomes the first subcategory of the clicked one, not the clicked slug
            // itself.
            categorySlug = subCategories.first().slug
            showItems()
            event(HideKeyboard)
        }
    }

    fun setExactPosition(exactPosition : Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onBackClick() : Boolean {
        // Returns false when back was handled here, by going back to the root list. When changing
        // the top category is disabled, back always returns true, even inside a subcategory or
        // during a search.
        if (topCategorySlug.isNotEmpty() || searchQuery.isNotEmpty()) {
            if (enableChangeTop) {
                // move to upper level
                topCategorySlug = ""
                searchQuery = ""
                showItems()
                return false
            }
        }
        return true
    }

}
