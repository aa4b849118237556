/*
 * Hosts an ID-card camera capture inside a RelativeLayout. Prompt strings come from XML attributes
 * or resource defaults. startCapture validates the listener and tag, checks camera permission and
 * hardware, then builds a CardScanner and stacks a Preview, an OverlayView and a hidden spinner
 * centred in this view. The view is the callback for both the scanner and the overlay: its
 * overridden triggerAutoFocus, toggleFlash, captureImage and resetCapture forward to the scanner,
 * and results (face found, card state, taken picture, selected bitmap, errors) are shown on the
 * overlay and passed to the SmartCardViewCallBack. The mCapturingFront flag picks the prompts and
 * whether a selected bitmap is reported as front or back. Failures end in
 * handleGeneralExceptionError, which clears the face flag and calls the listener's error method.
 */
package com.melvadex.libsmileid.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.IDCardState;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Utils;

/**
 * Must be constructed or inflated with an Activity context, because init casts getContext() to
 * Activity; any other context makes construction throw ClassCastException.
 */
public class SmartCardView extends RelativeLayout implements CardScanner.SIDIDCardCallBack, OverlayView.OverlayViewCallBack {

    private static final String TAG = "SmartCardView";

    private static final int FRAME_ID = 1;
    private static final int UIBAR_ID = 2;
    private static final int KEY_BTN_ID = 3;

    /**
     * Frame orientation codes. mFrameOrientation starts as ORIENTATION_PORTRAIT when the scanner
     * is built and is set to ORIENTATION_LANDSCAPE_LEFT once the first frame arrives.
     */
    private static final int ORIENTATION_PORTRAIT = 1;
    private static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 2;
    private static final int ORIENTATION_LANDSCAPE_RIGHT = 3;
    private static final int ORIENTATION_LANDSCAPE_LEFT = 4;

    /**
     * Set by startCapture and always non-empty by the time the scanner and overlay receive it,
     * since an empty or null tag throws before any camera setup.
     */
    private String mTag;


    private static final int DEGREE_DELTA = 15;

    /**
     * Chooses which guide frame setDeviceDegrees asks the scanner for; change it with setIdType
     * before the first frame so the first guide matches.
     */
    private IdType mIdType = IdType.Idcard;

    private Activity mActivityContext;

    /**
     * Stays null until the first successful showCameraScannerOverlay. triggerAutoFocus,
     * toggleFlash, captureImage and resetCapture dereference it directly, so they rely on capture
     * having started.
     */
    private CardScanner mCardScanner;
    private OverlayView mOverlay;
    private ProgressBar mPBLoading;
    private OrientationEventListener orientationListener;
    /**
     * Only DEVICE creates an orientation listener in showCameraScannerOverlay; PORTRAIT and
     * LANDSCAPE leave orientationListener null.
     */
    private IDCaptureOrientation mIDCaptureOrientation;

    private LinearLayout customOverlayLayout;

    private static final float UIBAR_VERTICAL_MARGIN_DP = 15;

    /**
     * Set from the face result in onComplete while capturing the front, cleared by pauseCapture
     * and by every reported error, and sent with the front bitmap in onSelectedBitmap.
     */
    private boolean mFoundFace = false;

    private boolean mEnableChecks = true;
    private boolean mDetectOnly;
    private boolean suppressManualEntry;
    /**
     * True until setIDBackCapture. Nothing shown sets it back to true, so one view instance moves
     * from front to back capture only once.
     */
    private boolean mCapturingFront = true;
    private boolean useApplicationTheme;
    private boolean mIsWhiteLabeled;
    private boolean waitingForPermission;


    /**
     * Holds the rotation last handed to the overlay together with the guide frame.
     */
    private int mLastDegrees;

    private Rect mGuideFrame;

    /**
     * Created in setPreviewLayout and passed to every resumeScanning call; package access lets
     * getPreview expose it to the core package.
     */
    Preview mPreview;

    private int mFrameOrientation;


