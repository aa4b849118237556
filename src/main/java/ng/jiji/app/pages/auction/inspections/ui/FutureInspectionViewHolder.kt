/*
 * Shows one upcoming inspection booking as a list row. bind fills the title from the booking's
 * center and the date from its timestamp, and makes the whole row pass the booking to the given
 * callback when tapped.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ng.jiji.app.R
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking

class FutureInspectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val LAYOUT = R.layout.item_future_inspection
        /**
         * One formatter shared by every holder of this type; Date reads the timestamp as
         * milliseconds since the epoch.
         */
        val dateFormat = SimpleDateFormat("MMM d, yyyy - HH:mm", Locale.US)
    }

    private val inspectionLayout = view.findViewById<View>(R.id.inspectionLayout)
    val titleView = view.findViewById<TextView>(R.id.titleView)
    val dateView = view.findViewById<TextView>(R.id.dateView)

    fun bind(item: InspectionBooking, listener: (InspectionBooking) -> Unit) {
        inspectionLayout.setOnClickListener { listener.invoke(item) }
        // A missing center or dateTime sets the text to null, so a recycled row never keeps the
        // previous booking's values.
        titleView.text = item.center?.title
        dateView.text = item.dateTime?.let { dateFormat.format(Date(it.timestamp)) }
    }
}
