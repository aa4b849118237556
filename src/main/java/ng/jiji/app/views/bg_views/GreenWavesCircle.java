/*
 * A View that draws a solid circle with three rings around it that loop, expanding and fading,
 * plus an optional circle on top. Each onDraw derives the ring phases from the wall clock and
 * calls invalidate, so drawing repeats every frame while the view is drawn. The centre starts at
 * the middle of the screen rather than of the view, and can be moved with setWavesCenter or
 * offsetXY.
 */
package ng.jiji.app.views.bg_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ng.jiji.app.R;

public class GreenWavesCircle extends View {

    final int PERIOD_MS = 4000;

    final int[] timeFrames = new int[3];

    /**
     * 4000 / 3 = 1333 ms, so the three rings stay evenly spaced through each period.
     */
    final int OFFSET_MS = PERIOD_MS / timeFrames.length;

    Paint green;

    private Paint white;

    private final RectF rect = new RectF(0, 0, 1, 1);

    final float OPAQUE_FRAME = 0.7f;

    final int MAX_WAVE_ALPHA = 170;

    int centerX, centerY;
    float whiteCircleRadius = 0;

    public GreenWavesCircle(Context context) {
        super(context);
        init(context);
    }

    public GreenWavesCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GreenWavesCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GreenWavesCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE) {
            invalidate();
        }
    }

    void init(Context context) {
        green = new Paint();
        green.setColor(context.getResources().getColor(R.color.primary50));
        green.setStyle(Paint.Style.FILL);
        green.setAntiAlias(true);

        white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(context.getResources().getColor(R.color.white_or_black));

        // Screen pixels are halved and used as view coordinates. For example, a 1080x2400 screen
        // gives (540, 1200).
        centerX = context.getResources().getDisplayMetrics().widthPixels / 2;
        centerY = context.getResources().getDisplayMetrics().heightPixels / 2;

        invalidate();
    }

    private float interpolate(float val0_1) {
        return (float)Math.sqrt(val0_1);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The radii scale with the smaller side. For example, w = 500 gives circleR 400 and waveR
        // 280.
        float
                w = Math.min(getWidth(), getHeight())
                , circleR = 0.8f * w
                , waveR = circleR * 0.7f
        ;

        // The current time in the 4-second cycle sets ring 0's phase. The other rings are 1333 ms
        // and 2666 ms ahead, wrapping with modulo.
        timeFrames[0] = (int)(System.currentTimeMillis() % PERIOD_MS);
        timeFrames[1] = (timeFrames[0] + OFFSET_MS) % PERIOD_MS;
        timeFrames[2] = (timeFrames[1] + OFFSET_MS) % PERIOD_MS;


        int alp = 255;
        green.setAlpha(alp);
        canvas.drawCircle(centerX, centerY, waveR, green);

        for (int t: timeFrames) {

            float t0_1 = ((float)t / (float)PERIOD_MS);
            // The square root makes rings expand quickly at first and slow down. For example, t =
            // 1000 gives a phase of 0.25 and d = 0.5.
            float d = interpolate(t0_1);

            // waves fade out as they grow
            alp = (int)((1f - d) * (float)MAX_WAVE_ALPHA);
            // For d = 0.5, alpha = 0.5 * 170 = 85.
            green.setAlpha(alp);

            // The radius grows from waveR/2 to circleR. With waveR 280 and circleR 400 at d = 0.5,
            // that is 140 + 260 * 0.5 = 270.
            canvas.drawCircle(centerX, centerY, waveR / 2 + (circleR - waveR / 2) * d, green);

        }

        // The top circle is drawn only after showFixedAura gives it a positive radius.
        if(whiteCircleRadius > 0)
            canvas.drawCircle(centerX, centerY, whiteCircleRadius, white);

        // Requests the next frame, which keeps the waves moving.
        invalidate();
    }

    private void prepareRectForFrame(int frameW, int frameH, float borderWidth) {
        rect.left = borderWidth;
        rect.top = borderWidth;
        rect.right = frameW - borderWidth;
        rect.bottom = frameH - borderWidth;
    }

    public void showFixedAura() {
        // 50 dp converted to pixels. For example, a density of 3 gives 150 px.
        final float aRadius =  50 * getContext().getResources().getDisplayMetrics().density;

        int color = ContextCompat.getColor(getContext(), R.color.neutral5);
        white.setColor(color);

        whiteCircleRadius = aRadius;
    }

    /**
     * There is no invalidate here; the next frame drawn picks up the new centre.
     */
    public void setWavesCenter(int cX, int cY) {
        centerX = cX;
        centerY = cY;
    }

    public void offsetXY(float xVal, float yVal) {
        // Compound assignment adds the float and truncates the result to the int field. For
        // example, 100 + 2.7 gives 102.
        centerX += xVal;
        centerY += yVal;
        invalidate();
    }
}
