/*
 * Draws a clock face: a stroked circle fitted to the smaller view dimension, a fixed hand pointing
 * right, and a second hand that sweeps a full turn every 3000 ms. init reads the colour from the
 * tint attribute, falling back to a resource, and sets a one-dp stroke. onDraw always invalidates,
 * so the hand keeps moving while the view is drawn.
 */
package ng.jiji.app.views.loaders;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ng.jiji.app.R;

public class LoadingTimeCircle extends View {

    private Paint paint;
    private float strokeWidth;

    public LoadingTimeCircle(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingTimeCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingTimeCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            invalidate();
        }
    }

    void init(Context context, AttributeSet attrs) {

        final float dp = context.getResources().getDisplayMetrics().density;

        paint = new Paint();

        int color = context.getResources().getColor(R.color.primary50);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingTimeCircle);
            // The colour is read as a plain int attribute, with primary50 as the default.
            color = a.getInt(R.styleable.LoadingTimeCircle_tint, color);
            a.recycle();
        }

        paint.setColor(color);
        strokeWidth = dp;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        float cx;
        float cy;
        float radius;

        // The radius follows the smaller dimension, inset by the stroke width so the stroke stays
        // inside the view. Example: 100 x 60 px at density 2 gives a radius of 30 - 2 = 28.
        if (width > height) {
            cx = width / 2f;
            cy = height / 2f;
            radius = cy - strokeWidth;
        } else {
            cx = width / 2f;
            cy = height / 2f;
            radius = cx - strokeWidth;
        }

        canvas.drawCircle(cx, cy, radius, paint);

        // Progress 0 is angle 0, so this hand always points along the positive x axis.
        drawTimeStick(canvas, cx, cy, radius, 0, paint);

        // Example: 750 ms into the cycle gives 0.25, an angle of pi/2, so the hand points straight
        // down because canvas y grows downward; the sweep is therefore clockwise.
        float progress = (System.currentTimeMillis() % 3000) / 3000f;
        progress = interpolate(progress);
        drawTimeStick(canvas, cx, cy, radius, progress, paint);

        invalidate();
    }

    private void drawTimeStick(Canvas canvas, float cx, float cy, float radius, float progress, Paint paint) {
        // Progress 0 to 1 becomes an angle in radians from 0 to 2 pi.
        double angle = 2 * Math.PI * progress;
        canvas.drawLine(cx, cy, cx + (float)(radius * Math.cos(angle)), cy + (float)(radius * Math.sin(angle)), paint);
    }

    /**
     * Identity, so the hand sweeps at a constant speed.
     */
    float interpolate(float x) {
        return x;
    }
}
