/*
 * Loads a discount tips guide from the API on first show and exposes its tips as pager state
 * through LiveData. Tips without buttons become swipeable items. The first tip with buttons is
 * held apart as a final screen, shown after the last plain tip or right after loading. The guide
 * is cached, so a later onShow redraws the items without reloading. The action URL of the button
 * tip is matched to a navigation event.
 */
package ng.jiji.app.ui.my_ads.discount.tips

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.ProSalesGuidesResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.pro_sales.guides.tips.TipItem

@HiltViewModel
class DiscountTipsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
) : BaseViewModel() {

    companion object {
        /**
         * Only the exact string "true" enables it; a missing map or any other value leaves it
         * false.
         */
        const val ARG_SHOW_LAST_TIP = "ARG_SHOW_LAST_TIP"

        /**
         * Substrings are checked in order against the action URL, so the first match wins.
         */
        const val PART_PROFILE_ADVERTS = "profile/adverts"
        const val PART_SUITABLE_FOR_DISCOUNT = "suitable_for_discount"
        const val PART_PAYWALL = "paywall"
    }

    /**
     * Stays null after a failed load, so the next onShow retries the request.
     */
    private var guide: ProSalesGuidesResponse.Guide? = null
    private var showLastTip = false

    private val _uiState = MutableStateFlow(UiState())

    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        guide = null
        showLastTip = arguments?.get(ARG_SHOW_LAST_TIP) == "true"
    }

    override fun onShow() {
        if (guide == null) {
            loadGuide()
        } else {
            showItems()
        }
    }

    private fun loadGuide() {
        showLoading(BaseViewModel.Loading.BLOCKING, BaseViewModel.Error.NONE)
        launch {
            val res = jijiApi.discountTips()
            showLoading(BaseViewModel.Loading.NONE)
            val result = handleErrors(res)
            if (result is NetworkResult.Success) {
                // Only the first guide is used; an empty list sets a BAD_REQUEST error instead.
                guide = result.result.guides.firstOrNull()
                if (guide == null) {
                    _viewState.update { it.copy(error = BaseViewModel.Error.BAD_REQUEST) }
                } else {
                    showItems()
                    if (showLastTip) {
                        // May be null when no tip has buttons, leaving tipWithButtons unset.
                        val lastTip = guide!!.tips.firstOrNull { it.buttons != null }
                        _uiState.update { it.copy(tipWithButtons = lastTip) }
                    }
                }
            }
        }
    }

    private fun showItems() {
        guide?.also { guide ->
            val items = guide.tips
                .filter { it.buttons == null }
                .map { TipItem(it) }
            _uiState.update { it.copy(title = guide.title, subtitle = guide.subtitle, items = items) }
        }
    }

    fun onPageSelected(position: Int) {
        _uiState.update { it.copy(position = position) }
    }

    fun onNextClick() {
        guide?.also { guide ->
            val pos = _uiState.value.position
            val tips = guide.tips.filter { it.buttons == null }
            // Position counts only button-less tips: with 3 of them, Next at position 2 shows the
            // button tip or calls close(), while at 0 or 1 it advances.
            if (pos == tips.size - 1) {
                val lastTip = guide.tips.firstOrNull { it.buttons != null }
                if (lastTip == null) {
                    close()
                } else {
                    _uiState.update { it.copy(tipWithButtons = lastTip) }
                }
            } else {
                _uiState.update { it.copy(position = _uiState.value.position + 1) }
            }
        }
    }

    /**
     * A URL matching none of the parts triggers no event.
     */
    fun onLastTipActionClick(url: String) {
        when {
            url.contains(PART_PROFILE_ADVERTS) -> event(ShowMyAdsFragment())
            url.contains(PART_SUITABLE_FOR_DISCOUNT) -> event(ShowMyAdsFragment(applyFilter = true))
            url.contains(PART_PAYWALL) -> event(ShowDiscountStepsFragment)
        }
    }

    class ShowMyAdsFragment(val applyFilter: Boolean = false) : BaseViewModel.Event
    object ShowDiscountStepsFragment : BaseViewModel.Event

    /**
     * A non-null tipWithButtons marks that the final tip with buttons should be displayed.
     */
    data class UiState(
        var title: String = "",
        var subtitle: String = "",
        val items: List<TipItem> = listOf(),
        val tipWithButtons: ProSalesGuidesResponse.Guide.Tip? = null,
        var position: Int = 0,
        var lastTip: Boolean = false,
    )
}
