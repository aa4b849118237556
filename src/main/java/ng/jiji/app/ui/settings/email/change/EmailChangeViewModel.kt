/*
 * Holds the email being edited, checks it against the stored profile, and saves it through the
 * profile settings API. onCreateViewModel seeds uiState from the profile, onEmailChanged tracks
 * typing and decides whether Save is enabled, and onSaveClick either reports an error, closes, or
 * starts saveEmail. A successful save updates ProfileManager, emits Success for the fragment and
 * closes the screen.
 */
package ng.jiji.app.ui.settings.email.change

import dagger.hilt.android.lifecycle.HiltViewModel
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
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel

@HiltViewModel
class EmailChangeViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    data class UiState(
        var titleResId: Int = 0,
        var email: String = "",
    )

    class ShowEmailError(val error: String? = null) : Event
    data class Success(val email: String) : Event

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    override fun onCreateViewModel(params: HashMap<String, String>?) {
        super.onCreateViewModel(params)
        val profile = profileManager.getProfile()
        val email = profile?.email ?: ""
        val title =
            if (email.isEmpty()) R.string.settings_add_email
            else R.string.settings_change_email_short
        _uiState.update {
            it.copy(
                titleResId = title,
                email = email,
            )
        }
    }

    override fun onShow() {
        // The screen is closed whenever it is shown without a profile.
        if (!profileManager.hasProfile())
            close()
    }

    fun onEmailChanged(newEmail: String) {
        val current = _uiState.value.email
        if (current != newEmail) {
            // The email field is mutated in place, so the StateFlow emits nothing. This keeps the
            // observer from rewriting the field while the user types.
            _uiState.value.email = newEmail

            val changed =
                newEmail.isNotEmpty()
                        && newEmail != profileManager.getProfile()?.email
            event(BusinessCompanyViewModel.ShowEnableSave(changed))
        }
    }

    fun onSaveClick(email: String) {
        if (email.isEmpty()) {
            event(ShowEmailError())
        } else {
            // Saving an unchanged email just closes the screen without a request.
            if (email == profileManager.getProfile()?.email) {
                close()
            } else {
                saveEmail(newEmail = email)
            }
        }
    }

    private fun saveEmail(newEmail: String) {
        // The loading guard drops repeated clicks while a save is in progress.
        if (loading != Loading.NONE)
            return
        launch {
            showLoading(Loading.BLOCKING)

            val request = ProfileSettingsRequest(
                email = newEmail,
            )
            val response = jijiApi.saveProfile(request)

            showLoading(Loading.NONE)

            val result = response.handleErrors()
            if (result !is NetworkResult.Success) return@launch
            result.result.let { data ->
                profileManager.setProfile(data.settings)
                val email = data.settings?.email ?: ""
                if (data.isSuccess) {
                    event(ShowToastMessage(messageRes = R.string.email_change_success))
                    event(Success(email = email))
                    close()
                } else {
                    // A missing or empty "email" error falls back to the generic bad-request
                    // message. A non-empty one is shown on the field.
                    data.getErrors()?.get("email")?.let { error ->
                        if (error.isEmpty())
                            showMessage(R.string.bad_request)
                        else
                            event(ShowEmailError(error = error))
                    } ?: showMessage(R.string.bad_request)
                }
            }
        }
    }

}
