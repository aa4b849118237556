/*
 * Checks the account password with the server before an account deletion goes ahead.
 * onCreateViewModel reads the reason id and optional details from the page arguments. onShow
 * closes the page when the reason is missing or there is no profile. onDeleteClick rejects empty
 * input with ShowNeedPassword; otherwise it sends the reason, password and details. On success it
 * emits ShowSuccess with the password and then closes. On failure it shows the server's error
 * text.
 */
package ng.jiji.app.ui.settings.user.delete.check_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ProfileDeleteCheckPasswordRequest
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class CheckPasswordViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    data class UiState(
        val enableDelete: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * -1 marks a missing or unparsable reason, and onShow closes the page on it.
     */
    private var reasonId: Int = -1
    private var details: String? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A non-numeric argument such as "abc" makes toIntOrNull return null, so the reason falls
        // back to -1.
        reasonId = arguments?.get(CheckPasswordFragment.ARG_REASON_ID)?.toIntOrNull() ?: -1
        details = arguments?.get(CheckPasswordFragment.ARG_DETAILS)
    }

    override fun onShow() {
        if (reasonId == -1 || !profileManager.hasProfile())
            close()
    }

    fun onDeleteClick(password: String) {
        if (password.isEmpty()) {
            event(ShowNeedPassword)
        } else {
            checkPassword(password)
        }
    }

    private fun checkPassword(password: String) {
        // Drops repeat clicks while a request is still in flight, because loading stays BLOCKING
        // until the response arrives.
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.BLOCKING)

            val request = ProfileDeleteCheckPasswordRequest(
                reasonId,
                password,
                details,
            )
            val response = api.profileDeleteCheckPassword(request)

            // Loading is reset before the result is handled, so the user can retry after a
            // rejected password.
            showLoading(Loading.NONE)
            when (val res = handleErrors(response)) {
                is NetworkResult.Success -> {
                    val result = res.result
                    if (result.isSuccess) {
                        // The event is sent before close() so the fragment can post the password
                        // before the page goes away.
                        event(ShowSuccess(password))
                        close()
                    } else {
                        // The values of the field-error map are joined, for example {password:
                        // "Wrong"} gives "Wrong". If there is no map, the single error is used,
                        // and if that is also null a generic bad-request message is shown.
                        val message = result.errors?.values?.joinToString(", ") ?: result.error
                        if (message == null) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(message)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun onPasswordChanged(password: String) {
        _uiState.update { it.copy(enableDelete = password.isNotEmpty()) }
    }

    object ShowNeedPassword : Event

    data class ShowSuccess(val password: String) : Event
}
