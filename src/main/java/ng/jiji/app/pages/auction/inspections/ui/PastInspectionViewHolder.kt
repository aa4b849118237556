/*
 * Shows one past inspection as a list row, with the title from the booking's center and the date
 * in the same pattern as upcoming rows; unlike those rows, no click handler is attached.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ng.jiji.app.R

class PastInspectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val LAYOUT = R.layout.item_past_inspection
        /**
         * A separate formatter from the one upcoming rows use, with the same pattern and US month
         * names.
         */
        val dateFormat = SimpleDateFormat("MMM d, yyyy - HH:mm", Locale.US)
    }

    val titleView = view.findViewById<TextView>(R.id.titleView)
    val dateView = view.findViewById<TextView>(R.id.dateView)
    private var boundItem: InspectionViewItem.PastInspection? = null

    fun bind(item: InspectionViewItem.PastInspection) {
        // Keeps a reference to the item this holder last showed.
        boundItem = item
        titleView.text = item.booking.center?.title
        dateView.text = item.booking.dateTime?.let { dateFormat.format(Date(it.timestamp)) }
    }
}
