/*
 * Holds the sign-up screen state, validates the typed fields, and runs registration together with
 * the Truecaller, password, OTP, Google, Facebook and saved-credential sign-in paths. Field edits
 * are written into the current UiState, and each edit re-runs getErrors so the screen can enable
 * or disable saving. Each network path ends in one of three ways: it calls loadProfile, which
 * finishes sign-up once a profile arrives; it sends an event that opens a follow-up dialog (OTP,
 * password, or phone-or-email); or it shows a message. The follow-up dialogs feed back into
 * onOtpCode, onPasswordResult or onFacebookLoginResult. onCreateViewModel must run first so that
 * action and the Truecaller flag are set before analytics are logged.
 */
package ng.jiji.app.ui.auth

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.LoginRequest
import ng.jiji.app.api.model.request.RegisterRequest
import ng.jiji.app.api.model.request.SetLanguageRequest
import ng.jiji.app.api.model.request.SocialLoginRequest
import ng.jiji.app.api.model.request.TruecallerRequest
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.LoginResponse
import ng.jiji.app.api.model.response.OtpAuthResponse
import ng.jiji.app.api.model.response.ProfileUserSettingsResponse
import ng.jiji.app.api.model.response.RegisterResponse
import ng.jiji.app.api.model.response.SocialLoginResponse
import ng.jiji.app.api.model.response.TruecallerLoginResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val profileManager: ProfileManager,
    private val configProvider: ConfigProvider,
    private val deviceIdProvider: IDeviceIDProvider,
    private val jijiApi: JijiApi,
) : BaseViewModel() {

    /**
     * Events the screen reacts to; ShowNeedEmailOrPhoneDialog carries the Facebook token so it can
     * be sent again together with the contact the user enters.
     */
    data object FinishSignUp: Event
    data class ShowNeedEmailOrPhoneDialog(val token: String): Event
    data class ShowNeedPasswordDialog(val login: String): Event
    data object ShowAgentOtpCodeDialog : Event
    /**
     * One validation message bound to a field key that matches one of the FIELD_* constants, so
     * the view can place it next to the right input.
     */
    class Error(val field: String, val text: Text)
    data class ShowErrors(val errors: List<Error>): Event
    data object StartTruecallerAuthorization: Event

    /**
     * The fields are var, and the change handlers edit the current instance in place, so those
     * edits do not emit a new value to uiState observers; getErrors and register read the values
     * back from the same instance.
     */
    data class UiState(
        var email: String = "",
        var password: String = "",
        var firstName: String = "",
        var lastName: String = "",
        var phone: String = "",
        var showTruecaller: Boolean = false
    )

    companion object {
        const val ARG_ACTION = "ARG_ACTION"
        /**
         * These keys are used both for local validation errors and for matching the server's
         * per-field error keys in register.
         */
        const val FIELD_EMAIL = "email"
        const val FIELD_PASSWORD = "password"
        const val FIELD_FIRST_NAME = "first_name"
        const val FIELD_LAST_NAME = "last_name"
        const val FIELD_PHONE = "phone"
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Passed as the second tag in the analytics events of the Truecaller flow; it stays empty if
     * no ARG_ACTION argument was given.
     */
    private var action = ""
    private val eventsManager = JijiApp.app().eventsManager
    /**
     * The flag is read once, when the view model is built, and copied into UiState by
     * onCreateViewModel.
     */
    val trueCallerFlagEnabled = Flags.isActive("app_14470")

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // Replacing the whole UiState resets any typed values and sets showTruecaller from the
        // flag.
        action = arguments?.get(ARG_ACTION).orEmpty()
        _uiState.value = UiState(showTruecaller = trueCallerFlagEnabled)
    }

    override fun onShow() {
        showEnableSave()
    }

    fun onEmailChanged(email: String) {
        _uiState.value.email = email
        showEnableSave()
    }

    fun onPasswordChanged(password: String) {
        _uiState.value.password = password
        showEnableSave()
    }

    fun onFirstNameChanged(firstName: String) {
        _uiState.value.firstName = firstName
        showEnableSave()
    }

    fun onLastNameChanged(lastName: String) {
        _uiState.value.lastName = lastName
        showEnableSave()
    }

    fun onPhoneChanged(phone: String) {
        _uiState.value.phone = phone
        showEnableSave()
    }

    /**
     * Sends a save-enabled value of true only when getErrors finds nothing, so every field edit
     * re-runs the full validation, including the phone regex.
     */
    private fun showEnableSave() = event(BusinessCompanyViewModel.ShowEnableSave(getErrors().isEmpty()))

    /**
     * Registration starts only after local validation passes; otherwise all field errors are sent
     * at once, in the order email, password, first name, last name, phone.
     */
    fun onRegisterClick() {
        val errors = getErrors()
        if (errors.isEmpty()) {
            register()
        } else {
            event(ShowErrors(errors))
        }
    }

    private fun register() {
        // Ignores the click while any loading state is active, which keeps a second tap from
        // sending a duplicate registration.
        if (loading != Loading.NONE) {
            return
        }
        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.register(
                deviceIdProvider.getPushToken(),
                getParams(),
                RegisterRequest(
                    _uiState.value.email,
                    _uiState.value.password,
                    _uiState.value.firstName,
                    _uiState.value.lastName,
                    _uiState.value.phone
                )
            )
            showLoading(Loading.NONE)
            handleErrors(result).whenSuccess<RegisterResponse> { response ->
                if (response.isSuccess) {
                    loadProfile()
                } else {
                    // Server field errors are split into two groups: known keys become inline
                    // errors with their first message, and any other key is shown as a plain
                    // message. For example, {"email": ["taken"], "captcha": ["x"]} yields one
                    // email error plus the message "x". A null or empty error map falls back to
                    // the bad_request string.
                    response.errors?.let { errors ->
                        if (errors.isNotEmpty()) {
                            val errorList =
                                mutableListOf<Error>()
                            errors.forEach { (key, messages) ->
                                when (key) {
                                    FIELD_EMAIL,
                                    FIELD_PASSWORD,
                                    FIELD_FIRST_NAME,
                                    FIELD_LAST_NAME,
                                    FIELD_PHONE -> errorList.add(Error(key, Text(messages.first())))

                                    else -> showMessage(messages.first())
                                }
                            }
                            event(ShowErrors(errorList))
                        } else {
                            showMessage(R.string.bad_request)
                        }
                    } ?: showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onTruecallerClick() {
        event(StartTruecallerAuthorization)
    }

    /**
     * Exchanges the Truecaller authorization code and verifier for a session. A successful
     * response is handled in this order: an OTP demand wins over a password demand, and only a
     * response that needs neither goes straight to loadProfile.
     */
    fun onTruecallerProfile(authorizationCode: String, oAuthState: String, codeVerifier: String?) {
        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.truecallerAuth(
                deviceIdProvider.getPushToken(),
                getParams(),
                TruecallerRequest(authorizationCode, oAuthState, codeVerifier)
            )
            showLoading(Loading.NONE)
            handleErrors(result).whenSuccess<TruecallerLoginResponse> { response ->
                if (response.isSuccess) {
                    when {
                        response.otpRequired == true -> {
                            event(ShowAgentOtpCodeDialog)
                            // After requesting the OTP dialog, this view model's screen is closed,
                            // so the OTP is finished elsewhere.
                            close()
                        }

                        response.passwordRequired == true -> {
                            eventsManager.log(
                                SimpleTagEvent(
                                    "login_dialog_success_truecaller_password_required",
                                    action,
                                    "reg"
                                )
                            )
                            // The phone number is preferred as the login for the password dialog,
                            // then the e-mail, then an empty string.
                            val login: String = response.phone ?: response.email.orEmpty()
                            event(ShowNeedPasswordDialog(login))
                        }

                        else -> {
                            eventsManager.log(
                                SimpleTagEvent(
                                    "login_dialog_success_truecaller",
                                    action,
                                    "reg"
                                )
                            )
                            loadProfile()
                        }
                    }
                } else {
                    eventsManager.log(SimpleTagEvent("login_dialog_failed_truecaller", action, "reg"))
                    // A failed Truecaller response clears the stored profile, then shows the
                    // server's result text, or bad_request if that text is empty.
                    ProfileManager.getInstance().clearProfile()
                    val error = response.result.orEmpty()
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
     * Called with the password the user typed into the dialog opened by ShowNeedPasswordDialog.
     * The result code "ok" loads the profile, "otp_request" hands off to the OTP dialog and closes
     * the screen, and any other code shows login_failed.
     */
    fun onPasswordResult(login: String, password: String) {
        launch {
            showLoading(Loading.BLOCKING)
            val result = jijiApi.login(
                deviceIdProvider.getPushToken(),
                getParams(),
                LoginRequest(login, password)
            )
            showLoading(Loading.NONE)
            handleErrors(result).whenSuccess<LoginResponse> { response ->
                val resultCode = response.result.orEmpty()
                if (resultCode == "ok") {
                    loadProfile()
                } else if (resultCode == "otp_request") {
                    event(ShowAgentOtpCodeDialog)
                    close()
                } else {
                    showMessage(R.string.login_failed)
                }
            }
        }
    }

    /**
     * Sends the code from the OTP dialog. When the result is not "ok", the server's error values
     * are shown joined with ", ". Without such values, the result text is shown, or bad_request if
     * the result is blank.
     */
    fun onOtpCode(code: String) {
        launch {
            showLoading(Loading.BLOCKING)
            val request = mapOf("code" to code).toRequest()
            val result = jijiApi.otpAuth(request)
            showLoading(Loading.NONE)
            handleErrors(result).whenSuccess<OtpAuthResponse> { response ->
                val status = response.result.orEmpty()
                if (status == "ok") {
                    loadProfile()
                } else {
                    val errors = response.errors?.values?.toList().orEmpty()
                    if (errors.isEmpty()) {
                        val result = response.result
                        if (result.isNullOrBlank()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(result)
                        }
                    } else {
                        showMessage(errors.joinToString(", "))
                    }
                }
            }
        }
    }

    /**
     * Builds the install-attribution parameters sent with each auth call from the stored
     * install_source (empty if none) and the advertising id.
     */
    private fun getParams(): Map<String, String> {
        val source = appPreferences.restoreString(
            "install_source", ""
        )
        return SignInViewModel.getInstallParams(source, deviceIdProvider.getDeviceAdvertisingId())
    }

    /**
     * Shared last step of every successful path. If the profile language is not the app default,
     * it is pushed first, and that call's result is not checked. FinishSignUp is sent only when
     * the settings response contains a profile; without one, the screen stays open.
     */
    private fun loadProfile() {
        launch {
            if (!profileManager.isAppDefaultLanguage()) {
                val request = SetLanguageRequest(profileManager.language)
                jijiApi.setLanguage(request)
            }
            // The blocking state is cleared once the profile request returns, whether the profile
            // loads or fails.
            showLoading(Loading.BLOCKING)
            val response = jijiApi.profileUserSettings()
            showLoading(Loading.NONE)
            handleErrors(response).whenSuccess<ProfileUserSettingsResponse> { response ->
                response.profile?.let { profile ->
                    profileManager.updateProfile(profile)
                    event(FinishSignUp)
                }
            }
        }
    }

    /**
     * The !! makes this throw if the config holds no terms link; onPrivacyClick does the same for
     * the privacy link.
     */
    fun onTermsClick() {
        val prefs = configProvider.getPrefs()
        event(ShowWebFragment(
            Text(textRes = R.string.terms_and_conditions),
            prefs.termsAndConditionsWebLink!!)
        )
    }

    fun onPrivacyClick() {
        val prefs = configProvider.getPrefs()
        event(ShowWebFragment(
            Text(textRes = R.string.privacy_policy),
            prefs.privacyPolicyWebLink!!)
        )
    }

    /**
     * Signs in with a saved credential, without a blocking indicator. Network errors show
     * connection_error. The status "ok" loads the profile, "otp_required" opens the OTP dialog
     * without closing the screen, and any other status shows login_failed.
     */
    fun onCredentialPasswordReceived(username: String, password: String) {
        launch {
            val result = jijiApi.login(
                deviceIdProvider.getPushToken(),
                getParams(),
                LoginRequest(username, password)
            )
            handleErrors(result) {
                showMessage(R.string.connection_error)
            }.whenSuccess<LoginResponse> {
                val status = it.result
                if (status == "ok") {
                    loadProfile()
                } else if (status == "otp_required") {
                    event(ShowAgentOtpCodeDialog)
                } else {
                    showMessage(R.string.login_failed)
                }
            }
        }
    }

    /**
     * The token is sent with registration = "1". An OTP demand is checked before success, and a
     * failure shows the server's result text, or bad_request if that text is blank.
     */
    fun onGoogleTokenReceived(token: String) {
        launch {
            val request = SocialLoginRequest(
                token,
                registration = "1"
            )

            val response = jijiApi.googleAuth(deviceIdProvider.getPushToken(), getParams(), request)
            handleErrors(response) {
                showMessage(R.string.connection_error)
            }.whenSuccess<SocialLoginResponse> {
                if (it.otpRequired == true) {
                    event(ShowAgentOtpCodeDialog)
                } else if (it.isSuccess) {
                    loadProfile()
                } else {
                    val message = it.result
                    if (!message.isNullOrBlank()) {
                        event(ShowMessage(message))
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
            }
        }
    }

    /**
     * Validates only the current in-memory values; the server can still reject them in register.
     */
    private fun getErrors(): List<Error> {
        val errors = mutableListOf<Error>()

        val email = _uiState.value.email
        val password = _uiState.value.password
        val firstName = _uiState.value.firstName
        val lastName = _uiState.value.lastName
        val phone = _uiState.value.phone

        if (email.isEmpty()) {
            errors.add(Error(FIELD_EMAIL, Text(R.string.required_field)))
        }

        if (password.isEmpty()) {
            errors.add(Error(FIELD_PASSWORD, Text(R.string.required_field)))
        }

        if (firstName.isEmpty()) {
            errors.add(Error(FIELD_FIRST_NAME, Text(R.string.required_field)))
        }

        if (lastName.isEmpty()) {
            errors.add(Error(FIELD_LAST_NAME, Text(R.string.required_field)))
        }

        // The config must supply phoneRegex, or the !! throws whenever a non-empty phone is
        // checked.
        val phoneRegex = configProvider.getPrefs().phoneRegex
        if (phone.isEmpty()) {
            errors.add(Error(FIELD_PHONE, Text(R.string.required_field)))
        } else if (!Regex(phoneRegex!!).matches(phone)) {
            errors.add(Error(FIELD_PHONE, Text(R.string.wrong_number_format)))
        }

        return errors
    }

    /**
     * Called first with only the Facebook token, then again with phoneOrEmail after
     * ShowNeedEmailOrPhoneDialog. The missing-contact check comes before isSuccess, so even a
     * successful response that has no phone and no e-mail asks for one. Failures fall back to
     * facebook_login_error.
     */
    fun onFacebookLoginResult(token: String, phoneOrEmail: String? = null) {
        launch {
            val request = SocialLoginRequest(
                token,
                registration = "1",
                phoneOrEmail = phoneOrEmail
            )

            val response = jijiApi.facebookAuth(deviceIdProvider.getPushToken(), getParams(), request)
            handleErrors(response) {
                showMessage(R.string.connection_error)
            }.whenSuccess<SocialLoginResponse> {
                if (it.otpRequired == true) {
                    event(ShowAgentOtpCodeDialog)
                } else if (it.phone.isNullOrEmpty() && it.email.isNullOrEmpty()) {
                    // Account has no contact yet: ask the user for a phone or e-mail first
                    event(ShowNeedEmailOrPhoneDialog(token))
                } else if (it.isSuccess) {
                    loadProfile()
                } else {
                    val message = it.result
                    if (!message.isNullOrBlank()) {
                        event(ShowMessage(message))
                    } else {
                        event(ShowMessageRes(R.string.facebook_login_error))
                    }
                }
            }
        }
    }

    /**
     * Only logs an analytics tag naming the field that was pasted into; the pasted text reaches
     * the state through the normal change handlers.
     */
    fun onPasteClick(field: String) {
        eventsManager.log(SimpleTagEvent("insert", field, ""))
    }

}
