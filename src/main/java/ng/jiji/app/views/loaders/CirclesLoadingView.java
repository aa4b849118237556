/*
 * Draws three coloured circles side by side that bounce up and down, a quarter cycle apart, in a
 * loop of DURATION ms. onDraw turns the clock into a phase, adds each circle's start offset, and
 * yForProgress maps the sum to a y position through a quadratic curve. After drawing, onDraw
 * invalidates again while isAnimating is set, so frames keep coming. Visibility changes and window
 * attach or detach switch that flag to stop or restart the loop.
 */
package ng.jiji.app.views.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ng.jiji.app.R;

public class CirclesLoadingView extends View {

    /**
     * Length of one bounce cycle in milliseconds; onDraw takes the current time modulo this value.
     */
    static final int DURATION = 1000;

    /**
     * Filled in init with three entries, which onDraw reads by index 0 to 2.
     */
    CircleInfo[] circles;
    float dp;
    float circleRadius;
    /**
     * Vertical travel in pixels: y runs from circleRadius to circleRadius + jump, and onMeasure
     * asks for 3 radii plus jump of height.
     */
    float jump;
    float circleMargin;

    boolean isAnimating = false;

    public CirclesLoadingView(Context context) {
        super(context);
        init(context);
    }

    public CirclesLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CirclesLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CirclesLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // invalidate triggers onDraw, which keeps re-invalidating while isAnimating is true; any
        // other visibility ends the loop after the next frame.
        if (visibility == View.VISIBLE) {
            isAnimating = true;
            invalidate();
        } else
            isAnimating = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-invalidating draw loop once the view leaves the window.
        isAnimating = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop on reattach only if the view is still visible.
        if (getVisibility() == View.VISIBLE) {
            isAnimating = true;
            invalidate();
        }
    }

    private void init(Context context) {
        dp = getResources().getDisplayMetrics().density;

        circleMargin = context.getResources().getDimensionPixelSize(R.dimen.loading_view_space);
        // circleRadius is loaded before the circles are built, because the CircleInfo constructor
        // and the jump line below both read it.
        circleRadius = context.getResources().getDimensionPixelSize(R.dimen.loading_view_radius);

        circles = new CircleInfo[3];
        // Start offsets of 0.5, 0.25 and 0 put the circles a quarter cycle apart, and a scale of 1
        // makes each shadow radius half the circle radius.
        circles[0] = new CircleInfo(0xFFFCC131, 0.5f, 1f);
        circles[1] = new CircleInfo(0xFF72B847, 0.25f, 1f);
        circles[2] = new CircleInfo(0xFFE8422D, 0, 1f);

        jump = context.getResources().getDimensionPixelSize(R.dimen.loading_view_height) - circleRadius * 3;

        isAnimating = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: at 250 ms into a cycle, currentStep is 0.25, so the phases are 0.75, 0.5 and
        // 0.25.
        long currentTime = System.currentTimeMillis() % DURATION;
        float spacer = circleMargin + circleRadius;

        float currentStep = (float) currentTime / (float) DURATION;
        for (int i = 0; i < 3; i++) {
            // Circle i is centred at spacer * (1 + 2i), that is at 1, 3 and 5 spacers, which fits
            // the 6 spacers onMeasure requests.
            canvas.drawCircle(spacer + i*2*spacer, yForProgress(circles[i].progress + currentStep), circleRadius, circles[i].paint);
        }

        if (isAnimating)
            invalidate();
    }

    /**
     * Takes a phase below 1.5 (an offset of at most 0.5 plus a step below 1), so one subtraction
     * is enough to bring it into [0, 1].
     */
    float yForProgress(float startTime) {
        // bring startTime back into [0, 1]
        if (startTime > 1f) startTime--;

        // Folds the phase into a triangle: 0.5 maps to 0 (top, y = circleRadius), while 0 and 1
        // map to 1 (bottom, y = circleRadius + jump). Example: phase 0.75 gives 0.5, squared 0.25,
        // so y = 0.25 * jump + circleRadius.
        startTime = Math.abs(startTime - 0.5f) * 2f;

        float progress = interpolate(startTime);
        return progress * jump + circleRadius;
    }

    /**
     * Squaring makes a circle move slowly near the top of its path and quickly near the bottom.
     */
    float interpolate(float x) {
        // quadratic interpolation
        return x*x;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 6 * (radius + margin) wide and 3 * radius + jump high; EXACTLY takes
        // the given size and AT_MOST caps the preferred size at it.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min((int) (6 * (circleRadius + circleMargin)), widthSize);
        } else {
            //Be whatever you want
            width = (int) (6 * (circleRadius + circleMargin));
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min((int) (3 * circleRadius + jump), heightSize);
        } else {
            //Be whatever you want
            height = (int) (3 * circleRadius + jump);
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    /**
     * One circle's fill paint with its shadow, plus its phase offset within the cycle.
     */
    private class CircleInfo {

        Paint paint;
        float progress;

        CircleInfo (int color, float startTime, float scale) {
            paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // Example: radius 12 and scale 1 give a shadow radius of 6, offset 2 px right and 3 px
            // down.
            float shadowRadius = circleRadius * scale / 2f;
            paint.setShadowLayer(shadowRadius,
                    shadowRadius / 3,
                    shadowRadius / 2,
                    0x7F555555);
            // Runs on the outer view. A software layer lets the shadow layer show on the circles,
            // since hardware drawing skips shadow layers on shapes on many Android versions.
            setLayerType(LAYER_TYPE_SOFTWARE, paint);

            progress = startTime;
        }
    }

}
