/*
 * Hosts the app's single page container (flContainer) and connects it to a legacy MainPresenter
 * and a MainViewModel. The view model's uiState redraws the tab badges, the profile and sudo
 * label, and the notice banners. Its one-off events go through consumeEvent, which opens pages
 * through the router, shows dialogs, or passes unknown events to the current page. Launch and new
 * intents are turned into PageRequests by LinkManager and handed to the view model. Each page
 * switch goes through setCurrentFragment, which also resets the back-press counter. Switching
 * debug hosts clears stored state and restarts through SplashActivity.
 */
package ng.jiji.app

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.ChatsResponse
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.client.TruecallerClient
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.databinding.ActivityMainBinding
import ng.jiji.app.databinding.DialogBottomAuctionAccessDeniedBinding
import ng.jiji.app.databinding.DialogBottomDebugHostBinding
import ng.jiji.app.helper.KeyboardHeightHelper
import ng.jiji.app.managers.AgentSudoSuManager
import ng.jiji.app.managers.DeferredDeepLinkManager
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Profile
import ng.jiji.app.navigation.IRouter
import ng.jiji.app.navigation.IRouterView
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.profile.profile.dialogs.RequestManagersHelpDialog
import ng.jiji.app.storage.dbs.DicsDB
import ng.jiji.app.ui.auth.SignInDialogFragment
import ng.jiji.app.ui.chats.ChatsFragment
import ng.jiji.app.ui.dialog.NoticeBannerDialog
import ng.jiji.app.ui.dialog.Result
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.ui.profile.ProfileViewModel
import ng.jiji.app.ui.saved.SavedFragment
import ng.jiji.app.ui.seller.SellerViewModel
import ng.jiji.app.ui.splash.SplashActivity
import ng.jiji.app.ui.util.ext.asString
import ng.jiji.app.ui.util.ext.call
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.openUrlInBrowser
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.setSoftInputModeCompat
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.ui.view.BottomTabBarView
import ng.jiji.app.ui.view.NoticeBannerView
import ng.jiji.app.ui.view.SupportButtonView
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.utils.AppEvents
import ng.jiji.app.views.bars.TopBar
import ng.jiji.app.views.keyboard.HideTouchOutsideManager
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.app.windows.main.IMainContainerView
import ng.jiji.regions.entities.Region
import ng.jiji.utils.collections.Lists
import ng.jiji.utils.interfaces.Status
import org.json.JSONObject
import javax.inject.Inject

/**
 * Hilt generates Hilt_JijiActivity as a subclass of BaseServiceActivity, so injected fields are
 * filled during super.onCreate and can be used anywhere after it.
 */
@AndroidEntryPoint(BaseServiceActivity::class)
class JijiActivity : Hilt_JijiActivity(), IMainContainerView, NavigateCallbacks, IRouterView {

    // region fields

    @Inject
    lateinit var appEvents: AppEvents

    @Inject
    lateinit var deferredDeepLinkManager: DeferredDeepLinkManager

    /**
     * In the code shown, this is used only to log non-fatal install-referrer errors.
     */
    @Inject
    lateinit var eventsManager: IEventsManager

    /**
     * Owns the older flows: initial and restored state, start, show and hide, back navigation,
     * HTTP and auth errors, chat pushes and install referrer data.
     */
    @Inject
    @Deprecated("use viewModel")
    lateinit var presenter: MainPresenter

    /**
     * Inside the class, `router` resolves to getRouter(), so every navigation call goes through
     * this instance.
     */
    @Inject
    lateinit var routerImpl: IRouter

    /**
     * Receives activity results for request code 100 in onActivityResult.
     */
    @Inject
    lateinit var truecallerClient: TruecallerClient

    /**
     * Attached to activityView in onResume and detached in onPause, so it only works while the
     * activity is resumed.
     */
    @Inject
    lateinit var keyboardHelper: KeyboardHeightHelper

    /**
     * Told about every new screen in setCurrentFragment.
     */
    @Inject
    lateinit var hintManager: HintManager

    /**
     * Supplies uiState, which is observed in initData, and the events stream, which consumeEvent
     * handles.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Assigned in onCreate after configureWindow has run, which is why setAdjustWindowMode checks
     * isInitialized.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Created in onCreate after setContentView, so setupHideKeyboardOnTouchOutside must not be
     * called before onCreate reaches that point.
     */
    private lateinit var hideTouchOutsideManager: HideTouchOutsideManager

