/*
 * Shows delivery options as list rows and passes row taps to the owner. Each row's view holder
 * fills in the name, region, estimation days and fee from its item's delivery. A tap on the row
 * background reports the delivery id through OnClickListener.
 */
package ng.jiji.app.ui.settings.business_details.delivery_options

import android.view.View
import android.view.ViewGroup

import ng.jiji.app.databinding.ItemDeliveryOptionBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class DeliveriesItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    interface OnClickListener {
        fun onDeliveryOptionClick(id: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(viewType))
    }

    inner class ViewHolder(itemView: View) : InnerItemViewHolder<DeliveryOptionItem>(itemView) {
        private val binding = ItemDeliveryOptionBinding.bind(itemView)

        override fun onBind(item: DeliveryOptionItem) {
            binding.tvName.text = item.delivery.name
            binding.tvRegionName.text = item.delivery.regionName
            binding.tvEstimationDays.text = item.delivery.estimationDays
            binding.tvFee.text = item.delivery.fee
        }

        init {
            binding.clBackground.setOnClickListener {
                // Reads the holder's current item at tap time, so a recycled row reports the
                // delivery it is bound to now; nothing is sent when there is no item or id.
                item?.delivery?.id?.let { listener.onDeliveryOptionClick(it) }
            }
        }
    }
}
