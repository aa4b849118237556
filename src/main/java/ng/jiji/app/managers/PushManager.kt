/*
 * Handles incoming push payloads: it drops keep-alive and repeated pushes, then either shows a
 * notification now, schedules it for later, or hands the work to a background service or job.
 * onNewMessage is the entry point; it filters duplicates by a hash of the payload and may stop the
 * push through a once-per-day check per push type. Some push types are sent to the scheduler with
 * a random delay instead of being shown. All other pushes reach showNotificationForExtras, which
 * applies app-version bounds and routes on the "action" key. The last payload hash and the last
 * message time are shared state kept across calls on the singleton.
 */
package ng.jiji.app.managers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.work.Data
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.app.JijiApp
import ng.jiji.app.analytics.events.UserEvents
import ng.jiji.app.config.PushPrefs
import ng.jiji.app.config.identity.DeviceInfoPrefs
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.service.JijiService
import ng.jiji.app.service.jobs.JobCheckBestFollowedUserNewAds
import ng.jiji.app.service.jobs.JobCheckFollowedUsersNewAds
import ng.jiji.app.service.jobs.JobCheckNewFollowers
import ng.jiji.app.service.jobs.JobCheckNewMessages
import ng.jiji.app.service.jobs.JobCheckNewResultsForSavedSearches
import ng.jiji.app.service.jobs.JobCheckPromoCtrAd
import ng.jiji.app.service.jobs.JobCheckRemovedAdvert
import ng.jiji.app.service.jobs.JobCvToMyAds
import ng.jiji.app.service.jobs.NoticeBannerJob
import ng.jiji.app_ci.BuildConfig
import ng.jiji.utils.dates.DateUtils
import timber.log.Timber

