/*
 * Drives a WhatsApp settings screen: it derives one UI state from the cached profile and sends the
 * user's changes to the server. Each time the screen is shown, and after each successful change,
 * showData rebuilds the state from the profile. Each action calls the API under blocking loading.
 * On success it writes the new value into the cached profile, saves it and rebuilds the state.
 * Failures are sent as one-off events, not state, and connection failures show connection_error
 * through handleErrors.
 */
package ng.jiji.app.ui.settings.whats_app

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ProfileSettingsRequest
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class WhatsAppSettingsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    /**
     * The four screen modes: nothing yet, a help-call offer with its sent flag, a phone edit form,
     * or a read-only phone with its enabled switch.
     */
    sealed class UiState {
        object None : UiState()
        class RequestCall(val sent: Boolean) : UiState()
        class EditPhone(val phone: String, val enable: Boolean) : UiState()
        class ShowPhone(val phone: String, val enable: Boolean): UiState()
    }

    /**
     * The error is null when the entered phone was empty, and holds the server's whatsapp_phone
     * error when the server rejects the number.
     */
    class ShowPhoneError(val error: String? = null) : Event

    /**
     * Starts as None, so observers of uiState see nothing useful until onShow runs showData.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.None)
    val uiState = _uiState.asLiveData()

    override fun onShow() {
        showData()
    }

    private fun showData() {
        // With no canSwitchWhatsApp value, only a help call is offered; for example,
        // whatsAppHelpRequested = true gives RequestCall(true).
        if (profileManager.profile?.canSwitchWhatsApp == null) {
            val reqSent = (profileManager.profile?.whatsAppHelpRequested == true)
            _uiState.value = UiState.RequestCall(reqSent)
        } else {
            val whatsAppPhone = profileManager.profile?.whatsAppPhone ?: ""
            val enabled = (profileManager.profile?.whatsAppEnabled == true)

            // A missing or empty phone opens the edit form directly; a non-empty one, e.g.
            // "0803…", is shown read-only.
            if (whatsAppPhone.isEmpty()) {
                _uiState.value = UiState.EditPhone(whatsAppPhone, enabled)
            } else {
                _uiState.value = UiState.ShowPhone(whatsAppPhone, enabled)
            }
        }
    }

    fun onRequestCallClick() {
        showLoading(Loading.BLOCKING)

        launch {
            val response = jijiApi.requestHelp(phone = null, reason = REASON_WHATS_APP)
            // Loading is cleared before the result is inspected, so every outcome, including
            // connection errors, hides it.
            showLoading(Loading.NONE)

            when (val result = response.handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    if (result.result.isSuccess) {
                        // Setting this flag makes the following showData produce
                        // RequestCall(true).
                        profileManager.profile?.whatsAppHelpRequested = true
                        profileManager.saveProfile()

                        showData()

                        event(ShowMessageRes(R.string.request_sent_message))
                    } else {
                        // An empty or missing server message falls back to the generic bad_request
                        // text.
                        val message = result.result.message ?: ""
                        if (message.isEmpty()) {
                            event(ShowMessageRes(R.string.bad_request))
                        } else {
                            event(ShowMessage(message))
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    fun onSavePhoneClick(phone: String) {
        if (phone.isEmpty()) {
            event(ShowPhoneError())
        } else if (phone == profileManager.profile?.whatsAppPhone) {
            showData()
        } else {
            savePhone(phone)
        }
    }

    private fun savePhone(phone: String) {
        launch {
            showLoading(Loading.BLOCKING)

            val request = ProfileSettingsRequest(whatsappPhone = phone)
            val response = jijiApi.saveProfile(request)
            showLoading(Loading.NONE)

            when (val result = response.handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    if (result.result.isSuccess) {
                        profileManager.profile?.whatsAppPhone = phone
                        // A newly saved number is also marked enabled in the cached profile.
                        profileManager.profile?.whatsAppEnabled = true
                        profileManager.saveProfile()

                        showData()

                        event(ShowMessageRes(R.string.settings_whats_app_number_saved))
                    } else {
                        // A rejection with no whatsapp_phone entry yields ShowPhoneError("").
                        val error = result.result.getErrors()?.get("whatsapp_phone") ?: ""
                        event(ShowPhoneError(error))
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Enters edit mode with the current values, whatever state is showing.
     */
    fun onEditPhoneClick() {
        val whatsAppPhone = profileManager.profile?.whatsAppPhone ?: ""
        val enabled = (profileManager.profile?.whatsAppEnabled == true)

        _uiState.value = UiState.EditPhone(whatsAppPhone, enabled)
    }

    fun onEnableChecked(checked: Boolean) {
        // A toggle made while any loading is active is ignored and sends no request.
        if (loading != Loading.NONE) {
            return
        }

        showLoading(Loading.BLOCKING)

        launch {
            val request = ProfileSettingsRequest(whatsappEnabled = checked)
            val response = jijiApi.saveProfile(request)
            showLoading(Loading.NONE)

            when (val result = response.handleErrors { showMessage(R.string.connection_error) }) {
                is NetworkResult.Success -> {
                    if (result.result.isSuccess) {
                        profileManager.profile?.whatsAppEnabled = checked
                        profileManager.saveProfile()

                        showData()
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                        // Rebuilding from the unchanged profile resets the switch to its stored
                        // value.
                        showData()
                    }
                }
                else -> {
                }
            }
        }
    }

    companion object {
        // Reason codes sent with a help request
        const val REASON_WHATS_APP = "5"
        const val REASON_PRO_SALES = "6"
        const val REASON_DISCOUNT = "7"
        const val REASON_AUCTION = "8"
    }
}
