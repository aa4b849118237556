/*
 * Shows a full-screen image pager with a horizontal strip of thumbnails, both driven by one
 * GalleryViewModel held at activity scope. Swiping the pager and tapping a thumbnail both send a
 * position to the view model, which emits a new ui state. The observer then submits the item
 * lists, moves the pager and scrolls the strip to that position. SetResult events go back to the
 * caller as a fragment result under GALLERY_FRAGMENT, carrying type and position.
 */
package ng.jiji.app.ui.gallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentGalleryBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty

@AndroidEntryPoint(BaseViewModelFragment::class)
class GalleryFragment : Hilt_GalleryFragment<GalleryViewModel>(R.layout.fragment_gallery) {

    // Shared with the activity, keyed by the request's view model tag when present
    override val viewModel: GalleryViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(
            (request?.viewModelTag ?: GalleryViewModel::class.java.canonicalName)!!,
            GalleryViewModel::class.java
        )
    }

    override fun getStatusBarColorRes(): Int = R.color.black

    override fun isStatusBarLightTheme(): Boolean = false

    val binding: FragmentGalleryBinding by FragmentViewBindingProperty(FragmentGalleryBinding::bind)

    override fun onInitView(view: View) {
        binding.vpGallery.adapter = GalleryItemsAdapter {
            viewModel.onAction(it)
        }
        binding.vpGallery.isNestedScrollingEnabled = true
        binding.vpGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swipes report the page back to the view model, so the pager and the thumbnail
                // strip stay on the same index.
                viewModel.onPositionChanged(position)
            }
        })

        binding.rvPreviews.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

            adapter = GalleryPreviewsItemsAdapter(object :
                GalleryPreviewsItemsAdapter.OnClickListener {
                override fun onClick(position: Int) {
                    viewModel.onPositionChanged(position)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            setTitle(uiState.title)

            // The item count is read before the new list is submitted. On the first state, with an
            // empty adapter, the pager jumps to the start position without animation. Later
            // position changes animate the move.
            if ((binding.vpGallery.adapter as GalleryItemsAdapter).itemCount > 0) {
                (binding.vpGallery.adapter as GalleryItemsAdapter).submitList(uiState.items)
                binding.vpGallery.setCurrentItem(uiState.position)
            } else {
                (binding.vpGallery.adapter as GalleryItemsAdapter).submitList(uiState.items)
                binding.vpGallery.setCurrentItem(uiState.position, false)
            }

            (binding.rvPreviews.adapter as GalleryPreviewsItemsAdapter).submitList(uiState.previewItems) {
                // Scrolling runs in the submit callback, so it happens after the new previews are
                // applied rather than against the old list.
                binding.rvPreviews.scrollToPosition(uiState.position)
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is GalleryViewModel.SetResult -> setFragmentResult(
                GALLERY_FRAGMENT,
                bundleOf(
                    RESULT_TYPE to event.type,
                    RESULT_POSITION to event.position
                )
            )
        }
    }

    companion object {
        // Arguments
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_IMAGES = "ARG_IMAGES"
        private const val ARG_POSITION = "ARG_POSITION"

        // Results
        const val GALLERY_FRAGMENT = "GALLERY_FRAGMENT"
        const val RESULT_POSITION = "RESULT_POSITION"
        const val RESULT_TYPE = "RESULT_TYPE"

        /**
         * Without a position argument the gallery opens at the first image, index 0.
         */
        fun makePageRequest(type: String, imagesJson: String, position: Int = 0) = PageRequest(
            R.layout.fragment_gallery
        ).apply {
            addArgument(ARG_TYPE, type)
            addArgument(ARG_IMAGES, imagesJson)
            // Every argument is stored as a string, so a start position of 3 is stored as "3".
            addArgument(ARG_POSITION, position.toString())
        }
    }
}
