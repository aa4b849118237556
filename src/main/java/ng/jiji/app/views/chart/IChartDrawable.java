package ng.jiji.app.views.chart;

import android.graphics.Path;
import android.graphics.RectF;

public interface IChartDrawable {

    /**
     * The x position of the item in chart coordinates, set by ChartView before drawing.
     */
    void setXOffset(double offset);

    /**
     * Largest y within [minX, maxX]; ChartView uses it to set the chart top.
     */
    double findMaxY(double minX, double maxX);

    /***
     * Adds the function's points to the path; the caller closes it down to the bottom.
     *
     * @param p - path that receives the function points
     * @param pathWidth - width of the view in pixels
     * @param pathHeight - height of the view in pixels
     * @param coordinatesRect - which coordinated to draw on the view
     * @param step - x distance between two points, in chart coordinates
     * @param heightRate - vertical scale factor used for animation
     */
    void fillPath(Path p, float pathWidth, float pathHeight, RectF coordinatesRect, float step, float heightRate);
}
