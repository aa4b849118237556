/*
 * Binds each StoresItem to a store row showing name, region and address, plus an address-status
 * badge whose colours, icon and padding depend on the status text, and optional working hours and
 * weekdays. One ViewHolder serves every view type, and a tap on a row reports the store id through
 * the listener passed to the constructor.
 */
package ng.jiji.app.ui.settings.business_details.stores

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemBusinessDetailsStoreBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.utils.ext.dpToPx

class StoresItemsAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    interface OnClickListener {
        fun onStoreClick(id: Int)
    }

    inner class ViewHolder(
        itemView: View
    ) : InnerItemViewHolder<StoresItem>(itemView) {

        private val binding = ItemBusinessDetailsStoreBinding.bind(itemView)

        init {
            binding.apply {
                // The listener is set once per holder and reads the bound item when the tap
                // happens, so it follows each rebinding. A tap does nothing while no item is
                // bound.
                clBackground.setOnClickListener {
                    item?.store?.let {
                        listener.onStoreClick(it.id)
                    }
                }
            }
        }

        override fun onBind(item: StoresItem) {
            binding.apply {
                tvName.text = item.store.name
                tvRegionName.text = item.store.regionName
                tvAddress.text = item.store.address
                // Every branch sets the llAddress tint, so a recycled row never keeps
                // the tint from its previous store.
                when(item.store.addressStatus) {
                    "approved" -> {
                        // Approved addresses get zero padding around the address block, while
                        // declined and reviewing pad it equally on all four sides.
                        llAddress.backgroundTintList = ctx.getColorStateListCompat(R.color.white_or_black)
                        llAddress.setPadding(0, 0, 0, 0)
                        ivAddressStatus.backgroundTintList = ctx.getColorStateListCompat(R.color.primary50)
                        ivAddressStatus.setBackgroundResource(R.drawable.ic_active)
                        tvAddressStatus.setTextColor(ctx.getColorCompat(R.color.primary50))
                        tvAddressStatus.setText(R.string.approved)
                    }
                    "declined" -> {
                        llAddress.backgroundTintList = ctx.getColorStateListCompat(R.color.error5)
                        val padding = 8.dpToPx()
                        llAddress.setPadding(padding, padding, padding, padding)
                        ivAddressStatus.backgroundTintList = ctx.getColorStateListCompat(R.color.error50)
                        ivAddressStatus.setBackgroundResource(R.drawable.ic_declined)
                        tvAddressStatus.setTextColor(ctx.getColorCompat(R.color.error50))
                        tvAddressStatus.setText(R.string.declined)
                    }
                    "reviewing" -> {
                        llAddress.backgroundTintList = ctx.getColorStateListCompat(R.color.secondary5)
                        val padding = 8.dpToPx()
                        llAddress.setPadding(padding, padding, padding, padding)
                        ivAddressStatus.setBackgroundResource(R.drawable.ic_reviewing)
                        ivAddressStatus.backgroundTintList = ctx.getColorStateListCompat(R.color.secondary90)
                        tvAddressStatus.setText(R.string.reviewing)
                        tvAddressStatus.setTextColor(ctx.getColorCompat(R.color.secondary90))
                    }
                    else -> {
                        // Any other status, null included, only resets the tint. When the status
                        // is null or empty, the status row is hidden by the visibility line below.
                        llAddress.backgroundTintList = ctx.getColorStateListCompat(R.color.white_or_black)
                    }
                }
                llAddressStatus.visibility = if (item.store.addressStatus.isNullOrEmpty()) View.GONE else View.VISIBLE
                llWorkingTime.visibility = if (item.store.workingTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Shows the first two elements of workingTime as start - end. Any elements after
                // the second are ignored.
                tvWorkingTime.setText(String.format("%s - %s",
                    item.store.workingTime?.getOrNull(0),
                    item.store.workingTime?.getOrNull(1)
                ))
                llWorkingDays.visibility = if (item.store.workingWeekdays.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvWorkingDays.setText(item.store.workingWeekdays)
            }
        }
    }

    /**
     * viewType is inflated directly as a layout resource, which matches StoresItem reporting a
     * layout id as its type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return ViewHolder(view)
    }

}
