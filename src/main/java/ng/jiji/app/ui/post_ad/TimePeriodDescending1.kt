/*
 * Comparator for form values, keyed by the lower bound of the time-period date range.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.Value

import kotlin.comparisons.compareValues

// Orders by the start of the time period, latest first
class TimePeriodDescending1 : kotlin.Comparator<FormValues> {
    /**
     * b is passed before a to reverse the natural order.
     */
    override fun compare(a: FormValues, b: FormValues) = compareValues(
        (b.get("attr_1339_time_period") as? Value.DateRange)?.minValue?.let {
            // The pair becomes one number, first * 12 + second, so (2020, 3) gives 24243; a
            // missing range counts as 0 and sorts after any positive key.
            it.first * 12 + it.second
        } ?: 0,
        (a.get("attr_1339_time_period") as? Value.DateRange)?.minValue?.let {
            it.first * 12 + it.second
        } ?: 0
    )
}
