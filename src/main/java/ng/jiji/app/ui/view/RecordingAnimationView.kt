package ng.jiji.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.utils.ext.dpToPx
import kotlin.math.max
import kotlin.math.sqrt

class RecordingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyleRes: Int = 0
) : View(context, attrs, defaultStyleRes) {

    // animation constants
    companion object {

        /**
         * One full wave cycle in milliseconds. Progress is wall-clock time modulo this, so every
         * instance with waves on pulses in step, whenever it started.
         */
        const val ANIM_DURATION = 3000L

    }

    /**
     * Redraws only on a real change. While true, onDraw keeps invalidating itself; setting false
     * stops the loop at the next frame.
     */
    var animateWaves: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var displayCircle: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    // Paint object for drawing in onDraw
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.primary50)
        style = Paint.Style.FILL
    }

    private val circleRadius = dpToPx(38f)

    // NOTE: total duration is 3s. All delay times are in a range from 0 to 1.
    // They show the proportion between each point from the total delay.

    // wave 1 data
    private val wave1 = listOf(
        0.0 to dpToPx(42f),
        0.33 to dpToPx(80f),
        0.66 to dpToPx(56f),
        0.77 to dpToPx(80f),
        1.0 to dpToPx(42f)
    )

    // wave 2 data
    private val wave2 = listOf(
        0.0 to dpToPx(30f),
        0.33 to dpToPx(61f),
        0.66 to dpToPx(46f),
        0.77 to dpToPx(61f),
        1.0 to dpToPx(30f)
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f

        if (animateWaves) {

            // calculate animation progress which is in a range from 0 to 1
            val animFrame = (System.currentTimeMillis() % ANIM_DURATION) / ANIM_DURATION.toDouble()

            // draw waves
            paint.alpha = 26
            // The outer, larger wave is drawn first at lower alpha, so the inner wave at 41 paints
            // over it and stays visible.
            drawWaveAtFrame(canvas, cx, cy, wave1, animFrame, paint)
            paint.alpha = 41
            drawWaveAtFrame(canvas, cx, cy, wave2, animFrame, paint)

            // force loop manually
            invalidate()
        }

        if (displayCircle) {
            // draw small circle
            paint.alpha = 255
            // Alpha must go back to 255 here because the shared paint still holds the last wave
            // alpha.
            canvas.drawCircle(cx, cy, circleRadius, paint)
        }
    }

    private fun drawWaveAtFrame(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        wave: List<Pair<Double, Float>>,
        animFrame: Double,
        paint: Paint
    ) {

        // first point the animation hasn't passed yet; nothing is drawn if there is none
        val index = wave.indexOfFirst { animFrame <= it.first }.takeIf { it >= 0 } ?: return

        // current point's coords
        val (endPhase, endRadius) = wave[index]

        // previous point's coords
        val (startPhase, startRadius) = wave[max(0, index - 1)]

        // calculate what part of the scan is equal to the way between 2 points; the fraction is in [0;1]
        val distanceFraction = (animFrame - startPhase) / (endPhase - startPhase)

        // sqrt is here to make the animation look more natural
        val animationRadiusDelta = sqrt(distanceFraction)

        // Worked example at frame 0.5 for wave1: the segment is 0.33 to 0.66, fraction is about
        // 0.515, sqrt is about 0.718, so radius is about 80 - 0.718 * 24 = 62.8 dp in pixels. At
        // frame 0 the index is 0, start equals end, and 0/0 gives NaN, so that one frame draws
        // with a NaN radius.
        val radius = startRadius + animationRadiusDelta * (endRadius - startRadius)
        canvas.drawCircle(cx, cy, radius.toFloat(), paint)
    }

}
