/*
 * Decides whether a typed phone number may be submitted and sends it to the add-phone API.
 * onPhoneChanged checks the number against the configured regex and stores the outcome in a
 * StateFlow, which the screen observes as LiveData. onAddClick acts only when that flag is set and
 * nothing is loading. On success it emits a Success event; otherwise it shows the server's message
 * or a generic one. The screen is closed on show when there is no profile.
 */
package ng.jiji.app.ui.settings.phone_numbers.add

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class PhoneAddViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val configProvider: ConfigProvider,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())

    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        // Resets the state because the instance is activity-scoped and may be reused by a later
        // screen with the same tag.
        _uiState.value = UiState()
    }

    override fun onShow() {
        if (profileManager.profile == null) {
            close()
        }
    }

    // region Call

    fun onPhoneChanged(phone: String) {
        val phoneRegex = configProvider.prefs.phoneRegex
        // matches requires the whole string to fit the pattern, so a valid number with extra
        // characters is rejected. The regex is read from config and compiled on every change.
        _uiState.update { it.copy(enableCall = Regex(phoneRegex).matches(phone)) }
    }

    fun onAddClick(phone: String) {
        // Rechecks the flag and the loading state, so a stale click or a repeated tap during a
        // request sends nothing.
        if (!_uiState.value.enableCall) return
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            val result = jijiApi.settingsPhoneAdd(phone)
            // Loading is cleared before the result is inspected, so the blocking indicator goes
            // away on every outcome.
            showLoading(Loading.NONE)
            when (val response = handleErrors(result)) {
                is NetworkResult.Success -> {
                    if (response.result.isSuccess) {
                        event(Success(phone))
                    } else {
                        // A null or empty server message falls back to the generic bad_request
                        // text.
                        val message = response.result.message.orEmpty()
                        if (message.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(message)
                        }
                    }
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }

    // endregion

    // region View model.

    data class UiState(
        var enableCall: Boolean = false,
    )

    data class Success(val phone: String) : Event

    // endregion
}
