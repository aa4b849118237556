/*
 * Binds store rows that show the region, the address, optional tips and whether the store is open
 * now. onBind reads the device clock on each bind, turns the weekday into a Monday-based index and
 * the time into an HHMM number, then compares them with the store's day list and its opening and
 * closing strings. Every holder uses the store layout, whatever view type is asked for.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import java.util.Calendar

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsStoresStoreBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat

class StoreItemsAdapter : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflateAsChild(parent, R.layout.item_advert_details_stores_store))

    inner class ViewHolder(itemView: View) : InnerItemViewHolder<StoreItem>(itemView) {

        private val binding = ItemAdvertDetailsStoresStoreBinding.bind(itemView)

        override fun onBind(item: StoreItem) {
            // The clock is read at bind time, so the open or closed label stays as it was until
            // the row is bound again.
            val calendar = Calendar.getInstance()
            // day index counted from Monday = 0
            val dayOfWeek = when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.MONDAY -> 0
                Calendar.TUESDAY -> 1
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY -> 3
                Calendar.FRIDAY -> 4
                Calendar.SATURDAY -> 5
                Calendar.SUNDAY -> 6
                else -> -1
            }
            // For example, 14:05 becomes 1405, which can be compared with the parsed opening
            // hours.
            val time = calendar[Calendar.HOUR_OF_DAY] * 100 +
                    calendar[Calendar.MINUTE]
            // Colons are stripped before parsing, so "09:30" becomes 930 and "18:00" becomes 1800;
            // a missing list or entry gives 0.
            val from = item.store.time?.getOrNull(0)?.replace(":", "")?.toInt() ?: 0
            val to = item.store.time?.getOrNull(1)?.replace(":", "")?.toInt() ?: 0
            // Both bounds are exclusive, so at 930 with an opening time of 930 the store shows
            // closed, and with a closing time of 0 it never shows open.
            val isOpen =
                item.store.days?.contains(dayOfWeek) == true && time > from && time < to
            binding.tvRegionName.text = item.store.region
            binding.tvAddress.text = item.store.address
            binding.tvTips.isVisible = !item.store.tips.isNullOrEmpty()
            binding.tvTips.text = item.store.tips
            // The hours row is hidden when there is no weekdays text or the closing time parsed to
            // 0.
            binding.llWorkingTime.isVisible = time != 0 && to != 0 && !item.store.weekdays.isNullOrEmpty()
            binding.tvStatus.text =
                getString(if (isOpen) R.string.open_now else R.string.closed_now)
            binding.tvStatus.setTextColor(
                getCtx().getColorCompat(
                    if (isOpen) R.color.primary50 else R.color.error50
                )
            )
            // The raw time strings are shown as stored, for example " • <weekdays>, 09:30 -
            // 18:00".
            binding.tvTime.text =
                String.format(" \u2022 %s, %s - %s", item.store.weekdays, item.store.time?.getOrNull(0), item.store.time?.getOrNull(1))
        }
    }
}
