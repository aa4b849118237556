/*
 * Subclasses learn only the direction; the distance dy is dropped.
 */
package ng.jiji.app.pages.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the direction of each scroll: onScrolledUp when the content moves up (the user goes
 * further down the list), onScrolledDown when it moves back down. A layout pass without movement
 * calls neither.
 */
abstract class UpDownScrollListener : RecyclerView.OnScrollListener() {

    abstract fun onScrolledUp()

    abstract fun onScrolledDown()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            // dy is positive when the list moves toward its end, so dy = 12 calls onScrolledUp;
            // the horizontal dx is ignored.
            dy > 0 -> onScrolledUp()
            dy < 0 -> onScrolledDown()
        }
    }
}
