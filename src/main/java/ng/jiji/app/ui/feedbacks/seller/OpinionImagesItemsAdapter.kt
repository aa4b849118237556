/*
 * Shows seller opinion thumbnails and reports taps to the listener. Only the opinion image layout
 * gets a holder here; each holder sets its click handler once and, on a tap, sends OnImageClick
 * with the bound item's opinion id and the holder's current adapter position.
 */
package ng.jiji.app.ui.feedbacks.seller

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSellerFeedbacksOpinionImageBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class OpinionImagesItemsAdapter(
        val listener: OnActionListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_seller_feedbacks_opinion_image -> ViewHolder(parent.inflateAsChild(viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Action sent on a thumbnail tap; the leave-feedback adapter also sends it, with opinion id 0.
     */
    data class OnImageClick(val opinionId: Long, val position: Int) : Action

    inner class ViewHolder(view: View) : InnerItemViewHolder<OpinionImagesItem>(view) {

        private val binding = ItemSellerFeedbacksOpinionImageBinding.bind(view)

        init {
            binding.cvBackground.setOnClick {
                // Taps before the first bind are dropped because item is still null.
                item?.let {
                    listener.onAction(OnImageClick(it.opinionId, bindingAdapterPosition))
                }
            }
        }

        override fun onBind(item: OpinionImagesItem) {
            // Loads the icon cropped to fill the view, without a placeholder.
            binding.ivPhoto.loadImage(
                    item.icon,
                    ImageLoadConfig.noPlaceholder()
                            .scale(ImageView.ScaleType.CENTER_CROP)
            )
        }
    }
}
