/*
 * Defines the closed set of analytics events as one sealed hierarchy, so a `when` over an `Event`
 * can be checked for exhaustiveness. Each subtype fixes its names by what it passes to the base
 * constructor. A single positional argument sets only the user event name and leaves the tag event
 * name null, and `Event()` leaves both null. Data classes carry the per-occurrence payload and
 * compare by value. Objects are singletons for events with no payload, and the two plain classes
 * compare by identity.
 */
package ng.jiji.analytics.events

import android.net.Uri
import java.math.BigDecimal
import ng.jiji.analytics.utms.UTM

// Base of all analytics events; each event may carry a user event name and a tag event name.
sealed class Event(
    val userEventName: String? = null,
    val tagEventName: String? = null
) {

    /**
     * Passes null as the tag name explicitly; the effect is the same as relying on the default.
     * `appointmentId` is nullable, so the event can be built before an appointment exists.
     */
    data class AddInspectionToGoogleCalendar(val appointmentId: Int?) : Event(
        "add_inspection_to_google_calendar", null
    )

    /**
     * A plain class rather than a data class, so two instances with the same `advertId` are not
     * equal and have no generated `toString`.
     */
    class AdvertWhatsAppClick(val advertId: Long) : Event(
        "advert_whatsapp", null
    )

    /**
     * Both names are null, so this event carries no name in the base class; only `feature` and
     * `page` describe it.
     */
    data class AppFeaturePresentation(
        val feature: String, val page: String
    ) : Event(null, null)

    /**
     * Shares the `ad`, `referral` and `position` shape with the contact and view events further
     * down; `referral` and `position` may be null.
     */
    data class AppliedCV(val job: IAdInfo, val referral: String?, val position: String?) : Event(
        "apply", null
    )

    data class ApplyForLoan(val advertId: String) : Event(
        "apply_for_loan", null
    )

    data class ApplyForLoanFromFillStarted(val advertId: String) : Event(
        "apply_for_loan_form_fill_started", null
    )

    data class ApplyForLoanFromFirstSubmit(val advertId: String) : Event(
        "apply_for_loan_form_first_submit", null
    )

    data class ApplyForLoanSecondFirstSubmit(val advertId: String) : Event(
        "apply_for_loan_form_second_submit", null
    )

    /**
     * `advertId` is nullable here, unlike most auction events, so a click can be reported without
     * a known advert.
     */
    data class AuctionAcceptBidClicked(val advertId: Long?) : Event(
        "accept_bid_click", null
    )

    data class AuctionAcceptBidConfirmed(val advertId: Long?) : Event(
        "accept_bid", null
    )

    data class AuctionAdCollapseFeature(val advertId: Long, val section: String) : Event(
        "auction_collapse_feature_description", null
    )

    data class AuctionAdExpandFeature(val advertId: Long, val section: String) : Event(
        "auction_expand_feature_description", null
    )

    /**
     * Has the same three fields as `AuctionClickDropDownFilter` below; only the type and its user
     * event name tell the two apart.
     */
    data class AuctionCancelDropDownFilter(
        val categoryId: Int, val categoryRoot: Int, val filterName: String
    ) : Event(
        "auction_disable_dropdown_filters", null
    )


    data class AuctionClickDropDownFilter(
        val categoryId: Int,
        val categoryRoot: Int,
        val filterName: String
    ) : Event("auction_click_dropdown_filters")

    data class AuctionSelectSortOrder(
        val categoryId: Int,
        val categoryRoot: Int,
        val sort: String
    ) : Event("auction_select_sort_options")

    /**
     * `bidAmount` is a `BigDecimal`, so data-class equality also compares scale. For example, 10.0
     * and 10.00 make unequal events.
     */
    data class AuctionQuickBid(
        val advertId: Long,
        val bidAmount: BigDecimal
    ) : Event("quick_bid_click")

    data class AuctionPlaceBidClicked(
        val advertId: Long
    ) : Event("place_bid_click")

    data class AuctionPlaceBidType(
        val advertId: Long
    ) : Event("place_bid_type")

    /**
     * `isSuggestedBid` records whether the submitted `bid` came from a suggestion rather than
     * being typed in.
     */
    data class AuctionPlaceBidSubmit(
        val advertId: Long,
        val isSuggestedBid: Boolean,
        val bid: BigDecimal
    ) : Event("place_bid")

    data class AuctionRechargeBalanceClicked(
        val advertId: Long
    ) : Event("recharge_balance_click")

    /**
     * Uses the same user event name as `RechargeBalance` further down, so only the type
     * distinguishes the two.
     */
    data class AuctionRechargedBalance(
        val advertId: Long
    ) : Event("recharge_balance")

    data class AuctionRechargeBalanceSubmit(
        val advertId: Long
    ) : Event("recharge_balance_submit")

    data class AuctionConvertToRegularAdClicked(
        val advertId: Long?
    ) : Event("convert_auction_to_advert")

    data class AuctionDenyBidsClicked(
        val advertId: Long?
    ) : Event("deny_all_bids_click")

    data class AuctionDenyBidsConfirmed(
        val advertId: Long?
    ) : Event("deny_all_bids")

    data class AuctionSellWithAgentClicked(
        val advertId: Long?
    ) : Event("sell_with_jiji_agent_click")

    data class AuctionDenyStopSelling(
        val advertId: Long?
    ) : Event("close_auction")


    data class AuctionShowBidHistory(val advertId: Long) : Event("show_bid_history")

    /**
     * The filter map is held as given. Equality of two events follows the map's own equality,
     * which compares entries regardless of order.
     */
    data class AuctionSubscribeToNewResults(val filters: Map<String, Any>) :
        Event("subscribe_to_auction_filters")

    data class AuctionSubscribeToSimilarCars(
        val guid: String,
        val advertId: Long,
        val status: String
    ) : Event("subscribe_similar_adverts")

    data class AuctionSubscribeForAuction(
        val guid: String,
        val advertId: Long,
        val status: String
    ) : Event("subscribe_when_advert_on_auction")

    /**
     * Filters are an ordered list of pairs, so the same name can appear more than once. Two events
     * with the same pairs in a different order are not equal.
     */
    data class AuctionUseFilters(
        val categoryId: Int,
        val categoryRoot: Int,
        val filters: List<Pair<String, String>>
    ) : Event("auction_use_filters")

    data class AuctionUseDropDownFilter(
        val categoryId: Int,
        val categoryRoot: Int,
        val filters: List<Pair<String, String>>
    ) : Event("auction_use_dropdown_filters")

    data class AuctionView(val advertId: Long) : Event("auction_view")

    /**
     * An object, so every report of this event is the same instance and has no payload.
     */
    object ClosedApp : Event("deactivated_app")

    data class CompletedPostingAdvert(val ad: IAdInfo) :
        Event("post_ad_completed")

    object CallConfirmationPhoneNumberNoAttemptsLeft : Event("call_confirmation_phone_number_no_attempts_left")

    data class CallContact(val ad: IAdInfo, val referral: String?, val position: String?) :
        Event("call_contact_advert")

    data class CallContactUser(val userID: Int) : Event("call_contact_seller")

    /**
     * The fill-started and submit events for inspection forms take a nullable appointment id, like
     * the edit variants that follow.
     */
    data class CarInspectionFormFillStarted(val appointmentId: Int?) :
        Event("car_inspection_form_fill_started")

    data class CarInspectionFormSubmit(val appointmentId: Int?) :
        Event("car_inspection_form_submit")

    data class CarInspectionEditClicked(val appointmentId: Int) : Event("edit_inspection_click")


    //Section Specific Events

    data class InitiatedPremiumServices(val packageItem: String, val origin: String) : Event(tagEventName = "premium_service")

    data class EditCarInspectionFormFillStarted(val appointmentId: Int?) : Event("edit_inspection_type")

    data class EditCarInspectionFormSubmit(val appointmentId: Int?) : Event("edit_inspection")

    data class InspectionCancelBookingClicked(val appointmentId: Int?) : Event("inspection_cancel_booking_click")

    data class InspectionCancelBookingSubmit(val appointmentId: Int?) : Event("inspection_cancel_booking")


    //Other Events

    object FirstLaunch : Event("install")

    /**
     * Both names are null, so the event is described only by `rating` and `device`.
     */
    data class DeviceRating(val rating: Int, val device: String) : Event()

    object EditPhoneNumberClick : Event("edit_phone_number_click")

    object EditEmailClick : Event("edit_email_click")

    object EditEmail : Event("edit_email")

    /**
     * Each phone-confirmation step below is a separate singleton with its own fixed user event
     * name and no payload.
     */
    object ConfirmPhoneNumberBySmsClick : Event("confirm_phone_number_by_sms_click")
    object ConfirmPhoneNumberBySmsSuccess : Event("confirm_phone_number_by_sms_success")
    object ConfirmPhoneNumberByCallClick : Event("confirm_phone_number_by_call_click")
    object ConfirmPhoneNumberByCallFailed : Event("confirm_phone_number_by_call_failed")
    object ConfirmPhoneNumberByCallSuccess : Event("confirm_phone_number_by_call_success")

    data class DescriptionCallContact(
        val ad: IAdInfo,
        val referral: String?,
        val position: String?
    ) : Event("description_call_contact_advert")

    /**
     * `flagValue` is nullable, so an interaction can be recorded for a flag that has no value.
     */
    data class FlagInteraction(
        val flagName: String,
        val flagValue: Boolean?
    ) : Event()

    data class CopyPhoneClipboard(
        val userID: Int
    ) : Event("copy_phone_to_clipboard")

    /**
     * Holds the result count before and after the search was extended. For example, `countBefore`
     * = 3 and `countAfter` = 40.
     */
    data class ExtendedSearchConfirmed(
        val countBefore: Int,
        val countAfter: Int
    ) : Event()

    /**
     * Keeps the Android `Uri` itself rather than a string, together with the `source` it arrived
     * from; neither name is set.
     */
    data class Deeplink(
        val uri: Uri,
        val source: String
    ) : Event()

    /**
     * Carries a caller-supplied name so one type can report arbitrary event names; the same value
     * is passed to the base constructor as the user event name.
     */
    data class DeeplinkCustomUserEvent(val name: String) : Event(name)

    object OpenedApp : Event("activated_app")

    object NewSession : Event("new_session")

    object NoCookies : Event("no_cookies")

    /**
     * Singleton with neither name set.
     */
    object OpenedNotifications : Event()

    object Logout : Event("logout")

    data class OpenedHotdealNotification(val utmContent: Int): Event()

    /**
     * `Throwable` does not override `equals`, so two `NonFatal` events are equal only when they
     * wrap the same exception instance.
     */
    data class NonFatal(val exception: Throwable): Event()

    /**
     * `error` is nullable, so the same type can describe a domain change with or without an error
     * message.
     */
    data class NewDomainSucceeded(val domain: String, val error: String?): Event()

    data class InspectionCenterMapView(val appointmentId: Int?): Event("inspection_center_view_on_map")

    data class InspectionCenterRouteView(val appointmentId: Int?): Event("inspection_center_get_directions")

    data class InspectionCopyBooking(val appointmentId: Int?): Event("inspection_copy_booking_reference")

    data class InspectionDownloadBookingConfirmation(val appointmentId: Int?): Event("inspection_download_booking_confirmation")

    data class PostAdImageError(val reason: String, val detail: String): Event()

    data class PostAdImageUploadStats(val result: String, val detail: String): Event()

    /**
     * Passes the same string as both the user and the tag event name. `ad` is nullable while
     * `adID` is not, so the id is always present even without ad details.
     */
    data class MakeAnOffer(val adID: Long, val ad: IAdInfo?, val referral: String?, val position: String?, val location: String): Event("make_an_offer", "make_an_offer")

    /**
     * The user name is chosen when the instance is built, while the tag name is fixed. For
     * example, `isTop` = true gives "buy_tops" and false gives "buy_boost"; both carry the tag
     * "success_premium_service".
     */
    data class PurchasedPremiumServices(val packageItem: String, val isTop: Boolean, val origin: String): Event(if(isTop) "buy_tops" else "buy_boost", "success_premium_service")

    data class InteractedPremiumServices(val interaction: String, val origin: String): Event()


    data class SendMessage(val adID: Long, val ad: IAdInfo?) :
        Event("sent_message")

    data class ShowContact(val ad: IAdInfo, val referral: String?, val position: String?) : Event(
        "show_contact_advert",
    )

    /**
     * Another plain class, so instances are compared by identity, not by `advertUserId`.
     */
    class SellerWhatsAppClick(val advertUserId: Int) : Event("seller_whatsapp")

    data class ShowContactUser(val userID: Int) : Event(
        "show_contact_seller",
    )

    data class RequestedCallback(val ad: IAdInfo, val referral: String?, val position: String?) : Event(
        "seller_call_back",
    )

    /**
     * Sets both a user and a tag event name. The trailing comma after the second argument has no
     * effect.
     */
    data class RechargeBalance(val buyUrl: String, val origin: String) : Event(
        "recharge_balance",
        "success_recharge_balance",
    )

    data class ReadInspectionChecklist(val appointmentId: Int?) : Event(
        "read_inspection_checklist",
    )

    /**
     * `configurationID` is nullable, so a first configuration can be reported with only the new
     * id.
     */
    data class PushSettingsChanged(
        val newConfigurationID: String,
        val configurationID: String?,
    ) : Event()

    data class PushDisableChannel(val channel: String) : Event(
        "push_disable_channel",
    )

    data class RefreshedAdsList(val type: String, val countBefore: Int) : Event()

    data class Search(val text: String) : Event()

    /**
     * The UTM map is nullable, so a push can be reported without any UTM values. Keys are `UTM`
     * values, not raw strings.
     */
    data class PushNotify(val UTMs: Map<UTM, String>?) : Event(
        "push_notify",
    )

    /**
     * The user event name differs from the type name: opening a push reports "open_app".
     */
    object PushOpened : Event("open_app")

    object PushDismissed : Event("push_dismiss")

    object PushDisabled : Event("push_disabled")

    /**
     * Singleton for a push treated as a duplicate; it has no payload to tell which push it was.
     */
    object PushDuplicate : Event("push_duplicate")

    object SendAgainPhoneNumberConfirmationCodeClick : Event(
        "send_again_phone_number_confirmation_code_click",
    )

    object ReceiveEmailConfirmationLinkClick : Event(
        "receive_email_confirmation_link_click",
    )

    object SendAgainEmailConfirmationLinkClick : Event(
        "send_again_email_confirmation_link_click",
    )

    data class SelectPeriodFilter(val period: String) : Event(
        "select_period_filter",
    )

    data class SelectLanguage(val language: String) : Event(
        "select_language",
    )


    object SmsConfirmationPhoneNumberNoAttemptsLeft
        : Event("sms_confirmation_phone_number_no_attempts_left")

    data class StartedPostingAdvert(val adID: Long) : Event("post_ad_started")

    /**
     * Sets both names, with the tag name "request_seller" differing from the user name.
     */
    data class ShowRequestedCallbackContact(val advertId: Long) : Event("seller_call_back_contact_view", "request_seller")

    /**
     * Unlike `ClosedApp`, which sets "deactivated_app", this singleton carries no name at all.
     */
    object TerminatedApp : Event()

    /**
     * The field names are held as a `Collection`, so equality between two events depends on the
     * collection types passed in; a `List` is not equal to a `Set` with the same items.
     */
    data class UnrecognizedFieldsError(
            val pageName: String,
            val fields: Collection<String>
    ) : Event()

    data class UnrecognizedValidationFieldsError(
            val pageName: String,
            val fields: Collection<String>
    ) : Event()

    /**
     * Adds an `offline` flag to the field-error shape, so the same failing fields can be told
     * apart by connectivity.
     */
    data class ValidationFieldsError(
            val pageName: String,
            val offline: Boolean,
            val fields: Collection<String>
    ) : Event()

    object VerifyPhoneNumberConfirmationCodeClick : Event("verify_phone_number_confirmation_code_click")

    data class ViewedAdvert(
        val ad: IAdInfo,
        val referral: String?,
        val position: String?,
    ) : Event("page_view")

    /**
     * Ids are kept in list order and may repeat; both names are null.
     */
    data class ViewedAdsList(
            val type: String,
            val ids: List<Long>
    ) : Event()

    /**
     * `parameters` is a nullable read-only map with any value type, and `previousScreen` is null
     * when there is no earlier screen. `isPopup` marks screens shown as popups.
     */
    data class ViewedScreen(
            val screen: String,
            val previousScreen: String?,
            val parameters: Map<out String, *>?,
            val isPopup : Boolean
    ) : Event()

    /**
     * Both names are null, so the event is identified only by its type and its `param1` value.
     */
    data class YoutubeVideoLaunched(
            val param1: String,
    ) : Event()

    /**
     * Same as the launched event with an added `Int` value; neither name is set.
     */
    data class YoutubeVideoWatched(
        val param1: String,
        val param2: Int,
    ) : Event()
}
