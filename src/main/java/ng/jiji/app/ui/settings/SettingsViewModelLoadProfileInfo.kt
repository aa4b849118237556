/*
 * Fetches account-scope profile info through handleErrors and stores it in info only when the
 * response reports success; the result is returned either way.
 */
package ng.jiji.app.ui.settings

import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.profile.profile.ProfileScope

internal suspend fun SettingsViewModel.loadProfileInfo(): NetworkResult<ProfileInfoResponse> {
  val r = handleErrors(api.profileInfo(ProfileScope.ACCOUNT.slug))
  if (r is NetworkResult.Success) {
    if (r.result.isSuccess) {
      info = r.result
    }
  }
  return r
}
