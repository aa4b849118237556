/*
 * Backs the feedback on/off switch in settings. onShow copies two flags from the cached profile
 * into a state flow that is exposed as LiveData. A toggle updates that state at once and then
 * saves the choice through the API. A successful save replaces and persists the cached profile and
 * shows a confirmation, while a refused one shows a message or dialog and flips the switch back.
 */
package ng.jiji.app.pages.settings.feedback

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ProfileSettingsRequest
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class FeedbackSettingsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    data class UiState(
        var canSwitchFeedback: Boolean = true,
        var isFeedbackEnabled: Boolean = true
    )

    /**
     * This is the only holder of the screen state, and every change goes through update, so each
     * copy starts from the latest value.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onShow() {
        /**
         * With no cached profile both flags fall back to false, so the switch shows off and cannot
         * be changed.
         */
        val canSwitch = profileManager.profile?.canSwitchFeedback ?: false
        val enabled = profileManager.profile?.isFeedbackEnabled ?: false
        _uiState.update { it.copy(
            canSwitchFeedback = canSwitch,
            isFeedbackEnabled = enabled
        ) }
    }

    fun onFeedbackChecked(checked: Boolean) {
        // The switch moves before the request finishes, and changeFeedbackSetting reverts it if
        // the server refuses.
        _uiState.update { it.copy(
            isFeedbackEnabled = checked
        ) }
        changeFeedbackSetting(checked)
    }

    private fun changeFeedbackSetting(checked: Boolean) {
        showLoading(Loading.BLOCKING)
        launch {
            val response = jijiApi.saveProfile(ProfileSettingsRequest(
                feedbackEnabled = checked
            ))
            // Loading is hidden before the result is inspected, so it is cleared on every outcome,
            // including errors.
            showLoading(Loading.NONE)
            val handled = response.handleErrors(onNoConnection = { showMessage(R.string.connection_error) })
            if (handled is NetworkResult.Success) {
                val result = handled.result
                if (result.isSuccess) {
                    profileManager.profile = result.settings
                    profileManager.saveProfile()
                    val message = if (checked) R.string.feedback_enabled else R.string.feedback_disabled
                    event(ShowMessageRes(message, iconRes = R.drawable.ic_ok))
                } else {
                    // An empty server message shows the generic bad-request text, type "cpc" opens
                    // the pro-sales dialog with the message as its HTML, and any other message is
                    // shown as it is.
                    val type = result.type
                    val message = result.message.orEmpty()
                    if (message.isEmpty()) {
                        event(ShowMessageRes(R.string.bad_request))
                    } else if (type == "cpc") {
                        event(ShowGoToProSalesDialog(message))
                    } else {
                        event(ShowMessage(message))
                    }
                    // revert the switch to its previous state
                    _uiState.update { it.copy(
                        isFeedbackEnabled = !checked
                    ) }
                }
            }
        }
    }

    data class ShowGoToProSalesDialog(val html: String): Event

}
