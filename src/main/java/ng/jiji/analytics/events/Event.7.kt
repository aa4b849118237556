package ng.jiji.analytics.events

// Analytics events. Nested event types carry their own parameters, such as advert ids,
// page names, field lists and viewed screens, and pass fixed event names to the base class.
abstract class Event(val eventName: String? = null,
                     val eventGroup: String? = null) {

    data class SmsConfirmationPhoneNumberNoAttemptsLeft
        : Event("sms_confirmation_phone_number_no_attempts_left")

    data class StartedPostingAdvert(val adID: Long) : Event("post_ad_started")

    /**
     * The only event here that sets a group; the name and the group travel together to the base
     * class.
     */
    data class ShowRequestedCallbackContact(val advertId: Long) : Event("seller_call_back_contact_view", "request_seller")

    /**
     * Passes no name, so both eventName and eventGroup stay null; anything reading them must allow
     * null.
     */
    object TerminatedApp : Event()

    data class UnrecognizedFieldsError(
            val pageName: String,
            val fields: Collection<String>
    ) : Event()

    data class UnrecognizedValidationFieldsError(
            val pageName: String,
            val fields: Collection<String>
    ) : Event()

    data class ValidationFieldsError(
            val pageName: String,
            val offline: Boolean,
            val fields: Collection<String>
    ) : Event()

    object VerifyPhoneNumberConfirmationCodeClick : Event("verify_phone_number_confirmation_code_click")

    /**
     * Shares the generic page_view name, so the ad, referral and position fields are what set it
     * apart from other page views.
     */
    data class ViewedAdvert(
        val ad: IAdInfo,
        val referral: String?,
        val position: String?,
    ) : Event("page_view")

    data class ViewedAdsList(
            val type: String,
            val ids: List<Long>
    ) : Event()

    /**
     * Parameters may be null as well as empty, and previousScreen is null when there is no earlier
     * screen.
     */
    data class ViewedScreen(
            val screen: String,
            val previousScreen: String?,
            val parameters: Map<out String, *>?,
            val isPopup : Boolean
    ) : Event()

    data class YoutubeVideoLaunched(
            val param1: String,
    ) : Event()

    data class YoutubeVideoWatched(
        val param1: String,
        val param2: Int,
    ) : Event()

}
