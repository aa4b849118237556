/*
 * Drives the sign-in screen: it keeps a UiState in a StateFlow exposed as LiveData and turns user
 * actions into one-off Events for the screen to handle. Password, Google, Facebook and Truecaller
 * logins each call JijiApi with the push token and the install params from getInstallParams().
 * Every successful path ends in refreshProfileAndFinish(), which loads and stores the profile and
 * then emits FinishSignIn with the redirect parsed in setArguments(). The login fields build up in
 * one shared LoginRequest, which onLoginClick() checks before login() sends it, and loginJob keeps
 * two password logins from running at once.
 */
package ng.jiji.app.ui.auth

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Bundle
import androidx.lifecycle.asLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.PageRequestConverter
import ng.jiji.app.api.model.request.LoginRequest
import ng.jiji.app.api.model.request.SetLanguageRequest
import ng.jiji.app.api.model.request.SocialLoginRequest
import ng.jiji.app.api.model.request.TruecallerRequest
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.service.alarms.IJobsScheduler
import ng.jiji.app.ui.util.referrerToParams
import ng.jiji.networking.builder.IApiHttpService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val apiService: IApiHttpService,
    private val api: JijiApi,
    private val eventsManager: IEventsLogger,
    private val deviceIdProvider: IDeviceIDProvider,
    private val appPreferences: AppPreferences,
    private val profileManager: ProfileManager,
    private val configProvider: ConfigProvider,
    private val jobsScheduler: IJobsScheduler,
) : BaseViewModel() {

    /**
     * Read once when the ViewModel is built, so a later change to the flag does not affect this
     * instance.
     */
    val truecallerFlagEnabled = Flags.isActive("app_14470")

    /**
     * Mutable and shared: onLoginChanged, onPasswordChanged and the credential callbacks write
     * into it, onLoginClick validates it, and login() sends it as it stands. It starts empty, so a
     * click with nothing typed reports field_required for both fields.
     */
    private val loginRequest = LoginRequest("", "")

    /**
     * Holds only the fetched ids the profile supports. It stays empty until a fetch succeeds, so
     * each setArguments call retries the fetch while it is empty.
     */
    private var languages = emptySet<String>()

    /**
     * Set while a password login request is in flight; login() returns early while it is active.
     */
    private var loginJob: Job? = null

    /**
     * Forwarded unchanged in FinishSignIn once the profile refresh succeeds.
     */
    var redirectRequest: PageRequest? = null

    data class FinishSignIn(val redirectRequest: PageRequest?) : Event

    data object LoginFacebook : Event
    data object LoginGoogle : Event
    data class OpenPrivacyPolicy(val url: String) : Event
    data class OpenTerms(val url: String) : Event
    data class SaveCredential(val username: String, val password: String) : Event

    /**
     * truecallerPasswordRequiredForLogin is non-null only after a Truecaller login asks for a
     * password, and it holds the phone, or the email if there is no phone.
     */
    data class UiState(
        val newUser: Boolean = false,
        val showLoginForm: Boolean = false,
        val appLanguage: String = "en",
        val showLanguages: Boolean = false,
        val showEnglish: Boolean = true,
        val showSwahili: Boolean = false,
        val showHausa: Boolean = false,
        val showFrench: Boolean = false,
        val facebookEnabled: Boolean = true,
        val truecallerPasswordRequiredForLogin: String? = null,
    )

    /**
     * Sent as the second tag of the Truecaller analytics events.
     */
    var action: String = ""

    /**
     * The first state takes its language from the saved profile, before setArguments runs.
     */
    private val _uiState = MutableStateFlow(UiState(appLanguage = profileManager.language))
    val uiState = _uiState.asLiveData()

    /**
     * If ARG_ACTION is missing, the action falls back to the UNKNOWN_ACTION slug. If ARG_REQUEST
     * is missing, the redirect is null, and a malformed JSON string makes the JSONObject
     * constructor throw.
     */
    fun setArguments(args: Bundle) {
        action = args.getString("ARG_ACTION") ?: UserAction.UNKNOWN_ACTION.slug
        val string = args.getString("ARG_REQUEST")
        redirectRequest = string?.let { PageRequestConverter.fromJSON(JSONObject(it)) }
        launch {
            // Supported languages are loaded once and then reflected in the UI state
            if (languages.isEmpty() && profileManager.isSupportLanguages()) {
                val result = api.languages()
                if (result is NetworkResult.Success) {
                    // Example: if the server returns ids en, sw and xx and the profile supports
                    // only en and sw, the set is {en, sw}, so showLanguages, showEnglish and
                    // showSwahili become true. A null list gives an empty set.
                    languages = result.result.languages?.map { it.id }
                        ?.filter { profileManager.isSupportLanguage(it) }?.toSet()
                        ?: emptySet()
                }
            }
            _uiState.update {
                // ARG_NEW_USER is parsed strictly: only "true" or "false" are read, and any other
                // text, "TRUE" included, gives false.
                it.copy(
                    newUser = args.getString("ARG_NEW_USER")?.toBooleanStrictOrNull()
                        ?: false,
                    appLanguage = profileManager.language,
                    showLanguages = languages.size > 1,
                    showEnglish = languages.contains("en"),
                    showSwahili = languages.contains("sw"),
                    showHausa = languages.contains("ha"),
                    showFrench = languages.contains("fr"),
                )

            }
        }
    }

    /**
     * Re-checked each time the screen is shown. A blocked server hides Facebook login and logs one
     * analytics event per showing.
     */
    override fun onShow() {
        super.onShow()
        val serverAccessBlocked = apiService.isServerAccessBlocked
        if (serverAccessBlocked) {
            eventsManager.log(SimpleTagEvent("no_login", "server_access_denied", "facebook"))
        }
        _uiState.update {
            it.copy(
                facebookEnabled = !serverAccessBlocked,
            )
        }
    }

    /**
     * Going back to the provider buttons also hides the login form when the mode is flipped.
     */
    fun onToggleSignInSignUp() {
        _uiState.update {
            it.copy(
                newUser = !_uiState.value.newUser,
                showLoginForm = false,
            )
        }
    }

    /**
     * Choosing the current language, in any letter case, does nothing. Otherwise the new language
     * is saved to the profile and the activity is asked to recreate itself, and the next
     * setArguments reads the new language back through profileManager.language. The UI state is
     * given the language that was in effect before the change.
     */
    fun onLanguageClick(language: String) {
        val currentLanguage = profileManager.language
        if (currentLanguage.equals(language, ignoreCase = true)) return
        _uiState.update {
            it.copy(appLanguage = currentLanguage)
        }
        eventsManager.log(ng.jiji.analytics.events.Event.SelectLanguage(language))
        profileManager.language = language
        profileManager.saveProfile()
        event(RecreateActivity)
    }

    fun onLoginGoogleClick() {
        event(LoginGoogle)
    }

    fun onLoginFacebookClick() {
        event(LoginFacebook)
    }

    /**
     * Nothing is shown while this request runs. A network error shows connection_error, and the
     * OTP check comes before the success check, so an OTP request wins even over a success flag.
     */
    fun onGoogleTokenReceived(token: String) {
        launch {
            val request = SocialLoginRequest(token, "1")
            val pushToken = deviceIdProvider.pushToken
            val installParams = getInstallParams()
            val result = api.googleAuth(pushToken, installParams, request).handleErrors {
                showMessage(R.string.connection_error)
            }

            if (result is NetworkResult.Success) {
                val loginResult = result.result
                if (loginResult.otpRequired == true) {
                    event(OpenOtpInputFragment)
                    return@launch
                }

                if (loginResult.isSuccess) {
                    refreshProfileAndFinish()
                } else if (!loginResult.result.isNullOrBlank()) {
                    event(ShowMessage(loginResult.result))
                } else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        }
    }

    /**
     * The blocking loader is cleared as soon as the response arrives, before any error handling.
     */
    fun onFacebookLoginResult(token: String, phoneOrEmail: String? = null) {
        setLoading(Loading.BLOCKING)
        launch {
            val request = SocialLoginRequest(token, "1", phoneOrEmail)
            val pushToken = deviceIdProvider.pushToken
            val installParams = getInstallParams()
            val response = api.facebookAuth(pushToken, installParams, request)
            setLoading(Loading.NONE)
            val result = response.handleErrors {
                showMessage(R.string.connection_error)
            }

            if (result is NetworkResult.Success) {
                val loginResult = result.result
                if (loginResult.otpRequired == true) {
                    event(OpenOtpInputFragment)
                    return@launch
                }

                // A missing phone and email is checked before the success flag, so such an answer
                // opens the dialog even when the login counts as successful. The token goes into
                // the dialog event.
                if (loginResult.phone.isNullOrEmpty() && loginResult.email.isNullOrEmpty()) {
                    event(SignUpViewModel.ShowNeedEmailOrPhoneDialog(token))
                } else {
                    if (loginResult.isSuccess) {
                        refreshProfileAndFinish()
                    } else if (!loginResult.result.isNullOrBlank()) {
                        event(ShowMessage(loginResult.result))
                    } else {
                        event(ShowMessageRes(R.string.facebook_login_error))
                    }
                }
            }
        }
    }

    /**
     * Shared ending of every successful login. A non-default language is pushed to the server
     * first, and the result of that call is ignored. A null profile shows login_required instead
     * of finishing.
     */
    internal fun refreshProfileAndFinish() {
        setLoading(Loading.BLOCKING)
        launch {
            if (!profileManager.isAppDefaultLanguage()) {
                api.setLanguage(SetLanguageRequest(profileManager.language))
            }
            val response = api.profileUserSettings()
            setLoading(Loading.NONE)
            val result = response.handleErrors {
                showMessage(R.string.connection_error)
            }
            if (result is NetworkResult.Success) {
                val profile = result.result.profile
                if (profile != null) {
                    profileManager.updateProfile(profile)
                    profileManager.saveProfile()
                    jobsScheduler.scheduleProfileDependantJobs(profile)
                    event(FinishSignIn(redirectRequest))
                } else {
                    showMessage(R.string.login_required)
                }
            }
        }
    }

    /**
     * A missing install_source preference reads as "", and then no referrer keys are added.
     */
    internal fun getInstallParams(): Map<String, String> {
        val referrerParams = appPreferences.restoreString("install_source", "")
        return getInstallParams(referrerParams, deviceIdProvider.deviceAdvertisingId)
    }

    fun onLoginClick() {
        var usernameError: Int? = null
        var passwordError: Int? = null
        if (loginRequest.email.isEmpty()) {
            usernameError = R.string.field_required
        } else if (!loginRequest.email.matches("^\\S+@\\S+\\.\\S+$".toRegex())) {
            val phoneRegex = configProvider.prefs.phoneRegex
            // The phone pattern comes from config and is compiled on every click. matches needs
            // the whole string to fit.
            if (!loginRequest.email.matches(Regex(phoneRegex))) {
                usernameError = R.string.user_login_error
            }
        }
        if (loginRequest.password.isEmpty()) {
            passwordError = R.string.field_required
        }
        if (usernameError != null || passwordError != null) {
            event(ShowValidationErrors(usernameError, passwordError))
            return
        }

        login()
    }

    data object OpenForgotPassword : Event
    data object OpenOtpInputFragment : Event
    class ShowValidationErrors(val usernameError: Int?, val passwordError: Int?) : Event

    fun onForgotPasswordClick() {
        event(OpenForgotPassword)
    }

    /**
     * A new user goes to the sign-up screen instead of the inline login form.
     */
    fun onLoginWithEmailOrPhoneClick() {
        if (_uiState.value.newUser) {
            event(OpenSignUpFragment)
            return
        }
        _uiState.update {
            it.copy(showLoginForm = true)
        }
    }

    data object OpenSignUpFragment : Event

    fun onTermsClick() {
        event(OpenTerms(configProvider.prefs.termsAndConditionsWebLink))
    }

    fun onPrivacyPolicyClick() {
        event(OpenPrivacyPolicy(configProvider.prefs.privacyPolicyWebLink))
    }

    /**
     * Unlike the Google and Facebook paths, a failed Truecaller request also logs an event tagged
     * "reg" or "login" from the current mode.
     */
    fun onTruecallerProfile(
        authorizationCode: String,
        oAuthState: String,
        codeVerifier: String?
    ) {
        launch {
            val request =
                TruecallerRequest(authorizationCode, oAuthState, codeVerifier)
            val pushToken = deviceIdProvider.pushToken
            val installParams = getInstallParams()
            val response = api.truecallerAuth(pushToken, installParams, request)
            val result = response.handleErrors {
                showMessage(R.string.connection_error)
                eventsManager.log(
                    SimpleTagEvent(
                        "login_dialog_failed_truecaller",
                        action,
                        if (_uiState.value.newUser) "reg" else "login"
                    )
                )
            }
            if (result is NetworkResult.Success) {
                val loginResult = result.result
                if (loginResult.isSuccess) {
                    // OTP and password requirements are honoured only when the server marks the
                    // result as successful.
                    when {
                        loginResult.otpRequired == true -> {
                            event(OpenOtpInputFragment)
                            // The OTP screen is opened and this screen is closed in the same step.
                            close()
                        }

                        loginResult.passwordRequired == true -> {
                            eventsManager.log(
                                SimpleTagEvent(
                                    "login_dialog_success_truecaller_password_required",
                                    action, "reg"
                                )
                            )
                            // The screen uses this value to ask for a password, which comes back
                            // through onTruecallerPasswordInputResult.
                            val phoneOrEmail = loginResult.phone ?: loginResult.email
                            _uiState.update {
                                it.copy(truecallerPasswordRequiredForLogin = phoneOrEmail)
                            }
                        }

                        else -> {
                            eventsManager.log(
                                SimpleTagEvent(
                                    "login_dialog_success_truecaller",
                                    action, "reg"
                                )
                            )
                            refreshProfileAndFinish()
                        }
                    }

                } else {
                    eventsManager.log(
                        SimpleTagEvent(
                            "login_dialog_failed_truecaller",
                            action, "reg"
                        )
                    )
                    // Any stored profile is cleared on a refused Truecaller login. A null or empty
                    // server message falls back to bad_request.
                    profileManager.clearProfile()
                    val error = loginResult.result ?: ""
                    if (error.isEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(error)
                    }
                }
            }
        }
    }

    /**
     * The credentials come from a store, so they are sent without being offered for saving again.
     */
    fun onCredentialPasswordReceived(username: String, password: String) {
        loginRequest.email = username
        loginRequest.password = password
        login(needSavePassword = false)
    }

    fun onTruecallerPasswordInputResult(login: String, password: String) {
        loginRequest.email = login
        loginRequest.password = password
        login()
    }

    private fun login(needSavePassword: Boolean = true) {
        // A second call while a request runs is dropped, not queued.
        if (loginJob?.isActive == true) return
        setLoading(Loading.BLOCKING)
        loginJob = launch {
            val pushToken = deviceIdProvider.pushToken
            val installParams = getInstallParams()
            val loginResponse = api.login(pushToken, installParams, loginRequest)
            setLoading(Loading.NONE)
            // Cleared before the result is handled, so a new attempt is allowed even while the
            // error message is showing.
            loginJob = null
            val loginResult =
                loginResponse.handleErrors {
                    showMessage(R.string.connection_error)
                }

            if (loginResult is NetworkResult.Success) {
                val result = loginResult.result.result
                when {
                    // "ok" and "otp_request" are the only results handled; any other value, null
                    // included, shows login_failed.
                    result == "ok" -> {
                        if (needSavePassword) {
                            // Finishing waits until the screen reports the save through
                            // onPasswordCredentialsSaved; without that call the flow stops here.
                            event(SaveCredential(loginRequest.email, loginRequest.password))
                            return@launch
                        }
                        refreshProfileAndFinish()
                    }
                    result == "otp_request" -> {
                        event(OpenOtpInputFragment)
                    }
                    else -> {
                        showMessage(R.string.login_failed)
                    }
                }
            }
        }
    }

    /**
     * Second half of the "ok" path in login() after SaveCredential.
     */
    fun onPasswordCredentialsSaved() {
        refreshProfileAndFinish()
    }

    /**
     * Only records the value; validation happens in onLoginClick.
     */
    fun onPasswordChanged(password: String) {
        loginRequest.password = password
    }

    fun onLoginChanged(login: String) {
        loginRequest.email = login
    }

    /**
     * The field name becomes the tag of the paste analytics event.
     */
    fun onPasteClick(field: String) {
        eventsManager.log(SimpleTagEvent("insert", field, ""))
    }

    companion object {

        const val RESULT_OTP_REQUIRED = "otp_required"
        /**
         * Same text as the literal that login() compares against.
         */
        const val RESULT_OTP_REQUEST = "otp_request"

        // Combines referrer params, advertising id and the known Adjust attribution values
        fun getInstallParams(referrerParams: String, adid: String?): Map<String, String> {
            // Insertion order is kept, and later puts overwrite earlier ones: a referrer key named
            // adid is replaced by the advertising id, and Adjust values come last.
            val params =
                LinkedHashMap<String, String>()
            if (referrerParams.isNotEmpty()) {
                params.putAll(referrerToParams(referrerParams))
            }
            if (adid != null) {
                params["adid"] = adid
            }

            // With no attribution, no adj_ keys are added. Null attribution fields are dropped, so
            // an attribution with only a network and a tracker token adds just two keys.
            Adjust.getAttribution()?.let { attribution: AdjustAttribution ->
                listOf(
                    "adj_tracker_token" to attribution.trackerToken,
                    "adj_tracker_name" to attribution.trackerName,
                    "adj_network" to attribution.network,
                    "adj_campaign" to attribution.campaign,
                    "adj_adgroup" to attribution.adgroup,
                    "adj_creative" to attribution.creative,
                    "adj_label" to attribution.clickLabel,
                    "adj_adid" to attribution.adid
                )
                    .filter { it.second != null }
                    .toMap()
                    .let { params.putAll(it) }
            }
            return params
        }
    }

}
