/*
 * Loads the CVs sent to one job advert, page by page, and publishes them as list items through a
 * LiveData view of a StateFlow. onCreateViewModel reads the advert id and subtitle from the
 * arguments. The first onShow starts the first page load and replays any scroll position stored by
 * setExactPosition. onLoadMore fetches further pages while fewer CVs are held than the server
 * reported. Each successful page is appended to the accumulated list, and showItems rebuilds the
 * whole list from it.
 */
package ng.jiji.app.ui.my_ads.cvs

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.SearchAdsResponse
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
class CVsViewModel @Inject constructor(
    private val api: JijiApi,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
) : BaseViewModel() {

    private var advertId: Long = 0
    private var initialListPosition: Pair<Int, Int>? = null

    data class UiState(
        var items: List<Item> = emptyList(),
        var subtitle: String = "",
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var nextPage = 1
    /**
     * A value of -1 means no page has loaded yet. It drives the first load in onShow and the
     * blocking loader.
     */
    private var total: Int = -1
    private var userJobAppliedCVsItems: List<AdItem> = emptyList()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0
        initialListPosition = null
        // The subtitle is written into the current state object rather than emitted as a new one.
        // The copy in showItems carries it forward.
        _uiState.value.subtitle = arguments?.get("ARG_SUBTITLE") ?: ""
    }

    override fun onShow() {
        if (total == -1) {
            loadJobCVs()
        }

        // handle initial position
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, smooth = false))
            initialListPosition = null
        }
    }


    private fun loadJobCVs() {
        // Skips the call while a request is in flight, so repeated onShow or onLoadMore calls
        // can't fetch the same page twice.
        if (loading != Loading.NONE) return
        launch {
            showLoading(if (total == -1) Loading.BLOCKING else Loading.NON_BLOCKING)
            // Page 1 has no suffix. With nextPage = 3 the suffix is "/page3".
            val pageSuffix = if (nextPage <= 1) null else "/page$nextPage"

            val result = api.jobCvs(advertId, pageSuffix ?: "")
            showLoading(Loading.NONE)
            (handleErrors(result) as? NetworkResult.Success<*>)
                ?.let { success ->
                    val response = success.result as SearchAdsResponse
                    val headers = success.headers

                    // A missing found count becomes 0, which stops further loading.
                    total = response.found ?: 0
                    val items = response.results ?: emptyList()
                    val listingId = headers["X-Listing-ID"]

                    // New CVs are appended to those from earlier pages. The index passed to the
                    // converter restarts at 0 on every page.
                    userJobAppliedCVsItems = userJobAppliedCVsItems + items
                        .mapIndexed { i, advert ->
                            converter.toAdItem(advert, listingId, i, listPageNum = 1)
                        }
                    // If nothing has been loaded at all, the screen closes instead of showing an
                    // empty list.
                    if (userJobAppliedCVsItems.isEmpty()) {
                        close()
                    } else {
                        nextPage++
                        showItems()
                    }
                }
        }
    }

    fun onLoadMore() {
        // For example, with 20 loaded and total 45, another page is requested.
        if (userJobAppliedCVsItems.size < total) {
            loadJobCVs()
        }
    }

    private fun showItems() {
        _uiState.update { state ->
            state.copy(items = ArrayList<Item>().also {
                it.addAll(
                    userJobAppliedCVsItems.map { item ->
                        converter.toAdvertItem(
                            item,
                            "list",
                            adViewsTracker.isViewedAdvert(item.id)
                        )
                    }
                )

                // The trailing LoadingItem appears only while more CVs remain, for example 40 of
                // 45.
                if (userJobAppliedCVsItems.size < total) {
                    it.add(LoadingItem())
                }
            })
        }
    }

    /**
     * The position is held until the next onShow, which scrolls to it once and then clears it.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertViewHolder.OnAdClick -> {
                event(SavedViewModel.ShowAdvertFragment(action.adItem.id))
            }
        }
    }
}
