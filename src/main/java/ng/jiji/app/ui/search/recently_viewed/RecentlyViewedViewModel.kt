/*
 * Loads up to MAX_RECENT_COUNT ads from the user's view history on a background dispatcher and
 * prepares them for a list. It converts each ad to an advert item and publishes the result through
 * a state flow, which the view observes as LiveData. onShow starts the load only while no items
 * are cached, then replays any scroll position stored by setExactPosition once. Ad clicks arrive
 * through onAction; each is recorded by the CTR tracker and becomes an event that opens that ad.
 */
package ng.jiji.app.ui.search.recently_viewed

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.base.adapter.advert.AdvertItem
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.storage.UserHistory
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.utils.AdvertPostProcessor
import ng.jiji.bl_entities.ad.AdItem

@HiltViewModel
class RecentlyViewedViewModel @Inject constructor(
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
    private val appPreferences: AppPreferences,
    private val listingCTRTracker: ListingCTRTracker
) : BaseViewModel() {

    companion object {
        const val MAX_RECENT_COUNT = 200
    }

    private var viewedAdItems = emptyList<AdItem>()
    /**
     * Pending scroll target as a pair of ints; onShow consumes it and clears it, so the list
     * scrolls there once, not on every later show.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    data class UiState(
        var items: List<AdvertItem>? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    var advertListStyle =
        "list"

    init {
        // Read once at construction and defaults to "list" when nothing is saved, so a style
        // changed later in preferences does not reach this view model.
        advertListStyle = appPreferences.restoreString("list_style") ?: "list"
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        viewedAdItems = emptyList()
    }

    override fun onShow() {
        // The load runs asynchronously, so the scroll event below can fire before the items
        // arrive; an empty history keeps the cache empty, so each show queries history again.
        if (viewedAdItems.isEmpty()) loadRecent()
        val pos = initialListPosition
        if (pos != null) {
            event(ScrollToPosition(pos.first, pos.second, false))
            initialListPosition = null
        }
    }

    private fun loadRecent() =
        launch(Dispatchers.Default) {
            viewedAdItems = UserHistory.getLastViews(MAX_RECENT_COUNT)
            viewedAdItems.forEach { it.setXListingID(null) }

            val postProcessor = AdvertPostProcessor(null)
            postProcessor.postProcessAdvertList(viewedAdItems)
            postProcessor.fillListParams(viewedAdItems, 1, viewedAdItems.size)

            // Closes any earlier listing before opening one named "recently_viewed", so click
            // tracking in onAdClick is counted against this list.
            listingCTRTracker.finishListing(false)
            listingCTRTracker.startNewListing("recently_viewed", null)

            val result = viewedAdItems.map {
                // Each item is rendered in the stored style and flagged by whether the views
                // tracker already has its id.
                converter.toAdvertItem(it, advertListStyle, adViewsTracker.isViewedAdvert(it.id))
            }

            // copy builds a new state, so the flow emits unless the new list equals the current
            // one.
            _uiState.update { it.copy(items = result) }
        }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertViewHolder.OnAdClick -> onAdClick(action.adItem)
        }
    }

    private fun onAdClick(adItem: AdItem) {
        this.listingCTRTracker.trackAdClick(adItem)
        event(SavedViewModel.ShowAdvertFragment(adItem.id))
    }
}
