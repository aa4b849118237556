/*
 * Base class for screen view models that keeps a screen's loading and error state and sends it
 * one-off UI events. The state lives in a MutableStateFlow whose copy is exposed as LiveData.
 * Events go through a Channel that is read as a Flow. setArguments runs subclass setup once per
 * argument map, and onRetry reloads through onShow. Network results pass through handleErrors,
 * which hands failures to caller lambdas or to onRequestFailure and onConnectionError.
 * onRequestFailure builds a NetworkResponse, and checkResponseSuccess turns its status into state
 * changes, messages and navigation events.
 */
package ng.jiji.app.pages.base

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.PageRequest
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.ui.settings.user.blocked.UserBlockedFragment
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateFragment
import ng.jiji.bl_entities.profile.BlockedInfo
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.networking.http.HttpStatus
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.json.JSON
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap

abstract class BaseViewModel : ViewModel() {
    interface Event

    /**
     * Every update in this class replaces the state with copy inside update rather than setting
     * these var fields in place.
     */
    @Parcelize
    data class ViewState(
        var loading: Loading = Loading.NONE,
        var error: Error = Error.NONE,
    ) : Parcelable

    @Parcelize
    enum class Loading : Parcelable {
        BLOCKING,
        NON_BLOCKING,
        LIST,
        NONE,
    }

    @Parcelize
    enum class Error : Parcelable {
        NO_CONNECTION,
        BAD_REQUEST,
        NONE,
    }

    /**
     * asLiveData collects the flow only while the LiveData has active observers, and it hands them
     * the latest state when they attach.
     */
    val _viewState = MutableStateFlow(ViewState())
    val viewState: LiveData<ViewState> = _viewState.asLiveData()

    /**
     * The channel is rendezvous, so each send waits until a collector takes the event.
     * receiveAsFlow gives each event to only one collector.
     */
    private val _events = Channel<Event>()
    val events: Flow<Event> = _events.receiveAsFlow()

    /**
     * The getter reads the current state. The setter changes only loading in one atomic update and
     * keeps the current error.
     */
    var loading: Loading
        get() = _viewState.value.loading
        set(value) = _viewState.update { it.copy(loading = value) }

    /** Call form of the loading setter. */
    @JvmName("setLoadingState")
    fun setLoading(value: Loading) {
        loading = value
    }

    fun setArguments(arguments: HashMap<String, String>?) {
        // A null map or a missing key counts as not restored. toBoolean accepts "true" in any
        // letter case.
        val argsRestored = arguments?.get(ARG_RESTORED)?.toBoolean() ?: false
        if (argsRestored) return

        // The flag is written into the caller's own map, so passing the same map again skips
        // setup. A null map stores nothing, so setup runs on every call.
        arguments?.put(ARG_RESTORED, "true")

        // Clears any old loading and error state before the subclass initializes.
        _viewState.update { it.copy(loading = Loading.NONE, error = Error.NONE) }

        onCreateViewModel(arguments)
    }

    /**
     * By default a retry simply reloads the content through onShow.
     */
    open fun onRetry() {
        onShow()
    }

    override fun onCleared() {
        super.onCleared()
        Timber.e("$this cleared")
    }

    /**
     * Called once from setArguments; override it
     * for initialization purposes.
     */
    protected open fun onCreateViewModel(arguments: HashMap<String, String>?) {

    }

    /**
     * Override to (re)load the screen content.
     * Also invoked by onRetry.
     */
    open fun onShow() {

    }

    /**
     * Each event is sent from its own coroutine in viewModelScope, so the caller never suspends.
     * Events still waiting when the scope is cancelled are not delivered.
     */
    fun event(event: Event) {
        viewModelScope.launch { _events.send(event) }
    }

    fun close() {
        event(Close)
    }

    /**
     * These helpers pass type 1000 unless one is given. Building ShowMessage or ShowMessageRes
     * directly defaults to 2000 instead.
     */
    fun showMessage(resId: Int, messageType: Int = 1000) {
        event(ShowMessageRes(resId, messageType))
    }

