/*
 * Loads discounted adverts page by page from the API, fills in missing formatted prices and
 * discounts, converts them to list items and publishes them as UI state. onShow starts the first
 * load when nothing is cached and replays a saved scroll position once. onLoadMore asks for
 * further pages while the last page was non-empty. load skips a call while another is running and,
 * on no connection or a server error, navigates home after a short delay. Each successful page
 * appends to adItems, and showItems rebuilds the whole list from it on a background dispatcher.
 */
package ng.jiji.app.ui.landing_discount

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.ContextUtilsProvider
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.app.ui.adverts.AdvertsConverter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.onlyDigits
import javax.inject.Inject

@HiltViewModel
class LandingDiscountViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val converter: AdvertsConverter,
    private val adViewsTracker: IAdvertViewsTracker,
    private val contextUtilsProvider: ContextUtilsProvider,
) : BaseViewModel() {

    /**
     * Holds the full rendered list, including a trailing loading item while more pages may exist.
     */
    data class UiState(
        val items: List<Item> = ArrayList(),
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    /**
     * Set by setExactPosition and used on the next onShow, then cleared so the scroll happens only
     * once.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * Next page to request; it grows only after a success, so a failed page is requested again
     * with the same number.
     */
    private var page = 1
    private var hasMore = true

    private var adItems: List<AdItem> = listOf()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        page = 1
        hasMore = true
        adItems = listOf()
        initialListPosition = null
    }

    override fun onShow() {
        if (adItems.isEmpty()) {
            load()
        }
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun load() {
        // Stops a second request from starting while one is in flight, for example when onLoadMore
        // fires repeatedly.
        if (loading != Loading.NONE) {
            return
        }
        // The blocking indicator is used only when nothing is shown yet.
        showLoading(if (adItems.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING)
        launch {
            val resp = jijiApi.landingDiscountPage(page)
            // There is no early return here: after the delayed redirect, showLoading(NONE) still
            // runs.
            if (resp is NetworkResult.NoConnection) {
                redirectToHomeDelayed()
            }
            if (resp is NetworkResult.Error) {
                // Server errors (500 and above) send the user home, and other error codes go to
                // onRequestFailure.
                if (resp.code >= 500) {
                    redirectToHomeDelayed()
                } else {
                    onRequestFailure(resp.code, resp.error)
                }
            }
            showLoading(Loading.NONE)
            if (resp is NetworkResult.Success) {
                val body = resp.result
                val headers = resp.headers
                page++
                val ads = body.adverts ?: emptyList()

                ads.forEach { advert ->
                    val value = advert.price
                        ?.onlyDigits()
                        ?.toLongOrNull() ?: 0L
                    if (advert.formattedPrice == null) {
                        advert.formattedPrice = value.formatPrice(
                            contextUtilsProvider.getString(R.string.currency_symbol))
                    }
                    // Derive a discount from the old price when none is provided
                    if (advert.discount == null) {
                        val oldValue = advert.oldPrice ?: 0L
                        if (oldValue > 0L) {
                            // Integer division truncates. For example, an old price of 20000 and a
                            // price of 15000 give 5000*100/20000 = 25.
                            val percent = (((oldValue - value) * 100) / oldValue).toInt()
                            // A price of 0 gives 100, and no drop or a rise gives 0 or less; none
                            // of these is shown as a discount.
                            if (percent in 1..99) {
                                advert.discount = AdvertResponse.Discount(
                                    percent,
                                    AdvertResponse.Discount.Price(
                                        oldValue,
                                        ""
                                    ),
                                    Long.MAX_VALUE,
                                    Long.MAX_VALUE
                                )
                            }
                        }
                    }
                }

                // The listing ID from the response header and each advert's index within this page
                // go to the converter.
                val listingID = headers["X-Listing-ID"]
                val items = ads.mapIndexed { postion, advert ->
                    converter.toAdItem(advert, listingID, postion, 1)
                }
                adItems += items
                // An empty page ends paging and removes the loading footer.
                hasMore = ads.isNotEmpty()
                showItems()
            }
        }
    }

    private suspend fun redirectToHomeDelayed() {
        delay(500L)
        val request = RequestBuilder.makeHome()
        val params = NavigationParams.REPLACE()
        event(OpenPageWithAnim(request, params))
    }

    private fun showItems() {
        // Each item's viewed flag is read from the tracker each time the list is rebuilt.
        launch(context = Dispatchers.Default) {
            val items = adItems.map { adItem ->
                converter.toAdvertItem(adItem, "list", adViewsTracker.isViewedAdvert(adItem.id))
            }
            val list = buildList<Item> {
                addAll(items)
                // The loading footer is appended only while more pages may exist.
                if (hasMore) {
                    add(LoadingItem())
                }
            }
            _uiState.update {
                it.copy(items = list)
            }
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onLoadMore() {
        if (hasMore) {
            load()
        }
    }

    /**
     * Only ad clicks are handled, and other actions are ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is AdvertViewHolder.OnAdClick -> {
                event(SavedViewModel.ShowAdvertFragment(action.adItem.id))
            }
        }
    }
}