@Singleton
class PushManager @Inject constructor(
    private val notificationsManager: NotificationsManager,
    private val gsonProvider: GsonProvider,
    @ApplicationContext
    private val appContext: Context
) {
    /**
     * Hash of last received push
     */
    private var hashCode = 0
    /**
     * Time of the last "messages" push that was let through despite a matching hash; it starts at
     * 0, so the first repeat is always let through.
     */
    private var lastMessageTime: Long = 0

    fun onNewMessage(from: String, data: Map<String, String>) {
        Timber.d("> >> >>> onNewMessage from: $from")
        Timber.d("> >> >>> data: $data")
        // A mutable copy, because shouldShowNotification may remove the version keys from it
        // before it is shown.
        val extras = HashMap(data)
        if (extras.containsKey(EXTRA_CHECK_ALIVE)) {
            // keep-alive message
            return
        }
        // A local that shadows the field: it is compared with the stored hash and may be changed
        // before it is stored.
        var hashCode = getHashCode(extras)
        if (hashCode == this.hashCode) {
            if ("messages" == extras[EXTRA_ACTION]) {
                // A "messages" push whose payload matches the last one still passes once more than
                // MIN_ALLOWED_TIMEOUT has gone by. Bumping the local hash makes it differ from the
                // stored one, so the duplicate check below lets it through.
                if (System.currentTimeMillis() > lastMessageTime + MIN_ALLOWED_TIMEOUT) {
                    hashCode++
                    lastMessageTime = System.currentTimeMillis()
                }
            }
        }
        // A zero hash is never treated as a duplicate, so an empty payload, or one whose entry
        // hashes cancel out, is always handled.
        if (hashCode != 0 && this.hashCode != 0 && hashCode == this.hashCode) {
            try {
                UserEvents.trackEvent("push_duplicate")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            return
        }
        // Stored before any filtering below, so a push that is dropped or delayed still counts as
        // "last seen".
        this.hashCode = hashCode
        if (extras.containsKey(EXTRA_SYNC_WITH_OFFLINE) ||
            extras.containsKey(EXTRA_ONCE_PER_DAY) ||
            extras.containsKey(EXTRA_MIN_APP_VERSION) ||
            extras.containsKey(EXTRA_MAX_APP_VERSION)
        ) { // delay and compare versions
            // Only pushes that carry a link with a numeric utm_content query value can be
            // throttled or delayed here. Anything else falls through and is shown at once.
            if (extras.containsKey(EXTRA_LINK)) { // check utm_content
                try {
                    val uri = extras[EXTRA_LINK]!!.toUri()
                    val pushType = uri.getQueryParameter("utm_content")?.toIntOrNull()
                    if (pushType != null) {
                        if (listOf(15, 17, 19, 21).contains(pushType) ||
                            extras.containsKey(EXTRA_SYNC_WITH_OFFLINE) ||
                            extras.containsKey(EXTRA_ONCE_PER_DAY)
                        ) {
                            // For the listed types, or when a sync or once-per-day flag is
                            // present, the push goes ahead only on its first arrival for that type
                            // on the current day.
                            if (!shouldShowNotification(extras, pushType)) {
                                return
                            }
                        }
                        if (pushType == 17 || pushType == 57 || pushType == 15 || pushType == 19) {
                            // The delay is drawn evenly between the min and max minutes, which
                            // default to 0 and 60. For example, min 5 and max 25 gives 300000 +
                            // random × 1200000 ms, which is somewhere from 5 to 25 minutes.
                            val minDelayMinutes = extras[EXTRA_MIN_DELAY_MINUTES]?.toLongOrNull() ?: 0L
                            val maxDelayMinutes = extras[EXTRA_MAX_DELAY_MINUTES]?.toLongOrNull() ?: 60L
                            val delay = (TimeUnit.MINUTES.toMillis(minDelayMinutes) +
                                    (Math.random() * (TimeUnit.MINUTES.toMillis(maxDelayMinutes) - TimeUnit.MINUTES.toMillis(minDelayMinutes)))
                            ).toLong()
                            Timber.d("> >> >>> Notification has been delayed for ${delay / 60000} min")
                            // Every payload entry is copied into WorkManager Data, so the
                            // scheduled job gets the full payload.
                            val dataBuilder = Data.Builder()
                            for ((key, value) in extras) {
                                dataBuilder.putString(key, value)
                            }
                            val app = JijiApp.app()
                            app.scheduler.scheduleJob(
                                "ng.jiji.app.DELAYED_NOTIFICATION", dataBuilder.build(),
                                System.currentTimeMillis() + delay, TimeUnit.MINUTES.toMillis(60)
                            )
                            // A delayed push is not shown now; it is handed to the scheduler under
                            // the delayed-notification tag.
                            return
                        }
                    }
                } catch (e: Exception) {
                    // If the link fails to parse or scheduling throws, the push is not dropped; it
                    // goes on to be shown at once.
                    e.printStackTrace()
                }
            }
        }
        showNotificationForExtras(extras)
    }

    /**
     * XORs each key hash with its value hash, so two maps with the same entries get the same value
     * whatever their iteration order.
     */
    private fun getHashCode(data: Map<String, String>): Int {
        var hash = 0
        try {
            for ((key, value) in data) {
                hash = hash xor key.hashCode() xor value.hashCode()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hash
    }

    /**
     * Allows one push per type per day. The day is stored under "notify_" plus the type, formatted
     * by DateUtils.yyyymmdd. The first push of a new day saves that day, removes the matching
     * "push_" key, and strips the version bounds from the payload, so showNotificationForExtras
     * does not check them. Any later push of that type on the same day returns false.
     */
    private fun shouldShowNotification(
        extras: HashMap<String, String>,
        pushType: Int
    ): Boolean {
        val preferences = PushPrefs.schedule(appContext)
        val today = DateUtils.yyyymmdd(System.currentTimeMillis())
        val todayStored = preferences.getString(PREF_NOTIFY_TYPE + pushType, "")
        if (today != todayStored) {
            // edit(false) applies the change asynchronously instead of committing it.
            preferences.edit(false) {
                remove(PREF_PUSH_TYPE + pushType)
                    .putString(PREF_NOTIFY_TYPE + pushType, today)
            }
            extras.remove(EXTRA_MIN_APP_VERSION)
            extras.remove(EXTRA_MAX_APP_VERSION)
            return true
        }
        return false
    }

    fun showNotificationForExtras(extras: HashMap<String, String>) {
        // A push with a bound that excludes BuildConfig.VERSION_NAME is dropped before any
        // tracking.
        if (extras.containsKey(EXTRA_MIN_APP_VERSION) ||
            extras.containsKey(EXTRA_MAX_APP_VERSION)
        ) {
            val minAppVersion = extras[EXTRA_MIN_APP_VERSION]
            val maxAppVersion = extras[EXTRA_MAX_APP_VERSION]
            // Pushes carrying a version bound are shown only if the running app's version name
            // falls within [min, max]. Either bound may be null.
            val currentAppVersion = BuildConfig.VERSION_NAME
            if (!DeviceInfoPrefs.isAppVersionInRange(
                    minAppVersion,
                    maxAppVersion,
                    currentAppVersion
                )
            ) { // min and max version aren't in range
                return
            }
        }
        try {
            if (extras.containsKey(EXTRA_ACTION)) {
                // Agent profiles get no action-based pushes at all.
                if (ProfileManager.instance.isAgent) {
                    return
                }
                val action = extras[EXTRA_ACTION] ?: return
                // new_ad_follower, new_feedback and auction_daily_alert continue to the title/link handling below
                when (action) {
                    "new_ad_follower" -> {
                        trackNotifyAndHandleUTM(extras)
                        notificationsManager.handleNewAdFollowerNotification(extras)
                    }
                    "new_feedback" -> {
                        trackNotifyAndHandleUTM(extras)
                        notificationsManager.handleNewFeedbackNotification(extras)
                    }
                    "auction_daily_alert" -> trackNotifyAndHandleUTM(extras)
                    "open_link" -> {
                        trackNotifyAndHandleUTM(extras)
                        notificationsManager.handleOpenLinkNotification(extras)
                        return
                    }
                    "dynamic_list" -> {
                        trackNotifyAndHandleUTM(extras)
                        notificationsManager.handleDynamicListNotification(extras)
                        return
                    }
                    "top_activated", "check_unpublished_ads", "boost_activated" -> {
                        notificationsManager.showBasicNotificationSync(extras)
                        if (extras.containsKey(EXTRA_LINK)) {
                            trackNotifyAndHandleUTM(extras)
                        }
                        return
                    }
                    "cv_to_my_ads", "promo_top_ctr_ad", "messages", "new_followers",
                    "new_adverts_on_user_searches", "viewed_or_fav_advert_closed",
                    "notice_banner", "followed_new_advert_hourly", "followed_recommended_advert" -> {
                        trackNotifyAndHandleUTM(extras)
                        // A "messages" push is skipped when the chat websocket is already
                        // connected. It is still recorded as a push_notify event first.
                        if ("messages" == action) {
                            if (JijiApp.app().chatWebsocketClient.socketConnected) {
                                return
                            }
                        }
                        // The service receives the action as the intent action and every payload
                        // entry as a string extra.
                        val intent = Intent(appContext, JijiService::class.java)
                        intent.setAction(action)
                        for ((key, value) in extras) {
                            intent.putExtra(key, value)
                        }
                        try {
                            appContext.startService(intent)
                        } catch (ignore: Exception) {
                            // The intent always holds at least the action extra, so its extras
                            // bundle is present. If startService throws, the matching job runs at
                            // once on the calling thread instead.
                            val args = intent.extras!!
                            startPushTaskNow(action, args)
                            ignore.printStackTrace()
                        }
                        return
                    }
                    else -> return
                }
            }
            // Pushes without an action: a ping, a missing title or a missing link means no
            // notification is shown. A link is still tracked, except in the missing-link case.
            if (extras.containsKey(EXTRA_PING)) {
                if (extras.containsKey(EXTRA_LINK)) {
                    trackNotifyAndHandleUTM(extras)
                }
                return
            }
            if (!extras.containsKey(EXTRA_TITLE)) {
                if (extras.containsKey(EXTRA_LINK)) {
                    trackNotifyAndHandleUTM(extras)
                }
                return
            }
            if (!extras.containsKey(EXTRA_LINK)) {
                return
            }
            if (ProfileManager.instance.isAgent) {
                return
            }
            trackNotifyAndHandleUTM(extras)
            notificationsManager.showBasicNotificationSync(extras)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Logs a push_notify event with the UTM parameters from the parsed link. Flag 1 marks payloads
     * with an offline_notification key and 0 marks all others. A tracking failure is reported to
     * Crashlytics and does not stop the caller.
     */
    private fun trackNotifyAndHandleUTM(extras: Map<String, String>) {
        val uri = parseLink(extras[EXTRA_LINK])
        try {
            var pushType = 0
            if (extras.containsKey("offline_notification")) {
                pushType = 1
            }
            UserEvents.trackEventWithStrictUTMs("push_notify", uri, pushType)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Runs the job for the action synchronously. Actions with no job listed here, such as
     * "open_link", do nothing. Exceptions from the job are logged and reported.
     */
    private fun startPushTaskNow(action: String, extras: Bundle) {
        var job: Runnable? = null
        when (action) {
            "promo_top_ctr_ad" -> job = JobCheckPromoCtrAd(appContext, extras)
            "new_followers" -> job = JobCheckNewFollowers(appContext)
            "viewed_or_fav_advert_closed" -> job = JobCheckRemovedAdvert(appContext, extras)
            "followed_new_advert_hourly" -> job = JobCheckFollowedUsersNewAds(appContext)
            "cv_to_my_ads" -> job = JobCvToMyAds(appContext)
            "messages" -> {
                val uri = parseLink(extras.getString(EXTRA_LINK))
                job = JobCheckNewMessages(appContext, uri, null)
            }
            "notice_banner" -> job = NoticeBannerJob(appContext, extras)
            "followed_recommended_advert" -> job = JobCheckBestFollowedUserNewAds(appContext, extras)
            "new_adverts_on_user_searches" -> job = JobCheckNewResultsForSavedSearches(appContext)
        }
        if (job != null) {
            try {
                job.run()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * A link with a query string is rebuilt on the app's https domain, keeping only the query. For
     * example, "anything/path?utm_content=15" becomes "<httpsDomain>/?utm_content=15", so its path
     * is dropped. A link without "?" is parsed as it is. A null or unparsable link gives null.
     */
    private fun parseLink(link: String?): Uri? {
        var uri: Uri? = null
        if (link != null) {
            try {
                uri = if (link.contains("?")) {
                    val base = JijiApp.app().domains.httpsDomain
                    val query = link.substring(link.indexOf('?'))
                    "$base/$query".toUri()
                } else {
                    link.toUri()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return uri
    }

    companion object {
        const val EXTRA_CHECK_ALIVE = "check_alive"
        const val EXTRA_ACTION = "action"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_TEXT = "text"
        const val EXTRA_BIG_TITLE = "big_title"
        const val EXTRA_TEMPLATE_BIG_TITLE = "template_big_title"
        const val EXTRA_BIG_TEXT = "big_text"
        const val EXTRA_TEMPLATE_BIG_TEXT = "template_big_text"
        const val EXTRA_LINK = "link"
        const val EXTRA_IMG_URL = "img_url"
        const val EXTRA_BIG_IMG_URL = "big_img_url"
        const val EXTRA_USER_AVATAR_URL = "user_avatar_url"
        const val EXTRA_MIN_APP_VERSION = "min_app_version"
        const val EXTRA_MAX_APP_VERSION = "max_app_version"
        const val EXTRA_SYNC_WITH_OFFLINE = "sync_with_offline"
        const val EXTRA_ONCE_PER_DAY = "once_per_day"
        const val EXTRA_MIN_DELAY_MINUTES = "min_delay_minutes"
        const val EXTRA_MAX_DELAY_MINUTES = "max_delay_minutes"

        /**
         * A push with this key is only tracked, no notification is shown
         */
        const val EXTRA_PING = "ping"

        /**
         * Converting milliseconds to milliseconds leaves the value unchanged, so this is 200 ms.
         */
        private val MIN_ALLOWED_TIMEOUT = TimeUnit.MILLISECONDS.toMillis(200)
        const val PREF_NOTIFY_TYPE = "notify_"
        const val PREF_PUSH_TYPE = "push_"

        /**
         * Set in init by each new instance, so code without injection can reach the singleton.
         * Reading it before the first instance is built throws.
         */
        @Volatile
        lateinit var instance: PushManager
    }

    init {
        instance = this
    }
}
