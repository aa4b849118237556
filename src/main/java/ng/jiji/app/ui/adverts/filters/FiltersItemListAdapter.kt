/*
 * Shows filter rows in a list and passes taps to the onAction callback given at construction. Each
 * view holder wires the row tap once, in init. At click time it looks up the item through getItem
 * and does nothing if that returns null. The clear control's listener is set or removed on every
 * bind, depending on whether that row can currently be cleared.
 */
package ng.jiji.app.ui.adverts.filters

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.ItemFiltersBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.setOnClick

class FiltersItemListAdapter(
    val onAction: (Action) -> Unit
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout resource id taken from FiltersItem.type, so it can be inflated
        // as-is.
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<FiltersItem>(view) {
        val binding = ItemFiltersBinding.bind(view)

        init {
            binding.vSelect.setOnClick {
                getItem()?.let { onAction(FilterAction.FilterClick(it)) }
            }
        }

        override fun onBind(item: FiltersItem) {
            binding.vSelect.label = getString(item.label)
            // Without an explicit placeholder, the label text is shown as the placeholder.
            binding.vSelect.placeHolder = (item.placeholder
                ?: getString(item.label))
            binding.vSelect.value = item.value
            binding.vSelect.setIcon(item.iconResId)
            binding.vSelect.showClear = item.showClear

            // Clear works only when it is enabled and the value is non-empty. Otherwise the arrow
            // is made inert, because a recycled holder may still carry the clear listener from a
            // row it showed earlier.
            if (item.showClear && item.value?.isNotEmpty() == true) {
                binding.vSelect.binding.ivArrow.setOnClick {
                    onAction(FilterAction.ClearFilterClick(item))
                }
            } else {
                // setOnClickListener makes the view clickable again, so it has to come first
                binding.vSelect.binding.ivArrow.setOnClickListener(null)
                binding.vSelect.binding.ivArrow.isClickable = false
                binding.vSelect.binding.ivArrow.isFocusable = false
                binding.vSelect.binding.ivArrow.isFocusableInTouchMode = false
            }
        }
    }
}