    fun showMessage(message: String, messageType: Int = 1000) {
        event(ShowMessage(message, messageType))
    }

    @Deprecated("Do not use")
    data class OpenPageWithAnim(val pageRequest: PageRequest, val navigationParams: NavigationParams) : Event

    @Deprecated("Do not use")
    data class OpenPage(val pageRequest: PageRequest) : Event

    data object GoHome : Event
    data class OpenDeeplinkRequest(val pageRequest: PageRequest) : Event
    data object Close : Event

    data object RecreateActivity : Event

    data class OpenLink(val url: String, val source: DeepLinkSource) : Event

    /** Opens the url outside the app, in the browser. */
    data class OpenBrowser(val url: String) : Event

    data class ShowYouTubeActivity(val videoId: String) : Event
    data class ShowFacebookVideoActivity(val videoUrl: String) : Event

    data class ShowWebFragment(
        val title: Text,
        val url: String = "",
        val html: String = "",
    ) : Event

    data class ShowSignInDialog(
        val action: UserAction,
        val redirectRequest: PageRequest? = null,
    ) : Event

    data class ResolveAuthErrorForRequest(
        val goHome: Boolean,
        val userAction: UserAction,
    ) : Event

    data class ShowMessage(
        val message: String,
        val messageType: Int = 2000,
        @DrawableRes
        val iconRes: Int = 0,
    ) : Event

    data class ShowMessageRes(
        @StringRes
        val messageRes: Int,
        val messageType: Int = 2000,
        @DrawableRes
        val iconRes: Int = 0,
    ) : Event

    data object ShowRateAppDialog : Event

    data class ShowActionNotAllowedDialog(
        val message: String?,
        val unknownActionRequired: Boolean,
    ) : Event

    data class ShowToastMessage(
        val message: String = "",
        @StringRes val messageRes: Int = 0,
    ) : Event

    data class ShareLink(
        val link: String,
    ) : Event

    data class ShowConfirmMessageCloseDialog(
        val message: String,
    ) : Event

    data class NetworkError(
        val status: Status,
        val code: Int,
        val body: JSONObject?,
    ) : Event

    data class ScrollToPosition(
        val position: Int,
        val offset: Int = 0,
        val smooth: Boolean = false,
    ) : Event

    /**
     * invoke on a lambda returns Unit, which is non-null, so the default handler runs only when no
     * lambda is given. A given lambda replaces the default handler. Results that are neither Error
     * nor NoConnection pass untouched. The receiver is returned so calls can be chained.
     */
    fun<T> NetworkResult<out T>.handleErrors(
        onError: ((NetworkResult.Error) -> Unit)? = null,
        onNoConnection: ((NetworkResult.NoConnection) -> Unit)? = null,
    ): NetworkResult<T> {
        when (this) {
            is NetworkResult.Error -> onError?.invoke(this)
                ?: onRequestFailure(this.code, error)
            is NetworkResult.NoConnection -> onNoConnection?.invoke(this)
                ?: onConnectionError(exception)
            else -> Unit
        }

        return this
    }

    /**
     * Call form of handleErrors: the result is given as the argument, and a trailing lambda is the
     * handler of a lost connection.
     */
    @JvmName("handleResultErrors")
    fun <T> handleErrors(
        result: NetworkResult<T>,
        onError: ((NetworkResult.Error) -> Unit)? = null,
        connectionError: ((NetworkResult.NoConnection) -> Unit)? = null,
    ): NetworkResult<T> = result.handleErrors(onError, connectionError)

    /**
     * Maps the HTTP code to a status and uses the message as the error body. A message that is not
     * a JSON object is wrapped, so "Forbidden" becomes {"error":"Forbidden"}. A null message gives
     * a null body.
     */
    open fun onRequestFailure(code: Int, message: String?) {
        val status = HttpStatus.apiStatusForErrorCode(code)
        val response = NetworkResponse<Any>(status,
            message?.let {
                try {
                    JSONObject(message)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    JSON.obj("error", message)
                }
            }
        )

        checkResponseSuccess(response)
    }

