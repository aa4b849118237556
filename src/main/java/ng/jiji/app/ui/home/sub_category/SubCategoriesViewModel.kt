/*
 * Builds the subcategory list for one parent category and turns taps on it into navigation events.
 * Navigation arguments set the category and hint slugs. Each onShow reloads the list from the
 * repository, publishes it through a state flow that the view reads as LiveData, and replays a
 * stored scroll position once. Hint state passes through hintCategorySlug: showItems tags items
 * and scrolls to them, onReadyHintViews emits the hint, and onHintShown clears the slug.
 */
package ng.jiji.app.ui.home.sub_category

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.model.response.CategoriesResponse
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.saved.SavedViewModel

@HiltViewModel
class SubCategoriesViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val userPreferences: UserPreferences,
    private val hintManager: HintManager,
    private val linkManager: LinkManager,
    private val categoriesRepository: CategoriesRepository
) : BaseViewModel() {
    data class UiState(
        val items: List<SubCategoryItem> = emptyList()
    )
    data class ShowAdvertsFragment(val link: String): Event

    /**
     * A one-shot scroll target. The next onShow consumes it and then clears it, so a later onShow
     * does not scroll again.
     */
    private var initialListPosition: Pair<Int,Int>? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()
    private var categorySlug: String = ""
    private var hintCategorySlug: String = ""

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        categorySlug = arguments?.get("ARG_CATEGORY_SLUG") ?: ""
        // An empty slug leaves nothing to load, so the screen is closed. The method still goes on
        // to read the hint slug.
        if (categorySlug.isEmpty()) {
            close()
        }
        hintCategorySlug = arguments?.get("ARG_HINT_CATEGORY_SLUG") ?: ""
    }

    override fun onShow() {
        showItems()
        initialListPosition?.let {
            event(BaseViewModel.ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    private fun showItems() {
        launch {
            val categories = categoriesRepository.getSubCategories(categorySlug).toMutableList()

            // once set, the hint stays attached to the following items as well
            var hint: String? = null
            val adapterItems = mutableListOf<SubCategoryItem>()
            // The auction entry is added only under vehicles when auctions are enabled, and it
            // goes in at the index of cars so it lands just before it. For example, [trucks, cars,
            // buses] becomes [trucks, SLUG_AUCTION, cars, buses]. Without a cars entry, nothing is
            // inserted.
            if (categorySlug == "vehicles"
                && profileManager.isAuctionEnabled()
            ) {
                val carsCategoryIndex = categories.indexOfFirst { it.slug == "cars" }
                if (carsCategoryIndex >= 0) {
                    categories.add(carsCategoryIndex, CategoriesResponse.Category("SLUG_AUCTION"))
                }
            }
            for (category in categories) {
                // The preference defaults to true and is set to false in the first branch below,
                // so the ripple shows on the first build only.
                val showAuctionRipple = (category.slug == "SLUG_AUCTION") &&
                        userPreferences.restoreBoolean("show_auction_ripple", true)
                // The auction ripple branch takes precedence, so an auction entry never sets the
                // hint, even if its slug matches the hint slug.
                when {
                    showAuctionRipple -> {
                        userPreferences.storeBoolean("show_auction_ripple", false)
                    }
                    category.slug == hintCategorySlug -> {
                        hint = if (hintManager.shouldShowHint("hint_home_select_sub_category")) {
                            "hint_home_select_sub_category"
                        } else {
                            null
                        }
                    }
                }
                adapterItems.add(
                    SubCategoryItem(
                        slug = category.slug,
                        title = Text(category.name),
                        image = category.image,
                        totalAds = category.totalAds,
                        showRipple = showAuctionRipple,
                        hint = hint
                    )
                )
            }
            // An immutable copy is published, so later changes to the working list cannot reach
            // the state.
            val finalItems = adapterItems.toList()
            _uiState.update {
                it.copy(items = finalItems)
            }

            // hint is non-null only if some item matched the hint slug and the hint manager still
            // allowed the hint.
            if (hint != null) {
                scrollToHintItem(finalItems)
            }
        }
    }

    /// обработчики событий от вью

    fun onAction(action: Action) {
        when (action) {
            is SubCategoryItemsAdapter.OnCategoryClick -> {
                onCategoryClick(action.slug)
            }
        }
    }

    private fun onCategoryClick(categorySlug: String) {
        // The auction entry opens the auctions screen and skips link building. Other slugs become
        // an ads listing link for the profile's region.
        if (categorySlug == "SLUG_AUCTION") {
            event(SavedViewModel.ShowAuctionsFragment)
            return
        }

        val link = linkManager.makeAdsListing(
            categorySlug = categorySlug,
            regionId = profileManager.regionId
        ).toString()

        event(ShowAdvertsFragment(link))
    }

    fun onReadyHintViews(hints: List<String>) {
        // Picks the first hint the manager still wants to show. Nothing is emitted if there is
        // none or if no state has been published yet.
        val currentHint = hints.firstOrNull { hintManager.shouldShowHint(it) } ?: return
        val uiState = uiState.value ?: return
        val positionOfHintItem = uiState.items.indexOfFirst {
            it.slug == hintCategorySlug
        }
        event(AdvertViewModel.ShowHint(currentHint))
    }

    fun onHintShown(hint: String) {
        // Clearing the slug stops later showItems calls from attaching or scrolling to this hint
        // again.
        hintCategorySlug = ""
        hintManager.onHintShown(hint)
    }

    private fun scrollToHintItem(items: List<SubCategoryItem>) {
        // Finds the first item whose slug matches the hint slug and asks the view to scroll to it.
        val postion = items.indexOfFirst { it.slug == hintCategorySlug }
        event(BaseViewModel.ScrollToPosition(postion, 300, false))
    }
}
