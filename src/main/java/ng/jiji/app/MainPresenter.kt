/*
 * Drives the main container screen: on start it refreshes expired dictionary data, logs one-time
 * device and first-launch events, and opens the start page through the router read from the view.
 * Coroutines run on the presenter's own supervisor scope, and onShow/onHide must be paired so that
 * a single socket collector is replaced or cancelled. Chat socket messages and push notifications
 * become local chat notifications unless the relevant chat screen is already open.
 * Install-referrer tracking moves through the preference flags "retrieved_install_params" and
 * "sent_install_params" across trackInstallParamsOnce, onInstallReferrerReceived and
 * sendInstallParams. HTTP error statuses are mapped to messages, the sign-in flow or blocked-user
 * pages.
 */
package ng.jiji.app

import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager

import com.android.installreferrer.api.ReferrerDetails

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ChatsResponse
import ng.jiji.app.client.ChatWebSocketClient
import ng.jiji.app.client.ChatWebSocketMessage
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.config.identity.DeviceInfoPrefs
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.fcm.NotificationUtils
import ng.jiji.app.fcm.UtilGCM
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.navigation.IRouter
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.storage.managers.CategoriesDBUpdateManager
import ng.jiji.app.storage.managers.DicsDBUpdateManager
import ng.jiji.app.storage.managers.RegionsDBUpdateManager
import ng.jiji.app.ui.settings.user.blocked.UserBlockedFragment
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateFragment
import ng.jiji.app.ui.util.referrerToParams
import ng.jiji.app.windows.main.IMainContainerView
import ng.jiji.bl_entities.profile.BlockedInfo
import ng.jiji.utils.collections.Sets
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.texts.Strings

import org.json.JSONObject

