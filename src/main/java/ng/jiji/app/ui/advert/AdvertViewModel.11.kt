package ng.jiji.app.ui.advert

import ng.jiji.analytics.events.Event.MakeAnOffer
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ReportAdvertRequest
import ng.jiji.app.api.model.request.ReportSellerRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.repository.CategoriesRepository

class AdvertViewModel(
    private val api: Api,
    private val jijiApi: JijiApi,
    private val categoriesRepository: CategoriesRepository,
    private val eventsManager: IEventsManager
) : BaseViewModel() {

    private var referral: String? = null
    private var referralPosition: Int? = null
    private var topCategorySlug: String? = null
    private var advert: AdvertResponse.Advert? = null
    var advertId: Long = 0
    var cpcCampaignParams: String? = null

    private fun onReportAdvertAbuseClick() {
        // An advert already reported opens no dialog and makes no request; a null advert does not
        // count as reported.
        if (advert?.abuseReported == true) return

        if (!checkAuthorized(UserAction.REPORT_ABUSE))
            return
        else
            showLoading(Loading.BLOCKING)

        // Loading is shown before launch so the blocking overlay covers the abuse-types request
        // from the first moment, and every result branch clears it first.
        launch {
            val result = jijiApi.abuseTypes()
            showLoading(Loading.NONE)
            when (result) {
                is NetworkResult.Error ->
                    showMessage(R.string.bad_request)
                is NetworkResult.NoConnection ->
                    showMessage(R.string.no_internet_connection)
                is NetworkResult.Success -> {
                    // A null slug or unknown category leaves categoryId null, and isSupported
                    // decides what that means for each abuse type.
                    val category = categoriesRepository.getCategory(topCategorySlug)
                    val categoryId = category?.id
                    val sorted = result.result.abuseTypes.orEmpty()
                        .filter { it.isSupported(categoryId) }
                    event(ShowReportAbuseDialog(
                        sorted,
                        true,
                        advert?.title.orEmpty()
                    ))
                }
            }
        }
    }

    fun onReportAbuseResult(
        abuseType: AbuseTypesResponse.AbuseType,
        message: String,
        isAdvert: Boolean) {

        if (isAdvert) {
            reportAdvert(abuseType, message)
        }
        else {
            reportSeller(abuseType, message)
        }
    }

    private fun reportAdvert(
        abuseType: AbuseTypesResponse.AbuseType,
        userMessage: String) {

        launch {
            showLoading(Loading.BLOCKING)
            val request = ReportAdvertRequest(abuseType.db, userMessage)
            val result = jijiApi.reportAdvert(advertId, cpcCampaignParams, request)
            showLoading(Loading.NONE)

            // Connection failures show one generic message; only a Success value reaches the
            // response checks below.
            val handled = result.handleErrors(failure = {
                showMessage(R.string.connection_error)
            })
            if (handled is NetworkResult.Success) {

                val response = handled.result
                // abuseReported is set only after the server confirms, so a failed report can be
                // sent again.
                if (response.isSuccess) {
                    advert?.abuseReported = true
                    // The list is rebuilt so items that depend on abuseReported reflect the new
                    // state.
                    showItems()
                    event(ShowSellerReportSentDialog)
                } else {
                    var message = response.message.orEmpty()
                    val error = response.error?.text?.firstOrNull().orEmpty()
                    // A server message wins over a field error; a field error reopens the
                    // description dialog with the user's text kept, so it can be corrected and
                    // resent.
                    when {
                        message.isNotEmpty() -> {
                            showMessage(message)
                        }
                        error.isNotEmpty() -> {
                            event(ShowReportAbuseDescriptionDialog(
                                abuseType,
                                true,
                                userMessage,
                                error))
                        }
                        else -> {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }
    }

    private fun reportSeller(
        abuseType: AbuseTypesResponse.AbuseType,
        userMessage: String) {

        // Without a loaded advert there is no seller id, so the report is dropped silently with no
        // loading shown.
        val userId = advert?.userId ?: return
        launch {
            showLoading(Loading.BLOCKING)
            val request = ReportSellerRequest(userId, abuseType.db, userMessage)
            val result = jijiApi.reportSeller(request)
            showLoading(Loading.NONE)

            val handled = result.handleErrors(failure = {
                showMessage(R.string.connection_error)
            })
            if (handled is NetworkResult.Success) {

                val response = handled.result
                // Unlike the advert path, the item list is not refreshed after a seller report.
                if (response.isSuccess) {
                    advert?.sellerReported = true
                    event(ShowSellerReportSentDialog)
                } else {
                    var message = response.message.orEmpty()
                    // Seller errors arrive as one text, unlike advert errors, where only the first
                    // entry is shown.
                    val error = response.errors?.text.orEmpty()
                    when {
                        message.isNotEmpty() -> {
                            showMessage(message)
                        }
                        error.isNotEmpty() -> {
                            event(ShowReportAbuseDescriptionDialog(
                                abuseType,
                                false,
                                userMessage,
                                error))
                        }
                        else -> {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }
    }

    data object ShowSellerReportSentDialog: Event

    private fun onPostAdLikeThisClick() {
        if (!checkAuthorized(UserAction.POST_AD_LIKE_THIS))
            return

        advert?.let {
            event(ShowPostAdFragment(it.categoryId))
        }
    }

    fun onMakeOfferClick(location: String) {
        if (!checkAuthorized(UserAction.MAKE_OFFER))
            return

        // The analytics event is logged before the dialog opens, so it counts taps, not sent
        // offers.
        advert?.let {
            val makeAnOffer = MakeAnOffer(
                it.id,
                it.toAdInfo(),
                referral,
                referralPosition?.toString(),
                location)
            eventsManager.log(makeAnOffer)

            // Without a positive range from the server, offers span 50%..150% of the price
            val price = it.priceObj?.value?.takeIf { v -> v > 20 }
            // The server's range is used only where its bound is positive; otherwise the bound
            // falls back to price. Example: price 1000 and no range gives min 500, max 1500; price
            // 20 or less leaves price, min and max null unless the server sends them.
            val min = it.makeOfferRange?.min?.takeIf { v -> v > 0 }?.toLong()
                ?: price?.times(0.5)?.toLong()
            val max = it.makeOfferRange?.max?.takeIf { v -> v > 0 }?.toLong()
                ?: price?.times(1.5)?.toLong()

            event(ShowMakeOfferDialog(
                price,
                min,
                max))
        }
    }
}
