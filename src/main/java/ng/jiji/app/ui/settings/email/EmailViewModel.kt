/*
 * Drives the email settings screen by turning the user's profile into a single UiState and sending
 * navigation events. On each show, a user who had no email when the screen was created is sent
 * once to the change-email flow; otherwise the screen closes when no email is set, or the profile
 * is reloaded from the server and the screen is redrawn. The profile field is shared state that
 * init, onShow, loadData and onChangeEmailResult replace before showData reads it. onConfirmClick
 * asks the server to resend the confirmation link, and onEditClick chooses between identity
 * verification and the change-email screen.
 */
package ng.jiji.app.ui.settings.email

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ProfileUserSettingsResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Profile
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel

@HiltViewModel
class EmailViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val profileManager: ProfileManager,
    private val eventsManager: IEventsManager
) : BaseViewModel()
{

    /**
     * Emitted on the first show when no email existed, and on edit while the email is unconfirmed.
     */
    object ShowEmailChangeFragment : Event

    /**
     * confirmResId stays 0 in every status except the unconfirmed one; the other resource ids are
     * set in every branch of showData.
     */
    data class UiState(
        var email: String = "",
        var statusIconResId: Int = 0,
        var statusIconColorId: Int = 0,
        var confirmResId: Int = 0,
        var statusText: Text? = null,
        var showCheckInboxHint: Boolean = false,
        var showEdit: Boolean = false
    )

    /**
     * Set only after a successful resend and never cleared, so the Send again label and analytics
     * event hold for this ViewModel's lifetime.
     */
    private var confirmEmailSent = false

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var profile: Profile? = null

    /**
     * Fixed at construction from the cached profile; onShow consumes it so the change-email screen
     * opens automatically only once.
     */
    private var addEmail = false

    init
    {
        profile = profileManager.getProfile()
        addEmail = profile?.email.isNullOrEmpty()
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?)
    {
        super.onCreateViewModel(arguments)
        // Renders from the profile captured in init; if that is null nothing is drawn, and onShow
        // will close the screen.
        showData()
    }

    override fun onShow()
    {
        profile = profileManager.getProfile()
        if (profile == null)
        {
            close()
            return
        }
        if (addEmail)
        {
            // Cleared before emitting, so coming back from the change screen takes the else
            // branch, which closes the screen if the email is still empty.
            addEmail = false
            event(ShowEmailChangeFragment)
        } else
        {
            val email = profile!!.email
            when
            {
                email.isNullOrEmpty() -> close()
                else -> loadData()
            }
        }

    }

    private fun loadData()
    {
        // Non-blocking, so this refresh does not block the screen, but onConfirmClick still
        // ignores taps until it finishes.
        showLoading(Loading.NON_BLOCKING)
        launch {
            val response = jijiApi.profileUserSettings()
            showLoading(Loading.NONE)
            // A non-success result leaves the current profile and UI unchanged.
            val result = handleErrors(response)
            if (result is NetworkResult.Success<ProfileUserSettingsResponse>)
            {
                // The fresh profile is stored both in the manager and locally, so onEditClick and
                // later shows see the same data.
                profileManager.setProfile(result.result.profile)
                profile = result.result.profile
                profile.let {
                    if (it == null) {
                        close()
                    } else {
                        showData()
                    }
                }
            }
        }
    }

    private fun showData()
    {
        profile.let {
            if(it==null) return
            val confirmResId: Int
            var statusIconResId = 0
            var statusIconColorId = 0
            var statusText: Text? = null
            var showCheckInboxHint = false
            var showEdit = false

            // Order decides precedence: a declined document outranks one on review, which outranks
            // an unconfirmed email. For example, declined=true with onReview=true shows the
            // declined icon and reason.
            when
            {
                it.emailDocWasDeclined == true -> {
                    statusIconResId = R.drawable.ic_declined
                    statusIconColorId = R.color.error50
                    confirmResId = 0
                    statusText = Text(it.emailDocDeclineReason)
                    showEdit = true
                }
                it.emailDocOnReview == true -> {
                    statusIconResId = R.drawable.ic_reviewing
                    statusIconColorId = R.color.secondary50
                    confirmResId = 0
                    statusText = Text(R.string.phone_number_doc_on_review)
                }
                // A null emailConfirmed counts as unconfirmed because of the != true test.
                it.emailConfirmed != true -> {
                    statusIconResId = R.drawable.ic_warning
                    statusIconColorId = R.color.error50
                    confirmResId =
                        if (confirmEmailSent) R.string.send_again else R.string.confirm
                    showCheckInboxHint = true
                    showEdit = true
                }
                else -> {
                    statusIconResId = R.drawable.ic_inspected
                    statusIconColorId = R.color.primary50
                    confirmResId = 0
                    showEdit = true
                }
            }
            var value = _uiState.value
            // Retries the copy against the latest value until no other write slipped in between
            // the read and the set.
            while (!_uiState.compareAndSet(
                    value, value.copy(
                        email = it.email ?: "",
                        statusIconResId = statusIconResId,
                        statusIconColorId = statusIconColorId,
                        confirmResId = confirmResId,
                        statusText = statusText,
                        showCheckInboxHint = showCheckInboxHint,
                        showEdit = showEdit
                    )
                )
            ) { value = _uiState.value }
        }
    }

    fun onEditClick()
    {
        when {
            // A confirmed email must pass identity verification, tagged "email_change", before it
            // can be changed; this reads the manager's profile, not the local field.
            profileManager.getProfile()?.emailConfirmed == true ->
                event(VerifyIdentityViewModel.ShowVerifyIdentityFragment("email_change"))
            else -> event(ShowEmailChangeFragment)
        }
    }

    fun onConfirmClick()
    {
        // Drops taps while any loading is running, including the background refresh, so duplicate
        // resend requests are not sent.
        if (loading != Loading.NONE) return
        launch {
            showLoading(Loading.BLOCKING)
            if (confirmEmailSent)
            {
                eventsManager.log(ng.jiji.analytics.events.Event.SendAgainEmailConfirmationLinkClick)
            } else
            {
                eventsManager.log(ng.jiji.analytics.events.Event.ReceiveEmailConfirmationLinkClick)
            }
            val response = jijiApi.resendEmail()
            showLoading(Loading.NONE)
            // The callback shows a connection-error message; only a Success result is handled
            // further below.
            val result = handleErrors(response) {
                showMessage(R.string.connection_error)
            }
            if (result is NetworkResult.Success<BaseResponse>)
            {
                val baseResponse = result.result
                val message = baseResponse.message ?: ""
                if (baseResponse.isSuccess)
                {
                    confirmEmailSent = true
                    var value = _uiState.value
                    while (!_uiState.compareAndSet(
                            value, value.copy(
                                confirmResId = R.string.send_again
                            )
                        )
                    ) { value = _uiState.value }
                    showMessage(message)
                } else
                { // error
                    if (message.isEmpty())
                    {
                        // A failed response without a server message falls back to a generic
                        // bad-request text.
                        showMessage(R.string.bad_request)
                    } else showMessage(message)
                }
            }
        }
    }

    /**
     * Re-reads the cached profile and redraws; the new address itself is not used here.
     */
    fun onChangeEmailResult(@Suppress("UNUSED_PARAMETER") email: String)
    {
        profile = profileManager.getProfile()
        showData()
    }
}
