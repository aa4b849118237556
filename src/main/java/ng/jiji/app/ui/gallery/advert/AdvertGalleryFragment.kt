/*
 * Shows an advert's media in a swipeable pager with a horizontal preview strip, and renders both
 * from one view model state. Favourite, share, media taps, preview taps and page swipes all go to
 * the view model, which holds the selected position; the fragment only redraws from uiState. The
 * observer casts the adapters that onInitView installs, so the views must be set up before data is
 * observed. One-off events either start a video player or publish a result under
 * ADVERT_GALLERY_FRAGMENT for the calling screen.
 */
package ng.jiji.app.ui.gallery.advert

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
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.databinding.FragmentAdvertGalleryBinding
import ng.jiji.app.ui.gallery.GalleryItemsAdapter
import ng.jiji.app.ui.gallery.GalleryPreviewsItemsAdapter
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.video.facebook.FacebookVideoActivity
import ng.jiji.app.ui.video.you_tube.YouTubeActivity

/**
 * Full-screen gallery of an advert's media with a strip of previews below it.
 * The chosen action and favourite state are passed back as a fragment result.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class AdvertGalleryFragment: Hilt_AdvertGalleryFragment<AdvertGalleryViewModel>(R.layout.fragment_advert_gallery) {

    companion object {

        const val ADVERT_GALLERY_FRAGMENT = "ADVERT_GALLERY_FRAGMENT"
        const val RESULT_ACTION = "RESULT_ACTION"
        const val RESULT_IS_FAV = "RESULT_IS_FAV"
        const val RESULT_FAV_COUNT = "RESULT_FAV_COUNT"

        const val ACTION_ADVERT_CALL = "ACTION_ADVERT_CALL"
        const val ACTION_ADVERT_WHATS_APP = "ACTION_ADVERT_WHATS_APP"
        const val ACTION_ADVERT_CHAT = "ACTION_ADVERT_CHAT"

        /**
         * Arguments are stored as text: the advert is passed as JSON, and the position is
         * converted to its decimal string, so position 3 becomes "3".
         */
        fun makePageRequest(advertJson: String? = null, position: Int = 0): PageRequest {
            return PageRequest(
                R.layout.fragment_advert_gallery,
            ).apply {
                addArgument("ARG_ADVERT", advertJson)
                addArgument("ARG_POSITION", position.toString())
            }
        }

    }

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, falling back to the class's
     * canonical name, so fragments opened with the same key share one view model instance.
     */
    override val viewModel: AdvertGalleryViewModel by lazy {
        val viewModelTag = this.request?.viewModelTag?: AdvertGalleryViewModel::class.java.canonicalName!!
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(viewModelTag, AdvertGalleryViewModel::class.java)
    }

    val binding by FragmentViewBindingProperty(FragmentAdvertGalleryBinding::bind)

    override fun onInitView(view: View) {
        binding.ivFavorite.setOnClick {
            viewModel.onFavoriteClick()
        }
        binding.ivShare.setOnClick {
            viewModel.onShareClick()
        }

        // Actions from a media page, such as playing a video, are passed to the view model, which
        // answers with an event handled in onEvent.
        binding.vpGallery.adapter = GalleryItemsAdapter() {
            viewModel.onAction(it)
        }
        binding.vpGallery.isNestedScrollingEnabled = true
        // Swipes report the selected page to the view model so that its position stays the single
        // source for both the pager and the preview strip.
        binding.vpGallery.registerOnPageChangeCallback(object   : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                viewModel.onPositionChanged(position)
            }
        })

        binding.rvPreviews.setHasFixedSize(true)
        binding.rvPreviews.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Tapping a preview does not move the pager itself; the new position returns through
        // uiState and is applied in the observer.
        binding.rvPreviews.adapter = GalleryPreviewsItemsAdapter(object : GalleryPreviewsItemsAdapter.OnClickListener {
            override fun onClick(position: Int) {
                viewModel.onPositionChanged(position)
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->

            setTitle(uiState.title)
            // The favourite toggle is hidden on the user's own adverts.
            binding.ivFavorite.visibility = if (!uiState.isUserAd) View.VISIBLE else View.GONE
            // isFavorite is compared with true, so a null value is drawn like "not favourite":
            // white tint and the outline icon.
            binding.ivFavorite.imageTintList = requireContext().getColorStateListCompat(
                if (uiState.isFavorite==true)
                    R.color.primary50
                else
                    R.color.white
            )
            binding.ivFavorite.setImageResource(
                if (uiState.isFavorite==true)
                    R.drawable.ic_bookmark_filled
                else
                    R.drawable.ic_bookmark
            )

            // the first page is set without animation
            val mediaAdapter = binding.vpGallery.adapter as GalleryItemsAdapter
            // An empty adapter means this is the first state, so the pager jumps straight to the
            // position; later states animate, for example a tap on the third preview slides to
            // index 2.
            if (mediaAdapter.itemCount <= 0) {
                mediaAdapter.submitList(uiState.items)
                binding.vpGallery.setCurrentItem(uiState.position, false)
            } else {
                mediaAdapter.submitList(uiState.items)
                binding.vpGallery.setCurrentItem(uiState.position)
            }

            val previewItemsAdapter = binding.rvPreviews.adapter as GalleryPreviewsItemsAdapter
            // Scrolling happens in the submitList callback, so it runs only after the new preview
            // list has been applied and the position exists.
            previewItemsAdapter.submitList(uiState.previewItems) {
                binding.rvPreviews.scrollToPosition(uiState.position)
            }

        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ShowYouTubeActivity -> YouTubeActivity.start(requireContext(), event.videoId)
            is BaseViewModel.ShowFacebookVideoActivity -> FacebookVideoActivity.start(requireContext(), event.videoUrl)
            is AdvertGalleryViewModel.SetResult -> {
                // The position is stored under the literal key "RESULT_POSITION" rather than a
                // constant, so listeners must use that exact string.
                setFragmentResult(
                    ADVERT_GALLERY_FRAGMENT,
                    bundleOf(
                        RESULT_ACTION to event.action,
                        "RESULT_POSITION" to event.position,
                        RESULT_IS_FAV to event.isFav,
                        RESULT_FAV_COUNT to event.favCount
                    )
                )
            }
        }
    }

    /**
     * The status bar is black and not treated as a light theme while the gallery is shown.
     */
    override fun getStatusBarColorRes(): Int = R.color.black

    override fun isStatusBarLightTheme(): Boolean = false

}
