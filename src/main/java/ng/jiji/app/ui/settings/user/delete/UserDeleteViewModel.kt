/*
 * Runs account deletion. It loads the deletion reasons and confirmation channels from the API,
 * tracks the chosen reason and its typed details, and sends events that enable or disable the
 * delete button. A delete click passes through several steps in order: reason validation, an offer
 * to change phone or email, a password check when the server requires it, a choice of confirmation
 * channel, and finally the delete request. Progress is kept in private fields, while a UiState
 * flow exposed as LiveData carries the reason list and the pending confirmation. The screen must
 * report the password check and channel choice back through the public callbacks.
 */
package ng.jiji.app.ui.settings.user.delete

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ProfileDeleteRequest
import ng.jiji.app.api.model.response.ProfileDeleteReasonsResponse
import ng.jiji.app.api.model.response.ProfileDeleteResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.settings.SettingsViewModel

@HiltViewModel
class UserDeleteViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    /**
     * confirmType and deleteContact are filled only after a non-direct delete request succeeds,
     * which tells the screen that a confirmation was sent to that contact.
     */
    data class UiState(
        var reasonItems: List<ReasonItem> = emptyList(),
        var confirmType: String? = null,
        var deleteContact: String? = null,
    )

    data class ShowEnableDelete(val enable: Boolean) : Event
    data object ShowDetailsError : Event
    data class ShowOfferChangePhoneOrEmailDialog(val type: String) : Event
    data class ShowCheckPasswordFragment(val reasonId: Int, val details: String?) : Event
    data class ShowSelectConfirmTypeDialog(val phone: String?, val email: String?) : Event

    companion object {
        const val DETAILS_MIN_LENGTH = 10
    }

    /**
     * The password is set by a successful password check and cleared when the channel dialog is
     * cancelled, so the next attempt asks for it again.
     */
    private var passwordRequired = false
    private var password: String? = null
    private var confirmType: String? = null

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var reasons: List<ProfileDeleteReasonsResponse.Reason> = emptyList()
    private var confirmTypes: List<ProfileDeleteReasonsResponse.ConfirmType> = emptyList()
    /**
     * The value -1 marks that no reason is selected.
     */
    private var reasonId: Int = -1
    private var reasonDetails: String = ""

    /**
     * Resets the selection and password state, then reports the button as disabled, because no
     * reason matches -1.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        reasons = emptyList()
        reasonId = -1
        password = null
        passwordRequired = false
        showEnableDelete()
    }

    /**
     * Reasons load only while the list is empty, so returning to the screen keeps the current
     * selection. An empty list from the server causes another load on the next show.
     */
    override fun onShow() {
        if (!profileManager.hasProfile()) {
            close()
        } else if (reasons.isEmpty()) {
            loadReasons()
        }
    }

    private fun loadReasons() {
        // Prevents a second request while any loading state is active.
        if (loading != Loading.NONE) {
            return
        }
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.profileDeleteReasons()
            showLoading(Loading.NONE)
            (result.handleErrors() as? NetworkResult.Success<ProfileDeleteReasonsResponse>)?.result?.let {
                reasons = it.reasons
                passwordRequired = it.pwd == true
                confirmTypes = it.confirmTypes
                showData()
            }
        }
    }

    private fun showData() {
        _uiState.update { state ->
            state.copy(
                reasonItems = reasons.map {
                    // Only the checked item that needs details carries the typed text. Switching
                    // reasons hides the text but keeps reasonDetails, so it still counts if the
                    // user switches back.
                    val checked = it.id == reasonId
                    ReasonItem(
                        it.id,
                        it.value,
                        checked,
                        if (checked && it.detailsNeeded == true) {
                            reasonDetails
                        } else {
                            null
                        }
                    )
                }
            )
        }
        showEnableDelete()
    }

    fun onAction(action: Action) {
        when (action) {
            is ReasonItemsAdapter.OnReasonClick -> {
                reasonId = action.id
                showData()
            }
            is ReasonItemsAdapter.OnReasonDetailsTextChanged -> {
                // Editing details only re-evaluates the button and does not rebuild the item list.
                reasonDetails = action.details
                showEnableDelete()
            }
        }
    }

    private fun showEnableDelete() {
        val reason = reasons.firstOrNull { it.id == reasonId }
        val enable = if (reason != null) {
            // For example, a reason that needs details is disabled with 9 characters and enabled
            // with 10. A reason without details is enabled at any length.
            !(reason.detailsNeeded == true && reasonDetails.length < DETAILS_MIN_LENGTH)
        } else false
        event(ShowEnableDelete(enable))
    }

    fun onDeleteClick() {
        val reason = reasons.firstOrNull { it.id == reasonId }
        if (reason == null) {
            showMessage(R.string.user_delete_choose_reason)
        } else if (reason.detailsNeeded == true &&
            (reasonDetails.isNullOrEmpty() || reasonDetails.length < DETAILS_MIN_LENGTH)) {
            event(ShowDetailsError)
        } else if (reason.type == "phone" || reason.type == "email") {
            event(ShowOfferChangePhoneOrEmailDialog(reason.type))
        } else {
            onDeleteConfirmClick()
        }
    }

    fun onOfferChangePhoneOrEmailClick(type: String) {
        if (type == "phone") {
            event(SettingsViewModel.ShowPhonesSettingsFragment)
        } else if (type == "email") {
            event(SettingsViewModel.ShowEmailFragment)
        }
    }

    fun onDeleteConfirmClick() {
        // Skips the password step when none is required or one was already entered. Otherwise the
        // screen runs the check and reports back through onCheckPasswordSuccessResult.
        if (!passwordRequired || (password?.isNotEmpty() == true)) {
            selectConfirmType()
        } else {
            val details = reasonDetails
            val reason = reasons.firstOrNull { it.id == reasonId }
            event(ShowCheckPasswordFragment(reasonId, if (reason?.detailsNeeded == true) details else null))
        }
    }

    fun onCheckPasswordSuccessResult(password: String) {
        this.password = password
        selectConfirmType()
    }

    private fun selectConfirmType() {
        val profile = profileManager.profile
        // A contact is offered only if the profile has it and the server lists the matching
        // channel, where "sms" goes with the phone. For example, with a phone and email on the
        // profile but only "email" listed, phone is null, so email is chosen and the request is
        // sent without a dialog.
        val phone = profile?.phone?.takeIf { confirmTypes.any { it.type == "sms" } }
        val email = profile?.email?.takeIf { confirmTypes.any { it.type == "email" } }

        when {
            phone != null && email != null ->
                event(ShowSelectConfirmTypeDialog(phone, email))
            phone != null -> {
                confirmType = "sms"
                deleteAccount()
            }
            email != null -> {
                confirmType = "email"
                deleteAccount()
            }
            else -> {
                // With no usable contact, deletion is direct and needs no confirmation.
                confirmType = "direct"
                deleteAccount()
            }
        }
    }

    fun onConfirmTypeSelected(type: String) {
        confirmType = type
        deleteAccount()
    }

    fun onConfirmTypeCancelClick() {
        password = null
    }

    private fun deleteAccount() {
        if (loading != Loading.NONE) {
            return
        }
        launch {
            // Setting loading here makes repeated taps return early until the response arrives.
            loading = Loading.BLOCKING
            val request = ProfileDeleteRequest(
                reasonId,
                confirmType.takeIf { it != "direct" },
                reasonDetails.takeIf {
                    reasons.firstOrNull { it.id == reasonId }?.detailsNeeded == true
                },
                password
            )
            val result = api.profileDelete(request)
            showLoading(Loading.NONE)
            (result.handleErrors() as? NetworkResult.Success<ProfileDeleteResponse>)?.result?.let {
                if (it.isSuccess) {
                    // Direct deletion finishes at once and leaves the signed-in state. The other
                    // channels only record where the confirmation went.
                    if (confirmType == "direct") {
                        profileManager.clearProfile()
                        event(ShowToastMessage(it.message ?: ""))
                        event(SettingsViewModel.ShowHome)
                    } else {
                        _uiState.update { state ->
                            state.copy(
                                confirmType = confirmType,
                                deleteContact = it.contact.orEmpty()
                            )
                        }
                    }
                } else {
                    // Server field errors are joined with ", ". With no errors map, a generic
                    // bad-request message is shown.
                    val error = it.errors?.values?.joinToString(", ")
                        ?: return@let showMessage(R.string.bad_request)
                    showMessage(error)
                }
            }
        }
    }

    fun onResendLinkClick() {
        if (loading != Loading.NONE) {
            return
        }
        launch {
            loading = Loading.BLOCKING
            // An empty request repeats the pending deletion confirmation
            val request = ProfileDeleteRequest(null, null, null, null)
            val result = api.profileDelete(request)
            showLoading(Loading.NONE)
            (result.handleErrors() as? NetworkResult.Success<ProfileDeleteResponse>)?.result?.let {
                if (it.isSuccess) {
                    // The message depends on the channel stored by deleteAccount, and a "direct"
                    // channel shows none.
                    if (confirmType == "sms") {
                        showMessage(R.string.user_delete_sms_resent)
                    } else if (confirmType == "email") {
                        showMessage(R.string.user_delete_email_resent)
                    }
                } else {
                    val error = it.errors?.values?.joinToString(", ")
                        ?: it.error ?: return@let showMessage(R.string.bad_request)
                    showMessage(error)
                }
            }
        }
    }
}
