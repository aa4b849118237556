/*
 * Holds the chat-enabled setting of the current profile and saves changes to it. onShow reads the
 * flag from ProfileManager, or closes the page when there is no profile. A switch change sends a
 * profile settings request. On success it stores the returned settings and reads the flag back
 * into the UI state.
 */
package ng.jiji.app.ui.settings.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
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
class ChatSettingsViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val api: JijiApi,
) : BaseViewModel() {
    data class UiState(
        val receiveMessages: Boolean = true,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onShow() {
        if (profileManager.hasProfile()) {
            showData()
        } else {
            close()
        }
    }

    private fun showData() {
        val profile = profileManager.profile
        // A missing profile or an unset flag is shown as disabled.
        val receiveMessages = profile?.isChatEnabled ?: false
        _uiState.update { it.copy(receiveMessages = receiveMessages) }
    }

    fun onReceiveMessagesChecked(checked: Boolean) {
        // Changes made while a save is running are dropped.
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.BLOCKING)
            val params = ProfileSettingsRequest(chatEnabled = checked)
            val result = api.saveProfile(params)
            showLoading(Loading.NONE)
            when (val res = result.handleErrors()) {
                is NetworkResult.Success -> {
                    val response = res.result
                    response
                        ?.takeIf { it.isSuccess }
                        ?.let {
                            profileManager.updateProfile(it.settings)
                            // The state is refreshed from the stored profile rather than from the
                            // checked value, so it shows what the server returned.
                            showData()
                        }
                            ?: run {
                            showMessage(R.string.bad_request)
                        }
                }
                else -> {}
            }
        }
    }
}
