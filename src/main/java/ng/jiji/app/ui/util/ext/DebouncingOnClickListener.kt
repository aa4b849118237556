/*
 * Runs doClick, then ignores clicks until intervalMillis passes. The first click always runs
 * because no disable time exists yet.
 */
package ng.jiji.app.ui.util.ext

import android.view.View

class DebouncingOnClickListener(
    private val intervalMillis: Long = 300L,
    private val doClick: (View) -> Unit
) : View.OnClickListener {

    private var disabledUntilTime: Long? = null

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (disabledUntilTime?.let { it > currentTime } != true) {
            doClick(v)
            disabledUntilTime = currentTime + intervalMillis
        }
    }
}
