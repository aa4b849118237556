/*
 * Records that the user confirmed being an adult. With a profile, it first saves adultConfirmed to
 * the server. On success it updates the stored profile and the local "is_adult" flag. Without a
 * profile, it sets the flag at once. Both paths emit ConfirmationSuccess, which the fragment waits
 * for, only after the flag is stored.
 */
package ng.jiji.app.ui.adultconfirmation

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ProfileSettingsRequest
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class AdultConfirmationViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val userPreferences: UserPreferences,
    private val jijiApi: JijiApi,
) : BaseViewModel() {
    fun onAdultConfirmedClick() {
        // signed-in users also get the flag saved to their profile
        if (profileManager.hasProfile()) {
            showLoading(Loading.BLOCKING)
            launch {
                val profileSettingRequest = ProfileSettingsRequest(adultConfirmed = true)
                val saveProfileResult = jijiApi.saveProfile(profileSettingRequest)
                // The blocking loader is cleared as soon as saveProfile returns, before the result
                // is checked, so success and failure both hide it.
                showLoading(Loading.NONE)
                (handleErrors(saveProfileResult) as? NetworkResult.Success)?.let {
                    val body = it.result
                    // A response that reports failure shows bad_request and emits no event.
                    // Results that are not a Success after handleErrors also emit nothing here, so
                    // the confirmation page stays open.
                    if (body.isSuccess) {
                        profileManager.setProfile(body.settings)
                        profileManager.saveProfile()
                        userPreferences.storeBoolean("is_adult", true)
                        event(ConfirmationSuccess)
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
        } else {
            userPreferences.storeBoolean("is_adult", true)
            event(ConfirmationSuccess)
        }
    }

    data object ConfirmationSuccess : BaseViewModel.Event
}