@Deprecated("")
class MainPresenter @Inject constructor(
    val view: IMainContainerView,
    val api: JijiApi,
    val oldApi: Api,
    val chatWebSocketClient: ChatWebSocketClient,
    val profileManager: ProfileManager,
    val eventLogger: IEventsLogger,
    val appPreferences: AppPreferences,
    val userPreferences: UserPreferences,
    val deviceIdProvider: IDeviceIDProvider
) : CoroutineScope {

    /**
     * SupervisorJob keeps one failing child, such as a chats request that throws, from cancelling
     * the scope or sibling coroutines; launches without an explicit dispatcher run on Default.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * Holds the current collector of socket messages; onShow replaces it and onHide cancels it.
     */
    private var socketListenerJob: Job? = null

    /**
     * Read from the view on every access, so it follows whichever router the view currently
     * exposes.
     */
    private val router: IRouter
        get() = view.router


    /**
     * With a current page, that page is pushed onto the history unless the request from
     * backRequest already has the same layout, which avoids a duplicate entry; without one, the
     * start page replaces whatever is shown.
     */
    fun presentRestoredState(savedInstanceState: Bundle?, currentPageRequest: PageRequest?) {
        if (currentPageRequest != null) { // is not first launch
            val previousState = router.backRequest()
            if (previousState == null || previousState.layout != currentPageRequest.layout) {
                router.addToStack(currentPageRequest)
            }
        } else {
            router.openWithAnim(router.startRequest(), NavigationParams.REPLACE())
        }
    }

    /**
     * Returns null while the view is finishing, so callers written as view()?. skip UI work on a
     * closing screen, while the plain view property is still used directly in some places.
     */
    fun view(): IMainContainerView? {
        return if (view.isFinishing) null else view
    }

    fun presentInitialState(intent: Intent?) {
        // Each dictionary manager downloads new data only when its stored data is expired.
        arrayOf<DicsDBUpdateManager<*>>(CategoriesDBUpdateManager(), RegionsDBUpdateManager()).forEach { m ->
            if (m.isDataExpired) {
                m.updateData()
            }
        }
        // The device rating is logged at most once: a rating of zero or less skips it, and the
        // "tracked_rating" flag is stored after logging; the Build fields are sent joined with
        // ";".
        if (DeviceInfoPrefs.emulatorRating() > 0 && !appPreferences.restoreBoolean("tracked_rating", false)) {
            eventLogger.log(
                Event.DeviceRating(
                    DeviceInfoPrefs.emulatorRating(),
                    Strings.join(
                        ";",
                        Build.PRODUCT,
                        Build.MANUFACTURER,
                        Build.BRAND,
                        Build.DEVICE,
                        Build.MODEL,
                        Build.HARDWARE,
                        Build.FINGERPRINT
                    )
                )
            )
            appPreferences.storeBoolean("tracked_rating", true)
        }
        // FirstLaunch is logged once, guarded by the "user_tracked_install" flag in
        // AppPreferences.
        if (!appPreferences.restoreBoolean("user_tracked_install", false)) {
            eventLogger.log(Event.FirstLaunch)
            appPreferences.storeBoolean("user_tracked_install", true)
        }
        router.openWithAnim(router.startRequest(), NavigationParams.REPLACE())
    }

    /**
     * Start listening to socket messages
     */
    fun onShow() {
        // Cancelling first keeps repeated onShow calls from stacking collectors; without a profile
        // the old collector is still cancelled, but no new one starts.
        socketListenerJob?.cancel()
        if (profileManager.hasProfile()) {
            chatWebSocketClient.connectIfNeeded()
            // Collection runs on the IO dispatcher, and messages are handled one after another
            // inside the collector.
            socketListenerJob = launch(Dispatchers.IO) {
                chatWebSocketClient.messages.collect { message ->
                    onSocketMessage(message)
                }
            }
        }
    }

    /**
     * Stop listening to socket messages
     */
    fun onHide() {
        socketListenerJob?.cancel()
    }

    fun handleAppStarted() {
        // One-time copy of values from the default shared preferences into AppPreferences, partly
        // under new keys: last_presented_demo_time becomes last_demo_time and got_install_params
        // becomes retrieved_install_params. The migration flag is stored before copying, so a copy
        // that throws is not retried.
        if (!appPreferences.restoreBoolean("migrated_to_app_preferences", false)) {
            appPreferences.storeBoolean("migrated_to_app_preferences", true)
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(view.applicationContext)
                val lastPresentedDemoTime = prefs.getLong("last_presented_demo_time", 0)
                val sentInstallParams = prefs.getBoolean("sent_install_params", false)
                val gotInstallParams = prefs.getBoolean("got_install_params", false)
                prefs.getBoolean("user_made_region_choose", false)
                appPreferences.storeLong("last_demo_time", lastPresentedDemoTime)
                appPreferences.storeBoolean("sent_install_params", sentInstallParams)
                appPreferences.storeBoolean("retrieved_install_params", gotInstallParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Install tracking runs after the migration so it reads the copied flags; FCM registration
        // follows.
        trackInstallParamsOnce()

        UtilGCM.ensureFCMRegisteredAndSentToBackend()
    }

    /**
     * With the flag off, nothing happens, and nothing happens once the params are sent. If they
     * were retrieved but not sent, they are rebuilt from the stored install_source, or both flags
     * are closed when that source is empty. Otherwise the view is asked to fetch the referrer, and
     * the answer arrives in onInstallReferrerReceived.
     */
    private fun trackInstallParamsOnce() {
        // tracking is behind a feature flag
        if (!Flags.isActive("app_10960")) {
            return
        }
        val tracked = appPreferences.restoreBoolean("sent_install_params", false)
        if (Flags.isActive("app_10960") && !tracked) {
            val received =
                appPreferences.restoreBoolean("retrieved_install_params", false)
            if (received) {
                // Means we retrieved it before, but failed to send it to backend
                val installSource = appPreferences.restoreString("install_source", "")
                if (installSource.isEmpty()) {
                    appPreferences.storeBoolean("retrieved_install_params", true)
                    appPreferences.storeBoolean("sent_install_params", true)
                } else {
                    sendInstallParams(referrerToParams(installSource).toMutableMap())
                }
            } else {
                view()?.requestInstallReferrer()
            }
        }
    }

    fun onInstallReferrerReceived(referrer: ReferrerDetails) {
        val installSource = referrer.installReferrer
        val referralClickTime = referrer.referrerClickTimestampSeconds
        val installBeginTime = referrer.installBeginTimestampSeconds
        val installVersion = referrer.installVersion
        // A null referrer is logged and tracking is marked finished without any request.
        if (installSource == null) {
            eventLogger.log(SimpleTagEvent("attribution_data", "null", installVersion ?: "null"))
            appPreferences.storeBoolean("retrieved_install_params", true)
            appPreferences.storeBoolean("sent_install_params", true)
        } else {
            eventLogger.log(SimpleTagEvent("attribution_data", installSource, installVersion ?: "null"))

            // Params start from the parsed referrer string; the version and timestamps are added
            // only when present or positive, so a click time of 0 is left out.
            val params = referrerToParams(installSource).toMutableMap()
            if (installVersion != null) {
                params["version"] = installVersion
            }
            if (referralClickTime > 0) {
                params["ref_click_time"] = referralClickTime.toString()
            }
            if (installBeginTime > 0) {
                params["install_time"] = installBeginTime.toString()
            }
            // The raw source is kept under install_source, which trackInstallParamsOnce reads to
            // resend when retrieved_install_params is set; an empty source removes the key.
            if (installSource.isEmpty()) {
                appPreferences.remove("install_source")
            } else {
                appPreferences.storeString("install_source", installSource)
            }
            appPreferences.storeBoolean("got_install_params", true)
            sendInstallParams(params)
        }

    }

    /**
     * With a profile, the request runs on AsyncTask's serial executor, so sends are queued one at
     * a time off the main thread, and the advertising id is read on that thread. Both flags are
     * set on the main looper only for a successful call with an OK status; a failure or an
     * exception leaves them unchanged, so a later handleAppStarted tries again. Without a profile,
     * both flags are set at once and the params are not sent.
     */
    private fun sendInstallParams(params: MutableMap<String, String>) {
        if (profileManager.hasProfile()) {
            AsyncTask.SERIAL_EXECUTOR.execute(
                Runnable {
                    try {
                        params["adid"] = deviceIdProvider.deviceAdvertisingId
                        val callResult = oldApi.trackInstallParams(params)
                        if (callResult != null && callResult.isSuccess && callResult.result.isStatusOk) {
                            Handler(Looper.getMainLooper()).post {
                                appPreferences.storeBoolean("retrieved_install_params", true)
                                appPreferences.storeBoolean("sent_install_params", true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        } else {
            appPreferences.storeBoolean("retrieved_install_params", true)
            appPreferences.storeBoolean("sent_install_params", true)
        }
    }

    /**
     * Returns true when this method handled the status and false for any other status, including
     * null, which falls to the else branch.
     */
    fun handleHttpError(status: Status?, result: JSONObject?): Boolean {
        when (status) {
            Status.S_USER_BLOCKED -> {
                try {
                    // An agent profile gets a short message and stops here; if isAgent throws, the
                    // exception is printed and blocked-user handling runs instead.
                    if (profileManager.isAgent) {
                        view()?.showInstantMessage(1000, R.string.agent_action_not_allowed);
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                handleBlockedUser(result)
            }
            Status.S_UNAUTHORIZED -> {
                // The current request is passed so the auth flow can return to it.
                view()?.resolveAuthErrorForRequest(UserAction.HTTP_401, router.currentRequest())
            }
            Status.S_ERROR -> {
                view()?.showInstantMessage(1000, R.string.connection_error);
            }
            Status.S_USER_SUSPECTED -> {
                view()?.showInstantMessage(1000, R.string.suspected_user_default_error);
            }
            else -> return false
        }
        return true
    }

    /**
     * Three outcomes: with no body the default alert is shown; when a redirect is required,
     * history is cleared and the duplicate-user page or the blocked page with its reason opens;
     * otherwise an alert shows the title or the default text.
     */
    private fun handleBlockedUser(
        result: JSONObject?
    ) {
        var message: String? = "This action is not allowed."
        if (result != null) {
            val info = BlockedInfo(result)
            if (info.isRedirectRequired) {
                if (info.reason == "duplicate_user") {
                    router.openWithAnim(
                        UserDuplicateFragment.makePageRequest(),
                        NavigationParams.CLEAR_HISTORY()
                    )
                } else {
                    router.openWithAnim(
                        UserBlockedFragment.makePageRequest(info.reason),
                        NavigationParams.CLEAR_HISTORY()
                    )
                }
            } else {
                message = if (info.title != null) info.title else message
                if (info.isUnknownActionRequired) {
                    // The update hint is appended to whichever message was chosen above.
                    message += "\n" + "To get more details please update Jiji app."
                }
                view()?.showAlert(message)
            }
        } else {
            view()?.showAlert(message)
        }
    }

    fun tryNavigateBack(): Boolean {
        return router.tryNavigateBack()
    }


    /**
     * Goes home only if a profile existed, and does so before clearing it; then it offers sign-in
     * for the given request and removes the listed account-only pages from history, passing 0
     * unchanged to the router.
     */
    fun handleUnauthorized(
        action: UserAction,
        request: PageRequest?
    ) {
        if (profileManager.hasProfile()) {
            router.goHome()
        }
        profileManager.clearProfile()
        view()?.showSignInDialog(request, action)
        router.removeRequestsFromHistory(
            Sets.newHashSet(
                R.layout.fragment_my_ads,
                R.layout.fragment_chat,
                R.layout.fragment_profile_stats,
                R.layout.fragment_chats,
                R.layout.fragment_notifications,
                R.layout.fragment_followers,
                R.layout.fragment_personal_details,
                R.layout.fragment_password_change,
                R.layout.fragment_business_details,
                R.layout.fragment_business_company,
                R.layout.fragment_settings_stores,
                R.layout.fragment_settings_store,
                R.layout.fragment_settings_delivery_options,
                R.layout.fragment_settings_delivery_option,
                R.layout.fragment_settings
            ),
            0
        )
    }

    /**
     * Handle a chat socket message received while the app is in the foreground
     */
    private fun onSocketMessage(message: ChatWebSocketMessage) {
        // As the comment below says, an open chat list shows the update itself, so no notification
        // is built.
        if (chatWebSocketClient.activeChatRooms) {
            // ignore this event, user will see it in open screen
            return
        }
        val openRoomId = chatWebSocketClient.activeChatRoomId
        val userId = profileManager.userId
        // Only room_messages and room_update entries count, and entries for the open room are
        // skipped by roomId or by the first of roomIds. The first entry that qualifies starts one
        // chats refresh, and the loop then returns, so one socket message causes at most one
        // fetch.
        for (data in message.data) {
            if (data.type != "room_messages"
                && data.type != "room_update"
            ) {
                continue
            }
            if (data.roomId != null && data.roomId == openRoomId) {
                continue
            }
            val roomIds = data.roomIds
            if (!roomIds.isNullOrEmpty()) {
                val singleRoomId: Long = roomIds.first()
                if (openRoomId != null && singleRoomId == openRoomId) {
                    continue
                }
            }
            launch(Dispatchers.Default) {
                // isAdult is sent only while flag app_19549 is active and is null otherwise.
                val result = api.chats(isAdult = if (Flags.isActive("app_19549")) profileManager.isAdult() else null)
                if (result is NetworkResult.Success) {
                    val chats = result.result.chats
                    // skip chats of user 1 and chats whose last message is our own
                    val newChats = chats.filter { chat ->
                        chat.new && chat.userId != 1 && chat.lastMessage?.senderId != userId
                    }
                    if (newChats.isEmpty()) {
                        return@launch
                    }
                    // A stored id of zero or less counts as absent. With no id, only the first new
                    // chat is notified; otherwise, only chats whose last message id is larger are
                    // notified. Example: last seen 40 and new chats ending in ids 42 and 39 notify
                    // only 42 and store 42. When nothing is larger, maxOrNull gives null and the
                    // stored id stays the same.
                    var lastSeenMessageId: Long? = userPreferences.restoreLong("last_seen_message_id")
                        .takeIf { id -> id > 0 }

                    val chatsSinceLast = lastSeenMessageId?.let { lastId ->
                        newChats.filter { it.lastMessage?.id?.let { it > lastId } == true }
                    } ?: listOf(newChats.first())

                    lastSeenMessageId = chatsSinceLast.mapNotNull { it.lastMessage?.id }.maxOrNull()
                    lastSeenMessageId?.let { userPreferences.storeLong("last_seen_message_id", it) }

                    // The view is checked on the main thread; each notification is built on IO,
                    // then shown for the chat's user.
                    withContext(Dispatchers.Main) {
                        val view = view() ?: return@withContext
                        val context = view.getActivityContext()
                        for (chat in chatsSinceLast) {
                            val notification = withContext(Dispatchers.IO) {
                                NotificationUtils.createChatNotification(context, chat, null)
                            }
                            view.showPushNotification(notification, chat.userId)
                        }
                    }
                }
            }
            return
        }
    }

    /**
     * The client is told about the chats first, even when no notification is shown. Nothing is
     * shown while the chat list is open or when any chat belongs to the open room. Unlike the
     * socket path, there is no filter for new chats or own messages and no last-seen tracking.
     */
    fun onNewMessagesPushNotification(chats: List<ChatsResponse.Chat>) {
        chatWebSocketClient.onPushNotificationReceived(chats)
        if (chatWebSocketClient.activeChatRooms) {
            return
        }
        val openRoomId: Long? = chatWebSocketClient.activeChatRoomId
        if (openRoomId != null && chats.any { chat -> chat.roomId == openRoomId }) {
            return
        }
        launch(Dispatchers.Main) {
            val context = view.getActivityContext()
            for (chat in chats) {
                val notification = withContext(Dispatchers.IO) { NotificationUtils.createChatNotification(context, chat, null) }
                val userId = chat.userId
                view()?.showPushNotification(notification, userId)
            }
        }
    }

}
