/*
 * BasePage is the base Fragment for app pages. It keeps the PageRequest that describes the page,
 * saves and restores it, finds its NavigateCallbacks host on attach and sends navigation through
 * that host's router. View-model events come in through consumeEvent, which turns them into
 * messages, dialogs or navigation, and passes any other event to onEvent for subclasses. Three
 * flags are shared across the lifecycle callbacks: uiAvailable feeds isFinishing, which guards
 * most UI actions; shouldSaveStateOnPageLeave decides whether onStop calls saveViewState;
 * ignoreNewActivitiesUntilResume blocks repeated activity launches until the page resumes or gets
 * a result back.
 */
package ng.jiji.app.common.page.base.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.lang.ref.WeakReference

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiActivity
import ng.jiji.app.JijiApp
import ng.jiji.app.NavigateCallbacks
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.PageRequestConverter
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.config.RequestCache
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.navigation.IRouter
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersViewModel
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmFragment
import ng.jiji.app.ui.util.ext.setStatusBarColor
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.shareLink
import ng.jiji.app.ui.util.ext.openUrlInBrowser
import ng.jiji.app.ui.util.ext.asString
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.ui.view.BottomTabBarView
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.bars.TopBar
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager
import ng.jiji.app.views.page.IPageContext
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.collections.Sets
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.interfaces.Status

import org.json.JSONObject

/**
 * Subclasses pass the layout to inflate, and the page doubles as the click listener for the top
 * bar buttons it declares in getTopBarButtons.
 */
