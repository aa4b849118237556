/*
 * Turns app analytics events into stored records for four separate upload streams (user events,
 * screen views, tag events and flag interactions), and also forwards every event to an upstream
 * logger. Callers pass events to log(), which queues them on one background thread. There track()
 * asks each builder method whether the event maps to its stream, so a single event can yield zero
 * to four records plus the upstream call. Flag interactions are deduplicated per session through
 * two name sets that a session observer empties. Contact-style events trigger an immediate upload
 * of every stream, and prepare(), complete() and uploadAllPendingData() fan out to all four
 * managers in the same fixed order.
 */
package ng.jiji.app.analytics.events

import android.content.Context
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.EventsManager
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.analytics.events.entities.FlagInteractionItem
import ng.jiji.analytics.events.entities.TagEventItem
import ng.jiji.analytics.events.entities.UserEventItem
import ng.jiji.analytics.events.entities.ViewEventItem
import ng.jiji.analytics.events.providers.FlagInteractionsProvider
import ng.jiji.analytics.events.providers.TagEventsProvider
import ng.jiji.analytics.events.providers.UserEventsProvider
import ng.jiji.analytics.events.providers.ViewEventsProvider
import ng.jiji.analytics.events.uploaders.FlagInteractionsUploader
import ng.jiji.analytics.events.uploaders.TagEventsUploader
import ng.jiji.analytics.events.uploaders.UserEventsUploader
import ng.jiji.analytics.events.uploaders.ViewEventsUploader
import ng.jiji.analytics.utms.UTM
import ng.jiji.app.api.Api
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.sessions.ISessionManager
import org.json.JSONObject
import timber.log.Timber

/**
 * Fans events out to the four per-kind EventsManager instances it holds. The primary constructor
 * accepts them directly, while the injected secondary constructor builds them from the application
 * context and the API.
 */
