/*
 * Call init early on each start: it restores any stored link at once and, only while the persisted
 * checked flag is unset, asks the Facebook SDK for the deferred app link in the application scope.
 * The callback saves the link and the checked flag, drops the waiting flag and sends an event. The
 * home screen reads deeplink and calls clearDeeplink once it has acted on it.
 */
package ng.jiji.app.managers

import android.content.Context
import com.facebook.applinks.AppLinkData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.utils.AppEvents

/**
 * Looks once, on the first start after install, for the deep link the install came from
 * (Facebook's deferred app link) and keeps it until the home screen has handled it. AppEvents
 * tells whether such a link was found.
 */
@Singleton
class DeferredDeepLinkManager @Inject constructor(
    private val appPreferences: AppPreferences,
    private val appEvents: AppEvents,
    private val applicationScope: CoroutineScope,
) {

    /** True while the check is still running. */
    @Volatile
    var waitCheckDeeplink: Boolean = false
        private set

    /** The pending link, or "" when there is none. */
    @Volatile
    var deeplink: String = ""
        private set

    fun init(context: Context) {
        // Restored before the checked test, so a link saved on an earlier start and not yet
        // cleared comes back even when no fetch runs.
        deeplink = appPreferences.restoreString(PREF_DEEPLINK, "")
        if (appPreferences.restoreBoolean(PREF_CHECKED, false)) {
            return
        }
        // Set before the launch, so a reader right after init already sees the check as pending.
        waitCheckDeeplink = true
        applicationScope.launch {
            AppLinkData.fetchDeferredAppLinkData(context) { data: AppLinkData? ->
                val link = data?.targetUri?.toString().orEmpty()
                // Stored even when no link came, so later starts skip the fetch.
                appPreferences.storeBoolean(PREF_CHECKED, true)
                if (link.isNotEmpty()) {
                    deeplink = link
                    appPreferences.storeString(PREF_DEEPLINK, link)
                }
                // Cleared before the event is sent, so a listener reacting to it already sees the
                // check as finished.
                waitCheckDeeplink = false
                appEvents.sendEvent(
                    if (link.isNotEmpty()) AppEvents.Event.InstallDeeplinkReady else AppEvents.Event.InstallDeeplinkEmpty
                )
            }
        }
    }

    fun clearDeeplink() {
        deeplink = ""
        // Removed from storage too, so the next init does not restore a link that was already
        // handled.
        appPreferences.remove(PREF_DEEPLINK)
    }

    private companion object {
        const val PREF_CHECKED = "deferred_deeplink_checked"
        const val PREF_DEEPLINK = "deferred_deeplink"
    }
}
