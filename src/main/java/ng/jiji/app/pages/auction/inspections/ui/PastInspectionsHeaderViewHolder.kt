/*
 * Draws the header above the past inspections in one of three states: not collapsible, collapsed
 * or expanded. Each tap passes the bound header item to the listener.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R

class PastInspectionsHeaderViewHolder(
        view: View,
        private val listener: (InspectionViewItem.PastInspectionsHeader) -> Unit
) : RecyclerView.ViewHolder(view) {
    companion object {
        val LAYOUT = R.layout.item_past_inspections_header
    }

    private val headerView = view.findViewById<TextView>(R.id.headerView)
    private val backgroundView = view.findViewById<View>(R.id.backgroundView)
    private var boundItem: InspectionViewItem.PastInspectionsHeader? = null

    fun bind(item: InspectionViewItem.PastInspectionsHeader) {
        boundItem = item
        // Only a collapsible header that is collapsed gets the ripple background; expanded and
        // non-collapsible headers get the shape rounded at the top.
        if (item.collapsible && item.collapsed) {
            backgroundView.setBackgroundResource(R.drawable.ripple_wblue_r8_light)
        } else {
            backgroundView.setBackgroundResource(R.drawable.shape_wblue_r8_top)
        }
        // A non-collapsible header shows a plain title, and an icon id of 0 sets no end drawable;
        // otherwise the text and icon follow the collapsed flag.
        val (textRes, icoRes) = if (!item.collapsible) {
            R.string.your_past_inspections to 0
        } else if (item.collapsed) {
            R.string.show_past_inspections to R.drawable.ic_expand_dark
        } else {
            R.string.hide_past_inspections to R.drawable.ic_collapse_dark
        }
        headerView.setText(textRes)
        headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icoRes, 0)
        // The listener gets the header item itself, whose collapsed flag is mutable; this holder
        // changes nothing on tap, so a new state shows only after the row is bound again.
        headerView.setOnClickListener { listener.invoke(item) }
    }
}
