/*
 * Provides a RecyclerView that ignores the height limit set by its parent when measuring, so it
 * takes the full height of its content.
 */
package ng.jiji.app.pages.opinions.feedback_appeal

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView

open class UnsizedRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * Like RecyclerView's own constructors, the shorter forms fall back to the library's
     * recyclerViewStyle theme attribute.
     */
    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs, R.attr.recyclerViewStyle) {
    }

    constructor(context: Context)
            : super(context, null, R.attr.recyclerViewStyle) {
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An UNSPECIFIED height spec lets the list measure to its full content height
        super.onMeasure(widthSpec, MeasureSpec.UNSPECIFIED)
    }
}