    /**
     * Marks the screen as offline and shows the connection message. The throwable is not used.
     */
    protected open fun onConnectionError(e: Throwable) {
        _viewState.update { it.copy(error = Error.NO_CONNECTION) }

        showMessage(R.string.connection_error)
    }

    /**
     * Returns true only for statuses not listed below, and every listed status returns false after
     * its side effect. When isMainRequest is false, the error state is left as it was and only the
     * message or event is sent.
     */
    protected open fun checkResponseSuccess(response: NetworkResponse<*>, isMainRequest: Boolean = true): Boolean {
        val status = response.status

        return when (status) {
            Status.S_UNAUTHORIZED -> {
                // This is read before clearProfile, so goHome is true only when no profile was
                // stored before the 401.
                val authDataMissing = ProfileManager.instance.profile == null
                ProfileManager.instance.clearProfile()

                event(ResolveAuthErrorForRequest(authDataMissing, UserAction.HTTP_401))
                false
            }
            // Agents, and responses with no error body, get the generic not-allowed message.
            // Otherwise the parsed BlockedInfo chooses between a redirect and a dialog.
            Status.S_USER_BLOCKED -> {
                if (ProfileManager.instance.isAgent) {
                    showMessage(R.string.agent_action_not_allowed)
                } else if (response.errorBody == null) {
                    showMessage(R.string.agent_action_not_allowed)
                } else {
                    val blockedInfo = BlockedInfo(response.errorBody!!)

                    if (blockedInfo.isRedirectRequired) {
                        // For example, reason "duplicate_user" opens the duplicate-user page, and
                        // any other reason opens the blocked page with that reason.
                        val pageRequest = if (blockedInfo.reason == "duplicate_user") {
                            UserDuplicateFragment.makePageRequest()
                        } else {
                            UserBlockedFragment.makePageRequest(blockedInfo.reason)
                        }
                        // Only "seller_verify" opens the page on top of the back stack. Every
                        // other redirect clears the history.
                        if (blockedInfo.reason == "seller_verify") {
                            event(OpenPage(pageRequest))
                        } else {
                            event(OpenPageWithAnim(pageRequest, NavigationParams.CLEAR_HISTORY()))
                        }
                        return false
                    } else {
                        event(ShowActionNotAllowedDialog(
                            blockedInfo.title,
                            blockedInfo.isUnknownActionRequired,
                        ))
                        return false
                    }
                }
                // This is reached only after one of the two message branches.
                false
            }
            // A generic error is shown to the user as a connection problem.
            Status.S_ERROR -> {
                if (isMainRequest) {
                    _viewState.update { it.copy(error = Error.NO_CONNECTION) }
                }
                showMessage(R.string.connection_error)
                false
            }
            // Suspected users and missing resources (the next case) are both shown as a bad
            // request with a try-later message.
            Status.S_USER_SUSPECTED -> {
                if (isMainRequest) {
                    _viewState.update { it.copy(error = Error.BAD_REQUEST) }
                }
                showMessage(R.string.error_please_try_again_later)
                false
            }
            Status.S_NOT_FOUND -> {
                if (isMainRequest) {
                    _viewState.update { it.copy(error = Error.BAD_REQUEST) }
                }
                showMessage(R.string.error_please_try_again_later)
                false
            }
            Status.S_TOO_MANY_REQUESTS -> {
                if (isMainRequest) {
                    _viewState.update { it.copy(error = Error.BAD_REQUEST) }
                }
                showMessage(R.string.too_many_requests)
                false
            }
            else -> true
        }
    }

    /**
     * A null error keeps the current error. A non-null error replaces both fields in a single
     * update.
     */
    fun showLoading(loading: Loading, error: Error? = null) {
        if (error == null) {
            _viewState.update { it.copy(loading = loading) }
        } else {
            _viewState.update { it.copy(loading = loading, error = error) }
        }
    }

    companion object {
        /**
         * Key that setArguments writes into the argument map to mark it as already used.
         */
        const val ARG_RESTORED = "arg_restored"
    }
}
