package ng.jiji.app.ui.my_ads

import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileAdvertsResponse
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.managers.HintManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.advert.AdvertViewModel

class MyAdsViewModel(
    private val hintManager: HintManager,
) : BaseViewModel() {

    private var adverts: List<AdvertResponse.Advert> = emptyList()

    private var discountMeta: ProfileAdvertsResponse.DiscountMeta? = null
    private var searchBarFocused: Boolean = false

    /**
     * The advert list is mutated in place, and an unknown advertId is ignored. A null discount
     * means the discount was removed; otherwise it was saved.
     */
    fun onDiscountResult(advertId: Long, discount: ProfileDiscountsResponse.Discount?, applyOther: Boolean) {
        val advert = adverts.find { it.id == advertId } ?: return
        if (discount == null) {
            // Removing a discount restores the pre-discount price, or 0 when the advert carried no
            // old price. The price change is skipped when priceObj is null.
            advert.priceObj?.value = advert.discount?.oldPrice?.value ?: 0
            advert.discount = null
            val actions = advert.actions ?: emptyList()
            advert.actions = actions.filterNot { it == "discount_edit" }
            // "discount_apply" is offered again only while the quota reported in discountMeta has
            // slots left. A missing meta counts as none left.
            if ((discountMeta?.left ?: 0) > 0) {
                advert.actions = (advert.actions ?: emptyList()) + "discount_apply"
            }
        } else {
            val newDiscount = AdvertResponse.Discount(
                percent = discount.percent,
                oldPrice = discount.oldPrice,
                dateStart = discount.dateStart,
                dateEnd = discount.dateEnd,
            )
            // Integer math truncates toward zero: an old price of 999 at 15% gives 999 * 85 / 100
            // = 849, not 849.15. The product is formed before dividing, so a large old price can
            // overflow its numeric type.
            advert.priceObj?.value = discount.oldPrice.value * (100 - discount.percent) / 100
            advert.discount = newDiscount
            val actions = advert.actions ?: emptyList()
            advert.actions = actions.filterNot { it == "discount_apply" }
            // applyOther reuses the saved start, duration and percent so the same discount can be
            // applied to other adverts.
            if (applyOther) {
                event(ShowDiscountAdsFragment(SaveDiscountRequest.Discount(
                    dateStart = newDiscount.dateStart,
                    duration = newDiscount.duration,
                    percent = newDiscount.percent,
                )))
            }
        }
    }

    /**
     * A batch result that arrives for adverts not in the current list is skipped per item rather
     * than aborting the batch. Unlike the single-result path, it never adds "discount_edit".
     */
    fun onDiscountsResult(discounts: List<ProfileDiscountsResponse.Discount>) {
        discounts.forEach { d ->
            val advert = adverts.find { a -> a.id == d.advertId } ?: return@forEach
            advert.priceObj?.value = d.oldPrice.value * (100 - d.percent) / 100
            advert.discount = AdvertResponse.Discount(
                percent = d.percent,
                oldPrice = d.oldPrice,
                dateStart = d.dateStart,
                dateEnd = d.dateEnd,
            )
            val actions = advert.actions ?: emptyList()
            advert.actions = actions.filterNot { it == "discount_apply"}
        }
    }

    private fun onAppliedCVsClick(advert: AdvertResponse.Advert) {
        event(ShowCVsFragment(advert.id, advert.title ?: ""))
    }

    fun onReadyHintViews(hints: List<String>) {
        // post an event to show the first hint the hint manager allows
        val hint = hints.find { hintManager.shouldShowHint(it) }
        if (hint != null) {
            event(AdvertViewModel.ShowHint(hint))
        }
    }

    fun onHintShown(hint: String) = hintManager.onHintShown(hint)

    fun setSearchbarFocused(hasFocus: Boolean) {
        searchBarFocused = hasFocus
    }

    data object HideSearchSuggestions : BaseViewModel.Event

    data class ShowAdOffersLoanDialog(val advertId: Long) : BaseViewModel.Event

    data class ShowAdvertFragment(val advertId: Long, val position: Int) : BaseViewModel.Event

    data class ShowAuctionOkDialog(
        val iconResId: Int,
        val titleResId: Int,
        val messageResId: Int = 0,
        val titleArg: String = "",
    ) : BaseViewModel.Event

    data class ShowCVsFragment(val advertId: Long, val subtitle: String) : BaseViewModel.Event

    data class ShowChooseDenyMethodDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data class ShowConfirmAcceptBidDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data class ShowConfirmCloseAdDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    data class ShowConfirmDeleteAdDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event

    companion object {
        /**
         * List order sets which advert actions rank first.
         */
        val ACTIONS_BY_PRIORITY = listOf(
            "publish", "reactivate", "top", "discount_apply",
            "discount_edit", "applied_cvs", "move_booster", "renew", "sell_with_agent",
            "post_regular", "accept_bid", "deny_bid", "see_original",
        )

        val SUPPORTED_TABS = listOf(
            "active",
            "reviewing",
            "draft",
            "declined",
            "closed",
        )
    }
}
