/*
 * Lets the user choose a day and time slot at an inspection centre and returns that choice to the
 * caller. Callers build the launch intent with getIntent, which stores the centre, the day list
 * and any earlier choice as Gson JSON strings. onCreate reads these back with parseRequestIntent,
 * wires up the list and preselects a day and slot. A tap on a row's pick button ends in
 * finishWithResult, which packs an InspectionReservationDateTime through createResultIntent for
 * the caller to read with parseResultIntent.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import ng.jiji.app.R
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterTimeSlot
import ng.jiji.app.pages.auction.booking.domain.InspectionReservationDateTime
import ng.jiji.app.ui.util.ext.configureStatusBar
import ng.jiji.app.ui.util.ext.isDarkModeActive

class InspectionCenterDateTimePickerActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_CODE = 193

        private const val EXTRA_INSPECTION_CENTER = "inspection_center"
        private const val EXTRA_DAILY_SCHEDULE = "daily_schedule"
        /**
         * The same key carries the earlier choice in the request and the new choice in the result.
         */
        private const val EXTRA_SELECTED_SLOT = "selected_time_slot"

        fun getIntent(
            activityContext: Context,
            center: InspectionCenter,
            inspectionCenterDailySchedule: List<InspectionCenterDaySchedule>,
            selectedDateTime: InspectionReservationDateTime?
        ): Intent {
            val intent = Intent(activityContext, InspectionCenterDateTimePickerActivity::class.java)
            val gson = GsonBuilder().create()
            intent.putExtra(EXTRA_INSPECTION_CENTER, gson.toJson(center))
            // The parameterised list type is passed so that Gson writes the elements, and later
            // restores them, as InspectionCenterDaySchedule objects rather than generic maps.
            intent.putExtra(EXTRA_DAILY_SCHEDULE, gson.toJson(inspectionCenterDailySchedule, TypeToken.getParameterized(List::class.java, InspectionCenterDaySchedule::class.java).type))
            // The extra is left out when there is no earlier choice, so parseRequestIntent returns
            // null for it.
            if (selectedDateTime != null) {
                intent.putExtra(EXTRA_SELECTED_SLOT, gson.toJson(selectedDateTime))
            }
            return intent
        }

        fun parseRequestIntent(intent: Intent): Triple<InspectionCenter, List<InspectionCenterDaySchedule>, InspectionReservationDateTime?> {
            val gson = GsonBuilder().create()
            val center = gson.fromJson(intent.getStringExtra(EXTRA_INSPECTION_CENTER), InspectionCenter::class.java)
            val schedule = gson.fromJson<List<InspectionCenterDaySchedule>>(intent.getStringExtra(EXTRA_DAILY_SCHEDULE), TypeToken.getParameterized(List::class.java, InspectionCenterDaySchedule::class.java).type)
            val selectedDateTime = intent.getStringExtra(EXTRA_SELECTED_SLOT)
                ?.let { gson.fromJson(it, InspectionReservationDateTime::class.java) }
            return Triple(center, schedule, selectedDateTime)
        }

        fun createResultIntent(
            reservation: InspectionReservationDateTime
        ): Intent {
            val intent = Intent()
            val gson = GsonBuilder().create()
            intent.putExtra(EXTRA_SELECTED_SLOT, gson.toJson(reservation))
            return intent
        }

        /**
         * The callback runs only when the result carries a reservation; otherwise nothing happens.
         */
        fun parseResultIntent(intent: Intent, callback: (InspectionReservationDateTime) -> Unit) {
            intent.getStringExtra(EXTRA_SELECTED_SLOT)?.let { json ->
                val gson = GsonBuilder().create()
                val reservation = gson.fromJson(json, InspectionReservationDateTime::class.java)
                callback(reservation)
            }
        }
    }

    private lateinit var adapter: InspectionCenterDailyScheduleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_date_picker)

        val (center, schedule, selectedDateTime) = parseRequestIntent(intent)
        // Must run before showSchedule, which uses the lateinit adapter created in setupViews.
        setupViews()
        showSchedule(center, schedule, selectedDateTime)
    }

    override fun onStart() {
        super.onStart()
        configureStatusBar(R.color.toolbar_secondary, !isDarkModeActive())
    }

    private fun showSchedule(
        center: InspectionCenter,
        schedule: List<InspectionCenterDaySchedule>,
        selectedDateTime: InspectionReservationDateTime?
    ) {
        // The chosen day is the one whose date equals the earlier reservation's date, and
        // otherwise the first day. For example, a stored date missing from the list falls back to
        // day one, and an empty list gives null, so no day is expanded.
        val selectedDate = if (selectedDateTime != null) {
            schedule.find { it.date == selectedDateTime.date } ?: schedule.firstOrNull()
        } else {
            schedule.firstOrNull()
        }
        adapter.selectedDate = selectedDate
        if (selectedDateTime != null && selectedDate != null) {
            // The slot is matched by its time string within the chosen day. After a fallback to
            // day one, this may find nothing and leave selectedTime null.
            adapter.selectedTime = selectedDate.timeSlots.find { it.time == selectedDateTime.time }
        }
        // The selection fields are set before the items, so rows bound from this list already see
        // them.
        adapter.setItems(schedule)
    }

    private fun setupViews() {
        findViewById<TextView>(R.id.title).apply {
            // Tapping the title closes the screen, just like the back button.
            setOnClickListener { finish() }
            setText(R.string.pick_date_and_time)
        }

        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = InspectionCenterDailyScheduleAdapter { date, time ->
            finishWithResult(date, time)
        }
        recyclerView.adapter = adapter
    }

    private fun finishWithResult(date: InspectionCenterDaySchedule, time: InspectionCenterTimeSlot) {
        // The reservation takes the day's value field rather than its displayed date, plus the
        // slot time and the current time in milliseconds.
        val reservation = InspectionReservationDateTime(date.value, time.time, System.currentTimeMillis())
        val result = createResultIntent(reservation)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
