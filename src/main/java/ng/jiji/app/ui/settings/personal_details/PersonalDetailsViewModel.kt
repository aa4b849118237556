/*
 * Backs the personal-details settings screen: it shows the cached profile, collects edits, saves
 * them, links or unlinks Facebook, Google and Truecaller sign-in, and uploads a new avatar. Each
 * edit handler writes the new value into one shared ProfileSettingsRequest and into the UiState
 * flow that the screen observes as LiveData. onSaveClick checks the names, sends that request,
 * then copies the saved values into the cached profile or spreads the server's per-field errors
 * across the state. Social sign-in is two steps: a click emits a Start*Auth event, and the screen
 * later hands back a token or code through the matching callback, which calls the attach endpoint.
 */
package ng.jiji.app.ui.settings.personal_details

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.asLiveData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ProfileSettingsRequest
import ng.jiji.app.api.model.request.SocialLoginRequest
import ng.jiji.app.api.model.request.TruecallerRequest
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.Flags
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Profile
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.launch
import ng.jiji.app.storage.RegionsProvider
import ng.jiji.app.ui.auth.SignUpViewModel
import ng.jiji.regions.entities.Region
import ng.jiji.utils.ext.capitalizeString
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Profile data comes from profileManager, region titles from regionsProvider, and every server
 * call goes through api inside launch, so failures arrive through handleErrors rather than as
 * thrown exceptions.
 */
