/*
 * Draws a row of curves over a white grid, highlights one with a translucent gradient fill and an
 * outline, gives the others a faint fill, and reports taps as an index into the list. setDrawables
 * replaces the list, sizes the chart window from the curve count and the tallest peak, and spaces
 * the x offsets evenly. It then either animates the vertical scale or sets it to 1 at once. draw
 * asks each drawable to append its points to a shared Path, closes that path down to the bottom
 * edge, and paints it. animationScaleY is shared by the animator and the drawing code and starts
 * at 0, so curves lie flat until setDrawables or the animator raises it.
 */
package ng.jiji.app.views.chart;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ng.jiji.app.R;

public class ChartView extends View {

    public interface IDrawableClickListener {
        void onDrawableClicked(int index);
    }

    private final static long CHART_ANIMATION_DURATION = 600;

    /**
     * Chart-space window: top holds the largest y and bottom is 0, so height() is negative and
     * drawables take its absolute value; top starts just above bottom, so the height is not zero
     * before the first setDrawables.
     */
    private RectF coordinatesRect = new RectF(0, 0.01f, 45 /*a default width but then will be 5*count+30*/, 0);

    private final List<IChartDrawable> chartDrawableList = new ArrayList<>();
    /**
     * -1 means no curve is highlighted; draw skips any index outside the list.
     */
    private int activeIndex = -1;

    /**
     * Grid segments in the canvas.drawLines format of four floats per line (x0, y0, x1, y1),
     * rebuilt in onSizeChanged.
     */
    private float[] horizontalGridLines;
    private float[] verticalGridLines;

    private Paint activePaint;
    private Paint activeLinePaint;
    private Paint inactivePaint;
    /**
     * Vertical multiplier applied to every curve; the animator moves it from 0 to 1 and may
     * overshoot a little above 1.
     */
    private float animationScaleY;
    private Paint gridPaint;

    /**
     * X of the last ACTION_DOWN, turned into a curve index on ACTION_UP.
     */
    private float touchX;
    private IDrawableClickListener clickListener;
    private ObjectAnimator scaleAnimator;

