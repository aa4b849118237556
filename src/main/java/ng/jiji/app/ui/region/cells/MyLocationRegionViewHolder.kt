/*
 * A checkable region-list row for the user's own location, whose label is filled once from the
 * app's string resources.
 */
package ng.jiji.app.ui.region.cells

import android.view.View
import android.widget.TextView
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.views.recyclerview.CheckableTextViewHolder

class MyLocationRegionViewHolder(itemView: View) :
    CheckableTextViewHolder(itemView) {
    init {
        itemView.findViewById<TextView>(R.id.my_location).setText(JijiApp.app().getString(R.string.my_location))
    }

    companion object {
        /**
         * Layout resource that item views passed to this holder should be inflated from.
         */
        const val LAYOUT = R.layout.item_my_location_block
    }
}
