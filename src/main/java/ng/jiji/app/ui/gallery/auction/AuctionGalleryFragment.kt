/*
 * Shows an auction's images in a full-screen horizontal pager with a thumbnail strip below it,
 * both driven by AuctionGalleryViewModel. Swiping the pager or tapping a thumbnail reports the new
 * position to the view model, and each uiState emission then updates the title, both lists, the
 * re-auction label and the selected page. The view model is scoped to the activity under the
 * request's viewModelTag. Events of type SetResult are passed back to the caller as a fragment
 * result keyed by AUCTION_GALLERY_FRAGMENT.
 */
package ng.jiji.app.ui.gallery.auction

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentAuctionGalleryBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.gallery.GalleryItemsAdapter
import ng.jiji.app.ui.gallery.GalleryPreviewsItemsAdapter

@AndroidEntryPoint(BaseViewModelFragment::class)
class AuctionGalleryFragment : Hilt_AuctionGalleryFragment<AuctionGalleryViewModel>(R.layout.fragment_auction_gallery) {

    companion object {
        /**
         * Request key used with setFragmentResult, so a listener must register under this same
         * string.
         */
        const val AUCTION_GALLERY_FRAGMENT = "AUCTION_GALLERY_FRAGMENT"

        const val RESULT_ACTION = "RESULT_ACTION"

        const val ACTION_CHANGE_POSITION = "ACTION_CHANGE_POSITION"
        const val ACTION_AUCTION_PLACE_BID = "ACTION_AUCTION_PLACE_BID"

        /**
         * Every argument is stored as a string, so position 3 and showCTA true become "3" and
         * "true", while auctionJson is passed through unchanged, including null.
         */
        fun makePageRequest(
            auctionJson: String? = null,
            position: Int = 0,
            showCTA: Boolean = false,
        ): PageRequest = PageRequest(R.layout.fragment_auction_gallery)
            .apply {
                addArgument(
                    "ARG_AUCTION",
                    auctionJson
                )
                addArgument(
                    "ARG_POSITION",
                    position.toString()
                )
                addArgument(
                    "ARG_SHOW_CTA",
                    showCTA.toString()
                )
            }
    }

    val binding: FragmentAuctionGalleryBinding by FragmentViewBindingProperty(
        FragmentAuctionGalleryBinding::bind
    )

    override val viewModel: AuctionGalleryViewModel by lazy {
        // Uses the activity as owner, so fragments asking with the same tag get one shared
        // instance; when there is no request or no tag, every such gallery falls back to the class
        // name as its key.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: AuctionGalleryViewModel::class.java.canonicalName!!,
            AuctionGalleryViewModel::class.java
        )
    }

    override fun getStatusBarColorRes(): Int = R.color.black

    override fun isStatusBarLightTheme(): Boolean = false

    override fun onInitView(view: View) {
        binding.vpGallery.adapter = GalleryItemsAdapter { action -> viewModel.onAction(action) }
        binding.vpGallery.isNestedScrollingEnabled = true
        binding.vpGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Also fires when setCurrentItem in onInitData changes the page, so the view model
                // receives its own position back.
                viewModel.onPositionChanged(position)
            }
        })
        with(binding.rvPreviews) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter =
                GalleryPreviewsItemsAdapter(object :
                    GalleryPreviewsItemsAdapter.OnClickListener {
                    override fun onClick(position: Int) {
                        // A thumbnail tap goes through the same path as a swipe; the pager moves
                        // only after uiState emits the new position.
                        viewModel.onPositionChanged(position)
                    }
                })
        }

    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            setTitle(state.title)
            // Scroll smoothly only once the pager already shows items; jump on the first load
            if ((binding.vpGallery.adapter as GalleryItemsAdapter).itemCount > 0) {
                (binding.vpGallery.adapter as GalleryItemsAdapter).submitList(state.items)
                binding.vpGallery.setCurrentItem(state.position)
            } else {
                (binding.vpGallery.adapter as GalleryItemsAdapter).submitList(state.items)
                binding.vpGallery.setCurrentItem(state.position, false)
            }
            with(binding.tvLabel) {
                text = state.reAuctioningLabel
                // GONE rather than INVISIBLE, so an empty label takes no space in the layout.
                visibility = if (state.reAuctioningLabel.isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
            }
            (binding.rvPreviews.adapter as GalleryPreviewsItemsAdapter).submitList(
                state.previewItems
            ) {
                // Runs in the commit callback, after the new preview list has been applied, so the
                // target position already exists in the adapter.
                binding.rvPreviews.scrollToPosition(state.position)
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is AuctionGalleryViewModel.SetResult -> {
                // The position uses the literal "RESULT_POSITION" key, which is not declared in
                // the companion, so receivers must repeat the string.
                val result = bundleOf(
                    RESULT_ACTION to event.action,
                    "RESULT_POSITION" to event.position
                )
                setFragmentResult(AUCTION_GALLERY_FRAGMENT, result)
            }
        }
    }

}
