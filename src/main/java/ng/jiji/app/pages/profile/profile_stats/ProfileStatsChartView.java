/*
 * Draws a line chart of several value sources over point indices, with shaded package periods, a
 * dashed marker and dot for the active point, and labels on both axes. The viewport is a rectangle
 * in data units: x is a point index, top is the highest value shown and bottom is the lowest.
 * setViewPort clamps the requested window and either applies it or records start and end
 * rectangles. Each draw then advances the animation, recomputes the pixel-per-unit multipliers and
 * invalidates again until the end is reached. The gesture controller reads and changes several
 * package-private fields directly.
 */
package ng.jiji.app.pages.profile.profile_stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import ng.jiji.app.R;

import org.json.JSONObject;

public class ProfileStatsChartView extends View {

    private final Path path = new Path();
    /**
     * Starts as a series parsed from an empty JSON object, so drawing code has a series before
     * setData runs.
     */
    ChartSeries d;

    private Paint linePaint;
    private Paint packagePaint;
    private Paint yAxisTextPaint;
    private Paint xAxisTextPaint;
    private Paint fillPaint;
    private Paint dashedStrokePaint;

    private IChartViewDelegate delegate;

    private float dp = 1f;

    /**
     * Used as four insets around the plot area, not as a rectangle: left 36dp, top 6dp, right 20dp
     * and bottom 48dp, where the bottom inset holds the X labels.
     */
    RectF padding;
    float chartViewWidth;
    private float chartViewHeight;

    /**
     * Null until the first setViewPort; draw skips all chart drawing while it is null.
     */
    RectF viewPort;
    /**
     * An animation runs between these two rectangles. The start is a copy of the viewport at
     * request time, so a new animation continues from wherever the last one stopped.
     */
    private RectF animatedViewPortStart;
    private RectF animatedViewPortEnd;
    private long animationStartTime;
    private long animationEndTime;
    private AnimationType viewPortAnimationType = AnimationType.NONE;

    float viewPortWidth;
    float viewPortHeight;

    int width;
    int height;

    /**
     * Pixels per data unit; these stay 0 until both the view size and the viewport are known.
     */
    float xMultiplier;
    float yMultiplier;

    /**
     * Minimum horizontal gap between X labels; any label closer than this to the previous kept
     * label is skipped.
     */
    private float minXLabelOffset;

    boolean groupDuplicateLabels = false;

    /**
     * These hold the last visible index range reported to the delegate, so onRangeChanged fires
     * only when the range changes.
     */
    private int prevStartX = -1;
    private int prevEndX = -1;

    public ProfileStatsChartView(Context context) {
        super(context);
        init(context, null);
    }

    public ProfileStatsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProfileStatsChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        d = new ChartSeries.Parser(context).parseData(new JSONObject());

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        dp = metrics.density;
        minXLabelOffset = 50 * dp;

