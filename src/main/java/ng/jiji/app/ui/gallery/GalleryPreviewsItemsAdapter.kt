/*
 * Shows the strip of gallery thumbnails, each bound from a Preview item. Each thumbnail has an
 * overlay shown when the item is not selected and a play badge for videos. Taps are reported to
 * the OnClickListener as the holder's adapter position rather than as the item, so the host maps
 * the position back to its own list.
 */
package ng.jiji.app.ui.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemGalleryPreviewBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class GalleryPreviewsItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    interface OnClickListener {
        fun onClick(position: Int)
    }

    /**
     * Only the preview layout is handled here; any other view type goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_gallery_preview ->
                ViewHolder(parent.inflateAsChild(viewType))

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ViewHolder(view: View) :
        InnerItemViewHolder<GalleryItem.Preview>(view) {

        private val binding = ItemGalleryPreviewBinding.bind(view)

        init {
            // bindingAdapterPosition is read at tap time, so it follows moves made since binding.
            // The null check skips holders that are not yet bound.
            binding.vBackground.setOnClick {
                if (item != null) {
                    listener.onClick(bindingAdapterPosition)
                }
            }
        }

        override fun onBind(item: GalleryItem.Preview) {
            // CENTER_CROP fills the thumbnail and crops whatever overflows.
            binding.ivPhoto.loadImage(
                item.url,
                ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.CENTER_CROP)
            )

            // Visibility is set both ways on every bind, so a recycled holder keeps no overlay or
            // badge from its previous item. For example, selected = true hides the overlay.
            binding.vUnselected.visibility = if (!item.selected) View.VISIBLE else View.GONE
            binding.ivPlayBackground.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            binding.ivPlayIcon.visibility = if (item.isVideo) View.VISIBLE else View.GONE
        }
    }
}
