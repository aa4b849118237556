/*
 * Fills a list with LeadHandlingItem rows that all share one layout from LeadsHandlingViewHolder.
 * Each holder gets the click listener passed to the constructor.
 */
package ng.jiji.app.pages.profile.leads_handling

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.views.adapters.BaseItemAdapter

class LeadsHandlingAdapter(listener: View.OnClickListener) :
    BaseItemAdapter<LeadHandlingItem, LeadsHandlingViewHolder>(listener) {

    override fun getItemLayout(item: LeadHandlingItem): Int {
        return LeadsHandlingViewHolder.leadHandlingLayout
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, layoutRes: Int): LeadsHandlingViewHolder? {
        // Only the leads layout gets its own holder; any other layout is handled by the base
        // adapter.
        if (layoutRes == LeadsHandlingViewHolder.leadHandlingLayout)
            return LeadsHandlingViewHolder(inflate(layoutRes, parent), listener)
        return super.onCreateItemViewHolder(parent, layoutRes)
    }

    override fun onBindItemViewHolder(holder: LeadsHandlingViewHolder?, itemIndex: Int) {
        // A null holder is skipped; otherwise the holder binds the item at that index.
        holder?.bind(getItemAt(itemIndex))
    }

}
