package ng.jiji.app.ui.advert

import androidx.annotation.StringRes
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.base.adapter.Item

class AdvertViewModel : BaseViewModel() {

    /**
     * Stays 0 until it is set. It is internal so other code in the module can assign it.
     */
    internal var advertId: Long = 0
    internal var cpcCampaignParams: String? = null
    private var eventParams: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so anything
     * that uses it must run after the advert has loaded.
     */
    private lateinit var advert: AdvertResponse.Advert

    /**
     * This is a plain class, not a data class, so two instances with the same items are never
     * equal. The same holds for ShowChooseCvDialog, ShowChatDialog and ShowGalleryFragment.
     */
    class ShowItems(val items: List<Item>) : Event
    data class ShowMakeOfferDialog(
        val price: Long?,
        val minPrice: Long?,
        val maxPrice: Long?
    ) : Event

    data class ShowConfirmPhoneDialog(val advertId: Long, val phone: String) : Event
    data class ShowContactSellerDialog(
        val phones: List<String>,
        val isJob: Boolean,
        val userAvatarUrl: String?,
        val userName: String,
        val userRegistered: String,
        val lastSeen: String,
        val ads: Int? = null
    ) : Event

    /**
     * Has no payload, so one shared instance serves every emission.
     */
    data object ShowHomeFragment : Event
    data class ShowConfirmCloseAdDialog(val advert: AdvertResponse.Advert) : Event
    class ShowChooseCvDialog(val idToTitleMap: Map<Long, String>) : Event
    class ShowChatDialog(
        val advert: AdvertResponse.Advert,
        val message: String?,
        @StringRes val messageResId: Int?,
        val listingId: String?,
        val cpcCampaignParams: String?,
        val eventParams: String?
    ) : Event
    class ShowGalleryFragment(
        val images: List<String>,
        val position: Int
    ) : Event
    data class ShowHint(val hint: String) : Event
    data class ShowLoanSubmitSuccessDialog(val phone: String) : Event
    data class ShowLeaveFeedbackFragment(
        val sellerId: Int,
        val advertId: Long? = null,
        val opinionId: Long? = null,
        val sellerName: String? = null
    ) : Event
    data class ShowFeedbackReportDialog(val opinion: OpinionsResponse.Opinion) : Event

}
