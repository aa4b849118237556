/*
 * Builds the category items for the fragment from a JSON argument, filters them by search text and
 * publishes them as UiState through a StateFlow exposed as LiveData. onCreateViewModel parses the
 * arguments, and onShow and each change to the search rebuild the list. A category click sends a
 * result event, clears the search and closes. The fields hold state between these calls, and the
 * UiState and events come from PostAdCategoriesViewModel.
 */
package ng.jiji.app.ui.adverts.categories

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.model.response.SearchAdsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.home.CategoryItemsAdapter
import ng.jiji.app.ui.post_ad.categories.CategoriesItem
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesViewModel
import timber.log.Timber

@HiltViewModel
class AdvertsCategoriesViewModel @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    private val _uiState =
        MutableStateFlow(PostAdCategoriesViewModel.UiState())
    val uiState: LiveData<PostAdCategoriesViewModel.UiState> = _uiState.asLiveData()

    /**
     * A pending (position, offset) restore, used once by the next onShow.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    private var categorySlug: String = ""
    private var searchQuery: String = ""
    private var categories: List<SearchAdsResponse.Category> = emptyList()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        categorySlug = arguments?.get(AdvertsCategoriesFragment.ARG_CATEGORY_SLUG) ?: ""

        val categoriesJson =
            arguments?.get(AdvertsCategoriesFragment.ARG_CATEGORIES)

        var list: List<SearchAdsResponse.Category>? = null
        // A missing argument gives Gson null input, which yields null. Malformed JSON is logged,
        // and in both cases the list falls back to empty.
        try {
            list =
                gsonProvider.gson.fromJson(
                    categoriesJson,
                    object : TypeToken<List<SearchAdsResponse.Category>>() {}.type
                )
        } catch (e: JsonParseException) {
            Timber.e(e)
        }
        categories = list ?: emptyList()
    }

    override fun onShow() {
        showItems()

        // Cleared after use, so later shows don't jump back to the old position.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun showItems() {
        val items = mutableListOf<CategoriesItem>()
        // Items follow the JSON order. A category the repository doesn't know is dropped, the name
        // and image come from the repository and the count comes from the JSON's found.
        categories.forEach { category ->
            categoriesRepository.getCategory(category.slug)?.let {
                // Case-insensitive substring match on the name, so "pho" keeps "Phones".
                // return@let skips only this category.
                if (searchQuery.isNotEmpty() && !it.name.contains(searchQuery, ignoreCase = true)) {
                    return@let
                }
                items.add(
                    CategoriesItem.FilterCategory(
                        slug = it.slug,
                        image = it.image ?: "",
                        title = it.name,
                        count = category.found,
                        query = searchQuery
                    )
                )
            }
        }

        // copy keeps any other UiState fields unchanged.
        _uiState.update {
            it.copy(
                searchQuery = searchQuery,
                items = items
            )
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is CategoryItemsAdapter.OnCategoryClick -> {
                onCategoryClick(action.slug)
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun onCategoryClick(slug: String) {
        // The result event is sent before the query is reset and the page closes.
        event(PostAdCategoriesViewModel.SetResult(slug))
        // The next onShow then lists every category unfiltered.
        searchQuery = ""
        close()
    }

    fun onSearchTextChanged(query: String) {
        // Skips a rebuild when the query is unchanged, such as when the fragment's setText echoes
        // it back.
        if (searchQuery != query) {
            searchQuery = query
            showItems()
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onBackClick(): Boolean {
        return if (searchQuery.isEmpty()) {
            true
        } else {
            searchQuery = ""
            showItems()
            false
        }
    }

    companion object {
        const val ALL_CATEGORIES = "ALL_CATEGORIES"
    }
}
