/*
 * Shows the auction explanation page and draws it from AuctionInfoViewModel's uiState. onInitView
 * wires the close and switch buttons, and onInitData re-renders on each state. The image follows
 * the page, the info text is parsed as HTML, the close button shows only for non-empty close text,
 * and the switch button hides when changeResId is 0. makePageRequest builds the request that
 * carries the close text into the view model.
 */
package ng.jiji.app.ui.auction.info

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAuctionInfoBinding
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.fromHtml

@AndroidEntryPoint(BaseViewModelFragment::class)
class AuctionInfoFragment : Hilt_AuctionInfoFragment<AuctionInfoViewModel>(
    R.layout.fragment_auction_info
) {

	/**
	 * The view model is scoped to the activity and keyed by the request's viewModelTag, or by the
	 * class's canonical name when either is null, so pages with the same key share one instance.
	 */
	override val viewModel: AuctionInfoViewModel by lazy {
		ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
			request?.viewModelTag ?: AuctionInfoViewModel::class.java.canonicalName!!,
			AuctionInfoViewModel::class.java
		]
	}
	val binding by FragmentViewBindingProperty(FragmentAuctionInfoBinding::bind)

	override val pageName = "AuctionInfo"

	override fun getTitle() = getString(R.string.what_is_auction)

	override fun onInitView(view: View) {
		binding.bClose.setOnClick { back() }
		binding.bChangeInfo.setOnClick { viewModel.onChangeInfoClick() }
	}

	override fun onInitData(savedInstanceState: Bundle?) {
		viewModel.uiState.observe(viewLifecycleOwner) {
			binding.ivImage.setImageResource(
				if (it.page == AuctionInfoViewModel.PAGE_BUYER) R.drawable.im_auction_info_buyer else R.drawable.im_auction_info_seller
			)
			binding.tvInfo.text = it.info.fromHtml()
			binding.bClose.text = it.closeText
			binding.bClose.isVisible = it.closeText.isNotEmpty()
			binding.bChangeInfo.isGone = it.changeResId == 0
			// Text is set only for a real resource id, since 0, the initial UiState value, is not
			// a string resource.
			if (it.changeResId != 0) binding.bChangeInfo.text = getString(it.changeResId)
		}
	}

	companion object {
		/**
		 * The default empty text leaves the close button hidden; onCreateViewModel reads the value
		 * back under ARG_CLOSE_TEXT.
		 */
		fun makePageRequest(closeText: String = ""): PageRequest {
			val request = PageRequest(R.layout.fragment_auction_info)
			request.addArgument(
				AuctionInfoViewModel.ARG_CLOSE_TEXT,
				closeText
			)
			return request
		}
	}
}
