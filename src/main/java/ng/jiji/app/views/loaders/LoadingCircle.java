/*
 * Draws two rings that grow from the view's centre, one in color1 and one in color2, half of
 * PERIOD_MS apart. Each grows from nothing to half the view width and fades out over its last
 * stretch. Colours come from layout attributes in init, falling back to colour resources. onDraw
 * works both rings out from the clock and always invalidates, so the view keeps redrawing while it
 * is drawn.
 */
package ng.jiji.app.views.loaders;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ng.jiji.app.R;

public class LoadingCircle  extends View {

    int PERIOD_MS = 2000;
    /**
     * Half the period, so the second ring is always half a cycle ahead of the first.
     */
    int OFFSET_MS = PERIOD_MS / 2;
    /**
     * Rings stay fully opaque up to progress 0.6, then fade in a straight line. ALPHA_FACTOR is
     * 255 / 0.4 = 637.5, so alpha reaches 0 at progress 1. Example: progress 0.8 gives 255 - 127 =
     * 128.
     */
    float ALPHA_FRAME = 0.6f;
    float ALPHA_FACTOR = 255f / (1f - ALPHA_FRAME);

    Paint red;
    Paint grey;

    public LoadingCircle(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoadingCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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

        int color1 = context.getResources().getColor(R.color.primary50);
        int color2 = context.getResources().getColor(R.color.neutral50);
        // attrs is null when the view is built in code, and then the resource defaults stand. The
        // TypedArray is recycled once both colours are read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingCircle);
            color1 = a.getColor(R.styleable.LoadingCircle_color1, color1);
            color2 = a.getColor(R.styleable.LoadingCircle_color2, color2);
            a.recycle();
        }

        red = new Paint();
        red.setColor(color1);
        red.setStrokeWidth(3 * dp);
        red.setStyle(Paint.Style.STROKE);
        red.setAntiAlias(true);

        grey = new Paint();
        grey.setColor(color2);
        grey.setStrokeWidth(3 * dp);
        grey.setStyle(Paint.Style.STROKE);
        grey.setAntiAlias(true);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both the centre (radius, radius) and the full ring size come from the width alone.
        int radius = getWidth() / 2;

        // The square root makes a ring grow fast at first and slow near full size. Example: 500 ms
        // into a 2000 ms period gives 0.25, then 0.5.
        float progress1 = interpolate((System.currentTimeMillis() % PERIOD_MS) / (float) PERIOD_MS);
        drawCircleAtFrame(canvas, progress1, radius, red);

        float progress2 = interpolate(((System.currentTimeMillis() + OFFSET_MS)  % PERIOD_MS) / (float)PERIOD_MS);
        drawCircleAtFrame(canvas, progress2, radius, grey);

        // Always schedules the next frame, so the rings keep moving for as long as the view is
        // drawn.
        invalidate();
    }

    float interpolate(float x) {
        return (float) Math.sqrt(x);
    }

    private void drawCircleAtFrame(Canvas canvas, float progress, int radius, Paint paint) {
        paint.setAlpha(progress <= ALPHA_FRAME ? 255 : 255 - (int)((progress - ALPHA_FRAME)*ALPHA_FACTOR));
        canvas.drawCircle(radius, radius, radius * progress, paint);
    }
}
