/*
 * Draws the camera-capture overlay for an ID-card scan: a tinted gradient inside a guide
 * rectangle, a dimmed mask over the rest of the preview, four corner brackets, the captured
 * bitmap, an instruction text, an optional logo and state-dependent buttons. The owner must call
 * setCameraPreviewRect before setGuideAndRotation, because only that second call builds the
 * gradient, mask path and button rectangles that onDraw relies on. setIDCardState picks both the
 * instruction text and which buttons are drawn and accepted. onTouchEvent hit-tests ACTION_DOWN
 * touches against the same rectangles and reports actions through the weakly held
 * OverlayViewCallBack.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.Toast;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.IDCardState;
import com.melvadex.libsmileid.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

class OverlayView extends View {

	private static final String TAG = OverlayView.class.getSimpleName();
	private static final int BUTTON_SIZE = 70;
	private static final int BUTTON_TOUCH_TOLERANCE = 20;
	private static final int TORCH_WIDTH = 70;
	private static final int TORCH_HEIGHT = 50;
	private static final int LOGO_MAX_WIDTH = 100;
	private static final int LOGO_MAX_HEIGHT = 50;
	private static final int GUIDE_STROKE_WIDTH = 17;
	private static final float GUIDE_FONT_SIZE = 26;
	private static final float GUIDE_LINE_HEIGHT = 34;
	private static final float GUIDE_LINE_PADDING = 8;
	/**
	 * Ratio of two to thirty, kept as a float by casting before the division.
	 */
	private static final float CORNER_RADIUS_SIZE = (float) 2 / 30;
	private static final float CARD_NUMBER_MARKUP_FONT_SIZE = 28;

	/**
	 * Indexed by rotation / 90, so 0, 90, 180 and 270 degrees select these four entries in order.
	 */
	private static final GradientDrawable.Orientation[] GRADIENT_ORIENTATIONS = new GradientDrawable.Orientation[]{
			GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.LEFT_RIGHT,
			GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.RIGHT_LEFT
	};
	/**
	 * Held weakly so the view does not keep its callback alive; get() can return null once the
	 * callback is collected, and onTouchEvent catches the resulting NullPointerException.
	 */
	private final WeakReference<OverlayViewCallBack> mOverlayViewCallBack;
	private IDCardState mIdCardState;

	private final Logo mLogo;
	private final Paint mGuidePaint;
	private final Paint mLockedBackgroundPaint;
	private final Paint mLoadingBckGrdPaint;

	private Rect mCameraPreviewRect;
	private float mScale = 1;
	private Rect mGuide;
	private Path mLockedBackgroundPath;
	private int mRotation;
	private String backIdConfirmMessage;
	private String fitIdMessage;
	private String scanInstructions;
	private String noFlashErrorMessage;
	private String insufficientLightMessage;
	private String blurryMessage;
	private String faceDetectedMessage;
	private String noFaceDetectedMessage;
	private String capturedBlurryMessage;
	private String capturedDarkMessage;
	private String detectingFaceMessage;
	private String loading;
	private Bitmap mBitmap;
	private int guideColor;

	/**
	 * Refilled on every draw with points just outside the four guide corners, offset by the stroke
	 * padding.
	 */
	private Point[] rectPoints = new Point[4];
	private Rect mTorchRect;
	private Rect mUndoRect;
	private Rect mLogoRect;
	private Rect mShutterRect;
	private ShutterButton shutterButton;
	private ImageView flashModeButton;
	private ImageView doneButton;
	private ImageView undoButton;
	private boolean mWaiting = false;
	private final boolean mShowTorch;
	private GradientDrawable mGradientDrawable;
	private boolean mIsWhitelabeled;
	private String mCurrentTag;
	/**
	 * Multiplies mRotation in every canvas.rotate call; it is set to 1 and not changed in this
	 * class.
	 */
	private int mRotationFlip;

	public OverlayView(OverlayViewCallBack callBackOverlayView,
			AttributeSet attrs, boolean hasTorch, Context context, String tag, boolean isWhitelabeled) {
		super(context, attrs);

		mCurrentTag = tag;
		mIsWhitelabeled = isWhitelabeled;
		mShowTorch = hasTorch;
		mOverlayViewCallBack = new WeakReference<>(callBackOverlayView);
		mRotationFlip = 1;
		shutterButton = new ShutterButton(context);
		// Sizes below are authored for density 1.5, so a density-3.0 screen gives mScale 2.0 and
		// BUTTON_SIZE 70 becomes 140 px.
		mScale = getResources().getDisplayMetrics().density / 1.5f;
		mLogo = new Logo(context);
		mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLockedBackgroundPaint.clearShadowLayer();
		mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
		mLockedBackgroundPaint.setColor(0xBB000000);
		mLoadingBckGrdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLoadingBckGrdPaint.clearShadowLayer();
		mLoadingBckGrdPaint.setStyle(Paint.Style.FILL);
		mLoadingBckGrdPaint.setColor(0xEE000000);

		scanInstructions = "Hold in frame";

		// The button that lets user backout to previous activity
		undoButton = new ImageView(context);
		undoButton.setScaleType(ImageView.ScaleType.CENTER);
		undoButton.setImageResource(R.drawable.camera_close);

		// The button that lets user approve captured image
		doneButton = new ImageView(context);
		doneButton.setScaleType(ImageView.ScaleType.CENTER);
		doneButton.setImageResource(R.drawable.icn_done);

		initCameraButton();
	}

	private void initCameraButton(){
		flashModeButton = new ImageView(getContext());

		flashModeButton.setScaleType(ImageView.ScaleType.CENTER);
		flashModeButton.setImageResource(R.drawable.flash_on);

	}

	/**
	 * Returns the guide rectangle itself, not the rectPoints array.
	 */
	public Rect getRectPoints() {
		return mGuide;
	}

	public void setGuideColor(int guideColor) {
		this.guideColor = guideColor;
	}

	public void setScanInstructions(String headline) {
		scanInstructions = headline;
		invalidate();
	}

	/**
	 * Stores the guide and rotation every time, but builds the gradient, mask path and button
	 * rectangles only when the preview rectangle is already known; if it is not, onDraw has no
	 * gradient to draw once the preview rectangle arrives, so this must be called again then.
	 */
	public void setGuideAndRotation(Rect mGuideionRect, int orientation) {
		this.mRotation = orientation;
		mGuide = mGuideionRect;
		invalidate();
		if (mCameraPreviewRect != null) {
			// The logo is anchored at the preview's top-left corner
			Point preview_top_left = new Point(mCameraPreviewRect.left, mCameraPreviewRect.top);

			int edge = (int) Utils.dpToPx(getContext(), 40);
			// Button elements are placed here and rotated upright at drawing time.
			// Remember that the guide is already rotated, as with the preview.
			int ui_width = Utils.getScreenWidth();
			int ui_height = Utils.getScreenHeight();
			// Example: on a 1080x1920 screen where edge comes out as 120 px, portrait puts the
			// shutter at (540,1800), the torch at (960,1800) and undo at (120,1800), all along the
			// bottom.
			Point shutter_center_portrait = new Point(ui_width / 2, ui_height - edge);
			Point torch_center_portrait = new Point(ui_width - edge, ui_height - edge);
			Point undo_center_portrait = new Point(edge, ui_height - edge);
			// In landscape the three buttons line up along the right edge instead: torch top,
			// shutter middle, undo bottom.
			Point torch_center_landscape = new Point(ui_width - edge, edge);
			Point shutter_center_landscape = new Point(ui_width - edge, ui_height / 2);
			Point undo_center_landscape = new Point(ui_width - edge, ui_height - edge);
			boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			Point torch_center = landscape ? torch_center_landscape : torch_center_portrait;
			Point shutter_center = landscape ? shutter_center_landscape : shutter_center_portrait;
			Point undo_center = landscape ? undo_center_landscape : undo_center_portrait;
			int torch_width = (int) (TORCH_WIDTH * mScale);
			int torch_height = (int) (TORCH_WIDTH * mScale);
			mTorchRect = Util.rectGivenCenter(torch_center, torch_width, torch_height);
			int logo_widht = (int) (LOGO_MAX_WIDTH * mScale);
			int logo_height = (int) (LOGO_MAX_HEIGHT * mScale);

			// Unlike the buttons, the logo rectangle starts at the given point rather than being
			// centred on it.
			mLogoRect = Util.rectGivenPoint(preview_top_left, logo_widht, logo_height);
			int shutter_width = (int) (BUTTON_SIZE * mScale);
			int shutter_height = (int) (BUTTON_SIZE * mScale);
			mShutterRect = Util.rectGivenCenter(shutter_center, shutter_width, shutter_height);
			int undo_width = (int) (BUTTON_SIZE * mScale);
			int undo_height = (int) (BUTTON_SIZE * mScale);
			mUndoRect = Util.rectGivenCenter(undo_center, undo_width, undo_height);

			int[] gradientColors = new int[2];
			gradientColors[0] = Color.WHITE;
			gradientColors[1] = Color.BLACK;

			// Example: rotation 270 gives 270/90 = 3, so RIGHT_LEFT; rotation 450 wraps to index
			// 1. A negative rotation would produce a negative index and an
			// ArrayIndexOutOfBoundsException.
			int gradientIndex = (mRotation / 90) % 4; //Normalize based on rotation.
			GradientDrawable.Orientation mSelectedOrientation = GRADIENT_ORIENTATIONS[gradientIndex];

			mGradientDrawable = new GradientDrawable(mSelectedOrientation, gradientColors);
			mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			mGradientDrawable.setBounds(mGuide);
			// Alpha 0x32 out of 0xFF keeps the white-to-black gradient faint over the preview.
			mGradientDrawable.setAlpha(0x32);

			// The outer rectangle is added clockwise and the guide counter-clockwise, so under the
			// default winding fill the guide becomes a hole and only the area around it is
			// darkened.
			mLockedBackgroundPath = new Path();
			mLockedBackgroundPath.addRect(new RectF(mCameraPreviewRect), Path.Direction.CW);
			mLockedBackgroundPath.addRect(new RectF(mGuide), Path.Direction.CCW);
		}
	}

	/**
	 * Recycles the previous copy before replacing it, so a bitmap returned earlier by getBitmap
	 * becomes unusable after the next call.
	 */
	public void setBitmap(Bitmap mBitmap){
		if (this.mBitmap != null){
			this.mBitmap.recycle();
		}

		if (mBitmap != null)
			this.mBitmap = mBitmap.copy(mBitmap.getConfig(), true);
		else
			this.mBitmap = null;

		invalidate();
	}

	public Bitmap getBitmap(){return this.mBitmap;}

	@Override
	public void onDraw(Canvas canvas) {
		if ((mGuide == null || mCameraPreviewRect == null)) {
			return; // Not ready to draw yet, onDraw can be called before
		}
		canvas.save();

		//Draw gradient background
		mGradientDrawable.draw(canvas);

		//Calculate width of guide border
		boolean horiz_strip = mRotation == 0 || mRotation == 180;
		// Each bracket arm is a quarter of the guide's short side for the current rotation; for an
		// 800x500 guide at rotation 0 the arms are 125 px.
		int guide_length = horiz_strip
				? (mGuide.bottom - mGuide.top) / 4
				: (mGuide.right - mGuide.left) / 4;

		// Draw translucent background outside the guide that covers the preview.
		canvas.drawPath(mLockedBackgroundPath, mLockedBackgroundPaint);

		//Draw guide corners.
		mGuidePaint.clearShadowLayer();
		mGuidePaint.setStyle(Paint.Style.FILL);
		mGuidePaint.setColor(guideColor);

		int side_length = guide_length;

		// In these busy or post-capture states the inside of the guide is filled with a darker
		// layer so the bitmap and text stand out.
		if (mIdCardState == IDCardState.LOADING ||
				mIdCardState == IDCardState.CAPTURED_BLURRY||
				mIdCardState == IDCardState.CAPTURED_DARK||
				mIdCardState == IDCardState.DETECTING_FACE ||
				mIdCardState == IDCardState.FACE_DETECTED ||
				mIdCardState == IDCardState.NO_FACE_DETECTED
				){
			canvas.drawRect(mGuide.left, mGuide.top, mGuide.right, mGuide.bottom, mLoadingBckGrdPaint);
			canvas.save();
			canvas.restore();
		}

		// draw the top-left corner
		Rect leftRect = guideStrokeRect(mGuide.left,
				mGuide.top,
				mGuide.left + side_length,
				mGuide.top);
		canvas.drawRect(leftRect, mGuidePaint);
		// Records a point just outside this corner's bracket; rectPoints[1] to rectPoints[3] below
		// follow the same pattern for the other three corners.
		rectPoints[0] = new Point(Math.round(leftRect.left-GUIDE_LINE_PADDING*mScale), Math.round(leftRect.top-GUIDE_LINE_PADDING*mScale));
		canvas.drawRect(guideStrokeRect(mGuide.left,
				mGuide.top,
				mGuide.left,
				mGuide.top + side_length),
				mGuidePaint);

		// draw the top-right corner
		Rect topRect = guideStrokeRect(mGuide.right,
				mGuide.top,
				mGuide.right - side_length,
				mGuide.top);
		canvas.drawRect(topRect, mGuidePaint);
		rectPoints[1] = new Point(Math.round(topRect.right+GUIDE_LINE_PADDING*mScale), Math.round(topRect.top-GUIDE_LINE_PADDING*mScale));
		canvas.drawRect(guideStrokeRect(mGuide.right,
						mGuide.top,
						mGuide.right,
						mGuide.top + side_length),
				mGuidePaint);

		// draw the bottom-left corner
		Rect leftBRect = guideStrokeRect(mGuide.left,
				mGuide.bottom,
				mGuide.left + side_length,
				mGuide.bottom);
		canvas.drawRect(leftBRect, mGuidePaint);
		rectPoints[2] = new Point(Math.round(leftBRect.left-GUIDE_LINE_PADDING*mScale), Math.round(leftBRect.bottom+GUIDE_LINE_PADDING*mScale));

		canvas.drawRect(guideStrokeRect(mGuide.left,
						mGuide.bottom,
						mGuide.left,
						mGuide.bottom - side_length),
				mGuidePaint);
		// draw the bottom-right corner
		Rect rightBRect = guideStrokeRect(mGuide.right,
				mGuide.bottom,
				mGuide.right - side_length,
				mGuide.bottom);
		canvas.drawRect(rightBRect, mGuidePaint);
		rectPoints[3] = new Point(Math.round(rightBRect.right+GUIDE_LINE_PADDING*mScale), Math.round(rightBRect.bottom+GUIDE_LINE_PADDING*mScale));
		canvas.drawRect(guideStrokeRect(mGuide.right,
						mGuide.bottom,
						mGuide.right,
						mGuide.bottom - side_length),
				mGuidePaint);

		canvas.restore();

		// The captured image is stretched to fill the guide, except in TOO_DARK, BLURRY and READY,
		// where the live preview should show through.
		if (mBitmap!=null && mIdCardState != IDCardState.TOO_DARK && mIdCardState != IDCardState.BLURRY && mIdCardState!=IDCardState.READY) {
			canvas.save();
			Rect intersectSource = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

			canvas.drawBitmap(mBitmap,
					intersectSource,
					mGuide,
					null);
			canvas.restore();
		}

		// Nothing is drawn when no message has been set for the current state, since those
		// messages stay null until their setters run.
		if (!TextUtils.isEmpty(scanInstructions)) {
			canvas.save();

			float density = getContext().getResources().getDisplayMetrics().density;
			TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

			paint.setColor(Color.WHITE);
			// text size in pixels
			paint.setTextSize((int) (16 * density));
			// text shadow
			paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

			// Example: a guide at left 100 and 800 px wide gives text starting at x 196 and
			// wrapping at 600 px, centred within that width; y is half of the preview's bottom
			// edge.
			int headline_xpos = (int) (mGuide.left + 0.12*mGuide.width());
			int headline_ypos = mCameraPreviewRect.bottom/2;
			int headline_width = (int) (mGuide.width()*0.75);


			canvas.translate(headline_xpos, headline_ypos);
			canvas.rotate(mRotationFlip * mRotation);

			StaticLayout textHeadline = new StaticLayout(scanInstructions, paint,headline_width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false );
			textHeadline.draw(canvas);

			canvas.restore();
		}


		// The logo is skipped entirely when the overlay is white-labelled.
		if (!mIsWhitelabeled) {
			// Draw logo
			canvas.save();

			canvas.translate(mLogoRect.exactCenterX(), mLogoRect.exactCenterY());
			canvas.rotate(mRotationFlip * mRotation);
			mLogo.draw(canvas, LOGO_MAX_WIDTH * mScale, LOGO_MAX_HEIGHT*mScale);
			canvas.restore();
		}

		// Buttons are drawn only in states that accept a user action
		if (mIdCardState == IDCardState.BACK_ID_READY ||
				mIdCardState == IDCardState.CAPTURED_DARK ||
				mIdCardState == IDCardState.CAPTURED_BLURRY ||
				mIdCardState == IDCardState.FACE_DETECTED ||
				mIdCardState == IDCardState.NO_FACE_DETECTED ||
				mIdCardState == IDCardState.READY){
			// The shutter is not rotated, unlike the torch, done and undo icons below.
			if (mIdCardState == IDCardState.READY ) {

				// Draw shutter
				canvas.save();
				shutterButton.setScale(mScale);
				shutterButton.layout(0, 0, 0, 0);
				canvas.translate(mShutterRect.exactCenterX(), mShutterRect.exactCenterY());
				shutterButton.draw(canvas);
				canvas.restore();
			}

			if (mIdCardState == IDCardState.READY) {
				//Draw flash button
				canvas.save();
				flashModeButton.layout(0, 0, 0, 0);
				canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
				canvas.rotate(mRotationFlip * mRotation);
				flashModeButton.draw(canvas);
				canvas.restore();
			} else if (mIdCardState == IDCardState.BACK_ID_READY ||
					mIdCardState == IDCardState.FACE_DETECTED ||
					mIdCardState == IDCardState.NO_FACE_DETECTED) {
				//Draw Done button
				canvas.save();
				doneButton.layout(0, 0, 0, 0);
				canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
				canvas.rotate(mRotationFlip * mRotation);
				doneButton.draw(canvas);
				canvas.restore();
			}

			//Draw undo button
			canvas.save();
			undoButton.layout(0, 0, 0, 0);
			canvas.translate(mUndoRect.exactCenterX(), mUndoRect.exactCenterY());
			canvas.rotate(mRotationFlip * mRotation);
			undoButton.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Turns a segment between two points into a filled bar padded on every side; with mScale 2 the
	 * padding is 16 px, so a horizontal segment from (100,50) to (225,50) becomes the rectangle
	 * (84,34)-(241,66).
	 */
	private Rect guideStrokeRect(int p1_x, int p1_y, int p2_x, int p2_y) {
		// Ensure rect always positive
		int padding = (int) (GUIDE_LINE_PADDING*mScale);
		Rect r = new Rect();

		r.left = Math.min(p1_x, p2_x) - padding;
		r.right = Math.max(p1_x, p2_x) + padding;
		r.top = Math.min(p1_y, p2_y) - padding;
		r.bottom = Math.max(p1_y, p2_y) + padding;
		return r;
	}

	/**
	 * Returns 0 when the device reports a permanent menu key or a hardware back key, or when the
	 * platform dimension is not found; otherwise it reads the system navigation-bar size in
	 * pixels.
	 */
	public int getNavBarHeight(Context c) {

		boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if(!hasMenuKey && !hasBackKey) {

			Resources resources = c.getResources();
			int orientation = resources.getConfiguration().orientation;

			boolean isTablet = isTablet(c);

			int resourceId;

			if(isTablet) {
				resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
			} else {

				// On phones in landscape the bar's width dimension is read instead of a landscape
				// height.
				resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
			}

			if(resourceId > 0) {
				return resources.getDimensionPixelSize(resourceId);
			}
		}

		return 0;
	}

	private boolean isTablet(Context c) {
		// Counts LARGE and XLARGE screen-size buckets as tablets.
		return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// Only the initial press is handled; returning false below means the view receives no
			// later events of that gesture.
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				int xPos = (int) event.getX();
				int yPos = (int) event.getY();
				Point touch = new Point(xPos, yPos);
				// Convert the touch region into a rectangle so we can see when touch hit a button
				Rect touchRect = Util.rectGivenCenter(touch, BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);
				// Has user push flash button?
				if ((mShowTorch || mIdCardState != IDCardState.READY) && mTorchRect != null && Rect.intersects(mTorchRect, touchRect)) {
					if (mIdCardState == IDCardState.READY) {
						// The icon is flipped by comparing its constant state with the flash_off
						// drawable's, then the callback switches the real flash.
						if (flashModeButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.flash_off).getConstantState())
							flashModeButton.setImageResource(R.drawable.flash_on);
						else
							flashModeButton.setImageResource(R.drawable.flash_off);

						mOverlayViewCallBack.get().toggleFlash();

						} else if (mIdCardState == IDCardState.FACE_DETECTED ||
								mIdCardState == IDCardState.NO_FACE_DETECTED||
								mIdCardState == IDCardState.BACK_ID_READY) {

						SIFileManager fileManager = new SIFileManager();

						// Wait no longer than 10 seconds for the image to be saved
						final long sendTimeout = TimeUnit.SECONDS.toMillis(10);
						final long pushButtonTime = System.currentTimeMillis();

						// Wait for the saving of the image.
						while(!fileManager.hasIdCard(mCurrentTag,getContext())){

							if (!scanInstructions.equals("Saving image, please wait"))
								setScanInstructions("Saving image, please wait");

							if (System.currentTimeMillis() - pushButtonTime >= sendTimeout){
								break;
							}
						}

						// The check is repeated because the loop may have ended on timeout; a
						// saved image forwards the current bitmap, otherwise capture is reset.
						if (fileManager.hasIdCard(mCurrentTag,getContext())){
							mOverlayViewCallBack.get().onSelectedBitmap(mBitmap);
						} else {
							mOverlayViewCallBack.get().resetCapture();
						}
					}
				} else if (mShutterRect != null && Rect.intersects(mShutterRect, touchRect)) {
					if (mIdCardState == IDCardState.READY) {
						shutterButton.onTouchEvent(event);
						mOverlayViewCallBack.get().captureImage();
					}
				} else if (mUndoRect != null && Rect.intersects(mUndoRect, touchRect)){
					if (mIdCardState == IDCardState.READY) {
						mOverlayViewCallBack.get().onSmartIdCaptureClose();
					} else if (mIdCardState == IDCardState.FACE_DETECTED
							|| mIdCardState == IDCardState.NO_FACE_DETECTED
							|| mIdCardState == IDCardState.BACK_ID_READY
							|| mIdCardState == IDCardState.CAPTURED_BLURRY
							|| mIdCardState == IDCardState.CAPTURED_DARK) {
						mOverlayViewCallBack.get().resetCapture();
					}
				}else {
					// Any other touch triggers auto focus
					mOverlayViewCallBack.get().triggerAutoFocus();
				}
			}
		} catch (NullPointerException e){
			Toast.makeText(this.getContext(),noFlashErrorMessage,Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	void setLoading(String _s) {this.loading = _s;}

	void setFaceDetectedMessage(String _s){this.faceDetectedMessage = _s;}

	void setNoFaceDetectedMessage(String _s){this.noFaceDetectedMessage = _s;}

	public void setBackIdConfirmMessage(String _s){this.backIdConfirmMessage = _s;}

	void setFitIdMessage(String _s){this.fitIdMessage = _s;}

	void setDetectingFaceMessage(String _s) {this.detectingFaceMessage = _s;}

	void setNoFlashErrorMessage(String message) {this.noFlashErrorMessage = message;}

	void setInsufficientLightMessage(String _s){this.insufficientLightMessage = _s;}

	void setBlurryMessage(String _s){this.blurryMessage = _s;}

	void setCapturedBlurryMessage(String _s){this.capturedBlurryMessage = _s;}

	void setCapturedDarkMessage(String _s) {this.capturedDarkMessage = _s;}

	void setOnPerfectCaptureReady(boolean isOnPerfectCaptureReady) {
	}

	/**
	 * Maps each state to its configured message; states without a case keep the previous
	 * instruction text, and a message whose setter was never called is null and hides the text.
	 */
	void setIDCardState(IDCardState rs) {
		mIdCardState = rs;

		switch (mIdCardState) {
		case READY:
			setScanInstructions(fitIdMessage);
			break;
		case TOO_DARK:
			setScanInstructions(insufficientLightMessage);
			break;
		case BLURRY:
			setScanInstructions(blurryMessage);
			break;
		case CAPTURED_BLURRY:
			setScanInstructions(capturedBlurryMessage);
			break;
		case CAPTURED_DARK:
			setScanInstructions(capturedDarkMessage);
			break;
		case BACK_ID_READY:
			setScanInstructions(backIdConfirmMessage);
			break;
		case FACE_DETECTED:
			setScanInstructions(faceDetectedMessage);
			break;
		case NO_FACE_DETECTED:
			setScanInstructions(noFaceDetectedMessage);
			break;
		case DETECTING_FACE:
			setScanInstructions(detectingFaceMessage);
			break;
		case LOADING:
			setScanInstructions(loading);
			break;
		default:
			break;
		}
		invalidate();
	}

	/**
	 * Must be set before setGuideAndRotation, which reads it to place the logo and build the mask.
	 */
	void setCameraPreviewRect(Rect preview) {
		mCameraPreviewRect = preview;
	}

	void setTorchOn(boolean torchOn) {
		invalidate();
	}

	void loadSIDLogo() {
		mLogo.loadLogo();
	}

	interface OverlayViewCallBack {
		void triggerAutoFocus();
		void captureImage();
		void toggleFlash();
		void onSmartIdCaptureClose();
		void onSelectedBitmap(Bitmap bitmap);
		void resetCapture();
	}

}
