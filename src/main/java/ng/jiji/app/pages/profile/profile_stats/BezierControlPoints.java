/*
 * Computes a pair of cubic Bezier control points for each value in a series, taking each value's
 * index as its x and the value as its y. The constructor fills four parallel arrays, one entry per
 * point, by calling getBezierControlPoints with each point's neighbours. The first point uses a
 * virtual previous neighbour at (-1, 0), and the last point uses a virtual next neighbour at y 0,
 * so the curve is pulled toward zero beyond both ends.
 */
package ng.jiji.app.pages.profile.profile_stats;

class BezierControlPoints {
    final float[] p1x;
    final float[] p1y;
    final float[] p2x;
    final float[] p2y;

    final float DEFAULT_TENSION = 0.5f;

    static class BezierPoints {
        final float x1, y1, x2, y2;

        BezierPoints(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }
    }

    /**
     * At least two points are needed, because points[1] and points[last - 1] are read
     * unconditionally.
     */
    BezierControlPoints(float[] points) {
        this.p1x = new float[points.length];
        this.p1y = new float[points.length];
        this.p2x = new float[points.length];
        this.p2y = new float[points.length];

        BezierPoints bp = getBezierControlPoints(-1, 0, 0, points[0], 1, points[1], DEFAULT_TENSION);
        this.p1x[0] = bp.x1;
        this.p1y[0] = bp.y1;
        this.p2x[0] = bp.x2;
        this.p2y[0] = bp.y2;

        for (int i = 1; i <= points.length - 2; i++) {
            bp = getBezierControlPoints(i - 1, points[i - 1], i, points[i], i + 1, points[i + 1], DEFAULT_TENSION);
            this.p1x[i] = bp.x1;
            this.p1y[i] = bp.y1;
            this.p2x[i] = bp.x2;
            this.p2y[i] = bp.y2;
        }

        int last = points.length - 1;
        bp = getBezierControlPoints(last - 1, points[last - 1], last, points[last], last + 1, 0, DEFAULT_TENSION);
        this.p1x[last] = bp.x1;
        this.p1y[last] = bp.y1;
        this.p2x[last] = bp.x2;
        this.p2y[last] = bp.y2;
    }

    // Control points around the current point, weighted by the distances to its neighbours
    BezierPoints getBezierControlPoints(
            float previousX, float previousY,
            float currentX, float currentY,
            float nextX, float nextY,
            float tension) {

        float distanceFromPrevious = (float) Math.sqrt((currentX - previousX) * (currentX - previousX) + (currentY - previousY) * (currentY - previousY));
        float distanceToNext = (float) Math.sqrt((nextX - currentX) * (nextX - currentX) + (nextY - currentY) * (nextY - currentY));
        float sum = distanceFromPrevious + distanceToNext;

        // The weights split the tension by relative distance. With the previous point at distance
        // 1 and the next at distance 3, a tension of 0.5 gives weights of 0.125 and 0.375. If both
        // distances are zero, the sum is zero and the weights become NaN.
        float controlPointWeightForNextPoint = tension * distanceFromPrevious / sum;
        float controlPointWeightForPreviousPoint = tension - controlPointWeightForNextPoint;

        // The offsets run along the chord from next to previous, so control point 1 leans toward
        // the previous neighbour and control point 2 leans toward the next.
        float deltaX = previousX - nextX;
        float deltaY = previousY - nextY;

        float controlPoint1X = controlPointWeightForNextPoint * deltaX + currentX;
        float controlPoint1Y = controlPointWeightForNextPoint * deltaY + currentY;
        float controlPoint2X = currentX - controlPointWeightForPreviousPoint * deltaX;
        float controlPoint2Y = currentY - controlPointWeightForPreviousPoint * deltaY;

        return new BezierPoints(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y);
    }
}
