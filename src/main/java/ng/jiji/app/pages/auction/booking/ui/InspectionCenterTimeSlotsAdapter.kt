/*
 * Shows inspection-center time slots as a list of text cells, one per slot, each labelled with its
 * time. Assigning items redraws every row. Each bind marks a row selected when its slot equals
 * selectedItem and enables it only when the slot is free. A tap on a row passes that slot to
 * listener.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ng.jiji.app.R
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterTimeSlot

class InspectionCenterTimeSlotsAdapter(
    context: Context,
    var selectedItem: InspectionCenterTimeSlot? = null,
    var listener: ((item: InspectionCenterTimeSlot) -> Unit)? = null
) :
    RecyclerView.Adapter<InspectionCenterTimeSlotsAdapter.TimeSlotViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var items: List<InspectionCenterTimeSlot> = listOf()
        set(value) {
            field = value
            // Every row is redrawn because the whole list is replaced without diffing. This is
            // also how a changed selectedItem shows, since setting selectedItem alone triggers no
            // redraw.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val view = inflater.inflate(TimeSlotViewHolder.LAYOUT, parent, false)
        return TimeSlotViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        val item = items[position]
        holder.textView.apply {
            text = item.time
            isSelected = item == selectedItem
            isEnabled = item.free
            setOnClickListener {
                listener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class TimeSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cell layout's root must itself be a TextView, or this cast throws when a holder is
         * created.
         */
        val textView: TextView = view as TextView

        companion object {
            val LAYOUT = R.layout.cell_time_slot
        }
    }
}
