/*
 * Renders the full-screen gallery pages: zoomable photos, video previews, and call-to-action pages
 * for adverts and auctions. Each holder creates its binding and click listeners once, when it is
 * constructed. onBind then only reloads images and toggles visibility. Clicks become Action
 * objects passed to the adapter's onAction callback, so the host decides what each tap does.
 */
package ng.jiji.app.ui.gallery

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alexvasilkov.gestures.Settings
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemGalleryButtonsAuctionBinding
import ng.jiji.app.databinding.ItemGalleryButtonsBinding
import ng.jiji.app.databinding.ItemGalleryImageBinding
import ng.jiji.app.databinding.ItemGalleryVideoBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class GalleryItemsAdapter(
    val onAction: (Action) -> Unit
) : ItemsListAdapter() {

    /**
     * The view type doubles as the layout resource id, so one value both inflates the view and
     * picks the holder. Ids not listed here go to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)

        return when (viewType) {
            R.layout.item_gallery_image -> PhotoViewHolder(view)
            R.layout.item_gallery_video -> VideoViewHolder(view)
            R.layout.item_gallery_buttons -> ButtonsViewHolder(view)
            R.layout.item_gallery_buttons_auction -> ButtonsAuctionViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The actions without a payload are singleton objects, so they can be matched by identity.
     * Only OnVideoClick carries the tapped item.
     */
    object OnPlaceBidClick : Action

    object OnCallClick : Action

    object OnChatClick : Action

    object OnWhatsAppClick : Action

    data class OnVideoClick(val video: GalleryItem.Video) : Action

    inner class ButtonsAuctionViewHolder(view: View) :
        InnerItemViewHolder<GalleryItem.CTAAuction>(view) {

        private val binding = ItemGalleryButtonsAuctionBinding.bind(view)

        init {
            // Place-bid reports its action whether or not an item is bound.
            binding.bPlaceBid.setOnClick {
                onAction(OnPlaceBidClick)
            }
        }

        override fun onBind(item: GalleryItem.CTAAuction) {
            // Cross-fade is off, so the background appears without a fade animation.
            binding.ivPreview.loadImage(item.backgroundUrl, ImageLoadConfig().crossFade(false))
        }
    }

    inner class ButtonsViewHolder(view: View) :
        InnerItemViewHolder<GalleryItem.CTAAdvert>(view) {

        private val binding = ItemGalleryButtonsBinding.bind(view)

        init {
            // Each button reports only once an item is bound. The actions carry no advert data.
            binding.bCall.setOnClick {
                if (item != null) onAction(OnCallClick)
            }
            binding.bChat.setOnClick {
                if (item != null) onAction(OnChatClick)
            }
            binding.bWhatsApp.setOnClick {
                if (item != null) onAction(OnWhatsAppClick)
            }
        }

        override fun onBind(item: GalleryItem.CTAAdvert) {
            // takeIf gives VISIBLE when the flag is true and null otherwise, and the elvis turns
            // null into GONE. For example, showPhone = false hides the call button and frees its
            // space.
            binding.bCall.visibility = View.VISIBLE.takeIf { item.showPhone } ?: View.GONE
            binding.bChat.visibility = View.VISIBLE.takeIf { item.showChat } ?: View.GONE
            binding.bWhatsApp.visibility = View.VISIBLE.takeIf { item.showWhatsApp } ?: View.GONE
            binding.ivPreview.loadImage(item.backgroundUrl, ImageLoadConfig().crossFade(false))
        }
    }

    inner class PhotoViewHolder(view: View) :
        InnerItemViewHolder<GalleryItem.Photo>(view) {

        private val binding = ItemGalleryImageBinding.bind(view)

        override fun onBind(item: GalleryItem.Photo) {
            binding.ivPhoto.apply {
                // Settings are applied on every bind. They allow zoom up to 2x with pan and
                // double-tap, turn rotation and overscroll off, and fit the image inside the view,
                // centred.
                controller.settings
                    .setMaxZoom(2f)
                    .setDoubleTapZoom(-1f)
                    .setPanEnabled(true)
                    .setZoomEnabled(true)
                    .setDoubleTapEnabled(true)
                    .setRotationEnabled(false)
                    .setRestrictRotation(false)
                    .setOverscrollDistance(0f, 0f)
                    .setOverzoomFactor(2.5f)
                    .setFillViewport(false)
                    .setFitMethod(Settings.Fit.INSIDE)
                    .setGravity(Gravity.CENTER)
            }
            // MATRIX leaves placement to the gesture controller's matrix rather than the
            // ImageView's own scaling.
            binding.ivPhoto.loadImage(
                item.url,
                ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.MATRIX)
            )
        }
    }

    inner class VideoViewHolder(view: View) :
        InnerItemViewHolder<GalleryItem.Video>(view) {

        private val binding = ItemGalleryVideoBinding.bind(view)

        init {
            binding.flBackground.setOnClick {
                // The tapped Video is passed with the action. Taps before any bind are dropped.
                item?.let { onAction(OnVideoClick(it)) }
            }
        }

        override fun onBind(item: GalleryItem.Video) {
            binding.ivPreview.loadImage(
                item.previewUrl,
                ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.CENTER_INSIDE)
            )
        }
    }
}
