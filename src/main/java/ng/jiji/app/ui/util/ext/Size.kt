/*
 * Returns width:height, keeping width and recomputing height when out of range. For example,
 * 100x400 with minRatio 0.5 gives 100:200.
 */
package ng.jiji.app.ui.util.ext

import android.util.Size

import kotlin.math.roundToInt

fun Size.toDimensionRatio(minRatio: Double? = null, maxRatio: Double? = null): String {
    val ratio = width.toDouble() / height.toDouble()

    if (minRatio != null && ratio < minRatio) {
        return "$width:${(width / minRatio).roundToInt()}"
    }
    if (maxRatio != null && ratio > maxRatio) {
        return "$width:${(width / maxRatio).roundToInt()}"
    }
    return "$width:$height"
}
