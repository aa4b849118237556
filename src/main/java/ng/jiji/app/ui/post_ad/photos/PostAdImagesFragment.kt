/*
 * Shows the photos of an advert in a ViewPager2 and sends clicks and page changes to
 * PostAdImagesViewModel. The view model's uiState supplies the pager pages and the selected
 * position. Its events set the toolbar and buttons, send the edited photos back as a fragment
 * result, start cropping, or ask before deleting. A finished crop returns through cropLauncher to
 * onCropResult. onInitView installs the adapter, and onInitData relies on it being there: without
 * it the cast gives null and no list is ever shown.
 */
package ng.jiji.app.ui.post_ad.photos

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPostAdImagesBinding
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.post_ad.PostAdViewModel
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.app.windows.crop.CropImageActivityContract

/**
 * Pager over the photos of an advert being posted: set the main photo, remove or crop one, or add
 * more. The photos go back to the post ad screen as the "POST_AD_PHOTOS_FRAGMENT" result.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class PostAdImagesFragment : Hilt_PostAdImagesFragment<PostAdImagesViewModel>(R.layout.fragment_post_ad_images) {

    @Inject
    lateinit var gsonProvider: GsonProvider

    override val viewModel: PostAdImagesViewModel by viewModels()

    val binding by FragmentViewBindingProperty(FragmentPostAdImagesBinding::bind)

    /**
     * Registered as a property initializer, so registration happens before the fragment starts,
     * which the result API requires. A null uri, such as a cancelled crop, is ignored.
     */
    private val cropLauncher = registerForActivityResult(CropImageActivityContract()) { uri ->
        uri?.let { viewModel.onCropResult(it) }
    }

    override val pageName = "PostAdImages"

    override fun onInitView(view: View) {
        binding.toolbarIvBack.setOnClick { onBackClick() }
        binding.bMain.setOnClick { viewModel.onMainClick() }
        binding.bRemove.setOnClick { viewModel.onRemoveClick() }
        binding.bEdit.setOnClick { viewModel.onEditClick() }
        // Actions from the pages, such as a tap on the add-photo page, go straight to the view
        // model.
        binding.vpPhotos.adapter = PostAdImagesItemsAdapter { viewModel.onAction(it) }
        // Programmatic setCurrentItem calls below also fire onPageSelected, so the view model
        // always learns the position actually shown.
        binding.vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPositionChanged(position)
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            (binding.vpPhotos.adapter as? PostAdImagesItemsAdapter)?.submitList(state.items) {
                // The position is applied only in submitList's commit callback, after the diff has
                // put the new pages in place. Setting it earlier could point at a page that does
                // not exist yet. The equality check avoids a redundant jump and an extra
                // onPageSelected.
                if (binding.vpPhotos.currentItem != state.position) {
                    binding.vpPhotos.setCurrentItem(state.position, false)
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PostAdImagesViewModel.ShowData -> {
                // On the add-photo page the title is blank and the photo buttons are hidden;
                // otherwise the title is "image_of" filled with current and total, for example 2
                // and 5.
                binding.toolbarTvTitle.text =
                    if (event.showAddImage) "" else getString(R.string.image_of, event.current, event.total)
                binding.bMain.isVisible = !event.showAddImage
                // The main button stays visible but is disabled when the shown photo is already
                // the main one.
                binding.bMain.isEnabled = !event.isMain
                binding.bRemove.isVisible = !event.showAddImage
                binding.bEdit.isVisible = !event.showAddImage
            }

            is PostAdImagesViewModel.SetResult -> {
                // The key and bundle keys must match what the listening screen reads. The photos
                // are copied into an ArrayList so the bundle can hold them as a list.
                setFragmentResult(
                    "POST_AD_PHOTOS_FRAGMENT",
                    bundleOf(
                        "RESULT_PHOTOS" to ArrayList(event.photos),
                        "RESULT_ACTION" to event.action
                    )
                )
            }

            is PostAdImagesViewModel.StartCropIntent -> {
                // A null aspect ratio is passed as null; otherwise width and height travel as a
                // pair.
                cropLauncher.launch(
                    CropImageActivityContract.Input(
                        srcUri = event.originalFileUri,
                        dstUri = event.outputFileUri,
                        aspectRatio = event.aspectRatio?.let { it.width to it.height }
                    )
                )
            }

            is PostAdViewModel.ShowConfirmDeletePhotoDialog -> {
                // This event type belongs to PostAdViewModel but is handled here as well.
                showConfirmDeletePhotoDialog(event.photo)
            }

            else -> super.onEvent(event)
        }
    }

    private fun showConfirmDeletePhotoDialog(photo: PostAdPhoto) {
        // Only the remove button confirms the deletion; the close and cancel buttons do nothing
        // beyond the dialog's own handling.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_remove_photo, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.bRemove, R.id.bCancel)) { view ->
                if (view.id == R.id.bRemove) {
                    viewModel.onDeletePhotoConfirmed(photo.id)
                }
            }
            .show()
    }

    companion object {
        /**
         * Every argument is stored as a string; featured becomes ARG_POSITION, the page the pager
         * starts on.
         */
        fun makePageRequest(photos: String, featured: Int, advertId: Long, categoryId: Int): PageRequest =
            PageRequest(R.layout.fragment_post_ad_images).apply {
                addArgument("ARG_IMAGES", photos)
                addArgument("ARG_POSITION", featured.toString())
                addArgument("ARG_ADVERT_ID", advertId.toString())
                addArgument("ARG_CATEGORY_ID", categoryId.toString())
            }
    }
}
