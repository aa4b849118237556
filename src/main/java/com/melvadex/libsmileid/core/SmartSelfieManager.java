package com.melvadex.libsmileid.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.FaceState;
import com.melvadex.libsmileid.core.captureCallback.OnCaptureTimedOutListener;
import com.melvadex.libsmileid.core.captureCallback.OnFaceStateChangeListener;
import com.melvadex.libsmileid.core.captureCallback.OnShutterListener;
import com.melvadex.libsmileid.core.services.UploadLaterJobService;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public final class SmartSelfieManager implements GraphicOverlay.OnFaceStateChangeDelegate,
    CameraSource.OnCaptureComplete {

  private static final String TAG = "SmartSelfieManager";

  private LanreNixSingleton lanreNixSingleton;
  private OnShutterListener mOnShutterListener;
  private Context mContext;
  private GraphicOverlay mGraphicOverlay;
  private CaptureConfig captureConfig;
  private String referenceID;
  private CameraSourcePreview mCameraPreview;
  private CameraSource mCameraSource;
  private String mTag;
  private GraphicFaceTracker mGraphicFaceTracker;
  private OnFaceStateChangeListener mFaceStateChangeListener;
  private OnCaptureTimedOutListener mCaptureTimedOutListener;
  private OnCompleteListener onCompleteListener = null;
  private ImageView btnCapture;
  private MediaPlayer mediaPlayer;
  private static final String SPECIAL_CHAR_MATCHER = "[^a-z0-9 ]";
  private CameraUtils cameraUtils = new CameraUtils();
  private int numImagesToCapture;
  private boolean isDisableRestart;
  private float minSmileConfidence;
  private byte[] currentSelfieBytes;

  /**
   * A delay handler which handles the state of a face capture.
   */
  private android.os.Handler faceStateHandler = new android.os.Handler();
  private boolean isPictureTaken = false;
  private boolean isMainCapture = false;
  /**
   * These defaults stay in use when no supported preview size reaches the desired width.
   */
  private int maxPreviewWidth = 320;
  private int maxPreviewHeight = 240;
  private int mCameraType = 1;
  private String mProminentSmileText = "";

  private boolean mSmileRequired;
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * This is an atomic flag because it is read by tracker callbacks as well as by the session
   * controls.
   */
  private AtomicBoolean isRunning = new AtomicBoolean(false);
  private int maxFrameTimeout;
  private ImageView mDebugImageView;
  private boolean mDoFlashScreen;
  private boolean mIsManualSelfieCapture;

  /**
   * Initializes a new selfie capture object with the provided configuration.
   *
   * @param selfieCaptureConfig The configuration for the selfie capture.
   */
  @SuppressWarnings("deprecation")
  public SmartSelfieManager(SelfieCaptureConfig selfieCaptureConfig) {
    mContext = selfieCaptureConfig.getContext();
    mCameraPreview = selfieCaptureConfig.getCameraPreview();
    mCameraType = selfieCaptureConfig.getCameraType();

    mIsManualSelfieCapture = selfieCaptureConfig.isManualSelfieCapture();
    mDoFlashScreen = selfieCaptureConfig.isFlashScreenOnShutter();
    // A negative value selects the configured default in initMaxFrameTimeout.
    maxFrameTimeout = selfieCaptureConfig.getFrameTimeout();
    mProminentSmileText = selfieCaptureConfig.getProminentSmileText();
    mDebugImageView = selfieCaptureConfig.getDebugPreview();
    mSmileRequired = selfieCaptureConfig.getSmileRequired();
    initMediaForShutterSound();

  }

  private void initMediaForShutterSound() {
    mediaPlayer = MediaPlayer.create(this.mContext, R.raw.camera_shutter);
    // MediaPlayer.create returns null when the sound cannot be loaded. The shutter sound is then
    // simply skipped.
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(.6f, .6f);
    }
  }

  /**
   * Captures a selfie with the given unique identifier for the capture session.
   *
   * @param tag The identifier for the capture session.
   */
  public void captureSelfie(String tag) {
    // On an invalid tag, the error goes to the completion listener, if one is set, and no capture
    // starts.
    if (!isTagFormatValid(tag)) {
      return;
    }

    captureSelfie(mCameraPreview.getGraphicOverlay(), mContext, tag, mCameraPreview);
  }

  @SuppressWarnings({
      "unused",
      "RedundantSuppression"
  })
  private boolean isTagFormatValid(String tag) {
    if (!StringUtils.hasSpecialChars(tag)) {
      if (onCompleteListener != null) {
        SIDException exception =
            new SIDException(
                SIDError.getErrorMessage(
                    mContext, SIDError.INVALID_TAG_FORMAT
                )
            );
        exception.setErrorCode(SIDError.INVALID_TAG_FORMAT);
        exception.setFailedTag(tag);
        onCompleteListener.onError(exception);
      }

      return false;
    }

    return true;
  }

  /**
   * Captures a selfie with the given context and unique identifier for the capture session.
   *
   * @deprecated Use {@link #captureSelfie(String)} instead
   * @param context          The Android context for the calling context (i.e., the Activity).
   * @param tag              The identifier for the capture session.
   * @param cameraSourcePreview The Android View that will be the target for the captured image.
   */
  @SuppressWarnings("deprecation")
  @Deprecated
  public void captureSelfie(Context context,
                            String tag, CameraSourcePreview cameraSourcePreview) {

    captureSelfie(cameraSourcePreview.getGraphicOverlay(), context, tag,
        cameraSourcePreview);
  }

  /**
   * Sets the OnFaceStateChangeListener for this SelfieCapture instance.
   *
   * @param onFaceStateChangeListener The listener to set.
   */
  public void setOnFaceStateChangeListener(OnFaceStateChangeListener onFaceStateChangeListener) {
    mFaceStateChangeListener = onFaceStateChangeListener;
  }

  /**
   * Sets the OnCaptureTimedOut for this SelfieCapture instance.
   *
   * @param onCaptureTimedOut The listener to set.
   */
  public void setOnCaptureTimedOut(OnCaptureTimedOutListener onCaptureTimedOut) {
    mCaptureTimedOutListener = onCaptureTimedOut;
  }

  /**
   * Initializes and sets up the camera source and preview for face detection.
   *
   * @param context          The Android context.
   * @param cameraPreview The CameraSourcePreview to be used for displaying the camera feed.
   */
  private void init(Context context, CameraSourcePreview cameraPreview) {
    reset();
    startCameraSource(context, cameraPreview);
    // Clearing these static oval values makes the overlay draw the oval again for the new session.
    OvalOverlay.isOvalDrawn = false;
    OvalOverlay.canvasValues = 0;
  }

  /**
   * Captures an image for use with smart selfie. This function assumes that the appData (i.e.,
   * config data) has been set prior to calling this function.
   */
  private void captureSelfie(GraphicOverlay graphicOverlay, Context context, String tag,
                             CameraSourcePreview cameraSourcePreview) {
    this.mContext = context;
    AppData appData = AppData.getInstance(mContext);

    // Clearing the previous image keeps an earlier session's bitmap from showing in the preview.
    mCameraPreview.setCapturedImage(null); //Ensure this is null

    // The reference id and tag set here are passed to CameraSource later in initCamera.
    referenceID = appData.createReferenceId(tag);
    this.mTag = tag;
    this.captureConfig = new CaptureConfig(mContext);
    this.numImagesToCapture = this.captureConfig.getNumImagesToCapture();
    this.isDisableRestart = this.captureConfig.isDisableRestart();
    this.minSmileConfidence = this.captureConfig.getMinSmileConfidence();
    initMaxFrameTimeout(this.captureConfig);

    this.lanreNixSingleton = LanreNixSingleton.getInstance();
    VideoCaps videoCaps = new VideoCaps();

    // The camera is checked twice: first for presence, then by opening it to read its preview
    // sizes. Both failures report code 11 with the tag.
    if (!videoCaps.deviceHasCamera()) {
      SIDException phoneCameraUnavailable =
          new SIDException(SIDError.getErrorMessage(mContext, SIDError.COULD_NOT_INITIALIZE_CAMERA));
      phoneCameraUnavailable.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
      phoneCameraUnavailable.setFailedTag(tag);
      onCompleteListener.onError(phoneCameraUnavailable);
      return;
    }

    try {
      getMaxPreviewWidthHeight();
    } catch (Exception e) {
      SIDException phoneCameraUnavailable =
          new SIDException(SIDError.getErrorMessage(mContext, SIDError.COULD_NOT_INITIALIZE_CAMERA));
      phoneCameraUnavailable.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
      phoneCameraUnavailable.setFailedTag(tag);
      onCompleteListener.onError(phoneCameraUnavailable);
      return;
    }

    mGraphicOverlay = graphicOverlay;
    mGraphicOverlay.init(context, this, btnCapture, graphicOverlay, faceStateHandler);
  }

  /**
   * Initializes the camera source with the appropriate configuration settings.
   */
  private void initCamera() {
    // This relies on captureSelfie having already set mTag, referenceID, captureConfig and the
    // overlay, so resume() must follow captureSelfie.
    if (!isTagFormatValid(mTag)) {
      return;
    }

    CameraSource cameraSource = null;
    try {
      this.mCameraSource = new CameraSource.Builder(
              this.mContext, new GraphicFaceTracker(mGraphicOverlay))
          .setRequestedPreviewSize(this.maxPreviewWidth, this.maxPreviewHeight)
          .setRequestedFps(captureConfig.getMaxFPS())
          .setReferenceId(this.referenceID)
          .setTag(this.mTag)
          .setFacing(this.mCameraType)
          .setOnShutterCallback(this.mOnShutterListener)
          .setGraphicOverlay(this.mGraphicOverlay)
          .setDoFlashScreenOnShutter(this.mDoFlashScreen)
          .isManualSelfieCapture(this.mIsManualSelfieCapture)
          .setFrameTimeout(this.maxFrameTimeout)
          .setDebugImage(this.mDebugImageView)
          .setOnCaptureComplete(this)
          .build();
      cameraSource = this.mCameraSource;
    } catch (SIDException e) {
      SIDException visionProcessorFailed =
          new SIDException(SIDError.getErrorMessage(mContext, SIDError.ERROR_STARTING_VISION_PROCESSOR));
      visionProcessorFailed.setErrorCode(SIDError.ERROR_STARTING_VISION_PROCESSOR);
      onCompleteListener.onError(visionProcessorFailed);
      return;
    }

    if (cameraSource == null) {
      SIDException phoneCameraUnavailable =
          new SIDException(SIDError.getErrorMessage(mContext, SIDError.COULD_NOT_INITIALIZE_CAMERA));
      phoneCameraUnavailable.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
      onCompleteListener.onError(phoneCameraUnavailable);
      return;
    }

    init(mContext, mCameraPreview);

    this.mGraphicFaceTracker = new GraphicFaceTracker(this.mGraphicOverlay);
    // isRunning is set last, so tracker callbacks ignore frames until the preview has been
    // started.
    isRunning.set(true);
  }

  /**
   * Initializes the max frame timeout based on the capture configuration.
   */
  private void initMaxFrameTimeout(CaptureConfig captureConfig) {
    // A negative timeout means use the configured default. Otherwise it is raised to at least the
    // frame count: with a timeout of 5 and 8 images to capture, it becomes 8. This keeps the
    // timeout from running out before the required frames exist.
    if (maxFrameTimeout < 0) {
      this.maxFrameTimeout = captureConfig.getMaxFrameTimeout();
    } else {
      if (maxFrameTimeout < captureConfig.getNumImagesToCapture()) {
        this.maxFrameTimeout = captureConfig.getNumImagesToCapture();
      }
    }
  }

  /**
   * Returns the full preview frame.
   *
   * @return The FrameData object containing the full preview frame.
   */
  @SuppressWarnings({
      "RedundantSuppression",
      "deprecation"
  })
  @Deprecated
  public FrameData getPreviewFrame() {
    if (mCameraSource != null) {
      return mCameraSource.getFullPreviewFrame();
    }

    return null;
  }

  /**
   * Stops the face state capture.
   */
  private void stopFaceStateCapture() {
    if (this.faceStateHandler != null) {
      // A null token removes every pending callback and message on this handler.
      this.faceStateHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Releases the camera source.
   */
  private void releaseCameraSource() {
    if (mCameraSource != null) {
      mCameraSource.release();
      // The field is nulled so that repeated pause() or stop() calls do not release twice.
      mCameraSource = null;
    }

    // Tracker callbacks check this flag and stop handling frames once it is false.
    isRunning.set(false);
  }

  public void resetFrameTimeout(int rotateTimeout) {
    this.maxFrameTimeout = rotateTimeout;
    // captureConfig exists only after captureSelfie has run. Before that, the timeout is stored
    // without adjustment.
    if (captureConfig != null) {
      initMaxFrameTimeout(captureConfig);
    }

    // The value passed on here is the raw rotateTimeout, not the adjusted maxFrameTimeout.
    mCameraSource.updateFrameTimeout(rotateTimeout);
  }

  /**
   * Resets the state of the SelfieCapture instance.
   */
  private void reset() {
    isPictureTaken = false;
    FaceGraphic.hasFace = false;
    currentSelfieBytes = null;
    isMainCapture = false;

    // With restart disabled, the overlay state and the shared frame counter are left untouched.
    if (!isDisableRestart) {
      if (mGraphicOverlay != null) {
        mGraphicOverlay.processFaceState(false);
        mGraphicOverlay.setShowFlash(false);
        // Resetting the shared counter makes the frame-count thresholds apply from zero again.
        CameraSource.frameNum = 0;
      }
    }
  }

  /**
   * Resumes the selfie capture session.
   */
  public void resume() {
    initCamera();
  }

  /**
   * Pauses the selfie capture session.
   */
  public void pause() {
    releaseCameraSource();
  }

  /**
   * Stops the selfie capture session.
   */
  public void stop() {
    releaseCameraSource();
    this.stopFaceStateCapture();
    // Any face-state processing still in progress is ended after the camera is released.
    if (mGraphicOverlay != null && mGraphicOverlay.faceStateIsProcessing()) {
      mGraphicOverlay.processFaceState(false);
    }
  }

  /**
   * Saves the selfie frames after capture.
   *
   * @param context       The Android context.
   * @param finishedIndex The index of the finished frames.
   */
  private void saveFrames(Context context, int finishedIndex) {
    try {
      List<FrameData> finishedList = mCameraSource.getFramesList();
      SIDLog.i(TAG, "Number of ready frames:" + finishedList.size());
      // Frames are handed on only once at least numImagesToCapture are ready. The preview is
      // stopped first so the frame list does not change while it is stored.
      if (finishedList.size() >= this.numImagesToCapture) {
        mCameraSource.stopPreview();
        this.lanreNixSingleton.setFramesList(finishedList);
        FrameData previewFrame = mCameraSource.getFullPreviewFrame();
        this.lanreNixSingleton.setPreviewFrame(previewFrame);
        stopFaceStateCapture();
        mGraphicOverlay.processFaceState(false);
        startSaveSelfieImagesService(finishedIndex, () -> completeCaptureSession(context));
        // The preview frame stays in the singleton only until start() returns.
        this.lanreNixSingleton.setPreviewFrame(null);
      } else {
        SIDLog.e(TAG, "Please retest until " + this.numImagesToCapture +
            " frames are captured");
      }
    } catch (Exception e) {
      // Exceptions are logged and reported through the error callback.
      e.printStackTrace();
      SIDLog.e(TAG,
          "SmartSelfieManager : saveFrames() : An error occurred.  " + e.getMessage());
      onError(e);
    }
  }

  /**
   * Completes the selfie capture session.
   *
   * @param context The Android context.
   */
  private void completeCaptureSession(Context context) {
    if (onCompleteListener != null) {
      // The bitmap is decoded on the calling thread, while the view update and the listener run on
      // the main thread. When no listener is set, nothing happens.
      final Bitmap bitmap = createFullPreviewBitmap(context);

      mainHandler.post(() -> {
        mCameraPreview.setCapturedImage(bitmap);
        onCompleteListener.onComplete(bitmap);
        if (mGraphicOverlay != null && mDoFlashScreen) {
          // The flash runs after onComplete, and only when flash on shutter is enabled.
          mGraphicOverlay.flashScreen();
        }
      });
    }
  }

  /**
   * Creates a bitmap from the full preview frame.
   *
   * @param context The Android context.
   * @return The bitmap created from the preview frame.
   */
  @SuppressWarnings({
      "RedundantSuppression",
      "deprecation"
  })
  private Bitmap createFullPreviewBitmap(Context context) {
    byte[] bytes = getPreviewFrame() != null
        ? getPreviewFrame().getFrameBytes() : null;
    // Returns null when no frame or an empty frame exists. Decoding starts at the configured
    // scaling offset, or at 0 without a context.
    int offset = context != null ? new CaptureConfig(context).getScalingOffset() : 0;
    return bytes != null && bytes.length > 0
        ? BitmapFactory.decodeByteArray(bytes, offset, bytes.length - offset) : null;
  }

  /**
   * Starts the SaveSelfieImagesService to save the captured selfie images.
   *
   * @param finishedIndex The index of the finished frames.
   * @throws IOException  If an I/O error occurs.
   * @throws SIDException If there's an issue with SID processing.
   */
  private void startSaveSelfieImagesService(int finishedIndex, Runnable onFinished)
      throws IOException, SIDException {
    new SaveSelfieImagesService(mContext, finishedIndex, onFinished).start();
  }

  /**
   * Gets the maximum preview width and height for the camera.
   *
   * @throws Exception If an error occurs while accessing the camera.
   */
  private void getMaxPreviewWidthHeight() throws Exception {
    // This must be set before the camera id is chosen, because isFrontFacingCamera is read on the
    // next line.
    this.captureConfig.setFrontFacingCamera(
        this.mCameraType == SelfieCaptureConfig.FRONT_CAMERA
    );

    int selectedCameraId = this.captureConfig.isFrontFacingCamera()
        ? CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
        : CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_BACK);

    if (mCameraSource != null) {
      mCameraSource.checkAnotherCameraOpen();
    }

    Camera camera = null;
    try {
      // Camera.open throws a RuntimeException when the camera cannot be opened. That case is
      // logged here and reported below as an SIDException with code 11.
      camera = Camera.open(selectedCameraId);
    } catch (RuntimeException e) {
      SIDLog.e(TAG, e.getMessage());
      e.printStackTrace();
    }

    if (camera == null) {
      SIDException phoneCameraUnavailable =
          new SIDException(SIDError.getErrorMessage(mContext, SIDError.COULD_NOT_INITIALIZE_CAMERA));
      phoneCameraUnavailable.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
      throw phoneCameraUnavailable;
    }

    List<Camera.Size> finalFrontSizeList;
    boolean isConfigSizeFound = false;
    Camera.Parameters parameters = camera.getParameters();
    finalFrontSizeList = parameters.getSupportedPreviewSizes();
    ArrayList<Camera.Size> frontSizePreviewList = new ArrayList<>();
    // Sizes are sorted by ascending width, so the first size at least as wide as the desired width
    // is the smallest one that fits. With widths 176, 320, 640 and 1280 and a desired width of
    // 600, 640 is chosen. If none fits, the 320x240 defaults stay.
    Collections.sort(finalFrontSizeList,
        (lhs, rhs) -> Integer.valueOf(lhs.width).compareTo(rhs.width));

    for (int i = 0; i < finalFrontSizeList.size(); i++) {
      Camera.Size size = finalFrontSizeList.get(i);
      frontSizePreviewList.add(size);
      if (!isConfigSizeFound) {
        if (size.width >= this.captureConfig.getDesiredWidth()) {
          this.maxPreviewWidth = size.width;
          this.maxPreviewHeight = size.height;
          isConfigSizeFound = true;
        }
      }
    }

    this.lanreNixSingleton.setPreviewSizeListFront(frontSizePreviewList);
    // The camera was opened only to read its supported preview sizes. It is released so that
    // CameraSource can open it later.
    camera.release();
  }

  /**
   * Sets the OnShutterListener for this SelfieCapture instance.
   *
   * @param shutterListener The listener to set.
   */
  public void setShutterListener(OnShutterListener shutterListener) {
    this.mOnShutterListener = shutterListener;
  }

  public boolean isFlashScreenOnShutter() {
    return mDoFlashScreen;
  }

  @Deprecated
  public void setFlashScreenOnShutter(boolean flashScreenOnShutter) {
    this.mDoFlashScreen = flashScreenOnShutter;
  }

  public boolean isManualSelfieCapture() {
    return mIsManualSelfieCapture;
  }

  /**
   * Takes a picture manually.
   *
   * @return Whether enough frames were ready for the picture to be taken.
   */
  public boolean takePicture() {
    // The watchdog is armed for 30 minutes, which is 1,800,000 ms, before each manual attempt.
    UploadLaterJobService.prepareWatchDog(mContext,
        TimeUnit.MINUTES.toMillis(30));
    return mGraphicFaceTracker.takePicture();
  }

  /**
   * Sets the OnCompleteListener for this SelfieCapture instance.
   *
   * @param onCompleteListener The listener to set.
   */
  public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
    this.onCompleteListener = onCompleteListener;
  }

  /**
   * Starts the camera source for face detection and preview.
   *
   * @param context          The Android context.
   * @param cameraPreview The CameraSourcePreview to display the camera preview.
   */
  private void startCameraSource(Context context, CameraSourcePreview cameraPreview) {

    // Nothing starts until initCamera has built mCameraSource. The CAMERA permission is checked
    // before the preview is started.
    if (this.mCameraSource != null) {
      try {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
          SIDException permissionException =
              new SIDException(SIDError.getErrorMessage(context, SIDError.CAMERA_PERMISSION_ERROR));
          onError(permissionException);
          return;
        }

        cameraPreview.start(mCameraSource, mGraphicOverlay);
      } catch (IOException e) {
        // On a start failure, the camera is released and pending face-state callbacks are
        // cancelled before the error is reported.
        releaseCameraSource();
        stopFaceStateCapture();
        onError(e);
      } catch (SIDException ex) {
        releaseCameraSource();
        stopFaceStateCapture();
        onError(ex);
      }
    }
  }

  @Override
  public void onFaceStateChange(FaceState faceState) {
    if (mFaceStateChangeListener != null) {
      mFaceStateChangeListener.onFaceStateChange(faceState);
    }
  }

  @Override
  public void onCaptureComplete() {
    // CameraSource signals completion through this callback, which captures with index 0.
    mGraphicFaceTracker.takePicture(0);
  }

  @Override
  public void onUpdateFace(com.google.mlkit.vision.face.Face face) {
    // This uses mGraphicFaceTracker, which is set only in initCamera.
    mGraphicFaceTracker.mFaceGraphic.updateFace(face);
    mGraphicOverlay.processFaceState(true);
  }

  /**
   * Callback when an error occurs.
   *
   * @param e The throwable object representing the error.
   */
  @Override
  public void onError(Throwable e) {
    if (onCompleteListener != null) {
      onCompleteListener.onError(e);
    }
  }


  /**
   * Interface for receiving the result of a completed selfie capture session.
   */
  public interface OnCompleteListener {

    /**
     * Called when a selfie capture session is complete.
     *
     * @param bitmap The Bitmap containing the captured selfie.
     */
    void onComplete(Bitmap bitmap);

    /**
     * Called when an error occurs during the selfie capture session.
     *
     * @param t The Throwable representing the error.
     */
    void onError(Throwable t);
  }

  /**
   * A GraphicFaceTracker class for handling face tracking and overlay graphics.
   */
  private class GraphicFaceTracker implements SIDTracker<com.google.mlkit.vision.face.Face> {

    private FaceGraphic mFaceGraphic;

    private GraphicOverlay mOverlay;
    private boolean faceTrackingActivated;

    GraphicFaceTracker(GraphicOverlay overlay) {
      mOverlay = overlay;
      mFaceGraphic = new FaceGraphic(overlay);
    }

    private void takePicture(int finishedIndex) {
      // isPictureTaken lets each session save frames only once. reset() clears it again, and that
      // also happens when the face goes missing.
      if (isRunning.get() && mCameraSource != null && !isPictureTaken) {
        // finishedIndex is 0 for a smile, a manual picture or a CameraSource completion, 1 for a
        // timeout without a smile.
        saveFrames(mContext, finishedIndex);
        mGraphicOverlay.processFaceState(false);
        if (mediaPlayer != null) {
          mediaPlayer.start();
        }
        isPictureTaken = true;
      }
    }

    @Override
    public synchronized void onUpdate(com.google.mlkit.vision.face.Face face) {
      if (!isRunning.get()) {
        return;
      }

      mOverlay.add(mFaceGraphic);
      mFaceGraphic.updateFace(face);

      if (mGraphicOverlay != null && !mGraphicOverlay.faceStateIsProcessing()) {
        mGraphicOverlay.processFaceState(true);
      }

      // in manual capture mode pictures are only taken through takePicture()
      if (mIsManualSelfieCapture) {
        return;
      }

      // automatic capture
      if (CameraSource.frameNum >= numImagesToCapture && mCameraSource.getFullPreviewFrame() != null) {
        // Pending face-state callbacks are cancelled as soon as enough frames exist, even when
        // this frame does not lead to a capture.
        stopFaceStateCapture();
        if (FaceGraphic.faceSmile > minSmileConfidence) {
          this.takePicture(0);
        } else if (CameraSource.frameNum > maxFrameTimeout) {
          if (!mSmileRequired) {
            this.takePicture(1);
          } else { //forces a timeout so that user can't capture until they smile
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                if (mCaptureTimedOutListener != null) {
                  mCaptureTimedOutListener.onCaptureTimedOut(CameraSource.frameNum);
                  // The listener is cleared after its first call, so the timeout is reported at
                  // most once per listener.
                  mCaptureTimedOutListener = null;
                }
              }
            });

          }
        }
      }

      if (isMainCapture) {
        stopFaceStateCapture();
        this.takePicture(0);
      } else {
        SIDLog.e("Tag", "User not smile at this time --------------- " + FaceGraphic.faceSmile);
      }
    }

    boolean takePicture() {
      if (!isRunning.get()) {
        return false;
      }

      // A manual picture needs the same frame count and full preview frame as automatic capture.
      // Otherwise false is returned and nothing is saved.
      if (CameraSource.frameNum >= numImagesToCapture && mCameraSource != null &&
          mCameraSource.getFullPreviewFrame() != null) {
        stopFaceStateCapture();
        this.takePicture(0);
        return true;
      }

      return false;
    }

    @Override
    public void onMissing() {
      if (!isRunning.get()) {
        return;
      }
      mOverlay.remove(mFaceGraphic);
      // Losing the face resets capture state, including isPictureTaken and, unless restart is
      // disabled, the frame counter.
      SmartSelfieManager.this.reset();
    }

    @Override
    public void onDone() {
      if (!isRunning.get()) {
        return;
      }
      mOverlay.remove(mFaceGraphic);
    }
  }
}
