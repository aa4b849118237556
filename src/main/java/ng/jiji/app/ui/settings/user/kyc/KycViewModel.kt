/*
 * Runs the identity verification flow. It loads a form for the block reason and lists the document
 * types that are not on moderation. After a type is picked, it shows that type's fields through
 * FieldsManager, validates them and submits them. The server's reply either carries field errors,
 * ends in success, or starts a LanreNix job of one of three types, which the fragment shows after
 * an event. onLanreNixResult and onBackPressed close that job. All screen content comes from
 * showItems, which derives the list from form, docType and result, so each change to these must be
 * followed by a call to it.
 */
package ng.jiji.app.ui.settings.user.kyc

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.melvadex.models.IdInfo
import com.melvadex.models.JobType
import com.melvadex.results.BiometricKycResult
import com.melvadex.results.DocumentVerificationResult
import com.melvadex.results.LanreNixResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.Event.NonFatal
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.request.MapRequest
import ng.jiji.app.api.model.response.KycFormResponse
import ng.jiji.app.api.model.response.SubmitKycDocResponse
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.settings.SettingsViewModel

/**
 * Identity verification: the user picks a document type, fills its form, and the server answers
 * with the verification job that the LanreNix screens then run.
 */
@HiltViewModel
class KycViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager,
    private val eventLogger: IEventsLogger,
    private val fieldsManager: FieldsManager,
    private val userPreferences: UserPreferences,
) : BaseViewModel() {

    /**
     * Events for the fragment: opening or removing LanreNix screens, and navigating after success.
     */
    data class RemoveLanreNixFragment(val jobType: JobType) : Event
    data class ShowBiometricKycFragment(
        val idInfo: IdInfo,
        val response: SubmitKycDocResponse,
        val extraParams: HashMap<String, String>
    ) : Event
    data class ShowDocumentVerificationFragment(
        val response: SubmitKycDocResponse,
        val extraParams: HashMap<String, String>
    ) : Event
    data class ShowEnhancedDocumentVerificationFragment(
        val response: SubmitKycDocResponse,
        val extraParams: HashMap<String, String>
    ) : Event
    data object OpenSettingsWithVerifiedIDPopup : Event
    data object OpenProfileFragment : Event

    data class UiState(val items: List<Item> = emptyList())

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Default used when the arguments give no reason or an empty one.
     */
    private var reason: String = "blocked_user"
    private var form: KycFormResponse? = null
    /**
     * A null docType means the type list is shown; a non-null result replaces the whole page.
     */
    private var docType: Int? = null
    private var result: KycItem? = null

    /** The job now shown by a LanreNix screen, cancelled on the server when the user goes back. */
    private var runningJob: SubmitKycDocResponse? = null

    init {
        // The fields manager reports its events through this view model and redraws the page when
        // a value change clears errors.
        fieldsManager.onEvent = { event(it) }
        fieldsManager.onFieldValueChanged = { _, resetErrors -> if (resetErrors) showItems() }
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        reason = arguments?.get(KycFragment.ARG_BLOCK_REASON)?.takeIf { it.isNotEmpty() } ?: reason
        loadForm()
    }

    private fun loadForm() {
        // The blocking loader is cleared whether or not the call succeeds. On failure handleErrors
        // deals with the error and form keeps its previous value.
        showLoading(Loading.BLOCKING)
        launch {
            val response = handleErrors(api.getLanreNixForm(reason))
            showLoading(Loading.NONE)
            if (response is NetworkResult.Success) {
                form = response.result
                response.result.alert?.let { showMessage(it) }
                showItems()
            }
        }
    }

    private fun docTypeTitle(id: Int?): String {
        // Titles come from the values of the "doc_type" field in the main form. When none matches,
        // the id itself is shown, so 3 becomes "3"; a null id gives "".
        val values = form?.main?.firstOrNull { it.name == "doc_type" }?.getAllValues()
        return values?.firstOrNull { it.id == id }?.title?.text ?: id?.toString().orEmpty()
    }

    private fun selectedFields(): List<Field> =
        form?.main.orEmpty().filter { it.name != "doc_type" } +
                form?.forms?.firstOrNull { it.docType == docType }?.fields.orEmpty()

    private fun showItems() {
        val items = mutableListOf<Item>()
        val result = result
        when {
            // A result takes priority over everything else, then the type list, then the chosen
            // type's form.
            result != null -> items += result
            docType == null -> {
                items += KycItem.Header()
                val onModeration = form?.docTypesOnModeration.orEmpty()
                // Forms without a type or whose type is on moderation are left out, so the
                // non-null assertion below always holds.
                form?.forms?.filter { it.docType != null && it.docType !in onModeration }?.forEach {
                    items += KycItem.DocType(it.docType!!, docTypeTitle(it.docType), null)
                }
            }
            else -> {
                items += KycItem.Header(Text(docTypeTitle(docType)))
                val fields = selectedFields()
                // The manager gets the current fields before their items are built; fields for
                // which it returns no item are skipped.
                fieldsManager.fields = fields
                fields.forEach { field ->
                    fieldsManager.createFieldItem(field, fieldsManager.formValues, fieldsManager.errors)
                        ?.let { items += it }
                }
                items += KycItem.Button()
            }
        }
        _uiState.update { it.copy(items = items) }
    }

    fun onAction(action: Action) {
        when (action) {
            is KycAction.DocTypeClick -> {
                docType = action.item.id
                // Errors from a previously chosen type are cleared so they do not show on the new
                // form.
                fieldsManager.errors = mapOf()
                showItems()
            }
            is KycAction.SubmitClick -> submit()
            is KycAction.TryAgainClick -> {
                // Starts the flow over: the outcome, the chosen type and the entered values are
                // dropped and the form is fetched again.
                result = null
                docType = null
                fieldsManager.formValues.clear()
                loadForm()
            }
            else -> fieldsManager.onAction(action)
        }
    }

    private fun submit() {
        val fields = selectedFields()
        // Local validation runs first, and the request is sent only when every field passes;
        // errors are keyed by field name.
        val errors = fields.mapNotNull { field ->
            fieldsManager.validateField(field, fieldsManager.formValues)?.let { field.name to it }
        }.toMap()
        if (errors.isNotEmpty()) {
            fieldsManager.errors = errors
            showItems()
            return
        }
        val params = fieldsManager.formValues.toMap().toMutableMap()
        // The chosen type is sent with the form values under "doc_type".
        docType?.let { params["doc_type"] = it }

        showLoading(Loading.BLOCKING)
        launch {
            val response = handleErrors(api.sendKycForm(reason, MapRequest(params)))
            showLoading(Loading.NONE)
            if (response !is NetworkResult.Success) return@launch
            val submit = response.result
            // A non-empty map of server errors is shown as messages on the fields and no job
            // starts; an empty map counts as no errors.
            submit.result?.takeIf { it.isNotEmpty() }?.let { serverErrors ->
                fieldsManager.errors = serverErrors.mapValues { FieldError.Message(it.value) }
                showItems()
                return@launch
            }
            startJob(submit, params)
        }
    }

    private fun startJob(response: SubmitKycDocResponse, params: Map<String, Any>) {
        val extraParams = hashMapOf<String, String>().apply {
            // job_id is added only when present; reason is always passed on to the LanreNix
            // screen.
            response.jobId?.let { put("job_id", it) }
            put("reason", reason)
        }
        // Without a user id or job id there is no job to run, so the submission counts as verified
        // straight away.
        if (response.userId == null || response.jobId == null) {
            onVerified()
            return
        }
        // A null job type goes through -1. Only the three known types start a screen; any other
        // result of fromValue counts as verified.
        when (JobType.fromValue(response.jobType ?: -1)) {
            JobType.BiometricKyc -> {
                // Remembered so that a back press or a failed result can interrupt the job on the
                // server.
                runningJob = response
                event(
                    ShowBiometricKycFragment(
                        idInfo = IdInfo(
                            country = response.countryCode.orEmpty(),
                            idType = response.idType,
                            idNumber = params["id_number"]?.toString(),
                            firstName = params["first_name"]?.toString(),
                            lastName = params["last_name"]?.toString(),
                            dob = params["dob"]?.toString(),
                            entered = response.entered,
                        ),
                        response = response,
                        extraParams = extraParams
                    )
                )
            }
            JobType.DocumentVerification -> {
                runningJob = response
                event(ShowDocumentVerificationFragment(response, extraParams))
            }
            JobType.EnhancedDocumentVerification -> {
                runningJob = response
                event(ShowEnhancedDocumentVerificationFragment(response, extraParams))
            }
            else -> onVerified()
        }
    }

    /** Result of the LanreNix screen: a submitted job is shown as sent, anything else as failed. */
    fun onLanreNixResult(lanreNixResult: LanreNixResult<*>) {
        val job = runningJob
        // Cleared first so a later back press does not interrupt a job that has already finished.
        runningJob = null
        val submitted = when (lanreNixResult) {
            is LanreNixResult.Success -> when (val data = lanreNixResult.data) {
                is BiometricKycResult -> data.didSubmitBiometricKycJob
                is DocumentVerificationResult -> data.didSubmitDocumentVerificationJob
                else -> false
            }
            is LanreNixResult.Error -> {
                // LanreNix errors are logged as non-fatal and shown as a failure.
                eventLogger.log(NonFatal(lanreNixResult.throwable))
                false
            }
        }
        if (submitted) {
            onVerified()
        } else {
            // The interrupt request runs in the background and its response is ignored; the
            // failure page shows at once.
            job?.jobId?.let { jobId -> launch { api.interruptKyc(jobId) } }
            result = KycItem.KycFailure()
            showItems()
        }
    }

    private fun onVerified() {
        // Success shows at once. The status check that follows only adds the popup event when
        // dbAvailable is true, and its failures are ignored.
        result = KycItem.KycSuccess()
        showItems()
        launch {
            val status = api.kycStatus()
            if (status is NetworkResult.Success && status.result.dbAvailable == true) {
                event(OpenSettingsWithVerifiedIDPopup)
            }
        }
    }

    /**
     * Returns whether the page may be left now. Back from a running verification cancels its job,
     * back from the result opens the profile, and back from a chosen document type shows the types
     * again; each of these keeps the page.
     */
    fun onBackPressed(): Boolean {
        // The checks run in this order, so a running job is cancelled before any other back
        // handling. Its LanreNix screen is removed by type.
        val job = runningJob
        if (job != null) {
            runningJob = null
            job.jobId?.let { jobId -> launch { api.interruptKyc(jobId) } }
            event(RemoveLanreNixFragment(JobType.fromValue(job.jobType ?: -1)))
            return false
        }
        if (result is KycItem.KycSuccess) {
            event(OpenProfileFragment)
            return false
        }
        if (docType != null) {
            docType = null
            showItems()
            return false
        }
        return true
    }

    fun onLogoutClick(callbacks: NavigateCallbacks?) {
        // A successful logout goes home; a failure is reported as a NetworkError with its status
        // and body.
        profileManager.logout(callbacks) {
            if (it.isSuccess) {
                event(SettingsViewModel.ShowHome)
            } else {
                event(NetworkError(it.status, it.statusCode, it.errorBody))
            }
        }
    }

    fun onSaveState(outState: Bundle) {
        // The type is saved only when chosen. Restore reads -1 as none, so a negative id would
        // also come back as none.
        docType?.let { outState.putInt(STATE_DOC_TYPE, it) }
        outState.putParcelable(STATE_FORM, form)
        outState.putParcelable(STATE_FORM_VALUES, fieldsManager.formValues)
    }

    fun onRestoreState(savedState: Bundle) {
        // Skipped when the form is already loaded, so a view model that survived does not have its
        // live state overwritten.
        if (form != null) return
        docType = savedState.getInt(STATE_DOC_TYPE, -1).takeIf { it >= 0 }
        form = savedState.getParcelable(STATE_FORM)
        savedState.getParcelable<ng.jiji.app.pages.base.adapter.fields.FormValues>(STATE_FORM_VALUES)
            ?.let { fieldsManager.formValues = it }
        // The page is redrawn only when a form was restored; otherwise loadForm's result draws it.
        if (form != null) showItems()
    }

    companion object {
        private const val STATE_DOC_TYPE = "kyc_doc_type"
        private const val STATE_FORM = "kyc_form"
        private const val STATE_FORM_VALUES = "kyc_form_values"
    }
}
