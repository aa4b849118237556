/*
 * Reloads the user's settings profile, makes it current in profileManager and emits
 * SudoLogoutSuccess, clearing the loading indicator on every outcome.
 */
package ng.jiji.app.ui.settings

import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel

internal suspend fun SettingsViewModel.sudoExitProfile() {
  when (val r = api.profileUserSettings()) {
    is NetworkResult.Success -> {
      showLoading(BaseViewModel.Loading.NONE)
      // A success without a profile clears loading but emits no event.
      r.result.profile?.let {
        profileManager.setProfile(it)
        event(SettingsViewModel.SudoLogoutSuccess(it.firstName ?: ""))
      }
    }
    else -> showLoading(BaseViewModel.Loading.NONE)
  }
}