@HiltViewModel
class PersonalDetailsViewModel @Inject constructor(
    val api: JijiApi,
    val deviceIdProvider: IDeviceIDProvider,
    val appPreferences: AppPreferences,
    val profileManager: ProfileManager,
    var regionsProvider: RegionsProvider,
    val fileHelper: FileHelper,
) : BaseViewModel() {

    /**
     * PARAM_* keys are matched against the keys of the server's error map in onSaveClick, and
     * PARAM_IMAGE names the multipart field. The profile stores sex as the strings
     * "Male"/"Female", while the request carries 1/0.
     */
    companion object {
        const val PARAM_IMAGE = "image"
        const val PARAM_FIRST_NAME = "first_name"
        const val PARAM_LAST_NAME = "last_name"
        const val PARAM_SEX = "sex"
        const val PARAM_REGION_ID = "region_id"
        const val PARAM_BIRTHDAY = "birthday"

        const val AVATAR_ACTIVE = "active"
        const val AVATAR_ON_MODERATION = "on moderation"
        const val AVATAR_DECLINED = "declined"

        const val SEX_MALE_KEY = "Male"
        const val SEX_FEMALE_KEY = "Female"

        const val SEX_MALE = 1
        const val SEX_FEMALE = 0
    }

    /**
     * Single source of screen state; every change goes through update/copy, so observers always
     * receive a whole new snapshot.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState
        .asLiveData()

    /**
     * Set only by setTruecallerAppInstalled. Together with truecallerFlagEnabled it decides
     * whether truecallerAttached holds a Boolean or null.
     */
    private var truecallerAppInstalled: Boolean = false
    /**
     * Read once when the view model is built, so a flag change later on has no effect on an open
     * screen.
     */
    val truecallerFlagEnabled: Boolean = Flags.isActive("app_14470")

    /**
     * One request object lives for the whole screen. Its fields are filled only by the
     * on*Changed/Chosen/Set handlers, and onSaveClick sends whatever it holds at that moment.
     */
    private val request = ProfileSettingsRequest()
    /**
     * Taken from profileManager at construction, replaced in onRefresh, and changed field by field
     * after successful saves and link/unlink calls.
     */
    private var profile: Profile? = profileManager.profile

    /**
     * Fills the state from the cached profile before the screen first draws.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        showData()
    }

    /**
     * Closes the screen whenever it becomes visible without a stored profile.
     */
    override fun onShow() {
        if (!profileManager.hasProfile()) {
            close()
        }
    }

    fun onBirthdaySet(date: Date) {
        // Birthday is sent and shown in ISO form, for example 2000-03-15; the picker's date is UTC
        // midnight of the chosen day.
        val value = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(date)
        // Clears any server error on the birthday field, because the user has just picked a new
        // value.
        request.settings.birthday = value
        _uiState.update {
            it.copy(birthday = value, birthdayError = null)
        }
    }

    /**
     * Only first and last name are required, and both are read from the request, not from the
     * profile. Every error field is reset here, so errors from an earlier save vanish when a new
     * attempt starts. For example, a first name of "  " gives FieldError.Required, the method
     * returns false, and no request is sent.
     */
    private fun validateForm(): Boolean {
        val firstNameError = if (request.settings.firstName.isNullOrBlank()) {
            FieldError.Required
        } else null
        val lastNameError = if (request.settings.lastName.isNullOrBlank()) {
            FieldError.Required
        } else null

        _uiState.update {
            it.copy(
                firstName = request.settings.firstName ?: "",
                firstNameError = firstNameError,
                lastName = request.settings.lastName ?: "",
                lastNameError = lastNameError,
                sexError = null,
                regionError = null,
                birthdayError = null,
            )
        }

        return firstNameError == null && lastNameError == null
    }

    /**
     * Runs validation inside the coroutine, then does a blocking save. On success it copies each
     * non-null request field into the cached profile; otherwise it routes the server's field
     * errors into the state.
     */
    fun onSaveClick() {
        launch {
            if (!validateForm()) return@launch
            setLoading(Loading.BLOCKING)
            val result = api.saveProfile(request)
            // Loading is cleared before the result is examined, so it ends on both success and
            // failure.
            setLoading(Loading.NONE)
            result.handleErrors {
                showMessage(R.string.connection_error)
            }.onSuccess {
                // isSuccess false with a parsed response means the server rejected some fields
                // rather than the connection failing.
                if (it.isSuccess) {
                    request.settings.firstName?.let {
                        profile?.firstName = it
                    }
                    request.settings.lastName?.let {
                        profile?.lastName = it
                    }
                    request.settings.birthday?.let {
                        profile?.birthday = it
                    }
                    request.settings.sex?.let {
                        // Converts the numeric request value back to the profile's string key: 1
                        // becomes "Male", and any other value becomes "Female".
                        profile?.sex = if (it == SEX_MALE) SEX_MALE_KEY else SEX_FEMALE_KEY
                    }
                    request.settings.regionId?.let {
                        profile?.regionId = it
                    }
                    showMessage(R.string.settings_saved)
                } else {
                    // Each known key sets its field's error, with name errors wrapped in
                    // FieldError.Message. Unknown keys are shown as a message in the form "Key:
                    // text". When the map is null or empty this branch shows nothing.
                    if (!it.getErrors().isNullOrEmpty()) {
                        it.getErrors()?.entries?.forEach { entry ->
                            when (entry.key) {
                                PARAM_SEX -> {
                                    _uiState.update { u ->
                                        u.copy(sexError = entry.value)
                                    }
                                }
                                PARAM_BIRTHDAY -> {
                                    _uiState.update { u ->
                                        u.copy(birthdayError = entry.value)
                                    }
                                }
                                PARAM_REGION_ID -> {
                                    _uiState.update { u ->
                                        u.copy(regionError = entry.value)
                                    }
                                }
                                PARAM_FIRST_NAME -> {
                                    _uiState.update { u ->
                                        u.copy(firstNameError = FieldError.Message(entry.value))
                                    }
                                }
                                PARAM_LAST_NAME -> {
                                    _uiState.update { u ->
                                        u.copy(lastNameError = FieldError.Message(entry.value))
                                    }
                                }
                                else -> {
                                    showMessage(entry.key.capitalizeString() + ": " + entry.value)
                                }
                            }
                        } ?: showMessage(R.string.settings_save_error)
                    }
                }
            }
        }
    }

    /**
     * When Facebook is linked, a click calls detach and, on success, stores the cleared flag in
     * the profile. Otherwise it emits StartFacebookAuth, and the screen returns the login token
     * through onFacebookLoginResult.
     */
    fun onFacebookClick() {
        if (_uiState.value.facebookAttached) {
            launch {
                api.facebookDetach().handleErrors {
                    showMessage(R.string.connection_error)
                }.onSuccess {
                    if (it.isSuccess) {
                        profile?.hasFacebookAuth = false
                        profileManager.saveProfile()
                        _uiState.update { u ->
                            u.copy(facebookAttached = false)
                        }
                    } else {
                        // A refused request shows the server's result text, if there is any.
                        it.result?.let {
                            showMessage(it)
                        }
                    }
                }
            }
        } else {
            event(StartFacebookAuth)
        }
    }

    /**
     * Attaches Facebook using the push token as the device id. A response with neither phone nor
     * email triggers a dialog that keeps the token for a later attempt; phoneOrEmail defaults to
     * null for the first call.
     */
    fun onFacebookLoginResult(token: String, phoneOrEmail: String? = null) {
        launch {
            val deviceId = deviceIdProvider.pushToken
            api.facebookAttach(
                deviceId, SocialLoginRequest(
                    token = token,
                    phoneOrEmail = phoneOrEmail
                )
            ).handleErrors {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.phone.isNullOrEmpty() && it.email.isNullOrEmpty()) {
                    event(SignUpViewModel.ShowNeedEmailOrPhoneDialog(token))
                } else {
                    if (it.isSuccess) {
                        profile?.hasFacebookAuth = true
                        profileManager.saveProfile()
                        _uiState.update { u ->
                            u.copy(facebookAttached = true)
                        }
                    } else {
                        it.result?.let {
                            showMessage(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares with == true because the state holds a Boolean?, so a null value (Truecaller
     * unavailable) starts authorization just as false does.
     */
    fun onTruecallerClick() {
        if (_uiState.value.truecallerAttached == true) {
            launch {
                api.truecallerDetach().handleErrors {
                    showMessage(R.string.connection_error)
                }.onSuccess {
                    if (it.isSuccess) {
                        profile?.hasTruecallerAuth = false
                        profileManager.saveProfile()
                        _uiState.update { u ->
                            u.copy(truecallerAttached = false)
                        }
                    } else {
                        it.result?.let {
                            showMessage(it)
                        }
                    }
                }
            }
        } else {
            event(StartTruecallerAuth)
        }
    }

    /**
     * Sends the authorization code, OAuth state and optional code verifier from the Truecaller
     * flow. The profile's Truecaller flag is set only after the server confirms.
     */
    fun onTruecallerProfile(authorizationCode: String, oAuthState: String, codeVerifier: String?) {
        launch {
            val deviceId = deviceIdProvider.pushToken
            api.truecallerAttach(
                deviceId,
                TruecallerRequest(
                    authorizationCode = authorizationCode,
                    oAuthState = oAuthState,
                    codeVerifier = codeVerifier
                )
            ).handleErrors {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.isSuccess) {
                    profile?.hasTruecallerAuth = true
                    profileManager.saveProfile()
                    _uiState.update { u ->
                        u.copy(truecallerAttached = true)
                    }
                } else {
                    it.result?.let {
                        showMessage(it)
                    }
                }
            }
        }
    }

    data object StartFacebookAuth : Event

    data object StartTruecallerAuth : Event

    /**
     * Same toggle pattern as Facebook: linked means detach, otherwise StartGoogleAuth asks the
     * screen to obtain a Google token.
     */
    fun onGoogleClick() {
        if (_uiState.value.googleAttached) {
            launch {
                api.googleDetach().handleErrors {
                    showMessage(R.string.connection_error)
                }.onSuccess {
                    if (it.isSuccess) {
                        profile?.hasGoogleAuth = false
                        profileManager.saveProfile()
                        _uiState.update { u ->
                            u.copy(googleAttached = false)
                        }
                    } else {
                        it.result?.let {
                            showMessage(it)
                        }
                    }
                }
            }
        } else {
            event(StartGoogleAuth)
        }
    }

    /**
     * Unlike Facebook, the response is not checked for a missing phone or email, and only
     * isSuccess decides the outcome.
     */
    fun onGoogleTokenReceived(token: String) {
        launch {
            val deviceId = deviceIdProvider.pushToken
            api.googleAttach(deviceId, SocialLoginRequest(token)).handleErrors {
                showMessage(R.string.connection_error)
            }.onSuccess {
                if (it.isSuccess) {
                    profile?.hasGoogleAuth = true
                    profileManager.saveProfile()
                    _uiState.update { u ->
                        u.copy(googleAttached = true)
                    }
                } else {
                    it.result?.let {
                        showMessage(it)
                    }
                }
            }
        }
    }

    data object StartGoogleAuth : Event

    /**
     * The preselected option comes from the saved profile's "Male"/"Female" string, not from an
     * unsaved choice in the request. Options are listed female first.
     */
    fun onSexClick() {
        val male = SexItem(
            key = SEX_MALE,
            sexResId = R.string.male
        )
        val female = SexItem(
            key = SEX_FEMALE,
            sexResId = R.string.female
        )
        val current = when (profile?.sex) {
            SEX_MALE_KEY -> male
            SEX_FEMALE_KEY -> female
            else -> null
        }
        event(ShowSexSelectionDialog(current, listOf(female, male)))
    }

    /**
     * itemId must be null or a decimal integer string, since toInt throws on anything else. "1"
     * gives male and "0" gives female; any other number, or null, clears sex in both the request
     * and the state.
     */
    fun onSexChosen(itemId: String?) {
        val sex = when (itemId?.toInt()) {
            SEX_MALE -> SexItem(
                key = SEX_MALE,
                sexResId = R.string.male
            )
            SEX_FEMALE -> SexItem(
                key = SEX_FEMALE,
                sexResId = R.string.female
            )
            else -> null
        }
        request.settings.sex = sex?.key
        _uiState.update { u ->
            u.copy(sex = sex?.sexResId?.let { Text(it) }, sexError = null)
        }
    }

    fun onRegionClick() {
        event(ShowRegionFragment(profile?.regionId))
    }

    /**
     * For example, a region with id 0 puts null into the request but its name still appears on
     * screen.
     */
    fun onRegionChosen(region: Region) {
        // Non-positive ids mean "no region"
        request.settings.regionId = region.id.takeIf { it > 0 }
        _uiState.update {
            it.copy(region = region.name, regionError = null)
        }
    }

    /**
     * Builds the display state from the cached profile and does nothing if there is none. Null
     * auth flags count as not linked. The region title falls back to "", and truecallerAttached
     * stays null unless the app is installed and the flag is on.
     */
    private fun showData() {
        val p = profile ?: return
        val avatarUrl = p.avatarUrl
        val avatarStatus = p.avatarStatus
        val firstName = p.firstName ?: ""
        val lastName = p.lastName ?: ""
        val sex = p.sex?.let { Text(it) }
        val birthday = p.birthday ?: ""
        val region = regionsProvider.getRegionTitle(p.regionId, "") ?: ""
        val g = p.hasGoogleAuth == true
        val fb = p.hasFacebookAuth == true
        val tc = p.hasTruecallerAuth == true
        _uiState.update {
            it.copy(
                avatarUrl = avatarUrl,
                avatarStatus = avatarStatus,
                firstName = firstName,
                lastName = lastName,
                birthday = birthday,
                sex = sex,
                region = region,
                googleAttached = g,
                facebookAttached = fb,
                truecallerAttached = if (truecallerAppInstalled && truecallerFlagEnabled) tc else null
            )
        }
    }

    /**
     * Reloads settings from the server and replaces the profile in both profileManager and this
     * view model. A null profile closes the screen. showLoading(NONE) ends the refresh indicator
     * before the response is checked.
     */
    fun onRefresh() {
        launch {
            val resp = api.profileUserSettings()
            showLoading(Loading.NONE)
            resp.handleErrors().onSuccess {
                profileManager.profile = it.profile
                profile = it.profile
                if (it.profile == null) {
                    close()
                } else {
                    showData()
                }
            }
        }
    }

    /**
     * Skips repeat callbacks with unchanged text, so they neither emit a new state nor clear an
     * error shown for that value.
     */
    fun onFirstNameChanged(firstName: String?) {
        if (request.settings.firstName != firstName) {
            request.settings.firstName = firstName
            _uiState.update {
                it.copy(firstName = firstName ?: "", firstNameError = null)
            }
        }
    }

    /**
     * Same guard as the first name: state is only written when the text really differs from the
     * request.
     */
    fun onLastNameChanged(lastName: String?) {
        if (request.settings.lastName != lastName) {
            request.settings.lastName = lastName
            _uiState.update {
                it.copy(lastName = lastName ?: "", lastNameError = null)
            }
        }
    }

    /**
     * Recomputes the Truecaller value from profileManager's profile and updates state only if it
     * differs, so repeat calls with the same availability cause no emission.
     */
    fun setTruecallerAppInstalled(available: Boolean) {
        truecallerAppInstalled = available
        val tc = profileManager.profile?.hasTruecallerAuth == true
        val truecallerAttached = if (available && truecallerFlagEnabled) tc else null
        if (_uiState.value.truecallerAttached != truecallerAttached) {
            _uiState.update { u ->
                u.copy(truecallerAttached = truecallerAttached)
            }
        }
    }

    /**
     * Runs on the IO dispatcher because it touches the file system and uploads. The local file URI
     * is shown at once with avatarUploading set. On failure the profile's stored URL and status
     * come back; on success the local URI becomes the avatar URL, marked as on moderation.
     */
    fun onImagePickerResult(result: List<String>?) {
        launch(Dispatchers.IO) {
            setLoading(Loading.NON_BLOCKING)
            try {
                val file = result
                    ?.firstOrNull()
                    ?.let {
                        runCatching { Uri.parse(it).toFile() }.getOrNull() ?: File(it)
                    }
                // A missing or unreadable file ends the call silently, apart from the loading
                // state that finally resets.
                if (file != null && file.canRead()) {
                    val newUri = Uri.fromFile(file)
                    val multipart = MultipartBody.Part.createFormData(
                        name = PARAM_IMAGE,
                        filename = file.absolutePath,
                        body = file.asRequestBody()
                    )
                    val newAvatarUrl = newUri.toString()
                    _uiState.update { u ->
                        u.copy(avatarUrl = newAvatarUrl, avatarStatus = null, avatarUploading = true)
                    }
                    api.uploadProfilePhoto(multipart).handleErrors {
                        _uiState.update {
                            it.copy(
                                avatarUrl = profileManager.profile?.avatarUrl,
                                avatarStatus = profileManager.profile?.avatarStatus,
                                avatarUploading = false,
                            )
                        }
                        showMessage(R.string.connection_error)
                    }.onSuccess {
                        // The profile keeps the local file URI, not a server URL, until it is next
                        // refreshed.
                        profileManager.profile?.avatarUrl = newAvatarUrl
                        profileManager.saveProfile()
                        _uiState.update { u ->
                            u.copy(
                                avatarUrl = newAvatarUrl,
                                avatarStatus = AVATAR_ON_MODERATION,
                                avatarUploading = false
                            )
                        }
                    }
                }
            }
            finally {
                // Runs even when no file was chosen or the upload throws, so the non-blocking
                // loader never stays on.
                setLoading(Loading.NONE)
            }
        }
    }

    /**
     * Carries the saved profile's region id, which may be null.
     */
    data class ShowRegionFragment(val regionId: Int?) : Event

    /**
     * sex is the option to preselect, or null when the profile has no recognised value.
     */
    class ShowSexSelectionDialog(
        val sex: SexItem?,
        val sexItems: List<SexItem>
    ) : Event

    /**
     * Error fields are var although the class is copied immutably elsewhere. truecallerAttached is
     * null when Truecaller is unavailable, and true or false otherwise.
     */
    data class UiState(
        val avatarUrl: String? = null,
        val avatarStatus: String? = null,
        val avatarUploading: Boolean = false,

        val firstName: String = "",
        var firstNameError: FieldError? = null,

        val lastName: String = "",
        var lastNameError: FieldError? = null,

        val sex: Text? = null,
        var sexError: String? = null,

        val region: String = "",
        var regionError: String? = null,

        val birthday: String = "",
        var birthdayError: String? = null,

        val facebookAttached: Boolean = false,

        val googleAttached: Boolean = false,

        val truecallerAttached: Boolean? = null,
    )

}
