/*
 * Draws FilterItem chips and reports each tap to the listener as OnFilterClick carrying the chip's
 * name. Binding picks the label, colours and icons from the item's selected flag and its name.
 * Selected chips get a green fill. Unselected chips get a transparent fill, a grey outline and a
 * drop-down arrow.
 */
package ng.jiji.app.ui.my_ads

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemMyAdsFiltersFilterBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick

class FiltersItemsAdapter(val listener: OnActionListener): ItemsListAdapter() {

    inner class ViewHolder(
        view: View
    ) : InnerItemViewHolder<FilterItem>(view) {

        private val binding = ItemMyAdsFiltersFilterBinding.bind(view)

        /**
         * The colours are resolved once when the holder is created, so binding does no resource
         * lookups for them.
         */
        private val green90 = ctx.getColorCompat(R.color.primary90)
        private val green10 = ctx.getColorCompat(R.color.primary10)
        private val grey80 = ctx.getColorCompat(R.color.neutral80)
        private val grey30 = ctx.getColorCompat(R.color.neutral30)

        init {
            binding.cvFilter.setOnClick {
                // Before the first bind, item is null and a tap sends nothing.
                item?.let {
                    listener.onAction(OnFilterClick(it.name))
                }
            }
        }

        override fun onBind(item: FilterItem) {
            // An empty title falls back to a label looked up by name. For example, name "sort"
            // with title "" shows the sort string, and an unknown name shows empty text.
            binding.tvTitle.text = item.title.ifEmpty {
                when (item.name) {
                    "category" -> ctx.getString(R.string.category)
                    "sort" -> ctx.getString(R.string.sort)
                    "discount" -> ctx.getString(R.string.discount)
                    "promotion" -> ctx.getString(R.string.promotion)
                    else -> ""
                }
            }
            // Selected chips always show the start icon. "sort" and "discount" keep their own
            // icons, and every other name shows a done mark.
            if (item.selected) {
                binding.cvFilter.setStrokeColor(green10)
                binding.cvFilter.setCardBackgroundColor(green10)
                // Tinting the start icon green90 keeps it readable on the green10 fill.
                binding.ivStartIcon.setColorFilter(green90)
                binding.ivStartIcon.visibility = View.VISIBLE

                when (item.name) {
                    "sort" -> {
                        binding.ivStartIcon.setImageResource(R.drawable.ic_sort)
                    }
                    "discount" -> {
                        binding.ivStartIcon.setImageResource(R.drawable.ic_discount)
                    }
                    else -> {
                        binding.ivStartIcon.setImageResource(R.drawable.ic_done)
                    }
                }

                binding.tvTitle.setTextColor(green90)
                binding.ivEndIcon.setColorFilter(green90)
            } else {
                binding.cvFilter.setStrokeColor(grey30)
                binding.cvFilter.setCardBackgroundColor(Color.TRANSPARENT)
                binding.ivStartIcon.setColorFilter(grey80)
                // Unselected chips show a start icon only for "sort" and "discount". For any other
                // name the icon is removed from the layout with GONE.
                when (item.name) {
                    "sort" -> {
                        binding.ivStartIcon.visibility = View.VISIBLE
                        binding.ivStartIcon.setImageResource(R.drawable.ic_sort)
                    }
                    "discount" -> {
                        binding.ivStartIcon.visibility = View.VISIBLE
                        binding.ivStartIcon.setImageResource(R.drawable.ic_discount)
                    }
                    else -> {
                        binding.ivStartIcon.visibility = View.GONE
                    }
                }
                binding.tvTitle.setTextColor(grey80)
                binding.ivEndIcon.setColorFilter(grey80)
                // The arrow image is set only in this branch. The selected branch changes only the
                // end icon's tint and keeps the image already in the view.
                binding.ivEndIcon.setImageResource(R.drawable.ic_arrow_drop_down)
            }
        }
    }

    /**
     * Every view type gets the same holder, and the layout id from FilterItem.type is inflated
     * directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateAsChild(viewType))
    }
}
