package ng.jiji.analytics.events

import ng.jiji.analytics.utms.UTM

/**
 * Both names default to null, so subclasses built with Event() carry no event name and the ones
 * that pass only one name have no success event; only RechargeBalance sets both.
 */
sealed class Event(val eventName: String? = null, val successEventName: String? = null) {

    /**
     * The ad is nullable here while ShowContact requires one; adID is given on its own.
     */
    data class SendMessage(val adID: Long, val ad: IAdInfo?) :
        Event("sent_message")

    data class ShowContact(val ad: IAdInfo, val referral: String?, val position: String?) : Event(
        "show_contact_advert",
    )

    class SellerWhatsAppClick(val advertUserId: Int) : Event("seller_whatsapp")

    data class ShowContactUser(val userID: Int) : Event(
        "show_contact_seller",
    )

    data class RequestedCallback(val ad: IAdInfo, val referral: String?, val position: String?) : Event(
        "seller_call_back",
    )

    /**
     * Carries a paired success name, unlike every other event here.
     */
    data class RechargeBalance(val buyUrl: String, val origin: String) : Event(
        "recharge_balance",
        "success_recharge_balance",
    )

    data class ReadInspectionChecklist(val appointmentId: Int?) : Event(
        "read_inspection_checklist",
    )

    /**
     * Passes no names, so eventName stays null for this event.
     */
    data class PushSettingsChanged(
        val newConfigurationID: String,
        val configurationID: String?,
    ) : Event()

    data class PushDisableChannel(val channel: String) : Event(
        "push_disable_channel",
    )

    /**
     * No event name is given, so eventName is null here too.
     */
    data class RefreshedAdsList(val type: String, val countBefore: Int) : Event()

    data class Search(val text: String) : Event()

    /**
     * UTMs may be null as well as empty.
     */
    data class PushNotify(val UTMs: Map<UTM, String>?) : Event(
        "push_notify",
    )

    object PushOpened : Event("open_app")

    object PushDismissed : Event("push_dismiss")

    object PushDisabled : Event("push_disabled")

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
}
