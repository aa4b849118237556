/*
 * Holder for the row that ends the past-inspections list; it has no views to fill and no bind.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R

class PastInspectionsFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        val LAYOUT = R.layout.item_past_inspections_footer
    }
}
