/*
 * Bundles one chart's data points with their Bezier control points and package periods. The
 * constructor stores the references it is given, and each getter returns the same reference.
 */
package ng.jiji.app.pages.profile.profile_stats;

import java.util.List;

class ChartFunction {
    private final List<DataPoint> points;
    private final BezierControlPoints[] bezierControlPoints;
    private final List<PackagePeriod> packagePeriods;

    ChartFunction(List<DataPoint> points, BezierControlPoints[] bezierControlPoints, List<PackagePeriod> packagePeriods) {
        this.points = points;
        this.bezierControlPoints = bezierControlPoints;
        this.packagePeriods = packagePeriods;
    }

    List<DataPoint> getPoints() {
        return points;
    }

    BezierControlPoints[] getBezierControlPoints() {
        return bezierControlPoints;
    }

    List<PackagePeriod> getPackagePeriods() {
        return packagePeriods;
    }
}
