/*
 * Builds a four-step "sell online" checklist from whether a profile exists and pushes it into a
 * state flow, exposed as LiveData, each time onShow runs. Both click handlers store a "login_once"
 * flag before raising ShowSignInDialog: false on the post-ad path when no profile exists, true on
 * the log-in click. With a profile, the post-ad click opens the post-ad page instead.
 */
package ng.jiji.app.ui.info.sell_online

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.post_ad.PostAdFragment

@HiltViewModel
class SellOnlineViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val appPreferences: AppPreferences

) : BaseViewModel() {

    data class UiState(
        var items: List<StepItem> = listOf(),
        var showLogIn: Boolean = false

    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onShow() {
        showData()
    }

    private fun showData() {
        val hasProfile = profileManager.hasProfile()
        // Install is always completed and get-calls is never marked. With a profile, sign-up is
        // completed and post-ad is next. Without one, sign-up is next and post-ad is neither.
        val items = listOf(
            StepItem(STEP_INSTALL, true, false),
            StepItem(STEP_SIGN_UP, hasProfile, !hasProfile),
            StepItem(STEP_POST_AD, false, hasProfile),
            StepItem(STEP_GET_CALLS, false, false)
        )

        _uiState.update { it.copy(items = items, showLogIn = !profileManager.hasProfile()) }
    }

    fun onPostAdClick() {
        if (profileManager.hasProfile())
            event(OpenPage(PostAdFragment.makePageRequest()))
        else {
            appPreferences.storeBoolean("login_once", false)
            event(ShowSignInDialog)
        }
    }

    fun onLogInClick() {
        appPreferences.storeBoolean("login_once", true)
        event(ShowSignInDialog)
    }

    object ShowSignInDialog : Event

    companion object {
        const val STEP_INSTALL = 0
        const val STEP_SIGN_UP = 1
        const val STEP_POST_AD = 2
        const val STEP_GET_CALLS = 3
    }
}
