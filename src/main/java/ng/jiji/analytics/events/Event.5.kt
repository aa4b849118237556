package ng.jiji.analytics.events

/**
 * Both names default to null, so subclasses passing no arguments, such as OpenedNotifications or
 * NonFatal, carry no custom or secondary name.
 */
sealed class Event(
    val customEventName: String? = null,
    val secondaryEventName: String? = null,
) {
    object OpenedApp : Event("activated_app")

    object NewSession : Event("new_session")

    object NoCookies : Event("no_cookies")

    object OpenedNotifications : Event()

    object Logout : Event("logout")

    data class OpenedHotdealNotification(val utmContent: Int): Event()

    data class NonFatal(val exception: Throwable): Event()

    data class NewDomainSucceeded(val domain: String, val error: String?): Event()

    data class InspectionCenterMapView(val appointmentId: Int?): Event("inspection_center_view_on_map")

    data class InspectionCenterRouteView(val appointmentId: Int?): Event("inspection_center_get_directions")

    data class InspectionCopyBooking(val appointmentId: Int?): Event("inspection_copy_booking_reference")

    data class InspectionDownloadBookingConfirmation(val appointmentId: Int?): Event("inspection_download_booking_confirmation")

    data class PostAdImageError(val reason: String, val detail: String): Event()

    data class PostAdImageUploadStats(val result: String, val detail: String): Event()

    /**
     * Both the custom and secondary names are "make_an_offer", so the same name fills both slots.
     */
    data class MakeAnOffer(val adID: Long, val ad: IAdInfo?, val referral: String?, val position: String?, val location: String): Event("make_an_offer", "make_an_offer")

    /**
     * Event name depends on isTop: true gives "buy_tops", false gives "buy_boost"; the secondary
     * name is always "success_premium_service" whichever branch is taken.
     */
    data class PurchasedPremiumServices(val packageItem: String, val isTop: Boolean, val origin: String): Event(if(isTop) "buy_tops" else "buy_boost", "success_premium_service")

    data class InteractedPremiumServices(val interaction: String, val origin: String): Event()

}
