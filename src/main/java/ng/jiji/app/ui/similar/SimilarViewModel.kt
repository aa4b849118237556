/*
 * Loads adverts similar to one advert and turns them into list items for SimilarFragment.
 * onCreateViewModel resets state from the string arguments. onShow loads only while no items are
 * held, so a return to the page reuses the cached list, and it replays a saved scroll position
 * once. load calls the similar-ads API and converts each advert to an AdItem with its index.
 * showItems then maps those on a background dispatcher into display items flagged as viewed or
 * not. uiState exposes the state flow as LiveData.
 */
package ng.jiji.app.ui.similar

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.app.api.JijiApi
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.bl_entities.ad.AdItem

@HiltViewModel
class SimilarViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
) : BaseViewModel() {

    /**
     * Stays 0 when the argument is missing or is not a number.
     */
    private var advertId: Long = 0L
    /**
     * Empty means nothing is cached. An empty successful response also leaves it empty, so every
     * onShow then loads again.
     */
    private var adItems: List<AdItem> = emptyList()
    private var initialListPosition: Pair<Int, Int>? = null

    private val _uiState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val title = arguments?.get(SimilarFragment.ARG_TITLE) ?: ""
        advertId = arguments?.get(SimilarFragment.ARG_ADVERT_ID)?.toLongOrNull() ?: 0
        adItems = emptyList()
        initialListPosition = null
        // Only the title changes here. Items shown for an earlier advert remain in uiState until
        // the next load replaces them.
        _uiState.update { it.copy(title = title) }
    }

    override fun onShow() {
        if (adItems.isEmpty()) {
            load()
        }
        initialListPosition?.let {
            // Cleared so that a saved position is applied only once.
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun load() {
        // Returns early while a load is in progress, so two requests never overlap.
        if (loading != Loading.NONE) return
        showLoading(if (adItems.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING)
        launch {
            val isAdult = profileManager.isAdult()
            // isAdult is sent only while the flag is active; otherwise null is passed.
            val fSimilar = jijiApi.similarAds(advertId, if (Flags.isActive("app_19549")) isAdult else null)
                .handleErrors()
            // Loading ends before the result is checked, so a failed request also ends it and
            // leaves adItems unchanged.
            showLoading(Loading.NONE)
            if (fSimilar is NetworkResult.Success) {
                val responseBody = fSimilar.result.adverts
                val adverts = responseBody ?: emptyList()
                // The header value and each advert's index go into its AdItem. For example, the
                // third advert gets position 2.
                val listingId = fSimilar.headers["X-Listing-ID"]
                adItems = adverts.mapIndexed { position, advert ->
                    converter.toAdItem(advert, listingId, position, 1)
                }
                showItems()
            }
        }
    }

    private fun showItems() {
        // Runs off the main thread because each item needs a viewed-advert lookup.
        launch(Dispatchers.Default) {
            _uiState.update {
                it.copy(items = adItems.map { item ->
                    converter.toAdvertItem(
                        item,
                        "list",
                        adViewsTracker.isViewedAdvert(item.id)
                    )
                })
            }
        }
    }

    /**
     * Called from the fragment's onPause; null clears any pending restore.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertViewHolder.OnAdClick -> {
                // Only advert clicks are handled; other actions are ignored.
                event(SavedViewModel.ShowAdvertFragment(action.adItem.id))
            }
        }
    }

    /**
     * The defaults give an empty title and list before any arguments or results arrive.
     */
    data class UiState(
        val title: String = "",
        val items: List<Item> = mutableListOf(),
    )
}
