/*
 * Fetches the user's phones through handleErrors, caching them and the add-more flag on the view
 * model only when the response reports success.
 */
package ng.jiji.app.ui.settings

import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.net.retrofit.NetworkResult

internal suspend fun SettingsViewModel.loadPhones(): NetworkResult<SettingsPhonesResponse> {
  val r = handleErrors(api.settingsPhones())
  if (r is NetworkResult.Success) {
    if (r.result.isSuccess) {
      userPhones = r.result.userPhones
      // A null flag is treated as no more phones allowed.
      canAddMore = r.result.canAddMore ?: false
    }
  }
  return r
}
