package ng.jiji.app.ui.advert

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertPublishResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.AdvertTopResponse
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ProfileCheckTopResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.networking.base.INetworkRequestCallback

@HiltViewModel
class AdvertViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val api: Api,
    private val jijiApi: JijiApi,
    private val sessionManager: ISessionManager,
    private val configProvider: ConfigProvider,
) : BaseViewModel(handle) {

    private var advertId: Long = 0L

    fun onConfirmTopAdClick(advertId: Long) {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertTop(advertId, INetworkRequestCallback<AdvertTopResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            // The callback is assumed to always deliver a non-null response; a null here throws.
            // The false argument is passed through to checkResponseSuccess unchanged.
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    // An empty items list means the top could not be applied, so the user is sent
                    // to buy a premium package instead of getting a success message.
                    if (response.result.values?.items.orEmpty().isEmpty()) {
                        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
                    } else {
                        loadAdvert()
                        val message = response.result.message.orEmpty()
                        if (message.isNotEmpty())
                            event(ShowMessage(message, icon = ng.jiji.app.R.drawable.ic_ok))
                    }
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    fun onGetSuitableTopClick(advertId: Long) {
        showBuyPremiumFragment(PickerOrigin.TOPAD, advertId)
    }

    fun onConfirmCloseAdClick(advert: AdvertResponse.Advert) {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertClose(advert.id, INetworkRequestCallback<BaseResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_closed, icon = ng.jiji.app.R.drawable.ic_ok))
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    private fun onPublishClick(advert: AdvertResponse.Advert) {
        //check draft reason on show confirm dialog, request to advertPublish
        if (advert.draftReason?.type == "inspection_booking") {
            event(MyAdsViewModel.ShowConfirmPostInspectionAdDialog(advert))
        } else {
            advertPublish(advert)
        }
    }

    fun onConfirmPostInspectionAd(advert: AdvertResponse.Advert) = advertPublish(advert)

    private fun advertPublish(advert: AdvertResponse.Advert) {
        // Re-entry guard: while a blocking load is shown, a second publish tap is dropped, so only
        // one publish request is in flight.
        if (loading != Loading.NONE) return
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        launch {
            val response = jijiApi.advertPublish(advert.id)
            // Loading is cleared before the result is checked, so the blocking state ends on
            // network errors as well as on success.
            loading = Loading.NONE

            (response.handleErrors {
                showMessage(ng.jiji.app.R.string.no_internet_connection)
            } as? NetworkResult.Success)?.let { success ->
                val body: AdvertPublishResponse = success.result
                if (body.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_reactivated, icon = ng.jiji.app.R.drawable.ic_ok))
                    showUseTopDialog()
                } else if (body.useTop == true) {
                    // Uses the field advertId, not advert.id; this class only reads the field, so
                    // it stays at its initial 0 unless set elsewhere, and the dialog can receive a
                    // different id from the advert just published.
                    event(MyAdsViewModel.ShowReactivateAndTopDialog(advertId))
                } else if (body.phoneToConfirm != null) {
                    val phone = body.phoneToConfirm
                    phone?.let {
                        if (phone.isEmpty()) {
                            event(PhoneNumbersViewModel.ShowAddPhoneNumberFragment)
                        } else {
                            event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(it))
                        }
                    }
                } else if (body.packagesOrder?.isNotEmpty() == true) {
                    // Also passes the field advertId rather than advert.id, so the premium picker
                    // gets the same value as the reactivate and renew flows.
                    showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advertId)
                } else {
                    // A null or empty server message falls back to the generic bad-request text,
                    // so the user always sees some feedback.
                    val message = body.message ?: ""
                    if (message.isEmpty()) showMessage(ng.jiji.app.R.string.bad_request)
                    else showMessage(message)
                }
            }
        }
    }

    private fun onReactivateClick() {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertReactivate(advertId, INetworkRequestCallback<AdvertPublishResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_reactivated, icon = ng.jiji.app.R.drawable.ic_ok))
                    showUseTopDialog()
                } else if (response.result.useTop == true) {
                    event(MyAdsViewModel.ShowReactivateAndTopDialog(advertId))
                } else if (response.result.packagesOrder?.isNotEmpty() == true) {
                    showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advertId)
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    private fun onRenewClick() {
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.advertRenew(advertId, INetworkRequestCallback<AdvertPublishResponse> { response ->
            _viewState.update { it.copy(loading = Loading.NONE) }
            if (checkResponseSuccess(response!!, false)) {
                if (response.result.isSuccess) {
                    loadAdvert()
                    event(ShowMessageRes(ng.jiji.app.R.string.ad_renewed, icon = ng.jiji.app.R.drawable.ic_ok))
                    showUseTopDialog()
                } else if (response.result.useTop == true) {
                    // Same order as reactivation, but the renew variant of the top dialog is
                    // raised.
                    event(MyAdsViewModel.ShowRenewAndTopDialog(advertId))
                } else if (response.result.packagesOrder?.isNotEmpty() == true) {
                    showBuyPremiumFragment(PickerOrigin.PAID_RENEW, advertId)
                } else {
                    event(ShowMessageRes(ng.jiji.app.R.string.bad_request))
                }
            }
        })
    }

    private fun showUseTopDialog() {
        // Shown only when both the session flag and the premium-services config allow it;
        // otherwise the success flow ends without a top offer.
        if (sessionManager.showUseTopDialog() && configProvider.prefs.isPremiumServicesEnabled) {
            launch {
                showLoading(Loading.BLOCKING, BaseViewModel.Error.NONE)

                val result = jijiApi.profileCheckTop(advertId)
                showLoading(Loading.NONE)

                (result.handleErrors {
                    showMessage(ng.jiji.app.R.string.connection_error)
                } as? NetworkResult.Success)?.let { success ->
                    val response: ProfileCheckTopResponse = success.result
                    // Loading was already cleared above; this repeats it for the success path
                    // only.
                    _viewState.update { it.copy(loading = Loading.NONE) }
                    if (response.isSuccess) {
                        // canActivate takes precedence; the max-price dialog is shown only when
                        // activation is not possible and the server sent a price cap. If neither
                        // applies, nothing is shown.
                        if (response.canActivate)
                            event(MyAdsViewModel.ShowUseTopDialog(advertId))
                        else if (response.advertPriceMax != null) {
                            event(MyAdsViewModel.ShowTopMaxPriceDialog(response.advertPriceMax, advertId))
                        }
                    }
                }
            }
        }
    }

    private fun showBuyPremiumFragment(pickerOrigin: PickerOrigin, advertId: Long) {
        // The premium screen is given a My Ads page request preset to the active tab, so the app
        // returns there after purchase.
        val request = MyAdsFragment.makePageRequest().apply {
            addArgument("ARG_SELECTED_TAB", "active")
        }
        event(MyAdsViewModel.ShowPremiumServicesFragment(pickerOrigin, advertId, request))
    }
}
