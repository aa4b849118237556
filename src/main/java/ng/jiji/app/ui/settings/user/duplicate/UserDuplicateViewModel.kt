/*
 * Fetches the "duplicate_user" forbidden-action response each time the screen is shown and turns
 * it into list items that are published through a state flow exposed as LiveData. A successful
 * response is cached in result, and showItems rebuilds the list from that cache. Adapter actions
 * come back through onAction and become navigation events. The logout option only emits LogOut;
 * the actual logout runs when onLogOut is called and reports either home navigation or a network
 * error.
 */
package ng.jiji.app.ui.settings.user.duplicate

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.BlockedUserResponse
import ng.jiji.app.api.model.response.LogoutResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.settings.SettingsViewModel
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel
import ng.jiji.networking.base.INetworkRequestCallback

@HiltViewModel
class UserDuplicateViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    data class UiState(
        var items: List<Item> = emptyList()
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * This holds the last successful response; null means nothing has loaded yet, and that choice
     * selects the blocking loader.
     */
    private var result: BlockedUserResponse? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        result = null
    }

    override fun onShow() {
        loadData()
    }

    private fun loadData() {
        // This skips a new request while another load is still in progress.
        if (loading != Loading.NONE) return
        // The first load blocks the screen, while reloads after a success use the non-blocking
        // indicator.
        showLoading(if (result == null) Loading.BLOCKING else Loading.NON_BLOCKING)

        launch {
            val networkResult = jijiApi.profileForbiddenAction("duplicate_user")
            // The loading state is cleared before the outcome is checked, so a failed request
            // resets it too.
            showLoading(Loading.NONE)

            (networkResult.handleErrors() as? NetworkResult.Success<BlockedUserResponse>)?.let { success ->
                val result = success.result
                if (result.isSuccess) {
                    // The property is named explicitly because the local val result shadows it.
                    this@UserDuplicateViewModel.result = result
                    showItems()
                } else {
                    result.message?.let {
                        showMessage(it)
                    } ?: showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun showItems() {
        val result = result ?: return
        val items = mutableListOf<Item>()
        result.header?.let {
            items.add(UserDuplicateItem.Header(it))
        }
        // Unsupported resolutions are dropped and a null list adds nothing; for example, a header
        // plus three resolutions with one unsupported gives three items.
        items.addAll(result.resolutions?.filter {
            it.isSupported
        }?.map {
            UserDuplicateItem.Resolution(it)
        } ?: emptyList())

        // A read-only copy is stored, so later changes to the working list cannot reach the state.
        _uiState.update {
            it.copy(
                items = items.toList(),
            )
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is UserDuplicateItemsAdapter.OnLinkClick -> {
                // A link from the header opens in a web screen titled with the app name.
                event(ShowWebFragment(
                    Text(R.string._app_name),
                    action.url,
                ))
            }

            is UserDuplicateItemsAdapter.OnResolutionClick -> {
                onResolutionClick(action.resolution)
            }
        }
    }

    private fun onResolutionClick(resolution: BlockedUserResponse.SubmitIssueResolution) {
        // These are the same type strings the adapter styles by; any other type does nothing.
        when (resolution.type) {
            "buy_boost" -> {
                event(SettingsViewModel.OpenBuyPremiumPackage)
            }

            "attach_doc" -> {
                event(VerifyIdentityViewModel.ShowVerifyIdentityFragment("duplicate_user"))
            }

            "login_main_account" -> {
                event(LogOut)
            }
        }
    }

    object LogOut : Event

    fun onLogOut(callbacks: NavigateCallbacks?) {
        // On success the home screen is requested; on failure the status, code and error body are
        // forwarded as a NetworkError event.
        profileManager.logout(callbacks, INetworkRequestCallback<LogoutResponse> {
            if (it.isSuccess) {
                event(SettingsViewModel.ShowHome)
            } else {
                event(NetworkError(it.status, it.statusCode, it.errorBody))
            }
        })
    }
}
