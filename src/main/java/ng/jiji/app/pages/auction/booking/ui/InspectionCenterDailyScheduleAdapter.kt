/*
 * Renders one row per inspection-centre day, each with a date header, a nested list of time slots
 * and a pick button. The outer adapter stores which day is expanded (selectedDate) and which slot
 * is preselected (selectedTime). Each row's view holder reports header taps with a null slot and
 * pick-button taps with the chosen slot. Header taps are handled here by toggling the expanded day
 * and rebinding every row, while pick taps go straight out through slotListener.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ng.jiji.app.R
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterTimeSlot
import ng.jiji.app.views.adapters.BaseItemAdapter
import ng.jiji.app.views.cells.TypedViewHolder

class InspectionCenterDailyScheduleAdapter(
    private val slotListener: (schedule: InspectionCenterDaySchedule, slot: InspectionCenterTimeSlot) -> Unit
) : BaseItemAdapter<InspectionCenterDaySchedule, InspectionCenterDailyScheduleAdapter.InspectionCenterDayScheduleViewHolder>(null) {

    /**
     * Only the row whose schedule equals this one (by ==) is expanded; null leaves every row
     * collapsed.
     */
    var selectedDate: InspectionCenterDaySchedule? = null
    /**
     * Applied only to the expanded row at bind time; slot taps inside a row never write back here.
     */
    var selectedTime: InspectionCenterTimeSlot? = null

    override fun getItemLayout(item: InspectionCenterDaySchedule): Int {
        return InspectionCenterDayScheduleViewHolder.LAYOUT
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, layoutRes: Int): InspectionCenterDayScheduleViewHolder? {
        return when (layoutRes) {
            InspectionCenterDayScheduleViewHolder.LAYOUT -> {
                InspectionCenterDayScheduleViewHolder(inflate(layoutRes, parent)) { date, slot ->
                    // A null slot means the date header was tapped: toggle its expansion
                    if (slot == null) {
                        // Tapping the already expanded day collapses it, and tapping another day
                        // opens that one instead, so at most one day is open. Clearing
                        // selectedTime means the newly opened day shows no preselected slot.
                        selectedDate = if (selectedDate == date) null else date
                        selectedTime = null
                        // A full refresh is used because both the previously expanded row and the
                        // newly expanded row change.
                        notifyDataSetChanged()
                    } else {
                        slotListener(date, slot)
                    }
                }
            }
            else -> super.onCreateItemViewHolder(parent, layoutRes)
        }
    }

    override fun onBindItemViewHolder(holder: InspectionCenterDayScheduleViewHolder, itemIndex: Int) {
        // Assumes every index passed here maps to an item, because a null would throw.
        val schedule = getItemAt(itemIndex)!!
        holder.bind(schedule, schedule == selectedDate, selectedTime)
    }

    class InspectionCenterDayScheduleViewHolder(
        view: View,
        private val listener: (schedule: InspectionCenterDaySchedule, slot: InspectionCenterTimeSlot?) -> Unit
    ) : TypedViewHolder(view, LAYOUT) {

        var schedule: InspectionCenterDaySchedule? = null

        private val dateLabel: TextView = view.findViewById(R.id.dateLabel)
        private val timeSlotsRecyclerView: RecyclerView = view.findViewById(R.id.timeSlotsRecyclerView)
        private val pickButton: TextView = view.findViewById(R.id.pickTimeSlotButton)

        /**
         * Slot taps stay inside this row. The nested adapter marks the slot, and the button label
         * is filled from the day's date and the slot time, but the outer adapter's selectedTime is
         * left untouched.
         */
        private val adapter = InspectionCenterTimeSlotsAdapter(view.context).apply {
            this.listener = { item ->
                pickButton.isVisible = true
                pickButton.text = pickButton.resources.getString(R.string.pick_time_tmpl, schedule?.date.orEmpty(), item.time)
                this.selectedItem = item
                this.notifyDataSetChanged()
            }
        }

        init {
            timeSlotsRecyclerView.adapter = adapter
        }

        fun bind(schedule: InspectionCenterDaySchedule, isSelected: Boolean, selectedTime: InspectionCenterTimeSlot?) {
            this.schedule = schedule
            dateLabel.text = schedule.date
            dateLabel.setOnClickListener { listener(schedule, null) }
            // Collapsed rows drop any selection, so a recycled holder cannot show a slot left over
            // from another day.
            adapter.selectedItem = if (isSelected) selectedTime else null
            adapter.items = schedule.timeSlots
            pickButton.setOnClickListener {
                // With no slot chosen, the tap does nothing.
                listener(schedule, adapter.selectedItem ?: return@setOnClickListener)
            }
            dateLabel.isSelected = isSelected
            // Slots are shown only for the expanded day, while the button's visibility below
            // follows the selected slot instead.
            timeSlotsRecyclerView.isVisible = isSelected
            if (adapter.selectedItem != null) {
                pickButton.isVisible = true
                pickButton.text = pickButton.resources
                    .getString(R.string.pick_time_tmpl, schedule.date, adapter.selectedItem?.time)
            } else {
                pickButton.isVisible = false
            }
        }

        companion object {
            val LAYOUT = R.layout.item_inspection_day_slots
        }
    }
}
