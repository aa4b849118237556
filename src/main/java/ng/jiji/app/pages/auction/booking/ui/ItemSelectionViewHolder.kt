/*
 * Holds the label of one row in an item-selection list and names the row layout; bindItem
 * overrides fill the label.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ng.jiji.app.R

class ItemSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val itemLabel: TextView = view.findViewById(R.id.itemLabel)

    companion object {
        val LAYOUT = R.layout.item_selection
    }
}
