/*
 * Backs a paged landing screen of adverts. onShow triggers the first load, and load fetches one
 * page from the API, appends the converted adverts to adItems and calls showItems, which rebuilds
 * the UI state off the main thread. The paging state (page, total, hasMore) and the accumulated
 * adItems are shared by load, onLoadMore and showItems, and onCreateViewModel resets all of them.
 * A scroll position stored by setExactPosition is replayed once on the next onShow, and advert
 * clicks become navigation events.
 */
package ng.jiji.app.ui.landing

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.api.JijiApi
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.launch
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.bl_entities.ad.AdItem

@HiltViewModel
class LandingViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
    private val ctrTracker: ListingCTRTracker
) : BaseViewModel() {

    data class UiState(
        val title: String = "",
        val items: List<Item> = listOf()
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * Exposes the state flow as LiveData, and each showItems call replaces the whole item list.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var initialListPosition: Pair<Int, Int>? = null

    private var name = ""
    private var title = ""
    private var page = 1
    /**
     * A value of -1 means no page has loaded yet, and onShow uses it to decide whether to start
     * loading.
     */
    private var total = -1
    private var hasMore = true
    private var adItems: List<AdItem> = emptyList()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        name = arguments?.get("ARG_NAME") ?: ""

        title = ""
        page = 1
        hasMore = true
        total = -1
        adItems = emptyList()
        initialListPosition = null
    }

    override fun onShow() {
        if (name.isEmpty()) {
            close()
        }

        if (total == -1) {
            load()
        }

        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            // Cleared after use so the saved position is restored only once.
            initialListPosition = null
        }
    }

    private fun load() {
        // Only one request runs at a time, so a call made while loading, for example from
        // onLoadMore during scrolling, is dropped.
        if (loading != Loading.NONE) return

        // The blocking indicator is used only when there is nothing on screen yet, that is, before
        // the first page arrives.
        showLoading(if (adItems.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING)

        launch {
            val result = jijiApi.landingPage(name, page).handleErrors()
            showLoading(Loading.NONE)

            if (result is NetworkResult.Success) {
                val data = result.result
                val headers = result.headers

                // The page number advances only on success, so a failed request fetches the same
                // page again next time.
                page++
                total = data.info.found
                title = data.info.title ?: ""

                val adverts = data.adverts.orEmpty()
                val listingId = headers["X-Listing-ID"]
                // Indexes restart at 0 for each page, so the first advert of page 2 also gets
                // index 0.
                adItems = adItems + adverts.mapIndexed { i, a ->
                    converter.toAdItem(a, listingId, i, 1)
                }
                // An empty page ends paging, and total is not compared with the number of loaded
                // items.
                hasMore = adverts.isNotEmpty()

                // Start a new CTR listing when the tracker has none running.
                if (page == 1 || !ctrTracker.isListingInitialized()) {
                    ctrTracker.finishListing(false)
                    ctrTracker.startNewListing(
                        "landings",
                        null,
                    )
                }

                showItems()
            }
        }
    }

    private fun showItems() {
        // Runs on Dispatchers.Default, and MutableStateFlow.update can be called from any thread.
        launch(Dispatchers.Default) {
            val items = ArrayList<Item>()
            items.addAll(adItems.map { item ->
                converter.toAdvertItem(item, "list", adViewsTracker.isViewedAdvert(item.id))
            })
            // The trailing LoadingItem shows progress while further pages may still exist.
            if (hasMore) {
                items.add(LoadingItem())
            }
            _uiState.update {
                it.copy(title = title, items = items.toList())
            }
        }
    }

    fun onLoadMore() {
        if (hasMore) {
            load()
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
        // Cancel the current CTR listing; a new one is started on the next load.
        ctrTracker.finishListing(true)
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertViewHolder.OnAdClick -> {
                // Reuses SavedViewModel's navigation event to open the clicked advert by its id.
                SavedViewModel.ShowAdvertFragment(action.adItem.id).also(::event)
            }
        }
    }
}
