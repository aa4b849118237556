/*
 * Builds the rows of the abuse-type list and passes a tapped row's abuse type to the listener
 * given at construction. The view type is a layout id, so onCreateViewHolder inflates that layout
 * and picks the report-abuse holder for it; any other type goes to the base adapter.
 */
package ng.jiji.app.ui.dialog

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.databinding.ItemSellerReportAbuseBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class AbuseTypesAdapter(
    val listener: OnClickListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val itemView = parent.inflateAsChild(viewType)

        return when (viewType) {
            R.layout.item_seller_report_abuse -> ReportAbuseTypeViewHolder(itemView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    interface OnClickListener {
        fun onClick(abuseType: AbuseTypesResponse.AbuseType)
    }

    inner class ReportAbuseTypeViewHolder(
        itemView: View
    ) : InnerItemViewHolder<AbuseTypeItem>(itemView) {

        private val binding = ItemSellerReportAbuseBinding.bind(itemView)

        /**
         * The click handler is set once per holder and reads the bound item only when tapped, so a
         * recycled holder reports its current item; a tap while no item is bound does nothing.
         */
        init {
            binding.llBackground.setOnClickListener {
                item?.let { listener.onClick(it.abuseType) }
            }
        }

        override fun onBind(item: AbuseTypeItem) {
            binding.tvTitle.text = item.abuseType.title
        }
    }
}
