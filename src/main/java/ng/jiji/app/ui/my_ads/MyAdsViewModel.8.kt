package ng.jiji.app.ui.my_ads

import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.select.SelectItem

class MyAdsViewModel : BaseViewModel() {

    /**
     * Immutable snapshot of the screen; every field has a default, so UiState() is a valid empty
     * state with no tabs, no selection and no items.
     */
    data class UiState(
        val tabs: Map<String, Int> = emptyMap(),
        val selectedTab: String = "",
        val searchQuery: String = "",
        val items: List<Item> = emptyList(),
        val showPullToRefresh: Boolean = false,
    )

    data class ShowSelectCategoryDialog(val items: List<SelectItem.Single>) : Event
    data class ShowSelectSortDialog(val items: List<SelectItem.Single>) : Event
    data class ShowSelectDiscountsDialog(val items: List<SelectItem.Multi>) : Event
    data class ShowSelectPromotionsDialog(val items: List<SelectItem.Multi>) : Event
    data class ShowUseTopDialog(val advertId: Long) : Event
    data class ShowTopAndPublishDialog(val advertId: Long) : Event
    /**
     * Carries the price as an already formatted string alongside the advert id.
     */
    data class ShowTopMaxPriceDialog(val price: String, val advertId: Long) : Event
    data class ShowSelectDiscountDialog(val advertId: Long, val discounts: List<ProfileInfoResponse.AdvertDiscountInfo.Discount>) : Event

    /**
     * Declared lateinit without initial values, so reading any of these three before assignment
     * throws UninitializedPropertyAccessException; UiState instead defaults to empty values.
     */
    private lateinit var tabs: Map<String, Int>
    private lateinit var selectedTab: String
    private lateinit var searchQuery: String

}
