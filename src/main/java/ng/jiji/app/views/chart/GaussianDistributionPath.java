/*
 * Traces one bell curve into a Path for ChartView. The curve is built at mean 0 and shifted right
 * by xOffset when evaluated, and it is sampled from the window's left to its right edge in steps,
 * with heights scaled by heightRate.
 */
package ng.jiji.app.views.chart;

import android.graphics.Path;
import android.graphics.RectF;

import org.apache.commons.math3.analysis.function.Gaussian;

public class GaussianDistributionPath implements IChartDrawable {

    private final Gaussian func;

    private double xOffset = 0;

    private GaussianDistributionPath(double amplitude, double mean, double std) {
        // The peak height is the amplitude to the power 0.9, which compresses large values, e.g.
        // 100 becomes about 63.
        func = new Gaussian(Math.pow(amplitude, 0.9), mean, std);
    }

    public GaussianDistributionPath(double amplitude, double std) {
        this(amplitude, 0d, std);
    }

    @Override
    public void setXOffset(double offset) {
        xOffset = offset;
    }

    @Override
    public double findMaxY(double minX, double maxX) {
        // A Gaussian peaks at its mean, so the peak height is returned whatever the range.
        return func.value(0d);
    }

    private double valueAt(double x) {
        return func.value(x - xOffset);
    }

    @Override
    public void fillPath(Path p, float pathWidth, float pathHeight, RectF coordinatesRect, float step, float heightRate) {
        // Pixels per chart unit; the window height is negative, hence abs.
        final double xTicksPerPix = (pathWidth / Math.abs(coordinatesRect.width()));
        final double yTicksPerPix = (pathHeight / Math.abs(coordinatesRect.height()));
        double x = coordinatesRect.left;
        // Y is measured up from the bottom edge in pixels and scaled by heightRate for the grow
        // animation.
        p.moveTo(0, pathHeight - (float) ((valueAt(x) - coordinatesRect.bottom) * yTicksPerPix) * heightRate);

        boolean lastIteration = false;
        while(!lastIteration) {
            x = x + step;
            // The last x is clamped, so the path always ends exactly at the right edge.
            if(x >= coordinatesRect.right) {
                x = coordinatesRect.right;
                lastIteration = true;
            }
            double y = valueAt(x);
            p.lineTo(
                    (float) ((x - coordinatesRect.left) * xTicksPerPix),
                    pathHeight - (float) ((y - coordinatesRect.bottom) * yTicksPerPix) * heightRate
            );
        }
    }
}
