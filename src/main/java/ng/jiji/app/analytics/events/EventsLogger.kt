/*
 * Sends the app's analytics events to Facebook app events, Firebase Analytics, Adjust and
 * Crashlytics, and reports each ad at most once per session. log() branches on the Event subtype.
 * Contact-style events go through trackBuyerContactWithSeller, which reports add-to-cart to all
 * three trackers, and through trackFBPurchase, which reports a Facebook purchase with a conversion
 * code. Both build their Facebook parameter bundles with getFBParams. Sets of ad IDs and the
 * postAdTracked flag remember what has already been reported, and a new session from the observed
 * session manager clears them.
 */
package ng.jiji.app.analytics.events

import android.os.Bundle
import android.os.Parcelable
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.util.Currency
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IAdInfo
import ng.jiji.app.api.Api
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.pages.lists.dynamic_ads.DynamicAdListParser
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.trackers.adjust.AdjustEventsLogger
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.threads.Threads
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class EventsLogger @Inject
constructor(
    private val cookieStore: ICookieStore,
    private val fbLogger: AppEventsLogger,
    private val firebaseLogger: FirebaseAnalytics,
    private val adjustLogger: AdjustEventsLogger,
    private val categoriesRepository: CategoriesRepository,
    private val configProvider: ConfigProvider,
    private val api: Api,
    sessionManager: ISessionManager) : ISessionManager.Observer {
    // Read from prefs on every access and may be null; callers that need a non-null code fall back
    // to "NGN".
    private val countryCurrencyAbbr: String?
        get() = configProvider.getPrefs().currencyAbbr

    // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO 4217
    // currency.
    private val countryCurrency: Currency
        get() =
            Currency.getInstance(
                countryCurrencyAbbr ?: "NGN"
            )

    // Built from the cookie uid and the current millis, e.g. uid "u1" gives "u1_<millis>"; a null
    // uid leaves just "_<millis>".
    private val receiptID: String
        get() = "${(cookieStore.uid ?: "")}_${System.currentTimeMillis()}"

    // Ads whose add-to-cart has already been reported this session; HashSet.add returning false is
    // what suppresses repeats.
    private val contactedAds = HashSet<Long>()

    // Shared by every contact kind, so a show-contact followed by a call on the same ad yields
    // only one purchase.
    private val purchasedAds = HashSet<Long>()

    private val viewedAds = HashSet<Long>()

    // Limits the posting achievement to once per session.
    private var postAdTracked = false

    init {
        // Registering here makes the logger observe sessions as soon as it is constructed, so
        // sessionManagerOnNewSession can reset the dedupe state.
        sessionManager.addObserver(this)
    }

    private fun advertFBTrackingAllowed(ad: IAdInfo): Boolean {
        return ad.disableFbEvents ?: true
    }

    // Subtypes not matched below are ignored.
    fun log(event: Event) {
        if (event is Event.ViewedAdvert) {
            // Because && short-circuits, an ad failing the first check is not added to viewedAds
            // and can still be logged by a later view.
            if (advertFBTrackingAllowed(event.ad) && viewedAds.add(event.ad.adID)) {
                val category = categoriesRepository.getCategory(event.ad.categoryId)
                val targetPrice: String = category?.targetPrice ?: "0.01"
                fbLogger.logEvent("fb_mobile_content_view", targetPrice.toDouble(), getFBParams(event.ad, Param.CURRENCY, Param.TARGET_PRICE,
                    Param.TYPE, Param.GUID_OR_ID, Param.NAME, Param.CATEGORY))
            }
        } else if (event is Event.ShowContact) {
            trackBuyerContactWithSeller(event.ad, event.position, event.referral)
            // Add-to-cart is always attempted (deduped separately), but the purchase is only
            // logged on the first contact of any kind with this ad.
            if (purchasedAds.add(event.ad.adID)) {
                trackFBPurchase(event.ad, event)
            }
        } else if (event is Event.SendMessage) {
            // A message without ad info skips add-to-cart and only takes the purchase path.
            event.ad?.let { trackBuyerContactWithSeller(it, null, null) }
            // The ID is reserved before the ad is resolved, because withAdvert may finish later
            // through a network callback.
            if (purchasedAds.add(event.adID)) {
                withAdvert(event.adID, event.ad) { info ->
                    if (info != null) {
                        trackFBPurchase(info, event)
                    } else {
                        // Releases the reservation when the ad cannot be loaded, so a later event
                        // for the same ad can still log the purchase.
                        purchasedAds.remove(event.adID)
                    }
                }
            }
        } else if (event is Event.CallContact) {
            if (purchasedAds.add(event.ad.adID)) {
                trackFBPurchase(event.ad, event)
            }
        }else if (event is Event.DescriptionCallContact) {
            if (purchasedAds.add(event.ad.adID)) {
                trackFBPurchase(event.ad, event)
            }
        } else if (event is Event.RequestedCallback) {
            // A callback request counts as a contact only; it never logs a purchase.
            trackBuyerContactWithSeller(event.ad, event.position, event.referral)
        } else if (event is Event.AppliedCV) {
            trackBuyerContactWithSeller(event.job, null, null)
            if (purchasedAds.add(event.job.adID)) {
                trackFBPurchase(event.job, event)
            }
        } else if (event is Event.CompletedPostingAdvert) {
            if (!postAdTracked) {
                postAdTracked = true
                fbLogger.logEvent("fb_mobile_achievement_unlocked", getFBParams(event.ad, Param.NAME, Param.CATEGORY))
            }
        } else if (event is Event.Search) {
            val bundle = Bundle()
            // Trimmed, so "  phone " is logged as "phone".
            bundle.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, event.text.trim())
            fbLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, bundle)
        } else if (event is Event.ViewedAdsList) {
        } else if (event is Event.NonFatal) {
            // Records the exception in Crashlytics without crashing and also prints it to the log.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(event.exception)
            event.exception.printStackTrace()
        }
    }

    fun setUserParams(
        email: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        phone: String? = null,
        gender: String? = null
    ) {
        // Only email, name, phone and gender are forwarded; the remaining Facebook user-data
        // fields are set to null.
        AppEventsLogger.setUserData(
            email,
            firstName,
            lastName,
            phone,
            null,
            gender,
            null,
            null,
            null,
            null
        )
    }

    private fun trackBuyerContactWithSeller(
        ad: IAdInfo,
        position: String?,
        referral: String?
    ) {
        // Runs the body only for the first contact with this ad in the session.
        if (contactedAds.add(ad.adID)) {
            val category = categoriesRepository.getCategory(ad.categoryId)
            val targetPrice = category?.targetPrice ?: "0.01"
            val price = targetPrice.toDouble()
            val currencyAbbr = countryCurrencyAbbr
            // Falls back to "unknown" plus the ID, e.g. "unknown42"; getFBParams uses "" for the
            // same case.
            val categoryString = categoriesRepository.getCategory(ad.categoryId)?.name ?: "unknown" + ad.categoryId

            fbLogger.logEvent(
                "fb_mobile_add_to_cart", price,
                getFBParams(
                    ad, Param.GUID_OR_ID, Param.CURRENCY,
                    Param.TARGET_PRICE, Param.TYPE,
                    Param.NAME, Param.CATEGORY
                )
            )

            // Adjust gets "NGN" when no currency is configured, while the Firebase bundle below
            // receives the raw, possibly null, code.
            adjustLogger.trackSellerContact(ad, price, currencyAbbr ?: "NGN", categoryString, position, referral)

            val params = Bundle()
            params.putString("currency", currencyAbbr)
            params.putDouble("value", price)

            val item = Bundle()
            // Prefers the GUID and falls back to the numeric ID as text.
            item.putString(FirebaseAnalytics.Param.ITEM_ID, ad.adGUID ?: ad.adID.toString())
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, ad.title)
            item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, ad.xListingID)
            // Unlike the event value, which comes from the category target price, the item price
            // is the ad's own price.
            item.putDouble(FirebaseAnalytics.Param.PRICE, ad.priceAmount.toDouble())
            item.putInt(FirebaseAnalytics.Param.QUANTITY, 1)
            item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryString)
            if (referral != null) {
                item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, referral)
            }
            // Position arrives as text; only numeric values become INDEX, e.g. "3" gives 3, while
            // "top" is dropped.
            position?.toIntOrNull()?.let {
                item.putInt(FirebaseAnalytics.Param.INDEX, it)
            }
            // Firebase e-commerce events expect items as an array of Parcelable bundles.
            params.putParcelableArray("items", arrayOf<Parcelable>(item))
            firebaseLogger.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)

        }
    }

    // Fills only the requested keys, in the order given; each category-based key looks the
    // category up again.
    private fun getFBParams(ad: IAdInfo, vararg params: Param): Bundle {
        val b = Bundle()
        for (param in params) {
            when (param) {
                Param.ID ->
                    b.putLong(AppEventsConstants.EVENT_PARAM_CONTENT_ID, ad.adID)
                Param.GUID_OR_ID ->
                    b.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                        ad.adGUID ?: ad.adID.toString())
                Param.TYPE ->
                    b.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
                Param.NAME ->
                    b.putString("content_name", ad.title)
                Param.CATEGORY ->
                    b.putString("content_category",
                        categoriesRepository.getCategory(ad.categoryId)?.name ?:"")
                Param.TARGET_PRICE -> {
                    val category = categoriesRepository.getCategory(ad.categoryId)
                    val price = category?.targetPrice ?: "0.01"
                    // The same target price is stored under both the value-to-sum key and "value".
                    b.putDouble(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, price.toDouble())
                    b.putDouble("value", price.toDouble())
                }
                Param.CURRENCY ->
                    b.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, countryCurrencyAbbr)
                Param.RECEIPT_ID ->
                    b.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, receiptID)
                Param.REGISTRATION_METHOD ->
                    b.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD,
                        categoriesRepository.getCategory(ad.categoryId)?.slug
                    )
                Param.CONTENT -> {
                    // JSONObject.put with a null value removes the key, so a missing category slug
                    // omits "category"; the result looks like
                    // [{"id":5,"quantity":1,"title":"...","category":"cars"}].
                    val content = JSONObject().put("id", ad.adID).put("quantity", 1).put("title", ad.title).put(
                        "category",
                        categoriesRepository.getCategory(ad.categoryId)?.slug
                    )
                    b.putString(AppEventsConstants.EVENT_PARAM_CONTENT, JSONArray().put(content).toString())
                }
            }
        }
        return b
    }

    override fun sessionManagerOnNewSession(
        manager: ISessionManager,
        timestamp: Long
    ) {
        // Clearing these lets every ad, view and the posting achievement be reported again in the
        // new session.
        purchasedAds.clear()
        contactedAds.clear()
        viewedAds.clear()
        postAdTracked = false
    }

    // Calls task with the given ad, or fetches it by ID when the ad is null. On the main thread it
    // uses the callback form so the request does not block; elsewhere it makes a blocking call.
    // Either way, task receives the first item of the result, or null on failure or an empty
    // result.
    private fun withAdvert(
        adId: Long,
        ad: IAdInfo?,
        task: (IAdInfo?) -> Unit
    ) {
        if (ad != null) {
            task(ad)
        } else if (Threads.isMainThread()) {
            api.getAdItem(adId, DynamicAdListParser(0, 0), INetworkRequestCallback {
                if (it.isSuccess && it.result.items.isNotEmpty()) {
                    task(it.result.items[0])
                } else {
                    task(null)
                }
            })
        } else {
            val res = api.getAdItem(adId, DynamicAdListParser(0, 0))
            if (res.isSuccess && res.result.items.isNotEmpty()) {
                task(res.result.items[0])
            } else {
                task(null)
            }
        }
    }

    // Returns early for ads that fail advertFBTrackingAllowed; otherwise logs a Facebook purchase
    // tagged with the kind of contact.
    private fun trackFBPurchase(
        ad: IAdInfo,
        event: Event
    ) {
        if (!advertFBTrackingAllowed(ad)) {
            return
        }
        val params = getFBParams(ad, Param.TYPE, Param.GUID_OR_ID, Param.NAME, Param.CATEGORY)

        // Maps the contact kind to a code, e.g. SendMessage gives 1 and CallContact gives 3; any
        // other event gives -1.
        val conversion = when {
            event is Event.ShowContact
                    || event is Event.ShowContactUser -> 0
            event is Event.SendMessage -> 1
            event is Event.AppliedCV -> 2
            event is Event.CallContact
                    || event is Event.DescriptionCallContact
                    || event is Event.CallContactUser -> 3
            event is Event.RequestedCallback -> 5
            else -> -1
        }

        params.putInt("conversion_type", conversion)
        // The purchase amount is the ad's own price, and countryCurrency defaults to NGN when no
        // code is configured.
        fbLogger.logPurchase(BigDecimal.valueOf(ad.priceAmount), countryCurrency, params)
    }

    // Selects which keys getFBParams writes into the bundle.
    private enum class Param {
        ID, GUID_OR_ID, CATEGORY, TARGET_PRICE, CURRENCY, RECEIPT_ID, TYPE, NAME, REGISTRATION_METHOD, CONTENT
    }

}
