/*
 * Binds the leave-feedback image list: each view type is an item's layout and picks its holder,
 * and taps go to the shared listener as actions. The add card sends PostAdAction.OnImageAddClick,
 * an image sends OnImageClick with opinion id 0 and its adapter position, and its remove control
 * sends OnDeleteImageClick with the image id.
 */
package ng.jiji.app.ui.feedbacks.leave

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemLeaveFeedbackImagesAddBinding
import ng.jiji.app.databinding.ItemLeaveFeedbackImagesImageBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItemsAdapter
import ng.jiji.app.ui.post_ad.PostAdAction
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class LeaveFeedbackImageItemsAdapter(
        private val listener: OnActionListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        // Layouts other than these two fall back to the base adapter.
        return when (viewType) {
            R.layout.item_leave_feedback_images_add -> AddViewHolder(view)
            R.layout.item_leave_feedback_images_image -> ImageViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Carries the id of the image whose remove control was tapped.
     */
    data class OnDeleteImageClick(val id: Long): Action

    inner class AddViewHolder(view: View) : InnerItemViewHolder<LeaveFeedbackImageItem.Add>(view) {

        private val binding = ItemLeaveFeedbackImagesAddBinding.bind(view)

        init {
            binding.cvAddImage.setOnClick {
                listener.onAction(PostAdAction.OnImageAddClick)
            }
        }

        override fun onBind(item: LeaveFeedbackImageItem.Add) {
            binding.tvText.isVisible = item.showText
        }
    }

    inner class ImageViewHolder(view: View) : InnerItemViewHolder<LeaveFeedbackImageItem.Image>(view) {

        private val binding = ItemLeaveFeedbackImagesImageBinding.bind(view)

        /**
         * Handlers are attached once per holder, not per bind, so they read item and position at
         * click time.
         */
        init {
            with(binding) {
                cvBackground.setOnClick {
                    // Clicks before the first bind are dropped because item is still null.
                    item?.let {
                        listener.onAction(
                                OpinionImagesItemsAdapter.OnImageClick(
                                        0,
                                        bindingAdapterPosition
                                )
                        )
                    }
                }
                // Removal is keyed by image id, the same key Image uses in idSameAs.
                flRemove.setOnClick { item?.let {
                    listener.onAction(OnDeleteImageClick(it.image.id))
                } }
            }
        }

        override fun onBind(item: LeaveFeedbackImageItem.Image) {
            // Prefers the icon and falls back to the full url only when the icon is empty, cropped
            // to fill with no placeholder.
            binding.ivPhoto.loadImage(
                    item.image.icon.ifEmpty { item.image.url },
                    ImageLoadConfig.noPlaceholder()
                            .scale(ImageView.ScaleType.CENTER_CROP)
            )
        }
    }
}
