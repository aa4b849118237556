/*
 * Runs a step-by-step forgot-password flow. Each click handler calls one JijiApi endpoint and
 * moves UiState.form to the next screen: search login, send SMS, enter SMS code, enter new
 * password, or a link-sent or close-dialog ending. Every handler returns early unless the
 * BaseViewModel loading state is NONE. The login kept in UiState is sent as email_or_phone by the
 * send, verify and change calls, so it must be set before they run. Results reach the UI as
 * UiState updates through LiveData or as one-shot events.
 */
package ng.jiji.app.ui.settings.password.forgot

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.auth.SignUpViewModel.Error as SignUpError
import ng.jiji.app.ui.auth.SignUpViewModel.ShowErrors

@HiltViewModel
class PasswordForgotViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    /**
     * Deadline in epoch millis for the SMS code just sent. It is set only when a send succeeds and
     * is copied into UiState.resendNextTime.
     */
    private var enterCodeEndTime = 0L

    /**
     * Only this flow is written to; the UI observes it through uiState.
     */
    private val _uiState = MutableStateFlow(UiState())

    val uiState: LiveData<UiState> = _uiState.asLiveData()

    init {
        val profile = profileManager.profile
        val login = profile?.email ?: ""
        val form = if (login.isEmpty()) FORM_SEARCH_LOGIN else FORM_RESTORE_PASSWORD

        _uiState.update {
            it.copy(
                form = form,
                login = login,
            )
        }
    }

    /**
     * Logged-in path: the request carries no login, and the server picks the channel from the
     * account.
     */
    fun onRestorePasswordClick() {
        if (loading != Loading.NONE) return

        launch {
            // Loading is set to BLOCKING before the call and back to NONE before the result is
            // read, so the guard accepts a new click once the response arrives.
            loading = Loading.BLOCKING
            val response = api.profileForgotPassword()
            loading = Loading.NONE
            // Connection failures show a message through handleErrors; only a Success result is
            // processed further.
            val result = response.handleErrors {
                showMessage(R.string.connection_error)
            }

            if (result is NetworkResult.Success) {
                val data = result.result
                // Error text is preferred over message here; if both are null the text is "".
                val message = data.error ?: data.message ?: ""
                if (data.isSuccess) {
                    // For "sms_code" the flow moves to the send-SMS form. The link types emit
                    // Success and then a closing dialog. Any other type only shows the dialog.
                    when (data.type) {
                        "sms_code" -> {
                            _uiState.update {
                                it.copy(form = FORM_SEND_SMS, message = message)
                            }
                        }
                        "sms_link",
                        "email_link" -> {
                            event(Success)
                            event(ShowMessageCloseDialog(R.string.restore_password, message))
                        }
                        else -> {
                            event(ShowMessageCloseDialog(R.string.restore_password, message))
                        }
                    }
                } else if (message.isEmpty()) {
                    showMessage(R.string.error_please_try_again_later)
                } else {
                    showMessage(message)
                }
            }
        }
    }

    /**
     * Logged-out path: the login the user typed is sent as email_or_phone. Here a non-Success
     * result produces no message.
     */
    fun onSearchLoginClick(login: String) {
        if (loading != Loading.NONE) return

        launch {
            loading = Loading.BLOCKING
            val response = api.profileForgotPasswordUnAuth(
                mapOf("email_or_phone" to login.toString())
            )
            loading = Loading.NONE

            if (response is NetworkResult.Success) {
                val data = response.result

                val message = data.error ?: data.message ?: ""
                if (data.isSuccess) {
                    // This sets login in place on the current state without emitting. The copy()
                    // in the update below carries it along, and later handlers read it from
                    // _uiState.value.login.
                    _uiState.value.login = login
                    when (data.type) {
                        "sms_link",
                        "email_link" -> {
                            event(Success)
                            _uiState.update {
                                it.copy(form = FORM_LINK_SENT, message = message)
                            }
                        }
                        "sms_code" -> {
                            _uiState.update {
                                it.copy(form = FORM_SEND_SMS, message = message)
                            }
                        }
                        else -> {
                            event(ShowMessageCloseDialog(R.string.restore_password, message))
                        }
                    }
                } else if (message.isEmpty()) {
                    showMessage(R.string.error_please_try_again_later)
                } else {
                    // Server rejection text is shown as a field error on the email_or_phone input.
                    event(
                        ShowErrors(
                        listOf(
                            SignUpError(
                                PARAM_EMAIL_OR_PHONE,
                                Text(message)
                            )
                        )
                    ))
                }
            }
        }
    }

    fun onSendSmsClick() {
        if (loading != Loading.NONE) return

        launch {
            loading = Loading.BLOCKING
            // The SMS goes to the login chosen earlier, either from the profile or from
            // onSearchLoginClick.
            val params = mapOf(PARAM_EMAIL_OR_PHONE to _uiState.value.login)

            val response = api.profileChangePasswordSmsCode(params)
            loading = Loading.NONE

            if (response is NetworkResult.Success) {
                val data = response.result
                // Only message is used on this call, not error.
                val message = data.message ?: ""
                if (data.isSuccess) {
                    // For example, a send at 1,000,000 ms gives resendNextTime 1,180,000 ms.
                    // showVerifyCodeRetry becomes true only when retry is exactly true.
                    enterCodeEndTime = System.currentTimeMillis() + SMS_CODE_EXPIRATION_MILLIS
                    _uiState.update {
                        it.copy(
                            form = FORM_SMS_CODE,
                            message = message,
                            resendNextTime = enterCodeEndTime,
                            showVerifyCodeRetry = data.retry == true,
                        )
                    }
                } else if (message.isEmpty()) {
                    showMessage(R.string.error_please_try_again_later)
                } else {
                    event(ShowMessageCloseDialog(R.string.restore_password, message))
                }
            }
        }
    }

    fun onConfirmCodeClick(code: String) {
        if (loading != Loading.NONE) return

        launch {
            loading = Loading.BLOCKING
            val params = mapOf(
                PARAM_EMAIL_OR_PHONE to _uiState.value.login,
                PARAM_CODE to code
            )

            val response = api.profileChangePasswordSmsVerify(params)
            loading = Loading.NONE

            if (response is NetworkResult.Success) {
                val data = response.result
                // On this call message is preferred over error, the reverse of the order in the
                // first two handlers.
                val message = data.message ?: data.error ?: ""
                if (data.isSuccess) {
                    // The user picker is shown only when the code matches several accounts
                    val items = data.users
                        ?.takeIf { it.size > 1 }
                        ?.map { UserItem(it.userId, it.name, it.avatarUrl ?: "", false) }
                    // With zero or one user, userItems is empty, so onChangePasswordClick sends no
                    // user_id.
                    _uiState.update {
                        it.copy(
                            form = FORM_ENTER_NEW_PASSWORD,
                            message = message,
                            userItems = items ?: emptyList()
                        )
                    }
                } else {
                    // A wrong code is reported as a field error on the code input. The form stays
                    // on FORM_SMS_CODE, and the retry flag comes from the response.
                    event(
                        ShowErrors(
                            listOf(
                                SignUpError(
                                    PARAM_CODE,
                                    Text(message)
                                )
                            )
                        )
                    )
                    _uiState.update {
                        it.copy(form = FORM_SMS_CODE, showVerifyCodeRetry = data.retry)
                    }
                }
            }
        }
    }

    /**
     * The code is passed in by the caller; only login and the selected user come from state.
     */
    fun onChangePasswordClick(
        newPassword: String,
        retypeNewPassword: String,
        code: String,
    ) {
        if (loading != Loading.NONE) return

        launch {
            loading = Loading.BLOCKING
            val params = hashMapOf<String, String>()
            params[PARAM_EMAIL_OR_PHONE] = _uiState.value.login
            params[PARAM_CODE] = code
            params["pwd"] = newPassword
            params["pwd1"] = retypeNewPassword

            // user_id is added only when a user has been picked with onUserClick. If none is
            // picked, the key is omitted.
            _uiState.value.userItems.firstOrNull { it.selected }
                ?.also { params[PARAM_USER_ID] = it.id.toString() }

            val response = api.profileChangePasswordVerified(params)
            loading = Loading.NONE

            if (response is NetworkResult.Success) {
                val data = response.result

                if (data.isSuccess) {
                    event(Success)
                    val message = data.message ?: ""
                    event(ShowPasswordSavedDialog(message))
                } else {
                    // Only the "pwd" and "pwd1" field errors are mapped. ShowErrors is emitted
                    // even when the list is empty, and the general error, if any, is then shown as
                    // a message.
                    val errors = mutableListOf<SignUpError>()
                    data.errors?.get("pwd")
                        ?.also { errors.add(SignUpError("pwd", Text(it))) }
                    data.errors?.get("pwd1")
                        ?.also { errors.add(SignUpError("pwd1", Text(it))) }
                    event(ShowErrors(errors))

                    data.error?.also { showMessage(it) }
                }
            }
        }
    }

    /**
     * Selection is single: the item with a matching id is selected and all others are cleared. An
     * unknown id clears every item.
     */
    fun onUserClick(userId: Int) {
        _uiState.update {
            it.copy(
                userItems = it.userItems.map { item ->
                    item.copy(selected = item.id == userId)
                })
        }
    }

    /**
     * form holds one of the FORM_ constants. resendNextTime is an epoch-millis deadline, and 0
     * means none has been set.
     */
    data class UiState(
        var form: String = "",
        var login: String = "",
        var message: String = "",
        var resendNextTime: Long = 0,
        var showVerifyCodeRetry: Boolean = false,
        var userItems: List<UserItem> = listOf(),
    )

    /**
     * Emitted after a reset link is sent or the new password is saved.
     */
    object Success : Event

    data class ShowMessageCloseDialog(
        @StringRes val titleResId: Int,
        val message: String,
    ) : Event

    data class ShowPasswordSavedDialog(
        val message: String,
    ) : Event

    companion object {
        const val FORM_SEARCH_LOGIN = "FORM_SEARCH_LOGIN"
        const val FORM_RESTORE_PASSWORD = "FORM_RESTORE_PASSWORD"
        const val FORM_SEND_SMS = "FORM_SEND_SMS"
        const val FORM_SMS_CODE = "FORM_SMS_CODE"
        const val FORM_ENTER_NEW_PASSWORD = "FORM_ENTER_PASSWORD"
        const val FORM_LINK_SENT = "FORM_LINK_SENT"

        /**
         * These request keys also serve as field names in ShowErrors, so the UI can match errors
         * to inputs.
         */
        const val PARAM_EMAIL_OR_PHONE = "email_or_phone"
        const val PARAM_CODE = "code"
        const val PARAM_USER_ID = "user_id"

        /**
         * 180,000 ms is three minutes from a successful send.
         */
        const val SMS_CODE_EXPIRATION_MILLIS = 180_000L
    }
}
