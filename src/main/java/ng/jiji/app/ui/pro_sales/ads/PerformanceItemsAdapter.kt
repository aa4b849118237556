/*
 * Shows a list of performance options as cards, each bound from a SelectItem.Single, and reports a
 * tapped card's id to the shared listener. Selected items get highlighted colors and a visible
 * close icon, while unselected ones use neutral styling.
 */
package ng.jiji.app.ui.pro_sales.ads

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemProSalesPerformanceBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick

class PerformanceItemsAdapter(
    val listener: ProSalesAdsItemsAdapter.OnClickListener
) :
    ItemsListAdapter() {
    /**
     * viewType is ignored, so every row inflates the same performance card layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        val view: View = parent.inflateAsChild(R.layout.item_pro_sales_performance)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : InnerItemViewHolder<SelectItem.Single>(itemView) {
        private val binding = ItemProSalesPerformanceBinding.bind(itemView)

        init {
            // The listener is attached once per holder and looks up the bound item only when
            // tapped, so a recycled holder reports its current item; if getItem() returns null,
            // the tap is ignored.
            binding.cvPerformance.setOnClick { getItem()?.let { listener.onPerformanceClick(it.id) } }
        }

        override fun onBind(item: SelectItem.Single) {
            binding.tvTitle.text = item.title
            // Both branches set the same four properties, so a reused holder never keeps the
            // previous item's colors or close-icon visibility.
            if (item.selected) {
                binding.cvPerformance.strokeColor = ctx.getColorCompat(R.color.primary90)
                binding.cvPerformance.setCardBackgroundColor(ctx.getColorCompat(R.color.primary5))
                binding.tvTitle.setTextColor(ctx.getColorCompat(R.color.primary90))
                binding.ivClose.visibility = View.VISIBLE
            } else {
                binding.cvPerformance.strokeColor = ctx.getColorCompat(R.color.neutral30)
                binding.cvPerformance.setCardBackgroundColor(ctx.getColorCompat(R.color.white_or_black))
                binding.tvTitle.setTextColor(ctx.getColorCompat(R.color.text_primary))
                binding.ivClose.visibility = View.GONE
            }
        }
    }
}
