package ng.jiji.app.ui.advert

import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ProfileCheckTopResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.saved.SavedViewModel

class AdvertViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val eventsManager: IEventsManager
) : BaseViewModel() {
    private var advert: AdvertResponse.Advert? = null
    private var advertId = 0L

    data object ShowRequestHelpSentDialog : Event

    /**
     * Unauthorized users are stopped before the loading check, so the auth prompt is not
     * suppressed by a pending request.
     */
    private fun onShowAuctionPriceClick() {
        if (!checkAuthorized(UserAction.SHOW_AUCTION_PRICE)) return
        // A request already in flight blocks another one, so repeated taps cannot start parallel
        // profile lookups.
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.NON_BLOCKING)
            val profileResult = jijiApi.profileInfo(ProfileScope.ACCOUNT.slug)
            // Loading is cleared before the result is checked, so the indicator goes away on
            // failure too, not just on success.
            showLoading(Loading.NONE)
            val success = handleErrors(
                response = profileResult,
                onNoConnection = {
                    showMessage(R.string.connection_error)
                }
            ) as? NetworkResult.Success
                ?: return@launch
            val profile = success.result as ProfileInfoResponse

            if (profile.isSuccess) {
                val enabled = profile.accountInfo?.auctionEnabled ?: false
                val price = advert?.auctionPrice ?: ""

                // With auction enabled the dialog opens with the price. Without it, the same
                // dialog opens only if auction is visible, with calcStatEnabled false, and is
                // logged as a get-access offer.
                if (enabled) {
                    eventsManager.log(
                        SimpleTagEvent(
                            category = "show_auction_price",
                            tag = advert?.id?.toString() ?: "",
                            action = "dialog_open_auction"
                        )
                    )
                    event(
                        ShowAuctionPriceDialog(
                            price = price,
                            calcStatEnabled = enabled
                        )
                    )
                } else {
                    // A profile with neither flag set shows nothing and logs nothing.
                    if (profile.accountInfo?.auctionVisible == true) {
                        eventsManager.log(
                            SimpleTagEvent(
                                category = "show_auction_price",
                                tag = advert?.id?.toString() ?: "",
                                action = "dialog_get_access"
                            )
                        )
                        event(
                            ShowAuctionPriceDialog(
                                price = price,
                                calcStatEnabled = enabled
                            )
                        )
                    }
                }
            }
        }
    }

    fun onAuctionGetAccessClick() {
        if (loading != Loading.NONE) return
        launch {
            eventsManager.log(
                SimpleTagEvent(
                    category = "show_auction_price",
                    tag = advert?.id?.toString() ?: "",
                    action = "get_access"
                )
            )
            // The access request blocks the UI, unlike the non-blocking profile lookup above, so
            // it cannot be sent twice while pending.
            showLoading(Loading.BLOCKING)
            val phone = profileManager.profile?.phone
            // The phone may be null when no profile is loaded, and it is passed to the request as
            // is.
            val result = jijiApi.requestHelp(phone, "8")
            showLoading(Loading.NONE)
            val success = handleErrors(result) as? NetworkResult.Success
                ?: return@launch
            val response = success.result as BaseResponse

            if (response.isSuccess) {
                event(ShowRequestHelpSentDialog)
            } else {
                // A null and an empty server message are treated the same way, falling back to the
                // generic bad-request text.
                val message = response.message ?: ""
                if (message.isEmpty()) {
                    event(ShowMessageRes(R.string.bad_request))
                } else {
                    event(ShowMessage(message))
                }
            }
        }
    }

    fun onAuctionClick() {
        eventsManager.log(
            SimpleTagEvent(
                category = "show_auction_price",
                tag = advert?.id?.toString() ?: "",
                action = "open_auction"
            )
        )
        event(SavedViewModel.ShowAuctionsFragment)
    }

    private fun onMarketPriceClick() {
        val advert = this.advert ?: return
        val valuation = advert.priceValuation ?: return
        // Without a price the advert never counts as below the market range
        val advertPrice = advert.priceObj?.value ?: Long.MAX_VALUE
        // Below-market means strictly under the lowest bound of the valuation range, so a price
        // equal to that bound is not low.
        val isLow = advertPrice < valuation.priceRange.min()
        event(
            ShowPriceValuationDialog(
                advert.title.orEmpty(),
                valuation,
                isLow,
                advert.isFav,
                profileManager.hasProfile()
            )
        )
    }

    private fun onMyAdvertActionClick(action: String) {
        // Unknown action strings are ignored; actions that need the advert do nothing until it is
        // loaded.
        when (action) {
            "edit" -> {
                // The loan-offer case is checked before the discount case, so an advert with both
                // opens the loan dialog.
                if (advert?.isCfIcs == true) {
                    event(MyAdsViewModel.ShowAdOffersLoanDialog(advert!!.id))
                } else if (advert?.discount != null) {
                    // Editing a discounted advert asks for confirmation first, and
                    // onConfirmLoseDiscountClick then opens the editor.
                    event(MyAdsViewModel.ShowConfirmLoseDiscountDialog(advertId))
                } else {
                    event(MyAdsViewModel.ShowEditAdFragment(advertId))
                }
            }
            "renew" -> onRenewClick()
            "reactivate" -> onReactivateClick()
            "discount_apply" -> advert?.let { onDiscountClick(it) }
            "close" -> advert?.let { event(ShowConfirmCloseAdDialog(it)) }
            "top" -> {
                advert?.let { onTopAdClick(it) }
            }

            "publish" -> advert?.let { onPublishClick(it) }
        }
    }

    fun onConfirmLoseDiscountClick(advertId: Long) {
        event(MyAdsViewModel.ShowEditAdFragment(advertId))
    }

    private fun onTopAdClick(advert: AdvertResponse.Advert) {
        launch {
            // Error.NONE clears any earlier error state while the top check runs.
            showLoading(Loading.BLOCKING, Error.NONE)
            val checkResult = jijiApi.profileCheckTop(advert.id)
            showLoading(Loading.NONE)
            val success = handleErrors(
                response = checkResult,
                onNoConnection = { showMessage(R.string.connection_error) }
            ) as? NetworkResult.Success
                ?: return@launch
            val checkResponse = success.result as ProfileCheckTopResponse

            if (checkResponse.isSuccess) {
                // When a top cannot be activated and the server gives a price ceiling, the ceiling
                // dialog is shown; with no ceiling the user is sent to buy premium.
                if (checkResponse.canActivate) {
                    // Counts the paid top days shown in the dialog: an advert with no tops gives 1
                    // day, one with 2 gives 3.
                    val topDays = (advert.topsCount ?: 0) + 1
                    event(MyAdsViewModel.ShowConfirmTopAdDialog(advert, topDays))
                } else {
                    val max = checkResponse.advertPriceMax
                    if (max != null) {
                        val dialog = MyAdsViewModel.ShowTopMaxPriceDialog(
                            maxPrice = max,
                            advertId = advert.id
                        )
                        event(dialog)
                    } else {
                        showBuyPremiumFragment(PickerOrigin.TOPAD, advert.id)
                    }
                }
            } else {
                // A response that arrived but failed shows the generic bad-request message, while
                // network failures are handled by handleErrors.
                event(ShowMessageRes(R.string.bad_request))
            }
        }
    }
}
