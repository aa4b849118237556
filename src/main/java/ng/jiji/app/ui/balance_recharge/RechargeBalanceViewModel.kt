/*
 * Drives a balance recharge form. It loads field definitions and page params from the API, renders
 * them through FieldsManager into UiState, validates the input and submits either an online
 * payment or an invoice request. Arguments seed the origin, the account and a preset amount before
 * onShow fetches recharge params and the profile's invoice flag; the two loads may finish in
 * either order, so each one re-renders once the params exist. Form values, field definitions and
 * errors all live in the shared FieldsManager, which both submit paths read and overwrite. Success
 * params survive recreation through onSaveState and onRestoreState and are handed back in the
 * finish event.
 */
package ng.jiji.app.ui.balance_recharge

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.URLUtil
import androidx.lifecycle.asLiveData
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.io.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.Package
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.RechargeBalanceParamsResponse
import ng.jiji.app.api.model.response.RechargeBalanceResponse
import ng.jiji.app.config.Flags
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.base.adapter.fields.toErrorMap
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.ContextUtilsProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.auctions.AuctionPrefs
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.utils.files.MimeType

@HiltViewModel
class RechargeBalanceViewModel @Inject constructor(
    private val api: JijiApi,
    private val fieldsManager: FieldsManager,
    private val contextUtilsProvider: ContextUtilsProvider,
    private val eventsManager: IEventsLogger,
    private val auctionPrefs: AuctionPrefs,
) : BaseViewModel() {


    /**
     * Keys for arguments, results and saved state, plus account values sent as the account request
     * param; ACCOUNT_CARS45 also sets the cars45 flag of the web payment event.
     */
    companion object {
        const val ARG_RECHARGE_AMOUNT = "ARG_RECHARGE_AMOUNT"
        const val ARG_ACCOUNT = "ARG_ACCOUNT"
        const val ARG_ORIGIN = "ARG_ORIGIN"
        const val RESULT_RECHARGE_AMOUNT = "RESULT_RECHARGE_AMOUNT"
        const val RESULT_ORIGIN = "RESULT_ORIGIN"
        const val PARAM_AMOUNT = "amount"
        const val PARAM_SUCCESS_TITLE = "success_title"
        const val PARAM_SUCCESS_MESSAGE = "success_message"
        const val PARAM_ACCOUNT = "account"

        const val STATE_VALUES = "values"
        const val STATE_SUCCESS_PARAMS = "success_params"

        const val RESULT_TAG = "RechargeBalanceViewModel"

        const val ACCOUNT_JIJI = "deposit"
        const val ACCOUNT_CARS45 = "deposit_cars"
        const val ACCOUNT_CPC = "cpc_campaign"
    }



    /**
     * Rendered screen state; invoiceAllowed combines a feature flag with the invoice flag from the
     * profile's balance info.
     */
    data class UiState(
        val fields: List<Item> = emptyList(),
        val pageParams: RechargeBalanceParamsResponse.PageParams? = null,
        val account: String? = null,
        val invoiceAllowed: Boolean = false,
    )

    /**
     * Updated only by showItems; validation errors after a submit reach the screen through the
     * ShowFields event, not through this state.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    /**
     * Null until loadRechargeParams succeeds; onShow uses it to choose between fetching and
     * re-rendering, and both click handlers ignore taps while it is null.
     */
    private var rechargeParams : RechargeBalanceParamsResponse? = null

    private var account: String? = null
    private var auctionBidAmount: Long? = null

    /**
     * Null means not fetched yet, so onShow keeps retrying until a profile request succeeds; a
     * missing balanceInfo stores false.
     */
    private var invoiceEnabled: Boolean? = null

    private var origin: PickerOrigin = PickerOrigin.RECHARGE_BALANCE



    /**
     * Replaced by every online submit response that reaches onSuccess, persisted across recreation
     * and passed in FinishWithRechargeSuccessResult.
     */
    private var rechargeSuccessParams : RechargeBalanceResponse.SuccessParams? = null

    /**
     * PickerOrigin.valueOf throws for an unknown name, and toLong throws for a non-numeric amount;
     * "1500" becomes Value.Num("amount", 1500). A missing account stays null and is sent as an
     * empty string when loading params.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        arguments?.let {
            it[ARG_ORIGIN]?.let { origin = PickerOrigin.valueOf(it) }
            it[ARG_RECHARGE_AMOUNT]?.let { fieldsManager.setValue(PARAM_AMOUNT, Value.Num(PARAM_AMOUNT, it.toLong())) }
            account = it[ARG_ACCOUNT]
        }
    }

    /**
     * Both loads run in parallel; whichever finishes second sees the other's result and renders
     * with it.
     */
    override fun onShow() {
        if (rechargeParams == null) loadRechargeParams()
        else showItems()

        if (invoiceEnabled == null) loadInvoiceEnabled()
    }

    private fun loadRechargeParams() {
        launch {
            showLoading(Loading.BLOCKING)
            val result = api.rechargeBalanceParams(account.orEmpty())
            showLoading(Loading.NONE)

            // An "error" status toasts the server message, falling back to the bad_request string,
            // and closes the screen; otherwise the response must carry fields, as the non-null
            // assertion throws without them.
            result.handleErrors()?.onSuccess {
                if (it.status == "error") {
                    event(ShowToastMessage(it.message ?: "", R.string.bad_request))
                    close()
                } else {
                    rechargeParams = it
                    fieldsManager.fields = it.fields!!

                    showItems()
                }
            }
        }
    }

    private fun loadInvoiceEnabled() {
        launch {
            api.profileInfo(ProfileScope.BALANCE.slug).onSuccess { response ->
                invoiceEnabled = response.balanceInfo?.invoiceEnabled ?: false

                // When params are still loading, their own showItems call picks up this flag
                // instead.
                if (rechargeParams != null) showItems()
            }
        }
    }

    /**
     * Builds one item per field from current values and errors; fields for which createFieldItem
     * returns null are left out.
     */
    private fun showItems() {
        val rechargeParams = rechargeParams ?: return

        launch {
            val fields = fieldsManager.fields.mapNotNull { field ->
                fieldsManager.createFieldItem(field, fieldsManager.formValues, fieldsManager.errors)
            }

            // invoiceAllowed is true only when the flag is active and invoiceEnabled is exactly
            // true, so an unfetched (null) flag hides the invoice option.
            _uiState.update { state ->
                state.copy(
                    fields = fields,
                    pageParams = rechargeParams.pageParams,
                    account = account,
                    invoiceAllowed = Flags.isActive("app_23335") && invoiceEnabled == true,
                )
            }
        }
    }

    /**
     * API 33 and above use the typed getParcelable; older versions cast the untyped result, so a
     * wrong type yields null. Absent keys leave the current values untouched.
     */
    fun onRestoreState(bundle: Bundle) {
        val values = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(STATE_VALUES, FormValues::class.java)
        } else {
            bundle.getParcelable<Parcelable>(STATE_VALUES) as? FormValues
        }
        values?.let {
            fieldsManager.formValues = it
        }
        val successParams = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(STATE_SUCCESS_PARAMS, RechargeBalanceResponse.SuccessParams::class.java)
        } else {
            bundle.getParcelable<Parcelable>(STATE_SUCCESS_PARAMS) as? RechargeBalanceResponse.SuccessParams
        }
        successParams?.let {
            rechargeSuccessParams = it
        }
    }

    fun onSaveState(bundle: Bundle) {
        // Success params are written only when present, matching the null checks in
        // onRestoreState.
        bundle.putParcelable(STATE_VALUES, fieldsManager.formValues)

        rechargeSuccessParams?.let {
            bundle.putParcelable(STATE_SUCCESS_PARAMS, it)
        }
    }

    fun onAction(action: Action) {
        fieldsManager.onAction(action)
    }

    /**
     * Replaces all previous errors. Each field first goes through FieldsManager's own validation;
     * only when that passes is the amount field checked again, so an absent or non-positive
     * amount, e.g. 0, gets FieldError.Required while 500 passes. Returns true when no field has an
     * error.
     */
    private fun validateFields(): Boolean {
        fieldsManager.errors = fieldsManager.fields.mapNotNull { field ->
            fieldsManager.validateField(field, fieldsManager.formValues)?.let {
                field to it
            } ?: if (field.name == PARAM_AMOUNT) {
                val amount = fieldsManager.formValues.getNumber(field.name)?.toLong() ?: 0
                if (amount <= 0) field to FieldError.Required
                else null
            } else null
        }.associate { it.first.name to it.second }
        return fieldsManager.errors.isEmpty()
    }

    /**
     * The loading check blocks a second submit while a request is in flight; the work runs on the
     * Default dispatcher.
     */
    fun onRechargeBalanceClick() {
        if (rechargeParams == null) return
        if (loading != Loading.NONE) return

        launch(Dispatchers.Default) {
            if (!validateFields()) {
                showErrors()
                return@launch
            }

            showLoading(Loading.BLOCKING)

            val amount = fieldsManager.formValues.getNumber(PARAM_AMOUNT)?.toLong()
            // The account param is added only when an account came in the arguments.
            val formValues = fieldsManager.formValues.toMap().toMutableMap().apply {
                account?.let { put(PARAM_ACCOUNT, it) }
            }
            val request = formValues.toRequest()

            val result = api.rechargeBalance(request)
            showLoading(Loading.NONE)

            result.handleErrors(onNoConnection = { showMessage(R.string.connection_error) })?.onSuccess { response ->
                rechargeSuccessParams = response.successParams

                // Analytics are logged only when an auction bid amount and a stored auction both
                // exist. The package price falls back to 0 when no amount was entered.
                if (response.status == "ok") {
                    if (auctionBidAmount != null) {
                        auctionPrefs.auction?.let {
                            eventsManager.log(AnalyticsEvent.AuctionRechargeBalanceSubmit(it.id))
                        }
                    }

                    event(
                        OpenWebPaymentFragment(
                            pkg = Package(
                                id = "recharge_balance",
                                category = "recharge_balance",
                                price = amount ?: 0,
                                mainType = "recharge_balance",
                                type = "recharge_balance",
                                title = "recharge_balance",
                                paymentUrl = response.paymentUrl,
                                successUrl = response.successUrl,
                                closeUrl = response.closeUrl,
                            ),
                            origin,
                            cars45 = account == ACCOUNT_CARS45,
                        )
                    )

                } else {
                    // Error display order: the result map, then errors located by field, then a
                    // generic failure when there is no message; the server message is shown only
                    // if no field error was displayed.
                    var shown = false
                    if (response.result != null) { // already mapped to fields by API
                        // Entries whose error value is null are dropped.
                        fieldsManager.errors = response.result.toErrorMap().mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
                        showErrors()
                        shown = fieldsManager.errors.isNotEmpty()

                    } else {
                        // map errors by field
                        val errorsMap = response.errors?.mapNotNull {
                            // The first loc element names the field; for example loc ["amount"]
                            // with msg "Too low" maps amount to Message("Too low"). Entries
                            // without a field or a message are skipped.
                            val field = it.loc?.firstOrNull()
                            val message = it.msg
                            if (field == null || message == null) return@mapNotNull null
                            field to FieldError.Message(message)
                        }

                        if (errorsMap != null) {
                            fieldsManager.errors = errorsMap.toMap()
                            showErrors()
                            shown = fieldsManager.errors.isNotEmpty()

                        } else {
                            if (response.message == null) { // unexpected response from API
                                // Handled as a server error with status 500.
                                onRequestFailure(500, null)
                                shown = true
                            }
                            // if "message" is not null, it's shown below
                        }
                    }

                    if (!shown) {
                        response.message?.let { showMessage(it) }
                    }
                }
            }
        }

    }

    /**
     * Re-renders every field with the current errors and emits it as a ShowFields event.
     */
    private suspend fun showErrors() {
        val fieldItems = fieldsManager.fields.mapNotNull { field ->
            fieldsManager.createFieldItem(field, fieldsManager.formValues, fieldsManager.errors)
        }
        event(ShowFields(fieldItems))
    }

    /**
     * The account param is always set from forCars45, whatever account came in the arguments. Work
     * runs on IO because the invoice file is written here.
     */
    fun onRechargeByInvoiceClick(forCars45: Boolean) {
        if (rechargeParams == null) return
        if (loading != Loading.NONE) return

        launch(Dispatchers.IO) {
            if (!validateFields()) {
                showErrors()
                return@launch
            }

            showLoading(Loading.BLOCKING)

            val formValues = fieldsManager.formValues.toMap().toMutableMap().apply {
                put(PARAM_ACCOUNT, if (forCars45) ACCOUNT_CARS45 else ACCOUNT_JIJI)
            }
            val request = formValues.toRequest()

            val result = api.rechargeBalanceInvoice(request)
            showLoading(Loading.NONE)

            result.handleErrors(onNoConnection = { showMessage(R.string.connection_error) })?.onSuccess { response ->
                if (response.status != "ok") {
                    if (response.getErrors()?.isNotEmpty() == true) {
                        fieldsManager.errors = response.getErrors()!!.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
                        showErrors()
                    } else {
                        onRequestFailure(500, null) // unexpected response from API
                    }
                }

                // The download runs only when the response carries an invoice URL.
                val invoiceUrl = response.invoiceUrl ?: return@launch

                // Blocking loading is shown again for the download; a null file from
                // createFileForDownload clears this loading state and returns early.
                showLoading(Loading.BLOCKING)

                // The PDF MIME type lets guessFileName supply an extension when the URL has none.
                val fileName = URLUtil.guessFileName(invoiceUrl, null, MimeType.PDF.slug) // name from URL
                val file = contextUtilsProvider.createFileForDownload(fileName) ?: run {
                    showLoading(Loading.NONE)
                    return@launch
                }

                // The non-null assertion throws if fixApiHost returns null.
                val result = api.downloadByUrl(invoiceUrl.fixApiHost()!!)

                showLoading(Loading.NONE)

                result.handleErrors(onNoConnection = { showMessage(R.string.connection_error) })?.onSuccess {
                    // The response body is streamed into the prepared file before OpenPdf is
                    // emitted.
                    val os = FileOutputStream(file)
                    it.byteStream().copyTo(os)
                    os.flush()
                    os.close()

                    event(AdvertViewModel.OpenPdf(file))
                }
            }
        }
    }

    /**
     * Prefers the package price, so a package priced 2000 yields 2000; without a package the form
     * amount is used, and the amount is null if neither exists.
     */
    fun onBalanceRechargeSuccess(pkg: Package?) {
        val amount = pkg?.price ?: fieldsManager.formValues.getNumber(PARAM_AMOUNT)?.toLong()
        event(FinishWithRechargeSuccessResult(origin, amount, rechargeSuccessParams))
    }

    /**
     * Carries re-rendered field items after a validation or server error.
     */
    class ShowFields(val items: List<Item>) : BaseViewModel.Event

    /**
     * Asks the screen to open the web payment flow for the built package.
     */
    class OpenWebPaymentFragment(val pkg: Package, val origin: PickerOrigin, val cars45: Boolean) : BaseViewModel.Event

    /**
     * Asks the screen to finish and return the origin, amount and success params.
     */
    class FinishWithRechargeSuccessResult(val origin: PickerOrigin, val rechargeAmount: Long?, val successParams: RechargeBalanceResponse.SuccessParams?) : BaseViewModel.Event
}
