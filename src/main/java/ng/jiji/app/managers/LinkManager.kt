package ng.jiji.app.managers

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.adjust.sdk.Adjust
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.analytics.events.UserEvents
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.DeeplinkTaskRequest
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RegexUtils
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.URL
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.adcontacts.AdItemReferral
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.provider.ContextUtilsProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.repository.NotificationsRepository
import ng.jiji.app.service.jobs.FinishPostAdNotificationJob
import ng.jiji.app.service.jobs.RecommendationsNotificationJob
import ng.jiji.app.service.jobs.RenewNotificationJob
import ng.jiji.app.service.jobs.SearchNotificationJob
import ng.jiji.app.service.jobs.SimilarAdsNotificationJob
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.adverts.AdvertsFragment
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter
import ng.jiji.app.ui.auction.AuctionFragment
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.balance.BalanceFragment
import ng.jiji.app.ui.chat.ChatFragment
import ng.jiji.app.ui.chats.ChatsFragment
import ng.jiji.app.ui.faq.FaqFragment
import ng.jiji.app.ui.feedbacks.FeedbacksFragment
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment
import ng.jiji.app.ui.followers.FollowersFragment
import ng.jiji.app.ui.free_evaluation.FreeEvaluationFragment
import ng.jiji.app.ui.home.HomeFragment
import ng.jiji.app.ui.info.sell_online.SellOnlineFragment
import ng.jiji.app.ui.landing.LandingFragment
import ng.jiji.app.ui.landing_discount.LandingDiscountFragment
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.notifications.NotificationsFragment
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.premium.services.PremiumServicesFragment
import ng.jiji.app.ui.profile.ProfileFragment
import ng.jiji.app.ui.saved.SavedFragment
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.settings.SettingsFragment
import ng.jiji.app.ui.settings.business_details.BusinessDetailsFragment
import ng.jiji.app.ui.settings.business_details.delivery_options.DeliveryOptionsFragment
import ng.jiji.app.ui.settings.business_details.stores.StoresFragment
import ng.jiji.app.ui.settings.chat.ChatSettingsFragment
import ng.jiji.app.ui.settings.email.EmailFragment
import ng.jiji.app.ui.settings.password.PasswordChangeFragment
import ng.jiji.app.ui.settings.personal_details.PersonalDetailsFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment
import ng.jiji.app.ui.settings.user.delete.UserDeleteFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment
import ng.jiji.app.ui.settings.whats_app.WhatsAppSettingsFragment
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.utils.json.JSON
import org.json.JSONObject
import timber.log.Timber