        padding = new RectF(36 * dp, 6 * dp, 20 * dp, 48 * dp);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(context, R.color.text_primary));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f * dp);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        yAxisTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        yAxisTextPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        yAxisTextPaint.setTextSize(10 * dp);
        yAxisTextPaint.setTextAlign(Paint.Align.RIGHT);
        yAxisTextPaint.setTypeface(getRobotoTypeface());

        xAxisTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        xAxisTextPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        xAxisTextPaint.setTextSize(12 * dp);
        xAxisTextPaint.setTextAlign(Paint.Align.CENTER);
        xAxisTextPaint.setTypeface(getRobotoTypeface());

        fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(context, R.color.background_content));
        fillPaint.setStyle(Paint.Style.FILL);

        dashedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedStrokePaint.setStyle(Paint.Style.STROKE);
        dashedStrokePaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        dashedStrokePaint.setStrokeWidth(2 * dp);
        dashedStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        dashedStrokePaint.setPathEffect(new DashPathEffect(new float[]{6 * dp, 4 * dp}, 0));

        packagePaint = new Paint();
        packagePaint.setColor(ContextCompat.getColor(context, R.color.primary10));
        packagePaint.setStyle(Paint.Style.FILL);
    }

    private Typeface getRobotoTypeface() {
        return ResourcesCompat.getFont(getContext(), R.font.ff_roboto);
    }

    /**
     * Stops an animation where it stands: the viewport keeps its partly interpolated values, and
     * the end snap and the delegate callback are skipped.
     */
    void cancelAllAnimations() {
        viewPortAnimationType = AnimationType.NONE;
    }

    public void setData(ChartSeries series) {
        d = series;

        invalidate();
    }

    public void setViewPort(RectF candidate, AnimationType animationType, long duration) {
        setViewPort(candidate.left, candidate.right, candidate.top, candidate.bottom, animationType, duration);
    }

    public void setViewPort(float left, float right, float top, float bottom, AnimationType type, long duration) {
        if (d != null && !d.isEmpty()) {
            // Clamps the request: left stays at least one unit before the last point's x, right at
            // least 1, top at least 2 and bottom at least 0.
            if (left > d.points.get(d.points.size() - 1).x - 1) {
                left = d.points.get(d.points.size() - 1).x - 1;
            }
            if (right < 1) right = 1;
            if (top < 2) top = 2;
            if (bottom < 0) bottom = 0;

            // The first viewport is set directly and never animates, whatever type was requested.
            if (viewPort == null) {
                viewPort = new RectF(left, top, right, bottom);
                viewPortAnimationType = AnimationType.NONE;
            } else {
                viewPortAnimationType = type;

                if (type == AnimationType.NONE) {
                    viewPort.left = left;
                    viewPort.right = right;
                    viewPort.bottom = bottom;
                    viewPort.top = top;
                } else {
                    // For an animation the viewport is untouched here; draw moves it frame by
                    // frame from a copy of its current value to the target.
                    animatedViewPortStart = new RectF(viewPort);
                    animatedViewPortEnd = new RectF(left, top, right, bottom);
                    animationStartTime = System.currentTimeMillis();
                    animationEndTime = System.currentTimeMillis() + duration;
                }
            }

            // Runs on the current viewport, so during an animation the multipliers match the
            // starting window until the first frame.
            recalculateMultipliers();

            invalidate();
        }
    }

    void recalculateMultipliers() {
        viewPortWidth = viewPort.right - viewPort.left;
        viewPortHeight = viewPort.bottom - viewPort.top;

        // Before layout the plot sizes are 0, so the multipliers keep their previous values
        // instead of becoming 0.
        if (chartViewWidth > 0) xMultiplier = chartViewWidth / viewPortWidth;
        if (chartViewHeight > 0) yMultiplier = chartViewHeight / viewPortHeight;

        int startX = d.getFirstVisiblePoint(viewPort.left);
        int endX = d.getLastVisiblePoint(viewPort.right);
        if (prevStartX != startX || prevEndX != endX) {
            if (delegate != null) {
                delegate.onRangeChanged(startX, endX);
            }
            prevStartX = startX;
            prevEndX = endX;
        }
    }

    public void setPadding(RectF candidate) {
        // Zeroing the cached size makes the next initSizes recompute the plot area with the new
        // padding.
        width = 0;
        height = 0;

        padding = candidate;

        invalidate();
    }

    /**
     * Returns false for a view that has not been laid out, which makes draw skip the frame. Only a
     * dimension that changed has its plot size and multiplier recomputed.
     */
    public boolean initSizes(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }

        if (width != this.width) {
            this.width = width;
            chartViewWidth = width - padding.left - padding.right;

            if (viewPort != null && viewPortWidth != 0) {
                xMultiplier = chartViewWidth / viewPortWidth;
            }
        }
        if (height != this.height) {
            this.height = height;
            chartViewHeight = height - padding.top - padding.bottom;

            if (viewPort != null && viewPortHeight != 0) {
                yMultiplier = chartViewHeight / viewPortHeight;
            }
        }

        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (d == null || d.isEmpty()) {
            return;
        }

        if (viewPort != null) {
            if (!initSizes(getWidth(), getHeight())) {
                return;
            }

            // The animation advances once per frame before anything is drawn, so every layer uses
            // the same viewport.
            if (viewPortAnimationType != AnimationType.NONE) {
                animateViewPort();
            }

            // Order matters: curves can run past the plot area, so the margin fill is painted over
            // them, and the axis labels are drawn on top of that fill.
            drawActiveXAxis(canvas);
            drawPackagePeriods(canvas);
            drawDataPoints(canvas);
            drawPaddingClip(canvas);
            drawYAxis(canvas);
            drawXAxis(canvas);

            if (viewPortAnimationType != AnimationType.NONE) {
                invalidate();
            }
        }
    }

    private void drawPackagePeriods(Canvas canvas) {
        // Pixel x of index 0, so index i lands at zeroX + i * xMultiplier.
        float zeroX = padding.left - viewPort.left * xMultiplier;
        float rectHeight = height - padding.bottom;

        for (PackagePeriod period: d.packagePeriods) {
            // An index at or below -0.9 marks an open end; the period is drawn when it overlaps
            // the visible index range, and an open end extends to the viewport edge.
            if ((period.startIndex <= -0.9f || period.startIndex <= viewPort.right)
                    && (period.endIndex <= -0.9f || period.endIndex >= viewPort.left)) {
                float left = period.startIndex < -0.9f ? viewPort.left : period.startIndex;
                float right = period.endIndex < -0.9f ? viewPort.right : period.endIndex;
                float mouseLeft = zeroX + left * xMultiplier;
                float mouseRight = zeroX + right * xMultiplier;
                canvas.drawRect(mouseLeft, padding.top, mouseRight, rectHeight, packagePaint);
            }
        }
    }

    enum AnimationType {
        NONE,
        DECELERATE,
        LINEAR
    }

    void setDelegate(IChartViewDelegate delegate) {
        this.delegate = delegate;
    }

    private void animateViewPort() {
        long ms = System.currentTimeMillis();

        // At the end, or if the clock reads earlier than the start, the viewport snaps to the
        // target, the delegate receives the finished type, and the animation is cleared.
        if (ms > animationEndTime || ms < animationStartTime) {
            viewPort = animatedViewPortEnd;
            recalculateMultipliers();
            if (delegate != null) {
                delegate.onViewAnimationFinished(viewPortAnimationType);
            }
            viewPortAnimationType = AnimationType.NONE;
            return;
        }

        double percent = (double) (ms - animationStartTime) / (animationEndTime - animationStartTime);

        if (viewPortAnimationType == AnimationType.DECELERATE) {
            // Ease-out: halfway through the time, 1 - 0.5 * 0.5 = 0.75 of the distance is covered;
            // LINEAR keeps the raw fraction.
            percent = 1. - (1. - percent) * (1. - percent);
        }

        // Edges that are not changing keep their exact values instead of picking up float
        // rounding.
        if (animatedViewPortStart.left != animatedViewPortEnd.left) {
            viewPort.left = animatedViewPortStart.left
                    + (float) ((animatedViewPortEnd.left - animatedViewPortStart.left) * percent);
        }
        if (animatedViewPortStart.right != animatedViewPortEnd.right) {
            viewPort.right = animatedViewPortStart.right
                    + (float) ((animatedViewPortEnd.right - animatedViewPortStart.right) * percent);
        }
        if (animatedViewPortStart.top != animatedViewPortEnd.top) {
            viewPort.top = animatedViewPortStart.top
                    + (float) ((animatedViewPortEnd.top - animatedViewPortStart.top) * percent);
        }
        if (animatedViewPortStart.bottom != animatedViewPortEnd.bottom) {
            viewPort.bottom = animatedViewPortStart.bottom
                    + (float) ((animatedViewPortEnd.bottom - animatedViewPortStart.bottom) * percent);
        }

        recalculateMultipliers();
    }

    private void drawActiveXAxis(Canvas canvas) {
        if (d.activeX >= 0
                && viewPort.left <= d.activeX && viewPort.right >= d.activeX) {
            float x = padding.left + (d.activeX - viewPort.left) * xMultiplier;
            canvas.drawLine(x, padding.top, x, height - padding.bottom, dashedStrokePaint);
        }
    }

    private void drawPaddingClip(Canvas canvas) {
        // The fill stops half a stroke short of the plot area, so a curve lying on the edge, such
        // as zeros on the bottom line, keeps its whole stroke: 2dp for the 4dp line.
        float paddingClip = linePaint.getStrokeWidth() / 2;
        canvas.drawRect(0, 0, width, padding.top - paddingClip, fillPaint);
        canvas.drawRect(0, 0, padding.left - paddingClip, height, fillPaint);
        canvas.drawRect(width - padding.right + paddingClip, 0, width, height, fillPaint);
        canvas.drawRect(0, height - padding.bottom + paddingClip, width, height, fillPaint);
    }

    private void drawYAxis(Canvas canvas) {
        // Aims for about five labels: the visible value span divided by 5 is rounded to a nice
        // step of at least 1.
        double pos = (viewPort.top - viewPort.bottom) / 5;
        int nStep = nearestNiceValue(pos);
        if (nStep < 1) {
            nStep = 1;
        }

        float x = padding.left - yAxisTextPaint.getTextSize();

        // Labels start at 0 and rise by the step until one reaches or passes the top: top 12 and
        // bottom 0 give span 2.4, step 2, and labels 0, 2 up to 12.
        int curStep = -nStep;
        do {
            curStep += nStep;
            float y = height - padding.bottom + (curStep - viewPort.bottom) * yMultiplier;

            canvas.drawText(String.valueOf(curStep), x, y + 2 * dp, yAxisTextPaint);
        } while (curStep < viewPort.top);
    }


    void groupDuplicateLabels(boolean grouped) {
        groupDuplicateLabels = grouped;
        invalidate();
    }

    private void drawXAxis(Canvas canvas) {
        if (d == null || d.points.isEmpty()) return;

        // Floor and ceil widen the visible range to whole indices, and the result is clamped to
        // valid point indices.
        int startX = Math.max(0, (int) Math.round(Math.floor(viewPort.left)));
        int endX = Math.min(d.points.size() - 1, (int) Math.round(Math.ceil(viewPort.right)));

        float middleY = height - padding.bottom + dp * 30;

        if (groupDuplicateLabels) {
            // if we should group duplicate labels

            String leftLabel = d.points.get(startX).line2;
            // In grouped mode the second label line is drawn once per edge instead of under every
            // point.
            String rightLabel = d.points.get(endX).line2;

            if (leftLabel != null) {
                // draw line2 of the first visible point at the left edge
                float x = padding.left - xAxisTextPaint.getTextSize();
                // Uses the right-aligned Y axis paint, so the label ends just left of the plot
                // area.
                canvas.drawText(leftLabel, x, middleY, yAxisTextPaint);

                if (!leftLabel.equals(rightLabel) && rightLabel != null) {
                    // draw line2 of the last visible point at the right edge as well
                    x = width - padding.right;
                    canvas.drawText(rightLabel, x, middleY, xAxisTextPaint);
                }
            }
        }

        // Starts far enough left that the first visible label is drawn whenever its x is at least
        // -minXLabelOffset.
        float leastX = -minXLabelOffset * 2;

        for (int i = startX; i <= endX; i++) {
            DataPoint item = d.points.get(i);
            float x = padding.left + (i - viewPort.left) * xMultiplier;

            // With 30 px between points and a 50 px gap, labels at 36, 96 and 156 are kept and the
            // ones between them are skipped.
            if (x < leastX + minXLabelOffset) continue;

            if (groupDuplicateLabels) {
                // Labels left of where the edge label ends are hidden so they do not overlap it;
                // leastX still advances for them.
                if (!(x < padding.left - xAxisTextPaint.getTextSize()) && item.line1 != null) {
                    canvas.drawText(item.line1, x, middleY, xAxisTextPaint);
                }
            } else {
                // middleY is reset on each pass because the line2 row below moves it.
                middleY = height - padding.bottom + dp * 30;
                if (item.line1 != null) {
                    canvas.drawText(item.line1, x, middleY, xAxisTextPaint);
                }
                middleY = height - dp * 4;
                if (item.line2 != null) {
                    canvas.drawText(item.line2, x, middleY, xAxisTextPaint);
                }
            }

            leastX = x;
        }
    }

    private void drawDataPoints(Canvas canvas) {
        for (int i = 0; i < d.sourceCount; ++i) {
            if (d.enabledSources[i] && d.visibleSources[i]) {
                drawDataPoints(canvas, i);
            }
        }
    }

    private void drawDataPoints(Canvas canvas, int sourceIndex) {
        path.rewind();

        // calculate value range to draw
        int startDrawPoint = Math.max(0, (int) Math.round(Math.floor(viewPort.left)));
        int endDrawPoint = Math.min(d.points.size() - 1, (int) Math.round(Math.ceil(viewPort.right)));

        // The segment from point i-1 to point i uses p2 of i-1 and p1 of i as control points.
        BezierControlPoints points = d.bezierControlPoints[sourceIndex];

        float zeroX = padding.left - viewPort.left * xMultiplier;
        // Pixel y of value 0; with the usual negative yMultiplier, larger values go up.
        float zeroY = height - padding.bottom - viewPort.bottom * yMultiplier;
        int prevY = -1;

        // add curves through the visible points to path, using the precomputed control points
        for (int i = startDrawPoint; i <= endDrawPoint; i++) {
            int y = d.points.get(i).y[sourceIndex];
            float x = zeroX + i * xMultiplier;
            float px = x;
            float py = zeroY + y * yMultiplier;

            if (i == startDrawPoint) {
                path.moveTo(px, py);
            } else if (y == 0 && prevY == 0) {
                // Two zeros in a row are joined by a straight line, so a stretch of zeros stays
                // flat instead of following the control points.
                path.lineTo(px, py);
            } else {
                path.cubicTo(
                        zeroX + points.p2x[i - 1] * xMultiplier,
                        zeroY + points.p2y[i - 1] * yMultiplier,
                        zeroX + points.p1x[i] * xMultiplier,
                        zeroY + points.p1y[i] * yMultiplier,
                        px, py);
            }

            prevY = y;
        }


        // linePaint is shared, so a source without its own color takes the color set for the
        // previous source.
        if (d.colors != null && d.colors.length > sourceIndex) {
            linePaint.setColor(d.colors[sourceIndex]);
        }

        canvas.drawPath(path, linePaint);

        if (d.activeX >= 0 && d.dots[sourceIndex] != null) {
            int x = d.activeX;
            float px = zeroX + x * xMultiplier;
            int y = d.points.get(d.activeX).y[sourceIndex];
            float py = zeroY + y * yMultiplier;
            canvas.drawBitmap(d.dots[sourceIndex],
                    px - d.dots[sourceIndex].getWidth() / 2f,
                    py - d.dots[sourceIndex].getHeight() / 2f,
                    fillPaint);
        }
    }

    /**
     * Returns true only when the active index actually changes, with -1 meaning none; the
     * controller relies on this to toggle the selection.
     */
    public boolean setActivePoint(int activeX) {
        if (d != null && d.activeX != activeX) {
            d.activeX = activeX;

            invalidate();

            return true;
        }
        return false;
    }

    /**
     * Rounds the value to a nearby multiple of a power of ten. i becomes the power with value at
     * most 10 * i, then multiples of i are scanned, and the closest one seen before a multiple
     * exceeds the value is returned. For 2.4 this gives 2; for 250 it gives 200, since a tie keeps
     * the smaller step.
     */
    private int nearestNiceValue(double value) {
        int i = 1;
        while (value > i * 10) {
            i *= 10;
        }
        int result = i;
        while (true) {
            // For values of 100 or more the scan covers 100 multiples; if none exceeds the value,
            // i grows tenfold and the scan repeats, keeping the best step so far.
            int iMax = i * (value < 100 ? 10 : 100);
            for (int step = i; step < iMax; step += i) {
                if (Math.abs(value - result) > Math.abs(value - step)) {
                    result = step;
                }
                if (value < step) return result;
            }
            i *= 10;
        }
    }

    /**
     * Returns the live rectangle, so any change the caller makes acts on the chart directly.
     */
    public RectF getViewPort() {
        return viewPort;
    }

    /**
     * The next setViewPort then creates a new viewport without animation.
     */
    public void clearViewPort() {
        viewPort = null;
        invalidate();
    }

    interface IChartViewDelegate {
        void onRangeChanged(int minValue, int maxValue);
        void onViewAnimationFinished(AnimationType animationType);
    }
}
