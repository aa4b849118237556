package ng.jiji.app.ui.advert

import android.net.Uri
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.AdvertResponse.Advert
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ReportUnavailableResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.texts.TemplateString

class AdvertViewModel(
    private val api: Api,
    val jijiApi: JijiApi,
) : BaseViewModel() {

    var advertId = 0L
    var cpcCampaignParams: String? = null
    private var eventParams: String? = null
    private var xListingID: String? = null

    private var advert: Advert? = null

    /* discount */

    private fun onDiscountClick(advert: Advert) {
        showLoading(Loading.BLOCKING)
        launch {
            // The slug is asserted non-null with !!, so a null slug throws before the request
            // starts.
            jijiApi.profileInfo(ProfileScope.ADVERT_DISCOUNT_INFO.slug!!)
                .let { result ->
                    showLoading(Loading.NONE)
                    result.handleErrors {
                        showMessage(R.string.no_internet_connection)
                    }
                }
                .onSuccess { response ->
                    response.advertDiscountInfo
                        ?.let { discountInfo ->
                            event(
                                MyAdsViewModel.ShowDiscountFragment(
                                    advert,
                                    discountInfo,
                                    advert.discount?.percent,
                                    advert.discount?.dateStart,
                                    advert.discount?.duration,
                                )
                            )
                        }
                        ?: showMessage(R.string.bad_request)
                }
        }
    }

    fun onDiscountResult(advertId: Long, discount: ProfileDiscountsResponse.Discount?, applyOther: Boolean) {
        // The result is ignored unless it belongs to the advert currently held, so a late result
        // for another advert never overwrites this one.
        if (advert?.id == advertId) {
            // A null discount clears the advert's discount; the server's dateEnd is stored in the
            // duration field.
            val advertDiscount = discount?.let {
                AdvertResponse.Discount(
                    percent = it.percent,
                    oldPrice = it.oldPrice,
                    dateStart = it.dateStart,
                    duration = it.dateEnd,
                )
            }
            advert?.discount = advertDiscount
            // Offering the discount to other ads needs an actual discount, so clearing one never
            // opens the bulk screen.
            if (applyOther && advertDiscount != null) {
                val params = SaveDiscountRequest.Discount(
                    dateStart = advertDiscount.dateStart,
                    dateEnd = advertDiscount.duration,
                    percent = advertDiscount.percent,
                )
                event(MyAdsViewModel.ShowDiscountAdsFragment(params))
            }
        }
    }

    /* price valuation */

    fun onShowAdsClick() {
        // With no price valuation URL the empty string is parsed and passed on as the page URL.
        val url = Uri.parse(advert?.priceValuation?.url ?: "").toString()
        val page = AdvertsFragment.makePageRequest(url, "price_valuation")
        event(OpenPage(page))
    }

    /* chat messages */

    private fun onChatSuggestionClick(suggest: ChatSuggest) {
        when (suggest.type) {
            "make_an_offer" -> {
                onMakeOfferClick(location = "chat_suggestion")
            }

            else -> {
                when {
                    // Suggestions with fields open a form first; onQuickMessageFormFilled later
                    // fills the template from it.
                    !suggest.fields.isNullOrEmpty() -> {
                        event(ChatViewModel.ShowQuickMessageFieldsForm(suggest))
                    }

                    else -> {
                        // Without fields the template is used directly, falling back to the label
                        // and then to an empty message.
                        val template = suggest.template ?: suggest.label ?: ""
                        showChatDialog(template = template)
                    }
                }
            }
        }
    }

    fun onQuickMessageFormFilled(
        suggest: ChatSuggest,
        formValues: FormValues,
        currencySymbol: String,
    ) {
        // Each form value is rendered with userReadableValue() and prefixed; a key with no
        // matching field in suggest.fields gets no prefix.
        val map = formValues.values
            .mapValues { value ->
                // price fields get the currency symbol as prefix, others their unit
                val prefix = suggest.fields?.get(value.key)
                    ?.let { field ->
                        when (field.inputType) {
                            "price" -> currencySymbol
                            else -> field.unit.orEmpty()
                        }
                    }
                    ?: ""
                prefix + value.value.userReadableValue()
            }

        showChatDialog(
            TemplateString(suggest.template).format(map).toString()
        )
    }

    private fun showChatDialog(template: String = "") {
        // The chat dialog needs an authorized user, and nothing is shown while no advert is
        // loaded.
        if (checkAuthorized(UserAction.CHAT)) {
            advert?.let {
                event(
                    ShowChatDialog(
                        it,
                        template = template,
                        xListingID = xListingID,
                        cpcCampaignParams = cpcCampaignParams,
                        eventParams = eventParams
                    )
                )
            }
        }
    }

    /* report unavailable */

    private fun onMarkUnavailableClick() {
        // An advert already reported as sold does nothing, without asking for authorization.
        if (advert?.soldReported == true) {
            return
        } else if (checkAuthorized(UserAction.REPORT_SOLD)) {
            advert?.let { advert ->
                event(ShowMarkUnavailableDialog(advert.images?.getOrNull(0)?.url))
            }
        }
    }

    fun onMarkUnavailableConfirmClick() {
        showLoading(Loading.BLOCKING)
        api.advertReportUnavailable(
            advertId,
            cpcCampaignParams,
            INetworkRequestCallback<ReportUnavailableResponse> { response ->
                showLoading(Loading.NONE)
                // The callback dereferences response with !!, so a null response throws here; the
                // second argument false is passed through to checkResponseSuccess unchanged.
                if (checkResponseSuccess(response!!, false)) {
                    // A response can pass checkResponseSuccess and still carry a failed result, so
                    // the result's own error text is shown in that case.
                    if (response.result.isSuccess) {
                        // Setting soldReported before showItems() lets the redrawn items reflect
                        // the report, and later taps return early in onMarkUnavailableClick.
                        advert?.let { advert -> advert.soldReported = true }
                        showItems()
                        showMessage(response.result.message ?: "")

                    } else {
                        showMessage(response.result.error ?: "")
                    }
                }
            })
    }

    /* report abuse */

    fun onReportSellerClick() {
        if (checkAuthorized(UserAction.REPORT_ABUSE)) {
            // A seller already reported only gets the confirmation dialog; abuse types are loaded
            // only for a first report.
            if (advert?.sellerReported == true) {
                event(ShowSellerReportSentDialog)
            } else {
                launch {
                    showLoading(Loading.BLOCKING)
                    jijiApi.sellerAbuseTypes()
                        .let { result ->
                            showLoading(Loading.NONE)
                            result.handleErrors {
                                showMessage(R.string.connection_error)
                            }
                        }
                        .onSuccess { response ->
                            val items = response.abuseTypes.orEmpty()
                            // An empty or missing list of abuse types is treated as a bad request,
                            // not shown as an empty dialog.
                            if (items.isEmpty()) {
                                showMessage(R.string.bad_request)
                            } else {
                                event(ShowReportAbuseDialog(items, report = false))
                            }
                        }
                }
            }
        }
    }

    /* report sent */

    data object ShowSellerReportSentDialog : Event
}
