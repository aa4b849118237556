/*
 * Adapter that gives every item the same lead row layout and binds each row to its lead, passing
 * the page's click listener to every row it creates.
 */
package ng.jiji.app.pages.profile.leads_advert

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.views.adapters.BaseItemAdapter

class AdvertLeadsAdapter(listener: View.OnClickListener) :
    BaseItemAdapter<AdvertLeadItem, AdvertLeadViewHolder>(listener) {

    override fun getItemLayout(item: AdvertLeadItem) = AdvertLeadViewHolder.layout

    /**
     * Any layout other than the lead row is left to the base adapter.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, layout: Int): AdvertLeadViewHolder? {
        return if (layout == AdvertLeadViewHolder.layout)
            AdvertLeadViewHolder(inflate(layout, parent), listener)
        else
            super.onCreateItemViewHolder(parent, layout)
    }

    override fun onBindItemViewHolder(holder: AdvertLeadViewHolder?, position: Int) {
        // A null holder is skipped; otherwise the item at that position is cast to AdvertLeadItem
        // before binding.
        if (holder != null) holder.bind(getItemAt(position) as AdvertLeadItem)
    }
}
