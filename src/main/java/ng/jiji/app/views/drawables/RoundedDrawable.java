/*
 * Fills a rectangle with one solid color and a separate radius for each corner. onBoundsChange
 * rebuilds the outline path from the bounds' width and height, and draw fills that cached path.
 * setRadius only stores values, so a new radius shows after the next bounds change.
 */
package ng.jiji.app.views.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class RoundedDrawable extends Drawable {

	private final Path path = new Path();
	private final RectF cornerRect = new RectF();
	private final Paint paint = new Paint();

	private float topLeftRadius;
	private float topRightRadius;
	private float bottomLeftRadius;
	private float bottomRightRadius;


	/**
	 * Radii are given clockwise from the top left: top left, top right, bottom right, bottom left.
	 * A radius of 0 gives a square corner.
	 */
	public RoundedDrawable(
			@ColorInt int color,
			float topLeftRadius,
			float topRightRadius,
			float bottomRightRadius,
			float bottomLeftRadius
	) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		this.topLeftRadius = topLeftRadius;
		this.topRightRadius = topRightRadius;
		this.bottomLeftRadius = bottomLeftRadius;
		this.bottomRightRadius = bottomRightRadius;
	}

	public RoundedDrawable(@ColorInt int color, float radius) {
		this(color, radius, radius, radius, radius);
	}

	/**
	 * No rounding: all four radii are 0.
	 */
	public RoundedDrawable(@ColorInt int color) {
		this(color, 0);
	}

	/**
	 * Arguments follow the constructor's clockwise order, not the order of the assignments below.
	 */
	public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
		topLeftRadius = topLeft;
		topRightRadius = topRight;
		bottomLeftRadius = bottomLeft;
		bottomRightRadius = bottomRight;
	}

	public void setRadius(float radius) {
		topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);

		// rewind clears the previous outline but keeps its memory for reuse.
		path.rewind();

		// The outline runs clockwise from the end of the top left corner. Example, bounds 100 x 50
		// with every radius 10: the top edge goes from (10, 0) to (90, 0), then arcs within the
		// square (80, 0)-(100, 20), starting at -90 degrees and sweeping 90 degrees to end at
		// (100, 10).
		path.moveTo(topLeftRadius, 0);
		path.lineTo(bounds.width() - topRightRadius, 0);
		if (topRightRadius > 0) {
			cornerRect.left = bounds.width() - 2 * topRightRadius;
			cornerRect.right = bounds.width();
			cornerRect.top = 0;
			cornerRect.bottom = 2 * topRightRadius;
			// With forceMoveTo false, each arc is joined to the preceding line, so the outline
			// stays one contour.
			path.arcTo(cornerRect, -90, 90, false);
		}

		path.lineTo(bounds.width(), bounds.height() - bottomRightRadius);
		if (bottomRightRadius > 0) {
			cornerRect.left = bounds.width() - 2 * bottomRightRadius;
			cornerRect.right = bounds.width();
			cornerRect.top = bounds.height() - 2 * bottomRightRadius;
			cornerRect.bottom = bounds.height();
			path.arcTo(cornerRect, 0, 90, false);
		}

		path.lineTo(bottomLeftRadius, bounds.height());
		if (bottomLeftRadius > 0) {
			cornerRect.left = 0;
			cornerRect.right = 2 * bottomLeftRadius;
			cornerRect.top = bounds.height() - 2 * bottomLeftRadius;
			cornerRect.bottom = bounds.height();
			path.arcTo(cornerRect, 90, 90, false);
		}

		// The path is never closed explicitly; the FILL style fills it as if it were closed back
		// to its start.
		path.lineTo(0, topLeftRadius);
		if (topLeftRadius > 0) {
			cornerRect.left = 0;
			cornerRect.right = 2 * topLeftRadius;
			cornerRect.top = 0;
			cornerRect.bottom = 2 * topLeftRadius;
			path.arcTo(cornerRect, 180, 90, false);
		}
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent whatever the color or alpha.
		return PixelFormat.TRANSLUCENT;
	}

}
