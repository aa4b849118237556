/*
 * Drives a two-step screen that adds a phone number: it first asks the server to send an SMS code,
 * then submits the code the user types. The state flow holds the phone, which step is visible, the
 * server message and the resend deadline, while events ask the page to focus the code field, flag
 * an empty or wrong code, or finish. The resend deadline is saved in user preferences, so
 * reopening the screen before it passes lands on the code step again. Each click handler returns
 * early while a load is shown, so a second tap during a request is ignored.
 */
package ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SettingsPhoneAddSmsRequest
import ng.jiji.app.api.model.response.SettingsPhoneAddCodeResponse
import ng.jiji.app.api.model.response.SettingsPhoneAddSmsResponse
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class PhoneAddConfirmSmsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val userPreferences: UserPreferences
) : BaseViewModel() {

    data class UiState(
        var phone: String = "",
        var showSendMe: Boolean = true,
        var messageSent: String = "",
        var resendNextTime: Long = 0,
        var enableRetry: Boolean = false,
    )

    /**
     * Epoch milliseconds until which the code step is shown; 0 means no code is pending.
     */
    private var enterCodeEndTime: Long = 0

//---------------------------------------------------------------------------------------------------------------------
//region LifeCycle
//---------------------------------------------------------------------------------------------------------------------

    init {
        // Read in init so that onShow can compare it with the clock even on a freshly created
        // instance.
        enterCodeEndTime = userPreferences.restoreLong("enter_code_end_time", 0)
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val phone = arguments?.get("ARG_PHONE") ?: ""
        // Without a phone there is nothing to confirm, so the page is closed.
        if (phone.isEmpty()) {
            close()
        }
        // Replaces the whole state, so showSendMe starts as true until onShow finds a pending
        // deadline.
        _uiState.value = UiState(phone = phone)
    }

    override fun onShow() {
        // Without a profile the page closes; otherwise a deadline still in the future jumps
        // straight to the code step, counting down to that same moment.
        if (profileManager.getProfile() == null) {
            close()
        } else if (enterCodeEndTime > System.currentTimeMillis()) {
            // ждем код
            _uiState.update {
                it.copy(
                    showSendMe = false,
                    resendNextTime = enterCodeEndTime
                )
            }
        }
    }

//endregion

//---------------------------------------------------------------------------------------------------------------------
//region Ui-State
//---------------------------------------------------------------------------------------------------------------------

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    fun onSendClick() {
        // Guards against overlapping requests, since loading is set to BLOCKING before the
        // coroutine starts.
        if (loading != Loading.NONE) {
            return
        }
        showLoading(Loading.BLOCKING)
        launch {
            val phone = _uiState.value.phone
            val rsh = jijiApi.settingsPhoneAddSms(phone)
            // Cleared before the result is inspected, so every path below, including the early
            // return, leaves loading at NONE.
            showLoading(Loading.NONE)
            // Any result other than Success ends the call here with no state change.
            val response = (rsh.handleErrors() as? NetworkResult.Success<SettingsPhoneAddSmsResponse>)?.result
                ?: return@launch
            val message: String = response.message ?: ""
            if (response.isSuccess) {
                val toResend = response.canResend
                // With canResend = 60 the deadline is now + 60000 ms; with null it falls back to
                // 180 s, that is now + 180000 ms.
                enterCodeEndTime =
                    System.currentTimeMillis() + ((toResend
                        ?: DEFAULT_ENTER_CODE_TIME_IN_SECONDS) * 1000)
                userPreferences.storeLong("enter_code_end_time", enterCodeEndTime)
                // progress to code!
                _uiState.update {
                    // Retry is enabled only when the server itself gave a resend delay.
                    it.copy(
                        showSendMe = false,
                        messageSent = message,
                        resendNextTime = enterCodeEndTime,
                        enableRetry = toResend != null
                    )
                }
                event(FocusCode)
            } else if (message.isEmpty()) {
                // Falls back to a generic string when the server gives no message.
                showMessage(R.string.bad_request)
            } else {
                showMessage(message)
            }
        }
    }

    fun onVerifyCodeClick(code: String) {
        if (loading != Loading.NONE) {
            return
        }
        // An empty code is never sent; the page is only told a code is required.
        if (code.isEmpty()) {
            event(RequiredCode)
        } else {
            showLoading(Loading.BLOCKING)
            launch {
                val phone = _uiState.value.phone
                val rsh = jijiApi.settingsPhoneAddCode(
                    phone,
                    SettingsPhoneAddSmsRequest(code)
                )
                showLoading(Loading.NONE)
                val response = (rsh.handleErrors() as? NetworkResult.Success<SettingsPhoneAddCodeResponse>)?.result
                    ?: return@launch
                if (response.isSuccess) {
                    // back to the send step first, so that the page's back() on Success closes it
                    enterCodeEndTime = 0
                    userPreferences.storeLong("enter_code_end_time", enterCodeEndTime)
                    _uiState.update { it.copy(showSendMe = true) }
                    event(Success)
                } else {
                    val message = response.message ?: ""
                    if (message.isNotEmpty()) {
                        showMessage(message)
                    }
                    val restOfAttempts = response.restOfAttempts
                    // While attempts remain the page shows the error with the count; at zero or
                    // below retry is switched off.
                    if (restOfAttempts > 0) {
                        event(ShowCodeError(restOfAttempts = restOfAttempts))
                    } else {
                        _uiState.update {
                            it.copy(enableRetry = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * @return true means close page
     */
    fun onBackClick(): Boolean {
        // Leaving the code step keeps the saved deadline, so a later onShow can bring that step
        // back.
        return if (_uiState.value.showSendMe) {
            true
        } else {
            _uiState.update {
                it.copy(showSendMe = true)
            }
            false
        }
    }

    /**
     * Carries the number of attempts the server says are left.
     */
    data class ShowCodeError(val restOfAttempts: Int) : Event

    object Success : Event

    object FocusCode : Event

    object RequiredCode : Event

//endregion

//---------------------------------------------------------------------------------------------------------------------
// Companion
//---------------------------------------------------------------------------------------------------------------------

    companion object {
        // used when the server does not send a resend delay
        const val DEFAULT_ENTER_CODE_TIME_IN_SECONDS = 180
    }

}
