/*
 * Renders tip items in a list. The view type is the item's layout resource, so the tip layout
 * creates a holder that binds the tip's image, title and HTML body, and every other type falls
 * back to the base adapter.
 */
package ng.jiji.app.ui.pro_sales.guides.tips

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemGuideTipBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.fromHtml

class TipItemsAdapter(

): ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is a layout resource id, so it is inflated directly.
        val view = parent.inflateAsChild(viewType)

        return when(viewType) {
            R.layout.item_guide_tip -> ViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ViewHolder(
        view: View
    ) : InnerItemViewHolder<TipItem>(view) {

        private val binding = ItemGuideTipBinding.bind(view)

        override fun onBind(item: TipItem) {
            binding.apply {
                ivImage.loadImage(item.tip.image)
                tvTitle.text = item.tip.title
                // The body arrives as HTML markup and is converted to styled text before it is
                // displayed.
                tvBody.text = item.tip.body.fromHtml()
            }
        }
    }
}
