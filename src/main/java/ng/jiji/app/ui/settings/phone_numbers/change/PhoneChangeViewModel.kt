/*
 * Takes the phone entry id from the page arguments, checks typed numbers against the phone regex
 * from config, and submits the change to the API. Screen state is a single flag kept in a
 * StateFlow and exposed as LiveData. Saving requires a prior onPhoneChanged that matched the regex
 * and no load in progress. On success it emits a toast, then Success, then closes.
 */
package ng.jiji.app.ui.settings.phone_numbers.change

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SettingsPhoneChangeRequest
import ng.jiji.app.api.model.response.SettingsPhoneChangeResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallViewModel

@HiltViewModel
class PhoneChangeViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val configProvider: ConfigProvider
): BaseViewModel() {

    /**
     * -1 marks a missing or non-numeric id.
     */
    private var phoneId = -1

    data class UiState(var enableSave: Boolean = false)

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        /**
         * For example, "12" gives 12, while "abc" or no argument gives -1 and closes the screen.
         */
        phoneId = arguments?.get("ARG_PHONE_ID")?.toIntOrNull() ?: -1
        if (phoneId == -1) {
            close()
        }

        /**
         * Starts with save disabled until the first valid edit.
         */
        _uiState.value = UiState()
    }

    override fun onShow() {
        if (!profileManager.hasProfile()) {
            close()
        }
    }

    fun onPhoneChanged(newPhone: String) {
        // Regex.matches needs the whole string to match, so a valid prefix alone keeps save
        // disabled.
        _uiState.update { it.copy(enableSave = configProvider.prefs.phoneRegex.toRegex().matches(newPhone)) }
    }

    fun onSaveClick(phone: String) {
        // This guard blocks double taps while a request is running, and blocks text that last
        // failed the regex.
        if (_uiState.value.enableSave && loading == Loading.NONE) {
            launch {
                showLoading(Loading.BLOCKING)
                val result = jijiApi.settingsPhoneChange(
                    SettingsPhoneChangeRequest(
                        phoneId = phoneId,
                        newPhone = phone
                    )
                )
                // Loading is cleared before the result is inspected, so every outcome releases the
                // blocking state.
                showLoading(Loading.NONE)

                (handleErrors(result) as? NetworkResult.Success<SettingsPhoneChangeResponse>)?.result?.let { successResult ->
                    if (successResult.isSuccess) {
                        event(ShowToastMessage(messageRes = R.string.phone_number_change_success))
                        event(Success(phone))
                        close()
                    } else {
                        // A non-empty server message goes to the phone field; otherwise a generic
                        // bad-request message is shown.
                        successResult.message?.takeIf { it.isNotEmpty() }?.let { error ->
                            event(PhoneChangeConfirmCallViewModel.ShowError(error))
                        } ?: showMessage(R.string.bad_request)
                    }
                }
            }
        }
    }

    data class Success(val phone: String) : BaseViewModel.Event
}
