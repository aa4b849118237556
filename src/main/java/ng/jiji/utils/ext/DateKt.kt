/*
 * Date helpers built on `SimpleDateFormat` with `Locale.US`, so digits and month names do not
 * follow the device locale.
 */
package ng.jiji.utils.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatDate(pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.US).format(this)

/**
 * Any parse failure prints the stack trace and returns null; a null `timeZone` keeps the
 * formatter's default zone.
 */
fun String.toDate(pattern: String, timeZone: String? = null): Date? =
    try {
        SimpleDateFormat(pattern, Locale.US)
            .apply { timeZone?.let { this.timeZone = TimeZone.getTimeZone(it) }  }
            .parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

/**
 * Matches the year and day of year against a new `Calendar.getInstance()`, so the time of day is
 * ignored.
 */
fun Calendar.isToday(): Boolean =
    with (Calendar.getInstance()) {
        (get(Calendar.DAY_OF_YEAR) == this@isToday[Calendar.DAY_OF_YEAR] && get(Calendar.YEAR) == this@isToday[Calendar.YEAR])
    }
