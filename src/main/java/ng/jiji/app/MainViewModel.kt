/*
 * The main screen's view model keeps one UiState, built from ProfileManager's unread-count,
 * saved-count and profile flows and from MainBannersRepository's notice banners, and exposes it as
 * LiveData. Tab clicks, deep links and banner actions become one-off Event objects sent through
 * event() for the host screen to act on. LinkManager parses each deep link into a page request,
 * which may be gated by sign-in or auction access, or into a task request that runs here through
 * JijiApi, Api and ProfileManager. The support chat and call buttons are worked out from config
 * JSON, stored preferences and a flag, and are then served by JijiApi and IntercomClient.
 */
package ng.jiji.app

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.api.Api
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.DeeplinkTaskRequest
import ng.jiji.app.api.DeeplinkTaskRequest.Type
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.PageRequestUseCases
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.client.IntercomClient
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Profile
import ng.jiji.app.model.Text
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.MainBannersRepository
import ng.jiji.app.ui.dialog.Result
import ng.jiji.app.ui.profile.ProfileViewModel
import ng.jiji.app.ui.seller.SellerViewModel
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.utils.interfaces.Status
import org.json.JSONObject
import timber.log.Timber

/**
 * Hilt supplies every constructor dependency. profileManager, jijiApi and _uiState are internal
 * rather than private, so other code in the same module can reach them.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    internal val profileManager: ProfileManager,
    private val mainBannersRepository: MainBannersRepository,
    private val api: Api,
    internal val jijiApi: JijiApi,
    private val eventLogger: IEventsLogger,
    private val linkManager: LinkManager,
    private val userPreferences: UserPreferences,
    private val configProvider: ConfigProvider,
    private val gsonProvider: GsonProvider,
    private val intercomClient: IntercomClient,
) : BaseViewModel() {

    /**
     * Every writer in init and in showBanners goes through update { copy(...) }, which changes
     * only its own fields, so concurrent collectors cannot overwrite each other's values.
     */
    internal val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    /**
     * asLiveData collects the flow only while the LiveData has active observers, and it hands each
     * new observer the latest UiState.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    data object ShowHomeFragment : BaseViewModel.Event
    /**
     * hasProfile records ProfileManager.hasProfile() at the moment the event is built, not later
     * when the screen handles it.
     */
    data class ShowSavedFragment(val hasProfile: Boolean) : BaseViewModel.Event
    data class ShowPostAdFragment(val hasProfile: Boolean) : BaseViewModel.Event
    /**
     * openScreen stays empty for tab clicks and is filled from the ARG_OPEN_SCREEN argument of an
     * OPEN_PROFILE deep link.
     */
    data class ShowProfileFragment(val hasProfile: Boolean, val openScreen: String = "") : BaseViewModel.Event
    data class ShowChatsFragment(val hasProfile: Boolean) : BaseViewModel.Event
    data class ShowWebFragment(val title: Text, val url: String) : BaseViewModel.Event
    data class ShowSupportButtons(val chatEnabled: Boolean, val callEnabled: Boolean) : BaseViewModel.Event
    data object ShowSignInNewUserDialog : BaseViewModel.Event
    data class ShowProgressDialog(val resId: Int) : BaseViewModel.Event
    data class ShowAlertDialog(val text: Text) : BaseViewModel.Event
    data object HideProgressDialog : BaseViewModel.Event
    data class ShowPasswordInvitationMessage(val name: String) : BaseViewModel.Event

    data object ShowAgentPage : BaseViewModel.Event
    data object ShowAgentKPISummaryPage : BaseViewModel.Event
    data object ShowAgentKPIReportPage : BaseViewModel.Event
    data object ShowAgentCarCompaniesPage : BaseViewModel.Event
    /**
     * Every call in this class passes CAR45_EMAIL as the email.
     */
    data class ShowAuctionAccessDeniedDialog(val email: String) : BaseViewModel.Event

    /**
     * This event is sent for the first "full_screen" banner in showBanners, or for a banner
     * fetched by id in openNoticeBanner.
     */
    data class ShowNoticeBannerDialog(val banner: NoticeBannersResponse.Banner) : BaseViewModel.Event

    /**
     * The defaults mean no profile, zero counts and no banners until the flows emit.
     */
    data class UiState(
        val profile: Profile? = null,
        val unreadMessagesCount: Int = 0,
        val savedCount: Int = 0,
        val topBanner: NoticeBannersResponse.Banner? = null,
        val bottomBanner: NoticeBannersResponse.Banner? = null,
    )

    /**
     * Each flow is collected in its own coroutine because collect suspends until its flow ends, so
     * collecting two flows in sequence inside one coroutine would never reach the second.
     */
    init {
        launch {
            profileManager.unreadMessagesCountFlow.collect { count ->
                _uiState.update { it.copy(unreadMessagesCount = count) }
            }
        }

        launch {
            profileManager.savedCountFlow.collect { count ->
                _uiState.update { it.copy(savedCount = count) }
            }
        }

        launch {
            profileManager.profileFlow.collect { profile ->
                _uiState.update { it.copy(profile = profile) }
            }
        }

        /**
         * load() starts the fetch before the collector subscribes. showBanners then runs on every
         * emission and replaces both banner slots each time.
         */
        mainBannersRepository.load()
        launch {
            mainBannersRepository.noticeBannersFlow.collect { banners ->
                showBanners(banners)
            }
        }
    }

    fun onTabClick(tab: BottomTab) {
        // Each branch sends its navigation event and returns an analytics tab name. For example, a
        // guest tapping Saved gets ShowSavedFragment(false), and the event tab_bar_action /
        // favorites / guest is logged.
        val tabName: String = when(tab) {
            is BottomTab.Home -> {
                event(ShowHomeFragment)
                "home"
            }
            is BottomTab.Saved -> {
                event(ShowSavedFragment(profileManager.hasProfile()))
                "favorites"
            }
            is BottomTab.PostAd -> {
                event(ShowPostAdFragment(profileManager.hasProfile()))
                "postad"
            }
            is BottomTab.Messages -> {
                event(ShowChatsFragment(profileManager.hasProfile()))
                "messages"
            }
            is BottomTab.Profile -> {
                event(ShowProfileFragment(profileManager.hasProfile()))
                "profile"
            }
            is BottomTab.AgentCompanies -> {
                // The agent tabs return an empty name, so the check below skips logging for them.
                event(ShowAgentPage)
                ""
            }
            is BottomTab.AgentReports -> {
                // Agents of the car or property department get the KPI summary page, and every
                // other agent gets the KPI report page.
                if (profileManager.isAgentOfCarOrPropertyDepartment) {
                    event(ShowAgentKPISummaryPage)
                } else {
                    event(ShowAgentKPIReportPage)
                }
                ""
            }
            is BottomTab.AgentAppointments -> {
                event(ShowAgentCarCompaniesPage)
                ""
            }
        }
        if (tabName.isNotEmpty()) {
            // hasProfile is read again here, after the event has been sent, to tag the analytics
            // event as user or guest.
            val userType = if (profileManager.hasProfile()) "user" else "guest"
            eventLogger.log(SimpleTagEvent("tab_bar_action", tabName, userType))
        }
    }

    /**
     * For each slot, the first banner of that visual type wins, and a missing type yields null,
     * which clears a banner shown before. Example: [bottom_small A, top_small B, top_small C]
     * gives top B and bottom A.
     */
    internal fun showBanners(banners: List<NoticeBannersResponse.Banner>) {
        val topBanner = banners.firstOrNull { it.visualType == "top_small" }
        val bottomBanner = banners.firstOrNull { it.visualType == "bottom_small" }
        _uiState.update { it.copy(
            topBanner = topBanner,
            bottomBanner = bottomBanner
        ) }

        // The popup event fires on every call whose list holds a full_screen banner, so a new
        // emission that still contains it sends the dialog event again.
        val bannerPopup = banners.firstOrNull { it.visualType == "full_screen" }
        if (bannerPopup != null) {
            event(ShowNoticeBannerDialog(bannerPopup))
        }
    }

    fun onNoticeBannerClick(bannerId: Int, link: String) {
        // The redirect action is reported to the repository even when the link is empty; only
        // navigation depends on the link.
        mainBannersRepository.onAction(bannerId, BANNER_REDIRECT, link)
        if (link.isNotEmpty()) {
            val request = linkManager.parseDeepLink(link, DeepLinkSource.NOTICE_BANNER)
            // A null request covers links the parser cannot map; task links are performed here and
            // are not opened in the browser.
            if (request == null) {
                event(BaseViewModel.OpenBrowser(link))
            } else if (request is DeeplinkTaskRequest) {
                performDeeplinkTask(request)
            } else {
                event(BaseViewModel.OpenPage(request))
            }
        }
    }

    fun onNoticeBannerCloseClick(bannerId: Int) {
        mainBannersRepository.onAction(bannerId, BANNER_CLOSE)
    }

    /**
     * Only the three known action strings are handled, and any other action is ignored. Submit
     * forwards the dialog's values with the link.
     */
    fun onNoticeBannerDialogResult(result: Result) {
        when(result.action) {
            BANNER_CLOSE -> onNoticeBannerCloseClick(result.bannerId)
            BANNER_REDIRECT -> onNoticeBannerClick(result.bannerId, result.link)
            BANNER_SUBMIT -> mainBannersRepository.onAction(result.bannerId, result.action, result.link, result.values)
        }
    }

    fun onBannerPageShown(bannerPage: String) {
        mainBannersRepository.onPageShown(bannerPage)
    }

    /**
     * This returns null both when the parser yields nothing and when the request was a task
     * handled here, so the caller cannot tell these two cases apart.
     */
    fun handleDeepLink(url: String, source: DeepLinkSource): PageRequest? {
        val request = linkManager.parseDeepLink(url, source)
        return if (request is DeeplinkTaskRequest) {
            performDeeplinkTask(request)
            null
        } else {
            request
        }
    }

    /**
     * The checks run in order: task, then sign-in, then auction access, then open. A guest
     * following an auction link therefore sees the sign-in dialog before any auction check.
     */
    fun onDeeplinkPage(request: PageRequest) {
        if (request is DeeplinkTaskRequest) {
            performDeeplinkTask(request)
        } else if (PageRequestUseCases.requiresAuthorization(request) && !profileManager.hasProfile()) {
            // The original request travels with the dialog under UserAction.BANNER_DEEPLINK, so it
            // can be opened again after sign-in.
            event(BaseViewModel.ShowSignInDialog(UserAction.BANNER_DEEPLINK, request))
        } else if (PageRequestUseCases.requiresAuctionAccess(request)) {
            // With the flag off, access is denied at once without a network call.
            if (Flags.isAuctionEnabled()) {
                event(ShowProgressDialog(R.string.loading))
                launch {
                    // The account-scope profile info decides access. An Error shows the denied
                    // dialog, while NoConnection only shows a message and leaves the page closed.
                    val result = jijiApi.profileInfo(ProfileScope.ACCOUNT.slug)
                    event(HideProgressDialog)
                    if (result is NetworkResult.Error) {
                        event(ShowAuctionAccessDeniedDialog(CAR45_EMAIL))
                    }
                    if (result is NetworkResult.NoConnection) {
                        showMessage(R.string.no_connection)
                    }
                    if (result is NetworkResult.Success) {
                        // A missing accountInfo or a null auctionEnabled counts as no access.
                        val isAuctionAccess = result.result.accountInfo?.auctionEnabled ?: false
                        if (isAuctionAccess) {
                            event(BaseViewModel.OpenPage(request))
                        } else {
                            event(ShowAuctionAccessDeniedDialog(CAR45_EMAIL))
                        }
                    }
                }
            } else {
                event(ShowAuctionAccessDeniedDialog(CAR45_EMAIL))
            }
        } else {
            event(BaseViewModel.OpenPage(request))
        }
    }

    private fun performDeeplinkTask(request: DeeplinkTaskRequest)
    {
        // The meaning of request.extra depends on the type: a site URL for mail links and
        // deactivation, a login code, a browser URL, or a banner id.
        when (request.type) {
            Type.MAIL_FIRE_LINK -> {
                checkProfile(request.extra)
            }

            Type.DEACTIVATE_PROFILE -> {
                deactivateProfile(request.extra)
            }

            Type.AUTO_LOGIN_BY_CODE -> {
                processAutoLogin(request.extra)
            }

            Type.OPEN_IN_BROWSER -> {
                // The URL goes through Uri.parse and back to a string before it is opened in the
                // browser.
                val url = Uri.parse(request.extra).toString()
                event(BaseViewModel.OpenBrowser(url))
            }

            Type.OPEN_NOTICE_BANNER -> {
                openNoticeBanner(request.extra)
            }

            Type.OPEN_PROFILE -> {
                // If arguments is null or the key is absent, the screen value falls back to an
                // empty string.
                val openScreen = request.arguments?.get("ARG_OPEN_SCREEN") ?: ""
                val hasProfile = profileManager.hasProfile()
                event(ShowProfileFragment(hasProfile, openScreen))
            }

            Type.OPEN_REGISTRATION -> event(ShowSignInNewUserDialog)
        }
    }

    /**
     * The link is confirmed through siteUrl. On success the user settings are reloaded and the
     * server profile is compared with the local one to choose the message.
     */
    private fun checkProfile(url: String) {
        launch {
            event(HideProgressDialog)
            val response = jijiApi.siteUrl(url)
            event(HideProgressDialog)

            if (response is NetworkResult.Success) {
                if (!response.result.isSuccess) {
                    event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
                } else {
                    event(ShowProgressDialog(R.string.loading))
                    val profileResponse = jijiApi.profileUserSettings()
                    event(HideProgressDialog)

                    if (profileResponse is NetworkResult.Error) {
                        event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
                    }
                    if (profileResponse is NetworkResult.Success) {
                        val newProfile = profileResponse.result.profile
                        // curProfile is captured before updateProfile below, so the comparison
                        // sees the profile as it was before this link.
                        val curProfile = profileManager.profile

                        // No local profile: the verified message is shown, and logout runs if the
                        // server also has no profile.
                        if (profileManager.profile == null) {
                            event(ShowAlertDialog(Text(R.string.autologin_code_verified)))
                            if (newProfile == null) {
                                logout()
                            }
                        } else if (newProfile == null) {
                            event(ShowAlertDialog(Text(R.string.you_signed_out)))
                            logout()
                            val home = RequestBuilder.makeHome()
                            event(BaseViewModel.OpenPageWithAnim(home, NavigationParams.CLEAR_HISTORY()))
                        } else if (newProfile.emailConfirmed == true && (curProfile == null || curProfile.emailConfirmed != true)) {
                            event(ShowAlertDialog(Text(R.string.email_confirmed_successfully)))
                        } else {
                            event(ShowAlertDialog(Text(R.string.autologin_code_verified)))
                        }
                        // This runs for every successful reload, including a null newProfile.
                        profileManager.updateProfile(newProfile)
                    }
                }
            }
            if (response is NetworkResult.Error) {
                event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
            }
        }
    }

    /**
     * The deactivation link is confirmed by calling its URL. Only a Success logs out and returns
     * to the home page with the history cleared.
     */
    private fun deactivateProfile(url: String) {
        event(ShowProgressDialog(R.string.account_deactivation))
        launch {
            val response = jijiApi.siteUrl(url)
            event(HideProgressDialog)
            if (response is NetworkResult.Success) {
                // logout launches its own coroutine, so the alert and the navigation are sent
                // before the server logout finishes.
                logout()
                event(ShowAlertDialog(Text(R.string.you_account_deactivated)))
                val home = RequestBuilder.makeHome()
                event(BaseViewModel.OpenPageWithAnim(home, NavigationParams.CLEAR_HISTORY()))
            }
            if (response is NetworkResult.Error) {
                event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
            }
        }
    }

    /**
     * The server is called first, and the local session is cleared only if the response succeeds
     * and reports isSuccess. On Error the user stays signed in locally, and on NoConnection
     * nothing is shown.
     */
    private fun logout() {
        event(ShowProgressDialog(R.string.loading))
        launch {
            val logoutResponse = jijiApi.logout()
            event(HideProgressDialog)
            if (logoutResponse is NetworkResult.Error) {
                event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
            }
            if (logoutResponse is NetworkResult.Success && logoutResponse.result.isSuccess()) {
                profileManager.logout()
            }
        }
    }

    /**
     * Api.autoLoginByCode reports through a callback with the raw JSON and a Status.
     */
    private fun processAutoLogin(code: String?) {
        launch {
            val coroutineScope = this
            event(ShowProgressDialog(R.string.checking_autologin_code))
            // The push token comes from the app-wide deviceIDProvider and is sent together with
            // the code.
            val token = JijiApp.app().deviceIDProvider.pushToken
            // The callback runs outside the coroutine, which may have finished by then, so the
            // profile reload is launched from this view model.
            api.autoLoginByCode(code, token) { json: JSONObject, status: Status? ->
                event(HideProgressDialog)
                // A transport failure gives a generic error, and a status field other than "ok"
                // gives invalid_code.
                if (status != Status.S_OK) {
                    event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
                } else if (json.has("status") && json.getString("status") != "ok") {
                    event(BaseViewModel.ShowMessageRes(R.string.invalid_code))
                } else {
                    // the code is accepted, load the signed-in profile
                    this@MainViewModel.launch {
                        val response = jijiApi.profileUserSettings()
                        if (response is NetworkResult.Success) {
                            // Only a Success updates the profile, and a failed reload shows
                            // nothing.
                            profileManager.updateProfile(response.result.profile)
                        }
                    }
                }
            }
        }
    }

    /**
     * Guests get login_required. If extra is null or not an integer, nothing happens at all.
     */
    private fun openNoticeBanner(extra: String?) {
        if (profileManager.hasProfile()) {
            extra?.toIntOrNull()?.let { bannerId ->
                launch {
                    event(ShowProgressDialog(R.string.loading))
                    val response = jijiApi.noticeBanners(bannerId)
                    event(HideProgressDialog)
                    if (response is NetworkResult.Error) {
                        event(BaseViewModel.ShowMessageRes(R.string.error_please_try_again_later))
                    }
                    if (response is NetworkResult.Success) {
                        val result = response.result
                        if (result.isSuccess) {
                            // A successful response with no banner shows nothing.
                            val banner = result.banner
                            if (banner != null) {
                                event(ShowNoticeBannerDialog(banner))
                            }
                        } else {
                            // A failure with no server message shows an empty message.
                            event(BaseViewModel.ShowMessage(result.message ?: ""))
                        }
                    }
                }
            }
        } else {
            event(BaseViewModel.ShowMessageRes(R.string.login_required))
        }
    }

    fun onAuctionRequestAccessClick() {
        // The call app is opened through SellerViewModel's event type with CAR45_PHONE.
        event(SellerViewModel.OpenCallApp(CAR45_PHONE))
    }

    /**
     * These are the elements of the JSON list stored in config, and only type is read.
     */
    data class SupportChat(
        var type: String,
    ) {
        companion object {
            const val TYPE_INTERCOM = "intercom"
        }
    }

    fun checkSupportButtons() {
        // A TypeToken keeps the generic List<SupportChat> type for Gson, which the plain class
        // literal would lose.
        val supportType = object : TypeToken<List<SupportChat>>() {}.type
        // Malformed JSON is logged and treated as no chats, and a null parse result also becomes
        // an empty list. Example: [{"type":"intercom"}] gives chatEnabled = true.
        val supportEnabled = try {
            gsonProvider.gson.fromJson<List<SupportChat>>(
                configProvider.prefs.supportChats,
                supportType
            )
        } catch (ex: JsonParseException) {
            Timber.e(ex)
            null
        } ?: emptyList()
        val chatEnabled = supportEnabled.any { supportChat -> supportChat.type == SupportChat.TYPE_INTERCOM }
        // The call button needs both the stored preference, which defaults to false, and the
        // remote flag.
        val callEnabled = userPreferences.restoreBoolean("can_request_help", false)
                && Flags.isActive("app_22434_fab_manager_call_enabled")
        event(ShowSupportButtons(chatEnabled, callEnabled))
    }

    /**
     * Intercom parameters are fetched for the profile, and message is passed through to Intercom.
     * Any failure, an unsuccessful result or null params shows bad_request, except NoConnection,
     * which shows connection_error.
     */
    fun onSupportChatClick(message: String = "")
    {
        launch {
            val response = jijiApi.profileIntercomParams()
            if (response is NetworkResult.Error) {
                showMessage(R.string.bad_request)
            }
            if (response is NetworkResult.NoConnection) {
                showMessage(R.string.connection_error)
            }
            if (response is NetworkResult.Success) {
                if (response.result.isSuccess) {
                    val params = response.result.result
                    if (params != null) {
                        intercomClient.present(params, message)
                    } else {
                        showMessage(R.string.bad_request)
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onSupportCallClick()
    {
        event(ProfileViewModel.ShowRequestManagersHelpDialog)
    }

    fun onRequestCallClick(phone: String) {
        // While any load is running, this call is ignored. Setting BLOCKING before launch keeps
        // double taps from sending two requests.
        if (loading != BaseViewModel.Loading.NONE) return
        loading = BaseViewModel.Loading.BLOCKING
        launch {
            val response = jijiApi.requestHelp(phone, null)
            // loading is reset before the result is checked, so a failed request can be retried.
            loading = BaseViewModel.Loading.NONE
            // Only a Success that gets through handleErrors reaches the checks below.
            val checked = handleErrors(response)
            if (checked is NetworkResult.Success) {
                val it = checked.result
                if (it.isSuccess) {
                    val animationId = R.drawable.ic_ok
                    // The success message carries the ic_ok drawable.
                    event(BaseViewModel.ShowMessageRes(R.string.request_sent_message, 0, animationId))
                } else {
                    val error = it.message ?: ""
                    // The server's own message is preferred, and the generic bad_request is shown
                    // only when that message is empty.
                    if (error.isEmpty()) {
                        event(BaseViewModel.ShowMessageRes(R.string.bad_request))
                    } else {
                        showMessage(error)
                    }
                }
            }
        }
    }

    companion object {
        const val CAR45_EMAIL = "support@autodealer.example"
        const val CAR45_PHONE = "00000000000"
        /**
         * These action strings are shared by the repository calls and the banner dialog results
         * matched in onNoticeBannerDialogResult.
         */
        const val BANNER_CLOSE = "close"
        const val BANNER_REDIRECT = "redirect"
        const val BANNER_SUBMIT = "submit"
    }

}
