/*
 * Fetches the user's profile settings and, when the call succeeds with a profile, stores it,
 * greets the user by name and opens the password change page. Everything goes through the owning
 * MainViewModel's API, profile manager and event stream. The progress dialog is shown before the
 * request and hidden once it returns.
 */
package ng.jiji.app

import ng.jiji.app.api.model.response.ProfileUserSettingsResponse
import ng.jiji.app.model.Profile
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.settings.password.PasswordChangeFragment

internal class MainViewModelAutoLogin(
    private val viewModel: MainViewModel
) {

    suspend fun perform() {
        viewModel.event(MainViewModel.ShowProgressDialog(R.string.loading))
        val result = viewModel.jijiApi.profileUserSettings()
        viewModel.event(MainViewModel.HideProgressDialog)

        // A failed call or a null profile ends here with no message, after the dialog has been
        // hidden.
        if (result is NetworkResult.Success) {

            val response: ProfileUserSettingsResponse = result.result
            val profile: Profile? = response.profile
            if (profile != null) {
                // сохранили всё в объект
                viewModel.profileManager.updateProfile(response.profile)

                // Missing names become empty and trim drops the spare space, so firstName "Ada"
                // with a null lastName gives "Ada".
                val displayName: String = "${profile.firstName ?: ""} ${profile.lastName ?: ""}".trim()
                viewModel.event(MainViewModel.ShowPasswordInvitationMessage(displayName))
                viewModel.event(BaseViewModel.OpenPage(PasswordChangeFragment.makePageRequest()))
            }
        }
    }
}