    private String noFlashErrorMessage;
    private String faceDetectedMessage;
    private String noFaceDetectedMessage;
    private String backIdConfirmMessage;
    private String fitIdMessage;
    private String fitIdBackMessage;
    private String insufficientLightMessage;
    private String blurryMessage;
    private String tooFarMessage;
    private String loadingMessage;
    private String detectingFaceMessage;
    private String capturedBlurryMessage;
    private String capturedDarkMessage;

    /**
     * Must be set through setListener before startCapture. handleGeneralExceptionError,
     * onSelectedBitmap, onSmartIdCaptureClose and the posted state update all call it without a
     * null check.
     */
    private SmartCardViewCallBack mSmartCardViewCallBack;

    /**
     * startCapture(String) uses DEVICE by default.
     */
    public enum IDCaptureOrientation {
        DEVICE, PORTRAIT, LANDSCAPE
    }

    /**
     * onIDCardStateChange always arrives on the main thread, because onIDCardState posts it
     * through a main-looper Handler.
     */
    public interface SmartCardViewCallBack {

        void onSmartCardViewFrontComplete(Bitmap bitmap, boolean foundFace);

        void onSmartCardViewBackComplete(Bitmap bitmap);

        void onIDCardStateChange(IDCardState idCardState);

        void onSmartCardViewError(Exception exception);

        void onSmartCardViewClosed();
    }

    /**
     * The preview size is worked out before init from the screen width and the 1.777 ratio; the
     * field initializer has already run after super(). For example, a 1080-pixel-wide screen gives
     * 1080 × 1.777 = 1919.16, which is truncated to 1919.
     */
    public SmartCardView(Context context) {
        super(context);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (Utils.getScreenWidth() * previewAspectRatio);
        init(null);
    }