    public ChartView(Context context) {
        super(context);
        init(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Gradient runs top to bottom from y 0 to height and mirrors beyond it; stroke paints get a
     * width of 2dp, e.g. 6px at density 3.
     */
    public Paint createLinearGradientPaint(int startColor, int endColor, int height, boolean isFill) {
        Paint p = new Paint();
        p.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        if(!isFill)
            p.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        p.setAntiAlias(true);
        p.setShader(new LinearGradient(
                0, 0,
                0, height,
                startColor, endColor,
                Shader.TileMode.MIRROR));
        return p;
    }

    private void init(Context context, AttributeSet attrs) {
        animationScaleY = 0;
        int startColor = ContextCompat.getColor(context, R.color.chart_orange);
        int endColor = ContextCompat.getColor(context, R.color.chart_orange_peek);
        int fillHeight = context.getResources().getDimensionPixelSize(R.dimen.chart_height);
        // endColor is passed as the start, so it sits at the top of the gradient and startColor at
        // the bottom.
        activePaint = createLinearGradientPaint(endColor, startColor, fillHeight, true);
        activePaint.setAlpha(127);
        activeLinePaint = createLinearGradientPaint(endColor, startColor, fillHeight, false);
        // The masks keep RGB and clear the high alpha bits, so an opaque colour becomes alpha 0x3F
        // at the top and 0x2F at the bottom of this faint fill.
        inactivePaint = createLinearGradientPaint(startColor & 0x3FFFFFFF, startColor & 0x2FFFFFFF, fillHeight, true);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(false);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * The rect must be recalculated before the offsets, because the offsets are spread over the
     * new right edge.
     */
    public void setDrawables(Collection<? extends IChartDrawable> chartDrawables, boolean needAnimation) {
        chartDrawableList.clear();
        chartDrawableList.addAll(chartDrawables);

        calculateBestVisibleRect();
        calculateDrawableXOffset();
        if(needAnimation)
            animateVisibleRect();
        else
            animationScaleY = 1;
        invalidate();
    }

    /**
     * Gives n curves n+1 equal gaps across the window, one at each edge; e.g. 3 curves give right
     * 45, gap 11.25 and offsets 11.25, 22.5 and 33.75.
     */
    private void calculateDrawableXOffset() {
        float left = coordinatesRect.left;
        float right = coordinatesRect.right;
        float width = right - left;
        float borderArea = width / (chartDrawableList.size() + 1);

        float offset = borderArea;
        for(IChartDrawable item: chartDrawableList) {
            item.setXOffset(offset);
            offset += borderArea;
        }
    }

    private void calculateBestVisibleRect() {
        // The width grows by 5 per curve on a base of 30, e.g. 3 curves give 45, the default.
        coordinatesRect.right = chartDrawableList.size() * 5 + 30;

        double maxY = 0;
        for(IChartDrawable item: chartDrawableList) {
            double newMaxYMaybe = item.findMaxY(coordinatesRect.left, coordinatesRect.right);
            if(newMaxYMaybe > maxY)
                maxY = newMaxYMaybe;
        }

        // 5% headroom above the tallest peak; maxY starts at 0, so an empty list or only negative
        // peaks leave top at 0.
        coordinatesRect.top = (float) maxY * 1.05f;
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        drawGrid(canvas);

        // One hundredth of the chart width, so each curve is traced in about 100 segments, e.g. a
        // width of 45 gives a step of 0.45.
        float step = Math.abs(coordinatesRect.right - coordinatesRect.left) / 100;// how many parts do we have
        final int w = getWidth();
        final int h = getHeight();

        if(activeIndex >= 0 && activeIndex < chartDrawableList.size()) {
            IChartDrawable drawable = chartDrawableList.get(activeIndex);

            fillPath.rewind();
            drawable.fillPath(fillPath, w, h, coordinatesRect, step, animationScaleY);
            // The outline is copied before the fill is closed, so the stroke does not run down the
            // sides and along the bottom.
            strokePath.rewind();
            strokePath.addPath(fillPath);
            fillPath.lineTo(w, h);
            fillPath.lineTo(0, h);
            fillPath.close();

            canvas.drawPath(fillPath, activePaint);
            canvas.drawPath(strokePath, activeLinePaint);
        }

        // Inactive curves are painted after the active one, from last to first, so their faint
        // fills lie over it.
        for(int i = chartDrawableList.size() - 1; i >= 0; i--){
            if(i == activeIndex) continue;
            IChartDrawable drawable = chartDrawableList.get(i);

            fillPath.rewind();
            drawable.fillPath(fillPath, w, h, coordinatesRect, step, animationScaleY);
            fillPath.lineTo(w, h);
            fillPath.lineTo(0, h);
            fillPath.close();

            canvas.drawPath(fillPath, inactivePaint);
        }
    }

    /**
     * Both paths are reused by every draw call, and each use starts with rewind().
     */
    private final Path fillPath = new Path();
    private final Path strokePath = new Path();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int defaultGridSize = getResources().getDimensionPixelSize(R.dimen.chart_grid_size);
        // The number of whole grid steps that fit after the stroke width, times 4 floats, plus one
        // more line; e.g. h 100, stroke 2 and grid 24 give 98/24 = 4, so 20 floats for 5 lines.
        horizontalGridLines = new float[(int) (h - gridPaint.getStrokeWidth()) / defaultGridSize * 4 + 4];
        verticalGridLines = new float[(int) (w - gridPaint.getStrokeWidth()) / defaultGridSize * 4 + 4];
        int i = 0;
        // Starting at half the stroke width keeps the first line fully inside the view; the length
        // check stops writes past the array.
        for(float x = gridPaint.getStrokeWidth()/2; x <= w && i < verticalGridLines.length; x += defaultGridSize, i += 4) {
            verticalGridLines[i] = x;
            verticalGridLines[i + 1] = 0;
            verticalGridLines[i + 2] = x;
            verticalGridLines[i + 3] = h;
        }

        i = 0;
        for(float y = gridPaint.getStrokeWidth()/2; y <= h && i < horizontalGridLines.length; y += defaultGridSize, i += 4) {
            horizontalGridLines[i] = 0;
            horizontalGridLines[i + 1] = y;
            horizontalGridLines[i + 2] = w;
            horizontalGridLines[i + 3] = y;
        }
    }

    private void drawGrid(Canvas canvas) {
        // Builds the grid from the current size if draw runs before onSizeChanged has filled the
        // arrays.
        if(verticalGridLines == null) onSizeChanged(getWidth(), getHeight(), canvas.getWidth(), canvas.getHeight());
        canvas.drawLines(verticalGridLines, gridPaint);
        canvas.drawLines(horizontalGridLines, gridPaint);
    }

    /**
     * Any out-of-range value, such as -1, leaves every curve unhighlighted.
     */
    public void setCurrentIndex(int i, boolean needAnimation) {
        activeIndex = i;
        invalidate();
    }

    /**
     * The new paints are used from the next draw; the fill is more opaque here than in init (alpha
     * 170, inactive mask 0x5F).
     */
    public void setupColors(int startColor, int endColor) {
        int fillHeight = getResources().getDimensionPixelSize(R.dimen.chart_height);
        activePaint = createLinearGradientPaint(endColor, startColor, fillHeight, true);
        activePaint.setAlpha(170);
        activeLinePaint = createLinearGradientPaint(endColor, startColor, fillHeight, false);
        inactivePaint = createLinearGradientPaint(startColor & 0x5FFFFFFF, startColor & 0x2FFFFFFF, fillHeight, true);
    }

    /**
     * Each animation frame lands here and triggers a redraw.
     */
    public void setAnimationScaleY(/*called with reflection, name must be here*/float value) {
        animationScaleY = value;
        invalidate();
    }

    /**
     * Cancels any running animation, then scales from 0 to 1 over 600 ms; the overshoot tension
     * lets the curves rise past full height before settling.
     */
    public void animateVisibleRect() {
        if(scaleAnimator != null) {
            try {
                scaleAnimator.cancel();
                scaleAnimator = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        scaleAnimator = ObjectAnimator.ofFloat(this, "animationScaleY", 0f, 1f).setDuration(CHART_ANIMATION_DURATION);
        scaleAnimator.setInterpolator(new OvershootInterpolator(1.05f));
        scaleAnimator.start();
    }

    public void setDrawableClickListener(IDrawableClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // Inverts the offset spacing by cutting the width into n+1 slots and rounding to
                // the nearest curve; e.g. width 400, 3 curves, touch at 230 gives 230*4/400 = 2.3,
                // which rounds to 2, so index 1.
                int index = Math.round(touchX * ((float) (chartDrawableList.size() + 1)) / (float) getWidth()) - 1;
                // Taps nearest either edge (index -1 or n) are consumed without a callback.
                if(index < 0)
                    return true;
                if(index >= chartDrawableList.size())
                    return true;

                if(clickListener != null)
                    clickListener.onDrawableClicked(index);
                return true;
            // Returning true on ACTION_DOWN is what lets ACTION_UP reach this view; other actions
            // go to View.
            default:
                return super.onTouchEvent(event);
        }
    }
}
