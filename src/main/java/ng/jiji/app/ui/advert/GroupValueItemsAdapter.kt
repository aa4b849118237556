/*
 * Binds group attribute entries into rows with separate company, position and period sections,
 * hiding each section whose string is empty.
 */
package ng.jiji.app.ui.advert

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertDetailsGroupAttributeValueBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class GroupValueItemsAdapter: ItemsListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsListAdapter.InnerItemViewHolder<*> {
        // viewType is ignored, and every row uses the group attribute value layout.
        return ViewHolder(parent.inflateAsChild(R.layout.item_advert_details_group_attribute_value))
    }

    inner class ViewHolder(view: View): ItemsListAdapter.InnerItemViewHolder<GroupValueItem>(view) {

        private val binding = ItemAdvertDetailsGroupAttributeValueBinding.bind(view)

        override fun onBind(item: GroupValueItem) {
            // Visibility is set in both branches so a recycled row does not keep a section shown
            // or hidden from its previous item; for example, an entry with an empty position shows
            // only the company and period sections.
            binding.llCompany.visibility = if (item.company.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvCompany.text = item.company

            binding.llPosition.visibility = if (item.position.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvPosition.text = item.position

            binding.llPeriod.visibility = if (item.period.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvPeriod.text = item.period
        }
    }
}
