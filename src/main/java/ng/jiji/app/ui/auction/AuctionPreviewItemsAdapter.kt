/*
 * Shows auction media previews as image tiles, marking the selected one and any video. The preview
 * layout gets its own holder while other view types fall back to the base adapter, and a tap on a
 * bound tile passes its adapter position to the listener.
 */
package ng.jiji.app.ui.auction

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAuctionPreviewBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class AuctionPreviewItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    fun interface OnClickListener {
        fun onClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> =
        when (viewType) {
            // The layout resource id serves as the view type.
            R.layout.item_auction_preview -> ViewHolder(parent.inflateAsChild(viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }

    inner class ViewHolder(itemView: View) :
        InnerItemViewHolder<PreviewItem>(itemView) {
        private val binding = ItemAuctionPreviewBinding.bind(itemView)

        init {
            binding.vBackground.setOnClick {
                // Taps on a holder with no bound item are ignored.
                if (item != null) {
                    listener.onClick(bindingAdapterPosition)
                }
            }
        }

        override fun onBind(item: PreviewItem) {
            binding.ivPhoto.loadImage(
                url = item.url,
                config = ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.CENTER_CROP)
            )
            // Overlays are set both ways on every bind because recycled holders keep the previous
            // item's visibility.
            binding.cvSelected.visibility = if (item.selected) View.VISIBLE else View.GONE
            binding.ivPlayBackground.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            binding.ivPlayIcon.visibility = if (item.isVideo) View.VISIBLE else View.GONE
        }
    }

}
