/*
 * Custom view that draws a translucent dark disc, a white arc that starts at the bottom and sweeps
 * clockwise by progress × 360 degrees, and optional centred text. progress is a fraction where
 * 0.25 draws a quarter arc and "25%". setProgressAnimated runs an ObjectAnimator on the "progress"
 * property, which calls setProgress each frame and redraws. onMeasure defaults to 100 dp and
 * resizes both rectangles to the measured size.
 */
package ng.jiji.app.views.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RoundProgressBar extends View {
    Paint paint;
    Paint bgpaint;
    Paint textPaint;
    RectF rect = null;
    RectF fullRect = null;
    /**
     * Fraction of a full circle drawn as the arc.
     */
    float progress;
    /**
     * Screen density factor; sizes written as n * dp are in density-independent pixels.
     */
    float dp;

    /**
     * Inset of the arc rectangle from the view edges.
     */
    float rectOffset;
    private boolean drawText;
    private String progressText = null;
    private ObjectAnimator progressAnimator;
    /**
     * Chooses the text baseline shift in onDraw: 6 dp when true, 4 dp when false. init sets it to
     * true.
     */
    boolean isChatAttachmentText;

    public RoundProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
        invalidate();
    }

    /**
     * Applies 11 dp text, a 4 dp stroke and a 4 dp inset. Only left and top are set here; right
     * and bottom follow in onMeasure as size minus inset.
     */
    public void setChatAttachmentText(boolean chatAttachmentText) {
        isChatAttachmentText = chatAttachmentText;

        textPaint.setTextSize(11 * dp);
        paint.setStrokeWidth(4 * dp);
        rectOffset = 4 * dp;
        rect.left = rectOffset;
        rect.top = rectOffset;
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
        drawText = true;
        isChatAttachmentText = true;
        dp = getResources().getDisplayMetrics().density;
        rectOffset = 10 * dp;
        progress = 0f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(200, 255, 255, 255));
        paint.setStrokeWidth(10 * dp);

        bgpaint = new Paint();
        bgpaint.setAntiAlias(true);
        bgpaint.setStyle(Paint.Style.FILL);
        bgpaint.setColor(Color.argb(128, 0, 0, 0));

        textPaint = new Paint();
        textPaint.setColor(Color.argb(200, 255, 255, 255));
        textPaint.setTextSize(16 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // Its right and bottom are replaced in onMeasure, so only the 10 dp left and top inset
        // last.
        rect = new RectF(10 * dp, 10 * dp, 80 * dp, 80 * dp);
        fullRect = new RectF(0, 0, 100 * dp, 100 * dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(fullRect, bgpaint);
        // In Canvas angles, 90 degrees points to the bottom and sweeps run clockwise; 0.5 progress
        // draws a half circle from the bottom over the left to the top.
        canvas.drawArc(rect, 90, progress * 360, false, paint);
        if (drawText) {
            if (progressText != null) {
                // The text is centred horizontally by Align.CENTER, and the baseline is pushed
                // down so the text looks vertically centred. Percentages are truncated, so 0.456
                // shows "45%".
                canvas.drawText(progressText, fullRect.centerX(), fullRect.centerY() + 6 * dp, textPaint);
            } else {
                if (isChatAttachmentText)
                    canvas.drawText((int)(progress * 100) + "%", fullRect.centerX(), fullRect.centerY() + 6 * dp, textPaint);
                else
                    canvas.drawText((int)(progress * 100) + "%", fullRect.centerX(), fullRect.centerY() + 4 * dp, textPaint);
            }
        }
    }
    
    /**
     * Also cancels a running progress animator and drops it, so setProgressAnimated always starts
     * a new one.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();

        if (progressAnimator != null) {
            try {
                if (progressAnimator.isRunning()) {
                    progressAnimator.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressAnimator = null;
        }
    }
    
    /**
     * The animation starts from the current progress, so an earlier animation cut short here
     * continues smoothly from wherever it stopped.
     */
    public void setProgressAnimated(float nextProgress, long duration) {
        clearAnimation();

        progressAnimator = new ObjectAnimator();
        progressAnimator.setPropertyName("progress");
        final float[] progressValues = {progress, nextProgress};
        progressAnimator.setFloatValues(progressValues);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setTarget(this);
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    public void setProgressAnimated(float nextProgress) {
        // One full range takes 500 ms; going from 0.2 to 0.7 gives 250 ms, and abs() covers
        // backward moves too.
        int duration = Math.abs((int) ((nextProgress - progress) * 500));
        setProgressAnimated(nextProgress, duration);
    }

    public void setProgress(float p) {
        progress = p;
        invalidate();
    }

    /**
     * Takes effect at the next draw; null goes back to the percentage text.
     */
    public void setText(String s) {
        progressText = s;
    }

    /**
     * Defaults to 100 dp on each side; AT_MOST caps that. For example, at density 2, AT_MOST 150
     * gives min(200, 150) = 150.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min((int) (100 * dp), widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = (int) (100 * dp);
                break;
        }

        //Measure Height
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min((int) (100 * dp), heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                height = (int) (100 * dp);
                break;
        }

        // Mirrors each rectangle's inset on the far side; at 100 dp with a 10 dp inset, the arc
        // spans 10 to 90 dp, while fullRect fills the whole view.
        rect.right = width - rect.left;
        rect.bottom = height - rect.top;
        fullRect.right = width - fullRect.left;
        fullRect.bottom = height - fullRect.top;

        setMeasuredDimension(width, height);
    }
}
