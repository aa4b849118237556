package ng.jiji.app.ui.advert

import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ApplyCVForJobRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.PriceHistoryResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.networking.base.INetworkRequestCallback

class AdvertViewModel(
        private val api: Api,
        internal val jijiApi: JijiApi,
        internal val profileManager: ProfileManager,
        private val eventsManager: IEventsManager
) : BaseViewModel() {

    private var advert: AdvertResponse.Advert? = null

    internal var advertId: Long = 0L

    internal var cpcCampaignParams: String? = null

    private var referralPosition: Int? = null

    private var xListingID: String? = null

    private var referral: String? = null

    private fun onApplyClick() {
        if (checkAuthorized(UserAction.APPLY)) {
            launch {
                showLoading(Loading.BLOCKING)
                val result = jijiApi.profileCVs(advertId)
                showLoading(Loading.NONE)

                val r = handleErrors(result) {
                    showMessage(R.string.connection_error)
                }

                if (r is NetworkResult.Success) {

                    // A null list from the server is treated like no CVs, which sends the user to
                    // create one.
                    val cvs = r.result.results ?: emptyList()
                    if (cvs.isEmpty()) {
                        event(ShowPostCvFragment(advertId))
                    } else {
                        // Titles may be null; they become empty strings so the dialog always has a
                        // label. CVs sharing an id collapse to the last one.
                        event(ShowChooseCvDialog(cvs.associate { it.id to (it.title ?: "") }))
                    }
                }
            }
        }
    }

    class ShowChooseCvDialog(val idToTitleMap: Map<Long, String>) : Event

    fun onSelectCvResult(id: Long, apply: Boolean) {
        // An id of 0 means no existing CV was chosen; a real id either applies directly or opens
        // that CV for editing, both tied to this advert.
        if (id == 0L) {
            // no CV chosen: open the form for a new CV
            event(OpenPage(PostAdFragment.makeCVPageRequest(forCvId = advertId)))
        } else if (apply) {
            userApplyCv(id)
        } else {
            event(OpenPage(PostAdFragment.makeCVPageRequest(cvId = id, forCvId = advertId)))
        }
    }

    private fun userApplyCv(cvId: Long) {
        launch {
            showLoading(Loading.BLOCKING)
            val request = ApplyCVForJobRequest(cvId)
            // An advert that is not yet loaded sends an empty listing id rather than skipping the
            // request.
            val result = jijiApi.applyForJob(advertId, advert?.xListingID ?: "", cpcCampaignParams, request)
            showLoading(Loading.NONE)

            val r = handleErrors(result) {
                showMessage(R.string.connection_error)
            }

            if (r is NetworkResult.Success) {
                val resp = r.result
                if (resp.isSuccess) {
                    advert?.let { item ->
                        item.toAdInfo()?.let { eventsManager.log(ng.jiji.analytics.events.Event.AppliedCV(it, referral, referralPosition?.toString())) }
                    }
                    showMessage(R.string.cv_applied)
                    // Marking the advert as sent before showItems() lets the redrawn screen
                    // reflect the application without reloading the advert.
                    advert?.sentCv = true
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun onRequestCallbackClick() {
        if (checkAuthorized(UserAction.SELLER_CALLBACK)) {
            val name = profileManager.getProfile()?.getFullName() ?: ""
            val phone = profileManager.getProfile()?.phone ?: ""
            event(ShowRequestCallbackDialog(name, phone))
        }
    }

    private fun onApplyForLoanClick() {
        if (checkAuthorized(UserAction.APPLY_FOR_LOAN)) {
            val phone = profileManager.getProfile()?.phone ?: ""
            // The loan form opens only for a non-empty, confirmed phone; otherwise the phone must
            // be confirmed first, passing along whatever number is on the profile.
            if (phone.isNotEmpty() && profileManager.getProfile()?.phoneConfirmed == true) {
                event(ShowAdvertLoanFragment(advertId))
            } else {
                event(ShowConfirmPhoneDialog(advertId = advertId, phone = phone))
            }
        }
    }

    fun onConfirmRequestCallbackClick(name: String, phone: String) {
        // Guards against a second callback request while any load runs; the spinner is
        // non-blocking, so the button can still be tapped.
        if (loading !== Loading.NONE) {
            return
        }
        showLoading(Loading.NON_BLOCKING)

        api.advertCallBack(advertId, name, phone, xListingID, cpcCampaignParams, INetworkRequestCallback<BaseResponse> {

            showLoading(Loading.NONE)

            // The callback may pass null; the non-null assertion throws here if it does, so this
            // assumes the request layer always delivers a response.
            if (checkResponseSuccess(it!!, false)) {

                val message = it.result.message ?: ""
                if (it.result.isSuccess) {
                    advert?.let {
                        // Dropping the "request_callback" button and redrawing hides the option
                        // once the seller accepted the request, so it cannot be sent twice from
                        // this screen.
                        it.contactButtons = it.contactButtons?.filter { button -> button.type != "request_callback" }
                    }
                    showItems()
                    advert?.let {
                        eventsManager.log(ng.jiji.analytics.events.Event.RequestedCallback(it.toAdInfo(), referral, referralPosition?.toString()))
                    }

                    event(ShowMessage(message, iconRes = R.drawable.ic_ok))
                } else {
                    if (message.isEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(message)
                    }
                }
            }
        })
    }

    /**
     * price history
     */

    private var priceHistory: List<PriceHistoryResponse.Price>? = null

    class ShowPriceHistoryDialog(
            val advertTitle: String,
            val priceHistory: List<PriceHistoryResponse.Price>,
            val following: Boolean,
            val hasProfile: Boolean
    ) : Event

    private fun onPriceHistoryClick() {
        // A successful fetch caches the list for this advert, so later taps show the dialog
        // without another request. A failed or unsuccessful fetch leaves it null and the next tap
        // retries.
        if (priceHistory == null) {
            loadPriceHistory()
        } else {
            event(ShowPriceHistoryDialog(advert?.title ?: "", priceHistory ?: emptyList(), advert?.isFav() == true, profileManager.hasProfile()))
        }
    }

    private fun loadPriceHistory() {

        // Stops a second price-history fetch while one is in flight; priceHistory stays null until
        // the first succeeds, so a repeat tap would otherwise refetch.
        if (loading !== Loading.NONE) {
            return
        }

        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.priceHistory(advertId)
            showLoading(Loading.NONE)

            val s = handleErrors(result) {
                showMessage(R.string.connection_error)
            }
            if (s is NetworkResult.Success) {
                if (s.result.isSuccess) {
                    priceHistory = s.result.data
                    event(ShowPriceHistoryDialog(advert?.title ?: "", priceHistory ?: emptyList(), advert?.isFav() == true, profileManager.hasProfile()))
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }
}
