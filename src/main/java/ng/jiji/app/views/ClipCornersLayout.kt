/*
 * Clips everything its children draw to a rounded rectangle with a separate radius for each
 * corner, and can stroke an outline along that edge. The setters and size changes rebuild two
 * paths: the clip path on the full bounds and the outline path inset by half the stroke.
 * dispatchDraw clips, lets the children draw, restores the canvas, and then draws the outline on
 * top.
 */
package ng.jiji.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt

/**
 * Frame that clips its children to a rounded rectangle whose four corners have their own radii.
 */
class ClipCornersLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle)
{

    // top-left, top-right, bottom-right, bottom-left
    private val radii = FloatArray(4)
    private val path = Path()
    private val rect = RectF()
    private val outlinePath = Path()
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * Sets the corner radii in pixels; a null radius leaves that corner as it is.
     */
    fun setCornerRadius(topLeft: Float?, topRight: Float?, bottomLeft: Float?, bottomRight: Float?) {
        // The arguments come in top-left, top-right, bottom-left, bottom-right order, but the
        // array holds bottom-right before bottom-left, matching the corner order addRoundRect
        // reads.
        topLeft?.let { radii[0] = it }
        topRight?.let { radii[1] = it }
        bottomRight?.let { radii[2] = it }
        bottomLeft?.let { radii[3] = it }
        updatePath()
        invalidate()
    }

    /**
     * Draws an outline of the given width in dp (0 for none) and colour along the rounded edge.
     */
    fun setOutline(width: Float, @ColorInt color: Int) {
        outlinePaint.strokeWidth = width * resources.displayMetrics.density
        outlinePaint.color = color
        updatePath()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The setters may run before layout, when width and height are 0; rebuilding here gives
        // the paths the real size.
        updatePath()
    }

    private fun updatePath() {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        // addRoundRect takes an x and a y radius for each corner, so each radius is given twice to
        // make circular corners.
        path.addRoundRect(
            rect,
            floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]),
            Path.Direction.CW
        )
        // The outline runs half its width inside the edge, so none of it is cut off.
        val inset = outlinePaint.strokeWidth / 2
        rect.inset(inset, inset)
        outlinePath.reset()
        outlinePath.addRoundRect(
            rect,
            floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]),
            Path.Direction.CW
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        // The outline is drawn after the clip is restored.
        canvas.restoreToCount(save)
        if (outlinePaint.strokeWidth > 0) {
            canvas.drawPath(outlinePath, outlinePaint)
        }
    }
}
