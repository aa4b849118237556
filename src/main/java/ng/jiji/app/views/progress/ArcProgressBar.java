/*
 * Draws a circular progress ring sized to the largest centred square that fits the view. The arc's
 * paint carries a sweep gradient that must be rebuilt whenever the colours or the circle's centre
 * change; setColors and onSizeChanged both do this. progress is always stored clamped, and the
 * animated setter goes through the same setProgress, so animated values are clamped too.
 */
package ng.jiji.app.views.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Ring progress: a track circle in the back colour and, over it, an arc from the top clockwise
 * shaded from the start to the end colour. progress runs from 0 to 1, where 1 is a full ring.
 */
public class ArcProgressBar extends View {

    private static final float STROKE_WIDTH_DP = 6;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startColor = Color.GRAY;
    private int endColor = Color.GRAY;
    private float progress;
    private ObjectAnimator progressAnimator;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints get the same width, which onSizeChanged relies on when it insets the circle
        // by half the track's stroke.
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        // The round cap gives the arc half-circle tips that reach past the swept angle by half the
        // stroke at each end.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColors(int startColor, int endColor, int backColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        trackPaint.setColor(backColor);
        updateShader();
        invalidate();
    }

    /**
     * Out-of-range values are clamped, so 1.4 draws a full ring and -0.2 an empty one.
     */
    public void setProgress(float progress) {
        // 0/0 shares come as NaN and draw as an empty ring.
        this.progress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressAnimated(float nextProgress, long duration) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // ObjectAnimator calls setProgress by the property name on every frame, so each value is
        // clamped there. The animation always starts from 0, not from the current progress.
        // Cancelling the previous animator first keeps two animators from writing progress at
        // once.
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", 0, Float.isNaN(nextProgress) ? 0 : nextProgress);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the oval's outline, so half of it is taken off each side to
        // keep it inside the view. For 200 x 100 with a 12 px stroke, size is 100 and the rect
        // runs from 56,6 to 144,94.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(w, h);
        rect.set((w - size) / 2 + inset, (h - size) / 2 + inset, (w + size) / 2 - inset, (h + size) / 2 - inset);
        // Before the first size change the rect is empty and the gradient is centred at 0,0.
        // Rebuilding here moves it to the real centre.
        updateShader();
    }

    private void updateShader() {
        SweepGradient gradient = new SweepGradient(rect.centerX(), rect.centerY(), startColor, endColor);
        // The sweep starts at three o'clock; turn it so that it starts at the top like the arc.
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, rect.centerX(), rect.centerY());
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rect, trackPaint);
        if (progress > 0) {
            // -90 degrees is twelve o'clock in the canvas angle system; a progress of 0.25 sweeps
            // 90 degrees, ending at three o'clock.
            canvas.drawArc(rect, -90, 360 * progress, false, arcPaint);
        }
    }
}