@Singleton
class LinkManager @Inject
constructor(
        private val profileManager: ProfileManager,
        private val eventsManager: IEventsLogger,
        private val userPreferences: UserPreferences,
        private val categoriesRepository: CategoriesRepository,
        private val notificationsRepository: NotificationsRepository,
        private val contextProvider: ContextUtilsProvider
    ) {

    // Companion.instance is only set once the injector has built this object; because the property
    // is lateinit, reading it before then throws.
    init {
        Companion.instance = this
    }

    fun parseDeepLink(link: String, source: DeepLinkSource): PageRequest? {
        val uri = when {
            link.startsWith("/api") -> Uri.parse(JijiApp.app().domains.httpsApiDomain + link)
            // Unlike "/api…", a link starting "api/" has no leading slash, so one is inserted
            // between the domain and the link.
            link.startsWith("api/") -> Uri.parse(
                JijiApp.app().domains.httpsApiDomain + "/" + link
            )
            link.startsWith("/?") -> Uri.parse("jiji://content$link")
            link.startsWith("?") -> Uri.parse("jiji://content/$link")
            link.startsWith("/") -> Uri.parse(URL.apiV1(link))
            else -> Uri.parse(link)
        }

        return parseDeepLink(uri, source)
    }

    // Returns null when a link needs no page or is not recognised. It returns an OPEN_IN_BROWSER
    // task when the link asks for the browser, points at the blog subdomain, or carries
    // open_in_app with any value other than "1". Links on the nDomain host are decoded and run
    // through this method again.
    fun parseDeepLink(uri: Uri, source: DeepLinkSource): PageRequest? {
        Timber.w(": :: ::: parseDeepLink uri: %s", uri)
        // An absent path becomes empty, so the startsWith and substring calls further down also
        // work on links without a path.
        val path = (uri.path ?: "")
        // Only a non-fatal report is recorded here; parsing carries on as usual.
        if (path.contains("google.com")) {
            FirebaseCrashlytics.getInstance().recordException(Exception("google.com link"))
        }
        // A non-empty "event" parameter stores the campaign URL and also logs a custom event.
        // Without it, any one of the listed UTM or plain campaign keys is enough to store the
        // campaign URL.
        val link = (uri.getQueryParameter("event") ?: "")
        if (link.isNotEmpty()) {
            JijiApp.app().sessionManager.setCampaignURL(uri)
            eventsManager.log(Event.DeeplinkCustomUserEvent(link))
        } else if (uri.getQueryParameter(LinkManager.UTM_CAMPAIGN) != null
            || uri.getQueryParameter(LinkManager.UTM_TERM) != null || uri.getQueryParameter(
                LinkManager.UTM_CONTENT
            ) != null
            || uri.getQueryParameter(LinkManager.UTM_SOURCE) != null || uri.getQueryParameter(
                LinkManager.UTM_MEDIUM
            ) != null
            || uri.getQueryParameter(LinkManager.CAMPAIGN) != null || uri.getQueryParameter(
                LinkManager.SOURCE
            ) != null
            || uri.getQueryParameter(LinkManager.MEDIUM) != null
        ) {
            JijiApp.app().sessionManager.setCampaignURL(uri)
        }

        // Every link is logged with its source here, before routing, whether or not it is later
        // recognised.
        eventsManager.log(Event.Deeplink(uri, source.key))

        // The host is lowercased so that a host in mixed case still matches the domain comparisons
        // below.
        val host = uri.host?.lowercase() ?: ""
        val domain = JijiApp.app().domains.domain
        // Example: "?open_in_app=0" fails this test and ends at the browser task at the bottom, as
        // does "?open_in_browser=1". A link with neither parameter stays in the app.
        if (uri.getQueryParameter(LinkManager.OPEN_IN_BROWSER) != "1" &&
            host != "blog.$domain" &&
            (uri.getQueryParameter(LinkManager.OPEN_IN_APP) == null || uri.getQueryParameter(
                LinkManager.OPEN_IN_APP
            ) == "1")
        ) {
            // Any path on the cars45 host maps to the same thing: a "cars" search filtered to
            // inspected items.
            if (JijiApp.app().domains.cars45Domain == host) {
                return SearchRequest(
                    "cars",
                    hashMapOf("filter_inspection" to "Inspected")
                ).let(SearchRequestConverter()::toPageRequest)
            }

            // links on this domain carry the target url base64-encoded in the "o" parameter
            if (JijiApp.app().domains.nDomain == host) {
                // The URL-safe characters are mapped back to the standard Base64 alphabet before
                // decoding with Base64.DEFAULT; both '.' and '-' become '+', and '_' becomes '/'.
                val encodedOpenUrl = uri.getQueryParameter("o")
                    ?.replace('.', '+')
                    ?.replace('_', '/')
                    ?.replace('-', '+')

                Timber.w(": :: ::: parseDeepLink encodedOpenUrl o=%s", encodedOpenUrl)
                // Without an "o" parameter, the original link is shown as-is in a WebFragment.
                encodedOpenUrl ?: return WebFragment.makePageRequest("", "", uri.toString(), true)

                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which
                // passes out of this method.
                val openUrl = Base64.decode(encodedOpenUrl, Base64.DEFAULT).toString(Charsets.UTF_8)
                val openUri = Uri.parse(openUrl)
                Timber.w(": :: ::: parseDeepLink openUrl: %s", openUrl)

                // A decoded URL containing "/otl/" counts as a one-time-login link and is logged
                // again under EXTERNAL_O. Any other decoded URL runs through this whole method
                // again, including the campaign checks and the logging. If that run gives null,
                // the decoded URL opens in a WebFragment.
                return when {
                    openUrl.contains("/otl/") -> {
                        eventsManager.log(Event.Deeplink(openUri, DeepLinkSource.EXTERNAL_O.key))
                        when {
                            openUrl.contains("change-password.html") ->
                                WebFragment.makePageRequest(
                                    contextProvider.getString(R.string.change_password),
                                    "",
                                    openUrl,
                                    true
                                )

                            openUrl.contains("account-deactivate.html") ->
                                DeeplinkTaskRequest(DeeplinkTaskRequest.Type.DEACTIVATE_PROFILE)
                                    .apply {
                                        extra = openUrl
                                    }

                            else -> createOneTimeLoginTaskRequest(openUri)
                        }
                    }
                    else -> parseDeepLink(openUri, DeepLinkSource.EXTERNAL_O)
                        ?: WebFragment.makePageRequest("", "", openUrl, true)
                }
            }

            // This is a mutable copy so that the ".html" suffix can be stripped from the last
            // segment in place before the dispatch by first segment.
            val segments = uri.pathSegments.toMutableList()

            // An empty path opens the home page on the main domain, its www variant, the internal
            // "content" host or an empty host. On other hosts an empty path falls through to the
            // checks after the when block.
            if (segments.isEmpty()) {
                if (host == domain ||
                    host == "www.$domain" ||
                    host == "content" ||
                    host.isEmpty()
                ) {
                    return HomeFragment.makePageRequest()
                }
            } else if (segments.last().endsWith(".html")) {
                // advert pages look like /<region>/<category>/<title>-<slug>.html
                val advertSlug = segments.last()
                    .substringAfterLast("-")
                    .substringBefore(".html")
                // All four checks must pass. Example: "/lagos/cars/toyota-corolla-abc123.html"
                // gives slug "abc123", and passes when "lagos" is a known region and "cars" a
                // known category. A last segment with no dash keeps its whole name as the slug. If
                // any check fails, ".html" is stripped and dispatch continues by first segment.
                if (advertSlug.matches("[a-z0-9A-Z]+".toRegex()) &&
                    segments.size >= 3 &&
                    JijiApp.app().regionsProvider.getRegionId(segments.first()) > 0 &&
                    categoriesRepository.getCategory(segments[1]) != null
                ) {
                    return AdvertFragment.makePageRequest(advertSlug, AdItemReferral.DIRECT.getName())
                }
                segments[segments.lastIndex] = segments.last().replace(".html", "")
            }

            // Branches of this when that do not return fall through to the sellerpage, /pwd and
            // search checks below it.
            val firstSegment = segments.firstOrNull() ?: ""
            when (firstSegment) {
                "add-free-ad", "postad", "post_ad", "post-ad" -> return PostAdFragment.makePageRequest(
                    null
                )

                "apply_job" -> {
                    // Example: "/apply_job/create_new_cv/123" opens the CV form for advert 123. A
                    // missing or non-numeric id becomes 0 and falls through.
                    val advertId = segments.getOrNull(2)?.toLongOrNull() ?: 0L
                    if (segments.getOrNull(1) == "create_new_cv" && advertId > 0) {
                        return PostAdFragment.makeCVPageRequest(null, advertId)
                    }
                }

                "install" -> {
                    // This needs exactly three segments with a numeric category id second. The
                    // listing uses the user's region and copies every query parameter of the link.
                    // An unknown category gives a null slug, so the listing path becomes "search".
                    if (segments.size == 3) {
                        segments[1].toIntOrNull()?.let { categoryId ->
                            return AdvertsFragment.makePageRequest(
                                makeAdsListing(
                                    categoriesRepository.getCategory(categoryId)?.slug,
                                    regionId = profileManager.regionId,
                                    queryParams = uri
                                ).toString(),
                                "link"
                            )
                        }
                    }
                }

                "install_ad" -> {
                    // The second segment is the item id; if it is not numeric, control falls
                    // through to the generic checks.
                    if (segments.size >= 2) {
                        segments[1].toLongOrNull()?.let { itemId ->
                            return AdvertFragment.makePageRequest(
                                itemId,
                                "",
                                AdItemReferral.INSTALL.getName(),
                                0,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }

                "lp" -> {
                    // substring(4) drops the leading "/lp/", so "/lp/summer" passes "summer" to
                    // the landing page.
                    return LandingFragment.makePageRequest(path.substring(4))
                }

                "t" -> return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_IN_BROWSER)
                    .withExtra(uri.toString())

                "install_ga" -> {
                    if (segments.size >= 3) {
                        // With the flag active, the third segment is read as an item id and opened
                        // with -1 as the position argument. Otherwise the second segment is a
                        // category id, and only positive ids give a listing.
                        if (Flags.isActive("app_21243")) {
                            segments[2].toLongOrNull()?.let { itemId ->
                                return AdvertFragment.makePageRequest(
                                    itemId,
                                    "",
                                    AdItemReferral.INSTALL.getName(),
                                    -1,
                                    null,
                                    null,
                                    null
                                )
                            }
                        } else {
                            segments[1].toIntOrNull()?.let { categoryId ->
                                if (categoryId > 0) {
                                    return AdvertsFragment.makePageRequest(
                                        makeAdsListing(
                                            categoriesRepository.getCategory(categoryId)?.slug,
                                            regionId = profileManager.regionId,
                                            queryParams = uri
                                        ).toString(),
                                        "link"
                                    )
                                }
                            }
                        }
                    }
                }

                "cat" -> {
                    // A missing or non-numeric category id looks up category 0. An optional third
                    // segment is passed through RegexUtils.decodeSlug as the category tag, and the
                    // link's query parameters are copied into the listing.
                    val category = categoriesRepository.getCategory(segments.getOrNull(1)?.toIntOrNull() ?: 0)
                    val subcategory = segments.getOrNull(2)?.takeIf { _-> segments.size > 2 }?.let(RegexUtils::decodeSlug)
                    return AdvertsFragment.makePageRequest(
                        makeAdsListing(category?.slug, subcategory, queryParams = uri).toString(),
                        "link"
                    )
                }

                "faq" -> return FaqFragment.makePageRequest(null)

                "agent" -> {
                    // Only "/agent/company/<numeric id>" is handled; other agent links fall
                    // through.
                    if (segments.getOrNull(1) == "company") {
                        segments.getOrNull(2)?.toLongOrNull()?.let { dealerId ->
                            return RequestBuilder.makeAgentCarCompany(dealerId, null)
                        }
                    }
                }

                "profile-favorites" -> return SavedFragment.makePageRequest()
                "profile-following" -> return FollowersFragment.makePageRequest(
                    null,
                    1
                )

                "profile-edit-notifications" -> return RequestBuilder.makeManageNotifications()

                "login" -> return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_PROFILE)
                "registration" -> if (profileManager.hasProfile()) {
                    // Users who already have a profile are sent to it instead of to registration.
                    return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_PROFILE)
                } else {
                    return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_REGISTRATION)
                }

                "dynamic_list" -> return null
                "create-opinion" -> {
                    // The "user" prefix is removed. "user42" gives "42", which uses the numeric
                    // overload. A value without the prefix is kept whole, so "abc" uses the string
                    // overload. An empty value fails both tests and falls through.
                    var userId = segments.getOrNull(1)?.substringAfter("user") ?: ""
                    if (userId.isNotEmpty() && TextUtils.isDigitsOnly(userId)) {
                        return LeaveFeedbackFragment.makePageRequest(userId.toInt())
                    } else if (userId.matches("""[a-z0-9A-Z]+""".toRegex())) {
                        return LeaveFeedbackFragment.makePageRequest(userId)
                    }
                }

                "profile" -> when (segments.getOrNull(1) ?: "") {
                    "saved" -> return SavedFragment.makePageRequest()
                    "followers" -> return FollowersFragment.makePageRequest(
                        null,
                        0
                    )

                    "opinions" -> return FeedbacksFragment.makePageRequest(true)
                    "notifications" -> return NotificationsFragment.makePageRequest()
                    "my-balance" -> return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_PROFILE)
                        .apply { addArgument("ARG_OPEN_SCREEN", "SECTION_MY_BALANCE") }

                    "feedback" -> return FeedbacksFragment.makePageRequest()
                    "adverts" -> {
                        // The guid is compared with the stored "user_guid". A match opens the
                        // user's own ads, with an optional status tab. Any other non-empty guid
                        // opens that seller's page, and an empty guid that does not match returns
                        // null. If both are empty they match, so the own-ads page opens.
                        val guid = uri.getQueryParameter("guid") ?: ""
                        if (guid == (userPreferences.restoreString("user_guid")
                                ?: "")
                        ) {
                            val request = MyAdsFragment.makePageRequest(null)
                            uri.getQueryParameter("status")?.takeIf { it.isNotEmpty() }?.let {
                                request.addArgument("ARG_SELECTED_TAB", it)
                            }
                            return request
                        } else if (guid.isNotEmpty()) {
                            return SellerFragment.makePageRequest(guid)
                        }
                        return null
                    }

                    "statistics" -> return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_PROFILE)
                        .apply { addArgument("ARG_OPEN_SCREEN", "SECTION_PERFORMANCE") }

                    "pro_sales" -> return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_PROFILE)
                        .apply { addArgument("ARG_OPEN_SCREEN", "SECTION_PRO_SALES") }

                    "inspections" -> segments.getOrNull(2).let { param2 ->
                        val param2ToInt = param2?.toIntOrNull()
                        // No third segment or a non-numeric one shows the inspections list, "new"
                        // starts a booking, and a number opens that reservation's summary.
                        when (param2) {
                            null -> return RequestBuilder.makeCarInspections()
                            "new" -> return RequestBuilder.makeInspectionBooking(null)
                            else -> if (param2ToInt == null) return RequestBuilder.makeCarInspections() else return RequestBuilder.makeInspectionReservationSummary(
                                param2ToInt,
                                null
                            )
                        }
                    }

                    "docs" -> {
                        // The third segment picks the verification mode. Fewer than three
                        // segments, or an unknown value, fall back to the blocked_user mode.
                        if (segments.size >= 3) when (segments[2]) {
                            "seller_verify" -> return VerifyIdentityFragment.makePageRequest(
                                "seller_verify"
                            )

                            "blocked_user", "unblock" -> return VerifyIdentityFragment.makePageRequest(
                                "blocked_user"
                            )

                            "duplicate_user", "duplication" -> return VerifyIdentityFragment.makePageRequest(
                                "duplicate_user"
                            )

                            "phone_change" -> return VerifyIdentityFragment.makePageRequest(
                                "phone_change"
                            )

                            "email_change" -> return VerifyIdentityFragment.makePageRequest(
                                "email_change"
                            )

                            "id_verify" -> return SettingsFragment.makePageRequest(true)
                        }

                        return VerifyIdentityFragment.makePageRequest(
                            "blocked_user"
                        )
                    }

                    "my-clients" -> return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_PROFILE)
                        .apply { addArgument("ARG_OPEN_SCREEN", "SECTION_MY_CLIENTS") }

                    "settings" -> {
                        // The screen is picked by the third segment, not the second; for example,
                        // "/profile/settings/email" opens the email screen. Unknown values open
                        // the general settings. "security" passes the whole link to the
                        // one-time-login task.
                        when (segments.getOrNull(2) ?: "") {
                            "whatsapp" -> return WhatsAppSettingsFragment.makePageRequest()
                            "verified-id" -> return SettingsFragment.makePageRequest(true)
                            "language" -> return SettingsFragment.makePageRequest(false, true)
                            "security" -> return createOneTimeLoginTaskRequest(uri)
                            "business_verification" -> return RequestBuilder.makeAuctionVerifyDocuments()
                            "delete" -> return UserDeleteFragment.makePageRequest()
                            "stores" -> return StoresFragment.makePageRequest()
                            "change-password" -> return PasswordChangeFragment.makePageRequest()
                            "feedback" -> return RequestBuilder.makeManageFeedback()
                            "company-about" -> return BusinessDetailsFragment.makePageRequest()
                            "chats" -> return ChatSettingsFragment.makePageRequest()
                            "email" -> return EmailFragment.makePageRequest()
                            "phone" -> return PhoneNumbersFragment.makePageRequest(false)
                            "notification" -> return RequestBuilder.makeManageNotifications()
                            "delivery" -> return DeliveryOptionsFragment.makePageRequest()
                            "contact-details" -> return PersonalDetailsFragment.makePageRequest()
                        }

                        // This is also reached when the third segment is missing, because that
                        // case is matched as an empty string.
                        return SettingsFragment.makePageRequest()
                    }

                    else -> return ProfileFragment.makePageRequest()
                }

                "profile-messages" -> {
                    // "/profile-messages/7/123" opens the chat for advert 123 with user 7.
                    // "/profile-messages/55" opens room 55, and no numeric id opens the chat list.
                    segments.getOrNull(2)?.toLongOrNull()?.let { return ChatFragment.makePageRequest(it, segments[1].toInt()) }
                    return segments.getOrNull(1)?.toLongOrNull()
                        ?.let(ChatFragment.Companion::makePageRequest) ?: ChatsFragment.makePageRequest()
                }

                "compare-ad-types" -> return PremiumWebPage.makePageRequest()
                "seller" -> segments.getOrNull(1)?.let { query ->
                    if (query.equals("start", true)) {
                        // The match is case-insensitive; any other value after "seller" falls
                        // through.
                        return SellOnlineFragment.makePageRequest()
                    }
                }

                "shop" -> {
                    // Any second segment is taken as the shop login without further checks.
                    segments.getOrNull(1)?.let { login -> return SellerFragment.makePageRequest(null, login) }
                }

                "sc" -> if (segments.getOrNull(1) == "after-action" && segments.getOrNull(3) == "topad") {
                    segments.getOrNull(2)?.toLongOrNull()?.let { itemId ->
                        return PremiumServicesFragment.makePageRequest(
                            PickerOrigin.POSTAD,
                            itemId,
                            MyAdsFragment.makePageRequest(
                                null
                            )
                        )
                    }
                } else if (segments.getOrNull(1) == "jiji-store") {
                    return PremiumWebPage.makePageRequest(
                        null,
                        JijiApp.app().domains.httpsDomain + path
                    )
                } else if (segments.getOrNull(1) == "buy_top" && segments.size >= 3) {
                    segments.getOrNull(2)?.toLongOrNull()?.let { itemId ->
                        return AdvertFragment.makePageRequest(
                            itemId,
                            "",
                            AdItemReferral.DIRECT.getName(),
                            0,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    return PremiumWebPage.makePageRequest(
                        null,
                        if (domain == host) uri.toString() else null
                    )
                }

                "notice-banner" -> {
                    // A missing type falls through to the generic checks instead of opening a
                    // banner.
                    val type = segments.getOrNull(1)
                    if (type != null) return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_NOTICE_BANNER)
                        .withExtra(type)
                }

                "my-subscription" -> return BalanceFragment.makePageRequest()
                "profile-adverts" -> return MyAdsFragment.makePageRequest(null).apply {
                    // The status parameter is carried as the extra and may be null.
                    extra = uri.getQueryParameter("status")
                }

                "profile-followers" -> return FollowersFragment.makePageRequest(null, 0)
                "profile-settings" -> return SettingsFragment.makePageRequest(false)
                "followers" -> return FollowersFragment.makePageRequest(null, 0)
                "following" -> return FollowersFragment.makePageRequest(null, 1)
                "change-password" -> return WebFragment.makePageRequest(
                    contextProvider.getString(R.string.change_password),
                    "",
                    uri.toString(),
                    true
                )

                "rules" -> return RequestBuilder.makeEULA(JijiApp.app().getString(R.string.terms_and_conditions))
                "create-ad-tips" -> if (domain == host) {
                    // On the main domain the page is logged as a non-fatal and shown in a web
                    // view; on any other host the FAQ opens.
                    eventsManager.log(Event.NonFatal(RuntimeException("webview: $uri")))
                    return WebFragment.makePageRequest("", "", uri.toString(), true)
                } else {
                    return FaqFragment.makePageRequest(null)
                }

                "account-deactivate" -> {
                    return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.DEACTIVATE_PROFILE)
                        .apply { extra = uri.toString() }
                }

                "safety-tips" -> return RequestBuilder.makeSafety(JijiApp.app().getString(R.string.safety_tips))
                "price-valuation" -> {
                    // A missing or non-numeric categoryId falls back to 29.
                    var categoryId = (uri.getQueryParameter("categoryId")?.toIntOrNull()) ?: 29
                    return FreeEvaluationFragment.makePageRequest(categoryId)
                }

                "response-to-job" -> {
                    // A missing or non-numeric id falls through to the generic checks.
                    segments.getOrNull(1)?.toLongOrNull()?.let { itemId ->
                        return AdvertFragment.makePageRequest(itemId)
                    }
                }

                "auctions" -> {
                    // Non-empty search text opens a single auction by that text. With no text and
                    // no region, the user's region is filled in, the "tab" filter picks the tab,
                    // and the converter copies the request onto the page. With no text but a
                    // positive region, nothing is returned here and search parsing below takes
                    // over.
                    SearchRequestConverter().let { converter ->
                        converter.parseDeepLink(uri)?.let { request ->
                            ((request.text ?: "")).let { text ->
                                if (text.isNotEmpty()) {
                                    return AuctionFragment.makePageRequest(text, null)
                                } else if (request.regionId <= 0) {
                                    request.regionId = profileManager.regionId
                                    AuctionsFragment.makePageRequest(
                                        request.filters["tab"] as String?,
                                        null,
                                        null
                                    ).also { page -> converter.updatePageRequest(request, page) }.let { page -> return page }
                                }
                            }
                        }
                    }
                }

                "recommendations" -> {
                    // A numeric second segment opens that recommendation; otherwise a generic
                    // listing opens.
                    var requestId = segments.getOrNull(1)?.toIntOrNull()
                    return if (requestId == null) AdvertsFragment.makePageRequest(null, "link") else RequestBuilder.makeRecommendation(
                        requestId
                    )
                }
            }

            if (firstSegment.startsWith("sellerpage-")) {
                // "sellerpage-abc" opens the seller with login "abc".
                return SellerFragment.makePageRequest(firstSegment.substringAfter("-"), null)
            }

            // substring(4) removes "/pwd", so "/pwd123" passes "123" as the auto-login code.
            if (path.startsWith("/pwd")) {
                return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.AUTO_LOGIN_BY_CODE)
                    .withExtra(path.substring(4))
            }

            // Whatever the converter recognises as a search becomes a listing, and a search
            // without a region gets the user's region.
            val search = SearchRequestConverter().parseDeepLink(uri)
            if (search != null) {
                if (search.regionId <= 0) search.regionId = profileManager.regionId

                return SearchRequestConverter().toPageRequest(search)
            }

            // Only links whose path does not start with "/" are reported, such as an empty path on
            // a foreign host. An unmatched path starting with "/" returns null without a report.
            if (!path.startsWith("/")) {
                eventsManager.log(SimpleTagEvent("deeplink_error", uri.toString(), source.key))
                eventsManager.log(Event.NonFatal(RuntimeException("Unrecognized deeplink: $uri")))
            }
            return null
        }

        // Reached when a browser is requested, the host is the blog subdomain, or open_in_app is
        // set to anything but "1".
        return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.OPEN_IN_BROWSER).withExtra(uri.toString())
    }

    // The checks have a fixed priority: notification actions, then the "link" extra, then the
    // content extra, then intent data and the browser referrer, then https data as a web page.
    // Returns null for a null intent or when nothing matches.
    fun requestFromIntent(intent: Intent?): PageRequest? {
        if (intent == null) return null

        var campaign: String? = null
        var request: PageRequest? = null

        // Most action branches return at once, which also skips marking the notification as viewed
        // at the end. Branches that produce nothing continue to the generic link handling:
        // CV_to_my_ads with an unparsable link, Fav_advert_removed without a positive id, and
        // Notification_search with bad JSON.
        intent.action?.let { action ->
            when {
                // This is a prefix match, so any action beginning with REPLY_MESSAGE lands here
                // and opens the notifications page.
                action.startsWith("REPLY_MESSAGE") -> {
                    if (intent.hasExtra("link")) {
                        JijiApp.app().sessionManager.setCampaignURL(Uri.parse(intent.getStringExtra("link")))
                    }
                    UserEvents.trackEvent("open_app")
                    return NotificationsFragment.makePageRequest()
                }

                action.startsWith("CREATE_CV") -> return PostAdFragment.makeCVPageRequest(null, null)
                action.startsWith("AGENT_") -> return RequestBuilder.makeAgent()

                // The match ignores case. An advert and user pair takes priority over a room id,
                // and when neither is positive the chat list opens.
                action.equals("CHAT_MESSAGE", true) -> {
                    if (intent.hasExtra("link")) {
                        JijiApp.app().sessionManager.setCampaignURL(Uri.parse(intent.getStringExtra("link")))
                    }
                    val itemId = intent.getLongExtra("advert_id", 0)
                    val userId = intent.getIntExtra("user_id", 0)
                    val roomId = intent.getLongExtra("room_id", 0)

                    UserEvents.trackEvent("open_app")
                    return if (itemId > 0 && userId > 0) {
                        ChatFragment.makePageRequest(itemId, userId)
                    } else if (roomId > 0) {
                        ChatFragment.makePageRequest(roomId)
                    } else {
                        ChatsFragment.makePageRequest()
                    }
                }

                action == "Notification_finish_ad" -> {
                    FinishPostAdNotificationJob.trackEvent("open_app")
                    return PostAdFragment.makePageRequest(null)
                }

                action == "Renew_notification" -> {
                    RenewNotificationJob.trackEvent("open_app")
                    return MyAdsFragment.makePageRequest(null)
                }

                // Only applies when a link extra exists; a null parse result falls through to the
                // generic handling.
                action == "CV_to_my_ads" && intent.hasExtra("link") -> {
                    parseDeepLink(intent.getStringExtra("link") ?: "", DeepLinkSource.PUSH)?.let { return it }
                }

                // A tracking failure is printed and ignored, so it cannot stop the advert from
                // opening.
                action == "Fav_advert_removed" -> {
                    try {
                        UserEvents.trackEventWithStrictUTMs(
                            "open_app",
                            Uri.parse(intent.getStringExtra("link")), 0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // The advert id is read as an Int and widened to Long. A missing or
                        // non-positive id falls through.
                        val advertId = intent.getIntExtra("advert_id", 0)
                        if (advertId > 0) {
                            return AdvertFragment.makePageRequest(
                                advertId.toLong(),
                                "",
                                AdItemReferral.NOTIFICATIONS.getName(),
                                0,
                                null,
                                null,
                                null
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                action == "Notification_recommended" -> {
                    RecommendationsNotificationJob.trackEvent("open_app")
                    // When the key extra is missing, -1 is passed on as the recommendation id.
                    return RequestBuilder.makeRecommendation(intent.getIntExtra("key", -1))
                }

                action == "Notification_similar" -> {
                    SimilarAdsNotificationJob.trackEvent("open_app")
                    // A missing or invalid post_data makes the JSONObject constructor throw; that
                    // failure opens a generic listing instead.
                    try {
                        val title = JijiApp.app().getString(R.string.count_recommendations)
                        return RequestBuilder.makeDynamicAdvertList(
                            JSONObject()
                                .put("data", JSONObject(intent.getStringExtra("post_data") ?: ""))
                                .put("method", "POST")
                                .put("link", URL.SIMILAR_RECOMMENDED_ADS())
                                .put("title", title),
                            null
                        )
                    } catch (e: Exception) {
                        return AdvertsFragment.makePageRequest(null, "link")
                    }
                }

                action == "Notification_search" -> {
                    // A missing or invalid search JSON is printed, and the intent then falls
                    // through to the link handling.
                    try {
                        SearchNotificationJob.trackEvent("open_app")
                        val converter = SearchRequestConverter()
                        return converter.toPageRequest(
                            converter.fromJSON(
                                JSONObject(
                                    intent.getStringExtra("search") ?: ""
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                action == "new_ad_follower" -> return NotificationsFragment.makePageRequest()
                action == "new_feedback" -> {
                    // The link is tried first, then a positive user_id opens that seller's
                    // feedback, and otherwise the feedback list opens.
                    intent.getStringExtra("link")?.let { link -> request = parseDeepLink(link, DeepLinkSource.PUSH) }
                    if (request == null) {
                        val userId = intent.getIntExtra("user_id", 0)
                        if (userId > 0) {
                            request = SellerFeedbacksFragment.makePageRequest(null, userId, null, null)
                        }
                    }
                    return request ?: FeedbacksFragment.makePageRequest()
                }
            }
        }

        // From here on, the "link" extra drives the result; utm_content from it becomes the
        // campaign passed to dynamic lists.
        val link = intent.getStringExtra("link") ?: ""
        if (link.isNotEmpty()) {
            val uri = Uri.parse(link)
            campaign = uri.getQueryParameter("utm_content")
            JijiApp.app().sessionManager.setCampaignURL(uri)
            UserEvents.trackEvent("open_app")

            var contentJsonObject: JSONObject? = null
            if (intent.hasExtra(LinkManager.Companion.CONTENT)) contentJsonObject =
                JSONObject(intent.getStringExtra(LinkManager.Companion.CONTENT) ?: "")

            // "lp-discount" wins first. Next, an open_in_app parameter, the blog host, or the
            // open_link action lead to web or content handling. Otherwise a content list or
            // deep-link parsing is used.
            if (link.contains("lp-discount")) {
                request = LandingDiscountFragment.makePageRequest()
            } else if (link.contains(LinkManager.Companion.OPEN_IN_APP + "=") ||
                link.contains("blog.marketplace.example") ||
                "open_link" == intent.action
            ) {
                // A return inside run leaves requestFromIntent itself. Open content in the
                // price_drop_ad style with an advert_id opens that advert, and any other open
                // content becomes a dynamic list. On an exception, or without open content, the
                // link opens in a web view.
                run {
                    if (intent.hasExtra("open_content") && intent.hasExtra(LinkManager.Companion.CONTENT)) {
                        try {
                            if (JSON.optString(
                                    contentJsonObject,
                                    "style",
                                    ""
                                ) == "price_drop_ad"
                            ) {
                                // The !! is backed by the check above: the CONTENT extra exists,
                                // so contentJsonObject was built from it.
                                if (!contentJsonObject!!.isNull("advert_id")) {
                                    return AdvertFragment.makePageRequest(
                                        contentJsonObject.getInt(
                                            "advert_id"
                                        ).toLong(), "", AdItemReferral.DIRECT.getName(), 0, null, null, null
                                    )
                                }
                            }

                            return RequestBuilder.makeDynamicAdvertList(contentJsonObject, campaign)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    request = WebFragment.makePageRequest(link)
                }
            } else {
                if (contentJsonObject != null) {
                    request = RequestBuilder.makeDynamicAdvertList(
                        contentJsonObject,
                        campaign
                    )
                } else {
                    // Intent data is parsed first, with its source taken from the adj_t check. If
                    // that gives nothing, the link itself is parsed as a push link.
                    request =
                        intent.data?.let { data -> parseDeepLink(data, getAdSource(intent.data)) }
                    if (request == null) request = parseDeepLink(link, DeepLinkSource.PUSH)
                }
            }
        }

        // The CONTENT extra is used here only if nothing else has been chosen, for example when no
        // link extra was present.
        val content = intent.getStringExtra(LinkManager.Companion.CONTENT) ?: ""
        if (request == null && content.isNotEmpty()) {
            try {
                request = RequestBuilder.makeDynamicAdvertList(JSONObject(content), null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Intent data is tried first and returned at once if it parses. The referrer is considered
        // only for BROWSABLE intents, that is, those opened from a web link.
        if (request == null) {
            try {
                val data = intent.data
                if (data != null) {
                    request = parseDeepLink(data, getAdSource(data))
                    if (request != null) return request
                }
                if (intent.categories != null && intent.categories.contains(Intent.CATEGORY_BROWSABLE)) {
                    val referrer = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
                    if (referrer != null) {
                        request = parseDeepLink(referrer, getAdSource(referrer))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // As a last resort, https data opens in a web view; data with any other scheme leaves the
        // result null.
        if (request == null) {
            intent.data?.let { data ->
                if ("https".equals(data.scheme, ignoreCase = true)) {
                    request = WebFragment.makePageRequest(data.toString())
                }
            }
        }

        // The notification is marked as viewed, and listeners are told, only when a request was
        // found and the method got this far.
        if (request != null && intent.hasExtra("notification_id")) {
            val notificationId = intent.getIntExtra("notification_id", -1)
            notificationsRepository.onLocalNotificationViewed(notificationId)
            notificationsRepository.emitNotificationsChanged()
        }

        return request
    }

    companion object {

        /**
         * Query keys used to detect campaign links and to pass campaign data on.
         */
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_TERM = "utm_term"
        const val UTM_CONTENT = "utm_content"
        const val UTM_SOURCE = "utm_source"
        const val UTM_MEDIUM = "utm_medium"
        const val CAMPAIGN = "campaign"
        const val SOURCE = "source"
        const val MEDIUM = "medium"
        const val TERM = "term"
        const val CONTENT = "content"
        /**
         * These two keys only steer the choice between in-app routing and the browser.
         */
        private const val OPEN_IN_APP = "open_in_app"
        private const val OPEN_IN_BROWSER = "open_in_browser"
        @Volatile lateinit var instance: LinkManager
    }

    // Without an adj_t parameter the link counts as external. With one, it counts as ONELINK when
    // Adjust has no attribution yet, and as INSTALL otherwise.
    private fun getAdSource(uri: Uri?): DeepLinkSource {
        return if (uri?.getQueryParameter("adj_t") == null)
            DeepLinkSource.EXTERNAL
        else if (Adjust.getAttribution() == null)
            DeepLinkSource.ONELINK
        else
            DeepLinkSource.INSTALL
    }

    // The whole link is kept as the extra so the task can use all of its parameters.
    private fun createOneTimeLoginTaskRequest(deeplink: Uri): PageRequest {
        return DeeplinkTaskRequest(DeeplinkTaskRequest.Type.MAIL_FIRE_LINK)
            .apply { extra = deeplink.toString() }
    }

    fun makeAdsListing(request: SearchRequest): Uri {
        Uri.Builder()
            .scheme("jiji")
            .authority("content")
            .apply {
                appendPath("search")
                request.categorySlug?.let { slug -> appendQueryParameter("slug", slug) }
                if (request.subscriptionId > 0) appendQueryParameter("id", request.subscriptionId.toString())
                SearchRequestConverter().toGETParams(
                    request,
                    JijiApp.app().configProvider.prefs.listingParams
                ).forEach { param -> appendQueryParameter(param.first, param.second) }
            }
            .build()
            .let { return it }
    }

    // No authority is set, so the path is the category slug, plus a tag segment if one is given,
    // or "search" when there is no slug. Example: slug "cars" with regionId 5 gives path "cars"
    // and the query slug=cars&region_id=5. Copied query parameters are appended rather than
    // merged, so a key the link already carries, such as slug, can appear twice.
    fun makeAdsListing(
        categorySlug: String? = null,
        categoryTag: String? = null,
        search: String? = null,
        regionId: Int = 0,
        queryParams: Uri? = null,
        inspected: Boolean = false
    ): Uri {
        Uri.Builder()
            .scheme("jiji")
            .apply {
                when (categorySlug) {
                    null -> {
                        appendPath("search")
                    }
                    else -> {
                        appendPath(categorySlug)
                        if(categoryTag != null) appendPath(categoryTag)
                    }
                }

                if (!search.isNullOrEmpty()) {
                    appendQueryParameter("query", search)
                }

                if (categorySlug != null) {
                    appendQueryParameter("slug", categorySlug)
                }

                if (regionId > 0) {
                    appendQueryParameter("region_id", regionId.toString())
                }

                // Every value of every parameter is copied, so repeated keys in the source link
                // keep all their values, in the source's order.
                queryParams?.queryParameterNames?.forEach { name ->
                    queryParams.getQueryParameters(name).forEach { value ->
                        appendQueryParameter(name, value)
                    }
                }

                if (inspected) {
                    appendQueryParameter("filter_inspection", "Inspected")
                }
            }
            .build()
            .let { return it }
    }
}
