/*
 * Adapts LeadAdvertInfo items into item_lead rows backed by LeadViewHolder, using one layout for
 * every item.
 */
package ng.jiji.app.pages.profile.leads

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.views.adapters.BaseItemAdapter

class LeadsAdapter(listener: View.OnClickListener?) :
    BaseItemAdapter<LeadAdvertInfo, LeadViewHolder>(listener) {

    /**
     * This is passed to each bind as the title filter, and null shows titles without a highlight.
     * Rows already bound keep their old text until they are bound again.
     */
    var highlightText: String? = null

    override fun getItemLayout(item: LeadAdvertInfo?): Int = R.layout.item_lead

    override fun onCreateItemViewHolder(parent: ViewGroup?, layoutId: Int): LeadViewHolder? {
        return if (layoutId == R.layout.item_lead) {
            LeadViewHolder(inflate(R.layout.item_lead, parent), listener)
        } else {
            super.onCreateItemViewHolder(parent, layoutId)
        }
    }

    override fun onBindItemViewHolder(holder: LeadViewHolder?, index: Int) {
        super.onBindItemViewHolder(holder, index)
        holder?.bind(getItemAt(index), highlightText)
    }

}
