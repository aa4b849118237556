/*
 * Turns touch gestures on the chart into horizontal changes of its viewport, measured in point
 * indices, and into selection of one point. Drag, fling and pinch each copy the current viewport
 * into a candidate rectangle, clamp it to the series limits and hand it to the chart, either at
 * once or animated. Once a gesture settles, the top edge is refitted to the tallest visible value.
 * Each gesture start clears the active point and hides hints, while a tap selects the nearest
 * point and reports its pixel position to the listener.
 */
package ng.jiji.app.pages.profile.profile_stats;

import android.content.Context;
import android.graphics.RectF;
import android.text.format.DateUtils;

class ProfileChartHorizontalViewController implements MultipleGesturesDetector.IGestureListener {

    private final ProfileStatsChartView chart;
    private final IChartPointClickedListener listener;

    /**
     * These fields cache the top computed by calculateRequiredTop, keyed by the visible index
     * range; -1 never matches a real range, so the first call always computes.
     */
    private int prevMinX = -1;
    private int prevMaxX = -1;
    private float prevMaxY;

    ProfileChartHorizontalViewController(Context context,
                                         ProfileStatsChartView chart,
                                         IChartPointClickedListener listener) {
        this.chart = chart;
        this.listener = listener;

        chart.setOnTouchListener(new MultipleGesturesDetector(context, this));
    }

    // IGestureListener
    @Override
    public void onMove(float difX, float difY) {
        chart.cancelAllAnimations();

        // This converts pixels to index units: at 50 px per point, a 25 px drag shifts the window
        // by 0.5 points.
        difX /= chart.xMultiplier;

        RectF candidate = new RectF(chart.viewPort);
        candidate.offset(difX, 0);

        fixViewPort(candidate);

        chart.setViewPort(candidate, ProfileStatsChartView.AnimationType.NONE, 0);
    }

    @Override
    public void onMoveFinished(float dx, float dy) {
        onMove(dx, dy);

        RectF candidate = new RectF(chart.viewPort);

        float requiredTop = calculateRequiredTop(candidate.left, candidate.right);

        // A gap of 0.5 or less is left alone, so tiny differences do not start a half-second
        // animation.
        if (Math.abs(candidate.top - requiredTop) > 0.5f) {
            candidate.top = requiredTop;
            chart.setViewPort(candidate, ProfileStatsChartView.AnimationType.DECELERATE, DateUtils.SECOND_IN_MILLIS / 2);
        }
    }

    /**
     * Returns the tallest visible value, floored at 2 and scaled by 1.2 for headroom: a maximum of
     * 10 gives 12, and a maximum of 1 gives 2.4. It is recomputed only when the first or last
     * visible index changes.
     */
    private float calculateRequiredTop(float left, float right) {
        int minX = chart.d.getFirstVisiblePoint(left);
        int maxX = chart.d.getLastVisiblePoint(right);
        if (minX != prevMinX || maxX != prevMaxX) {
            prevMaxY = Math.max(2, chart.d.getMaxPointValue(minX, maxX, true)) * 1.2f;
            prevMinX = minX;
            prevMaxX = maxX;
        }
        return prevMaxY;
    }

    /**
     * Keeps bottom at or above 0 and top at or below maxPossibleY, and slides the window without
     * resizing it so it stays within the X limits.
     */
    private void fixViewPort(RectF candidate) {
        if (candidate.bottom < 0) {
            candidate.bottom = 0;
        }
        if (candidate.top > chart.d.maxPossibleY) {
            candidate.top = chart.d.maxPossibleY;
        }

        if (candidate.right > chart.d.maxPossibleX) {
            candidate.offset(chart.d.maxPossibleX - candidate.right, 0);
        }

        // This check comes after the right edge, so a window wider than the whole range ends up
        // pinned to the left limit.
        if (candidate.left < chart.d.minPossibleX) {
            candidate.offset(chart.d.minPossibleX - candidate.left, 0);
        }
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        chart.cancelAllAnimations();

        // Velocity is capped at twice the view width in either direction, and vertical flings are
        // ignored.
        velocityX = Math.min(chart.width * 2, Math.max(chart.width * -2, velocityX));
        velocityY = 0;

        float dx = velocityX / chart.xMultiplier;
        float dy = velocityY / chart.yMultiplier;

        // Faster flings animate longer, with a 300 ms floor: with chartViewWidth 900 and velocity
        // 1800, the duration is 1800 * 500 / 900 = 1000 ms.
        long duration = Math.max(300, (long) (Math.sqrt(velocityX * velocityX + velocityY * velocityY)
                * 500.0
                / chart.chartViewWidth));

        RectF candidate = new RectF(chart.viewPort);
        candidate.offset(dx, dy);

        fixViewPort(candidate);
        // The top is fitted to the target range up front, so the slide and the vertical refit run
        // as one animation.
        candidate.top = calculateRequiredTop(candidate.left, candidate.right);

        chart.setViewPort(candidate, ProfileStatsChartView.AnimationType.DECELERATE, duration);
    }

