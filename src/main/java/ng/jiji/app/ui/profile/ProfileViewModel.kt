/*
 * Backs the profile screen by merging cached and freshly fetched account data into one list of
 * alerts and menu sections, exposed as `uiState`, and by turning taps into navigation events. At
 * creation it restores the last profile and ads snapshot from user preferences, so something can
 * render before any network call. `onShow` then fetches profile info and alerts in parallel. Each
 * loader updates shared fields (`profileInfo`, `alerts`, `lastAdsInfo`, `showAlerts`,
 * `openScreen`) and calls `showData`, which rebuilds the whole list from those fields. The
 * `loading` flag keeps profile loads, help requests and email resends from overlapping.
 */
package ng.jiji.app.ui.profile

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.JijiApp
import ng.jiji.app.MainViewModel
import ng.jiji.app.R
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.ProfileAlertsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.ReferralProgram
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.NotificationsRepository
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.home.HomeViewModel
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsViewModel
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.profile.biz_loan.BizLoanViewModel
import ng.jiji.app.ui.search.SearchViewModel
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.utils.ext.onlyDigits
import timber.log.Timber

/**
 * Dependencies come from Hilt. `appPreferences` is public and holds the one-time auction intro
 * flag read when the Auctions section is clicked.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    val appPreferences: AppPreferences,
    private val profileManager: ProfileManager,
    private val api: JijiApi,
    private val eventsManager: IEventsManager,
    private val configProvider: ConfigProvider,
    private val userPreferences: UserPreferences,
    private val gsonProvider: GsonProvider,
    private val domainsProvider: DomainsProvider,
    private val linkManager : LinkManager,
    private var notificationsRepository: NotificationsRepository,
) : BaseViewModel() {

    /**
     * Section keys serve as item names, as the values matched in `onProfileSectionClick`, and as
     * values of `openScreen`. Always match by constant: the value of `SECTION_REQUEST_HELP` is not
     * its own name.
     */
    companion object {
        const val SECTION_MY_ADS = "SECTION_MY_ADS"
        const val SECTION_PERFORMANCE = "SECTION_PERFORMANCE"
        const val SECTION_MY_BALANCE = "SECTION_MY_BALANCE"
        const val SECTION_MY_CLIENTS = "SECTION_MY_CLIENTS"
        const val SECTION_NOTIFICATIONS = "SECTION_NOTIFICATIONS"
        const val SECTION_FOLLOWERS = "SECTION_FOLLOWERS"
        const val SECTION_PRO_SALES = "SECTION_PRO_SALES"
        const val SECTION_FEEDBACK = "SECTION_FEEDBACK"
        const val SECTION_FAQ = "SECTION_FAQ"
        const val SECTION_MAKE_MONEY = "SECTION_MAKE_MONEY"
        const val SECTION_INVITE_FRIENDS = "SECTION_INVITE_FRIENDS"
        const val SECTION_REQUEST_HELP = "SECTION_MANAGERS_CALL"
        const val SECTION_PREMIUM_SERVICES = "SECTION_PREMIUM_SERVICES"
        const val SECTION_CAR_INSPECTIONS = "SECTION_CAR_INSPECTIONS"
        const val SECTION_BIZ_LOAN = "SECTION_BIZ_LOAN"
        const val SECTION_AUCTIONS = "SECTION_AUCTIONS"
        const val SECTION_GAME_CENTRE = "SECTION_GAME_CENTRE"
    }

    /**
     * Private mutable state, published as LiveData. Every `showData` pass overwrites all five
     * fields through `copy`, so no field keeps a stale value from an earlier render.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()
    data class UiState(
        val userAvatarUrl: String = "",
        val userId: Int? = null,
        val userTitle: String = "",
        val showUserId: Boolean = false,
        val items: List<ProfileItem> = ArrayList()
    )

    /**
     * Snapshot written by the last successful `loadProfileInfo`. If it is absent or its JSON fails
     * to parse, this is null, which makes the first profile load blocking and skips the early
     * render in `onCreateViewModel`.
     */
    private var profileInfo = userPreferences.restoreString("last_profile_info")?.let {
        try {
            gsonProvider.gson.fromJson(it, ProfileInfoResponse::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e); null
        }
    }
    /**
     * Filled by `loadAlerts`. `onAlertCloseClick` removes entries locally before the server
     * confirms.
     */
    private var alertsTitle = ""
    private var alerts = listOf<ProfileAlertsResponse.Alert>()
    /**
     * Expanded/collapsed state of the alerts block. It is toggled by tapping the alerts header and
     * kept only in memory.
     */
    private var showAlerts = true
    /**
     * Section key the screen was asked to open on. `showData` fires the matching navigation event
     * and then clears this, so the auto-open happens at most once.
     */
    private var openScreen = ""

    /**
     * Makes the automatic business-loan popup appear at most once per ViewModel instance, however
     * often the profile reloads.
     */
    private var showBizLoan = true
    /**
     * Baseline ads counts used to compute the "new" badge on My Ads. Each successful load persists
     * the current counts under "last_ads_info", but this in-memory value only changes when My Ads
     * is clicked. Until then the badge compares against the counts restored at creation.
     */
    private var lastAdsInfo = userPreferences.restoreString("last_ads_info")?.let {
        try {
            gsonProvider.gson.fromJson(it, ProfileInfoResponse.AdsInfo::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e); null
        }
    }

    /**
     * Each emission of the notifications flow reruns `onShow`. This refetches profile and alerts
     * and re-renders, which also refreshes the local unread notification count.
     */
    init {
        launch {
            notificationsRepository.notificationsChangedFlow.collect {
                onShow()
            }
        }
    }

    /**
     * A missing argument becomes "", which matches no section key. A cached profile is rendered at
     * once so the screen is not empty while the network load runs.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        openScreen = arguments?.get("ARG_OPEN_SCREEN") ?: ""
        if (profileInfo != null) {
            showData()
        }
    }

    /**
     * Without a profile the screen closes instead of loading.
     */
    override fun onShow() {
        if (profileManager.hasProfile()) {
            loadProfileInfo()
            loadAlerts()
        } else {
            close()
        }
    }

    /**
     * Returns early while any other load is running, so an overlapping refresh is dropped rather
     * than queued. The load is BLOCKING only when there is no cached profile to show meanwhile.
     */
    private fun loadProfileInfo() {

        if (loading != Loading.NONE)
            return

        loading = if (profileInfo == null) Loading.BLOCKING else Loading.NON_BLOCKING

        launch {

            // Requests all needed profile parts in one call as a single comma-separated list of
            // scope slugs.
            val scopes = listOf(
                ProfileScope.USER_INFO.slug,
                ProfileScope.ADS_COUNTS.slug,
                ProfileScope.MY_CLIENTS.slug,
                ProfileScope.FOLLOWERS.slug,
                ProfileScope.FEEDBACK.slug,
                ProfileScope.ACCOUNT.slug,
                ProfileScope.VIEWS_STATS.slug,
                ProfileScope.BALANCE.slug,
                ProfileScope.MANAGERS_HELP.slug,
                ProfileScope.PRO_SALE.slug,
                ProfileScope.LOAN_INFO.slug,
            ).joinToString(",")

            val result = api.profileInfo(scopes)
            // Loading is reset before the result is inspected, so later loads are not locked out
            // after an error.
            showLoading(Loading.NONE)

            // Only a Success result changes state. Any other result leaves the cached
            // `profileInfo` and the current screen as they were.
            when (val data = handleErrors(result)) {
                is NetworkResult.Success -> {
                    // A response that arrives but reports failure clears the profile. `showData`
                    // then renders defaults such as zero counts and no optional sections.
                    if (data.result.isSuccess) {
                        profileInfo = data.result
                        // Persists the new snapshots for the next launch. When `adsInfo` is
                        // absent, null is stored for "last_ads_info".
                        userPreferences.storeString(
                            "last_profile_info",
                            profileInfo?.let { gsonProvider.gson.toJson(it, ProfileInfoResponse::class.java) }
                        )
                        userPreferences.storeString(
                            "last_ads_info",
                            profileInfo?.adsInfo?.let { gsonProvider.gson.toJson(it, ProfileInfoResponse.AdsInfo::class.java) }
                        )
                        userPreferences.storeString(
                            "user_guid",
                            profileInfo?.shortUserInfo?.userGuid
                        )
                        // These booleans are stored as false whenever the corresponding field is
                        // missing from the response.
                        userPreferences.storeBoolean(
                            "can_request_help",
                            profileInfo?.managersHelp?.canRequestHelp == true
                        )
                        userPreferences.storeBoolean(
                            "auction_enabled",
                            data.result.accountInfo?.auctionEnabled == true
                        )
                        // The loan popup opens automatically only if the server asks for it and it
                        // has not yet been shown by this instance.
                        data.result.loanInfo?.let { loanInfo ->
                            if (loanInfo.showPopup && showBizLoan) {
                                showBizLoan = false
                                event(HomeViewModel.ShowBizLoanFragment)
                            }
                        }
                    } else {
                        profileInfo = null
                    }
                    showData()
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds the full item list from current state on every call. The order is: the alerts
     * header, then each alert if expanded, then one Sections item holding six groups.
     */
    private fun showData() {
        launch {

            val items = mutableListOf<ProfileItem>()

            // The header carries the alert count, so it still shows how many alerts exist while
            // collapsed.
            if (alerts.isNotEmpty()) {
                items.add(ProfileItem.Alerts(alertsTitle, showAlerts, alerts.size))
                if (showAlerts) items.addAll(alerts.map { ProfileItem.Alert(it) })
            }

            val section1Items = mutableListOf<ProfileSectionItem.Simple>()
            // Sums only the positive per-status changes against the baseline. For example,
            // baseline reviewing 2, active 5, declined 1 and current reviewing 3, active 4,
            // declined 3 give +1, -1 and +2, so the badge is 1 + 2 = 3. With no baseline the badge
            // is 0.
            var newAdsCount = 0
            profileInfo?.adsInfo?.let { adsInfo ->
                lastAdsInfo?.let { lastAdsInfo ->
                    val reviewingAdded = adsInfo.reviewing - lastAdsInfo.reviewing
                    val declinedAdded = adsInfo.declined - lastAdsInfo.declined
                    val activeAdded = adsInfo.active - lastAdsInfo.active
                    val draftAdded = adsInfo.draft - lastAdsInfo.draft
                    val closedAdded = adsInfo.closed - lastAdsInfo.closed
                    newAdsCount = listOf(reviewingAdded, declinedAdded, activeAdded, draftAdded, closedAdded).filter { it > 0 }.sum()
                }
            }
            section1Items.add(
                ProfileSectionItem.Simple(
                    SECTION_MY_ADS,
                    count = newAdsCount,
                    total = profileInfo?.adsInfo?.all ?: 0
                )
            )
            // My Clients appears only while the user has active ads. A pending `openScreen` for it
            // opens the leads page during this render.
            profileInfo?.potentialClientsInfo?.let { clientInfo ->
                if (clientInfo.hasActiveAds) {
                    section1Items.add(
                        ProfileSectionItem.Simple(
                            SECTION_MY_CLIENTS,
                            count = profileInfo?.potentialClientsInfo?.potentialClientsNewCount
                                ?: 0,
                            total = profileInfo?.potentialClientsInfo?.potentialClientsTotalCount
                                ?: 0
                        )
                    )
                    if (openScreen == SECTION_MY_CLIENTS) {
                        event(ShowLeadsPage)
                    }
                }
            }
            // Auctions appears when the global auction flag is on and auctions are either enabled
            // for the account, or merely visible while feature flag "app_13937" is active.
            if (Flags.isAuctionEnabled() && (profileInfo?.accountInfo?.auctionEnabled == true || (Flags.isActive(
                    "app_13937"
                ) && profileInfo?.accountInfo?.auctionVisible == true))
            ) {
                section1Items.add(
                    ProfileSectionItem.Simple(
                        SECTION_AUCTIONS
                    )
                )
            }
            section1Items.add(
                ProfileSectionItem.Simple(
                    SECTION_FEEDBACK,
                    count = profileInfo?.feedbackInfo?.count ?: 0
                )
            )
            // Performance appears only when the user has at least one ad.
            val statsCount = profileInfo?.adsInfo?.all ?: 0
            if (statsCount > 0) {
                section1Items.add(ProfileSectionItem.Simple(SECTION_PERFORMANCE))
                if (openScreen == SECTION_PERFORMANCE) {
                    event(ShowProfileStatsPage)
                }
            }
            val section1 = section1Items.toList()

            val section2Items = mutableListOf<ProfileSectionItem.Simple>()
            // The badge counts local notifications whose status is not 1. It needs no network
            // data.
            section2Items.add(
                ProfileSectionItem.Simple(
                    SECTION_NOTIFICATIONS,
                    count = notificationsRepository.getLocalNotifications().count { it.status != 1 }
                )
            )
            section2Items.add(
                ProfileSectionItem.Simple(
                    SECTION_FOLLOWERS,
                    count = profileInfo?.followersInfo?.followersNew ?: 0
                )
            )
            val section2 = section2Items.toList()

            val section3Items = mutableListOf<ProfileSectionItem.Simple>()
            // Car inspections requires both the auction flag and the account's inspections marker.
            if (Flags.isAuctionEnabled() && profileInfo?.accountInfo?.hasInspections == true) {
                section3Items.add(ProfileSectionItem.Simple(SECTION_CAR_INSPECTIONS))
            }
            val section3 = section3Items.toList()

            // Premium-related sections need the remote config switch and a user who has had an
            // advert. A missing profile counts as not having had one.
            val premiumServicesEnabled =
                configProvider.prefs.isPremiumServicesEnabled && profileInfo?.accountInfo?.isUserHadAdvert == true
            val section4Items = mutableListOf<ProfileSectionItem>()
            // The loan section appears for any non-null loan status. The status value itself only
            // matters on click.
            profileInfo?.loanInfo?.status?.let {
                section4Items.add(ProfileSectionItem.Simple(SECTION_BIZ_LOAN))
            }
            if (premiumServicesEnabled && profileInfo?.proSale?.enabled == true) {
                section4Items.add(ProfileSectionItem.Simple(SECTION_PRO_SALES))
                if (openScreen == SECTION_PRO_SALES) {
                    event(ShowProSalesFragment)
                }
            }
            if (premiumServicesEnabled) {
                section4Items.add(ProfileSectionItem.Simple(SECTION_PREMIUM_SERVICES))
            }
            // Make Money is shown to users without a past advert, and also when the profile is
            // missing.
            if (profileInfo?.accountInfo?.isUserHadAdvert != true) {
                section4Items.add(ProfileSectionItem.Simple(SECTION_MAKE_MONEY))
            }
            // The referral program arrives as a JSON string in config. If the JSON fails to parse,
            // the error is logged and no Invite Friends item is added.
            if (Flags.isActive("app_10119")) {
                configProvider.prefs.referralProgram?.let { referralProgram ->
                    try {
                        gsonProvider.gson.fromJson(referralProgram, ReferralProgram::class.java)
                    } catch (e: JsonParseException) {
                        Timber.e(e); null
                    }
                }?.also { program ->
                    section4Items.add(ProfileSectionItem.InviteFriends(program.earnAmount))
                }
            }
            // A cashback string that is absent, or whose digits do not parse into an Int (for
            // example because they are too large), counts as 0.
            val cashback = profileInfo?.balanceInfo?.cashback?.onlyDigits()?.toIntOrNull() ?: 0
            // Balance needs premium services or positive cashback, and it is still skipped when
            // `balanceInfo` itself is null.
            if (premiumServicesEnabled || cashback > 0) {
                profileInfo?.balanceInfo?.let { balanceInfo ->
                    section4Items.add(ProfileSectionItem.Balance(balanceInfo))
                    if (openScreen == SECTION_MY_BALANCE) {
                        event(ShowBalanceFragment)
                    }
                }
            }
            val section4 = section4Items.toList()

            val section5Items = mutableListOf<ProfileSectionItem>()
            // The item carries whether help was already requested, so the section can show its
            // sent state.
            if (premiumServicesEnabled && profileInfo?.managersHelp?.canRequestHelp == true) {
                section5Items.add(
                    ProfileSectionItem.RequestHelp(
                        profileInfo?.managersHelp?.isHelpRequested == true
                    )
                )
            }
            // FAQ is the only section shown in every case.
            section5Items.add(ProfileSectionItem.Simple(SECTION_FAQ))
            val section5 = section5Items.toList()

            val section6Items = mutableListOf<ProfileSectionItem.Simple>()
            if (Flags.isActive("app_26276")) {
                section6Items.add(ProfileSectionItem.Simple(SECTION_GAME_CENTRE))
            }
            val section6 = section6Items.toList()

            items.add(
                ProfileItem.Sections(
                    section1Items = section1,
                    section2Items = section2,
                    section3Items = section3,
                    section4Items = section4,
                    section5Items = section5,
                    section6Items = section6
                )
            )

            // Cleared after the first render, so later re-renders from refresh, alerts or
            // notification changes do not navigate again.
            openScreen = ""

            // `userId` is exposed only for agents, while the ID is shown to agents or sudo users.
            // The title is trimmed, so a missing last name leaves "Ada" rather than "Ada ".
            _uiState.update {
                it.copy(
                    userAvatarUrl = profileInfo?.shortUserInfo?.userAvatarUrl ?: "",
                    userId = profileManager.getProfile()?.let { if (it.isAgent == true) it.userId else null },
                    userTitle = "${profileInfo?.shortUserInfo?.firstName ?: ""} ${profileInfo?.shortUserInfo?.lastName ?: ""}".trim(),
                    showUserId = profileManager.getProfile()?.let{it.isAgent == true || it.isSudoSu == true} ?: false,
                    items = items
                )
            }
        }
    }

    /**
     * Actions of other types are ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is ProfileItemsAdapter.OnAlertsClick -> {
                // Collapsing or expanding only re-renders from memory. No network call is made.
                showAlerts = !showAlerts
                showData()
            }

            is ProfileItemsAdapter.OnAlertClick -> onAlertClick(action.alert)

            is ProfileItemsAdapter.OnAlertCloseClick -> onAlertCloseClick(action.alertId)

            is ProfileSectionsAdapter.OnProfileSectionClick -> onProfileSectionClick(action.name)
        }
    }

    /**
     * Does nothing when the loan info or its form URL is missing.
     */
    fun onBizLoanDialogApplyClick() {
        profileInfo?.loanInfo?.formUrl?.let {
            event(OpenBrowser(it))
        }
    }

    /**
     * The profile load may be skipped if one is already running, but alerts are always refetched.
     */
    fun onRefreshSwiped() {
        loadProfileInfo()
        loadAlerts()
    }

    private fun onProfileSectionClick(name: String) {
        when (name) {
            SECTION_MY_CLIENTS -> event(ShowLeadsPage)
            SECTION_PRO_SALES -> event(ShowProSalesFragment)
            SECTION_MY_ADS -> {
                // Resets the ads baseline in memory. The "new" badge then drops to 0 on the next
                // render if counts have not changed, though this method does not render by itself.
                lastAdsInfo = profileInfo?.adsInfo
                event(DiscountTipsViewModel.ShowMyAdsFragment())
            }
            SECTION_FAQ -> event(ProSalesViewModel.ShowFaqFragment())
            SECTION_NOTIFICATIONS -> event(ShowNotificationsPage)
            // Enabled accounts go straight to auctions. Visible-only accounts see the intro once
            // (the stored flag defaults to true) and the document verification page after that.
            // Otherwise nothing happens.
            SECTION_AUCTIONS -> {
                profileInfo?.accountInfo?.let { accountInfo ->
                    if (accountInfo.auctionEnabled) {
                        event(SearchViewModel.ShowAuctionsFragment(""))
                    } else if (accountInfo.auctionVisible) {
                        if (appPreferences.restoreBoolean("show_auction_intro", true)) {
                            appPreferences.storeBoolean("show_auction_intro", false)
                            event(ShowAuctionInfoFragment)
                        } else {
                            event(ShowAuctionVerifyDocsPage)
                        }
                    }
                }
            }
            SECTION_PERFORMANCE -> event(ShowProfileStatsPage)
            // Status "new" opens the full loan flow. Any other status, or a null one passed as "",
            // goes to the status dialog.
            SECTION_BIZ_LOAN -> {
                profileInfo?.loanInfo?.let { loanInfo ->
                    if (loanInfo.status == "new") {
                        event(HomeViewModel.ShowBizLoanFragment)
                    } else {
                        event(BizLoanViewModel.ShowBizLoanStatusDialog(loanInfo.status ?: ""))
                    }
                }
            }
            SECTION_FOLLOWERS -> event(ShowFollowersFragment)
            SECTION_PREMIUM_SERVICES -> event(ShowPremiumServicesPage)
            SECTION_INVITE_FRIENDS -> event(ShowInviteFriendsPage)
            SECTION_MAKE_MONEY -> event(ShowMakeMoneyPage)
            SECTION_MY_BALANCE -> event(ShowBalanceFragment)
            // If help was already requested, a message is shown instead of the dialog.
            // `requestHelp` sets this field locally so the switch takes effect before the reload
            // finishes.
            SECTION_REQUEST_HELP -> {
                if (profileInfo?.managersHelp?.isHelpRequested == true) {
                    showMessage(R.string.request_sent_message)
                } else {
                    val canManagerCallsRequestHelp =
                        profileManager.getProfile()?.canManagerCallsRequestHelp == true
                    event(ShowRequestHelpDialog(canManagerCallsRequestHelp))
                }
            }
            SECTION_FEEDBACK -> event(ShowFeedbacksFragment)
            SECTION_CAR_INSPECTIONS -> event(ShowInspectionsPage)
            SECTION_GAME_CENTRE -> event(HomeViewModel.ShowGameListFragment)
        }
    }

    /**
     * Has no loading guard, so alert loads can overlap with each other and with profile loads.
     * Every successful load logs a "show_alert" event for each alert, including on refreshes. It
     * renders only if a profile exists; otherwise the alerts appear with the next
     * `loadProfileInfo` render.
     */
    private fun loadAlerts() {
        launch {
            val data = api.profileAlerts()
            when (data) {
                is NetworkResult.Success -> if (data.result.isSuccess) {
                    alertsTitle = data.result.title
                    alerts = data.result.alerts ?: emptyList()
                    alerts.forEach {
                        eventsManager.log(
                            SimpleTagEvent(
                                "show_alert",
                                it.type,
                                it.title
                            )
                        )
                    }
                    if (profileInfo != null) showData()
                }
                else -> {}
            }
        }
    }

    /**
     * Alerts without a destination URL are ignored. Cases are tested in order and the first
     * substring match wins, so a URL containing both "/profile/loan" and "/sc/boost/" opens the
     * loan flow.
     */
    private fun onAlertClick(alert: ProfileAlertsResponse.Alert) {
        alert.destUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            JijiApp.app().eventsManager.log(SimpleTagEvent("click_alert", alert.type, alert.title))
            when {
                url.contains("/profile/loan") -> event(HomeViewModel.ShowBizLoanFragment)
                url.contains("/phone-confirm-sms/") -> {
                    // 19 is the length of "/phone-confirm-sms/"
                    var phone = url.substring(url.indexOf("/phone-confirm-sms/") + 19)
                    if (phone.contains(".")) phone = phone.substring(0, phone.indexOf("."))
                    if (phone.contains("?")) phone = phone.substring(0, phone.indexOf("?"))
                    event(PhoneNumbersViewModel.ShowPhoneConfirmFragment(phone.onlyDigits()))
                }
                url.contains("/sc/boost/") -> {
                    val link =
                        if (url.startsWith("/")) domainsProvider.httpsDomain + url else url
                    event(ShowWebPremiumServicesPage(link))
                }
                url.contains("resend-confirmation-email") -> {
                    eventsManager.log(ng.jiji.analytics.events.Event.SendAgainEmailConfirmationLinkClick)
                    resendEmail()
                }
                else -> {
                    // Any other URL goes through deep-link parsing with the profile-alert source.
                    // If it does not parse, it opens in a web page titled with the alert title.
                    val request = linkManager.parseDeepLink(url, DeepLinkSource.PROFILE_ALERT)
                    if (request == null) {
                        event(ShowWebFragment(Text(alert.title), url))
                    } else {
                        event(OpenDeeplinkRequest(request))
                    }
                }
            }
        }
    }

    /**
     * Removes the alert and re-renders before the request, so the tap feels instant. If the server
     * reports failure, alerts are reloaded and the closed one returns. This sets `loading` without
     * checking it first.
     */
    private fun onAlertCloseClick(alertId: Int) {
        alerts = alerts.filter { it.id != alertId }
        showData()
        launch {
            loading = Loading.NON_BLOCKING
            val result = api.profileAlertsClose(alertId)
            showLoading(Loading.NONE)
            when (val data = handleErrors(result)) {
                is NetworkResult.Success -> if (!data.result.isSuccess) loadAlerts()
                else -> {}
            }
        }
    }

    /**
     * With no phone on the profile, a dialog is shown to collect one. Otherwise help is requested
     * with the stored phone.
     */
    fun onManagersHelpClick() {
        when {
            profileManager.getProfile()?.phone.isNullOrEmpty() -> event(
                ShowRequestManagersHelpDialog
            )
            else -> requestHelp(profileManager.getProfile()?.phone ?: "")
        }
    }

    /**
     * The progress dialog event is sent before the guard. The request itself runs only if nothing
     * else is loading.
     */
    private fun resendEmail() {
        event(MainViewModel.ShowProgressDialog(R.string.resend))
        if (loading != Loading.NONE)
            return
        loading = Loading.BLOCKING
        launch {
            val data = api.resendEmail()
            loading = Loading.NONE
            // A failed response with an empty or missing message falls back to the generic
            // bad-request string.
            when (data) {
                is NetworkResult.Error -> showMessage(R.string.bad_request)
                is NetworkResult.NoConnection -> showMessage(R.string.connection_error)
                is NetworkResult.Success -> if (data.result.isSuccess) {
                    showMessage(R.string.confirmation_email_was_resent)
                } else {
                    val message = data.result.message ?: ""
                    if (message.isEmpty()) showMessage(R.string.bad_request) else showMessage(
                        message
                    )
                }
            }
        }
    }

    /**
     * Ignored while another load runs. On success the flag is set locally and the profile is
     * reloaded; `loading` is already reset here, so that reload is not dropped.
     */
    fun requestHelp(phone: String) {

        if (loading != Loading.NONE)
            return

        loading = Loading.BLOCKING

        launch {

            val result = api.requestHelp(phone, null)
            loading = Loading.NONE
            when (val opt = handleErrors(result)) {
                is NetworkResult.Success -> if (opt.result.isSuccess) {
                    profileInfo?.managersHelp?.isHelpRequested = true
                    loadProfileInfo()
                    event(
                        ShowMessageRes(
                            R.string.request_sent_message,
                            iconRes = R.drawable.ic_ok
                        )
                    )
                } else {
                    val message = opt.result.message ?: ""
                    if (message.isEmpty()) {
                        event(ShowMessageRes(R.string.bad_request))
                    } else {
                        showMessage(message)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Matches `selectedId` against the string form of resource IDs, so the caller must pass an ID
     * converted with `toString()`. Sales, my ads, duplicates and other open the chat dialog,
     * manager's call goes to the managers-help flow, and any other ID opens the expert call
     * dialog.
     */
    fun onRequestHelpReasonResult(selectedId: String, startMessage: String) {
        when (selectedId) {
            R.string.sales.toString(),
            R.string.my_ads.toString(),
            R.string.duplicates.toString(),
            R.string.other.toString() -> event(ShowChatRequestDialog(startMessage))
            R.string.manager_s_call.toString() -> onManagersHelpClick()
            else -> event(ShowExpertCallDialog(startMessage))
        }
    }

    /**
     * The timestamp is updated on every call, so the start message is sent only after a full day
     * without chat opens. For example, opens 23 hours apart and then 2 hours later both send "".
     */
    fun onLiveChatClick(startMessage: String) {
        val lastGeneratedMessage = userPreferences.restoreLong("last_generated_chat_message")
        val currentTime = System.currentTimeMillis()
        userPreferences.storeLong("last_generated_chat_message", currentTime)
        val message = if ((currentTime - lastGeneratedMessage) > TimeUnit.DAYS.toMillis(1))
            startMessage
        else
            ""
        event(StartIntercomChat(message))
    }

    /**
     * Navigation events passed to `event()`. The data classes carry the URL or starting chat
     * message for their target.
     */
    object ShowAuctionInfoFragment : Event
    object ShowAuctionVerifyDocsPage : Event
    object ShowBalanceFragment : Event
    object ShowFeedbacksFragment : Event
    object ShowFollowersFragment : Event
    object ShowProSalesFragment : Event
    object ShowMakeMoneyPage : Event
    object ShowInviteFriendsPage : Event
    object ShowLeadsPage : Event
    object ShowNotificationsPage : Event
    object ShowPremiumServicesPage : Event
    data class ShowWebPremiumServicesPage(val url: String) : Event
    object ShowProfileStatsPage : Event
    object ShowRequestManagersHelpDialog : Event
    data class ShowExpertCallDialog(val startMessage: String) : Event
    data class ShowChatRequestDialog(val startMessage: String) : Event
    object ShowInspectionsPage : Event
    data class StartIntercomChat(val startMessage: String) : Event

    /**
     * Carries whether manager calls may request help, read from the profile at click time.
     */
    class ShowRequestHelpDialog(val canManagerCallsRequestHelp: Boolean) : Event
}
