/*
 * Loads the buyer or seller auction explanation from jijiApi.auctionLanding and publishes it as a
 * StateFlow exposed as LiveData. onCreateViewModel stores the close text, onShow loads the current
 * page, and onChangeInfoClick toggles the page, fetching only when that page's text is not cached
 * yet. showData puts the current page's text into the state, together with the label for the other
 * page.
 */
package ng.jiji.app.ui.auction.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class AuctionInfoViewModel @Inject constructor(
	private val jijiApi: JijiApi
) : BaseViewModel() {

	companion object {
		const val PAGE_BUYER = 0
		const val PAGE_SELLER = 1
		const val ARG_CLOSE_TEXT = "ARG_CLOSE_TEXT"
	}

	data class UiState(
		val page: Int = PAGE_BUYER,
		val info: String = "",
		val closeText: String = "",
		val changeResId: Int = 0
	)

	/**
	 * The selected page changes at once on a toggle, while UiState.page follows only when showData
	 * runs.
	 */
	private var page = PAGE_BUYER
	private val _uiState = MutableStateFlow(UiState())
	val uiState: LiveData<UiState> = _uiState.asLiveData()


	override fun onCreateViewModel(arguments: HashMap<String, String>?) {
		super.onCreateViewModel(arguments)
		// A missing map or key gives empty close text.
		val closeText = arguments?.get(ARG_CLOSE_TEXT) ?: ""
		_uiState.update { it.copy(closeText = closeText) }
	}

	override fun onShow() {
		loadInfo()
	}

	/**
	 * Per-page caches, where an empty string counts as not loaded, so an empty server text is
	 * fetched again on every toggle to that page.
	 */
	private var buyerInfo = ""
	private var sellerInfo = ""

	private fun loadInfo() {
		// No new request starts while the base loading state is anything but NONE.
		if (loading != Loading.NONE) return

		launch {
			showLoading(Loading.BLOCKING)
			val response = jijiApi.auctionLanding(page)
			showLoading(Loading.NONE)
			val result = handleErrors(response)
			if (result is NetworkResult.Success) {
				val text = result.result.text
				// page is read after the response arrives, so the text is stored under the page
				// selected at that moment.
				if (page == PAGE_BUYER) buyerInfo = text ?: ""
				else sellerInfo = text ?: ""
				showData()
			}
		}
	}

	private fun showData() {
		val info = if (page == PAGE_BUYER) buyerInfo else sellerInfo
		val resId =
			if (page == PAGE_BUYER) R.string.what_is_auction_for_seller else R.string.what_is_auction_for_buyers
		_uiState.update { it.copy(page = page, info = info, changeResId = resId) }
	}

	fun onChangeInfoClick() {
		// Starting on buyer with sellerInfo empty, a click sets SELLER and fetches page 1, and the
		// next click back reuses buyerInfo through showData alone.
		page = if (page == PAGE_BUYER) PAGE_SELLER else PAGE_BUYER
		if ((page == PAGE_BUYER && buyerInfo.isEmpty()) ||
			(page == PAGE_SELLER && sellerInfo.isEmpty())
		) {
			loadInfo()
		} else {
			showData()
		}
	}

}
