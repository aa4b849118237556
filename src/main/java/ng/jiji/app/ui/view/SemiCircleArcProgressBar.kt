/*
 * Draws a 180-degree gauge with a grey track and a coloured arc over it whose sweep is the percent
 * share of 180 degrees. setPercent and the colour setters only store a value and invalidate;
 * onMeasure picks a box half as tall as it is wide, and onDraw fits the arc into it.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorCompat

/**
 * Upper half-circle gauge: a grey track with an arc over it filled from the left by percent.
 */
class SemiCircleArcProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 6 dp in pixels, shared by both paints and by the measured height.
     */
    private val strokeWidth = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SemiCircleArcProgressBar.strokeWidth
        color = context.getColorCompat(R.color.divider)
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SemiCircleArcProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = context.getColorCompat(R.color.primary50)
    }
    private val rect = RectF()
    private var percent = 0

    fun setPercent(percent: Int) {
        // Out-of-range values are clamped: 150 draws a full arc and -5 draws none.
        this.percent = percent.coerceIn(0, 100)
        invalidate()
    }

    /**
     * Takes a colour string such as "#2FA84F"; one that does not parse keeps the current colour.
     */
    fun setProgressBarColor(color: String) {
        try {
            setProgressBarColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
        }
    }

    fun setProgressBarColor(color: Int) {
        arcPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = (96 * resources.displayMetrics.density).toInt()
        val width = resolveSize(defaultWidth, widthMeasureSpec)
        // Height is half the width plus one stroke, so a 96 dp wide view asks for 48 dp plus 6 dp.
        setMeasuredDimension(width, resolveSize(width / 2 + strokeWidth.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokeWidth / 2
        // The radius is capped by half the width and by the full height, then pulled in by half a
        // stroke so the line stays inside the view.
        val radius = minOf(width / 2f, height.toFloat()) - inset
        val cx = width / 2f
        val cy = height - inset
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(rect, 180f, 180f, false, trackPaint)
        // The sweep starts at the left end and runs clockwise over the top; 50 percent sweeps 90
        // degrees and ends at the top centre.
        if (percent > 0) canvas.drawArc(rect, 180f, 180f * percent / 100f, false, arcPaint)
    }
}
