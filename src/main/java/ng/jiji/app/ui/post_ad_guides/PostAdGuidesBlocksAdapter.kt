/*
 * Shows one guide block as an optional HTML text view and an optional image view, each visible
 * only when its field is non-blank. Every view type builds the same ViewHolder, which binds a
 * GuidesBlock item. Visibility is set on every bind, so a recycled holder never keeps views shown
 * for a block that lacks that content.
 */
package ng.jiji.app.ui.post_ad_guides

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import ng.jiji.app.databinding.ItemPostAdGuideBlockHolderBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.fromHtml

class PostAdGuidesBlocksAdapter : ItemsListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<PostAdGuidesItem.GuidesBlock>(view) {

        val binding = ItemPostAdGuideBlockHolderBinding.bind(view)

        override fun onBind(item: PostAdGuidesItem.GuidesBlock) {
            val block = item.block

            // The flag stays false for null or blank text, so the text view is hidden rather than
            // shown empty.
            var _show = false
            block.text?.let {
                if (!it.isBlank()) {
                    _show = true
                    binding.text.text = it.fromHtml()
                }
            }
            binding.text.isVisible = _show

            // Reset here so that visible text does not also force the image visible.
            _show = false
            block.imageUrl?.let {
                if (!it.isBlank()) {
                    _show = true
                    // Passes block.imageUrl rather than it, but both are the same non-blank string
                    // at this point.
                    binding.image.loadImage(
                        block.imageUrl,
                        ImageView.ScaleType.FIT_CENTER,
                        android.R.color.transparent,
                        ImageView.ScaleType.FIT_CENTER
                    )
                }
            }
            binding.image.isVisible = _show

        }
    }
}
