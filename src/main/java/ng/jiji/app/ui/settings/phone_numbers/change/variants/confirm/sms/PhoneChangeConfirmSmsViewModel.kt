/*
 * Runs a phone-number change as a sequence of steps: the user enters a new number, the server
 * validates it, an SMS code is sent, and the code is verified before the screen closes. The
 * current step is the status string in UiState, which is held in a MutableStateFlow and exposed to
 * the view as LiveData. Each click handler that makes a request first checks the shared loading
 * state, so only one request runs at a time, and its response passes through handleErrors before
 * being read. The code-entry deadline, enterCodeEndTime, lets onShow restore the code step when
 * the screen is shown again.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.sms

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.SendConfirmCodeResponse
import ng.jiji.app.api.model.response.SettingsPhoneAddCodeResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsViewModel

@HiltViewModel
class PhoneChangeConfirmSmsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val configProvider: ConfigProvider,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    companion object {
        const val PARAM_CODE = "code"
        /**
         * These status values mark the step: ENTER_NEW_PHONE at start, SEND_CODE after a
         * successful validation, and ENTER_CODE once an SMS has been sent.
         */
        const val STATUS_ENTER_NEW_PHONE = "STATUS_ENTER_NEW_PHONE"
        const val STATUS_SEND_CODE = "STATUS_SEND_CODE"
        const val STATUS_ENTER_CODE = "STATUS_ENTER_CODE"
    }

    // input data
    private var id: Int = -1
    /**
     * This is the current number from the arguments. It is also the phone that the SMS and verify
     * requests are made for.
     */
    private var phone = ""
    /**
     * Set only after the server accepts the number in onPhoneValidateClick, and later sent as the
     * "phone" field when verifying.
     */
    private var newPhone = ""
    /**
     * Epoch-millisecond deadline for the code step; 0 means no active code step, so onShow
     * restores nothing.
     */
    private var enterCodeEndTime: Long = 0L

    // ui state
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * The properties are vars, but every update in this class goes through copy inside update, so
     * each change emits a new instance.
     */
    data class UiState(
        var phone: String = "",
        var status: String = "",
        var enableCall: Boolean = false,
        var showVerifyCode: Boolean = true,
        var messageSent: String = "",
        var resendNextTime: Long = 0,
        var enableRetry: Boolean = false,
        var showTryAnotherWay: Boolean = false,
    )

    // main events
    object FocusNewPhone : Event

    // error events
    data class ShowNewPhoneError(val message: String) : Event

    // error events
    data class ShowSmsSendError(val message: String) : Event

    // error events
    data class ShowCodeMessageError(val message: String) : Event
    data class ShowCodeAttemptsError(val restOfAttempts: Int) : Event

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // A missing or non-numeric id falls back to -1, which the check below treats the same as
        // absent.
        this.id = arguments?.get("ARG_PHONE_ID")?.toIntOrNull() ?: -1
        this.phone = arguments?.get("ARG_PHONE") ?: ""

        // Execution continues after close(), so the initial state below is still set.
        if (this.id == -1 || this.phone.isEmpty()) {
            close()
        }

        // initial state
        _uiState.update { state ->
            state.copy(
                phone = this.phone,
                status = STATUS_ENTER_NEW_PHONE
            )
        }
    }

    override fun onShow() {

        // With a profile and an unexpired deadline, the code step is restored. For example, if the
        // deadline is 30 s ahead, the status becomes ENTER_CODE with the same resend time.
        if (profileManager.profile == null) {
            close()
        } else if (enterCodeEndTime > System.currentTimeMillis()) {
            // restore state
            _uiState.update { state ->
                state.copy(
                    status = STATUS_ENTER_CODE,
                    resendNextTime = enterCodeEndTime
                )
            }
            event(PhoneAddConfirmSmsViewModel.FocusCode)
        }
    }

    fun onPhoneChanged(newPhone: String) {
        // The button is enabled only for a number that differs from the current one and fully
        // matches the configured pattern. Typing the current number back leaves it disabled.
        val enableCall = newPhone != phone && newPhone.matches(
            configProvider.prefs.phoneRegex.toRegex()
        )

        _uiState.update { state ->
            state.copy(enableCall = enableCall)
        }
    }

    fun onPhoneValidateClick(newPhone: String) {
        // one operation at a time
        if (loading != Loading.NONE) return

        launch {
            // In this handler, loading is set inside the coroutine, while the other handlers set
            // it before launch.
            showLoading(Loading.BLOCKING)

            val fields = mapOf("phone" to newPhone)
            val validateResponse = jijiApi.settingsPhoneChangeValidate(fields)

            showLoading(Loading.NONE)
            (handleErrors(validateResponse) as? NetworkResult.Success<BaseResponse>)?.let { response ->
                response.result.let { result ->
                    if (result.isSuccess) {
                        // The candidate is stored before moving to SEND_CODE, so the verify step
                        // has the accepted number.
                        this@PhoneChangeConfirmSmsViewModel.newPhone = newPhone
                        // change state
                        _uiState.update { state ->
                            state.copy(status = STATUS_SEND_CODE)
                        }
                    } else {
                        // A server message goes to the new-phone field. Without one, a generic
                        // bad-request message is shown instead.
                        val message = result.message
                        if (!message.isNullOrEmpty()) {
                            event(ShowNewPhoneError(message))
                        } else {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
            }
        }
    }

    fun onSendSmsClick() {
        // one operation at a time
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)
        launch {
            // phone
            val phone = _uiState.value.phone

            val sendCallResponse =
                jijiApi.settingsPhoneChangeSms(
                    phone
                )

            showLoading(Loading.NONE)

            (handleErrors(sendCallResponse) as? NetworkResult.Success<SendConfirmCodeResponse>)?.let { response ->
                response.result.let { result ->
                    val message = result.message ?: ""

                    if (result.isSuccess) {
                        // retry after
                        val retryAfter = when (val canResend = result.canResend) {
                            // With no canResend from the server, 180 seconds is used. If canResend
                            // is 60, the deadline becomes now + 60 000 ms.
                            null -> 180
                            else -> canResend
                        }.also {
                            enterCodeEndTime = System.currentTimeMillis() + it * 1000
                        }

                        // update state
                        _uiState.update { state ->
                            state.copy(
                                status = STATUS_ENTER_CODE,
                                showVerifyCode = true,
                                messageSent = message,
                                resendNextTime = enterCodeEndTime,
                                enableRetry = (result.canResend != null)
                            )
                        }
                        // set cursor focus
                        event(PhoneAddConfirmSmsViewModel.FocusCode)
                    } else {
                        // On failure the message may be empty, because a null message became "".
                        event(ShowSmsSendError(message))
                    }
                }
            }
        }
    }

    fun onVerifyCodeClick(code: String) {
        // one operation at a time
        if (loading != Loading.NONE) return

        if (code.isEmpty()) {
            // An empty code never reaches the server; the shared RequiredCode event flags the
            // field instead.
            event(PhoneAddConfirmSmsViewModel.RequiredCode)
        } else {
            showLoading(Loading.BLOCKING)

            launch {
                val fields = mapOf(
                    "phone" to newPhone,
                    "code" to code
                )

                // The original phone is the first argument, and the new phone and code travel
                // together in the field map.
                val verifyResponse =
                    jijiApi.settingsPhoneChangeCode(
                        phone,
                        fields
                    )

                showLoading(Loading.NONE)

                (handleErrors(verifyResponse) as? NetworkResult.Success<SettingsPhoneAddCodeResponse>)?.let { response ->
                    response.result.let { result ->
                        val message = result.message ?: ""

                        if (result.isSuccess) {
                            // On success the toast, then the shared Success event, are emitted
                            // before the screen closes.
                            event(ShowToastMessage(message))

                            // notify about success
                            event(PhoneAddConfirmSmsViewModel.Success)
                            close()
                        } else {

                            // error message
                            if (message.isNotEmpty()) {
                                event(ShowCodeMessageError(message))
                            }
                            // rest of attempts
                            val rest = result.restOfAttempts
                            // While attempts remain, their count is shown and the deadline is
                            // kept. At 0 the deadline is cleared, which also sets resendNextTime
                            // to 0 below.
                            if (rest > 0) {
                                event(ShowCodeAttemptsError(rest))
                            } else {
                                enterCodeEndTime = 0
                            }

                            // update state
                            _uiState.update { state ->
                                state.copy(
                                    showVerifyCode = rest > 0,
                                    resendNextTime = enterCodeEndTime,
                                    showTryAnotherWay = !state.enableRetry && rest == 0
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun onRetrySendSmsClick() {
        // A retry goes through the same loading guard and state changes as the first send.
        onSendSmsClick()
    }

    /**
     * Returns false when it stepped back from SEND_CODE to number entry, and true in every other
     * status, including ENTER_CODE.
     */
    fun onBackClick(): Boolean {
        var handled = false

        if (_uiState.value.status == STATUS_SEND_CODE) {
            // change state
            _uiState.update { state ->
                state.copy(status = STATUS_ENTER_NEW_PHONE)
            }
            // Focus returns to the number field so the user can edit the number that was already
            // validated.
            event(FocusNewPhone)

            handled = true
        }

        return !handled
    }
}
