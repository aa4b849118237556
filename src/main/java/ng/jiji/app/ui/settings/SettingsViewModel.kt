/*
 * Drives the account settings screen by loading the user's settings profile, account info and
 * phone list, then rebuilding one flat list of settings rows each time a result arrives and
 * publishing it through a StateFlow exposed as LiveData. onCreateViewModel resets state and reads
 * the launch flags before onShow starts a load, and load fans out into two coroutines whose
 * results meet only in the shared fields profile, info and userPhones that showItems reads. Taps
 * arrive as string keys in onSettingClick and become one-shot events or follow-up flows. Those
 * flows cover the ID-verification popups and their actions, the language change, and logout,
 * including sudo exit.
 */
package ng.jiji.app.ui.settings

import dagger.hilt.android.lifecycle.HiltViewModel
import ng.jiji.app.pages.profile.profile.ProfileScope
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.JijiApp
import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.api.ApiCrm
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SetLanguageRequest
import ng.jiji.app.api.model.response.LanguagesResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.utils.interfaces.Status
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    internal val profileManager: ProfileManager,
    internal val api: JijiApi,
    private val apiCrm: ApiCrm
): BaseViewModel() {

    /**
     * Holds the whole rendered list; showItems replaces it in one update rather than editing rows
     * in place.
     */
    data class UiState(
        val items: List<Item> = mutableListOf()
    )

    data class SudoLogoutSuccess(val firstName: String): Event
    data object ShowLogOutDialog: Event
    data object ShowRateUsDialog: Event
    data object ShowCheckConnectionFragment: Event
    data object ShowAboutFragment: Event
    data object ShowEmailFragment: Event
    data object ShowChatSettingsFragment: Event
    data object ShowPhonesSettingsFragment: Event
    data object ShowWhatsAppSettings: Event
    data object ShowAuctionDocsSubmit: Event
    data object ShowPasswordChangeFragment: Event
    data object ShowDarkModeFragment: Event
    data object ShowAccountSettings: Event
    data object ShowManageNotifications: Event
    data object ShowManageFeedback: Event
    data object OpenIdVerification: Event
    data object OpenBuyPremiumPackage: Event
    /**
     * Carries resource ids for the verification popup; the button fields default to 0 when a popup
     * variant passes no such button.
     */
    class ShowIdVerificationPopup(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val details: Int, @StringRes val button: Int = 0, @StringRes val secondaryButton: Int = 0): Event
    class ShowVerificationNotPossiblePopup(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val details: Int, @StringRes val button: Int = 0, @StringRes val secondaryButton: Int = 0): Event
    data object ShowHome: Event
    data object ShowDeleteAccountFragment: Event
    data object ShowBusinessDetailsFragment: Event

    class ShowChangeLanguageDialog(val items: List<SelectItem.Single>): Event

    /**
     * These keys tag each Setting row built in showItems and are matched again in onSettingClick,
     * so a key changed in one place must change in the other.
     */
    companion object {
        const val SETTING_PERSONAL_DETAILS = "MENU_PERSONAL_DETAILS"
        const val SETTING_BUSINESS_INFORMATION = "MENU_BUSINESS_INFORMATION"
        const val SETTING_PHONES = "MENU_PHONES"
        const val SETTING_EMAIL = "MENU_EMAIL"
        const val SETTING_CHANGE_LANGUAGE = "MENU_CHANGE_LANGUAGE"
        const val SETTING_WHATS_APP = "MENU_WHATS_APP"
        const val SETTING_CHAT = "MENU_CHAT"
        const val SETTING_FEEDBACK = "MENU_FEEDBACK"
        const val SETTING_NOTIFICATIONS = "MENU_NOTIFICATIONS"
        const val SETTING_ABOUT_APP = "MENU_ABOUT_APP"
        const val SETTING_RATE_US = "MENU_RATE_US"
        const val SETTING_CONNECTION = "MENU_CONNECTION"
        const val SETTING_DARK_MODE = "SETTING_DARK_MODE"
        const val SETTING_CHANGE_PASSWORD = "MENU_CHANGE_PASSWORD"
        const val SETTING_LOG_OUT = "MENU_LOG_OUT"
        const val SETTING_CARS45 = "MENU_AUCTION_ACCESS"
        const val SETTING_VERIFIED_ID = "MENU_VERIFIED_ID"
        const val SETTING_DELETE_ACCOUNT = "MENU_DELETE_ACCOUNT"

        const val SUBMIT_ORIGIN_ID_VERIFY = "id_verify"
    }

    /**
     * Scroll target set by setExactPosition and used once by the next onShow.
     */
    private var initialListPosition: Pair<Int, Int>? = null
    /**
     * Launch-argument flags; each is consumed once by showItems after both profile and info are
     * present.
     */
    private var showVerifiedIdInfoOnLoad = false
    private var showChangeLanguage = false
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()
    /**
     * Starts from the manager's cached profile and is replaced by the server copy in load.
     */
    private var profile = profileManager.profile
    /**
     * Null means the phones have not been loaded, which makes showItems draw a placeholder phone
     * row.
     */
    internal var userPhones: List<SettingsPhonesResponse.UserPhone>? = null
    internal var canAddMore = false
    /**
     * In-memory cache of supported languages, filled on first use by loadLanguages.
     */
    private val languages = mutableListOf<LanguagesResponse.Language>()
    /**
     * Account info from loadAccountInfo; the auction and verified-ID rows and the verification
     * popups all read it.
     */
    internal var info: ProfileInfoResponse? = null

    /**
     * Argument values must be the exact string "true"; a missing map or key leaves the flag false.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        initialListPosition = null
        _uiState.update { UiState() }
        showVerifiedIdInfoOnLoad = arguments?.get("ARG_SHOW_VERIFIED_ID_INFO") == "true"
        showChangeLanguage = arguments?.get("ARG_SHOW_CHANGE_LANGUAGE") == "true"
    }

    /**
     * The stored position is sent as a single scroll event and then cleared, so later onShow calls
     * do not jump back to it.
     */
    override fun onShow() {
        load()
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    /* LOAD LIST ITEMS */

    private fun load() {
        // Skips a new load while one is already in progress, which also makes repeated swipes
        // harmless.
        if (loading != Loading.NONE) return
        // A first load over an empty list blocks the screen, while a refresh over existing rows
        // uses the lighter indicator, for example a swipe after rows are already shown.
        val loading = if (_uiState.value.items.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING
        showLoading(loading)

        // get basic items from profile
        launch {
            // Only this request clears the loading state; the account and phone requests below run
            // beside it without touching it.
            val result = api.profileUserSettings()
            showLoading(Loading.NONE)
            result.handleErrors().onSuccess {
                // The profile is written back to the manager as well, so other screens see the
                // refreshed copy.
                profileManager.profile = it.profile
                profile = it.profile
                if (profile == null) {
                    // something went horribly wrong
                    close()
                } else {
                    // show static items
                    showItems()
                }
            }
        }

        // add extra items
        launch {
            // Both requests run concurrently, and awaitAll waits for the two before a second
            // rebuild. The earlier rebuild from the profile request may run first, with info still
            // null and phones unloaded.
            val requests = listOf(
                async { loadAccountInfo() },
                async { loadUserPhones() }
            )
            requests.awaitAll()
            // add extra items
            showItems()
        }
    }

    /**
     * The list is built in a coroutine launched with Dispatchers.Default; when profile is null the
     * block is skipped and an empty list is published.
     */
    private fun showItems() = launch(Dispatchers.Default) {
        val items = mutableListOf<Item>()
        profile?.let { profile ->
            items += SettingsItem.Divider()

            // The avatar row and the personal-details row are mutually exclusive, and an empty
            // avatar URL counts as none.
            if (profile.avatarUrl.isNullOrEmpty()) {
                items += SettingsItem.Setting(SETTING_PERSONAL_DETAILS, R.string.settings_personal_info)
            } else {
                items += SettingsItem.Avatar(profile.avatarUrl.orEmpty())
            }

            if (profile.isCompany == true) {
                items += SettingsItem.Setting(SETTING_BUSINESS_INFORMATION, R.string.business_info)
            }

            // Cars 45
            if (Flags.isAuctionEnabled()) {
                // With no account info yet this whole auction row is omitted. It reappears on the
                // rebuild after loadAccountInfo succeeds.
                info?.accountInfo?.let { accountInfo ->
                    if (accountInfo.auctionEnabled) {
                        items += SettingsItem.Setting(SETTING_CARS45, R.string.cars45_access, valueResId = R.string.active)
                    } else {
                        // An auction not yet enabled gets a row only when it is visible and the
                        // named flag is active. The row state then comes from docStatus, so
                        // "declined" shows the error marker and an unknown or null status offers
                        // the get-it value.
                        if (accountInfo.auctionVisible && Flags.isActive("app_13937")) {
                            when (info?.accountInfo?.auction?.docStatus) {
                                "active" -> {
                                    items += SettingsItem.Setting(SETTING_CARS45, R.string.cars45_access, valueResId = R.string.active)
                                }
                                "reviewing" -> {
                                    items += SettingsItem.Setting(
                                        SETTING_CARS45, R.string.cars45_access,
                                        showWarning = true
                                    )
                                }
                                "declined" -> {
                                    items += SettingsItem.Setting(
                                        SETTING_CARS45, R.string.cars45_access,
                                        showError = true
                                    )
                                }
                                else -> {
                                    items += SettingsItem.Setting(
                                        SETTING_CARS45, R.string.cars45_access,
                                        valueResId = R.string.get_it
                                    )
                                }
                            }
                        }
                    }
                }
            }


            // The order of checks matters here: active wins over limitReached, and a docStatus of
            // "active" without the active flag is shown as inactive. A missing verification record
            // still offers the what-is-it row.
            if (info?.accountInfo?.isUserHadAdvert == true && Flags.isActive("app_21401")) {
                val idVerify = info?.accountInfo?.idVerify
                when {
                    idVerify == null -> items += SettingsItem.Setting(
                        SETTING_VERIFIED_ID, R.string.verified_id_badge,
                        valueResId = R.string.what_is_it
                    )
                    idVerify.active -> items += SettingsItem.Setting(
                        SETTING_VERIFIED_ID, R.string.verified_id_badge,
                        valueResId = R.string.active
                    )
                    idVerify.limitReached -> items += SettingsItem.Setting(
                        SETTING_VERIFIED_ID, R.string.verified_id_badge,
                        showError = true
                    )
                    else -> when (idVerify.docStatus) {
                        "declined" -> items += SettingsItem.Setting(
                            SETTING_VERIFIED_ID, R.string.verified_id_badge,
                            showError = true
                        )
                        "reviewing" -> items += SettingsItem.Setting(
                            SETTING_VERIFIED_ID, R.string.verified_id_badge,
                            showWarning = true
                        )
                        "active" -> items += SettingsItem.Setting(
                            SETTING_VERIFIED_ID, R.string.verified_id_badge,
                            valueResId = R.string.inactive
                        )
                        else -> items += SettingsItem.Setting(
                            SETTING_VERIFIED_ID, R.string.verified_id_badge,
                            valueResId = R.string.what_is_it
                        )
                    }
                }
            }

            items += SettingsItem.Divider()

            // This phone row reflects the last loaded list; before the phones arrive it is drawn
            // with zero numbers and no button text.
            userPhones?.let { userPhones ->
                val size = userPhones.size
                // The flag is true when at least one phone is not confirmed.
                val hasAttachedPhone = userPhones.any { !it.confirmed }
                // The button text depends on the count and the add-more permission. For example, 0
                // phones gives add, 1 phone with canAddMore false gives 0, and 3 phones give the
                // part-numbers text.
                val btnText = when (size) {
                    0 -> R.string.add
                    1 -> if (canAddMore) R.string.add_one_more else 0
                    else -> R.string.part_numbers
                }
                // The main number is shown only for a single phone that cannot be joined by more,
                // so one phone with canAddMore true shows "".
                val mainPhone = if (size == 1 && !canAddMore) {
                    userPhones.firstOrNull()?.phone.orEmpty()
                } else {
                    ""
                }
                items += SettingsItem.PhoneNumbers(size, mainPhone, btnText, hasAttachedPhone)
            } ?: run {
                // phones not loaded yet
                items += SettingsItem.PhoneNumbers(0, "", 0, false)
            }

            val email = profile.email
            // Only an explicit false confirmation or a declined document raises the error marker,
            // so a null emailConfirmed does not.
            val email_attention = profile.emailConfirmed == false || profile.emailDocWasDeclined == true
            val email_inProgress = profile.emailDocOnReview == true
            // A missing email asks to add one and a confirmed one offers change. Any other case,
            // including a null confirmation, asks to confirm.
            val email_status = when {
                email == null -> R.string.settings_add_email
                profile.emailConfirmed == true -> R.string.settings_change_email_short
                else -> R.string.settings_confirm_email_short
            }
            items += SettingsItem.Setting(
                SETTING_EMAIL, email_status, email,
                showError = email_attention,
                showWarning = email_inProgress)

            // change language
            if (profileManager.isSupportLanguages()) {
                // A language code outside these four leaves the row without a value text.
                val status = when (profileManager.language) {
                    "en" -> R.string.language_english
                    "fr" -> R.string.language_french
                    "sw" -> R.string.language_swahili
                    "ha" -> R.string.language_hausa
                    else -> null
                }
                items += SettingsItem.Setting(SETTING_CHANGE_LANGUAGE, R.string.settings_change_language, valueResId = status)
            }


            items += SettingsItem.Divider()

            // WhatsApp on / off
            if (profile.showWhatsApp == true) {
                var noNumber = false
                var desc: Int? = null
                // A null canSwitchWhatsApp shows the get title with no value. Otherwise a missing
                // number shows the add title with the error marker, and a present number shows
                // enabled or disabled.
                val title = if (profile.canSwitchWhatsApp == null) {
                    R.string.settings_whats_app_button_get
                } else {
                    if (profile.whatsAppPhone.isNullOrEmpty()) {
                        noNumber = true
                        R.string.settings_whats_app_number_add
                    } else {
                        desc = if (profile.whatsAppEnabled == true) R.string.enabled else R.string.disabled
                        R.string.settings_whats_app_button
                    }
                }
                items += SettingsItem.Setting(SETTING_WHATS_APP, title, valueResId = desc, showError = noNumber)
            }

            // chat on / off setting
            if (profile.canSwitchChat == true) {
                val title = if (profile.isChatEnabled == true) {
                    R.string.settings_disable_chats
                } else {
                    R.string.settings_enable_chats
                }
                val desc = if (profile.isChatEnabled == true) R.string.enabled else R.string.disabled
                items += SettingsItem.Setting(SETTING_CHAT, title, valueResId = desc)
            }

            // feedback on / off setting
            if (profile.canSwitchFeedback != null) {
                val title = if (profile.isFeedbackEnabled == true) {
                    R.string.feedback_disable
                } else {
                    R.string.feedback_enable
                }
                val desc = if (profile.isFeedbackEnabled == true) R.string.enabled else R.string.disabled
                items += SettingsItem.Setting(SETTING_FEEDBACK, title, valueResId = desc)
            }

            // manage Jiji notifications
            items += SettingsItem.Setting(SETTING_NOTIFICATIONS, R.string.settings_manage_notifications)

            items += SettingsItem.Divider()

            // about app
            items += SettingsItem.Setting(SETTING_ABOUT_APP, R.string.about_jiji)

            // check connection
            items += SettingsItem.Setting(SETTING_CONNECTION, R.string.settings_check_connection)

            // rate us
            items += SettingsItem.Setting(SETTING_RATE_US, R.string.rate_us)

            // dark mode
            val darkModeState = appPreferences.restoreInteger("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            // Any stored value other than explicit off or on, including the follow-system default,
            // is labelled auto.
            val darkModeValue = when (darkModeState) {
                AppCompatDelegate.MODE_NIGHT_NO -> R.string.dark_mode_off
                AppCompatDelegate.MODE_NIGHT_YES -> R.string.dark_mode_on
                else -> R.string.dark_mode_auto
            }
            items += SettingsItem.Setting(SETTING_DARK_MODE, R.string.dark_mode, valueResId = darkModeValue)

            items += SettingsItem.Divider()

            // change password
            items += SettingsItem.Setting(SETTING_CHANGE_PASSWORD, R.string.change_password)

            // delete account
            items += SettingsItem.Setting(SETTING_DELETE_ACCOUNT, R.string.user_delete_title)

            // logout
            items += SettingsItem.Setting(SETTING_LOG_OUT, R.string.log_out)
        }
        // The StateFlow does not emit when the new UiState equals the current one.
        _uiState.update { UiState(items) }
        // The deep-link popups wait until both profile and info exist, so they fire on whichever
        // rebuild first sees both. Clearing the flag stops a later rebuild from raising them
        // again, and only one of the two is handled per rebuild.
        if (showVerifiedIdInfoOnLoad && info != null && profile != null) {
            showVerifiedIdInfoOnLoad = false
            onVerifiedIdClick()
        } else if (showChangeLanguage && info != null && profile != null) {
            showChangeLanguage = false
            onChangeLanguageClick()
        }
    }

    /**
     * This goes through the same guard, so a swipe during a running load does nothing.
     */
    fun onSwipe() {
        load()
    }

    /**
     * Keys with no match are ignored.
     */
    fun onSettingClick(menu: String) {
        when (menu) {
            SETTING_PERSONAL_DETAILS -> event(ShowAccountSettings)
            SETTING_BUSINESS_INFORMATION -> event(ShowBusinessDetailsFragment)
            SETTING_PHONES -> event(ShowPhonesSettingsFragment)
            SETTING_CHANGE_LANGUAGE -> onChangeLanguageClick()
            SETTING_EMAIL -> event(ShowEmailFragment)
            SETTING_VERIFIED_ID -> onVerifiedIdClick()
            SETTING_WHATS_APP -> event(ShowWhatsAppSettings)
            SETTING_CHAT -> event(ShowChatSettingsFragment)
            SETTING_FEEDBACK -> event(ShowManageFeedback)
            SETTING_NOTIFICATIONS -> event(ShowManageNotifications)
            SETTING_ABOUT_APP -> event(ShowAboutFragment)
            SETTING_CONNECTION -> event(ShowCheckConnectionFragment)
            SETTING_CHANGE_PASSWORD -> event(ShowPasswordChangeFragment)
            SETTING_LOG_OUT -> onLogOutClick()
            SETTING_CARS45 -> event(ShowAuctionDocsSubmit)
            SETTING_DELETE_ACCOUNT -> event(ShowDeleteAccountFragment)
            SETTING_DARK_MODE -> event(ShowDarkModeFragment)
            SETTING_RATE_US -> {
                // The stored counter under this key is set to -1 before the rate dialog is raised.
                appPreferences.storeInteger("app_launches_until_rate", -1)
                event(ShowRateUsDialog)
            }
            else -> Unit
        }
    }

    /**
     * The popup follows the same status order as the verified-ID row. Active comes first, then the
     * limit, then docStatus, and a missing record falls back to the no-package intro. A null or
     * unknown docStatus picks the intro variant from hasPackage, and a declined status picks its
     * image from declinePopup.
     */
    private fun onVerifiedIdClick() {
        info?.accountInfo?.idVerify?.let {
            if (it.active) {
                event(ShowIdVerificationPopup(R.drawable.im_id_verified, R.string.verified_id_active, R.string.verified_id_info, secondaryButton = R.string.okay_thanks))
            } else {
                if (it.limitReached) {
                    event(ShowIdVerificationPopup(R.drawable.im_id_verify_limit, R.string.verify_id_limit_reached, R.string.verify_id_limit_reached_info, secondaryButton = R.string.okay))
                } else {
                    when (it.docStatus) {
                        null -> {
                            if (it.hasPackage) {
                                event(ShowIdVerificationPopup(R.drawable.im_id_verification, R.string.what_is_verified_id, R.string.id_verification_info_has_package, R.string.proceed_to_verification))
                            } else {
                                event(ShowIdVerificationPopup(R.drawable.im_id_verification, R.string.what_is_verified_id, R.string.id_verification_info_no_package, R.string.get_boost_package))
                            }
                        }
                        "declined" -> {
                            when (it.declinePopup) {
                                "no_data" -> {
                                    event(ShowIdVerificationPopup(R.drawable.im_id_verify_declined, R.string.verify_id_declined, R.string.verify_id_declined_no_data, R.string.try_again))
                                }
                                "picture" -> {
                                    event(ShowIdVerificationPopup(R.drawable.im_id_verify_no_picture, R.string.verify_id_declined, R.string.verify_id_declined_picture, R.string.try_again))
                                }
                                else -> {
                                    // An unknown decline reason passes icon 0 instead of a
                                    // drawable.
                                    event(ShowIdVerificationPopup(0, R.string.verify_id_declined, R.string.verify_id_declined_info, R.string.try_again))
                                }
                            }
                        }
                        "reviewing" -> {
                            event(ShowIdVerificationPopup(R.drawable.im_id_verify_reviewing, R.string.verify_id_reviewing, R.string.verify_id_reviewing_info, secondaryButton = R.string.got_it))
                        }
                        "active" -> {
                            event(ShowIdVerificationPopup(R.drawable.im_id_verify_inactive, R.string.verify_id_inactive, R.string.verify_id_inactive_info, R.string.get_boost_package))
                        }
                        else -> {
                            if (it.hasPackage) {
                                event(ShowIdVerificationPopup(R.drawable.im_id_verification, R.string.what_is_verified_id, R.string.id_verification_info_has_package, R.string.proceed_to_verification))
                            } else {
                                event(ShowIdVerificationPopup(R.drawable.im_id_verification, R.string.what_is_verified_id, R.string.id_verification_info_no_package, R.string.get_boost_package))
                            }
                        }
                    }
                }
            }
        } ?: run {
            event(ShowIdVerificationPopup(R.drawable.im_id_verification, R.string.what_is_verified_id, R.string.id_verification_info_no_package, R.string.get_boost_package))
        }
    }

    /**
     * The action is chosen from the same verification record as the popup. With a package the flow
     * goes to verifyDocsIfAvailable, without one it opens the premium purchase, and active,
     * limit-reached and reviewing states do nothing.
     */
    fun onIdVerifyPopupActionClick(secondaryAction: Boolean) {
        info?.accountInfo?.idVerify?.let {
            if (it.active) {
                // already verified, nothing to do

            } else {
                if (it.limitReached) {
                    // limit reached, nothing to do
                } else {
                    when (it.docStatus) {
                        null -> {
                            if (it.hasPackage) {
                                verifyDocsIfAvailable()
                            } else {
                                event(OpenBuyPremiumPackage)
                            }
                        }
                        "declined" -> {
                            if (it.hasPackage) {
                                // Resetting docStatus in the in-memory record makes the next popup
                                // and action treat the user as not yet submitted. For example,
                                // declined without a package shows the intro popup, and its action
                                // then takes the null branch to OpenBuyPremiumPackage.
                                it.docStatus = null
                                verifyDocsIfAvailable()
                            } else {
                                it.docStatus = null
                                event(ShowIdVerificationPopup(R.drawable.im_id_verification, R.string.what_is_verified_id, R.string.id_verification_info_no_package, R.string.get_boost_package))
                            }
                        }
                        "reviewing" -> {
                            // nothing to do while reviewing
                        }
                        "active" -> {
                            event(OpenBuyPremiumPackage)
                        }
                        else -> {
                            if (it.hasPackage) {
                                // show verification
                                verifyDocsIfAvailable()
                            } else {
                                // show buy package
                                event(OpenBuyPremiumPackage)
                            }
                        }
                    }
                }
            }
        } ?: run {
            event(OpenBuyPremiumPackage)
        }
    }

    /**
     * The verification step opens only after kycStatus succeeds; a failed request just clears the
     * loading indicator.
     */
    private fun verifyDocsIfAvailable() {
        showLoading(Loading.NON_BLOCKING)
        launch {
            val result = api.kycStatus().handleErrors()
            showLoading(Loading.NONE)
            result.onSuccess {
                // A null dbAvailable counts as available; only an explicit false shows the
                // not-possible popup.
                if (it.dbAvailable != false) {
                    event(OpenIdVerification)
                } else {
                    event(ShowVerificationNotPossiblePopup(R.drawable.im_id_verify_unavailable, R.string.id_verify_unavailable, R.string.id_verify_unavailable_info, R.string.try_again, R.string.contact_support_team))
                }
            }
        }
    }

    /* LOGOUT */

    private fun onLogOutClick() {
        // A sudo session exits without the confirmation dialog that a normal logout shows first.
        if (profile?.isSudoSu == true) {
            sudoExit()
        } else {
            event(ShowLogOutDialog)
        }
    }

    /**
     * The manager performs the logout; success emits ShowHome, and failure emits a network error
     * built from the result's status, code and body.
     */
    fun onLogOutConfirmClick(callbacks: NavigateCallbacks?) {
        profileManager.logout(callbacks) { networkResult ->
            if (networkResult.isSuccess) {
                event(ShowHome)
            } else {
                event(NetworkError(networkResult.status, networkResult.statusCode, networkResult.errorBody))
            }
        }
    }

    /**
     * The blocking indicator is cleared here only on failure, together with a connection-error
     * message.
     */
    private fun sudoExit() {
        showLoading(Loading.BLOCKING)
        apiCrm.agentSudoExit { response, status ->
            if (status == Status.S_OK) {
                // The agent's own profile is reloaded; SudoLogoutSuccess carries its first name.
                launch { sudoExitProfile() }
            } else {
                showLoading(Loading.NONE)
                showMessage(R.string.connection_error)
            }
        }
    }

    /**
     * Once the list is cached, later taps open the dialog without a request, but a fetch that
     * returned no supported languages is repeated on the next tap.
     */
    private fun onChangeLanguageClick() {
        if (languages.isEmpty()) {
            loadLanguages()
        } else {
            showChangeLanguageDialog()
        }
    }

    private fun loadLanguages() {
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.languages()
            showLoading(Loading.NONE)
            result.handleErrors().onSuccess {
                // The server list is narrowed to languages the profile manager supports and
                // appended to the cache before the dialog opens.
                languages += it.languages.orEmpty().filter { profileManager.isSupportLanguage(it.id) }
                JijiApp.app().globalScreenViewsTracker.trackPopupView("SelectLanguage")
                showChangeLanguageDialog()
            }
        }
    }

    private fun showChangeLanguageDialog() {
        val items = languages.map {
            // The row whose id equals the current profile language is pre-selected.
            SelectItem.Single(it.id, it.name, subtitle = it.translatedName, selected = it.id == profileManager.language)
        }
        event(ShowChangeLanguageDialog(items))
    }

    /**
     * The selection is logged even when it matches the current language, but only a different
     * language triggers the request.
     */
    fun onLanguageSelected(language: String) {
        JijiApp.app().eventsManager.log(ng.jiji.analytics.events.Event.SelectLanguage(language))
        if (profileManager.language != language) {
            showLoading(Loading.BLOCKING)
            launch {
                val result = api.setLanguage(SetLanguageRequest(language))
                showLoading(Loading.NONE)
                // A failed request shows the connection error, while a response whose isSuccess is
                // false shows the try-again message instead.
                result.handleErrors {
                    showMessage(R.string.connection_error)
                }.onSuccess {
                    if (it.isSuccess) {
                        // The language is changed locally only after the server accepts it. The
                        // profile is then saved and RecreateActivity is emitted.
                        profileManager.language = language
                        profileManager.saveProfile()
                        event(RecreateActivity)
                    } else {
                        showMessage(R.string.error_please_try_again_later)
                    }
                }
            }
        }
    }

    /* OTHER */

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        // A null clears any pending scroll; a value is used on the next onShow.
        initialListPosition = exactPosition
    }

    /**
     * On failure info keeps its previous value, so rows and popups built from it stay as they
     * were.
     */
    private suspend fun loadAccountInfo() {
        api.profileInfo(ProfileScope.ACCOUNT.slug).handleErrors().onSuccess {
            info = it
        }
    }

    /**
     * Marking the package locally lets the next verification popup and action take the has-package
     * branch without reloading account info. It does nothing when there is no verification record.
     */
    fun onBuyPremiumResult(success: Boolean) {
        if (success) {
            info?.accountInfo?.idVerify?.hasPackage = true
            showItems()
        }
    }

    /**
     * This returns when the phones arrive, so the awaitAll in load() rebuilds the list with them.
     */
    private suspend fun loadUserPhones() {
        // When phones are not allowed nothing here sets userPhones, so it keeps its earlier value,
        // which is null at first and leaves the placeholder phone row.
        if (!profileManager.isUserPhoneAllowed) {
            return
        }
        loadPhones()
    }

}
