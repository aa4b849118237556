/*
 * Extensions that read and restore a RecyclerView's scroll state for `LinearLayoutManager` and
 * `StaggeredGridLayoutManager`; for any other layout manager the getters return 0 or null and the
 * setters do nothing. `exactPosition` captures the first visible adapter position with its top
 * offset below the top padding. Assigning that pair back scrolls to the same position and offset,
 * so a stored value restores the scroll. `smoothPosition` animates to a position with a scroller
 * that snaps to the start and takes twice the default time per pixel. The functions at the end
 * wrap these properties under names Java can call.
 */
package ng.jiji.utils.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

val RecyclerView.ViewHolder.ctx: Context
    get() = itemView.context

val RecyclerView.ViewHolder.res: Resources
    get() = itemView.resources

val RecyclerView.firstVisiblePosition: Int
    get() {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Returns `RecyclerView.NO_POSITION` (-1) when no item is visible.
            return layoutManager.findFirstVisibleItemPosition()
        }
        if (layoutManager is StaggeredGridLayoutManager) {
            // Takes the smallest of the first visible positions reported by the spans, or 0 if the
            // array is empty.
            return layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: 0
        }
        return 0
    }

var RecyclerView.exactPosition: Pair<Int, Int>?
    get() {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            val position = layoutManager.findFirstVisibleItemPosition()
            val view: View? = layoutManager.findViewByPosition(position)
            // The offset is the view's top minus the list's top padding, e.g. top 40 with padding
            // 16 gives (position, 24). The result is null when no view exists at that position.
            return view?.run { Pair(position, this.top - this@exactPosition.paddingTop) }
        }
        if (layoutManager is StaggeredGridLayoutManager) {
            // Reads only the first span's entry, while `firstVisiblePosition` takes the smallest
            // across all spans.
            val first = layoutManager.findFirstVisibleItemPositions(null)[0]
            val view = layoutManager.findViewByPosition(first)
            return view?.run { Pair(first, this.top - this@exactPosition.paddingTop) }
        }
        return null
    }
    set(value) {
        // Assigning null is ignored and the scroll stays where it is.
        value ?: return
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Applies the stored offset from the padded top edge, which matches how the getter
            // measured it.
            layoutManager.scrollToPositionWithOffset(value.first, value.second)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.scrollToPositionWithOffset(value.first, value.second)
        }
    }

var RecyclerView.smoothPosition: Int
    get() = exactPosition?.first ?: 0
    set(value) {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Each assignment builds a new scroller; the scroll direction comes from the layout
            // manager.
            object : LinearSmoothScroller(context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return layoutManager.computeScrollVectorForPosition(targetPosition)
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    val speed = super.calculateSpeedPerPixel(displayMetrics)
                    // The base value is milliseconds per pixel, so doubling it makes the scroll
                    // take twice as long.
                    return 2 * speed
                }

                override fun getVerticalSnapPreference(): Int {
                    // Lines the target item's top up with the list's top once the scroll ends.
                    return SNAP_TO_START
                }
            }.apply {
                // The target must be set before the scroll starts, because the scroller reads it
                // when it begins.
                targetPosition = value
                layoutManager.startSmoothScroll(this)
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // Same scroller as above; it is repeated because each branch uses `layoutManager`
            // smart-cast to a different type.
            object : LinearSmoothScroller(context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return layoutManager.computeScrollVectorForPosition(targetPosition)
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    val speed = super.calculateSpeedPerPixel(displayMetrics)
                    return 2 * speed
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }.apply {
                targetPosition = value
                layoutManager.startSmoothScroll(this)
            }
        }
    }

// Call forms of the properties above, as the screens use them.
@JvmName("exactPositionOf")
fun RecyclerView.getExactPosition(): Pair<Int, Int>? = exactPosition

/**
 * Passing null leaves the scroll untouched.
 */
@JvmName("restoreExactPosition")
fun RecyclerView.setExactPosition(position: Pair<Int, Int>?) {
    exactPosition = position
}

/**
 * Starts the same slowed, start-snapping animation as assigning `smoothPosition`.
 */
@JvmName("scrollSmoothTo")
fun RecyclerView.setSmoothPosition(position: Int) {
    smoothPosition = position
}

/**
 * Same result as the property: 0 for layout managers that are not handled.
 */
@JvmName("firstVisiblePositionOf")
fun RecyclerView.getFirstVisiblePosition(): Int = firstVisiblePosition