    /**
     * -1 is the starting value, so the first real soft-input mode passed to setAdjustWindowMode
     * always counts as a change.
     */
    private var adjustWindowMode = -1

    // region sudo su

    private val sudoSuManager: AgentSudoSuManager by lazy { AgentSudoSuManager(this) }

    // endregion

    private val currentFragment: BasePage?
        get() = supportFragmentManager.findFragmentById(R.id.flContainer) as? BasePage

    /**
     * Built lazily on the first requestInstallReferrer call; the same instance is later used to
     * close its own connection.
     */
    private val installReferrerClient: InstallReferrerClient by lazy {
        InstallReferrerClient.newBuilder(this).build()
    }

    // endregion


    override fun getRouter() =
        routerImpl

    /**
     * Created lazily with this activity the first time it is requested, either here or by a long
     * press on the sudo label.
     */
    override fun getAgentSudoSuManager(): AgentSudoSuManager =
        sudoSuManager


    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens in super.onCreate, so the presenter and other injected fields are only
        // usable after this call.
        super.onCreate(savedInstanceState)

        // Runs before binding exists, so the setAdjustWindowMode call inside only records the mode
        // and does not touch the window.
        configureWindow()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindSubviews()

        // Only a fresh launch reads the launch intent; after recreation the restored page stays
        // and the deep link is not opened again.
        if (savedInstanceState == null) {
            presenter.presentInitialState(intent)
            handleIntent()
        } else {
            // After recreation the FragmentManager has already put the page back into flContainer,
            // so its request is passed to the presenter.
            val fragment = currentFragment
            presenter.presentRestoredState(
                savedInstanceState,
                fragment?.request
            )
        }

        // Needs binding.activityView, so it must come after setContentView.
        hideTouchOutsideManager = HideTouchOutsideManager(this)
        hideTouchOutsideManager.hideKeyboardOnTouchSubviews(binding.activityView)

        // An InstallDeeplinkReady event replaces the current page with Home. flowWithLifecycle
        // stops collecting when the activity drops below STARTED.
        lifecycleScope.launch {
            appEvents.events
                .filterIsInstance<AppEvents.Event.InstallDeeplinkReady>()
                .flowWithLifecycle(lifecycle)
                .collect {
                    router.openWithAnim(
                        RequestBuilder.makeHome(),
                        NavigationParams.REPLACE()
                    )
                }
        }


        binding.vTopNoticeBanner.setListener(object : NoticeBannerView.Listener {
            override fun onBannerClick(banner: NoticeBannersResponse.Banner) {
                // A banner without an actionLink is reported with an empty string rather than
                // null.
                viewModel.onNoticeBannerClick(banner.id, banner.actionLink ?: "")
            }

            override fun onBannerCloseClick(banner: NoticeBannersResponse.Banner) {
                viewModel.onNoticeBannerCloseClick(banner.id)
            }
        })

        // Uses the same handling as the top banner, so the view model cannot tell which banner was
        // clicked.
        binding.vBottomNoticeBanner.setListener(object : NoticeBannerView.Listener {
            override fun onBannerClick(banner: NoticeBannersResponse.Banner) {
                viewModel.onNoticeBannerClick(banner.id, banner.actionLink ?: "")
            }

            override fun onBannerCloseClick(banner: NoticeBannersResponse.Banner) {
                viewModel.onNoticeBannerCloseClick(banner.id)
            }
        })

        // Support chat and call taps go only to the view model; it replies through events handled
        // in consumeEvent.
        binding.vSupportButton.setListener(object : SupportButtonView.Listener {
            override fun onChatClick() {
                viewModel.onSupportChatClick()
            }

            override fun onCallClick() {
                viewModel.onSupportCallClick()
            }

        })

        // Starts observing state and events only after all view listeners are set.
        initData()