    public SmartCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (Utils.getScreenWidth() * previewAspectRatio);
        init(attrs);
    }

    public SmartCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (Utils.getScreenWidth() * previewAspectRatio);
        init(attrs);
    }

    public SmartCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (Utils.getScreenWidth() * previewAspectRatio);
        init(attrs);
    }

    /**
     * Each prompt uses its XML attribute when present and non-empty, otherwise the library's
     * string resource. Both branches give the same boolean defaults, so a view built in code
     * matches one inflated without attributes.
     */
    private void init(AttributeSet attrs) {

        mActivityContext = (Activity) getContext();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.SmartCardView);
            mEnableChecks = a.getBoolean(R.styleable.SmartCardView_enableChecks, true);
            mIsWhiteLabeled = a.getBoolean(R.styleable.SmartCardView_isWhiteLabeled, false);
            // The attribute is read twice: once to test it and once to use it. An attribute set to
            // an empty string counts as missing and falls back to the resource prompt.
            noFlashErrorMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_flashMissingErrorMessage)) ? a.getString(R.styleable.SmartCardView_flashMissingErrorMessage) : getResources().getString(R.string.prompt_flash_not_available);
            faceDetectedMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_faceDetectedMessage)) ? a.getString(R.styleable.SmartCardView_faceDetectedMessage) : getResources().getString(R.string.prompt_face_detected);
            noFaceDetectedMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_noFaceDetectedMessage)) ? a.getString(R.styleable.SmartCardView_noFaceDetectedMessage) : getResources().getString(R.string.prompt_no_face_detected);
            backIdConfirmMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_backIdConfirmMessage)) ? a.getString(R.styleable.SmartCardView_backIdConfirmMessage) : getResources().getString(R.string.prompt_back_id_capture);
            fitIdMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_fitIdMessage)) ? a.getString(R.styleable.SmartCardView_fitIdMessage) : getResources().getString(R.string.prompt_fit_id);
            fitIdBackMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_fitIdBackMessage)) ? a.getString(R.styleable.SmartCardView_fitIdBackMessage) : getResources().getString(R.string.prompt_fit_back_id);
            insufficientLightMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_insufficientLightMessage)) ? a.getString(R.styleable.SmartCardView_insufficientLightMessage) : getResources().getString(R.string.prompt_insufficient_light);
            blurryMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_blurryMessage)) ? a.getString(R.styleable.SmartCardView_blurryMessage) : getResources().getString(R.string.prompt_blurry);
            tooFarMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_tooFarMessage)) ? a.getString(R.styleable.SmartCardView_tooFarMessage) : getResources().getString(R.string.prompt_too_far);
            loadingMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_loadingMessage)) ? a.getString(R.styleable.SmartCardView_loadingMessage) : getResources().getString(R.string.prompt_loading);
            detectingFaceMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_detectingFaceMessage)) ? a.getString(R.styleable.SmartCardView_detectingFaceMessage) : getResources().getString(R.string.prompt_detecting_face);
            capturedBlurryMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_capturedBlurryMessage)) ? a.getString(R.styleable.SmartCardView_capturedBlurryMessage) : getResources().getString(R.string.prompt_captured_blurry);
            capturedDarkMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_capturedDarkMessage)) ? a.getString(R.styleable.SmartCardView_capturedDarkMessage) : getResources().getString(R.string.prompt_captured_dark);
        } else {
            mEnableChecks = true;
            mIsWhiteLabeled = false;
            noFlashErrorMessage = getResources().getString(R.string.prompt_flash_not_available);
            faceDetectedMessage = getResources().getString(R.string.prompt_face_detected);
            noFaceDetectedMessage = getResources().getString(R.string.prompt_no_face_detected);
            backIdConfirmMessage = getResources().getString(R.string.prompt_back_id_capture);
            fitIdMessage = getResources().getString(R.string.prompt_fit_id);
            fitIdBackMessage = getResources().getString(R.string.prompt_fit_back_id);
            insufficientLightMessage = getResources().getString(R.string.prompt_insufficient_light);
            blurryMessage = getResources().getString(R.string.prompt_blurry);
            tooFarMessage = getResources().getString(R.string.prompt_too_far);
            loadingMessage = getResources().getString(R.string.prompt_loading);
            detectingFaceMessage = getResources().getString(R.string.prompt_detecting_face);
            capturedBlurryMessage = getResources().getString(R.string.prompt_captured_blurry);
            capturedDarkMessage = getResources().getString(R.string.prompt_captured_dark);
        }
    }

    /**
     * Reports a hardware-check failure to the listener and then returns false, so startCapture
     * skips camera setup without reporting a second error.
     */
    private boolean checkCamera() {
        try {
            return Util.hardwareSupported(getContext());
        } catch (SIDException ise) {
            handleGeneralExceptionError(ise);

        }
        return false;
    }

    /**
     * Requires mSmartCardViewCallBack to be non-null; startCapture throws MISSING_LISTENER first
     * so that errors reported later have somewhere to go.
     */
    private void handleGeneralExceptionError(Exception e) {
        mFoundFace = false;
        mSmartCardViewCallBack.onSmartCardViewError(e);

    }


    /**
     * Both API-level branches end in showCameraScannerOverlay; the API split only decides whether
     * a runtime permission check comes first in startCapture.
     */
    private void android23AndAboveHandleCamera() throws SIDException {
        showCameraScannerOverlay();
    }

    private void android22AndBelowHandleCamera() throws SIDException {
        showCameraScannerOverlay();
    }

    /**
     * The first call builds the scanner, sizes and lays out the preview, and prepares scanning;
     * later calls skip the build because mCardScanner is already set. Any failure in building, or
     * in resuming, is rethrown as a SIDException with COULD_NOT_INITIALIZE_CAMERA and the original
     * exception dropped.
     */
    private void showCameraScannerOverlay() throws SIDException {
        try {
            if (mCardScanner == null) {
                mGuideFrame = new Rect();
                mFrameOrientation = ORIENTATION_PORTRAIT;

                mCardScanner = new CardScanner(this, mFrameOrientation, mActivityContext, mTag);
                // When dimensions are inverted, the width is the screen width and the height is
                // width × 1.777. Otherwise the height is the screen height and the width is height
                // × 1.777; for example, a 1920-pixel screen height gives 3411.84, truncated to
                // 3411.
                if (CameraUtils.invertDimensForCamera(getContext())) {
                    previewWidth = Utils.getScreenWidth();
                    previewHeight = (int) ((double) Utils.getScreenWidth() * previewAspectRatio);
                } else {
                    previewHeight = Utils.getScreenHeight();
                    previewWidth = (int) ((double) Utils.getScreenHeight() * previewAspectRatio);
                }
                // Must run before resumeScanning below, because setPreviewLayout creates the
                // mPreview that the scanner is resumed into.
                setPreviewLayout();
                mCardScanner.prepareScanner(previewWidth, previewHeight);

                // In DEVICE mode the listener is enabled here and again on every later resume;
                // pauseCapture and onDetachedFromWindow disable it.
                if (mIDCaptureOrientation == IDCaptureOrientation.DEVICE) {
                    orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                        }
                    };
                    orientationListener.enable();
                }
            }
        } catch (Exception e) {
            SIDException ide = new SIDException(SIDError.getErrorMessage(getContext(), SIDError.COULD_NOT_INITIALIZE_CAMERA));
            ide.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
            throw ide;
        }
        // Kept outside the build block so each startCapture after a pause restarts scanning into
        // the existing preview and turns the orientation listener back on.
        try {
            mCardScanner.resumeScanning(mPreview);
            if (orientationListener != null)
                orientationListener.enable();
        } catch (SIDException e) {
            SIDException ide = new SIDException(SIDError.getErrorMessage(getContext(), SIDError.COULD_NOT_INITIALIZE_CAMERA));
            ide.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
            throw ide;
        }


    }

    /**
     * Leaves the overlay untouched while the preview has no surface view. Otherwise it fetches the
     * scanner's guide rectangle for the current id type and gives it to the overlay with the
     * rotation.
     */
    private void setDeviceDegrees(int degrees) {
        if (mPreview.getSurfaceView() == null)
            return;

        mGuideFrame = mCardScanner.getGuideFrame(mIdType);
        mOverlay.setGuideAndRotation(mGuideFrame, degrees);
        mLastDegrees = degrees;
    }

    private int previewWidth, previewHeight;
    private final double previewAspectRatio = 1.777;

    /**
     * Children are added in order: preview, then overlay, then spinner, so each later child draws
     * above the earlier ones. All are sized from previewWidth and previewHeight or the parent.
     */
    private void setPreviewLayout() {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(FRAME_ID);

        mPreview = new Preview(getContext(), null, previewWidth, previewHeight);
        LayoutParams previewParams
                = new LayoutParams(previewWidth, previewHeight);
        // addRule() with RelativeLayout.TRUE centres the child. The preview, overlay and
        // spinner all share the parent's centre.
        previewParams.addRule(CENTER_IN_PARENT, TRUE);
        mPreview.setLayoutParams(previewParams);
        addView(mPreview);

        // The overlay receives the torch-support and white-label flags and every prompt string at
        // this moment. Calling the message setters or setIsWhiteLabeled after the layout is built
        // changes only the fields here, not the overlay.
        mOverlay = new OverlayView(this, null, Util.deviceSupportsTorch(getContext()), getContext(), mTag, isWhiteLabeled());
        LayoutParams overlayParams
                = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayParams.addRule(CENTER_IN_PARENT, TRUE);
        mOverlay.setLayoutParams(overlayParams);
        mOverlay.loadSIDLogo();
        mOverlay.setGuideColor(Color.WHITE);
        // The front or back prompt is chosen from mCapturingFront at build time, so calling
        // setIDBackCapture before startCapture gives the back prompts from the start.
        mOverlay.setScanInstructions(mCapturingFront ? fitIdMessage : fitIdBackMessage);
        mOverlay.setNoFlashErrorMessage(noFlashErrorMessage);
        mOverlay.setFitIdMessage(mCapturingFront ? fitIdMessage : fitIdBackMessage);
        mOverlay.setDetectingFaceMessage(detectingFaceMessage);
        mOverlay.setFaceDetectedMessage(faceDetectedMessage);
        mOverlay.setNoFaceDetectedMessage(noFaceDetectedMessage);
        mOverlay.setBackIdConfirmMessage(backIdConfirmMessage);
        mOverlay.setInsufficientLightMessage(insufficientLightMessage);
        mOverlay.setBlurryMessage(blurryMessage);
        mOverlay.setCapturedBlurryMessage(capturedBlurryMessage);
        mOverlay.setCapturedDarkMessage(capturedDarkMessage);
        mOverlay.setLoading(loadingMessage);
        addView(mOverlay);

        // The spinner stays hidden until captureImage shows it; onPictureTaken or a capture
        // failure hides it again.
        mPBLoading = new ProgressBar(getContext(),null);
        mPBLoading.setIndeterminate(true);
        mPBLoading.setVisibility(GONE);
        LayoutParams loadingParams
                = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(CENTER_IN_PARENT, TRUE);
        mPBLoading.setLayoutParams(loadingParams);
        addView(mPBLoading);
    }

    /**
     * Switches to back capture. If the overlay already exists, it changes the prompt and clears
     * the front image it was showing; otherwise setPreviewLayout picks the back prompt when it
     * builds the overlay.
     */
    public void setIDBackCapture() {
        mCapturingFront = false;
        if (mOverlay != null) {
            mOverlay.setFitIdMessage(fitIdBackMessage);
            mOverlay.setBitmap(null);
        }
    }

    public boolean isFrontCapturing() {
        return mCapturingFront;
    }

    /**
     * Runs on the first camera frame. It gives the overlay a preview rectangle covering the whole
     * screen, records landscape-left as the frame orientation, and draws the guide with 0 degrees
     * of rotation.
     */
    @Override
    public void onFirstFrame() {

        if (mOverlay != null) {
            mOverlay.setCameraPreviewRect(new Rect(0, 0, Utils.getScreenWidth(), Utils.getScreenHeight()));
        }

        mFrameOrientation = ORIENTATION_LANDSCAPE_LEFT;

        setDeviceDegrees(0);

    }

    public void setListener(SmartCardViewCallBack callBack) {
        this.mSmartCardViewCallBack = callBack;
    }

    public void setIdType(IdType idType) {
        mIdType = idType;
    }

    /**
     * Clears the face result and the displayed image, pauses the scanner, and stops orientation
     * updates. A later startCapture resumes with the same scanner and layout, since
     * showCameraScannerOverlay builds them only once.
     */
    public void pauseCapture() {
        mFoundFace = false;
        if (mOverlay != null)
            mOverlay.setBitmap(null);
        if (mCardScanner != null) {
            mCardScanner.pauseScanning();
        }
        if (orientationListener != null)
            orientationListener.disable();

    }

    /**
     * Stops orientation callbacks when the view leaves the window, even if pauseCapture was never
     * called.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (orientationListener != null)
            orientationListener.disable();
        super.onDetachedFromWindow();
    }

    public void startCapture(String tag) throws SIDException {
        startCapture(tag, IDCaptureOrientation.DEVICE);
    }

    /**
     * The checks run in a fixed order. A missing listener or an empty tag is thrown to the caller,
     * because neither can be reported through the listener safely. After that, permission denial
     * and camera setup failures are reported through onSmartCardViewError rather than thrown.
     */
    public void startCapture(String tag, IDCaptureOrientation orientation) throws SIDException {
        requestLayout();
        if (mSmartCardViewCallBack == null) {
            SIDException ide = new SIDException(SIDError.getErrorMessage(getContext(), SIDError.MISSING_LISTENER));
            ide.setErrorCode(SIDError.MISSING_LISTENER);
            throw ide;
        }

        if (!TextUtils.isEmpty(tag)) {
            mTag = tag;
        }else{
            SIDException invalidTag = new SIDException(SIDError.getErrorMessage(getContext(), SIDError.INVALID_TAG_FORMAT));
            invalidTag.setErrorCode(SIDError.INVALID_TAG_FORMAT);
            throw invalidTag;
        }

        this.mIDCaptureOrientation = orientation;

        try {

            // The runtime CAMERA permission check only applies from API 23. Below that,
            // install-time permissions apply and only the hardware check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow and up
                int hasCamPermission = getContext().checkSelfPermission(Manifest.permission.CAMERA);
                if (hasCamPermission == PackageManager.PERMISSION_GRANTED) {
                    if (checkCamera())
                        android23AndAboveHandleCamera();
                } else {
                    SIDException ide = new SIDException(SIDError.getErrorMessage(getContext(), SIDError.PERMISSION_ERROR));
                    ide.setErrorCode(SIDError.PERMISSION_ERROR);
                    handleGeneralExceptionError(ide);
                }
            } else {//Lollipop, KitKat ...etc
                if (checkCamera())
                    android22AndBelowHandleCamera();
            }
        } catch (Exception e) {
            handleGeneralExceptionError(e);
        }
    }

    @Override
    public void triggerAutoFocus() {

        mCardScanner.triggerAutoFocus();
    }

    /**
     * Works out the new state from the scanner's current flash state, so repeated calls alternate
     * between on and off.
     */
    @Override
    public void toggleFlash() {

        setFlashOn(!mCardScanner.isFlashOn());
    }

    /**
     * Does nothing until setPreviewLayout has built the preview and overlay. The overlay's torch
     * indicator changes only when the scanner reports that the flash change worked.
     */
    void setFlashOn(boolean newVal) {
        if (mPreview == null || mOverlay == null) {
            return;
        }
        if (mCardScanner.setFlashOn(newVal)) {
            mOverlay.setTorchOn(newVal);
        }

    }

    /**
     * The spinner is shown before the call so it covers the capture; on success onPictureTaken
     * hides it.
     */
    @Override
    public void captureImage() {
        if(mPBLoading!=null)
        mPBLoading.setVisibility(VISIBLE);
        // Capture failures are logged, the spinner shown above is hidden and the listener is told.
        try {
            mCardScanner.captureImage(mCapturingFront);
        } catch (Exception e) {
            Log.d("CAMERA_EXC", e.getMessage() + " : " + (e.getCause() != null ? e.getCause().getLocalizedMessage() : null));
            if (mPBLoading != null)
                mPBLoading.setVisibility(GONE);
            handleGeneralExceptionError(e);
        }
    }

    /**
     * Reads the rectangle from the overlay, so it needs setPreviewLayout to have run.
     */
    @Override
    public Rect getGuideFramePoints() {
        return mOverlay.getRectPoints();
    }


    @Override
    public void onSmartIdError(Exception e) {
        handleGeneralExceptionError(e);
    }

    /**
     * For the front side, the overlay shows face found or not found and the result is stored for
     * onSelectedBitmap. For the back side, the state is always BACK_ID_READY, whatever hasFace is.
     */
    @Override
    public void onComplete(final boolean hasFace) {
        if (mCapturingFront) {
            mOverlay.setIDCardState(hasFace ? IDCardState.FACE_DETECTED : IDCardState.NO_FACE_DETECTED);
            mFoundFace = hasFace;

        } else {
            mOverlay.setIDCardState(IDCardState.BACK_ID_READY);
        }
    }

    /**
     * Resumes scanning into the same preview after a retake; a failure to resume goes to the
     * listener instead of being thrown.
     */
    @Override
    public void resetCapture() {
        try {
            mCardScanner.resumeScanning(mPreview);
        } catch (SIDException ise) {
            handleGeneralExceptionError(ise);
        }
    }

    /**
     * Shows the captured card on the overlay and hides the spinner that captureImage turned on.
     */
    @Override
    public void onPictureTaken(Bitmap cardImage) {
        mOverlay.setBitmap(cardImage);
        mPBLoading.setVisibility(GONE);
    }

    @Override
    public void onSmartIdCaptureClose() {
        mSmartCardViewCallBack.onSmartCardViewClosed();
    }

    /**
     * A front bitmap is sent with the face result from the latest onComplete, or false if a pause
     * or error cleared it since. A back bitmap is sent without one.
     */
    @Override
    public void onSelectedBitmap(Bitmap bitmap) {
        if (mCapturingFront) {
            mSmartCardViewCallBack.onSmartCardViewFrontComplete(bitmap, mFoundFace);
        } else {
            mSmartCardViewCallBack.onSmartCardViewBackComplete(bitmap);
        }
    }

    /**
     * Posting to the main looper lets the scanner report states from any thread. The listener is
     * told first, then the overlay is updated, both on the UI thread.
     */
    @Override
    public void onIDCardState(final IDCardState idCardState) {
        SIDLog.d(TAG, "idCardState " + idCardState);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mSmartCardViewCallBack.onIDCardStateChange(idCardState);
                mOverlay.setIDCardState(idCardState);
            }
        });
    }


    Preview getPreview() {
        return mPreview;
    }

    public String getNoFlashErrorMessage() {
        return noFlashErrorMessage;
    }

    public void setNoFlashErrorMessage(String noFlashErrorMessage) {
        this.noFlashErrorMessage = noFlashErrorMessage;
    }

    public String getFaceDetectedMessage() {
        return faceDetectedMessage;
    }

    public void setFaceDetectedMessage(String faceDetectedMessage) {
        this.faceDetectedMessage = faceDetectedMessage;
    }

    public String getNoFaceDetectedMessage() {
        return noFaceDetectedMessage;
    }

    public String getBackIdConfirmMessage() {
        return backIdConfirmMessage;
    }

    public void setBackIdConfirmMessage(String backIdConfirmMessage) {
        this.backIdConfirmMessage = backIdConfirmMessage;
    }


    public void setNoFaceDetectedMessage(String noFaceDetectedMessage) {
        this.noFaceDetectedMessage = noFaceDetectedMessage;
    }

    public String getFitIdMessage() {
        return fitIdMessage;
    }

    public void setFitIdMessage(String fitIdMessage) {
        this.fitIdMessage = fitIdMessage;
    }

    public String getFitIdBackMessage() {
        return fitIdBackMessage;
    }

    public void setFitIdBackMessage(String fitIdBackMessage) {
        this.fitIdBackMessage = fitIdBackMessage;
    }

    public String getInsufficientLightMessage() {
        return insufficientLightMessage;
    }

    public void setInsufficientLightMessage(String insufficientLightMessage) {
        this.insufficientLightMessage = insufficientLightMessage;
    }

    public String getBlurryMessage() {
        return blurryMessage;
    }

    public void setBlurryMessage(String blurryMessage) {
        this.blurryMessage = blurryMessage;
    }

    public String getTooFarMessage() {
        return tooFarMessage;
    }

    public void setTooFarMessage(String tooFarMessage) {
        this.tooFarMessage = tooFarMessage;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public void setCapturedBlurryMessage(String message){
        this.capturedBlurryMessage = message;
    }
    public void setCapturedDarkMessage(String message){
        this.capturedDarkMessage = message;
    }

    public String getDetectingFaceMessage() {
        return detectingFaceMessage;
    }

    public void setDetectingFaceMessage(String detectingFaceMessage) {
        this.detectingFaceMessage = detectingFaceMessage;
    }
    /**
     * Only takes effect if called before startCapture builds the layout, because the flag is read
     * once when the OverlayView is created.
     */
    public void setIsWhiteLabeled(boolean isWhiteLabeled) {
        mIsWhiteLabeled = isWhiteLabeled;
    }
    public boolean isWhiteLabeled() {
        return mIsWhiteLabeled;
    }
}
