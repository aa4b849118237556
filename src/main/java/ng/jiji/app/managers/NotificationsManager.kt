/*
 * Turns push payload maps into Android system notifications, records some of them through
 * NotificationCenter, and posts them. Each public handler first checks the user's in-app
 * subscription for its type and then builds a NotificationCompat.Builder in one of four ways:
 * plain text or big picture, single advert, ad slider, or a two-icon custom layout. It then
 * attaches a PendingIntent that opens JijiActivity, posts through NotificationManager, and finally
 * calls notificationsRepository.emitNotificationsChanged(). Image downloads and the custom-ads API
 * call return their results directly, so every handler blocks its calling thread until they
 * finish. Most failures are caught and printed, so a bad image or payload gives a simpler
 * notification instead of none.
 */
package ng.jiji.app.managers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import ng.jiji.app.JijiActivity
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.analytics.events.UserEvents
import ng.jiji.app.fcm.NotificationChannels
import ng.jiji.app.fcm.NotificationUtils
import ng.jiji.app.receivers.DismissNotificationReceiver
import ng.jiji.app.repository.NotificationsRepository
import ng.jiji.app.storage.NotificationCenter
import ng.jiji.app.utils.AdvertPostProcessor
import ng.jiji.app.utils.loadBitmapSync
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.bl_entities.notification.Notification
import ng.jiji.imageloader.ImageLoader
import ng.jiji.utils.dates.DateUtils
import ng.jiji.utils.images.FileCache
import ng.jiji.utils.json.JSON

import org.json.JSONObject

/**
 * Hilt builds one instance per application. The constructor also publishes it to the companion
 * `instance`, so code that is not injected can reach the same object.
 */
