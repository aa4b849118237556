/*
 * Hosts a camera preview surface under oval, progress and capture overlays, and starts the camera
 * only once both a start request and a live surface exist. start records the CameraSource and sets
 * a request flag. The surface callback and onLayout each call startIfReady, which clears the flag,
 * checks camera permission, starts the source on the surface holder and passes the preview size to
 * the progress overlay. Styling is read from XML into one SelfieCaptureAttributeSet that the three
 * overlays share, and each public setter changes it and pushes it to them again through reDraw.
 * Errors reach the OnCompleteListener when one is set.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.images.Size;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Utils;

import java.io.IOException;

public final class CameraSourcePreview extends ConstraintLayout {

    private static final String TAG = "CameraSourcePreview";

    private CaptureLayerView mCaptureLayerView;

    /**
     * start sets this flag and surfaceCreated sets mSurfaceAvailable. The camera starts on the
     * next surfaceCreated or onLayout after both are true, and startIfReady clears this flag so
     * each request starts the camera at most once.
     */
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;

    private SurfaceView mSurfaceView;
    private FrameLayout mMaskFl;
    private CameraSource mCameraSource;
    private ImageView mCapturedImage;
    private SelfieCaptureAttributeSet selfieCaptureAttributeSet;

    private GraphicOverlay mGraphicOverlay;
    private OvalOverlay mOvalOverlay;
    private Context mContext;
    private static final int DEFAULT = -1;

    private static final int CAMERA_PREVIEW_MINIMUM_HEIGHT = 144;
    private static final int CAMERA_PREVIEW_MINIMUM_WIDTH = 176;
    boolean positionSet = false;

    private SmartSelfieManager.OnCompleteListener onCompleteListener = null;

    public CameraSourcePreview(Context context) {
        super(context, null);
        init(context, null, DEFAULT);
    }

    public CameraSourcePreview(Context context, int defStyle) {
        super(context);
        init(context, null, defStyle);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, DEFAULT);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, DEFAULT);
    }

    /**
     * Each setter edits the shared attribute set and then calls reDraw so every overlay picks up
     * the change. They rely on init having created the set, which every constructor does.
     */
    public void setCapturedProgressStateColor(String color) {
        selfieCaptureAttributeSet.setCapturedProgressColor(color);
        reDraw();
    }

    public void setCapturingProgressStateColor(String color) {
        selfieCaptureAttributeSet.setCapturingProgressColor(color);
        reDraw();
    }

    public void setOverlayHeight(int height) {
        selfieCaptureAttributeSet.setOverlayHeight(height);
        reDraw();
    }

    public void setOverlayWidth(int width) {
        selfieCaptureAttributeSet.setOverlayWidth(width);
        reDraw();
    }

    public void setOverlayColor(String color) {
        selfieCaptureAttributeSet.setOverlayColor(color);
        reDraw();
    }

    public void setOverlayAlpha(int alpha) {
        selfieCaptureAttributeSet.setOverlayAlpha(alpha);
        reDraw();
    }

    public void setOverlayDotted(boolean isDotted) {
        selfieCaptureAttributeSet.setOverlayDotted(isDotted);
        reDraw();
    }

    public void setProgressWidth(int width) {
        selfieCaptureAttributeSet.setProgressThickness(width);
        reDraw();
    }

    /**
     * Hands the same attribute set to all three overlays and invalidates this layout so the next
     * draw uses the new values.
     */
    private void reDraw() {
        mGraphicOverlay.setAttributes(selfieCaptureAttributeSet);
        mOvalOverlay.setAttributes(selfieCaptureAttributeSet);
        mCaptureLayerView.setAttributes(selfieCaptureAttributeSet);
        invalidate();
    }

    /**
     * Init method with getting resources id.
     *
     * @param context where activity is used
     * @param attrs   attributes for custom fields
     * @param style   attributes for default style
     */
    private void init(Context context, AttributeSet attrs, int style) {
        mContext = context;
        mStartRequested = false;
        mSurfaceAvailable = false;
        // The layout must be inflated before the findViewById calls below, since the surface and
        // overlays come from it.
        inflate(context, R.layout.camera_source_preview, this);
        setSaveEnabled(true);

        mSurfaceView = findViewById(R.id.face_capture_surface);
        // This callback is what sets mSurfaceAvailable, so without it startIfReady never passes
        // its check.
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());

        prepareOverlay(context, attrs);
    }

    /**
     * Prepares overlay based on state of camera.
     *
     * @param context where activity is used
     * @param attrs   attributes for custom fields
     */
    private void prepareOverlay(Context context, AttributeSet attrs) {

        mGraphicOverlay = findViewById(R.id.progress_overlay);
        mOvalOverlay = findViewById(R.id.oval_overlay);

        mCapturedImage = findViewById(R.id.capture_img);
        mCaptureLayerView = findViewById(R.id.capture_overlay_view);

        mMaskFl = findViewById(R.id.mask_fl);

        // prepareView builds selfieCaptureAttributeSet, so it has to run before the setAttributes
        // calls that follow.
        prepareView(context, attrs);

        mGraphicOverlay.setAttributes(selfieCaptureAttributeSet);
        mOvalOverlay.setAttributes(selfieCaptureAttributeSet);
        mCaptureLayerView.setAttributes(selfieCaptureAttributeSet);

    }

    private void prepareView(Context context, AttributeSet attrs) {
        // These are the defaults used when an XML attribute is absent. Colors are resource ids
        // resolved further down. Sizes set in XML arrive in pixels from getDimension, while these
        // float defaults are used as they stand.
        int capturingProgressColor = R.color.arc_color_60;
        int capturedProgressColor = R.color.arc_color_80;
        int overlayColor = R.color.white_color;
        int overlayAlpha = 255;
        float progressWidth = 10F;
        float overlayWidth = 280F;
        float overlayHeight = 200F;
        boolean isFitInContainer = false;

        // The one-argument and two-argument constructors pass null attrs here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CameraSourcePreview);

        capturingProgressColor = array.getResourceId(
                R.styleable.CameraSourcePreview_capturing_progress_state_color,
                capturingProgressColor);

        capturedProgressColor = array.getResourceId(
                R.styleable.CameraSourcePreview_captured_progress_state_color,
                capturedProgressColor);

        overlayColor = array.getResourceId(R.styleable.CameraSourcePreview_overlay_color,
                overlayColor);

        // Alpha is read as a plain integer value. The default is 255.
        overlayAlpha = array.getInt(R.styleable.CameraSourcePreview_overlay_alpha,
                overlayAlpha);

        progressWidth = array.getDimension(R.styleable.CameraSourcePreview_progress_width,
                progressWidth);
        overlayWidth = array.getDimension(R.styleable.CameraSourcePreview_overlay_width,
                overlayWidth);
        overlayHeight = array.getDimension(R.styleable.CameraSourcePreview_overlay_height,
                overlayHeight);

        isFitInContainer = array.getBoolean(R.styleable.CameraSourcePreview_fit_in_container,
                isFitInContainer);

        // Colors are resolved to ints and stored as hex strings through Utils.colorToHexString,
        // the same string form the public color setters take.
        selfieCaptureAttributeSet = new SelfieCaptureAttributeSet();
        selfieCaptureAttributeSet.setCapturingProgressColor(Utils.colorToHexString(
                ContextCompat.getColor(context, capturingProgressColor)));
        selfieCaptureAttributeSet.setCapturedProgressColor(Utils.colorToHexString(
                ContextCompat.getColor(context, capturedProgressColor)));
        selfieCaptureAttributeSet.setOverlayColor(Utils.colorToHexString(
                ContextCompat.getColor(context, overlayColor)));
        selfieCaptureAttributeSet.setOverlayAlpha(overlayAlpha);
        selfieCaptureAttributeSet.setOverlayWidth(overlayWidth);
        selfieCaptureAttributeSet.setOverlayHeight(overlayHeight);
        selfieCaptureAttributeSet.setProgressThickness(progressWidth);
        selfieCaptureAttributeSet.setFitInContainer(isFitInContainer);

        // recycle hands the TypedArray back to the framework, so it must come after the last read.
        array.recycle();
    }


    public void setOnCompleteListener(SmartSelfieManager.OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Start the camera source preview.
     *
     * @param cameraSource object of {@link CameraSource}
     *
     * @throws IOException IOException
     */
    void start(CameraSource cameraSource) throws IOException, SIDException {
        // With a non-null source, any current source is released first through stop. With null,
        // stop is skipped, the field becomes null and no start is requested.
        if (cameraSource != null) {
            stop();
        }
        mCameraSource = cameraSource;
        if (mCameraSource != null) {
            // This only records the request. The actual start happens in startIfReady once the
            // surface exists and a layout or surface event arrives.
            mStartRequested = true;
        }
    }

    /**
     * Start the camera source preview.
     *
     * @param cameraSource   object of {@link CameraSource}
     * @param graphicOverlay object of {@link GraphicOverlay}
     *
     * @throws IOException IOException
     */
    void start(final CameraSource cameraSource, GraphicOverlay graphicOverlay) throws IOException,
            SIDException {
        // Replaces the overlay found in the inflated layout, so later startIfReady and onLayout
        // calls size this one instead.
        mGraphicOverlay = graphicOverlay;
        start(cameraSource);
    }

    /**
     * Releasing and nulling the source means onLayout stops sizing the children from a preview
     * size until another start supplies a source.
     */
    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            // Marked before startIfReady so that a start requested earlier can proceed now.
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                e.printStackTrace();
                if (onCompleteListener != null) {
                    onCompleteListener.onError(e);
                }
            } catch (SIDException e) {
                if (onCompleteListener != null) {
                    onCompleteListener.onError(e);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Clearing this makes later startIfReady calls wait for the next surfaceCreated. The
            // camera source itself is not stopped here.
            mSurfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    private void startIfReady() throws IOException, SIDException {
        if (mStartRequested && mSurfaceAvailable) {
            // The request is consumed before the permission check, so a denied permission or a
            // failed start needs a new start call to retry.
            mStartRequested = false;
            if (ActivityCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A null result from CameraSource.start ends the attempt without touching the overlay.
            if (mCameraSource.start(mSurfaceView.getHolder()) == null) {
                return;
            }
            Size size = mCameraSource.getPreviewSize();
            if (mGraphicOverlay != null) {
                // For example, a 1280x720 preview gives min 720 and max 1280. Portrait then passes
                // 720x1280 to the overlay, and landscape passes 1280x720.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());

                if (isPortraitMode()) {
                    // Swap width and height sizes when in portrait
                    mGraphicOverlay.setCameraInfo(min, max, 1);
                } else {
                    mGraphicOverlay.setCameraInfo(max, min, 1);
                }

                mGraphicOverlay.clear();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned here only while a camera source is set. Otherwise this method
        // only retries startIfReady.
        if (mCameraSource != null) {
            try {
                Size size = mCameraSource.getPreviewSize();
                if (size != null) {
                    // For example, a 1280x720 preview gives a ratio of about 1.78. A 720 px wide
                    // view then makes the surface and both overlays 720x1280, while the first
                    // child spans the full view height.
                    float ratioPreview = new Float(size.getWidth())
                            / new Float(size.getHeight());
                    float width = (float) (right - left);
                    // Preview height follows the view width scaled by the preview ratio
                    float height = width * ratioPreview;
                    // Assumes the first child is the inflated ConstraintLayout root. A different
                    // child type makes the cast throw a RuntimeException, which the catch below
                    // handles.
                    ConstraintLayout child = (ConstraintLayout) getChildAt(0);
                    child.layout(0, 0, (int) width, bottom - top);
                    // The surface buffer is fixed to the same width and height as the box the
                    // surface is laid out in.
                    mSurfaceView.getHolder()
                            .setFixedSize((int) width, (int) height);
                    mSurfaceView.layout(0, 0, (int) width, (int) height);
                    mOvalOverlay.layout(0, 0, (int) width, (int) height);
                    mOvalOverlay.invalidate();
                    mGraphicOverlay.layout(0, 0, (int) width, (int) height);
                    mGraphicOverlay.invalidate();
                }
            } catch (RuntimeException e) {
                if (onCompleteListener != null) {
                    onCompleteListener.onError(e);
                } else {
                    SIDLog.e(TAG, "RuntimeException Could not start camera source." + e);
                }
            }
        }
        // Layout acts as the second trigger for starting, which covers a request made after the
        // surface already exists.
        try {
            startIfReady();
        } catch (IOException e) {
            SIDLog.e(TAG, "IOException Could not start camera source." + e);
            if (onCompleteListener != null) {
                onCompleteListener.onError(e);
            }
        } catch (SIDException e) {
            SIDLog.e(TAG, "SIDException Could not start camera source." + e);
            if (onCompleteListener != null) {
                onCompleteListener.onError(e);
            }
        }
    }

    /**
     * Detect whether portrait mode is present.
     */
    private boolean isPortraitMode() {
        // Only the configuration orientation is read, and any value other than portrait counts as
        // not portrait.
        int orientation = mContext.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        SIDLog.d(TAG, "isPortraitMode returning false by default");
        return false;
    }

    public GraphicOverlay getGraphicOverlay() {
        return mGraphicOverlay;
    }

    /**
     * Sums the oval's top, its height and twice the progress thickness to give a position below
     * the ring. For example, top 100, height 200 and thickness 10 give 320.
     */
    public float getOverlayPosition() {
        return mOvalOverlay.getOverlayHeight()
                + (mOvalOverlay.getProgressThickness() * 2.0F) + mOvalOverlay.getOverlayTop();
    }

    public void setCapturedImage(Bitmap capturedImage) {
        // A null bitmap passes through flip as null.
        mCapturedImage.setImageBitmap(flip(capturedImage));
    }

    private Bitmap flip(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image left to right. createBitmap applies the matrix over
        // the full width and height and returns a new bitmap without filtering.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap flippedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
        // The result's density is set to the default 160 dpi before it is displayed.
        flippedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return flippedImage;
    }
}
