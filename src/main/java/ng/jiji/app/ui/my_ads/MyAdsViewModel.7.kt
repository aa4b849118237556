package ng.jiji.app.ui.my_ads

import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel

/**
 * Every screen action this view model can request is declared here as a BaseViewModel.Event.
 */
class MyAdsViewModel : BaseViewModel() {

	data object ShowDiscountTipsFragment : BaseViewModel.Event

	/**
	 * redirect defaults to null, so callers passing only origin and advertId send no redirect.
	 */
	data class ShowPremiumServicesFragment(
		val origin: PickerOrigin,
		val advertId: Long,
		val redirect: PageRequest? = null
	) : BaseViewModel.Event

	/**
	 * A data object carries no payload, so every emission of it is equal to every other.
	 */
	data object ShowPostAdFragment : BaseViewModel.Event

	data class ShowDiscountAdsFragment(val discount: SaveDiscountRequest.Discount) : BaseViewModel.Event
	data class ShowEditAdFragment(val advertId: Long) : BaseViewModel.Event
	data class ShowSearchSuggestions(val suggestions: List<String>) : BaseViewModel.Event

	// Dialogs
	data class ShowConfirmLoseDiscountDialog(val advertId: Long) : BaseViewModel.Event
	data class ShowReactivateAndTopDialog(val advertId: Long) : BaseViewModel.Event
	data class ShowRenewAndTopDialog(val advertId: Long) : BaseViewModel.Event
	data class ShowConfirmTopAdDialog(val advert: AdvertResponse.Advert, val topCount: Int) : BaseViewModel.Event
	data class ShowConfirmDenyBidDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event
	data class ShowConfirmPostInspectionAdDialog(val advert: AdvertResponse.Advert) : BaseViewModel.Event
	/**
	 * percent, startDate and duration may each be null, while the advert and its discount info are
	 * always required.
	 */
	data class ShowDiscountFragment(
		val advert: AdvertResponse.Advert,
		val advertDiscountInfo: ProfileInfoResponse.AdvertDiscountInfo,
		val percent: Int?,
		val startDate: Long?,
		val duration: Int?
	) : BaseViewModel.Event

	/**
	 * Starts as null, and being private only this class can set it.
	 */
	private var advertDiscountInfo: ProfileInfoResponse.AdvertDiscountInfo? = null
}
