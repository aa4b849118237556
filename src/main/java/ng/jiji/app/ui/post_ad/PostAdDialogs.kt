/*
 * Each dialog has a plain function that takes the fragment and is exported to Java under a For
 * name, plus a Fragment extension that delegates to it. The rows are built from the picker input
 * and preselected from the current ids, and the result is reported through a callback with the
 * field name. Cancel reports nothing.
 */
package ng.jiji.app.ui.post_ad

import android.app.DatePickerDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import ng.jiji.app.R
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.pickers.select.MultiSelectPickerContract
import ng.jiji.app.pages.pickers.select.SingleSelectPickerContract
import ng.jiji.app.ui.util.ext.getString

/**
 * Short select lists of the post ad forms as dialogs: one value (or none, when the field allows a
 * null value) is handed to [onSelected] with the field name.
 */
@JvmName("showSingleSelectDialogFor")
fun showSingleSelectDialog(
    fragment: Fragment,
    params: SingleSelectPickerContract.Input,
    onSelected: (fieldName: String, value: SelectValue?) -> Unit
) {
    val context = fragment.requireContext()
    // When a null label is given, a leading null entry stands for no value, so row indexes map
    // straight into values: nullValue plus three values gives four rows, and row 0 means none.
    val values: List<SelectValue?> =
        (if (params.nullValue != null) listOf(null) else emptyList<SelectValue?>()) + params.possibleValues
    val titles = values.map { value ->
        value?.let { context.getString(it.title) } ?: params.nullValue
    }.toTypedArray<CharSequence?>()
    // -1 when nothing matches, which leaves every row unchecked; a null valueId matches the
    // leading null row when it exists.
    val checked = values.indexOfFirst { it?.id == params.valueId }
    MaterialAlertDialogBuilder(context)
        .setTitle(params.label)
        .setSingleChoiceItems(titles, checked) { dialog, which ->
            onSelected(params.name, values[which])
            dialog.dismiss()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

fun Fragment.showSingleSelectDialog(
    params: SingleSelectPickerContract.Input,
    onSelected: (fieldName: String, value: SelectValue?) -> Unit
) = showSingleSelectDialog(this, params, onSelected)

/**
 * Short multi-select lists as a dialog; the checked values go to [onSelected] on Done.
 */
@JvmName("showMultiSelectDialogFor")
fun showMultiSelectDialog(
    fragment: Fragment,
    params: MultiSelectPickerContract.Input,
    onSelected: (fieldName: String, values: List<SelectValue>?) -> Unit
) {
    val context = fragment.requireContext()
    val values = params.possibleValues
    val titles = values.map { context.getString(it.title) }.toTypedArray<CharSequence?>()
    // This array is shared with the dialog: each toggle writes into it and Done reads it back, so
    // Cancel discards the changes.
    val checked = values.map { params.valueIds?.contains(it.id) == true }.toBooleanArray()
    MaterialAlertDialogBuilder(context)
        .setTitle(params.label)
        .setMultiChoiceItems(titles, checked) { _, which, isChecked -> checked[which] = isChecked }
        .setPositiveButton(R.string.done) { _, _ ->
            onSelected(params.name, values.filterIndexed { index, _ -> checked[index] })
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

fun Fragment.showMultiSelectDialog(
    params: MultiSelectPickerContract.Input,
    onSelected: (fieldName: String, values: List<SelectValue>?) -> Unit
) = showMultiSelectDialog(this, params, onSelected)

/**
 * Picks the start ([fromDate]) or the end of a date range; the year and the month (0-based, as in
 * Calendar) go to [onSelected].
 */
@JvmName("showDateRangePickerFor")
fun showDateRangePicker(
    fragment: Fragment,
    item: FieldItem.DateRangeItem,
    fromDate: Boolean,
    onSelected: (item: FieldItem.DateRangeItem, fromDate: Boolean, yearMonth: Pair<Int, Int>) -> Unit
) {
    val calendar = Calendar.getInstance()
    val current = if (fromDate) item.dateFrom else item.dateTo
    // A side with no date yet opens on the current year and month.
    val year = current?.first ?: calendar.get(Calendar.YEAR)
    val month = current?.second ?: calendar.get(Calendar.MONTH)
    // The day starts at 1 and is dropped in the callback, since only the year and month are kept.
    DatePickerDialog(fragment.requireContext(), { _, y, m, _ -> onSelected(item, fromDate, y to m) }, year, month, 1)
        .apply { datePicker.maxDate = calendar.timeInMillis }
        .show()
}

fun Fragment.showDateRangePicker(
    item: FieldItem.DateRangeItem,
    fromDate: Boolean,
    onSelected: (item: FieldItem.DateRangeItem, fromDate: Boolean, yearMonth: Pair<Int, Int>) -> Unit
) = showDateRangePicker(this, item, fromDate, onSelected)
