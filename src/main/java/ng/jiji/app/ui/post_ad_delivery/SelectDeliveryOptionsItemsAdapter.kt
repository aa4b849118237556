/*
 * Renders delivery option rows with name, region, estimated days, fee and a checkbox, and reports
 * row taps and checkbox changes to the given listener by delivery id. Each holder is inflated from
 * the view type and filled in onBind.
 */
package ng.jiji.app.ui.post_ad_delivery

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.ItemSelectDeliveryOptionBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class SelectDeliveryOptionsItemsAdapter(val listener: OnClickListener) :
        ItemsListAdapter() {

    /**
     * The view type itself is used as the layout to inflate, so the list items must supply it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> =
            ViewHolder(parent.inflateAsChild(viewType))

    interface OnClickListener {
        fun onDeliveryOptionClick(id: Int)
        fun onDeliveryOptionSelected(id: Int, selected: Boolean)
    }

    inner class ViewHolder(itemView: View) :
            InnerItemViewHolder<SelectDeliveryOptionItem>(itemView) {

        private val binding = ItemSelectDeliveryOptionBinding.bind(itemView)

        init {
            // A tap does nothing until an item with a delivery id is bound.
            binding.clBackground.setOnClickListener {
                item?.delivery?.id
                        ?.let { listener.onDeliveryOptionClick(it) }
            }

            binding.cbOption.setOnCheckedChangeListener { _, isChecked ->
                item?.delivery?.id?.let {
                    // The new checked state is written back into the bound item in place before
                    // the listener is told, so the row shows the same state if it is bound again.
                    item?.checked = isChecked
                    listener.onDeliveryOptionSelected(it, isChecked)
                }
            }
        }

        override fun onBind(item: SelectDeliveryOptionItem) {
            binding.tvName.text = item.delivery.name
            binding.tvRegionName.text = item.delivery.regionName
            binding.tvEstimationDays.text = item.delivery.estimationDays
            binding.tvFee.text = item.delivery.fee
            binding.cbOption.isChecked = item.checked
        }

    }

}
