/*
 * Runs a loan application form for one advert. It loads the form's fields from the API and hands
 * them to a FieldsManager, which holds the entered values and errors, then renders them as list
 * items followed by a bottom container showing calculated loan figures. Each field change cancels
 * any pending calculation and schedules a new one after a typing delay, and the calculation runs
 * only once every field has a value. Submitting sends the request id from the last calculation.
 * The screen state lives in a StateFlow that is exposed as LiveData.
 */
package ng.jiji.app.ui.loan

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.Event as AnalyticsEvent
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.response.AdvertLoanFormFieldsResponse
import ng.jiji.app.api.model.response.CalculateLoanValuesResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.base.adapter.state_view.StateViewItem
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.post_ad.FieldsManager

@HiltViewModel
class AdvertLoanViewModel @Inject constructor(
    private val fieldsManager: FieldsManager,
    private val api: Api,
    private val eventLogger: IEventsLogger,
    private val profileManager: ProfileManager,
) : BaseViewModel(), OnActionListener {

    sealed interface AdvertLoanItem: Item {
        /**
         * Summary row added after the fields whenever no calculation is in flight; the submit
         * button is enabled only when the last calculation returned a down payment.
         */
        data class BottomContainer(
            val submitButtonEnabled: Boolean = false,
            val downPayment: String? = null,
            val monthlyInterest: String? = null,
        ): AdvertLoanItem {
            override val type: Int
                get() = R.layout.item_adver_loan_buttom_container

            /**
             * The list holds at most one container, so any two containers count as the same item
             * and can differ only in content.
             */
            override fun idSameAs(other: Item) = other is BottomContainer

            override fun contentSameAs(other: Item) = this == other

        }
    }

    data class UiState(
        val pageTitle: Text? = null,
        val items: List<Item> = emptyList(),
    )

    data class LoanSubmitSuccess(val phone: String?) : Event

    private val _uiState = MutableStateFlow(
        UiState(pageTitle = Text(R.string.apply_for_loan)))

    private var form: AdvertLoanFormFieldsResponse? = null
        set(value) {
            field = value
            fieldsManager.fields = value?.fields.orEmpty()
        }

    private val formValues: FormValues
        get() = fieldsManager.formValues

    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * True while a calculation request is pending; showItems then shows a state view instead of
     * the bottom container.
     */
    private var loadingLoanValues = false

    private var advertId: Long? = null

    private var advertChanged = false

    private var loanValues: CalculateLoanValuesResponse? = null

    /**
     * Ensures the fill-started analytics event is logged at most once for this view model.
     */
    private var applyForLoanFromFillStartedSent = false

    /**
     * Holds either the debounce job or the network job, so the next field change can cancel
     * whichever one is running.
     */
    private var lastCalculateLoanJob: Job? = null

    init {
        // Routes manager callbacks here: value changes drive recalculation, and manager events are
        // forwarded through event.
        fieldsManager.onFieldValueChanged = ::onFieldValueChanged
        fieldsManager.onEvent = ::event
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        // A missing or non-numeric argument leaves advertId null, and then onShow loads nothing.
        advertId = arguments?.get(ARG_ADVERT_ID)?.toLongOrNull()
        eventLogger.log(AnalyticsEvent.ApplyForLoan(advertId.toString()))
    }

    override fun onShow() {
        super.onShow()
        // Fields are fetched only while no form is stored, so showing the screen again keeps the
        // loaded form and entered values.
        if (form == null) {
            advertId?.let(::loadFields)
        }
    }

    private fun loadFields(advertId: Long) {
        // Blocks the screen while the form loads on Dispatchers.IO; on success it stores the form
        // and renders items in a nested launch.
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        launch(Dispatchers.IO) {
            val response = api.advertLoanForm(advertId.toInt())
            loading = Loading.NONE
            if (checkResponseSuccess(response)) {
                form = response.result
                val values = mutableMapOf<String, Value>()
                launch {
                    formValues.values.putAll(values)
                    showItems()
                }
            }
        }
    }

    fun onSelectResult(fieldName: String, id: String) {
        onAction(FieldAction.SingleValueStrSelected(fieldName, id))
    }

    fun onFieldSelected(fieldName: String, id: String) {
        onAction(FieldAction.SingleValueStrSelected(fieldName, id))
    }

    override fun onAction(action: Action) {
        // Single selections update the manager and redraw immediately; other actions go only to
        // the manager, which reports resulting value changes through onFieldValueChanged.
        when (action) {
            is FieldAction.SingleValueSelected -> {
                fieldsManager.onAction(action)
                showItems()
            }
            is FieldAction.SingleValueStrSelected -> {
                fieldsManager.onAction(action)
                showItems()
            }
            is AdvertLoanListAdapter.LoanAction.SubmitClicked -> {
               onSubmitClicked()
            }
            else -> {
                fieldsManager.onAction(action)
            }
        }
    }

    private fun showItems() {
        // Values, errors and fields are read on the calling thread. loadingLoanValues and
        // loanValues are read later inside the coroutine, so they reflect the state at build time.
        val formValues = formValues
        val errors = fieldsManager.errors
        val fields = fieldsManager.fields
        launch(Dispatchers.Default) {
            val items = fields.mapNotNull { field ->
                fieldsManager.createFieldItem(field, formValues, errors)
            }.toMutableList()
            if (loadingLoanValues) items.add(
                StateViewItem(
                    loading,
                    _viewState.value.error
                )
            ) else {
                items.add(
                    AdvertLoanItem.BottomContainer(
                        submitButtonEnabled = loanValues?.loan?.downPayment != null,
                        downPayment = loanValues?.loan?.downPayment?.value,
                        monthlyInterest = loanValues?.loan?.monthlyPayment?.value
                    )
                )
            }
            _uiState.update {
                it.copy(
                    pageTitle = Text(R.string.apply_for_loan),
                    items = items
                )
            }
        }
    }

    private fun calculateLoanValues() {
        if (!applyForLoanFromFillStartedSent) {
            eventLogger.log(AnalyticsEvent.ApplyForLoanFromFillStarted(advertId.toString()))
            applyForLoanFromFillStartedSent = true
        }
        // Only calculate once every field has a value
        if (fieldsManager.fields.size != fieldsManager.formValues.values.size) return
        // toMutableMap makes a copy, so edits made while the request runs do not change what is
        // sent.
        val request = FormValues(formValues.values.toMutableMap())
        val values = formValues.values.map {
            it.value to it.value.name
        }
        _viewState.update { it.copy(loading = Loading.LIST, error = Error.NONE) }
        loadingLoanValues = true
        showItems()
        lastCalculateLoanJob = launch(Dispatchers.IO) {
            val response = api.calculateLoanValues(advertId?.toInt() ?: 0, request.toMap())
            // A newer field change cancels this job while the request is running; this check then
            // throws, so stale results never overwrite the cleared state.
            currentCoroutineContext().ensureActive()
            loading = Loading.NONE
            loadingLoanValues = false
            if (checkResponseSuccess(response)) {
                loanValues = response.result
                when {
                    // Field errors are applied only when the status is not "ok" and the error map
                    // is non-empty; the response is stored as loanValues either way.
                    loanValues?.status != "ok" &&
                            loanValues?.errors?.isNotEmpty() == true -> {
                        val fieldErrors = parseErrors(response.result.errors!!)
                        if (fieldErrors.isNotEmpty()) fieldsManager.errors = fieldErrors
                    }
                }
                eventLogger.log(AnalyticsEvent.ApplyForLoanFromFirstSubmit(advertId.toString()))
            }
            showItems()
        }
    }

    private fun parseErrors(errors: Map<String, Any>): Map<String, FieldError> =
        errors.mapValues {
            FieldError.Message(
                it.value.toString()
            )
        }

    private fun onFieldValueChanged(name: String, uiNeedsUpdate: Boolean) {
        // Every change invalidates earlier results. Shown figures and the enabled submit button
        // disappear at once, and a redraw happens only if there was something to clear.
        advertChanged = true
        lastCalculateLoanJob?.cancel()
        if (loanValues != null || loadingLoanValues) {
            loanValues = null
            loadingLoanValues = false
            loading = Loading.NONE
            showItems()
        }
        // Debounce recalculation while the user is typing
        lastCalculateLoanJob = launch {
            // For example, three keystrokes 200 ms apart cancel the first two delays, so one
            // calculation starts 700 ms after the last keystroke.
            delay(DELAY_FOR_TEXT_TYPING)
            calculateLoanValues()
        }
    }

    private fun onSubmitClicked() {
        // Blocks the screen while the loan submits on Dispatchers.IO. On success it logs analytics
        // and emits LoanSubmitSuccess with the profile phone, which is null when there is no
        // profile.
        _viewState.update { it.copy(loading = Loading.BLOCKING, error = Error.NONE) }
        showItems()
        launch(Dispatchers.IO) {
            val value = api.submitLoan(loanValues?.requestId ?: 0)
            loading = Loading.NONE
            if (checkResponseSuccess(value)) {
                eventLogger.log(AnalyticsEvent.ApplyForLoanSecondFirstSubmit(advertId.toString()))
                event(LoanSubmitSuccess(profileManager.profile?.phone))
            }
        }
    }

    companion object {
        const val ARG_ADVERT_ID = "ARG_ADVERT_ID"

        /**
         * Debounce delay in milliseconds between a field change and the loan calculation.
         */
        private const val DELAY_FOR_TEXT_TYPING = 700L
    }

}
