package ng.jiji.analytics.events

import android.net.Uri

/**
 * Base for analytics events; name and targetOverride default to null, so subclasses that pass
 * neither (DeviceRating, FlagInteraction, ExtendedSearchConfirmed, Deeplink) carry neither value.
 */
abstract class Event(
    open val name: String? = null,
    val targetOverride: String? = null
) {

    //Section Specific Events

    data class InitiatedPremiumServices(val packageItem: String, val origin: String) : Event(targetOverride = "premium_service")

    /**
     * The edit and cancel events below all accept a null appointmentId.
     */
    data class EditCarInspectionFormFillStarted(val appointmentId: Int?) : Event(name = "edit_inspection_type")

    data class EditCarInspectionFormSubmit(val appointmentId: Int?) : Event(name = "edit_inspection")

    data class InspectionCancelBookingClicked(val appointmentId: Int?) : Event(name = "inspection_cancel_booking_click")

    data class InspectionCancelBookingSubmit(val appointmentId: Int?) : Event(name = "inspection_cancel_booking")


    //Other Events

    object FirstLaunch : Event(name = "install")

    /**
     * Passes no name, so name stays null for this event.
     */
    data class DeviceRating(val rating: Int, val device: String) : Event()

    object EditPhoneNumberClick : Event(name = "edit_phone_number_click")

    object EditEmailClick : Event(name = "edit_email_click")

    object EditEmail : Event(name = "edit_email")

    object ConfirmPhoneNumberBySmsClick : Event(name = "confirm_phone_number_by_sms_click")
    object ConfirmPhoneNumberBySmsSuccess : Event(name = "confirm_phone_number_by_sms_success")
    object ConfirmPhoneNumberByCallClick : Event(name = "confirm_phone_number_by_call_click")
    object ConfirmPhoneNumberByCallFailed : Event(name = "confirm_phone_number_by_call_failed")
    object ConfirmPhoneNumberByCallSuccess : Event(name = "confirm_phone_number_by_call_success")

    /**
     * referral and position may be null.
     */
    data class DescriptionCallContact(
        val ad: IAdInfo,
        val referral: String?,
        val position: String?
    ) : Event(name = "description_call_contact_advert")

    /**
     * flagValue is nullable, so three states are possible: true, false or null.
     */
    data class FlagInteraction(
        val flagName: String,
        val flagValue: Boolean?
    ) : Event()

    data class CopyPhoneClipboard(
        val userID: Int
    ) : Event(name = "copy_phone_to_clipboard")

    data class ExtendedSearchConfirmed(
        val countBefore: Int,
        val countAfter: Int
    ) : Event()

    data class Deeplink(
        val uri: Uri,
        val source: String
    ) : Event()

    /**
     * Overrides name with a caller-supplied value so one type can report arbitrary event names;
     * the same value is also passed to the base constructor.
     */
    data class DeeplinkCustomUserEvent(override val name: String) : Event(name = name)
}
