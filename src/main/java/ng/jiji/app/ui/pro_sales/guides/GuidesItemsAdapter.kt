/*
 * Renders guide rows in a RecyclerView and forwards taps to the given listener. onCreateViewHolder
 * maps each row's layout id, which is the view type declared in GuidesItem, to a holder, and any
 * other id goes to the base adapter. Each holder sets its click handler once in init and fills its
 * views in onBind.
 */
package ng.jiji.app.ui.pro_sales.guides

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemGuidesGuideBinding
import ng.jiji.app.databinding.ItemGuidesVideoBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class GuidesItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {
    
    interface OnClickListener {
        fun onVideoClick()
        fun onTipClick(title: String)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_guides_video -> VideoViewHolder(view)
            R.layout.item_guides_guide -> GuideViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
    
    inner class VideoViewHolder(itemView: View) : InnerItemViewHolder<GuidesItem.Info>(itemView) {
        private val binding = ItemGuidesVideoBinding.bind(itemView)
        
        init {
            // The handler is attached once per holder rather than on every bind; a video tap
            // carries no row data, so it does not need the bound item.
            binding.flBackground.setOnClick {
                listener.onVideoClick()
            }
        }
        
        override fun onBind(item: GuidesItem.Info) {
            // Without a preview, the image load is skipped and the background block is hidden; the
            // play icon is hidden separately whenever videoId is null.
            if (item.videoPreview != null)
                binding.ivPreview.loadImage(item.videoPreview, ImageLoadConfig.centerInside())
            
            binding.flBackground.isVisible = item.videoPreview != null
            binding.ivPlay.isGone = item.videoId == null
            
            binding.tvTitle.text = item.title
            binding.tvDescription.text = item.description
        }
    }
    
    inner class GuideViewHolder(itemView: View) : InnerItemViewHolder<GuidesItem.Tip>(itemView) {
        private val binding = ItemGuidesGuideBinding.bind(itemView)
        
        init {
            binding.llBackground.setOnClick {
                // Reads the row bound at tap time; if item is null, as before any bind, the tap
                // does nothing.
                item?.let { listener.onTipClick(it.title) }
            }
        }
        
        override fun onBind(item: GuidesItem.Tip) {
            // The image is passed even when it is null, which leaves null handling to loadImage.
            binding.ivImage.loadImage(item.image)
            
            binding.tvTitle.text = item.title
        }
    }
}
