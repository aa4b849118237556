/*
 * Backs the About settings screen by copying the support email and latest available app version
 * from config prefs into a state flow, which is exposed as LiveData. Taps are turned into one-off
 * events for sending mail or opening web pages. The restore action clears stored user data on the
 * IO dispatcher behind a blocking loader, then emits an event asking the view to log out and
 * restart.
 */
package ng.jiji.app.ui.settings.about

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.config.AdPrefs
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.DomainsProvider

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val userPreferences: UserPreferences,
    private val profileManager: ProfileManager,
    private val configProvider: ConfigProvider,
    private val domainsProvider: DomainsProvider,
) : BaseViewModel() {

    data class SendEmail(val email: String) : Event
    data object SocialLogoutAndRestartApp : Event

    data class UiState(
        val email: String = "",
        val lastAppVersionCode: Int = 0,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Values are re-read on every show, so config changes appear next time; before the first call
     * the state holds an empty email and version 0.
     */
    override fun onShow() {
        val email = configProvider.prefs.supportEmail
        val lastAppVersionCode = configProvider.prefs.latestAvailableAppVersion
        _uiState.update { it.copy(email = email, lastAppVersionCode = lastAppVersionCode) }
    }

    fun onContactUsClick() {
        // Uses whatever email the state holds, which is still empty if onShow has not run.
        event(SendEmail(_uiState.value.email))
    }

    fun onTermsClick() {
        val url = configProvider.prefs.termsAndConditionsWebLink
        event(ShowWebFragment(Text(R.string.terms_and_conditions), url!!))
    }

    fun onPrivacyClick() {
        val url = configProvider.prefs.privacyPolicyWebLink
        event(ShowWebFragment(Text(R.string.privacy_policy), url!!))
    }

    fun onSafetyTipsClick() {
        // The page path is appended to the current https domain.
        val url = "${domainsProvider.httpsDomain}/safety-tips.html"
        event(ShowWebFragment(Text(R.string.safety_tips), url))
    }

    fun onRestoreConfirmClick() {
        launch {
            showLoading(BaseViewModel.Loading.BLOCKING)
            // Wipe all locally stored user data off the main thread
            withContext(Dispatchers.IO) {
                profileManager.clearProfile()
                JijiApp.app().cookieStore.clearCookies()
                JijiApp.app().deviceIDProvider.clearCache()
                JijiApp.app().favoritesCache.clear()
                AdPrefs.clear()
                userPreferences.clear()
            }
            // Reached only after every clear call returns; if one throws, the remaining steps and
            // the restart event are skipped.
            showLoading(BaseViewModel.Loading.NONE)
            event(SocialLogoutAndRestartApp)
        }
    }
}
