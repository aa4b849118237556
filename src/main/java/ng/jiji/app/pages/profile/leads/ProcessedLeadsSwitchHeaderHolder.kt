/*
 * Header row of the leads list, with two toggle buttons for new and processed leads and an
 * optional empty-state title. Both buttons share the click listener given by the caller, and the
 * activated state marks which filter is on. The init block sets the default look: new leads
 * selected, empty text hidden, and labels without counts.
 */
package ng.jiji.app.pages.profile.leads

import android.view.View
import android.widget.TextView

import ng.jiji.app.R
import ng.jiji.app.views.cells.TypedViewHolder

class ProcessedLeadsSwitchHeaderHolder(
    itemView: View,
    listener: View.OnClickListener?
) : TypedViewHolder(itemView, R.layout.item_lead_processed_switch) {

    private val newLeadsButton: TextView = itemView.findViewById(R.id.new_leads)
    private val processedLeadsButton: TextView = itemView.findViewById(R.id.processed_leads)
    private val emptyStateTitleView: TextView = itemView.findViewById(R.id.header_text)

    init {
        newLeadsButton.setOnClickListener(listener)
        processedLeadsButton.setOnClickListener(listener)
        showFilterState(false)
        showEmptyState(false, false)
        showCounts(null, null)
    }

    fun showFilterState(isProcessedLeadsOnly: Boolean) {
        newLeadsButton.isActivated = !isProcessedLeadsOnly
        processedLeadsButton.isActivated = isProcessedLeadsOnly
    }

    fun showEmptyState(show: Boolean, isProcessedLeads: Boolean) {
        if (show) {
            emptyStateTitleView.visibility = View.VISIBLE
            if (isProcessedLeads) {
                emptyStateTitleView.setText(R.string.no_processed_leads)
            } else {
                emptyStateTitleView.setText(R.string.no_new_leads)
            }
        } else {
            // GONE rather than hidden, so the header takes no space for the text when the list has
            // items.
            emptyStateTitleView.visibility = View.GONE
        }
    }

    fun showCounts(newCount: Int?, processedCount: Int?) {
        // A count is appended after a middle dot. For example, newCount 5 gives the new label
        // followed by " · 5", while null leaves the bare label.
        val newSpan = newCount?.let { " · $it" } ?: ""
        val processedSpan = processedCount?.let { " · $it" } ?: ""
        newLeadsButton.text = "%s%s".format(newLeadsButton.resources.getString(R.string.tag_new), newSpan)
        processedLeadsButton.text = "%s%s".format(newLeadsButton.resources.getString(R.string.processed), processedSpan)
    }

    companion object {
        val layout: Int = R.layout.item_lead_processed_switch
    }
}
