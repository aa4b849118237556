/*
 * Loads a paged list of adverts for a landing screen described by a JSON-encoded Content argument
 * and publishes them as list items. onCreateViewModel parses the arguments and resets paging
 * state, and onShow then calls load. load fetches one page by GET or POST, appends the converted
 * AdItems, advances page and calls showItems, which rebuilds the whole item list into uiState.
 * onLoadMore requests further pages while hasMore is true. setExactPosition stores a scroll
 * position that the next onShow emits once.
 */
package ng.jiji.app.ui.landing_dynamic

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.impressions.ListingCTRTracker
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.LandingDiscountResponse
import ng.jiji.app.model.Content
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.bl_entities.ad.AdItem
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class LandingDynamicViewModel @Inject constructor(
    private val api: JijiApi,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
    private val ctrTracker: ListingCTRTracker,
    private val gsonProvider: GsonProvider,
) : BaseViewModel() {

    companion object {
        /**
         * Replaced in content.link with the current page number; a link without it is treated as a
         * single page.
         */
        const val PARAM_PAGE = "{page}"
    }

    data class UiState(
        var title: String = "",
        val items: List<Item> = mutableListOf(),
    )

    private var content: Content? = null
    /**
     * Passed to ScrollToPosition on the next onShow, then cleared so it is applied only once.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var title: String = ""
    private var page: Int = 1
    private var total: Int = -1
    private var hasMore: Boolean = true
    private var adItems: List<AdItem> = emptyList()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val json = arguments?.get("ARG_CONTENT")
        // A parse failure is logged and leaves content null, which makes onShow close the screen.
        content = json?.let {
            try {
                gsonProvider.gson.fromJson(it, Content::class.java)
            } catch (ex: JsonParseException) {
                Timber.e(ex)
                null
            }
        }

        page = 1
        hasMore = true
        adItems = emptyList()
        initialListPosition = null

        // Sets title on the existing state object in place rather than emitting a new state; a
        // missing or empty ARG_TITLE falls back to the content's title, then to an empty string.
        _uiState.value.let { state ->
            state.title = (arguments?.get("ARG_TITLE") ?: "").ifEmpty { null }
                ?: (content?.title ?: "")
        }
    }

    override fun onShow() {
        if (content == null) {
            close()
        }
        // Only the first page is loaded on show, until it succeeds; later pages come from load-more.
        if (page == 1) {
            load()
        }
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun load() {
        // Stops overlapping requests, for example when onShow and onLoadMore both call load.
        if (loading != Loading.NONE) return

        launch {
            val content = content ?: return@launch
            // Uses the blocking indicator only while nothing is loaded yet; later pages use the
            // non-blocking one.
            showLoading(if (adItems.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING)
            val url = (content.link ?: "").replace(PARAM_PAGE, page.toString())
            val result = handleErrors(
                if (content.method != "POST") api.landingDynamic(url)
                else api.landingDynamicPost(url, content.data ?: Content.Data())
            )
            showLoading(Loading.NONE)
            (result as? NetworkResult.Success)?.let { r ->
                val response = r.result as LandingDiscountResponse
                val headers = r.headers

                val innerAds = response.adverts ?: emptyList()
                // Positions continue from the ads already loaded: with 20 ads present, the first
                // new ad gets listPosition 20.
                val offset = adItems.size
                val listingID = headers["X-Listing-ID"]

                val entities = innerAds.mapIndexed { i, advert ->
                    converter.toAdItem(advert, listPosition = offset + i, listingId = listingID, listPageNum = page)
                }
                adItems = adItems + entities

                // An empty page ends paging, and so does a link without the page placeholder,
                // because every request would fetch the same page.
                hasMore = innerAds.isNotEmpty() && (content.link ?: "").contains(PARAM_PAGE)

                // Start new listing analytics if initial page or listing
                // isn't initialized
                if (page == 1 || !ctrTracker.isListingInitialized) {
                    // The first page, or an uninitialized listing, closes any previous CTR listing
                    // and opens a new one.
                    ctrTracker.finishListing(false)
                    ctrTracker.startNewListing("landings", null)
                }

                // Advanced only on success, so a failed first request is retried on the next
                // onShow while page is still 1.
                page++

                showItems()
            }
        }
    }

    private fun showItems() {
        // Rebuilds every item off the main thread and rechecks each ad's viewed state.
        launch(Dispatchers.Default) {
            val items = mutableListOf<Item>()
            items.addAll(adItems.map { e ->
                converter.toAdvertItem(
                    ad = e,
                    style = "list",
                    seen = adViewsTracker.isViewedAdvert(e.id),
                )
            })
            // A trailing loading item is shown while more pages are expected.
            if (hasMore) items.add(LoadingItem())
            _uiState.update {
                it.copy(items = items)
            }
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
        // Closes the current CTR listing, so the next successful load starts a new one because the
        // listing is no longer initialized.
        ctrTracker.finishListing(true)
    }

    private fun onAdClick(ad: AdItem) {
        ctrTracker.trackAdClick(ad)
        event(SavedViewModel.ShowAdvertFragment(ad.id))
    }

    fun onLoadMore() {
        if (hasMore) load()
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertViewHolder.OnAdClick -> onAdClick(action.adItem)
        }
    }
}
