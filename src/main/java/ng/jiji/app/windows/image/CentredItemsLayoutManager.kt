/*
 * Horizontal LinearLayoutManager that pads both sides by half the spare screen width, so one item
 * of the given width sits centred; an item wider than the screen gets zero padding.
 */
package ng.jiji.app.windows.image

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.roundToInt

@Deprecated("")
class CentredItemsLayoutManager
@JvmOverloads constructor(
    context: Context,
    itemsWidth: Int
) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    private var mItemWidth: Int
    private var mParentWidth: Int

    init {
        mParentWidth = context.resources.displayMetrics.widthPixels
        mItemWidth = itemsWidth
        if (mItemWidth > mParentWidth) {
            mItemWidth = 0
            mParentWidth = 0
        }
    }

    override fun getPaddingLeft(): Int {
        // Example: a 1080 px screen and a 600 px item give (1080 - 600) / 2 = 240 px on each side.
        return ((mParentWidth - mItemWidth) / 2f).roundToInt()
    }

    override fun getPaddingRight(): Int {
        return paddingLeft
    }
}