open class BasePage(@JvmField @LayoutRes protected val layoutRes: Int) : Fragment(), IBasePageView,
    IPageContext, View.OnClickListener {

    /**
     * Without an argument the page falls back to the no-connection layout, which a subclass can
     * replace through the layout field.
     */
    constructor() : this(R.layout.noconnection_fragment)

    /** The layout the page inflates; pages built with the no-arg constructor set it in theirs. */
    @JvmField
    @LayoutRes
    protected var layout: Int = layoutRes

    /**
     * The request that describes this page; onCreate can restore it from saved state, and
     * onCreateView returns no view while it is null.
     */
    @JvmField
    var request: PageRequest? = null
    /**
     * The host is set in onAttach and cleared again in onDetach and onDestroy, so every use of it
     * must allow for null.
     */
    @JvmField
    var callbacks: NavigateCallbacks? = null

    /**
     * This flag goes false after onSaveInstanceState and true again on start, resume, view restore
     * or an activity result; isFinishing reads it.
     */
    private var uiAvailable = false
    private var instantMessageManager: InstantMessageManager? = null
    /**
     * back() clears this flag so that onStop skips saveViewState when the page is being left for
     * good; open, openUrl and the activity launches set it again.
     */
    private var shouldSaveStateOnPageLeave = true
    /**
     * The screen view is reported only on the first onResume of this instance.
     */
    private var trackScreenView = true

    /**
     * When the host is itself a Context, such as an activity, it is returned in place of the
     * fragment's own context.
     */
    override fun getContext() =
        if (callbacks is Context) callbacks as Context else super.getContext()

    /**
     * The host's application context is tried first, then this fragment's, and the global app
     * object is the last resort, so the result is never null.
     */
    override fun getApplicationContext(): Context =
        callbacks()?.getApplicationContext()
            ?: context?.applicationContext
            ?: JijiApp.app()

    override fun getActivityContext(): Activity = requireActivity()

    override fun callbacks(): NavigateCallbacks? = callbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attach context is tried first, then the activity; if the activity is not a
        // NavigateCallbacks, the ClassCastException leaves callbacks null.
        callbacks = try {
            context as? NavigateCallbacks ?: activity as NavigateCallbacks
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val req = request
        // A restore is attempted only when no request was set and there is saved state; a fresh
        // creation with a null request keeps it null.
        if (req == null && savedInstanceState != null) {
            val restoredRequest: PageRequest? = RequestCache.extractCurrentRequest(
                getApplicationContext(), savedInstanceState
            )
            if (restoredRequest != null) {
                request = restoredRequest
            } else {
                // When the cache has nothing, the page takes a home request, still calls
                // super.onCreate as Fragment requires, and then asks the router to go home.
                request = RequestBuilder.makeHome()
                super.onCreate(savedInstanceState)
                getRouter()?.goHome()
                return
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val req = request
        if (req != null) {
            // The request is written to the bundle before super saves, so onCreate can read it
            // back after the process is recreated.
            RequestCache.saveCurrentRequest(getApplicationContext(), outState, req)
        }
        super.onSaveInstanceState(outState)
        // After the state is saved, the page counts as finishing until onStart, onResume or
        // onViewStateRestored marks the UI available again.
        uiAvailable = false
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onDestroy() {
        callbacks = null
        super.onDestroy()
    }

    protected open fun presenter(): BasePresenter<*>? = null

    fun consumeEvent(e: BaseViewModel.Event) {
        // Each event is left as a Crashlytics log entry before it is handled, whatever its type.
        FirebaseCrashlytics.getInstance().log(e.toString())
        when (e) {
            is BaseViewModel.ShowMessageRes -> {
                // An iconRes of 0 means no icon, so the plain instant message is shown; any other
                // value goes to the icon variant.
                if (e.iconRes == 0) {
                    showInstantMessage(e.messageType, e.messageRes)
                } else {
                    showMessageWithIcon(
                        e.messageType, e.messageRes, e.iconRes
                    )
                }
            }
            is BaseViewModel.ShowMessage -> {
                if (e.iconRes == 0) {
                    showInstantMessage(e.messageType, e.message)
                } else {
                    showMessageWithIcon(
                        e.messageType, e.message, e.iconRes
                    )
                }
            }
            is BaseViewModel.ShowToastMessage -> {
                showToastMessage(e.message, e.messageRes)
            }
            is BaseViewModel.ResolveAuthErrorForRequest -> {
                // The request is non-null here by assertion, and it is cloned so that removing the
                // argument does not change this page's own request.
                val redirectRequest = PageRequestConverter.clone(request!!)
                // We don't want to restore this request
                redirectRequest.arguments.remove("arg_restored")
                // When the event asks for it, the router goes home before the sign-in dialog
                // opens.
                if (e.goHome) {
                    getRouter()?.goHome()
                }
                callbacks?.showSignInDialog(redirectRequest, e.userAction)

                // Remove requests requiring login from back stack
                getRouter()?.removeRequestsFromHistory(
                    Sets.newHashSet(
                        R.layout.fragment_my_ads, R.layout.fragment_chat,
                        R.layout.fragment_profile_stats, R.layout.fragment_chats,
                        R.layout.fragment_notifications, R.layout.fragment_followers,
                        R.layout.fragment_personal_details, R.layout.fragment_password_change,
                        R.layout.fragment_settings, R.layout.fragment_business_details,
                        R.layout.fragment_business_company, R.layout.fragment_settings_stores,
                        R.layout.fragment_settings_store,
                        R.layout.fragment_settings_delivery_options,
                        R.layout.fragment_settings_delivery_option
                    ), 0
                )
            }
            is BaseViewModel.ShowActionNotAllowedDialog -> {
                val message = e.message ?: getString(R.string.action_not_allowed)
                // When an app update is required, the update hint is appended, so the default text
                // becomes action_not_allowed followed by action_not_allowed_update_app.
                val fullMessage = if (e.unknownActionRequired) message +
                        getString(R.string.action_not_allowed_update_app) else message
                SmallDialogs.alert(
                    requireContext(),
                    fullMessage,
                    0
                )
            }
            is BaseViewModel.OpenPage -> {
                getRouter()?.open(e.pageRequest)
            }
            is BaseViewModel.OpenPageWithAnim -> {
                getRouter()?.openWithAnim(
                    e.pageRequest,
                    e.navigationParams,
                )
            }
            is BaseViewModel.NetworkError -> {
                callbacks?.handleError(e.status, e.body)
            }
            is BaseViewModel.GoHome -> {
                getRouter()?.goHome()
            }
            is BaseViewModel.ShowConfirmMessageCloseDialog -> {
                // Both cancelling and pressing OK call back(), so the page closes whichever way
                // the dialog is left.
                AlertDialog.Builder(requireContext())
                    .setMessage(e.message)
                    .setOnCancelListener { back() }
                    .setPositiveButton(R.string.ok) { _, _ -> back() }
                    .show()
            }
            is BaseViewModel.Close -> back()
            is BaseViewModel.RecreateActivity -> {
                requireActivity().recreate()
            }
            is BaseViewModel.ShareLink -> {
                requireContext().shareLink(e.link)
            }
            is BaseViewModel.OpenLink -> {
                callbacks?.let {
                    // The host turns the URL into a page request; when it returns null, or when
                    // there is no host, nothing opens.
                    val request = it.parseDeepLink(e.url, e.source)
                    if (request != null) {
                        open(request)
                    }
                }
            }
            is BaseViewModel.ShowWebFragment -> {
                // A title that resolves to null becomes an empty string for the web page.
                open(
                    WebFragment.makePageRequest(
                        title = e.title.asString(requireContext()) ?: "",
                        html = e.html,
                        url = e.url,
                    )
                )
            }
            is BaseViewModel.OpenBrowser -> {
                requireContext().openUrlInBrowser(e.url)
            }
            is BaseViewModel.ShowSignInDialog -> {
                callbacks?.showSignInDialog(e.redirectRequest, e.action)
            }
            is PhoneNumbersViewModel.ShowPhoneConfirmFragment -> {
                open(PhoneConfirmFragment.makePageRequest(e.phone))
            }
            else -> onEvent(e)
        }
    }

    /** Override this method to process base view model events */
    open fun onEvent(e: BaseViewModel.Event) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without a request the page has no view; the creation time of the request is sent as the
        // X-Window-ID header on later API calls.
        val request: PageRequest = request ?: return null // don't modify - can be null
        JijiApp.app().apiService.headerHandler.setCustomHeader(
            "X-Window-ID",
            request.timeCreated.toString()
        )
        uiAvailable = true // by default
        var v: View
        // If inflation runs out of memory, the error is logged, a message is shown for 2000 and an
        // empty View is returned, so the page still has a view.
        try {
            v = inflater.inflate(layout, container, false)
            FirebaseCrashlytics.getInstance().log(
                javaClass.simpleName +
                        if (request.id > 0) ":" + request.id else ""
            )
        } catch (e: OutOfMemoryError) {
            JijiApp.app().eventsManager.log(Event.NonFatal(e))
            showInstantMessage(2000, R.string.out_of_memory_error)
            v = View(context)
        }
        // The top and bottom bars are set up only while the page is not finishing and the host is
        // a JijiActivity.
        if (!isFinishing) {
            val activity = activity
            if (activity is JijiActivity) {
                setupTopBar(activity.topbar())
                setupBottomBar(activity.bottomBar())
            }
        }
        (activity as? JijiActivity)?.showSupportButton(showSupportButton())
        return v
    }

    protected open fun showSupportButton(): Boolean = false

    /**
     * Title and back taps go to onBackClick, the diagnostics button opens the connection check
     * page, and any other id is logged as a non-fatal event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title, R.id.back -> onBackClick()
            R.id.but_diagnostics -> open(CheckConnectionFragment.makePageRequest())
            else -> JijiApp.app().eventsManager.log(
                Event.NonFatal(RuntimeException("Unhandled click: ${javaClass.simpleName}: $v"))
            )
        }
    }

    open fun onBackClick() {
        back()
    }

    @IdRes
    protected open fun getTopBarButtons(): Set<Int>? = null

    /**
     * The top bar's layout, click targets and title come from the overridable getters below, and
     * the status bar color comes from getStatusBarColorRes.
     */
    open fun setupTopBar(bar: TopBar) {
        if (isFinishing) return
        bar.setLayout(context, getTopBarLayout())
        bar.setOnClickListener(this, getTopBarButtons())
        bar.setTitle(getTitle())
        requireActivity().setStatusBarColor(getStatusBarColorRes())
        val windowInsetsController = WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        )
        // Dark mode always uses light status bar icons; otherwise they are dark unless the color
        // is toolbar_primary, so the default toolbar_secondary gives dark icons.
        if (requireContext().isDarkModeActive()) {
            windowInsetsController.isAppearanceLightStatusBars = false
        } else {
            windowInsetsController.isAppearanceLightStatusBars =
                getStatusBarColorRes() != R.color.toolbar_primary
        }
    }

    protected open fun getBottomBarAppearance(): BarAppearance? = BarAppearance.VISIBLE
    protected open fun getBottomBarTab(): BottomTab? = null

    open fun setupBottomBar(bar: BottomTabBarView) {
        // Both visible kinds show the bar and both hidden kinds hide it; a null appearance leaves
        // the visibility as it was.
        when (getBottomBarAppearance()) {
            BarAppearance.VISIBLE, BarAppearance.INTERACTIVE_INITIALLY_VISIBLE -> bar.show(true)
            BarAppearance.HIDDEN, BarAppearance.INTERACTIVE_INITIALLY_HIDDEN -> bar.show(false)
            else -> {}
        }
        // The tab is selected even when it is null.
        bar.selectTab(getBottomBarTab())
    }

    @Deprecated("set in theme windowLightStatusBar")
    protected open fun isStatusBarLightTheme(): Boolean = true

    @ColorRes
    protected open fun getStatusBarColorRes(): Int {
        return R.color.toolbar_secondary
    }

    @Deprecated("include app_bar.xml instead")
    @LayoutRes
    protected open fun getTopBarLayout(): Int {
        return R.layout.menu_def_back
    }

    /**
     * By default the title is the class's simple name, the same value that screen tracking uses.
     */
    protected open fun getTitle(): CharSequence = pageName

    protected open val pageName: String
        get() = this.javaClass.simpleName

    protected open val pageParameters: Map<String, Any?>?
        get() = null

    override fun onResume() {
        // Resuming clears the launch block and marks the UI available before the window mode and
        // screen view are applied.
        ignoreNewActivitiesUntilResume = false
        uiAvailable = true
        super.onResume()
        if (!isFinishing) {
            try {
                // Failures while setting the soft-input mode are logged as non-fatal so they do
                // not stop the resume.
                callbacks()?.setAdjustWindowMode(adjustWindowMode)
            } catch (e: Exception) {
                JijiApp.app().eventsManager.log(Event.NonFatal(e))
            }
        }
        if (trackScreenView) {
            trackScreenView = false
            JijiApp.app().globalScreenViewsTracker
                .trackScreenView(pageName, pageParameters)
        }
    }

    override fun onStart() {
        super.onStart()
        uiAvailable = true
    }

    override fun onStop() {
        super.onStop()
        // View state is saved whenever the page stops, except after back(); the queued snackbar
        // messages are cleared in either case.
        if (shouldSaveStateOnPageLeave) {
            saveViewState()
        }
        hideSnackbar()
    }

    protected open fun saveViewState() {}

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        uiAvailable = true
    }

    /**
     * The page counts as finishing when the UI is marked unavailable, it has no activity, the
     * activity is finishing, or the fragment is detached or being removed.
     */
    override fun isFinishing(): Boolean =
        !uiAvailable || activity == null ||
                requireActivity().isFinishing || isDetached || isRemoving

    /**
     * While finishing, the error counts as handled; otherwise the result comes from the host,
     * which must be present.
     */
    override fun handleError(status: Status, result: JSONObject?): Boolean {
        if (!isFinishing) {
            if (!callbacks()!!.handleError(status, result)) {
                return false
            }
        }
        return true
    }

    override fun handleError(status: Status, result: JSONObject?, onRetry: View.OnClickListener?): Boolean {
        if (isFinishing)
            return true
        // A generic S_ERROR shows the default retry snackbar and counts as handled; every other
        // status goes to the host.
        return if (status == Status.S_ERROR) {
            showInstantMessageWithAction(
                null, 0, onRetry
            )
            true
        } else {
            callbacks()!!.handleError(status, result)
        }
    }

    protected fun getRouter(): IRouter? = callbacks()?.getRouter()

    /** Property form of getRouter(), as pages use it. */
    protected val router: IRouter?
        @JvmName("routerOrNull") get() = getRouter()

    /**
     * Soft input adjust mode applied to the window while this page is shown.
     *
     * @return one of @see[WindowManager.LayoutParams].SOFT_INPUT_ADJUST_*
     */
    protected open val adjustWindowMode: Int
        get() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    // Blocks launching further activities until the page is resumed
    private var ignoreNewActivitiesUntilResume = false
    /**
     * Navigation is skipped while the page is finishing or has no router.
     */
    override fun open(req: PageRequest) {
        shouldSaveStateOnPageLeave = true
        if (!isFinishing) {
            getRouter()?.open(req)
        }
    }

    /**
     * This returns true only when a router was present and told to go back; in that case view
     * state is not saved on stop.
     */
    fun back(): Boolean {
        if (!isFinishing) {
            val router = getRouter()
            if (router != null) {
                shouldSaveStateOnPageLeave = false
                router.goBack()
                return true
            }
        }
        return false
    }

    protected fun openUrl(url: String) {
        shouldSaveStateOnPageLeave = true
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * The first launch sets the block, so a second call before onResume is dropped; if the launch
     * throws, the error is logged and the block is cleared again.
     */
    override fun startActivity(intent: Intent) {
        if (ignoreNewActivitiesUntilResume) return
        ignoreNewActivitiesUntilResume = true
        shouldSaveStateOnPageLeave = true
        try {
            super.startActivity(intent)
        } catch (e: Exception) {
            JijiApp.app().eventsManager.log(Event.NonFatal(e))
            ignoreNewActivitiesUntilResume = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The block is lifted after a permission request returns, because the page may not resume
        // in between.
        ignoreNewActivitiesUntilResume = false
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (ignoreNewActivitiesUntilResume) return
        // The same launch block as in startActivity applies here.
        ignoreNewActivitiesUntilResume = true
        shouldSaveStateOnPageLeave = true
        super.startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from a modal activity lifts the launch block, hides the keyboard if the host
        // allows it, and marks the UI available before subclasses see the result.
        ignoreNewActivitiesUntilResume = false
        try {
            callbacks()!!.hideSoftKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        uiAvailable = true
        onModalActivityResult(requestCode, resultCode, data)
    }

    protected open fun onModalActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // By default the result goes on to the Fragment's own handler.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun topBar(): TopBar? {
        val activity = activity
        return if (activity is JijiActivity) {
            activity.topbar()
        } else null
    }

    fun getInstantMessageManager(): InstantMessageManager? {
        // The manager is fetched from the host once and cached; while there is no host it stays
        // null and the fetch is tried again on the next call.
        if (instantMessageManager == null) {
            instantMessageManager = callbacks()?.getInstantMessageManager()
        }
        return instantMessageManager
    }

    fun hideSnackbar() {
        try {
            // Only the cached manager is cleared, so nothing happens if no message was shown
            // before.
            instantMessageManager?.clearMessageQueue()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showInstantMessageWithAction(
        msg: String?,
        @StringRes actionTextRes: Int,
        action: View.OnClickListener?,
    ) {
        if (isFinishing) return
        val callbacks = callbacks()
        if (callbacks == null) return

        val weakRef = WeakReference(this)
        // Custom text is used only when both a message and an action label are given; for example,
        // msg "x" with actionTextRes 0 gives no_internet_connection with retry.
        val textRes = if (msg != null && actionTextRes != 0) actionTextRes else R.string.retry
        val message = if (msg != null && actionTextRes != 0) msg
        else getString(R.string.no_internet_connection)


        // The message lasts Int.MAX_VALUE; the show check holds the page only through a weak
        // reference and rejects the message once the page is gone or finishing.
        getInstantMessageManager()?.apply {
            newMessage(message)
                ?.duration(Int.MAX_VALUE)
                ?.actionText(textRes)
                ?.action(action)
                ?.show {
                    val page = weakRef.get()
                    page != null && !page.isFinishing
                }
        }
    }

    override fun showInstantMessage(duration: Int, @StringRes messageRes: Int, vararg formatArgs: Any?) {
        // A duration of -1 shows a blocking alert dialog; any other value goes to the snackbar
        // manager.
        if (duration == -1) {
            SmallDialogs.alert(
                requireActivity(),
                getString(messageRes, *formatArgs),
                0
            )
        } else {
            getInstantMessageManager()?.apply { showInstantMessage(duration, messageRes, *formatArgs) }
        }
    }

    override fun showInstantMessage(duration: Int, message: String, vararg formatArgs: Any?) {
        if (duration == -1) {
            SmallDialogs.alert(
                requireActivity(),
                String.format(message, *formatArgs),
                0
            )
        } else {
            getInstantMessageManager()?.apply { showInstantMessage(duration, message, *formatArgs) }
        }
    }

    fun showMessageWithIcon(duration: Int, @StringRes messageRes: Int, @DrawableRes icon: Int) {
        // Icon messages allow up to two lines and put 10dp between the icon and the text.
        getInstantMessageManager()?.apply {
            newMessage(messageRes)
                .duration(duration)
                .maxLines(2)
                .icon(icon)
                .compoundDrawablePadding(10.dpToPx())
                .show()
        }
    }

    fun showMessageWithIcon(duration: Int, message: String, @DrawableRes icon: Int) {
        getInstantMessageManager()?.apply {
            newMessage(message)
                .duration(duration)
                .maxLines(2)
                .icon(icon)
                .compoundDrawablePadding(10.dpToPx())
                .show()
        }
    }

    fun showToastMessage(msg: String = "", msgResId: Int = 0) {
        // A non-empty string takes priority over the resource; an empty string together with a
        // resource id of 0 shows nothing.
        if (msg.isNotEmpty()) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
        } else if (msgResId != 0) {
            Toast.makeText(requireContext(), msgResId, Toast.LENGTH_LONG).show()
        }
    }

    fun showBottomTabBar(show: Boolean) {
        // The host's bottom bar is used directly, so nothing happens while the page is detached.
        callbacks?.bottomBar()?.show(show)
    }

}
