/*
 * Shows icon attributes in a list: onCreateViewHolder inflates the icon layout, and each
 * ViewHolder loads the item's image into the icon view and shows its value text. The adapter's
 * shared iconWidth is applied as the width of every value label during binding, so it must be set
 * before items are bound.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsIconsAttributeIconBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.utils.loadImage

internal class IconAttributeItemsAdapter : ItemsListAdapter() {

    var iconWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflateAsChild(
                R.layout.item_advert_details_icons_attribute_icon
            )
        )
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<IconAttributeItem>(view) {

        private val binding: ItemAdvertDetailsIconsAttributeIconBinding =
            ItemAdvertDetailsIconsAttributeIconBinding.bind(view)

        override fun onBind(item: IconAttributeItem) {
            binding.ivIcon.loadImage(item.image)

            binding.tvValue.text = item.value
            // The cast requires the value label to sit inside a LinearLayout; any other parent
            // makes this throw.
            val lp = binding.tvValue.layoutParams as LinearLayout.LayoutParams
            lp.width = iconWidth
            // Reassigning the layout params makes the view lay out again with the new width.
            binding.tvValue.layoutParams = lp
        }
    }
}
