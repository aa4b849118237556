/*
 * Draws a full-size mask with an oval hole cut out of its middle. onMeasure records the size the
 * parent offers, and setAttributes supplies the oval size. Each onDraw builds a fresh bitmap of
 * the measured size, fills it, clears the oval with a CLEAR transfer mode and copies the result
 * onto the view. The oval is centred on OvalOverlay's static canvas size, not on this view's own
 * size.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CaptureLayerView extends View {
	private Paint paint = new Paint();
	private Paint transparentPaint = new Paint();
	private Paint semiTransparentPaint = new Paint();
	private Bitmap bitmap;
	private Canvas canvas;
	/**
	 * Static, so every instance shares these values; they hold whatever the most recent onDraw
	 * copied from OvalOverlay.
	 */
	static float canvasHeight, canvasWidth;
	private float progressThickness, overlayWidth, overlayHeight;
	private int parentWidth, parentHeight;
	private boolean fitInContainer;
	static boolean isOvalDrawn = false;
	static int canvasValues;

	public CaptureLayerView(Context context) {
		super(context);
		init();
	}

	public CaptureLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		transparentPaint.setColor(getResources().getColor(android.R.color.transparent));
		// CLEAR sets covered pixels to zero alpha whatever the colour, so drawing the oval with
		// this paint punches a see-through hole in the bitmap.
		transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		semiTransparentPaint.setColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	protected void onDraw(Canvas Ocanvas) {
		super.onDraw(Ocanvas);

		canvasWidth = OvalOverlay.canvasWidth;
		canvasHeight = OvalOverlay.canvasHeight;
		double centerX = (canvasWidth / 2.0f);
		double centerY = (canvasHeight / 2.0f);

		// When fitInContainer is set, the sizes from setAttributes are overwritten. E.g. a canvas
		// height of 1000 gives an oval 500 high and about 416.7 wide. With a canvas width of 800,
		// the bounds come to about left 191.7, top 250, right 608.3 and bottom 750.
		if (fitInContainer)
			adjustDimensionsInContainer();

		float left = (float) (centerX - (overlayWidth / 2.0f));
		float top = (float) (centerY - (overlayHeight / 2.0f));

		float right = (float) (centerX + (overlayWidth / 2.0f));
		float bottom = (float) (centerY + (overlayHeight / 2.0f));

		// createBitmap rejects a zero width or height, so this relies on onMeasure having already
		// recorded a non-zero size.
		bitmap = Bitmap.createBitmap(parentWidth, parentHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), semiTransparentPaint);

		RectF ovalBounds = new RectF(left, top, right, bottom);
		canvas.drawOval(ovalBounds, transparentPaint);

		Ocanvas.drawBitmap(bitmap, 0, 0, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// These spec sizes set the mask bitmap's size in onDraw. super.onMeasure then sets the
		// view's measured size again by its own rules.
		parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(parentWidth, parentHeight);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Calculates width and height of overlay if fit in container to true Height
	 * is considered as 50% of available space by default and width is derived
	 * based on height
	 */
	private void adjustDimensionsInContainer() {
		overlayHeight = canvasHeight * 0.5f;
		/** 1.2 is magical number, used for aspect ratio calculation */
		overlayWidth = overlayHeight / 1.2f;
	}

	void setAttributes(SelfieCaptureAttributeSet attributeSet) {
		progressThickness = attributeSet.getProgressThickness();
		overlayWidth = attributeSet.getOverlayWidth();
		overlayHeight = attributeSet.getOverlayHeight();
		fitInContainer = attributeSet.isFitInContainer();
	}
}