@Singleton
class EventTracker(
    private val sessionManager: ISessionManager,
    private val deviceProvider: IDeviceIDProvider,
    private val userEventsManager: EventsManager<UserEventItem>,
    private val viewEventsManager: EventsManager<ViewEventItem>,
    private val tagEventsManager: EventsManager<TagEventItem>,
    private val flagInteractionsManager: EventsManager<FlagInteractionItem>,
    private val logger: Lazy<EventsLogger>,
) : IEventsManager {
    /**
     * Hilt entry point. It builds one EventsManager per item kind, each pairing a provider on the
     * application context with an uploader.
     */
    @Inject
    constructor(
        @ApplicationContext context: Context,
        sessionManager: ISessionManager,
        deviceProvider: IDeviceIDProvider,
        eventsLogger: Lazy<EventsLogger>,
        api: Api,
    ) : this(
        sessionManager = sessionManager,
        deviceProvider = deviceProvider,
        userEventsManager =
            EventsManager(
                UserEventsProvider(context),
                UserEventsUploader(api),
            ),
        viewEventsManager =
            EventsManager(
                ViewEventsProvider(context),
                ViewEventsUploader(api),
            ),
        tagEventsManager =
            EventsManager(
                TagEventsProvider(context),
                TagEventsUploader(api),
            ),
        flagInteractionsManager =
            EventsManager(
                FlagInteractionsProvider(context),
                FlagInteractionsUploader(api),
            ),
        logger = eventsLogger,
    )

    /**
     * Single worker thread: every event passed to log() is tracked here one at a time in
     * submission order, so track() and the builder methods never run in parallel with each other.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Names of flags already reported with value true in the current session; add() returning
     * false is what suppresses a repeat report. The set is wrapped as synchronized because the
     * session observer clears it from whatever thread it is notified on, while the worker thread
     * adds to it.
     */
    private var activeFlagInteractions: MutableSet<String> = Collections.synchronizedSet(hashSetOf())
    /**
     * Same role as the active set, but for flags reported with any value other than true.
     */
    private var inactiveFlagInteractions: MutableSet<String> = Collections.synchronizedSet(hashSetOf())

    /**
     * Registered once at construction. Both observer arguments are ignored: any session
     * notification empties both sets, so afterwards each flag name can be reported once more as
     * active and once more as inactive.
     */
    init {
        sessionManager.addObserver(
            ISessionManager.Observer { _, _ ->
                // Clear the list of active flag interactions
                activeFlagInteractions.clear()

                // Clear the list of inactive flag interactions
                inactiveFlagInteractions.clear()
            },
        )
    }

    /**
     * Chooses the UTM tags for a record. Push notification events carry their own, and every other
     * event takes whatever the session manager currently holds, which may be null.
     */
    private fun getUTMs(event: Event): Map<UTM, String>? {
        if (event is Event.PushNotify) {
            return event.UTMs
        }

        return sessionManager.getUTMs()
    }

    /**
     * Builds a screen-view record only for ViewedScreen events; any other event yields null and
     * produces no view record. The timestamp is in whole seconds and truncated, so 12,999 ms
     * becomes 12. Network state and device ids are read when the worker thread processes the
     * event, not when log() was called.
     */
    private fun viewEventItem(event: Event): ViewEventItem? {
        if (event is Event.ViewedScreen) {
            return ViewEventItem(
                null,
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                deviceProvider.isNetworkReachable,
                event.parameters,
                deviceProvider.deviceAndroidId,
                deviceProvider.deviceAdvertisingId,
                getUTMs(event),
                event.screen,
                event.previousScreen,
                event.isPopup,
            )
        }

        return null
    }

    /**
     * Builds a flag-interaction record for FlagInteraction events only, stamped with the current
     * time in seconds and the network reachability. Whether the record is actually stored is
     * decided later in track().
     */
    private fun flagInteractionItem(event: Event): FlagInteractionItem? {
        if (event is Event.FlagInteraction) {
            return FlagInteractionItem(
                null,
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                deviceProvider.isNetworkReachable,
                event.flagName,
                event.flagValue,
            )
        }

        return null
    }

    /**
     * Forwards prepare to the user, view, tag and flag managers in that order; complete() and
     * uploadAllPendingData() use the same order.
     */
    override fun prepare() {
        userEventsManager.prepare()
        viewEventsManager.prepare()
        tagEventsManager.prepare()
        flagInteractionsManager.prepare()
    }

    override fun complete() {
        userEventsManager.complete()
        viewEventsManager.complete()
        tagEventsManager.complete()
        flagInteractionsManager.complete()
    }

    /**
     * Runs only on the worker thread. Each builder checks the event on its own, so one event can
     * be stored in several streams. For example, a ShowContact with a user event name becomes a
     * user record, also becomes a tag record if its tagEventName is non-null, and then triggers an
     * upload because it is an immediate event.
     */
    private fun track(event: Event) {
        (userEventItem(event))?.let {
            userEventsManager.logEvent(it)
        }
        (viewEventItem(event))?.let {
            viewEventsManager.logEvent(it)
        }
        (tagEventItem(event))?.let {
            tagEventsManager.logEvent(it)
        }

        flagInteractionItem(event)?.let {
            // Deduplicates per session and per state. For flag "x", true is stored the first time
            // and a second true is skipped. A later false is stored once through the inactive set,
            // and neither state repeats until the session observer clears the sets. Any flagValue
            // other than true counts as inactive.
            if (it.flagValue == true) {
                // If we didn't have this active flag in this session
                // Then report it, and add it to active flag interactions list
                if (activeFlagInteractions.add(it.flagName)) {
                    flagInteractionsManager.logEvent(it)
                }
            } else {
                // If we didn't have this inactive flag in this session
                // Then report it, and add it to inactive flag interactions list
                if (inactiveFlagInteractions.add(it.flagName)) {
                    flagInteractionsManager.logEvent(it)
                }
            }
        }

        // Log this event to the upstream loggers
        logger.get().log(event)

        // Reached for every event after the upstream logger has seen it, whether or not any record
        // was built. The upload for immediate events below starts only after the new records have
        // been handed to the managers.
        Timber.v(String.format("Logged event: %s", event.toString()))

        // Check if this is an immediate event
        if (isImmediateEvent(event)) {
            // Start uploading all pending data immediately
            uploadAllPendingData()
        }
    }

    /**
     * Returns null as soon as the event has no user event name, so parameters and listing params
     * are computed only for events that will become user records.
     */
    private fun userEventItem(event: Event): UserEventItem? {
        val eventName = event.userEventName
        if (eventName == null) {
            return null
        }

        // May be null either for event types without a branch or when a nullable id in the event
        // is null. The record is still built in that case, just without parameters.
        val parameters = userEventParameters(event)
        // Listing params exist only for ad- or job-based events. For SendMessage and MakeAnOffer
        // the ad itself is optional, so a null passes through.
        val eventParams = listingEventParams(event)

        // Arguments are positional and follow the UserEventItem constructor: timestamp in
        // truncated seconds, reachability, parameters, Android and advertising ids, UTMs, name,
        // then listing params.
        return UserEventItem(
            null,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            deviceProvider.isNetworkReachable,
            parameters,
            deviceProvider.deviceAndroidId,
            deviceProvider.deviceAdvertisingId,
            getUTMs(event),
            eventName,
            eventParams,
        )
    }

    /**
     * Copies the ad's (or job's) eventParams string for listing-related events; every other type
     * gets null. This set overlaps with isImmediateEvent but differs from it. ViewedAdvert and
     * AppliedCV have params but don't trigger an upload, while ShowContactUser and CallContactUser
     * trigger one without params.
     */
    private fun listingEventParams(event: Event): String? {
        return when (event) {
            is Event.ShowContact ->
                event.ad.eventParams
            is Event.CallContact ->
                event.ad.eventParams
            is Event.DescriptionCallContact ->
                event.ad.eventParams
            is Event.ViewedAdvert ->
                event.ad.eventParams
            is Event.AppliedCV ->
                event.job.eventParams
            is Event.SendMessage ->
                event.ad?.eventParams
            is Event.MakeAnOffer ->
                event.ad?.eventParams
            is Event.RequestedCallback ->
                event.ad.eventParams
            else -> null
        }
    }

    /**
     * Gets a map of parameters from an ad object
     */
    private fun advertParameters(
        adId: Long,
        referral: String? = null,
        position: String? = null,
        listingId: String? = null,
    ): Map<String, Any?> {
        // Mutable HashMap so keys can be added conditionally; its iteration order is not the
        // insertion order.
        val bundle = hashMapOf<String, Any?>()

        // advert_id is the only key always present, and each optional argument adds its key only
        // when non-null. Example: advertParameters(5, position = "3") gives {advert_id=5,
        // advert_position=3}, with no referral or listing key.
        bundle["advert_id"] = adId

        referral?.let {
            bundle["advert_referral"] = it
        }

        position?.let {
            bundle["advert_position"] = it
        }

        listingId?.let {
            bundle["advert_listing_id"] = it
        }

        return bundle
    }

    /**
     * One when over the event type, where the first match wins. Listing events share
     * advertParameters, user contacts map to user_id, auction, loan and language events build
     * nested maps by hand, and types without a branch return null. Branches that read a nullable
     * id through ?.let also return null when that id is null, even though the type is handled.
     */
    private fun userEventParameters(event: Event): Map<String, Any?>? {
        // PushDisableChannel goes through otherParametersBundle, so its channel ends up inside a
        // JSONObject under filters. AuctionQuickBid always reports offer_type automatic, and
        // AuctionPlaceBidSubmit picks automatic or manual from isSuggestedBid. Null values in the
        // hand-built maps are kept as entries, not dropped.
        return when (event) {
            is Event.ShowContact ->
                advertParameters(
                    adId = event.ad.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.ad.xListingID,
                )
            is Event.CallContact ->
                advertParameters(
                    adId = event.ad.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.ad.xListingID,
                )
            is Event.DescriptionCallContact ->
                advertParameters(
                    adId = event.ad.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.ad.xListingID,
                )
            is Event.RequestedCallback ->
                advertParameters(
                    adId = event.ad.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.ad.xListingID,
                )
            is Event.ViewedAdvert ->
                advertParameters(
                    adId = event.ad.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.ad.xListingID,
                )
            is Event.AppliedCV ->
                advertParameters(
                    adId = event.job.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.job.xListingID,
                )
            is Event.ShowContactUser -> userParameters(event.userID)
            is Event.CallContactUser -> userParameters(event.userID)
            is Event.StartedPostingAdvert ->
                advertParameters(adId = event.adID)
            is Event.CompletedPostingAdvert -> advertParameters(adId = event.ad.adID)
            is Event.SendMessage ->
                advertParameters(adId = event.adID, listingId = event.ad?.xListingID)
            is Event.MakeAnOffer ->
                advertParameters(
                    adId = event.adID,
                    referral = event.referral,
                    position = event.position,
                    listingId = event.ad?.xListingID,
                )
            is Event.ShowRequestedCallbackContact ->
                advertParameters(
                    adId = event.advertId,
                )
            is Event.PushDisableChannel ->
                otherParametersBundle(
                    parameters =
                        hashMapOf(
                            "channel" to event.channel,
                        ),
                )
            is Event.CarInspectionFormFillStarted ->
                event.appointmentId?.let {
                    // Example: a CarInspectionFormFillStarted whose appointmentId is null yields
                    // null parameters rather than a map missing advert_id. A present id is
                    // converted with toLong() and stored as advert_id.
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.CarInspectionFormSubmit ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.CarInspectionEditClicked ->
                advertParameters(
                    adId = event.appointmentId.toLong(),
                )
            is Event.EditCarInspectionFormFillStarted ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.EditCarInspectionFormSubmit ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.ReadInspectionChecklist ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.AddInspectionToGoogleCalendar ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.InspectionCenterMapView ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.InspectionCenterRouteView ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.InspectionCopyBooking ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.InspectionDownloadBookingConfirmation ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.InspectionCancelBookingClicked ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.InspectionCancelBookingSubmit ->
                event.appointmentId?.let {
                    advertParameters(
                        adId = it.toLong(),
                    )
                }
            is Event.AuctionAcceptBidClicked ->
                event.advertId?.let {
                    // Auction advert ids are used as they are, with no conversion, and a null id
                    // again yields null parameters.
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionAcceptBidConfirmed ->
                event.advertId?.let {
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionDenyBidsClicked ->
                event.advertId?.let {
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionDenyBidsConfirmed ->
                event.advertId?.let {
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionSellWithAgentClicked ->
                event.advertId?.let {
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionConvertToRegularAdClicked ->
                event.advertId?.let {
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionDenyStopSelling ->
                event.advertId?.let {
                    advertParameters(
                        adId = it,
                    )
                }
            is Event.AuctionUseFilters ->
                mapOf(
                    "category_id" to event.categoryId,
                    "category_root" to event.categoryRoot,
                    "filters" to
                        event.filters.map {
                            // Each filter pair becomes its own map, with the first element as
                            // attribute_name and the second as value, so two pairs give a
                            // two-element list. The click and cancel drop-down branches instead
                            // put a single map, not a list, under filters.
                            mapOf<String, Any?>(
                                "attribute_name" to it.first,
                                "value" to it.second,
                            )
                        },
                )
            is Event.AuctionClickDropDownFilter ->
                mapOf(
                    "category_id" to event.categoryId,
                    "category_root" to event.categoryRoot,
                    "filters" to
                        mapOf<String, Any?>(
                            "attribute_name" to event.filterName,
                        ),
                )
            is Event.AuctionUseDropDownFilter ->
                mapOf(
                    "category_id" to event.categoryId,
                    "category_root" to event.categoryRoot,
                    "filters" to
                        event.filters.map {
                            mapOf<String, Any?>(
                                "attribute_name" to it.first,
                                "value" to it.second,
                            )
                        },
                )
            is Event.AuctionCancelDropDownFilter ->
                mapOf(
                    "category_id" to event.categoryId,
                    "category_root" to event.categoryRoot,
                    "filters" to
                        mapOf<String, Any?>(
                            "attribute_name" to event.filterName,
                        ),
                )
            is Event.AuctionSelectSortOrder ->
                mapOf(
                    "category_id" to event.categoryId,
                    "category_root" to event.categoryRoot,
                    "sort" to event.sort,
                )
            is Event.AuctionView ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionAdExpandFeature ->
                mapOf(
                    "advert_id" to event.advertId,
                    "filters" to
                        mapOf<String, Any?>(
                            "section" to event.section,
                        ),
                )
            is Event.AuctionAdCollapseFeature ->
                mapOf(
                    "advert_id" to event.advertId,
                    "filters" to
                        mapOf<String, Any?>(
                            "section" to event.section,
                        ),
                )
            is Event.AuctionPlaceBidClicked ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionQuickBid ->
                mapOf(
                    "advert_id" to event.advertId,
                    "filters" to
                        mapOf<String, Any?>(
                            "offer_type" to "automatic",
                            "offered_price" to event.bidAmount,
                        ),
                )
            is Event.AuctionPlaceBidType ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionPlaceBidSubmit ->
                mapOf(
                    "advert_id" to event.advertId,
                    "offer_info" to
                        mapOf<String, Any?>(
                            "offer_type" to if (event.isSuggestedBid) "automatic" else "manual",
                            "offered_price" to event.bid,
                        ),
                )
            is Event.AuctionRechargeBalanceClicked ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionRechargedBalance ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AdvertWhatsAppClick ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.SellerWhatsAppClick ->
                mapOf(
                    "advert_user_id" to event.advertUserId,
                )
            is Event.AuctionRechargeBalanceSubmit ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionShowBidHistory ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionSubscribeToSimilarCars ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.AuctionSubscribeForAuction ->
                mapOf(
                    "advert_id" to event.advertId,
                    "filters" to
                        listOf(
                            mapOf<String, Any?>(
                                "attribute_name" to "status",
                                "value" to event.status,
                            ),
                        ),
                )
            is Event.AuctionSubscribeToNewResults ->
                mapOf(
                    "filters" to event.filters,
                )
            is Event.SelectLanguage ->
                mapOf(
                    "filters" to
                        listOf(
                            mapOf(
                                "language" to event.language,
                            ),
                        ),
                )
            is Event.ApplyForLoanSecondFirstSubmit ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.ApplyForLoan ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.ApplyForLoanFromFirstSubmit ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.ApplyForLoanFromFillStarted ->
                mapOf(
                    "advert_id" to event.advertId,
                )
            is Event.SelectPeriodFilter ->
                mapOf(
                    "period" to
                        event.period,
                )
            else -> null
        }
    }

    /**
     * Gets a map of parameters from a user ID
     */
    private fun userParameters(userID: Int): Map<String, Any?> {
        // A fresh single-entry HashMap keyed user_id, used for the two user-contact events.
        return hashMapOf<String, Any?>(
            "user_id" to userID,
        )
    }

    /**
     * Wraps other parameters into a JSON object under the "filters" key
     */
    private fun otherParametersBundle(parameters: Map<String, Any?>): Map<String, Any?> {
        // Unlike the other parameter builders, this stores a JSONObject rather than a nested Map.
        // Example: {channel=promo} becomes {filters={"channel":"promo"}}.
        val json = JSONObject()

        // Copies each entry with JSONObject.put. A null value removes the key instead of storing
        // JSON null, so a null channel leaves filters as an empty object.
        for ((key, value) in parameters) {
            json.put(key, value)
        }

        return hashMapOf(
            "filters" to json,
        )
    }

    /**
     * Tag records need a name from tagEventName. Without one the event gets no tag record, and
     * tagEventParameters is never called for it.
     */
    private fun tagEventItem(event: Event): TagEventItem? {
        val eventName = tagEventName(event)
        if (eventName == null) {
            return null
        }

        // Either element may be null; only SimpleTagEvent is sure to give non-null values, because
        // it goes through nonBlank.
        val (param1, param2) = tagEventParameters(event)

        // Unlike user and view records, tag records carry no parameter map, so their data travels
        // only in these two string parameters.
        return TagEventItem(
            null,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            deviceProvider.isNetworkReachable,
            deviceProvider.deviceAndroidId,
            deviceProvider.deviceAdvertisingId,
            getUTMs(event),
            eventName,
            param1,
            param2,
        )
    }

    /**
     * Listed types get fixed names, and both notification event types share "notification", so
     * they differ only in their parameters. SimpleTagEvent supplies its own name, and every other
     * event uses its tagEventName, which may be null. Example: InteractedPremiumServices with
     * origin "home" becomes "top_home_item_choose".
     */
    private fun tagEventName(event: Event): String? {
        when (event) {
            is Event.InteractedPremiumServices ->
                return String.format("top_%s_item_choose", event.origin)
            is Event.OpenedNotifications -> return "notification"
            is Event.OpenedHotdealNotification -> return "notification"
            is Event.RefreshedAdsList -> return "refresh_list"
            is Event.TerminatedApp -> return "process_killed"
            is Event.ValidationFieldsError -> return "validation_error"
            is Event.PostAdImageError -> return "image_error"
            is Event.PostAdImageUploadStats -> return "image_upload_stat"
            is Event.AppFeaturePresentation -> return "feature_demo"
            is Event.UnrecognizedValidationFieldsError -> return "unrecognized_validation_error"
            is Event.UnrecognizedFieldsError -> return "unrecognized_fields"
            is Event.NewDomainSucceeded -> return "retry_gtm_domain"
            is Event.DeviceRating -> return "device_rating"
            is Event.PushSettingsChanged -> return "push_settings"
            is Event.Deeplink -> return "deep_link"
            is Event.YoutubeVideoLaunched -> return "youtube_video_launched"
            is Event.YoutubeVideoWatched -> return "youtube_video_watched"
            is SimpleTagEvent -> return event.event
            else -> return event.tagEventName
        }
    }

    /**
     * Puts the package (or buy URL) first and the origin second, matching the param1/param2 order
     * of TagEventItem.
     */
    private fun premiumServicesParameters(
        packageName: String?,
        origin: String,
    ): Pair<String?, String?> {
        return Pair(packageName, origin)
    }

    /**
     * Joins parameters into a "key=value&key=value" string
     */
    private fun prepareAttributionParameters(parameters: Map<String, Any?>?): String? {
        if (parameters == null) {
            return null
        }

        val result = StringBuffer()
        for (entry in parameters.entries) {
            if (result.isNotEmpty()) {
                result.append("&")
            }
            result.append("${entry.key}=${entry.value}")
        }
        return result.toString()
    }

    /**
     * Replaces blank parameters with "0"
     */
    private fun nonBlank(
        p1: String?,
        p2: String?,
    ): Pair<String, String> {
        // A null, empty or whitespace-only parameter becomes "0", so (" ", null) turns into ("0",
        // "0"), while ("a", "b") passes through unchanged.
        return Pair(
            if (p1.isNullOrBlank()) "0" else p1,
            if (p2.isNullOrBlank()) "0" else p2,
        )
    }

    /**
     * Parameters are chosen separately from tagEventName. Branches such as
     * InitiatedPremiumServices, PurchasedPremiumServices, RechargeBalance, ExtendedSearchConfirmed
     * and MakeAnOffer therefore matter only when the event's own tagEventName is non-null. Types
     * without a branch get (null, null).
     */
    private fun tagEventParameters(event: Event): Pair<String?, String?> {
        // Counts and ratings are turned into strings. OpenedHotdealNotification formats utmContent
        // with %d, so 42 gives "notify_42", and sends the current time in seconds as the second
        // parameter.
        when (event) {
            is Event.InitiatedPremiumServices ->
                return premiumServicesParameters(packageName = event.packageItem, origin = event.origin)
            is Event.PurchasedPremiumServices ->
                return premiumServicesParameters(packageName = event.packageItem, origin = event.origin)
            is Event.RechargeBalance ->
                return premiumServicesParameters(packageName = event.buyUrl, origin = event.origin)
            is Event.InteractedPremiumServices ->
                return Pair(event.interaction, null)
            is Event.OpenedNotifications ->
                return Pair("go_to_section", "0")
            is Event.OpenedHotdealNotification ->
                return Pair(
                    String.format("notify_%d", event.utmContent),
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString(),
                )
            is Event.RefreshedAdsList ->
                return Pair(
                    event.type,
                    event.countBefore.toString(),
                )
            is Event.ExtendedSearchConfirmed ->
                return Pair(
                    event.countBefore.toString(),
                    event.countAfter.toString(),
                )
            is Event.ValidationFieldsError -> {
                // Appends a connectivity suffix to the page name; page "post_ad" while offline
                // becomes "post_ad_offline".
                val pageName = StringBuilder().append(event.pageName).append(if (event.offline) "_offline" else "_online").toString()
                // Field names are joined by commas without spaces: ["title", "price"] becomes
                // "title,price", and an empty list gives an empty string.
                val fields =
                    event.fields.joinToString(",")
                return Pair(pageName, fields)
            }
            is Event.PostAdImageError ->
                return Pair(event.reason, event.detail)
            is Event.PostAdImageUploadStats ->
                return Pair(event.result, event.detail)
            is Event.UnrecognizedValidationFieldsError ->
                return Pair(event.pageName, event.fields.joinToString(","))
            is Event.UnrecognizedFieldsError ->
                return Pair(event.pageName, event.fields.joinToString(","))
            is Event.NewDomainSucceeded ->
                return Pair(event.domain, event.error)
            is Event.DeviceRating ->
                return Pair(event.rating.toString(), event.device)
            is Event.PushSettingsChanged ->
                return Pair(event.newConfigurationID, event.configurationID)
            is Event.AppFeaturePresentation ->
                return Pair(event.feature, event.page)
            is Event.Deeplink ->
                return Pair(event.uri.toString(), event.source)
            is SimpleTagEvent -> {
                // The only branch that normalises blanks, so SimpleTagEvent tag records never
                // carry null or blank parameters.
                return nonBlank(event.param1, event.param2)
            }
            is Event.YoutubeVideoLaunched ->
                return Pair(event.param1, null)
            is Event.YoutubeVideoWatched ->
                return Pair(event.param1, event.param2.toString())
            is Event.MakeAnOffer ->
                return Pair(event.location, null)
            else -> return Pair(null, null)
        }
    }

    /**
     * Events listed here make track() start uploading every stream, not only the streams the event
     * went to.
     */
    private fun isImmediateEvent(event: Event): Boolean {
        return when (event) {
            is Event.ShowContact, is Event.ShowContactUser,
            is Event.CallContact, is Event.CallContactUser,
            is Event.DescriptionCallContact, is Event.SendMessage,
            is Event.MakeAnOffer, is Event.RequestedCallback,
            ->
                true
            else ->
                false
        }
    }

    /**
     * Returns at once; tracking happens later on the single worker thread. Events are processed in
     * the order log() was called, while the builders read device state and the clock at processing
     * time.
     */
    override fun log(event: Event) {
        executor.execute {
            track(event)
        }
    }

    /**
     * Runs on the caller's thread when called directly, or on the worker thread when an immediate
     * event triggers it. In both cases it only delegates to the four managers.
     */
    override fun uploadAllPendingData() {
        userEventsManager.uploadAllPendingData()
        viewEventsManager.uploadAllPendingData()
        tagEventsManager.uploadAllPendingData()
        flagInteractionsManager.uploadAllPendingData()
    }

    /**
     * Runs on the caller's thread, not through the executor, so it can reach the upstream logger
     * before events logged earlier have been tracked.
     */
    override fun setUserParams(
        email: String?,
        firstName: String?,
        lastName: String?,
        phone: String?,
        gender: String?,
    ) {
        // Only first and last names are lowercased, using Kotlin's locale-independent lowercase().
        // Email, phone and gender pass through unchanged, and nulls stay null.
        logger.get().setUserParams(
            email = email,
            firstName = firstName?.lowercase(),
            lastName = lastName?.lowercase(),
            phone = phone,
            gender = gender,
        )
    }
}