@Singleton
class NotificationsManager @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    @ApplicationContext private val appContext: Context,
) {

    init {
        // Because `instance` is lateinit, reading it before Hilt has constructed this class throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    /**
     * The `as?` cast turns a missing or unexpected service into a no-op, while cancelAll below
     * uses a plain cast.
     */
    fun cancel(messageId: Int) {
        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.also {
            it.cancel(messageId)
        }
    }

    /**
     * Removes every notification this app has posted, including those under the fixed ids 67, 68
     * and 129 used by the handlers below.
     */
    fun cancelAll() {
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * Shows the "new feedback" push under fixed id 68, so a newer feedback push replaces the one
     * on screen. The caller's map is modified.
     */
    fun handleNewFeedbackNotification(extra: HashMap<String, String>) {
        // The subscription check comes first, so a disabled type costs no image download. Only the
        // "push_disabled" event is tracked.
        if (!NotificationCenter.isNotificationEnabled(Notification.Type.NEW_FEEDBACK)) {
            //subscription disabled inside the app
            try {
                UserEvents.trackEvent("push_disabled")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val avatarUrl = extra["user_avatar_url"]
        val link = extra["link"]
        // A missing or non-numeric user_id becomes null instead of throwing.
        val userId = extra["user_id"]?.toIntOrNull()

        val fc = FileCache(appContext)
        // The missing text is written back into the caller's map as an empty string before the
        // builder reads it.
        if (extra["text"] == null) {
            extra["text"] = ""
        }
        val builder = createNotificationForExtra(extra, fc)

        try {
            // The sender's avatar is requested at size 192. A null result or an exception leaves
            // the builder with no large icon.
            val bitmap = ImageLoader.getBitmapFromFileOrUrl(avatarUrl, fc, 192)
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)//don't check for empty
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The intent action "new_feedback" gives this intent its own identity when PendingIntents
        // are matched.
        val hideNotificationIntent = Intent("new_feedback", null, appContext, JijiActivity::class.java)
        hideNotificationIntent.putExtra("user_id", userId)
        hideNotificationIntent.putExtra("link", link)
        // Android 12 (API 31) and later require an explicit mutability flag, so FLAG_MUTABLE is
        // added only there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each new feedback push overwrites the
        // extras of the previous pending intent with the same action.
        val pendingIntent = PendingIntent.getActivity(appContext, 0, hideNotificationIntent, flags)

        builder.setContentIntent(pendingIntent)
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(68, builder.build())
        notificationsRepository.emitNotificationsChanged()
    }

    /**
     * Builds the common text notification. Title and text come from the profile's
     * fixed-or-template resolution of the title/text key pairs. Sound, vibration and lights are
     * enabled only during daytime. The expanded style is chosen in priority order: a big picture
     * if big_img_url loads at size 500; otherwise BigTextStyle when the title is longer than 30
     * characters; otherwise no style.
     */
    private fun createNotificationForExtra(
        extra: Map<String, String>,
        fc: FileCache
    ): NotificationCompat.Builder {

        var profile = ProfileManager.getInstance().profile
        var title = profile.templateOrFixedString(extra["title"], extra["template_title"])
        var text = profile.templateOrFixedString(extra["text"], extra["template_text"])

        val builder = NotificationChannels.createNotificationBuilder(appContext, NotificationChannels.Channel.DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        if (DateUtils.isDayTime()) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        }
        // big_title and big_text replace the local values only after the collapsed title and text
        // were set, so they affect just the expanded view.
        if (extra.containsKey("big_title")) {
            title = extra["big_title"]
        }
        if (extra.containsKey("big_text")) {
            text = extra["big_text"]
        }
        var style: NotificationCompat.Style? = null
        try {
            if (extra.containsKey("big_img_url")) {
                val bitmap = ImageLoader.getBitmapFromFileOrUrl(extra["big_img_url"], fc, 500)
                if (bitmap != null) {
                    val bigPictureStyle = NotificationCompat.BigPictureStyle().setSummaryText(text)
                        .setBigContentTitle(title)
                    bigPictureStyle.bigPicture(bitmap)
                    style = bigPictureStyle
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Worked example with no picture: a 31-character title gives BigTextStyle, while a
            // 30-character one passes null and leaves the plain layout. If big_title is present,
            // it is the string that is measured.
            builder.setStyle(
                style ?: (
                        if (title != null && title.length > 30) {
                            NotificationCompat.BigTextStyle()
                                .bigText(text)
                                .setBigContentTitle(title)
                        } else null
                        )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every builder made here gets the shared dismiss broadcast before it is returned.
        handleNotificationDismiss(builder)
        return builder
    }

    /**
     * Shows a generic push under the id of its stored record. The Notification is saved to the
     * database before the subscription check, so a disabled push is still recorded but never
     * shown.
     */
    fun showBasicNotificationSync(extra: Map<String, String>) {
        val intent = createIntentForNotificationData(extra)

        val fc = FileCache(appContext)
        val builder = createNotificationForExtra(extra, fc)

        val notification = Notification(extra)
        NotificationCenter.addNotificationToDB(notification)
        if (!NotificationCenter.isNotificationEnabled(notification.type)) {
            //subscription disabled inside the app
            try {
                UserEvents.trackEvent("push_disabled")
            } catch (ignored: Exception) {
            }
            return  //do not show
        }
        // The record's dbId travels with the intent, so the opened screen can refer to the stored
        // entry.
        intent.putExtra("notification_id", notification.dbId)

        var bitmap: Bitmap? = null
        var success = false
        var imgUrl: String? = null

        try {
            // The actions "boost_activated" and "top_activated" use bundled icons and set success,
            // which skips any download. Other actions, and payloads with no action, fall through
            // to img_url.
            if (extra.containsKey("action")) {
                val action = extra["action"]
                if (action == "boost_activated") {
                    val icon = BitmapFactory.decodeResource(
                        appContext.resources,
                        R.drawable.boost_small
                    )
                    builder.setLargeIcon(icon)
                    success = true
                } else if (action == "top_activated") {
                    val icon = BitmapFactory.decodeResource(
                        appContext.resources,
                        R.drawable.top_small
                    )
                    builder.setLargeIcon(icon)
                    success = true
                } else { //other actions use the default push logic
                    if (extra.containsKey("img_url")) {
                        imgUrl = extra["img_url"]
                    }
                }
            } else if (extra.containsKey("img_url")) {
                imgUrl = extra["img_url"]
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On an exception the state is reset, so the next block falls back to the bundled
            // ic_push icon.
            success = false
            imgUrl = null
        }
        try {
            // Runs only when no bundled action icon was set. The fixed default logo URL is never
            // fetched, so it, a failed download, or a missing img_url all end with ic_push.
            if (!success) {
                if (imgUrl != null) {
                    // the default image is not downloaded, the bundled ic_push is used instead
                    if (imgUrl != "http://assets.example/logo.png") {
                        bitmap = ImageLoader.getBitmapFromFileOrUrl(imgUrl, fc, 200)
                    }
                    if (bitmap != null) {
                        builder.setLargeIcon(bitmap)//don't check for empty
                    } else {
                        val bitmapDefault = BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_push)
                        builder.setLargeIcon(bitmapDefault)
                    }
                } else {
                    val bitmapDefault = BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_push)
                    builder.setLargeIcon(bitmapDefault)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Using dbId as the request code gives each stored push its own PendingIntent.
        // FLAG_ONE_SHOT makes it usable once.
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            notification.dbId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        builder.setContentIntent(pendingIntent)

        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the notify id is also dbId, separate pushes stack instead of replacing each
        // other.
        notificationManager.notify(notification.dbId, builder.build())
        notificationsRepository.emitNotificationsChanged()
    }

    /**
     * Flattens a Bundle into the map form. getString returns null for non-String values, and those
     * keys are stored as empty strings. linkedMapOf keeps the bundle's key order.
     */
    fun createIntentForNotificationData(bundle: Bundle): Intent {
        val extra = linkedMapOf<String, String>()
        for (key in bundle.keySet()) {
            val value = bundle.getString(key)
            extra[key] = value ?: ""
        }
        return createIntentForNotificationData(extra)
    }

    /**
     * Copies the payload's routing fields into extras of an intent for JijiActivity. NEW_TASK is
     * needed to start an activity from the application context. CLEAR_TOP reuses an existing
     * JijiActivity instead of stacking another. Title and text are added only when non-empty. A
     * payload with no link opens the dynamic list deep link.
     */
    fun createIntentForNotificationData(extra: Map<String, String>): Intent {
        val intent = Intent(appContext, JijiActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(
            "link", if (extra.containsKey("link"))
                extra["link"] else "jiji://content/dynamic_list"
        ) //open dynamic list if the link is not specified
        val profile = ProfileManager.getInstance().profile
        var title = profile.templateOrFixedString(extra["title"], extra["template_title"])
        var text = profile.templateOrFixedString(extra["text"], extra["template_text"])

        if (title != null && title.isNotEmpty()) {
            intent.putExtra("title", title)
        }
        if (text != null && text.isNotEmpty()) {
            intent.putExtra("text", text)
        }

        if (extra.containsKey("content")) {
            intent.putExtra("content", extra["content"])
        }

        if (extra.containsKey("open_content")) {
            intent.putExtra("open_content", extra["open_content"])
        }

        // type is sent as an Int only if it parses. For example, "7" gives 7, while "abc" is
        // dropped entirely.
        extra["type"]?.toIntOrNull()?.let { typeInt ->
            intent.putExtra("type", typeInt)
        }

        // The push action also becomes the intent action.
        if (extra.containsKey("action")) {

            intent.putExtra("action", extra["action"])
            // Pushes with different actions yield intents that compare as different, so their
            // PendingIntents are not merged. When there is no action, the shared "server_push"
            // action is used.
            intent.action = extra["action"]
        } else {
            intent.action = "server_push"
        }

        if (extra.containsKey("img_url")) {
            intent.putExtra("img_url", extra["img_url"])
        }

        if (extra.containsKey("big_text")) {
            intent.putExtra("big_text", extra["big_text"])
        }
        if (extra.containsKey("big_title")) {
            intent.putExtra("big_title", extra["big_title"])
        }
        if (extra.containsKey("big_img_url")) {
            intent.putExtra("big_img_url", extra["big_img_url"])
        }

        return intent
    }

    /**
     * Shows a link/ads push under fixed id 129, so a newer one replaces the shown one. The slot
     * value is written into the caller's map and is later copied onto the intent. push_type "15"
     * marks a daily mass push; anything else counts as recommended ads.
     */
    fun handleOpenLinkNotification(extra: HashMap<String, String>) {
        extra["notification_slot"] = "129"

        var type = Notification.Type.RECOMMENDED_ADS
        if (extra.containsKey("push_type")) {
            val pushTypeValue = extra["push_type"]
            if (pushTypeValue == "15") {
                type = Notification.Type.DAILY_MASS_PUSH
            }
        }

        val notification = NotificationCenter.createNotificationIfEnabledByUser(extra, type)
            ?: return  //do not show if not enabled

        // A missing or unknown notification_style shows nothing. This return happens after the
        // record has already been created.
        val notificationStyle = extra["notification_style"] ?: return

        // An "advert" push with no ad shows nothing. A "slider" push that fails falls back to the
        // plain layout.
        val builder = when (notificationStyle) {
            "advert" -> createAdvertNotificationForExtra(notification, extra)
            "slider" -> createSliderNotificationForExtra(notification, extra) ?: fallbackNotificationStyle(extra)
            else -> return
        } ?: return

        // The intent is built after the style builders run, because the advert path writes
        // advert_id into extra["content"], which this intent copies.
        val intent = createIntentForNotificationData(extra)
        intent.putExtra("notification_id", notification.dbId)

        val pendingIntent = PendingIntent.getActivity(
            appContext,
            notification.dbId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        builder.setContentIntent(pendingIntent)

        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(129, builder.build())
        notificationsRepository.emitNotificationsChanged()
    }

    /**
     * Fetches the first ad matching preview_content (or content when there is no preview) and
     * writes its id into the content JSON, both in the stored record and in the caller's map.
     * Returns null when no ad is found, which callers treat as "show nothing".
     */
    fun createAdvertNotificationForExtra(
        notification: Notification,
        extra: HashMap<String, String>
    ): NotificationCompat.Builder? {
        val profile = ProfileManager.getInstance().profile
        var title = profile.templateOrFixedString(extra["title"], extra["template_title"])
        var text = profile.templateOrFixedString(extra["text"], extra["template_text"])

        val builder = NotificationUtils.createEmptyNotification(appContext, false, getNotificationPriority(extra))
            .setContentTitle(title)
            .setContentText(text)
            .setLargeIcon(BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_push))

        var imageUrl = extra["big_img_url"]
        var style: NotificationCompat.Style? = null
        var item: AdItem? = null

        try {
            val contentJson = JSON.optParse(extra["content"])
            val previewJson = JSON.optParse(extra["preview_content"]) ?: contentJson
            // The `!!` checks turn a missing JSON or a missing ad into an exception, which the
            // catch below swallows, leaving item null.
            previewJson!!

            item = getFirstAdvertForNotification(previewJson)
            item!!

            contentJson.put("advert_id", item.id)
            notification.info.putString("content", contentJson.toString())
            extra["content"] = contentJson.toString()

            // An empty big_img_url falls back to the ad's own image, and that URL is saved in the
            // record.
            if (imageUrl.isNullOrEmpty()) {
                imageUrl = item.imgUrl
            }
            notification.info.putString("img_url", imageUrl)
            NotificationCenter.updateNotification(notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (item == null) {
            return null
        }

        // The big variants use their own template keys, template_big_title and template_big_text.
        if (extra.containsKey("big_title")) {
            title = profile.templateOrFixedString(extra["big_title"], extra["template_big_title"])
        }
        if (extra.containsKey("big_text")) {
            text = profile.templateOrFixedString(extra["big_text"], extra["template_big_text"])
        }


        if (imageUrl != null) {
            try {
                // The picture is requested at the full screen width in pixels.
                val bitmap = ImageLoader.getBitmapFromFileOrUrl(
                    imageUrl,
                    FileCache(appContext),
                    appContext.resources.displayMetrics.widthPixels
                )
                if (bitmap != null) {
                    style = NotificationCompat.BigPictureStyle()
                        .setSummaryText(text)
                        .setBigContentTitle(title)
                        .bigPicture(bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // When no picture loads, the text style is always applied here, unlike the length-gated
        // choice in createNotificationForExtra.
        try {
            builder.setStyle(
                style ?: NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handleNotificationDismiss(builder)
        return builder
    }

    /**
     * Upper-cases notification_priority and matches it against the enum names. For example, "high"
     * gives HIGH. A value that matches no constant makes valueOf throw, which also yields HIGH, as
     * does a missing key.
     */
    private fun getNotificationPriority(extras: Map<String, String>?): Notification.Priority {
        return if (extras != null && extras.containsKey("notification_priority")) {
            try {
                Notification.Priority.valueOf(extras["notification_priority"]!!.uppercase(Locale.getDefault()))
            } catch (e: Exception) {
                Notification.Priority.HIGH
            }
        } else Notification.Priority.HIGH
    }

    /**
     * Works like the open-link handler, with slot 128 and type DYNAMIC. It posts under dbId
     * instead of a fixed id, so dynamic-list pushes stack.
     */
    fun handleDynamicListNotification(extra: HashMap<String, String>) {
        extra["notification_slot"] = "128"

        val notification = NotificationCenter.createNotificationIfEnabledByUser(extra, Notification.Type.DYNAMIC)
            ?: return  //do not show if not enabled

        val notificationStyle = extra["notification_style"] ?: return

        val builder = when (notificationStyle) {
            "advert" -> createAdvertNotificationForExtra(notification, extra) ?: return
            "slider" -> createSliderNotificationForExtra(notification, extra) ?: fallbackNotificationStyle(extra)
            else -> return
        }

        val intent = createIntentForNotificationData(extra)
        intent.putExtra("notification_id", notification.dbId)

        val pendingIntent = PendingIntent.getActivity(
            appContext,
            notification.dbId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        builder.setContentIntent(pendingIntent)

        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            notify(notification.dbId, builder.build())
            notificationsRepository.emitNotificationsChanged()
        }
    }

    /**
     * Builds the ad slider. It asks for up to 6 ads, copies the payload into a Bundle for
     * NotificationUtils, and returns null when no ads came back or the slider setup reports
     * failure.
     */
    private fun createSliderNotificationForExtra(
        notification: Notification,
        extra: Map<String, String>
    ): NotificationCompat.Builder? {
        val notificationBuilder = NotificationUtils.createEmptyNotification(appContext, false, getNotificationPriority(extra))

        val previewJson = JSON.optParse(extra["preview_content"]) ?: JSON.optParse(extra["content"])
        // A slider push with no parseable content gives null, and the caller falls back to the
        // plain layout.
        previewJson ?: return null

        val customAds = getAdvertListForNotification(previewJson, 6)

        val extraBundle = Bundle().apply {
            extra.entries.forEach {
                putString(it.key, it.value)
            }
        }

        val notificationInitializationWasSuccess = NotificationUtils
            .setNotificationStyleSlider(appContext, notificationBuilder, customAds, extraBundle)

        // The setup call runs even with an empty list; the emptiness check comes after it.
        if (customAds.isEmpty() || !notificationInitializationWasSuccess) {
            return null
        }
        // Only the first four ad images are saved to the record, under img_url, img_url_2,
        // img_url_3 and img_url_4.
        customAds.getOrNull(0)?.let {
            notification.info.putString("img_url", it.imgUrl)
        }
        customAds.getOrNull(1)?.let {
            notification.info.putString("img_url_2", it.imgUrl)
        }
        customAds.getOrNull(2)?.let {
            notification.info.putString("img_url_3", it.imgUrl)
        }
        customAds.getOrNull(3)?.let {
            notification.info.putString("img_url_4", it.imgUrl)
        }
        NotificationCenter.updateNotification(notification)

        return notificationBuilder
    }

    /**
     * The plain layout used when a slider cannot be built. Its large icon is img_url loaded
     * through loadBitmapSync, or ic_push when that is missing or fails.
     */
    private fun fallbackNotificationStyle(extra: Map<String, String>): NotificationCompat.Builder {
        val fc = FileCache(appContext)
        val builder = createNotificationForExtra(extra, fc)
        var bitmap: Bitmap? = null
        try {
            val imageUrl = if (extra.containsKey("img_url")) extra["img_url"] else null
            if (imageUrl != null) {
                bitmap = appContext.loadBitmapSync(imageUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            builder.setLargeIcon(
                bitmap ?: BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_push)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while setting the icon is also reported to Crashlytics; other failures in
            // this file are only printed.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return builder
    }

    private fun getFirstAdvertForNotification(jsonRequest: JSONObject): AdItem? {
        return getAdvertListForNotification(jsonRequest, 1).firstOrNull()
    }

    /**
     * Sends the JSON as the request to the custom-ads API. Only a 200 response with data is used.
     * Ads without an image are dropped before `limit` is applied, so a limit of 1 returns the
     * first ad that has an image. The kept ads are then post-processed with the X-Listing-ID value
     * from the response data.
     */
    private fun getAdvertListForNotification(jsonRequest: JSONObject, limit: Int): List<AdItem> {
        var result: MutableList<AdItem> = mutableListOf()
        try {
            val response = JijiApp.app().api.getCustomAds(jsonRequest)
            if (response != null && response.statusCode == 200) {
                val data = response.data
                if (data != null){
                    val results = data.getJSONArray("results")
                    Parsers.forAdList().parseList(results, result)
                    result = result.filter { it.hasImgUrl() }
                        .take(limit)
                        .toMutableList()

                    val listingId = JSON.optString(data, "X-Listing-ID")
                    val advertPostProcessor = AdvertPostProcessor(listingId)
                    advertPostProcessor.postProcessAdvertList(result)
                }
            }
        } catch (e: Exception) {
            // After an exception the list is returned as it stood at that point, which is empty if
            // the request itself failed.
            e.printStackTrace()
        }
        return result
    }

    /**
     * Every builder shares one broadcast with request code 0 and no extras, so
     * DismissNotificationReceiver cannot tell which notification was swiped away.
     */
    private fun handleNotificationDismiss(builder: NotificationCompat.Builder) {
        val intent = Intent(appContext, DismissNotificationReceiver::class.java)
        builder.setDeleteIntent(
            PendingIntent.getBroadcast(
                appContext,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 a mutability flag is required. Nothing fills this intent in
                    // later, so it is immutable; earlier versions pass 0.
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    0
                }
            )
        )
    }

    /**
     * Shows a "new ad follower" push under fixed id 67. Unlike the feedback handler, user_id and
     * advert_id are passed as strings. Because request code 0 is used with FLAG_UPDATE_CURRENT,
     * the latest follower push's extras replace the earlier ones.
     */
    fun handleNewAdFollowerNotification(extra: Map<String, String>) {
        if (!NotificationCenter.isNotificationEnabled(Notification.Type.NEW_AD_FOLLOWER)) {
            //subscription disabled inside the app
            try {
                UserEvents.trackEvent("push_disabled")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        val notificationIntent = Intent("new_ad_follower", null, appContext, JijiActivity::class.java)

        extra["user_id"]?.let { notificationIntent.putExtra("user_id", it) }
        extra["advert_id"]?.let { notificationIntent.putExtra("advert_id", it) }

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, flags)

        // The two-icon builder attaches no dismiss intent.
        val builder = createTwoIconsCustomNotification(extra)

        builder.setContentIntent(pendingIntent)
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(67, builder.build())
        notificationsRepository.emitNotificationsChanged()
    }

    /**
     * Builds a custom RemoteViews layout with the follower's avatar on the left and the ad image
     * on the right. Each image is requested at half the screen width, so 1080 px gives 540. Title
     * and text go into the layout rather than into the builder's content title and text.
     */
    private fun createTwoIconsCustomNotification(extra: Map<String, String>): NotificationCompat.Builder {
        val avatarUrl = extra["user_avatar_url"]
        val advertImgUrl = extra["advert_img_url"]

        val fc = FileCache(appContext)
        val profile = ProfileManager.getInstance().profile
        val title = profile.templateOrFixedString(extra["title"], extra["template_title"])
        val text = profile.templateOrFixedString(extra["text"], extra["template_text"])

        val builder = NotificationChannels.createNotificationBuilder(appContext, NotificationChannels.Channel.DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
            .setAutoCancel(true)

        if (DateUtils.isDayTime()) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        }
        // These image loads are not wrapped in try blocks, so an exception from them propagates to
        // the caller.
        val bitmap = ImageLoader.getBitmapFromFileOrUrl(
            avatarUrl, fc, appContext.resources.displayMetrics.widthPixels / 2
        )

        val advertBitmap = ImageLoader.getBitmapFromFileOrUrl(
            advertImgUrl, fc, appContext.resources.displayMetrics.widthPixels / 2
        )

        val contentView = RemoteViews(appContext.packageName, R.layout.push_default_layout_two_icons)
        contentView.setTextViewText(R.id.title, title)
        contentView.setTextViewText(R.id.subtitle, text)

        if (bitmap != null) {
            contentView.setImageViewBitmap(R.id.icon, bitmap)//don't check for empty
        } else {
            // The fallback images are looked up by drawable name: "profile" for the avatar and
            // "default_no" for the ad.
            val retrieveDrawable = NotificationUtils.getRemoteDrawableIdSafe(appContext, "profile")
            contentView.setImageViewResource(R.id.icon, retrieveDrawable)
        }

        if (advertBitmap != null) {
            contentView.setImageViewBitmap(R.id.icon_right, advertBitmap)//don't check for empty
        } else {
            val retrieveDrawable = NotificationUtils.getRemoteDrawableIdSafe(appContext, "default_no")
            contentView.setImageViewResource(R.id.icon_right, retrieveDrawable)
        }

        builder.setContent(contentView)
        return builder
    }

    companion object {
        @Volatile
        lateinit var instance: NotificationsManager
    }
}
