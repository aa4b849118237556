package ng.jiji.app.ui.advert

import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.PriceHistoryResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.base.adapter.Item

class AdvertViewModel : BaseViewModel() {

    /**
     * Zero until a real id is assigned. Anything that reads it earlier gets 0L, not a missing
     * value.
     */
    var advertId = 0L
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before first use.
     */
    private lateinit var referral: String
    /**
     * Reading this before it is assigned throws, so fill it before any price history dialog is
     * built from it.
     */
    private lateinit var priceHistory: List<PriceHistoryResponse.Price>

    data object UpdatePreviousSaved: Event

    data class ShowSellerFeedbacksFragment(
        val userGuid: String? = null,
        val userId: Int? = null,
        val userName: String = "",
        val advertId: Long? = null,
    ) : Event
    class ShowReportAbuseDialog(
        val abuseTypes: List<AbuseTypesResponse.AbuseType>,
        val reportAdvert: Boolean,
        val advertTitle: String? = null
    ): Event
    class ShowReportAbuseDescriptionDialog(
        val abuseType: AbuseTypesResponse.AbuseType,
        val reportAdvert: Boolean,
        val description: String? = null,
        val error: String? = null
    ): Event
    data object ShowSellerReportSentDialog: Event
    data class ShowRequestCallbackDialog(val name: String, val phone: String): Event
    data object ShowRequestHelpSentDialog: Event
    class ShowPriceHistoryDialog(
        val advertTitle: String,
        val priceHistory: List<PriceHistoryResponse.Price>,
        val following: Boolean,
        val hasProfile: Boolean
    ): Event
    class ShowPriceValuationDialog(
        val advertTitle: String,
        val priceValuation: AdvertResponse.Advert.PriceValuation,
        val lowPrice: Boolean,
        val isFav: Boolean,
        val hasProfile: Boolean
    ) : Event
    data class ShowMarkUnavailableDialog(val image: String?): Event
    data class ShowPostAdFragment(val categoryId: Int?): Event
    data class ShowPostCvFragment(val jobId: Long): Event
    data object ShowPhoneNumbersFragment: Event

    /**
     * The var fields can be changed after the state is emitted. Because this is a data class, such
     * a change also changes equals and hashCode for that instance.
     */
    data class UiState(
        var title: String = "",
        var referral: String = "",
        val favCount: Int = 0,
        val isUserAd: Boolean? = false,
        val isFavorite: Boolean = false,
        var items: List<Item> = listOf()
    )
}
