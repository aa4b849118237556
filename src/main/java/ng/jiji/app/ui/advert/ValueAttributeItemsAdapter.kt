/*
 * Shows each AdvertItem.ValuesAttribute.Value as one inflated row, setting its value and title
 * text views.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsValuesAttributeValueBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class ValueAttributeItemsAdapter : ItemsListAdapter() {

    /**
     * Ignores viewType, so every row uses the same layout and ViewHolder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateAsChild(R.layout.item_advert_details_values_attribute_value))
    }

    inner class ViewHolder(view: View) :
        InnerItemViewHolder<AdvertItem.ValuesAttribute.Value>(view) {

        /**
         * Bound once per inflated view and reused by every onBind call, so a recycled row fills
         * the same views without binding them again.
         */
        private val binding = ItemAdvertDetailsValuesAttributeValueBinding.bind(view)

        override fun onBind(item: AdvertItem.ValuesAttribute.Value) {
            binding.tvValue.text = item.value
            binding.tvTitle.text = item.title
        }
    }
}
