package ng.jiji.analytics.events

// Base of all analytics events; each event may carry a user event name and a tag event name.
sealed class Event private constructor(
    val userEventName: String? = null,
    val tagEventName: String? = null
) {

    /**
     * Every event here passes null as its tag event name.
     */
    data class AddInspectionToGoogleCalendar(val appointmentId: Int?) : Event(
        "add_inspection_to_google_calendar", null
    )

    /**
     * A plain class rather than a data class, so two instances with the same advertId are not
     * equal and get no generated toString or copy.
     */
    class AdvertWhatsAppClick(val advertId: Long) : Event(
        "advert_whatsapp", null
    )

    /**
     * Both names are null, so this event carries neither a user event name nor a tag event name;
     * only its fields describe it.
     */
    data class AppFeaturePresentation(
        val feature: String, val page: String
    ) : Event(null, null)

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
     * The advertId may be null here, unlike the collapse and expand events, which always require
     * one.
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

    data class AuctionCancelDropDownFilter(
        val categoryId: Int, val categoryRoot: Int, val filterName: String
    ) : Event(
        "auction_disable_dropdown_filters", null
    )

}