    @Override
    public void onScale(float scaleX, float scaleY) {
        if (scaleX == 1) return;

        // Each side gets half the width change: width 10 and scaleX 1.2 give 1, so the inset
        // narrows the window to 8 around the same centre. A factor below 1 gives a negative inset
        // and widens the window.
        final float scaleDifferenceX = (scaleX * chart.viewPortWidth - chart.viewPortWidth) / 2;

        RectF candidate = new RectF(chart.viewPort);
        candidate.inset(scaleDifferenceX, 0);

        if (candidate.width() < chart.d.minXRange) {
            candidate.left = candidate.centerX() - chart.d.minXRange / 2f;
            candidate.right = candidate.left + chart.d.minXRange;
        }
        if (candidate.width() > chart.d.maxXRange) {
            candidate.left = candidate.centerX() - chart.d.maxXRange / 2f;
            candidate.right = candidate.left + chart.d.maxXRange;
        }

        // The edges are pulled inside the X limits, keeping at least minXRange between each edge
        // and the far limit.
        if (candidate.right > chart.d.maxPossibleX) {
            candidate.right = chart.d.maxPossibleX;
        }
        if (candidate.left > chart.d.maxPossibleX - chart.d.minXRange) {
            candidate.left = chart.d.maxPossibleX - chart.d.minXRange;
        }

        if (candidate.left < chart.d.minPossibleX) {
            candidate.left = chart.d.minPossibleX;
        }
        if (candidate.right < chart.d.minPossibleX + chart.d.minXRange) {
            candidate.right = chart.d.minPossibleX + chart.d.minXRange;
        }

        chart.setViewPort(candidate, ProfileStatsChartView.AnimationType.NONE, 0);

        float requiredTop = calculateRequiredTop(candidate.left, candidate.right);

        if (Math.abs(candidate.top - requiredTop) > 0.5f) {
            candidate.top = requiredTop;
            chart.setViewPort(candidate, ProfileStatsChartView.AnimationType.DECELERATE, 300L);
        }
    }

    @Override
    public void onMoveStarted() {
        chart.cancelAllAnimations();
        chart.setActivePoint(-1);
        listener.dismissHints();
    }

    @Override
    public void onScaleStarted() {
        chart.cancelAllAnimations();
        chart.setActivePoint(-1);
        listener.dismissHints();
    }

    @Override
    public void onFlingStarted() {
        chart.cancelAllAnimations();
        chart.setActivePoint(-1);
        listener.dismissHints();
    }

    @Override
    public void onTap(float x, float y) {
        if (chart.d.isEmpty()) {
            chart.setActivePoint(-1);
            return;
        }

        // Maps the tap to the nearest index: with left 3, padding.left 36 and 50 px per point, x =
        // 161 gives 3 + 125 / 50 = 5.5, which rounds to 6.
        int potentialActiveX = Math.round(chart.viewPort.left + (x - chart.padding.left) / chart.xMultiplier);

        if (potentialActiveX < 0) potentialActiveX = 0;
        else if (potentialActiveX > chart.d.points.size() - 1) {
            potentialActiveX = chart.d.points.size() - 1;
        }

        chart.cancelAllAnimations();
        // setActivePoint returns false when the point is already active, so a second tap on it
        // clears the selection and hides the hints.
        if (chart.setActivePoint(potentialActiveX)) {
            showHintsForPoint(potentialActiveX);
        } else {
            chart.setActivePoint(-1);
            listener.dismissHints();
        }
    }

    void showHintsForPoint(int potentialActiveX) {
        DataPoint point = chart.d.points.get(potentialActiveX);
        float x = chart.padding.left + (potentialActiveX - chart.viewPort.left) * chart.xMultiplier;

        float[] y = new float[chart.d.sourceCount];
        for (int i = 0; i < chart.d.sourceCount; ++i) {
            if (!chart.d.enabledSources[i] || !chart.d.visibleSources[i]) {
                y[i] = 0f;
            } else {
                // When top is above bottom, yMultiplier is negative, so larger values give a
                // smaller y, higher on screen; disabled or hidden sources get 0.
                y[i] = chart.height - chart.padding.bottom + (point.y[i] - chart.viewPort.bottom) * chart.yMultiplier;
            }
        }

        listener.showHints(point, x, y);
    }

    interface IChartPointClickedListener {
        void showHints(DataPoint point, float x, float[] y);
        void dismissHints();
    }
}
