package ng.jiji.analytics.events

/**
 * Base for analytics events. Every subclass shown passes only a name, so params is always null
 * here; per-event data lives in the subclass properties instead.
 */
sealed class Event(
    val name: String,
    val params: Map<String, Any>? = null
) {

    data class AuctionShowBidHistory(val advertId: Long) : Event("show_bid_history")

    /**
     * Map values are typed Any, so filter values of any type are accepted as they stand.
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
     * Object rather than data class because it carries no fields, so a single shared instance
     * serves every occurrence.
     */
    object ClosedApp : Event("deactivated_app")

    data class CompletedPostingAdvert(val ad: IAdInfo) :
        Event("post_ad_completed")

    object CallConfirmationPhoneNumberNoAttemptsLeft : Event("call_confirmation_phone_number_no_attempts_left")

    data class CallContact(val ad: IAdInfo, val referral: String?, val position: String?) :
        Event("call_contact_advert")

    data class CallContactUser(val userID: Int) : Event("call_contact_seller")

    /**
     * A null appointmentId is allowed when the form starts, while the edit-click event requires
     * one.
     */
    data class CarInspectionFormFillStarted(val appointmentId: Int?) :
        Event("car_inspection_form_fill_started")

    data class CarInspectionFormSubmit(val appointmentId: Int?) :
        Event("car_inspection_form_submit")

    data class CarInspectionEditClicked(val appointmentId: Int) : Event("edit_inspection_click")

}
