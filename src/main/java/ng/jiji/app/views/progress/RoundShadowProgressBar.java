/*
 * Draws a circular progress indicator with three layers: a radial-gradient ring as backdrop, an
 * arc with a sweep gradient spanning progress times a full turn, and the truncated percentage in
 * the centre. Radius, stroke width, padding and both rects all derive from one size value. That
 * size is 150dp at first and later the smaller side seen by onMeasure or onDraw; checkSize
 * recomputes everything from it and rebuilds both shaders, which are centred at (radius, radius).
 * Progress is set directly with setProgress or by an ObjectAnimator that calls it every frame, and
 * each call invalidates the view.
 */
package ng.jiji.app.views.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RoundShadowProgressBar extends View {

    /**
     * Inner square inset by padding; the arc follows its oval, so the stroke straddles that edge.
     */
    RectF rect = null;
    RectF fullRect = null;

    Paint progressCirclePaint, shadowPaint, textPaint;
    ObjectAnimator anim;
    float progress;
    float dp;
    int circleHighColor = 0xFF0650A8;
    /**
     * Same RGB as circleHighColor at a lower alpha, so the arc grows more opaque along its sweep.
     */
    int circleLowColor = 0x3F0650A8;
    int shadowColor = 0xAF000000;
    int shadowBGColor = 0xAFFFFFFF;

    private int size;

    float circleWidth;

    private float radius;
    float padding;
    /**
     * Canvas degrees: 0 points to 3 o'clock and positive angles turn clockwise.
     */
    private int startAngle = 0;
    private boolean clockWise;

    public RoundShadowProgressBar(Context context) {
        super(context);
        init(context, null);
    }
    public RoundShadowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public RoundShadowProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public RoundShadowProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init(Context context, AttributeSet attrs) {
        dp = getResources().getDisplayMetrics().density;

        startAngle = 0;
        clockWise = true;

        progress = 0.0f;

        // At density 2, size is 300 and radius 150; stroke width and padding are both 300 / 8 =
        // 37, as integer division drops the .5.
        size = (int)(dp * 150);
        circleWidth = size / 8;
        radius = size / 2;
        padding = size / 8;
        rect = new RectF(padding, padding, size - padding, size - padding);
        fullRect = new RectF(0, 0, size, size);

        //STROKE
        progressCirclePaint = new Paint();
        progressCirclePaint.setAntiAlias(true);
        progressCirclePaint.setStyle(Paint.Style.STROKE);
        progressCirclePaint.setColor(circleHighColor);
        progressCirclePaint.setStrokeWidth(circleWidth);
        updateCircleGradient();

        //FILL
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.argb(175, 255, 255, 255));
        updateShadowGradient();

        textPaint = new Paint();
        textPaint.setColor(Color.argb(255, 255, 255, 255));
        textPaint.setTextSize(32 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    public void setShadowColor(int light, int dark) {
        shadowColor = light;
        shadowBGColor = dark;
        updateShadowGradient();
    }

    /**
     * angle moves both the arc start and the start of the colour ramp; normal true sweeps
     * clockwise.
     */
    public void setCircleParams(int angle, boolean normal, int highColor, int lowColor) {
        startAngle = angle;
        clockWise = normal;

        circleLowColor = lowColor;
        circleHighColor = highColor;
        progressCirclePaint.setColor(highColor);

        updateCircleGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The laid-out size can differ from what onMeasure chose.
        checkSize(Math.min(getHeight(), getWidth()));
        canvas.drawOval(fullRect, shadowPaint);
        // E.g. progress 0.25 draws 90 degrees from startAngle, or -90 when counter-clockwise.
        canvas.drawArc(rect, startAngle, progress * (clockWise ? 360 : -360), false, progressCirclePaint);

        // y is the text baseline, so moving it 8dp down roughly centres the digits; the cast
        // truncates, e.g. 0.456 shows 45%.
        canvas.drawText((int)(progress * 100) + "%", fullRect.centerX(), fullRect.centerY() + 8 * dp, textPaint);
    }

    private void updateShadowGradient() {
        // RadialGradient rejects a radius of zero or less.
        if(radius < 0.001f) radius = 0.001f;

        // With padding equal to the stroke width, the stroke covers 0.625 to 0.875 of the radius.
        // These stops fill that band with shadowBGColor, edge it with shadowColor, and fade to
        // transparent by 0.59375 and 0.90625.
        shadowPaint.setShader(
                new RadialGradient( radius, radius, radius,
                        new int[]{
                                Color.TRANSPARENT,
                                Color.TRANSPARENT,
                                shadowColor,
                                shadowBGColor,
                                shadowBGColor,
                                shadowColor,
                                Color.TRANSPARENT,
                                Color.TRANSPARENT
                        },
                        new float[]{    0,
                                0.59375f,
                                0.625f,
                                0.63125f,
                                0.86875f,
                                0.875f,
                                0.90625f,
                                1
                        }, Shader.TileMode.CLAMP));
    }

    private void updateCircleGradient() {
        SweepGradient gc = new SweepGradient(radius, radius, circleLowColor, circleHighColor);
        if(startAngle % 360 != 0) {
            Matrix m = new Matrix();
            // Turns the low-to-high ramp, which otherwise starts at 0 degrees, so it begins where
            // the arc does.
            m.setRotate(startAngle, radius, radius);
            gc.setLocalMatrix(m);
        }
        progressCirclePaint.setShader(gc);
        // checkSize may have changed circleWidth before calling this.
        progressCirclePaint.setStrokeWidth(circleWidth);
    }

    public void setProgressAnimated(float value) {
        if(anim != null) {
            try {
                anim.cancel();
                anim = null;
            }
            catch (Exception ex) {}
        }
        anim = new ObjectAnimator();
        // The animator finds setProgress(float) by reflection from this name.
        anim.setPropertyName("progress");
        // Starts from the current value, which may be partway through a cancelled animation.
        anim.setFloatValues(progress, value);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setTarget(this);
        // 1000 ms per full turn of change: going from 0.2 to 0.7, or back, takes 500 ms.
        anim.setDuration(Math.abs((int)((value - progress) * 1000)));
        anim.start();
    }

    public void setProgressAnimated(float value, long time) {
        if(anim != null) {
            try {
                anim.cancel();
                anim = null;
            }
            catch (Exception ex) {}
        }
        anim = new ObjectAnimator();
        anim.setPropertyName("progress");
        anim.setFloatValues(progress, value);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setTarget(this);
        anim.setDuration(time);
        anim.start();
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    /**
     * Aims for a 150dp square: an exact spec is used as given, an at-most spec caps 150dp at the
     * limit, and an unspecified one gets 150dp. At density 3, an at-most limit of 300 gives 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = 150;
        int minHeight = 150;

        int width;
        int height;

        //Measure Width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //Measure Height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        else if (widthMode == MeasureSpec.AT_MOST){
            width = Math.min((int)(minWidth * dp), widthSize);
        }
        else {
            width = (int)(minWidth * dp);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        else if (heightMode == MeasureSpec.AT_MOST){
            height = Math.min((int)(minHeight * dp), heightSize);
        }
        else {
            height = (int)(minHeight * dp);
        }

        // checkSize below rebuilds both rects as squares when the smaller side differs from size.
        rect.right = width - rect.left;
        rect.bottom = height - rect.top;

        fullRect.right = width;
        fullRect.bottom = height;

        checkSize(Math.min(height, width));
        setMeasuredDimension(width, height);
    }

    private void checkSize(int newSize) {
        // Skips sizes under 2, such as 0 before layout, and unchanged ones, so shaders are rebuilt
        // only on real changes; e.g. 200 gives radius 100, stroke and padding 25, and an arc rect
        // from 25 to 175.
        if(newSize >= 2 && newSize != size) {
            size = newSize;
            radius = size / 2;
            circleWidth = size / 8;
            padding = size / 8;
            rect = new RectF(padding, padding, size - padding, size - padding);
            fullRect = new RectF(0, 0, size, size);
            updateCircleGradient();
            updateShadowGradient();
        }
    }

}
