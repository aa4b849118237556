/*
 * Binds delivery options into rows that show region, fee and days, copying the three strings
 * straight from the item's delivery.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsDeliveriesDeliveryBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class DeliveryItemsAdapter : ItemsListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsListAdapter.InnerItemViewHolder<*> {
        // Inflates the delivery layout directly and ignores viewType, so every row this adapter
        // builds uses that one layout.
        return ViewHolder(parent.inflateAsChild(R.layout.item_advert_details_deliveries_delivery))
    }

    inner class ViewHolder(view: View): ItemsListAdapter.InnerItemViewHolder<DeliveryItem>(view) {

        private val binding = ItemAdvertDetailsDeliveriesDeliveryBinding.bind(view)

        override fun onBind(item: DeliveryItem) {
            binding.tvRegionName.text = item.delivery.region
            binding.tvFee.text = item.delivery.fee
            binding.tvDays.text = item.delivery.days
        }
    }

}
