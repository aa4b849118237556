/*
 * Turns a remaining time in milliseconds into countdown text, counting in whole seconds and
 * getting the day prefix from a string resource.
 */
package ng.jiji.app.ui.auctions

import android.content.Context
import ng.jiji.app.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Countdown text for the auction timers: "HH:MM:SS", prefixed with the whole days when at least
 * one day is left.
 */
fun formattedTime(context: Context, millis: Long): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
    val days = totalSeconds / 86400
    // For example, 90061000 ms is 90061 s. That is 1 day, and the 3661 s left give 01:01:01.
    // Negative input counts as zero and gives 00:00:00.
    val time = String.format(
        Locale.US, "%02d:%02d:%02d",
        totalSeconds % 86400 / 3600, totalSeconds % 3600 / 60, totalSeconds % 60
    )
    return if (days > 0) context.getString(R.string.n_days, days.toInt()) + " " + time else time
}
