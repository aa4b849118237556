/*
 * Draws the face-capture overlay over the camera preview: any registered Graphic objects, an oval
 * progress ring that follows how many frames CameraSource has saved, a smile drawable once the
 * target count is reached, and a flash tint on a separate view. init must run first, because
 * onDraw returns early until init has set the paint, thresholds and display metrics. Face states
 * passed to updateCaptureState are kept here. While processing is on, they are posted to a Handler
 * at most once per FACE_STATE_DELAY milliseconds, and its runnable tells the delegate only when
 * the state differs from the last one sent. mLock guards the graphic set and preview geometry
 * between the mutators and onDraw.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.FaceState;
import com.melvadex.libsmileid.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay extends View {
    private static final String TAG = GraphicOverlay.class.getSimpleName();
    /**
     * Guards mGraphics, the preview size and mFacing, which the mutators write and onDraw and the
     * Graphic helpers read.
     */
    private final Object mLock = new Object();
    /**
     * Divisor on the configured max FPS that gives the number of distance reports needed before
     * the state changes, e.g. 30 fps / 3 = 10 reports.
     */
    private static final int FRAMES_FPS = 3;
    static final float ARC_MARGIN = 0.07f;
    static final int CAPTURE_FRAME_HALF_MIN_X = 2;
    static final int CAPTURE_FRAME_HALF_MIN_Y = 2;
    static final int OVAL_HALF_AREA = 2;
    static final int OVAL_DRAWN_VALUE = 2;
    static final float OVAL_AREA = 0.75f;
    private int arcPadding;
    private int marginAdd, metricsWidthPx;
    private static final double BEFORE_ARC_WIDTH = 0.035;
    private static final double AFTER_ARC_WIDTH = 0.045;
    private static final int START_ANGLE = 0;
    private static final int END_ANGLE = 360;
    private static final float START_ARC_ANGLE = 90f;
    private static final float END_ARC_ANGLE = 180f;
    private static final float ARC_PADDING_VALUE = 0.02f;
    private static final float SMILE_DIFFERENCE = 0.35f;
    private static final float SMILE_MARGIN = 0.1f;
    private static final float EMOTICON_PADDING_BELOW_PREVIEW = 0.03f;
    private static final float EMOTICON_PADDING_ON_PREVIEW = 0.05f;
    private static final float EMOTICON_PADDING_1 = 1f;
    private static final float EMOTICON_PADDING_2 = 2f;
    private static final float TEXT_MARGIN_1 = 1.2f;
    private static final int TEXT_MARGIN_2 = 2;
    private static final int XY_MARGIN = 6;
    private static final int DEFAULT = -1;
    private static final int ANGLE_0 = 0;
    private static final int ANGLE_60 = 60;
    private static final int ANGLE_120 = 120;
    private int startFrameNumFaceDistance = 0;
    private int startFrameNumSmile = 0;

    private int numImagesToCapture;
    private int minArcWidth, maxArcWidth;
    private int minX, minY;
    private float minSmileConfidence;
    private boolean useArc;
    private boolean useEmoticon, useEmoticonOnPreview, isUsingOnCapture;

    private RectF rectF;
    private DisplayMetrics metrics;
    private float progressThickness;
    private Paint mBoxPaint;
    private boolean isDottedLine;
    private float overlayWidth, overlayHeight;
    private ImageView btnCapture;
    /**
     * Frame numbers of the last arc-width toggle in drawArc, compared against
     * CameraSource.frameNum.
     */
    int currentFrameNumMax, currentFrameNumMin;
    /**
     * Minimum milliseconds between two posts of the face-state runnable.
     */
    int FACE_STATE_DELAY = 1000;
    int FACE_STATE_DELAY_SAME_STATE = 200;
    /**
     * -1 means unset, and drawArc then falls back to a fixed colour.
     */
    int capturingProgressColor = -1;
    int capturedProgressColor = -1;
    private double arcValue = BEFORE_ARC_WIDTH;
    private Drawable smileDrawable;
    private boolean processFaceState = false;
    private boolean showFlash = false;
    private TextView txtMessage;
    private String previousPromptMsg = "";
    private String currentPromptMsg = "";

    private boolean fitInContainer;
    private AttributeSet attributes;

    private View flashView;

    /**
     * Number of DO_MOVE_CLOSER or FACE_TOO_CLOSE reports that must build up before that state is
     * adopted.
     */
    private int checkFrameNum = 0;
    /**
     * Copies CameraSource.frameNum until it equals numImagesToCapture, after which isStopIt
     * freezes it at that value.
     */
    private int numFramesSaved = 0;
    private boolean isStopIt = false;

    private Set<Graphic> mGraphics = new HashSet<>();
    private int mPreviewWidth, mPreviewHeight;
    /**
     * Ratios of canvas size to preview size, recomputed in onDraw and used by Graphic.scaleX and
     * scaleY.
     */
    private float mWidthScaleFactor = 1.0f;
    private float mHeightScaleFactor = 1.0f;

    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean initialized = false;

    private Handler mFaceStateHandler;
    /**
     * previousFaceStateTime starts at 0, so the first throttled call always posts.
     */
    long currentFaceStateTime = System.currentTimeMillis();
    long previousFaceStateTime = 0;
    /**
     * The two start values differ, so a first report of NO_FACE_FOUND matches previousFaceState
     * and is not delivered, while any other first state is.
     */
    private FaceState previousFaceState = FaceState.NO_FACE_FOUND;
    private FaceState currentFaceState = FaceState.IDLE;
    private FaceStateUpdateRunnable faceStateUpdateRunnable = new FaceStateUpdateRunnable();
    private OnFaceStateChangeDelegate mFaceStateChangeListener;

    /**
     * All setup is left to init; until it runs, onDraw draws nothing.
     */
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * init specific fields.
     *
     * @param context           Context
     * @param listener          OnFaceStateChangeDelegate
     * @param btnCapture        ImageView
     * @param flashView         View
     * @param mFaceStateHandler Handler
     */
    void init(Context context, OnFaceStateChangeDelegate listener, ImageView btnCapture, View flashView, Handler mFaceStateHandler) {
        mFaceStateChangeListener = listener;
        this.txtMessage = txtMessage;
        this.btnCapture = btnCapture;
        this.flashView = flashView;
        this.showFlash = showFlash;
        this.mFaceStateHandler = mFaceStateHandler;
        this.previousPromptMsg = previousPromptMsg;
        this.currentPromptMsg = currentPromptMsg;
        // Capture thresholds and display options are read once here, so later config changes need
        // another init call.
        CaptureConfig captureConfig = new CaptureConfig(context);
        numImagesToCapture = captureConfig.getNumImagesToCapture();
        minSmileConfidence = captureConfig.getMinSmileConfidence();
        useArc = captureConfig.isUseArc();
        useEmoticon = captureConfig.isUseEmoticon();
        useEmoticonOnPreview = captureConfig.isOnPreview();
        minX = captureConfig.getMinX();
        minY = captureConfig.getMinY();
        minArcWidth = captureConfig.getMinArcWidth();
        maxArcWidth = captureConfig.getMaxArcWidth();
        isUsingOnCapture = captureConfig.isManualCapture();
        // number of frames a face distance state must persist before it is reported
        int frameCount = captureConfig.getMaxFPS() / FRAMES_FPS;
        // Each counter starts at frameCount, but updateCaptureState sets the distance and smile
        // counters to 0 on most states.
        startFrameNumFaceDistance = frameCount;
        checkFrameNum = frameCount;
        startFrameNumSmile = frameCount;
        numFramesSaved = 0;
        isStopIt = false;
        // Both toggle markers start at the target count, so the first width toggle in drawArc
        // comes at frame numImagesToCapture + maxArcWidth.
        currentFrameNumMax = currentFrameNumMin = numImagesToCapture;
        metrics = getResources().getDisplayMetrics();
        metricsWidthPx = metrics.widthPixels;
        // For a 1080 px wide display: marginAdd = (int)(1080 * 0.07) = 75 and arcPadding =
        // (int)(1080 * 0.02) = 21.
        marginAdd = (int) (metricsWidthPx * ARC_MARGIN);
        arcPadding = (int) (metricsWidthPx * ARC_PADDING_VALUE);
        mBoxPaint = new Paint();
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeCap(Paint.Cap.ROUND);
        // Reused by drawArc, which overwrites all four edges on each draw.
        rectF = new RectF(0, 0, 0, 0);
        smileDrawable = ContextCompat.getDrawable(getContext(), R.drawable.smile);
        initialized = true;
    }

    /**
     * Turning processing off removes every pending message on the handler, including a posted
     * runnable that has not yet run, so no delayed state reaches the delegate; turning it on takes
     * effect at the next updateCaptureState.
     */
    void processFaceState(boolean callFaceStateCallback) {
        if (!callFaceStateCallback) {
            mFaceStateHandler.removeCallbacksAndMessages(null);
        }
        processFaceState = callFaceStateCallback;
    }

    boolean faceStateIsProcessing() {
        return processFaceState;
    }

    void setShowFlash(boolean flash) {
        showFlash = flash;
    }

    /**
     * Also resets the flash view to transparent.
     */
    void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        resetScreenColorState();
        postInvalidate();
    }

    /**
     * Backed by a HashSet, so a graphic already present is not added a second time.
     */
    void add(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    void remove(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * The preview size is in camera coordinates; onDraw divides the canvas size by it to get the
     * scale factors.
     */
    void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            return;
        }
        synchronized (mLock) {
            // A zero preview size keeps the previous factors (1.0 at start) rather than producing
            // an infinite ratio.
            if ((mPreviewWidth != 0) && (mPreviewHeight != 0)) {
                mWidthScaleFactor = (float) canvas.getWidth() / (float) mPreviewWidth;
                mHeightScaleFactor = (float) canvas.getHeight() / (float) mPreviewHeight;
            }
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }

        // The tint is set again on every draw while showFlash is true, and stays until
        // resetScreenColorState runs, for example through clear().
        if (showFlash) {
            flashScreen();
        }

        // Centre comes from the static canvas sizes of OvalOverlay and CaptureLayerView; half the
        // stroke is added on each side. E.g. centerX 540, overlayWidth 600, thickness 20: left =
        // 540 - 300 - 10 = 230, right = 850.
        float centerX = OvalOverlay.canvasWidth / 2.0f;
        float centerY = CaptureLayerView.canvasHeight / 2.0f;
        float left = centerX - overlayWidth / OVAL_HALF_AREA - progressThickness * 0.5f;
        float top = centerY - (overlayHeight / OVAL_HALF_AREA + progressThickness * 0.5f);
        float right = centerX + overlayWidth / OVAL_HALF_AREA + progressThickness * 0.5f;
        float bottom = centerY + (overlayHeight / OVAL_HALF_AREA + progressThickness * 0.5f);

        // This is for Container mode
        if (fitInContainer) {
            // Runs after the bounds are computed, so the resized oval shows from the next draw.
            adjustDimensionsInContainer();
        }

        if (useArc) {
            // Sampling stops only when the count equals the target exactly; from then on
            // numFramesSaved no longer follows frameNum.
            if (!isStopIt) {
                numFramesSaved = CameraSource.frameNum;
                if (numFramesSaved == numImagesToCapture) {
                    isStopIt = true;
                }
            }
            drawArc(canvas, left, top, right, bottom);
        }
        if (isUsingOnCapture) {
            updateCaptureUI();
        }
        if (useEmoticon) {
            drawEmoticon(canvas, (int) centerX, (int) bottom);
        }
    }

    private void updateCaptureUI() {
        // With numImagesToCapture 8, frames 0 to 8 keep the button hidden and frame 9 shows it.
        if (CameraSource.frameNum <= numImagesToCapture) {
            btnCapture.setVisibility(INVISIBLE);
        } else {
            btnCapture.setVisibility(VISIBLE);
        }
    }

    /**
     * Throttle: with a 1000 ms delay and a post at t=1000, a call at t=1500 returns and one at
     * t=2000 posts; postAtFrontOfQueue puts it ahead of other queued messages.
     */
    private void processFaceState() {
        currentFaceStateTime = System.currentTimeMillis();
        if ((currentFaceStateTime - previousFaceStateTime) < FACE_STATE_DELAY) {
            return;
        }
        mFaceStateHandler.postAtFrontOfQueue(faceStateUpdateRunnable);
        previousFaceStateTime = currentFaceStateTime;
    }

    private void drawEmoticon(Canvas canvas, int centerX, int bottom) {
        float emoticonHalfSize;
        if (numFramesSaved >= numImagesToCapture) {
            // Half-size is half the space under the oval. E.g. canvas height 1920 and bottom 1400
            // give 260, so the drawable spans centerX ± 260 and reaches down to 1920 below the
            // preview, or rises 520 above bottom when on the preview.
            emoticonHalfSize = (CaptureLayerView.canvasHeight - bottom) / 2.0f;
            if (!useEmoticonOnPreview) {
                int margin = (int) (metricsWidthPx * EMOTICON_PADDING_BELOW_PREVIEW);
                smileDrawable.setBounds(centerX - (int) (emoticonHalfSize * EMOTICON_PADDING_1),
                        margin + bottom,
                        centerX + (int) (emoticonHalfSize * EMOTICON_PADDING_1),
                        bottom + (int) (emoticonHalfSize * EMOTICON_PADDING_2));
            } else {
                int margin = (int) (metricsWidthPx * EMOTICON_PADDING_ON_PREVIEW);
                smileDrawable.setBounds(centerX - (int) (emoticonHalfSize * EMOTICON_PADDING_1),
                        bottom - (int) (emoticonHalfSize * EMOTICON_PADDING_2),
                        centerX + (int) (emoticonHalfSize * EMOTICON_PADDING_1),
                        bottom - (int) (margin * EMOTICON_PADDING_1));
            }
            smileDrawable.draw(canvas);
        }
    }

    /**
     * Three phases chosen by numFramesSaved: none saved, target reached, or in progress.
     */
    private void drawArc(Canvas canvas, float left, float top, float right, float bottom) {
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        if (capturingProgressColor == -1) {
            capturingProgressColor = Utils.getColorFromHexString("#CC0EA5DE");
        }

        if (capturedProgressColor == -1) {
            capturedProgressColor = Utils.getColorFromHexString("#CC0EA5DE");
        }

        mBoxPaint.setStyle(Paint.Style.STROKE);

        if (isDottedLine) {
            // Dashes of 30 px separated by 40 px gaps.
            mBoxPaint.setPathEffect(new DashPathEffect(new float[]{30, 40}, 0));
        }

        if (numFramesSaved == 0) {
            // Idle ring is slightly thicker: with marginAdd 75, 75 * 0.05 adds 3.75 px.
            mBoxPaint.setStrokeWidth(progressThickness + marginAdd * 0.05f);
            mBoxPaint.setColor(capturingProgressColor);
            canvas.drawArc(rectF, START_ANGLE, END_ANGLE, false, mBoxPaint);
        } else if (numFramesSaved >= numImagesToCapture) {
            // E.g. minSmileConfidence 0.8 gives a threshold of 0.45; a smile above it draws a
            // plain full ring.
            if (FaceGraphic.faceSmile > (minSmileConfidence - SMILE_DIFFERENCE)) {
                mBoxPaint.setStrokeWidth(progressThickness);
                mBoxPaint.setColor(capturedProgressColor);
                canvas.drawArc(rectF, START_ANGLE, END_ANGLE, false, mBoxPaint);
                return;
            } else {
                // arcValue alternates between the two widths. With target 8, maxArcWidth 10 and
                // minArcWidth 5, it switches to AFTER at frame 18, back at 23, and again at 33;
                // both tests use equality, so a skipped frame number skips that switch.
                if ((currentFrameNumMax + maxArcWidth) == CameraSource.frameNum) {
                    arcValue = AFTER_ARC_WIDTH;
                    currentFrameNumMin = CameraSource.frameNum;
                } else if ((currentFrameNumMin + minArcWidth) == CameraSource.frameNum) {
                    arcValue = BEFORE_ARC_WIDTH;
                    currentFrameNumMax = CameraSource.frameNum;
                }
                mBoxPaint.setStrokeWidth(progressThickness);
                mBoxPaint.setColor(capturedProgressColor);
                canvas.drawArc(rectF, START_ANGLE, END_ANGLE, false, mBoxPaint);
            }
        } else {
            // Reported on every in-progress draw, which also resets the distance and smile
            // counters.
            updateCaptureState(FaceState.CAPTURING);
            // The sweep grows to 180 degrees and is drawn both ways from 90 degrees, so two halves
            // grow from the bottom and meet at the top. E.g. 8 images with 3 saved gives 67.5
            // degrees each way; after 120 degrees the captured colour is used.
            float sweep = END_ARC_ANGLE / numImagesToCapture * numFramesSaved;
            mBoxPaint.setStrokeWidth(progressThickness + marginAdd * 0.05f);
            if (sweep >= 0 && sweep <= 120) {
                mBoxPaint.setColor(capturingProgressColor);
            } else {
                mBoxPaint.setColor(capturedProgressColor);
            }
            canvas.drawArc(rectF, START_ARC_ANGLE, sweep, false, mBoxPaint);
            canvas.drawArc(rectF, START_ARC_ANGLE, -sweep, false, mBoxPaint);
        }
    }

    /**
     * Semi-transparent white background on the separate flash view; nothing happens if init
     * received no view.
     */
    void flashScreen() {
        if (flashView != null) {
            flashView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_color_trans_90per));
        }
    }

    void resetScreenColorState() {
        if (flashView != null) {
            flashView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
    }

    /**
     * Supplies the oval size and stroke, which stay 0 until this is called, plus the colours,
     * which override the drawArc fallbacks.
     */
    public void setAttributes(SelfieCaptureAttributeSet attributeSet) {
        progressThickness = attributeSet.getProgressThickness();
        overlayWidth = attributeSet.getOverlayWidth();
        overlayHeight = attributeSet.getOverlayHeight();
        capturingProgressColor = Utils.getColorFromHexString(attributeSet.getCapturingProgressColor());
        capturedProgressColor = Utils.getColorFromHexString(attributeSet.getCapturedProgressColor());
        isDottedLine = attributeSet.isOverlayDotted();
        fitInContainer = attributeSet.isFitInContainer();
    }

    /**
     * Height is half the canvas and width is height / 1.2, e.g. 1920 gives 960 by 800.
     */
    private void adjustDimensionsInContainer() {
        overlayHeight = CaptureLayerView.canvasHeight * 3.0f / 6.0f;
        overlayWidth = overlayHeight / TEXT_MARGIN_1;
    }

    /**
     * Base class for a graphic drawn on top of the overlay.
     */
    abstract static class Graphic {
        /**
         * The owning overlay supplies scale factors, facing and width for the coordinate helpers.
         */
        private GraphicOverlay mOverlay;

        Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas.  Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <ol>
         * <li>{@link Graphic#scaleX} and {@link Graphic#scaleY} adjust the size of
         * the supplied value from the preview scale to the view scale.</li>
         * <li>{@link Graphic#translateX} and {@link Graphic#translateY} adjust the
         * coordinate from the preview's coordinate system to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        abstract void draw(Canvas canvas);

        float scaleX(float horizontal) {
            return horizontal * mOverlay.mWidthScaleFactor;
        }

        float scaleY(float vertical) {
            return vertical * mOverlay.mHeightScaleFactor;
        }

        float translateX(float x) {
            // Front-camera frames are mirrored against the view width, e.g. width 1080, factor
            // 1.5, x 100 gives 1080 - 150 = 930.
            if (mOverlay.mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return mOverlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        float translateY(float y) {
            return scaleY(y);
        }

        void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }

    public void updateCaptureState(FaceState faceState) {
        // Most states take effect at once and zero both counters; the two distance states share
        // one counter, so mixed reports of either count together.
        switch (faceState) {
            case NO_FACE_FOUND:
                currentFaceState = FaceState.NO_FACE_FOUND;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case CAPTURING:
                currentFaceState = FaceState.CAPTURING;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case BLURRY:
                currentFaceState = FaceState.BLURRY;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case COLOR_CHECK_FAILED:
                currentFaceState = FaceState.COLOR_CHECK_FAILED;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case TOO_DARK:
                currentFaceState = FaceState.TOO_DARK;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case DO_SMILE:
                currentFaceState = FaceState.DO_SMILE;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case DO_MOVE_CLOSER:
                startFrameNumSmile = 0;
                // With checkFrameNum 10, the tenth report adopts the state and resets the counter;
                // a checkFrameNum of 0 adopts it on the first report.
                startFrameNumFaceDistance++;
                if (startFrameNumFaceDistance >= checkFrameNum) {
                    currentFaceState = FaceState.DO_MOVE_CLOSER;
                    startFrameNumFaceDistance = 0;
                }
                break;
            case FACE_TOO_CLOSE:
                startFrameNumSmile = 0;
                startFrameNumFaceDistance++;
                if (startFrameNumFaceDistance >= checkFrameNum) {
                    currentFaceState = FaceState.FACE_TOO_CLOSE;
                    startFrameNumFaceDistance = 0;
                }
                break;
            case COMPATIBILITY_MODE:
                // A repeated report returns before the throttle, so it posts nothing.
                if (currentFaceState == FaceState.COMPATIBILITY_MODE)
                    return;
                currentFaceState = FaceState.COMPATIBILITY_MODE;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            // Other states, such as IDLE, leave currentFaceState as is but can still trigger a
            // post.
            default:
                break;
        }
        if (processFaceState) {
            processFaceState();
        }
    }

    private class FaceStateUpdateRunnable implements Runnable {
        @Override
        public void run() {
            // Comparing with the last delivered state makes repeated posts of one state notify
            // only once.
            if (!(currentFaceState.equals(previousFaceState))) {
                previousFaceState = currentFaceState;
                if (mFaceStateChangeListener != null) {
                    mFaceStateChangeListener.onFaceStateChange(currentFaceState);
                }
            }
        }
    }

    /**
     * Receives state changes from the runnable on the thread of the Handler given to init.
     */
    interface OnFaceStateChangeDelegate {
        void onFaceStateChange(FaceState faceState);
    }
}
