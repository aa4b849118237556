/*
 * Drives the change-password screen. onShow loads settings only for a signed-in profile; otherwise
 * it asks for sign-in. The settings decide whether the old password is required, and that flag is
 * published through uiState. onChangeClick sends the three form values and either closes with a
 * toast or emits per-field errors. A shared loading flag lets only one request run at a time.
 */
package ng.jiji.app.ui.settings.password

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.auth.SignUpViewModel
import javax.inject.Inject

@HiltViewModel
class PasswordChangeViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    companion object {
        const val PARAM_CURR_PWD = "curr_pwd"
        const val PARAM_PWD = "pwd"
        /**
         * Each key names a request parameter and is also looked up in response.errors, so every
         * returned error is tied back to its form field.
         */
        const val PARAM_PWD1 = "pwd1"
    }

    data class UiState(
        var oldPasswordRequired: Boolean = true
    )

    object ShowPasswordForgotFragment: Event

    /**
     * oldPasswordRequired starts as true and changes only when a successful settings response sets
     * it.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onShow() {
        if (profileManager.hasProfile())
            loadData()
        else
            event(ResolveAuthErrorForRequest(true, UserAction.TAB_PROFILE))
    }

    private fun loadData() {
        // Any load in progress, blocking or not, makes this return, so repeated onShow calls never
        // start parallel requests.
        if (loading != Loading.NONE) return

        launch {
            loading = Loading.NON_BLOCKING

            val result = api.profileChangePasswordSettings()
            // loading is reset before the result is inspected, so it is NONE again on both the
            // success and failure paths.
            loading = Loading.NONE
            result.handleErrors()
                .onSuccess { response ->
                    if (response.isSuccess) {
                        _uiState.update {
                            it.copy(oldPasswordRequired = response.oldPasswordRequired)
                        }
                    } else {
                        showMessage(R.string.error_please_try_again_later)
                        close()
                    }
                }
        }
    }

    fun onChangeClick(
        currentPassword: String,
        newPassword: String,
        retypeNewPassword: String
    ) {
        // This guard also rejects a click while a settings load is still running.
        if (loading != Loading.NONE) return

        launch {
            loading = Loading.BLOCKING

            val result = api.profileChangeCurrentPassword(mapOf(
                PARAM_CURR_PWD to currentPassword,
                PARAM_PWD to newPassword,
                PARAM_PWD1 to retypeNewPassword,
            ))
            loading = Loading.NONE
            result.handleErrors {
                showMessage(R.string.connection_error)
            }.onSuccess { response ->
                if (response.isSuccess) {
                    // When the server sends no message, the toast gets an empty string.
                    event(ShowToastMessage(response.message ?: ""))
                    close()
                } else {
                    // Errors are checked in the order current, new, retyped. A key missing from
                    // response.errors adds nothing, so errors {"pwd": "x"} yields one Error for
                    // "pwd". If no key matches, ShowErrors is still sent with an empty list.
                    val errors = mutableListOf<SignUpViewModel.Error>()
                    response.errors?.get(PARAM_CURR_PWD)?.let {
                        errors.add(SignUpViewModel.Error(
                            field = PARAM_CURR_PWD,
                            text = Text(it)
                        ))
                    }
                    response.errors?.get(PARAM_PWD)?.let {
                        errors.add(SignUpViewModel.Error(
                            field = PARAM_PWD,
                            text = Text(it)
                        ))
                    }
                    response.errors?.get(PARAM_PWD1)?.let {
                        errors.add(SignUpViewModel.Error(
                            field = PARAM_PWD1,
                            text = Text(it)
                        ))
                    }
                    event(SignUpViewModel.ShowErrors(errors))
                }
            }
        }
    }

    fun onForgotPasswordClick() {
        event(ShowPasswordForgotFragment)
    }
}