        // NoticeBannerDialog returns its choice under these keys. TIRAMISU and later use the typed
        // getParcelable; older versions cast the value, and anything that is missing or not a
        // Result is ignored.
        supportFragmentManager.setFragmentResultListener("NOTICE_BANNER_DIALOG", this) { _, bundle ->
            val result: Result? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("RESULT_BANNER_RESULT", Result::class.java)
            } else {
                bundle.getParcelable<Parcelable>("RESULT_BANNER_RESULT") as? Result
            }
            if (result != null)
                viewModel.onNoticeBannerDialogResult(result)
        }

        // setIntent comes first so that handleIntent reads the new intent and not the launch
        // intent.
        addOnNewIntentListener { intent ->
            setIntent(intent)
            handleIntent()
        }
    }

    override fun onStart() {
        super.onStart()

        // The presenter is told on every start, not only on the first launch.
        presenter.handleAppStarted()
    }

    override fun onResume() {
        super.onResume()

        // onShow and onHide in onPause run in matching pairs as the activity gains and loses the
        // foreground.
        presenter.onShow()

        keyboardHelper.onResume(binding.activityView)
    }

    override fun onPause() {
        super.onPause()

        // Detached before the presenter is hidden, the reverse of the order used in onResume.
        keyboardHelper.onPause()

        presenter.onHide()
    }

    // endregion

    private fun initData(){
        // Every state emission redraws everything at once: the saved and unread badges, the
        // profile and sudo label, and both banners.
        viewModel.uiState.observe(this) {
            bottomBar().showSavedBadge(it.savedCount)
            bottomBar().showMessagesBadge(it.unreadMessagesCount)
            showProfile(it.profile)

            binding.vTopNoticeBanner.show(it.topBanner)
            binding.vBottomNoticeBanner.show(it.bottomBanner)
        }

        // Events are collected only while the activity is at least STARTED; collection restarts
        // each time it returns to STARTED.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(lifecycle,Lifecycle.State.STARTED)
                .collect {
                    consumeEvent(it)
                }
        }
    }

    // region views

    private fun bindSubviews() {

        // A tab tap only notifies the view model, which answers with a Show*Fragment event that
        // consumeEvent turns into navigation or a sign-in prompt.
        binding.vBottomTabBar.setListener(object : BottomTabBarView.Listener {
            override fun onTabClick(tab: BottomTab) {
                viewModel.onTabClick(tab)
            }

            override fun onDebugHostsClick() {
                showDebugHostsDialog()
            }

        })

        // The long press is consumed only when confirmSudoExit returns true, which happens only
        // for a sudo profile.
        binding.tvSudoSuName.setOnLongClickListener { confirmSudoExit() }
    }

    override fun bottomBar(): BottomTabBarView =
        binding.vBottomTabBar

    fun topbar(): TopBar =
        binding.topbar

    // endregion


    @SuppressLint("SourceLockedOrientationActivity")
    private fun configureWindow() {
        // Devices without the tablet flag are locked to portrait, and the orientation is assigned
        // only when it differs from the current request.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        if (!isTablet) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setAdjustWindowMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    // region navigation

    override fun setCurrentFragment(
        fragment: BasePage,
        direction: NavigationParams
    ) {
        // A new page restarts the "press back to exit" sequence, so the next unhandled back press
        // only shows the hint again.
        backCounter = 0

        hintManager.newScreen()

        // close keyboard before fragment transition
        try {
            // The keyboard is hidden before the transaction; a failure is only printed, so the
            // page switch still happens.
            hideSoftKeyboard()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // switch fragment
        try {
            // Custom animations are set only when the direction has them; otherwise the replace
            // happens without custom animations.
            val transaction = supportFragmentManager.beginTransaction()
            if (direction.hasAnimations())
                transaction.setCustomAnimations(
                    direction.getEnterPageAnimation(),
                    direction.getLeavePageAnimation()
                )

            transaction.replace(
                R.id.flContainer,
                fragment
            )
            // Allows a commit after the state has been saved, at the cost of the change possibly
            // being lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // mark page viewed
        val request = fragment.request
        // Maps the page layout to the name sent for banners, e.g. fragment_settings and
        // fragment_my_ads both give "profile"; a null request or an unlisted layout gives "".
        val pageName = when (request?.layout) {
            R.layout.fragment_adverts -> "listing"
            R.layout.fragment_home -> "home"
            R.layout.fragment_post_ad -> "post_ad"
            R.layout.fragment_advert -> "advert_page"
            R.layout.fragment_auctions, R.layout.fragment_auction -> "auction"
            R.layout.fragment_chats -> "messages"
            R.layout.fragment_profile, R.layout.fragment_settings -> "profile"
            R.layout.fragment_profile_stats -> "performance"
            R.layout.fragment_my_ads -> "profile"
            R.layout.fragment_feedbacks -> "profile"
            else -> ""
        }

        // Called on every page switch, even when the name is empty.
        viewModel.onBannerPageShown(pageName)
    }

    // endregion

    // region back clicks counter

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Code 50 opens Chats and code 100 goes to truecallerClient. Any exception is printed and
        // recorded in Crashlytics, and super is still called afterwards.
        try {
            when (requestCode) {
                // open chats
                50 -> router.open(
                    ChatsFragment.makePageRequest()
                )

                100 ->
                    truecallerClient.onActivityResult(
                        this,
                        requestCode,
                        resultCode,
                        data
                    )

                else -> Unit
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Back is handled in order: hide the keyboard, let the page refuse to leave, let the presenter
     * navigate back, and only then start counting presses to exit.
     */
    override fun onBackPressed() {
        // try to hide keyboard
        hideSoftKeyboard()

        val fragment = currentFragment

        // does fragment allow to leave the page?
        val leavePageHandler = if (fragment is ILeavePageHandler) fragment else null
        if (leavePageHandler != null) {
            // A refusal stops here without counting, so it does not move the user closer to
            // exiting.
            if (!leavePageHandler.requestLeavePage()) return
        }

        // router back click
        if (presenter.tryNavigateBack()) return

        // count clicks
        backCounter++
        if (backCounter == 1) {
            // The first press that reaches here only shows the hint. A second press without a page
            // switch in between falls through to the platform back handling.
            showInstantMessage(
                1000,
                R.string.press_back_to_exit
            )
            return
        }

        super.onBackPressed()
    }

    // endregion

    // region MVP

    internal fun consumeEvent(event: BaseViewModel.Event) {
        // Each event's text is added to the Crashlytics log before it is handled.
        FirebaseCrashlytics.getInstance()
            .log(event.toString())

        when (event) {
            is MainViewModel.ShowHomeFragment -> {
                val request = RequestBuilder.makeHome()
                // The same pattern is used for each tab: similar history entries are pruned
                // through the router, then the page opens with INSTANT.
                router.removeSamePagesFromHistory(request,1)
                router.openWithAnim(
                    request,
                    NavigationParams.INSTANT()
                )
            }

            is MainViewModel.ShowSavedFragment -> {
                val request = SavedFragment.makePageRequest()
                // Saved, Post Ad, Chats and Profile need a profile; without one, the same request
                // is passed to the sign-in dialog with the tab's UserAction.
                if (event.hasProfile) {
                    router.removeSamePagesFromHistory(request, 1)
                    router.openWithAnim(
                        request,
                        NavigationParams.INSTANT()
                    )
                } else {
                    showSignInDialog(
                        request,
                        UserAction.TAB_FAV
                    )
                }
            }

            is MainViewModel.ShowPostAdFragment -> {
                val request = PostAdFragment.makePageRequest(null)
                if (event.hasProfile) {
                    router.removeSamePagesFromHistory(request, 1)
                    // Post Ad opens with PUSH, while the other tab pages open with INSTANT.
                    router.openWithAnim(
                        request,
                        NavigationParams.PUSH()
                    )
                } else {
                    showSignInDialog(
                        request,
                        UserAction.TAB_POSTAD
                    )
                }
            }

            is MainViewModel.ShowChatsFragment -> {
                val request = ChatsFragment.makePageRequest()

                if (event.hasProfile) {
                    router.removeSamePagesFromHistory(request, 1)
                    router.openWithAnim(
                        request,
                        NavigationParams.INSTANT()
                    )
                } else {
                    showSignInDialog(
                        request,
                        UserAction.TAB_MESSAGES
                    )
                }
            }

            is MainViewModel.ShowProfileFragment -> {
                val request =
                    ProfileFragment.makePageRequest()
                // The argument is added before the profile check, so the request passed to sign-in
                // carries it as well.
                request.addArgument(
                    "ARG_OPEN_SCREEN",
                    event.openScreen
                )
                if (event.hasProfile) {
                    router.removeSamePagesFromHistory(request, 1)
                    router.openWithAnim(
                        request,
                        NavigationParams.INSTANT()
                    )
                } else
                    showSignInDialog(
                        request,
                        UserAction.TAB_PROFILE
                    )
            }

            is MainViewModel.ShowSignInNewUserDialog -> {
                // Shown with no follow-up request, so sign-in does not lead to any specific page
                // afterwards.
                SignInDialogFragment.show(
                    supportFragmentManager,
                    null,
                    UserAction.DEEPLINK,
                    true
                )
            }

            is MainViewModel.ShowAgentPage -> router.open(
                RequestBuilder.makeAgent()
            )

            is MainViewModel.ShowAgentKPISummaryPage -> router.open(RequestBuilder.makeAgentKPISummary())

            is MainViewModel.ShowAgentKPIReportPage -> router.open(RequestBuilder.makeAgentKPIReport())

            is MainViewModel.ShowAgentCarCompaniesPage -> router.open(RequestBuilder.makeAgentCarCompanies())

            is MainViewModel.ShowNoticeBannerDialog -> {
                NoticeBannerDialog.show(supportFragmentManager, event.banner)
            }

            is MainViewModel.ShowAlertDialog -> {
                // If the text cannot be resolved, an empty alert is shown instead of none.
                showAlert(getString(event.text).orEmpty())
            }

            is MainViewModel.ShowPasswordInvitationMessage -> {
                showInstantMessage(
                    2000,
                    R.string.change_password_invitation_tmpl,
                    event.name
                )
            }

            is MainViewModel.ShowWebFragment -> {
                // A title that resolves to null becomes an empty string.
                router.open(
                    WebFragment.makePageRequest(
                        event.title.asString(this) ?: "",
                        "",
                        event.url,
                        false
                    )
                )
            }

            is MainViewModel.ShowProgressDialog -> {
                progressShow(event.resId)
            }

            is MainViewModel.HideProgressDialog -> {
                progressHide()
            }

            is BaseViewModel.OpenBrowser -> {
                openUrlInBrowser(
                    event.url
                )
            }

            is MainViewModel.ShowAuctionAccessDeniedDialog -> {
                showAuctionAccessDeniedDialog(event.email)
            }

            is SellerViewModel.OpenCallApp -> {
                // call returns false when the call cannot be made, and the user then sees the
                // no-app message.
                if (!call(event.phone)) {
                    showInstantMessage(2000, R.string.no_app_for_calls)
                }
            }

            is MainViewModel.ShowSupportButtons -> {
                binding.vSupportButton.showEnabled(event.chatEnabled, event.callEnabled)
            }

            is ProfileViewModel.ShowRequestManagersHelpDialog -> {
                showRequestManagersHelpDialog()
            }

            else -> {
                // Events this activity does not know go to the page in flContainer; they are
                // dropped if there is no such BasePage.
                val fragment = currentFragment
                fragment?.consumeEvent(event)
            }
        }
    }


    override fun showAlert(message: String) {
        SmallDialogs.alert(this, message, 0)
    }

    /**
     * Chat push data goes to the presenter and not to the view model.
     */
    override fun onNewChatMessageReceived(chats: List<ChatsResponse.Chat>) {
        presenter.onNewMessagesPushNotification(chats)
    }

    override fun resolveAuthErrorForRequest(
        action: UserAction,
        request: PageRequest?
    ) {
        presenter.handleUnauthorized(
            action,
            request
        )
    }

    override fun showSignInDialog(
        request: PageRequest?,
        action: UserAction
    ) {
        // Skipped while finishing, so no fragment transaction is started on an activity that is
        // closing.
        if (!isFinishing)
            SignInDialogFragment.show(
                supportFragmentManager,
                request,
                action
            )
    }

    override fun progressHide() {
        // Dismisses and clears the progress dialog only when one is shown, so calling this twice
        // in a row does nothing the second time.
        if (dlg != null) {
            dlg!!.dismiss()
            dlg = null
        }
    }

    override fun handleError(
        status: Status,
        result: JSONObject?
    ): Boolean {
        // While finishing, every error counts as handled (true) and the presenter is not involved.
        return if (isFinishing)
            true
        else
            presenter.handleHttpError(
                status,
                result
            )
    }

    override fun restartApp() {
        showInstantMessage(
            1000,
            R.string.app_restored_ok
        )
        // Restarts at SplashActivity with FLAG_ACTIVITY_NO_ANIMATION; finish is called before
        // startActivity.
        val intent = Intent(
            this,
            SplashActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        finish()
        startActivity(intent)
    }

    // endregion

    // region keyboard

    override fun setupHideKeyboardOnTouchOutside(rootView: View) =
        hideTouchOutsideManager.hideKeyboardOnTouchSubviews(rootView)

    // endregion

    // region install referrer

    override fun requestInstallReferrer() {
        // Each call opens a new connection on the shared client; the listener below closes it in
        // each branch that can read or fail.
        installReferrerClient
            .startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        // These codes mean no connection was made, so the client is closed and
                        // nothing is reported.
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED,
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                            // Connection couldn't be established.
                            installReferrerClient.endConnection()

                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            if (installReferrerClient.isReady) {
                                try {
                                    val response: ReferrerDetails =
                                        installReferrerClient.installReferrer

                                    presenter.onInstallReferrerReceived(response)
                                } catch (re: RemoteException) {
                                    re.printStackTrace()
                                    eventsManager.log(Event.NonFatal(re))
                                } catch (ex: IllegalStateException) {
                                    ex.printStackTrace()
                                    eventsManager.log(Event.NonFatal(ex))
                                }
                            }
                            installReferrerClient.endConnection()
                        }

                        else -> Unit
                    }
                }

                // A disconnect is ignored and no reconnection is attempted.
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
    }

    // endregion

    private fun showProfile(profile: Profile?) {

        // The agent flag wins: the sudo label is shown only when the profile is not an agent and
        // is sudo.
        val isAgent = profile?.isAgent == true
        val isSudoSu = !isAgent && profile?.isSudoSu == true

        // Once the activity is finishing, no view is updated.
        if (isFinishing) return

        // display bottom tab bar
        binding.vBottomTabBar.showTabs(isAgent)

        // sudo su
        if (isSudoSu) {
            binding.tvSudoSuName.apply {
                // E.g. firstName "Ada" gives "<sudo_su text> : Ada". A null first name falls back
                // to the last name, then to "#" plus userId, e.g. "#42"; an empty name does not
                // fall back.
                text = String.format(
                    "%s : %s",
                    getString(R.string.sudo_su),
                    profile?.firstName ?: profile?.lastName ?: "#${profile?.userId ?: ""}"
                )
                visibility = View.VISIBLE
                isClickable = true
                isFocusableInTouchMode = true
                isEnabled = true
            }

        } else {
            // Hidden and made non-interactive, so the long press cannot reach confirmSudoExit.
            binding.tvSudoSuName.apply {
                visibility = View.GONE
                isClickable = false
                isFocusableInTouchMode = false
                isEnabled = false
            }
        }

    }

    override fun setAdjustWindowMode(adjustWindowMode: Int) {
        // Only a change is stored. It is applied to the window only after binding exists, through
        // setSoftInputModeCompat on activityView.
        if (this.adjustWindowMode != adjustWindowMode) {
            this.adjustWindowMode = adjustWindowMode

            if (this::binding.isInitialized)
                window.setSoftInputModeCompat(
                    binding.activityView,
                    adjustWindowMode
                )
        }
    }

    // region handle deep link

    private fun handleIntent() {
        // LinkManager's shared instance converts the current intent into a PageRequest; a null
        // result means there is no link and nothing is opened.
        val linkManager = LinkManager.instance
        val request = linkManager.requestFromIntent(
            intent
        )
        if (request != null)
            openDeeplinkRequest(request)
    }

    /**
     * Both deep-link entry points go to the view model, which decides what to open through its
     * events.
     */
    override fun parseDeepLink(
        url: String,
        source: DeepLinkSource
    ) =
        viewModel.handleDeepLink(url = url, source = source)

    override fun openDeeplinkRequest(request: PageRequest) =
        viewModel.onDeeplinkPage(request)

    // endregion

    override fun showPushNotification(notification: Notification, slot: Int) {
        // lets display notification to the user
        val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        // Slot is the notification id, so posting again with the same slot replaces the earlier
        // notification.
        manager?.notify(slot, notification)
    }

    // region sudo su

    private fun confirmSudoExit(): Boolean {
        // Only a sudo profile gets the exit confirmation; the Boolean tells the long-click
        // listener whether the press was consumed.
        val profile = ProfileManager.getInstance().profile
        if (profile?.isSudoSu == true) {
            // Only S_OK with a returned profile, while the activity is not finishing, reopens the
            // agent page and clears navigation history.
            sudoSuManager.confirmSudoExit { status, sudoProfile ->
                // it ok
                if (!isFinishing && status == Status.S_OK && sudoProfile != null) {
                    // reload and clear history
                    router.openWithAnim(
                        RequestBuilder.makeAgent(),
                        NavigationParams.CLEAR_HISTORY()
                    )
                }
            }
            return true
        }
        return false
    }

    // endregion

    // region auction access denied dialog

    private fun showAuctionAccessDeniedDialog(email: String) {
        // The call button reports the access request to the view model and then closes the dialog;
        // the message includes the given email.
        SmallDialogs.Builder(
            this,
            R.layout.dialog_bottom_auction_access_denied,
            true
        )
            .withBinding(
                DialogBottomAuctionAccessDeniedBinding::bind
            ) { binding, dialog ->
                binding.bCall.setOnClick {
                    viewModel.onAuctionRequestAccessClick()
                    dialog.dismiss()
                }
                binding.tvMessage.text = getString(R.string.auction_access_denied_message, email)
                binding.ivClose.setOnClick { dialog.dismiss() }
            }
            .show()
    }

    // endregion

    // region debug hosts

    private fun showDebugHostsDialog() {
        // Each host in the debug_hosts array becomes a chip that fills the text field. The field
        // starts with the current domain, and Save applies whatever text is in it.
        SmallDialogs.Builder(
            this,
            R.layout.dialog_bottom_debug_host,
            true
        )
            .withBinding(
                DialogBottomDebugHostBinding::bind
            ) { binding, dialog ->

                val hosts = resources.getStringArray(R.array.debug_hosts)
                for (host in hosts) {
                    val chip = Chip(binding.cgDebugHosts.context)
                    chip.text = host
                    chip.setOnClick {
                        binding.etMainHost.setText(host)
                    }
                    binding.cgDebugHosts.addView(chip)
                }

                val domains = JijiApp.app().domains
                binding.etMainHost.setText(domains.domain)

                binding.bSave.setOnClick {
                    val host = binding.etMainHost.text.toString()
                    applyDebugHosts(host)
                    dialog.dismiss()
                }
                binding.bCancel.setOnClick { dialog.dismiss() }
            }
            .show()
    }

    /**
     * Saves the main host and removes the API host key, reloads domains, disconnects chat, clears
     * the profile and the stored regions, then restarts through SplashActivity.
     */
    private fun applyDebugHosts(host: String) {
        val prefs = JijiApp.app().appPreferences

        prefs.storeString("remote_main_host", host)
        prefs.remove("remote_api_host")

        val domains = JijiApp.app().domains
        domains.reload()

        JijiApp.app().chatWebsocketClient.disconnect()

        val profiles = ProfileManager.getInstance()
        profiles.clearProfile()

        try {
            val dicsDB = DicsDB()
            // The stored regions are replaced with an empty list; any failure is only printed and
            // the restart still happens.
            dicsDB.updateRegions(Lists.newArrayList<Region>())
            dicsDB.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Unlike restartApp, this starts SplashActivity without FLAG_ACTIVITY_NO_ANIMATION and
        // without the "restored" message.
        val intent = Intent(this, SplashActivity::class.java)
        finish()
        startActivity(intent)
    }

    // endregion

    fun showSupportButton(show: Boolean) {
        // When shown, the view model is asked which buttons to enable; it answers with
        // ShowSupportButtons, which sets chat and call.
        binding.vSupportButton.bind(show)

        if (show) viewModel.checkSupportButtons()
    }

    fun showSupportButtonTransparent(show: Boolean) {
        // "Transparent" means half opacity (0.5); false restores full opacity.
        binding.vSupportButton.alpha = if (show) 0.5f else 1.0f
    }

    fun startIntercomChat(message: String = "") {
        // With no argument, an empty message is passed to the view model.
        viewModel.onSupportChatClick(message)
    }

    // region Request managers help dialog
    private fun showRequestManagersHelpDialog() {
        // The phone number entered in the dialog goes straight to the view model's call request.
        RequestManagersHelpDialog(
            this,
            object : RequestManagersHelpDialog.Listener {
                override fun onRequestSubmit(phone: String) {
                    viewModel.onRequestCallClick(phone)
                }
            })
            .show()
    }
    // endregion

    companion object {
        /**
         * Action strings exposed as constants of this activity.
         */
        const val ACTION_CHAT_MESSAGE = "CHAT_MESSAGE"
        const val ACTION_REPLY_MESSAGE = "REPLY_MESSAGE"
        const val ACTION_CREATE_CV = "CREATE_CV"
    }
}
