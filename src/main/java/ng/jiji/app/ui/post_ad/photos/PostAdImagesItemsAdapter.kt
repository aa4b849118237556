/*
 * Feeds the photo list of the post-ad screen, where each view type is a layout resource id that is
 * both inflated and matched to pick a holder. Image entries show a zoomable photo and the add
 * entry shows gallery and camera buttons. Both holders are inner classes, so their clicks reach
 * the adapter's onAction callback. Unmatched view types go to the base adapter.
 */
package ng.jiji.app.ui.post_ad.photos

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alexvasilkov.gestures.Settings
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemImagesAddBinding
import ng.jiji.app.databinding.ItemImagesImageBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.post_ad.PostAdAction
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class PostAdImagesItemsAdapter(
    val onAction: (Action) -> Unit
) : ItemsListAdapter() {

    /**
     * The view is inflated from viewType before the match, so every new item type needs its layout
     * id added here to get its own holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_images_image -> ImageViewHolder(view)
            R.layout.item_images_add -> AddViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Declared inner so its button handlers can call the adapter's onAction.
     */
    inner class AddViewHolder(view: View) :
        InnerItemViewHolder<PostAdImagesItem.AddImage>(view) {

        private val binding = ItemImagesAddBinding.bind(view)

        init {
            // Listeners are set once per holder rather than per bind, because the actions they
            // send do not depend on the bound item.
            binding.bGallery.setOnClick { onAction(PostAdAction.OnSelectPhotoClick) }
            binding.bCamera.setOnClick { onAction(PostAdAction.OnTakePhotoClick) }
        }

        /**
         * Left empty because the add entry has no item data to show.
         */
        override fun onBind(item: PostAdImagesItem.AddImage) {
        }

    }

    inner class ImageViewHolder(view: View) :
        InnerItemViewHolder<PostAdImagesItem.Image>(view) {

        private val binding = ItemImagesImageBinding.bind(view)

        override fun onBind(item: PostAdImagesItem.Image) {
            // Gesture settings are applied on every bind, so a recycled holder always starts from
            // this configuration.
            val s = binding.ivPhoto.controller.settings
            s.setMaxZoom(2.0f)
            s.setDoubleTapZoom(-1f)
            s.setPanEnabled(true)
            s.setZoomEnabled(true)
            s.setDoubleTapEnabled(true)
            s.setRotationEnabled(false)
            s.setRestrictRotation(false)
            s.setOverscrollDistance(0f, 0f)
            s.setOverzoomFactor(2.5f)
            s.isFillViewport = false
            s.setFitMethod(Settings.Fit.INSIDE)
            s.setGravity(Gravity.CENTER)
            // MATRIX scale type stops the ImageView from scaling the image itself, leaving its
            // placement to the view's image matrix.
            binding.ivPhoto.loadImage(item.url, ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.MATRIX))
            // The item's rotation turns the whole view, while gesture rotation stays disabled
            // above.
            binding.ivPhoto.rotation = item.rotation
        }

    }

}
