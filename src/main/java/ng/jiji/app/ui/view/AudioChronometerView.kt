/*
 * Draws a stopwatch as centered text. start records a monotonic start time and keeps the view
 * redrawing. stop freezes the shown value and returns the elapsed milliseconds. onDraw measures
 * from startTime to either the frozen stopTime or the current clock, so after stop the display
 * stays fixed until the next start.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.utils.ext.dpToPx

class AudioChronometerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defaultStyleRes: Int = 0
) : View(context, attrs, defaultStyleRes) {

    private val paint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.getColorCompat(R.color.text_primary)
        paint.style = Paint.Style.FILL
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics
        )
        paint.typeface = ResourcesCompat.getFont(context, R.font.ff_roboto)
        paint.textAlign = Paint.Align.CENTER
    }

    private var running = false
    private var startTime = 0L
    /**
     * Null while running. Once set, onDraw shows this fixed end instead of the live clock.
     */
    private var stopTime: Long? = null

    fun start() {
        // Cleared first so onDraw reads the live clock instead of a previous frozen end.
        stopTime = null
        startTime = SystemClock.elapsedRealtime()
        running = true
        invalidate()
    }

    fun stop(): Long {
        running = false
        stopTime = SystemClock.elapsedRealtime()
        invalidate()
        // Elapsed milliseconds between the start call and this stop call.
        return stopTime!! - startTime
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val elapsed = (stopTime ?: SystemClock.elapsedRealtime()) - startTime
        // The remainder is shown as hundredths. For example, 65,430 ms gives "01:05,43" and
        // 3,725,430 ms gives "1:02:05,43".
        val ms = elapsed % 1000
        val sec = (elapsed / 1000) % 60
        val minutes = (elapsed / 1000 / 60) % 60
        val hours = (elapsed / 1000 / 60 / 60)
        if (hours > 0) {
            val text = String.format("%d:%02d:%02d,%02d", hours, minutes, sec, ms / 10)
            // The baseline is drawn 5 dp below the vertical center.
            canvas.drawText(text, width / 2f, height / 2f + dpToPx(5f), paint)
        } else {
            val text = String.format("%02d:%02d,%02d", minutes, sec, ms / 10)
            canvas.drawText(text, width / 2f, height / 2f + dpToPx(5f), paint)
        }
        // keep redrawing while the chronometer runs
        if (running) {
            invalidate()
        }
    }
}
