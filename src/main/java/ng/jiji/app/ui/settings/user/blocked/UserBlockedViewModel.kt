/*
 * Backs a screen shown when the user is blocked from an action. On each show it sends the current
 * reason to the forbidden-action endpoint and publishes the response, together with the profile's
 * avatar and name, through a state flow exposed as LiveData. The reason starts as "blocked_user"
 * and is replaced by arguments in onCreateViewModel, which must run before onShow for the request
 * to use it. The response's lanreNix flag, stored by loadData, decides which verification page
 * onActionClick opens.
 */
package ng.jiji.app.ui.settings.user.blocked

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.BlockedUserResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.SettingsViewModel
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel

@HiltViewModel
class UserBlockedViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    /**
     * Asks the view to open the KYC form for the given reason.
     */
    data class ShowKycFormPage(val reason: String) : Event

    /**
     * All three fields stay null until a successful response, then one copy sets them together.
     */
    data class UiState(
        var avatarUrl: String? = null,
        var fullName: String? = null,
        var result: BlockedUserResponse? = null
    )

    companion object {
        private const val ARG_REASON = "ARG_REASON"
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var reason: String = "blocked_user"
    private var enableLanreNix: Boolean = false

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // keep the current reason if ARG_REASON is missing or empty, otherwise take it from arguments
        reason = arguments?.get(ARG_REASON)?.takeIf { it.isNotEmpty() } ?: reason
    }

    override fun onShow() {
        loadData()
    }

    private fun loadData() {
        // Returns while any loading state is active, so repeated onShow calls do not start
        // parallel requests.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            val response = jijiApi.profileForbiddenAction(reason)

            // Loading is cleared before the result is checked, so a later onShow can retry after a
            // failed request.
            showLoading(Loading.NONE)

            val handled = handleErrors(response)
            if (handled is NetworkResult.Success) {
                val result = handled.result
                if (result.isSuccess) {
                    // A null lanreNix counts as false, so the KYC form page is only offered when
                    // the response explicitly enables it.
                    enableLanreNix = result.lanreNix == true

                    val avatarUrl = profileManager.profile?.avatarUrl
                    val fullName = profileManager.profile?.fullName
                    _uiState.update {
                        it.copy(avatarUrl = avatarUrl, fullName = fullName, result = result)
                    }
                } else {
                    // A response reporting failure shows its own message, or the generic
                    // bad-request text when that message is null.
                    result.message?.let {
                        showMessage(it)
                    } ?: showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onLogOutClick(callbacks: NavigateCallbacks) {
        // A successful logout emits ShowHome; a failed one emits NetworkError with the result's
        // status, code and body.
        profileManager.logout(callbacks) {
            if (it.isSuccess) {
                event(SettingsViewModel.ShowHome)
            } else {
                event(
                    NetworkError(
                        it.status,
                        it.statusCode,
                        it.errorBody
                    )
                )
            }
        }
    }

    fun onActionClick() {
        // The KYC form needs both the flag and an SDK above M. On API 23, or before a successful
        // load, the verify-identity page opens instead.
        if (enableLanreNix && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            event(ShowKycFormPage(reason = reason))
        } else {
            event(VerifyIdentityViewModel.ShowVerifyIdentityFragment(reason = reason))
        }
    }

    fun onLinkClick(url: String) {
        // The title is picked by substring, so ".../privacy.html?x=1" gets the privacy policy
        // title, and any other URL passes 0.
        val titleRes = when {
            url.contains("safety-tips.html") -> R.string.safety_tips
            url.contains("privacy.html") -> R.string.privacy_policy
            else -> 0
        }
        event(ShowWebFragment(title = Text(titleRes), url = url))
    }
}
