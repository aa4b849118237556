/*
 * Drives the back camera through the legacy android.hardware.Camera API to scan an ID card and
 * capture a picture of it. The caller constructs the scanner and then calls resumeScanning with a
 * Preview, which connects and configures the camera through prepareScanner when needed. The
 * preview starts there if the surface already exists, otherwise from surfaceCreated. Preview
 * frames travel from onPreviewFrame into a FrameProcessingRunnable on its own thread, which runs
 * SIDVisionLib quality checks and reports TOO_DARK, BLURRY or READY states through
 * processFaceData. captureImage takes a full picture, crops it to the guide frame, runs ML Kit
 * face detection on the front side, and hands the images to completeCapture; pauseScanning closes
 * the detector, joins the processing thread and releases the camera, and resumeScanning rebuilds
 * them.
 */
package com.melvadex.libsmileid.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.collect.Lists;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.melvadex.libsmileid.core.captureCallback.IDCardState;
import com.melvadex.libsmileid.coreNative.ProcessResult;
import com.melvadex.libsmileid.coreNative.SIDVisionLib;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("deprecation")
class CardScanner extends BaseSIDFrameProcessor implements Camera.PreviewCallback, Camera.AutoFocusCallback, SurfaceHolder.Callback  {
    /**
     * When false, the camera steps are skipped: connectToCamera returns null, makePreviewGo
     * reports success without a surface, and isFlashOn returns false.
     */
    protected boolean useCamera = true;
    /**
     * Orientation codes; onPreviewFrame resets mFrameOrientation to ORIENTATION_PORTRAIT on the
     * first frame after each preview start.
     */
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 2;
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 3;
    public static final int ORIENTATION_LANDSCAPE_LEFT = 4;
    /**
     * Largest allowed gap between a camera size's width/height ratio and the target ratio. For a
     * 1.778 target, 1920x1080 (1.778) passes, while 640x480 (1.333) is skipped.
     */
    private static final double ASPECT_TOLERANCE_VALUE = 0.1;
    /**
     * Total milliseconds connectToCamera keeps retrying Camera.open, sleeping
     * CAMERA_CONNECT_RETRY_INTERVAL between failed attempts.
     */
    private static final int CAMERA_CONNECT_TIMEOUT = 5000;
    private static final int CAMERA_CONNECT_RETRY_INTERVAL = 50;

    private static final String TAG = "CardScanner";
    /**
     * Held weakly, but each use dereferences get() directly, so the owner must keep the callback
     * alive for as long as frames or pictures can arrive.
     */
    protected WeakReference<SIDIDCardCallBack> mSIDCardCallBack;
    private WeakReference<Context> mContext;
    private LanreNixSingleton lanreNixSingleton;
    /**
     * Chosen in getBestPreviewSize and getBestPictureSize. getBaseCropRect scales the guide frame
     * to these resolutions: the preview size for metering and frame checks, the picture size for
     * the capture crop.
     */
    private Camera.Size currentPreviewSize, currentPictureSize;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed and pauseScanning; resumeScanning
     * starts the preview itself only while this is true.
     */
    private boolean isSurfaceValid;

    /**
     * getGuideFramePoints supplies the on-screen rectangle behind all crop, focus and metering
     * rectangles. The other methods receive errors, the first-frame signal, quality and capture
     * states, the cropped picture and completion.
     */
    public interface SIDIDCardCallBack {
        Rect getGuideFramePoints();
        void onSmartIdError(Exception ex);
        void onFirstFrame();
        void onIDCardState(IDCardState state);
        void onPictureTaken(final Bitmap bitmap);
        void onComplete(boolean hasFace);
    }

    /**
     * Written into the first (widest) supported size when no supported size matches the target
     * ratio within the tolerance.
     */
    final int mDefaultFallBackPreviewWidth = 640;
    final int mDefaultFallBackPreviewHeight = 480;
    private static final double HD_WIDTH = 3840d;
    private static final double HD_HEIGHT = 2160d;
    /**
     * When true, the front side's captured image goes through face detection and prominent-face
     * extraction.
     */
    private boolean mExtractProminentFaceFromID = true;

    /**
     * Cached by getCurrentPreview on first use and reused for every later crop calculation.
     */
    private Preview mCurrentPreview;

    /**
     * Causes onPreviewFrame to fire onFirstFrame once; prepareScanner, makePreviewGo and
     * pauseScanning set it back to true.
     */
    private boolean mFirstPreviewFrame = true;

    /**
     * Compared by isAutoFocusing with mAutoFocusStartedAt: a start later than the last completion
     * means a focus pass is still running.
     */
    private long mAutoFocusCompletedAt;
    private long mAutoFocusStartedAt;
    /**
     * Held by pauseScanning while it stops the processing thread and clears the buffer map.
     */
    private final Object mCameraLock = new Object();
    /**
     * Links each array handed to the camera through createPreviewBuffer to its wrapping
     * ByteBuffer. byte[] keys hash and compare by identity, so setNextFrame recognises only those
     * exact arrays; frames in any other array are handed straight back to the camera.
     */
    private Map<byte[], ByteBuffer> mBytesToByteBuffer = new HashMap<>();
    /**
     * Set by the constructor and setDeviceOrientation, and forced to ORIENTATION_PORTRAIT on the
     * first preview frame.
     */
    private int mFrameOrientation;
    /**
     * Read when decoding the captured JPEG for face detection and again for the face crop, so both
     * work in the same orientation.
     */
    private AtomicInteger mCurrentBitmapRotation = new AtomicInteger(0);
    private FaceDetector faceDetector;
    private ScopedExecutor executor;
    /**
     * Set after pauseScanning closes the detector and shuts down the executor; resumeScanning
     * checks it to create fresh ones before scanning again.
     */
    private boolean mDetectorClosed;
    /**
     * Debounces captureImage: cleared when a capture starts and restored on the main looper 2000
     * ms later.
     */
    private boolean safeToSnap = true;
    private ImageUtils mImageUtils;
    private String mTag;
    private String mReferenceId;
    /**
     * Extra callback buffer created once per camera connection in resumeScanning and dropped when
     * the camera is released.
     */
    private byte[] mPreviewBuffer;
    private boolean mCameraSupportsFocus;

    private Camera mCamera;
    private Thread mProcessingThread;
    /**
     * Time of the most recent BLURRY report from processFaceData.
     */
    private long lastLowBlurThresholdTime = 0;
    /**
     * Cleared when FrameProcessingRunnable cannot be built. No processing thread is started then,
     * and onPreviewFrame returns each buffer to the camera itself.
     */
    private boolean runQualityChecks = true;
    private FrameProcessingRunnable mFrameProcessor;
    /**
     * Stays null if SIDVisionLib construction throws; the constructor only prints that error.
     */
    private SIDVisionLib mSidVisionLib;

    /**
     * Static, so the flag is shared by every CardScanner instance; it makes an overlapping
     * onPreviewFrame call return its buffer and skip the frame.
     */
    private static boolean processingInProgress = false;

    /**
     * Builds the face detector and its main-thread executor up front. A SIDVisionLib failure is
     * only printed, while a FrameProcessingRunnable failure turns off quality checks for this
     * instance.
     */
    CardScanner(SIDIDCardCallBack callback, int deviceOrientation, Context packageContext, String tag) {
        mSIDCardCallBack = new WeakReference<>(callback);
        mFrameOrientation = deviceOrientation;
        mContext = new WeakReference<>(packageContext);
        lanreNixSingleton = LanreNixSingleton.getInstance();
        mTag = tag;
        // The reference id is created from the tag, so the tag must be final before construction.
        mReferenceId = AppData.getInstance(mContext.get()).createReferenceId(mTag);
        this.mImageUtils = new ImageUtils(packageContext);
        FaceDetectorOptions options = new FaceDetectorOptions.Builder().build();
        this.faceDetector = FaceDetection.getClient(options);
        // Detection success and failure listeners are posted through this executor, which wraps
        // the main-thread executor.
        this.executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
        try {
            mSidVisionLib = new SIDVisionLib(packageContext);
        } catch (SIDException e) {
            e.printStackTrace();
        }
        try {
            mFrameProcessor = new FrameProcessingRunnable();
        } catch (SIDException e) {
            runQualityChecks = false;
            e.printStackTrace();
        }
    }

    /**
     * Only acts when the device reports the autofocus feature. Macro mode is chosen first and then
     * replaced by continuous-picture mode if supported; the parameters are pushed to the camera
     * only in the continuous-picture branch.
     */
    private void setFocusMode(Camera.Parameters cameraParameters) {
        if (mContext != null && cameraParameters != null && mContext.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();
            if (supportedFocusModes != null) {
                if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                }
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    mCamera.setParameters(cameraParameters);
                }
            }
        }
    }

    /**
     * Retries Camera.open on the back camera. A RuntimeException from the camera service triggers
     * a sleep and another try; an interrupt, any other exception, or reaching the timeout throws
     * the prepared COULD_NOT_INITIALIZE_CAMERA exception. Returns null without trying when
     * useCamera is false.
     */
    private Camera connectToCamera(long timeout, long retryInterval) throws SIDException {
        if (!useCamera) {
            return null;
        }

        long beforeConnectMillis = System.currentTimeMillis();
        long elapsedMillis = 0;
        // Built once before the loop, so every failure path throws an exception with the same
        // message and error code.
        SIDException cameraInUseException = new SIDException(SIDError.getErrorMessage(mContext.get(), SIDError.COULD_NOT_INITIALIZE_CAMERA));
        Camera camera;

        cameraInUseException.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
        // keep trying to open the camera until it succeeds or the timeout has passed
        while (true) {
            try {
                camera = Camera.open(getBackCameraId());
                break;
            } catch (RuntimeException re) {
                SIDLog.w(TAG, "Wasn't able to connect to camera service. Waiting and trying again...");
                try {
                    Thread.sleep(retryInterval);
                } catch (InterruptedException ie) {
                    throw cameraInUseException;
                }
            } catch (Exception ex) {
                throw cameraInUseException;
            }

            // Measured from before the first attempt, so the timeout bounds the whole retry loop,
            // sleeps included.
            elapsedMillis = System.currentTimeMillis() - beforeConnectMillis;
            if (elapsedMillis >= timeout) {
                throw cameraInUseException;
            }
        }

        return camera;
    }

    @Override
    public boolean isIDCapture() {
        return true;
    }

    /**
     * Resets the first-frame flag and autofocus timestamps on every call, but configures the
     * camera only when none is connected. A null connection is logged and left for the caller to
     * detect through mCamera.
     */
    void prepareScanner(int width, int height) throws SIDException {
        mFirstPreviewFrame = true;
        mAutoFocusStartedAt = 0;
        mAutoFocusCompletedAt = 0;
        // connect to camera if not already connected
        if (useCamera && mCamera == null) {
            mCamera = connectToCamera(CAMERA_CONNECT_TIMEOUT, CAMERA_CONNECT_RETRY_INTERVAL);
            if (mCamera == null) {
                SIDLog.w(TAG, "prepare scanner couldn't connect to camera!");
                return;
            }

            Camera.Parameters param = mCamera.getParameters();
            // When true, width and height are swapped before size matching, so the container's
            // ratio is compared in the camera's own axis order.
            boolean invertDimensForCamera = CameraUtils.invertDimensForCamera(mContext.get());

            // The preview size must be set on param before getBestPictureSize runs, because that
            // method takes its target ratio from param's preview size.
            getBestPreviewSize(param,
                    invertDimensForCamera ? height : width,
                    invertDimensForCamera ? width : height);

            getBestPictureSize(param,
                    invertDimensForCamera ? height : width,
                    invertDimensForCamera ? width : height);

            mCamera.setDisplayOrientation(CameraUtils.getScreenRotation(mContext.get()));

            param.setPictureFormat(ImageFormat.NV21);

            mCamera.setParameters(param);
        }
    }

    /**
     * Returns the index of the first back-facing camera, or -1 when the device reports none.
     */
    private int getBackCameraId() {
        int backCameraId = -1;
        int cameraCount = Camera.getNumberOfCameras();

        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();

            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
                break;
            }
        }

        return backCameraId;
    }

    Camera.Size getSelectedPreviewSize() {
        return mCamera.getParameters().getPreviewSize();
    }

    /**
     * Sorts the supported sizes widest first and keeps the in-tolerance size whose width is
     * closest to the container's. For a 1920x1080 container, 1920x1080 (gap 0) beats 1280x720 (gap
     * 640), and 640x480 is skipped for its 1.333 ratio. The strict < keeps the wider of two equal
     * gaps.
     */
    private void getBestPreviewSize(Camera.Parameters parameters, double containerWidth, double containerHeight) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return (Integer.valueOf(size2.width).compareTo(size1.width));
            }
        });

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double targetRatio = containerWidth / containerHeight;
        for (Camera.Size size : previewSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE_VALUE) {
                continue;
            }

            if (Math.abs(size.width - containerWidth) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.width - containerWidth);
            }
        }
        // With no ratio match, the first sorted entry has its fields overwritten to 640x480, and
        // the full list shared with the singleton holds that changed object.
        if (optimalSize == null) {
            optimalSize = previewSizes.get(0);
            optimalSize.width = mDefaultFallBackPreviewWidth;
            optimalSize.height = mDefaultFallBackPreviewHeight;
        }
        // The cast requires the camera's supported-size list to be an ArrayList.
        lanreNixSingleton.setPreviewSizeListBack((ArrayList<Camera.Size>) previewSizes);

        currentPreviewSize = optimalSize;
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);
    }

    /**
     * Takes the target ratio from the preview size already set on parameters, falling back to the
     * container ratio, and picks the widest supported picture size within tolerance. With a
     * 1920x1080 preview, 4000x2250 (1.778) is picked over a wider-ranked 4000x3000 (1.333).
     */
    private void getBestPictureSize(Camera.Parameters parameters, double containerWidth, double containerHeight) {
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        Collections.sort(pictureSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                return (Integer.valueOf(size2.width).compareTo(size1.width));
            }
        });

        Camera.Size optimalSize = null;
        double targetRatio = containerWidth / containerHeight;

        Camera.Size previewSize = parameters.getPreviewSize();
        if (previewSize != null) {
            targetRatio = (double) previewSize.width / previewSize.height;
        }

        for (Camera.Size size : pictureSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE_VALUE) {
                continue;
            }

            optimalSize = size;
            break;
        }
        if (optimalSize == null) {
            optimalSize = pictureSizes.get(0);
            optimalSize.width = mDefaultFallBackPreviewWidth;
            optimalSize.height = mDefaultFallBackPreviewHeight;
        }

        currentPictureSize = optimalSize;
        parameters.setPictureSize(optimalSize.width, optimalSize.height);
    }

    /**
     * Recreates the detector after a pause, then connects the camera if needed and returns false
     * only when that fails. It registers preview buffers and the surface callback and turns the
     * flash off. The preview and quality thread start here only if the surface already exists;
     * otherwise surfaceCreated starts them.
     */
    boolean resumeScanning(Preview preview) throws SIDException {
        if (mDetectorClosed) {
            faceDetector = FaceDetection.getClient(new FaceDetectorOptions.Builder().build());
            executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
            mDetectorClosed = false;
        }
        if (mCamera == null) {
            prepareScanner(preview.getWidth(), preview.getHeight());
        }
        // if camera could not be connected to, we just return false.
        if (useCamera && mCamera == null) {
            return false;
        }

        if (useCamera && mPreviewBuffer == null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // NV21 reports 12 bits per pixel, so integer division by 8 yields 1. A 1280x720
            // preview then gets a buffer of 1280*720*1*3 = 2,764,800 bytes.
            int bitsPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
            mPreviewBuffer = new byte[parameters.getPreviewSize().width * parameters.getPreviewSize().height * bitsPerPixel * 3];
            // This array is not registered in mBytesToByteBuffer, so when the camera fills it,
            // setNextFrame takes the skip path and returns it to the camera.
            mCamera.addCallbackBuffer(mPreviewBuffer);
        }
        SurfaceHolder sh = preview.getSurfaceHolder();
        sh.addCallback(this);
        sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (useCamera) {
            Camera.Parameters parameters = mCamera.getParameters();
            // Frames arrive only in buffers queued with addCallbackBuffer, which is why every
            // consumer of a frame must hand its array back.
            mCamera.setPreviewCallbackWithBuffer(this);
            // Queues four registered buffers so the camera can keep filling frames while one waits
            // in the processor and one is being analysed.
            Size previewSize = new Size(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
            mCamera.addCallbackBuffer(createPreviewBuffer(previewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(previewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(previewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(previewSize));
        }

        setFlashOn(false);

        // start the preview here only if the surface already exists
        if (isSurfaceValid) {
            if (makePreviewGo(sh)) {
                startQualityChecks();
            }
        }
        // we're ready to go at this point.  Surface creation callback will run whenever ready
        return true;
    }

    /**
     * Starts a new thread on the shared runnable each time. setActive(true) must run before start,
     * or a runnable left inactive by pauseScanning would exit at once.
     */
    private void startQualityChecks() {
        if (runQualityChecks) {
            mProcessingThread = new Thread(mFrameProcessor);
            mFrameProcessor.setActive(true);
            mProcessingThread.start();
        }
    }

    /**
     * Sizes each buffer as ceil(width*height*12/8)+1 bytes for NV21. For 1280x720: 921,600*12 =
     * 11,059,200 bits, 1,382,400 bytes, plus 1 gives 1,382,401.
     */
    private byte[] createPreviewBuffer(Size previewSize) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        long sizeInBits = previewSize.getHeight() * previewSize.getWidth() * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;

        // Creating the byte array this way and wrapping it, as opposed to using .allocate(),
        // should guarantee that there will be an array to work with.
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        if (!buffer.hasArray() || (buffer.array() != byteArray)) {
            // If this happens, we wouldn't be passing the preview content to the
            // underlying detector later.
            throw new IllegalStateException("Failed to create valid buffer for camera source.");
        }

        // Registration is what lets setNextFrame accept frames delivered in this array.
        mBytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }


    /**
     * Stops the camera and releases the resources of the camera and underlying detector.
     */
    public void pauseScanning() {
        // Order matters: detector and executor close first. Then, under the camera lock, the
        // runnable is deactivated, which notifies its lock so a waiting run loop wakes and exits,
        // and join waits for it. Only then is the camera released, so no processing thread can
        // still be using it.
        mFirstPreviewFrame = true;
        isSurfaceValid = false;
        setFlashOn(false);
        // With the map cleared, frames still delivered in old arrays are treated as unknown and
        // returned to the camera.
        mBytesToByteBuffer.clear();
        // The detector and executor are closed here and created again in resumeScanning.
        faceDetector.close();
        executor.shutdown();
        mDetectorClosed = true;

        synchronized (mCameraLock) {
            if (runQualityChecks) {
                mFrameProcessor.setActive(false);
                if (mProcessingThread != null) {
                    try {
                        // Wait for the thread to complete to ensure that we can't have multiple threads
                        // executing at the same time (i.e., which would happen if we called start too
                        // quickly after stop).
                        mProcessingThread.join();
                    } catch (InterruptedException e) {
                        SIDLog.d(TAG, "Frame processing thread interrupted on release.");
                    }
                    mProcessingThread = null;
                }
                mFrameProcessor.release();
            }
            mBytesToByteBuffer.clear();
        }

        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                SIDLog.w(TAG, "can't stop preview display");
            }
            mCamera.setPreviewCallback(null);
            mCamera.release();
            // Dropping the extra buffer with the camera makes the next resumeScanning allocate one
            // sized for the new connection.
            mPreviewBuffer = null;
            mCamera = null;
        }
    }

    /**
     * Attaches the surface and starts the preview, then aims metering at the guide frame. Returns
     * false if either camera call fails, and true at once when the camera is not in use.
     */
    private boolean makePreviewGo(SurfaceHolder sh) {
        mFirstPreviewFrame = true;
        if (useCamera) {
            try {
                mCamera.setPreviewDisplay(sh);
            } catch (IOException e) {
                return false;
            }
        } else {
            return true;
        }

        try {
            mCamera.startPreview();
            setMetering();
            return true;
        } catch (RuntimeException ex2) {
            return false;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Starts the preview and quality thread once the surface exists. When the device has
     * autofocus, any running focus pass is cancelled before a new one is triggered.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null && useCamera) {
            SIDLog.w(TAG, "CardScanner.surfaceCreated() - camera is null!");
        } else {
            isSurfaceValid = true;
            // make preview go if not already
            if (makePreviewGo(holder)) {
                startQualityChecks();
                if (hasAutoFocus(mContext.get())) {
                    mCamera.cancelAutoFocus();
                    triggerAutoFocus();
                }
            }
        }
    }

    /**
     * Only stops the preview; the camera stays connected until pauseScanning releases it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception ex) {
                SIDLog.w(TAG, "error stopping camera");
            }
        }
        isSurfaceValid = false;
    }

    /**
     * Handles each filled preview buffer. An overlapping call returns its buffer and skips the
     * frame. The first frame resets orientation and notifies the callback. Without quality checks
     * the buffer is returned here; with them, setNextFrame keeps it until the processor hands it
     * back.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (processingInProgress) {
            if (camera != null) {
                camera.addCallbackBuffer(data);
            }
            return;
        }
        processingInProgress = true;
        if (mFirstPreviewFrame) {
            mFirstPreviewFrame = false;
            mFrameOrientation = ORIENTATION_PORTRAIT;
            mSIDCardCallBack.get().onFirstFrame();
        }
        if (camera != null && !runQualityChecks) {
            camera.addCallbackBuffer(data);
        }
        processingInProgress = false;
        // When quality checks run, the processor returns the buffer to the camera once it is
        // done with it.
        mFrameProcessor.setNextFrame(data, camera);
    }

    /**
     * The face and frame parameters go unused here. Called from the processing thread, so state
     * callbacks fire off the main thread. Exposure follows the brightness score first, then one
     * state is reported with priority: too dark, then blurry (which also refocuses on the guide
     * area), then ready.
     */
    @Override
    public void processFaceData(Face face, InputImage
            frame, int mFrameOrientation, boolean isFront, ProcessResult result) {

        try{
            SIDCameraConfig.updateExposure(mCamera, result.getBrightnessScore());
        } catch (Exception ex) {
            SIDLog.e(TAG, "processFaceData ex");
        }

        if (result.isTooDark()) {
            mSIDCardCallBack.get().onIDCardState(IDCardState.TOO_DARK);
        } else if (result.isBlurry()) {
            previewRectFocus();
            mSIDCardCallBack.get().onIDCardState(IDCardState.BLURRY);
            lastLowBlurThresholdTime = System.currentTimeMillis();
        } else {
            mSIDCardCallBack.get().onIDCardState(IDCardState.READY);
        }
    }

    /**
     * Builds the centred guide rectangle in screen pixels. Despite their names, rectangleHeight is
     * the horizontal extent and rectangleWidth the vertical one. Portrait 1080x2340 with an
     * ordinary card: 972 wide, 972/1.6 = 607.5 tall, giving left 54, top 866, right 1026, bottom
     * 1473.
     */
    Rect getGuideFrame(IdType idType) {
        Activity packageContext = (Activity) mContext.get();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        packageContext.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int viewHeight = Utils.getScreenHeight();
        int viewWidth = Utils.getScreenWidth();
        double rectangleHeight = viewWidth * 0.9;
        // Passport and booklet use 1.4 and other types 1.6. The booklet value is then replaced:
        // 972/0.7 = 1388.6, a frame taller than it is wide.
        double rectangleWidth = rectangleHeight / ((idType == IdType.Passport || idType == IdType.SA_BOOKET_ID) ? 1.4 : 1.6);
        if (idType == IdType.SA_BOOKET_ID) {
            rectangleWidth = rectangleHeight / 0.7;
        }

        // In landscape the vertical extent is 80% of the screen height and the horizontal one 1.6
        // times that (1.4 for passports). The booklet uses 90% of the height with a horizontal
        // extent of 0.7 times that.
        if (packageContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rectangleWidth = viewHeight * 0.80;
            rectangleHeight = rectangleWidth * ((idType == IdType.Passport) ? 1.4 : 1.6);
            if (idType == IdType.SA_BOOKET_ID) {
                rectangleWidth = viewHeight * 0.90;
                rectangleHeight = rectangleWidth * 0.7;
            }
        }

        Rect rect = new Rect();
        rect.left = (int)getRectMinX(viewWidth, (float) rectangleHeight);
        rect.top = (int)getRectMinY(viewHeight, (float) rectangleWidth);
        rect.right = (int) (rect.left + rectangleHeight);
        rect.bottom = (int) (rect.top + rectangleWidth);
        return rect;
    }

    /**
     * Returns the left edge that centres a span in the given width: 1080 and 972 give 54.
     */
    float getRectMinX(float width, float rectWidth) {
        return ((width / 2) - (rectWidth / 2));
    }

    float getRectMinY(float height, float rectHeight) {
        return ((height / 2) - (rectHeight / 2));
    }

    /**
     * Converts the display's Surface rotation constant into degrees; any other value yields 0.
     */
    int getRotationalOffset() {
        int degrees = 0;
        int rotation = ((WindowManager) mContext.get().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;

    }

    void setDeviceOrientation(int deviceOrientation) {
        mFrameOrientation = deviceOrientation;
    }

    /**
     * Only records when focusing finished; the success flag is not used.
     */
    @Override
    public void onAutoFocus(
            boolean success, Camera camera) {
        mAutoFocusCompletedAt = System.currentTimeMillis();
    }

    /**
     * True while a focus pass started after the last completion and fewer than 10 whole seconds
     * have passed since that completion. Completed at 0 and started at 2,000 ms: true at 5,000 ms
     * (age 5), false at 10,500 ms (age 10). With both timestamps at 0 the result is false.
     */
    boolean isAutoFocusing() {
        long autofocusAge = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mAutoFocusCompletedAt);
        return  autofocusAge < 10 && mAutoFocusCompletedAt < mAutoFocusStartedAt;
    }

    /**
     * The start time is recorded before the camera call so isAutoFocusing blocks repeat triggers
     * until onAutoFocus reports back. Camera failures are only logged.
     */
    void triggerAutoFocus() {
        if (useCamera && !isAutoFocusing()) {
            try {
                mAutoFocusStartedAt = System.currentTimeMillis();
                mCamera.autoFocus(this);
            } catch (
                    RuntimeException re) {
                Log.w(TAG, "could not trigger auto focus: " + re);
            }
        }
    }

    public boolean isFlashOn() {
        if (!useCamera) {
            return false;
        }
        // Reports the flash as on only for torch mode.
        return mCamera.getParameters().getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * Needs both the camera and the camera-autofocus system features.
     */
    private boolean hasAutoFocus(Context context) {
        PackageManager pm = context.getPackageManager();

        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return false;
        }
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only when the torch or off mode was applied. Without a camera, or on a camera
     * error, it returns false.
     */
    public boolean setFlashOn(boolean flashOn) {
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                String newMode = flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                params.setFlashMode(newMode);
                mCamera.setParameters(params);
                return true;
            } catch (RuntimeException re) {
                Log.w(TAG, "Could not set flash mode: " + re);
            }
        }

        return false;
    }

    /**
     * Each completion re-applies the focus mode and arms autofocus again with this same callback,
     * so once started it keeps re-focusing in a loop.
     */
    private Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean b, Camera camera) {
            Camera.Parameters params = camera.getParameters();
            setFocusMode(params);
            mCamera.autoFocus(myAutoFocusCallback);
        }
    };


    /**
     * With hardware autofocus this only triggers a focus pass. Otherwise it picks a continuous
     * focus mode, sets the guide-frame crop as focus and metering area at full weight 1000, and
     * starts autofocus. Any exception is logged and ignored.
     */
    private void previewRectFocus() {
        try {
            List<Camera.Area> focusAreas = new ArrayList<>();
            Camera.Area focusArea = new Camera.Area(getBaseCropRect(currentPreviewSize), 1000);
            focusAreas.add(focusArea);
            Camera.Parameters parametros = mCamera.getParameters();
            if (this.hasAutoFocus(mContext.get())) {
                triggerAutoFocus();

            } else {
                List<String> focusModes = parametros.getSupportedFocusModes();
                if (focusModes != null) {
                    if (parametros.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parametros.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parametros.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                }
                parametros.setFocusAreas(Lists.newArrayList(new Camera.Area(getBaseCropRect(currentPreviewSize), 1000)));

                parametros.setMeteringAreas(focusAreas);
                mCamera.autoFocus(this);
                mCamera.setParameters(parametros);
            }

        } catch (Exception ex) {
            SIDLog.e(TAG, "Camera focus error");
        }
    }

    /**
     * Debounced to one capture per 2000 ms. Preview callbacks are detached first so no frame
     * processing overlaps the picture, and the JPEG callback continues in processPicture. The
     * AppData flags at the end are set even when takePicture throws.
     */
    public void captureImage(final boolean capturingFront) {
        Log.d("TAKE_SNAPSHOT", "HERE...");
        if (!safeToSnap) return;
        safeToSnap = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                safeToSnap = true;
            }
        }, 2000);
        try {
            mCamera.setPreviewCallback(null);
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.takePicture(null, null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    processPicture(data, camera, capturingFront);
                }
            });
        } catch (Exception ex) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(mContext.get(), SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
            exception.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
            exception.setFailedTag(mTag);
            mSIDCardCallBack.get().onSmartIdError(exception);
        }
        AppData.getInstance(mContext.get()).setIsIDPresentForTag(mTag, true);
        AppData.getInstance(mContext.get()).setIdTakenForTag(mTag, true);
    }

    /**
     * Decodes and crops the JPEG once to catch failures early, then builds the cropped and full
     * rotated bitmaps again for output. The cropped bitmap goes to onPictureTaken and the full one
     * is compressed to JPEG at quality 95. The back side completes at once. The front side
     * restores preview callbacks and runs face detection on a new thread.
     */
    private void processPicture(byte[] pictureData, Camera camera, final boolean isFrontId) {
        SIDException exception = new SIDException(SIDError.getErrorMessage(mContext.get(), SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
        exception.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
        exception.setFailedTag(mTag);
        Bitmap roi = null;
        try {
            roi = getROIBitmap(pictureData);
        } catch (Exception ex) {
            mSIDCardCallBack.get().onSmartIdError(exception);
        }
        // A failed or null crop stops here; a thrown failure has already been reported through
        // onSmartIdError.
        if (roi == null) {
            return;
        }

        Bitmap uncroppedBitmap = null;
        Bitmap croppedBitmap = null;
        try {
            croppedBitmap = getROIBitmap(pictureData);
            uncroppedBitmap = getUncroppedBitmap(pictureData);
        } catch (Exception ex) {
            mSIDCardCallBack.get().onSmartIdError(exception);
        }

        final Bitmap finalUncroppedImage = uncroppedBitmap;

        if (finalUncroppedImage == null || croppedBitmap == null) {
            mSIDCardCallBack.get().onSmartIdError(exception);
            return;
        }

        mSIDCardCallBack.get().onPictureTaken(croppedBitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        finalUncroppedImage.compress(Bitmap.CompressFormat.JPEG, 95, byteArrayOutputStream);
        final byte[] idCardImage = byteArrayOutputStream.toByteArray();
        // Back side: no face is needed, so the state is reported and the capture is stored with
        // isFrontId false before preview callbacks resume.
        if(!isFrontId){
            mSIDCardCallBack.get().onIDCardState(IDCardState.BACK_ID_READY);
            completeCapture(idCardImage, null, finalUncroppedImage, 90, false);
            mCamera.setPreviewCallbackWithBuffer(this);
            return;
        }
        mCamera.setPreviewCallbackWithBuffer(this);

        // Faces on ID Card are required on front of the ID and not on back
        new Thread(new Runnable() {
            @Override
            public void run() {

                // only detect a face on the front of the ID
                if (mExtractProminentFaceFromID && isFrontId) {
                    // A detection failure still completes the capture, without a face image, so
                    // the flow never stalls on ML Kit errors.
                    OnFailureListener onFailureListener = new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            mSIDCardCallBack.get().onIDCardState(IDCardState.NO_FACE_DETECTED);
                            completeCapture(idCardImage, null, finalUncroppedImage, 90, true);
                        }
                    };

                    // Runs on the main-thread executor. The largest face is cropped and stored in
                    // the singleton; if no face is found or the crop is out of bounds, faceImage
                    // is null and onComplete reports hasFace false.
                    OnSuccessListener<List<Face>> onSuccessListener = new OnSuccessListener<List<Face>>() {
                        @Override
                        public void onSuccess(final List<Face> faces) {
                            try {
                                byte[] faceImage = extractFaceFromId(idCardImage, faces, finalUncroppedImage.getWidth(), finalUncroppedImage.getHeight(), this, onFailureListener);
                                lanreNixSingleton.setExtractedFaceFromCard(faceImage);
                                mSIDCardCallBack.get().onIDCardState(faces.size() > 0 ? IDCardState.FACE_DETECTED : IDCardState.NO_FACE_DETECTED);
                                completeCapture(idCardImage, faceImage, finalUncroppedImage, 90, true);
                            } catch (IOException ex) {
                                mSIDCardCallBack.get().onSmartIdError(exception);
                            }

                        }
                    };
                    detectInImage(idCardImage, onSuccessListener, onFailureListener, mCurrentBitmapRotation.get());
                } else {
                    mSIDCardCallBack.get().onIDCardState(IDCardState.BACK_ID_READY);
                    completeCapture(idCardImage, null, finalUncroppedImage, 90, true);
                }

            }
        }).

                start();
        return;
    }



    /**
     * Requires the callback to be a SmartCardView; the preview it returns is cached for every
     * later crop.
     */
    private Preview getCurrentPreview() {
        if (mCurrentPreview == null) {
            mCurrentPreview = ((SmartCardView) mSIDCardCallBack.get()).getPreview();
        }

        return mCurrentPreview;
    }

    private void setMetering() {
        try {
            SIDCameraConfig.setMetering(mCamera, getBaseCropRect(currentPreviewSize));
        }catch(Exception ex){
            SIDLog.e(TAG, "setMetering." + ex);
        }
    }

    /**
     * Maps the guide frame from screen pixels into a camera resolution. Offsets are taken relative
     * to the preview view and each axis is scaled by camera size over view size, swapped when
     * inverted. Example: a 1080x1920 view with inverted 1280x720 gives ratios 0.667, so guide (54,
     * 866, 972x607) becomes (36, 577, 648x405), then (36, 578, 684, 984) after adjustRect.
     */
    private Rect getBaseCropRect(Camera.Size currentPreviewResolution) {
        boolean invertDims = CameraUtils.invertDimensForCamera(mContext.get());

        Rect guideFramePoints = mSIDCardCallBack.get().getGuideFramePoints();

        Preview preview = getCurrentPreview();
        int xOffset = guideFramePoints.left - preview.getLeft();
        int yOffset = guideFramePoints.top - preview.getTop();

        float widthRatio = (float) (invertDims ? currentPreviewResolution.height : currentPreviewResolution.width) / preview.getWidth();
        float heightRatio = (float) (invertDims ? currentPreviewResolution.width : currentPreviewResolution.height) / preview.getHeight();

        int left = Math.round(xOffset * widthRatio);
        int top = Math.round(yOffset * heightRatio);
        int width = Math.round(guideFramePoints.width() * widthRatio);
        int height = Math.round(guideFramePoints.height() * heightRatio);

        return adjustRect(new Rect(left, top, left + width, top + height));
    }

    /**
     * Decodes the JPEG and rotates it by the screen rotation. The second createBitmap copies the
     * rotated bitmap at full size.
     */
    private Bitmap getUncroppedBitmap(byte[] img) {
        Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length, null);
        Matrix matrix = new Matrix();
        int screenRotation = CameraUtils.getScreenRotation(mContext.get());
        matrix.postRotate(screenRotation);
        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight());
    }

    /**
     * Uses the same rotation as getUncroppedBitmap, then crops to the guide frame scaled to the
     * picture size. createBitmap throws when that rectangle falls outside the image;
     * processPicture catches and reports the failure.
     */
    private Bitmap getROIBitmap(byte[] img) throws OutOfMemoryError {
        Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length, null);
        Matrix matrix = new Matrix();
        int screenRotation = CameraUtils.getScreenRotation(mContext.get());
        matrix.postRotate(screenRotation);
        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        Rect baseCropRect = getBaseCropRect(currentPictureSize);
        return Bitmap.createBitmap(rotated, baseCropRect.left, baseCropRect.top, baseCropRect.width(), baseCropRect.height());
    }

    /**
     * Rounds left, top, width and height each up to an even number, keeping the crop aligned for
     * subsampled chroma. (35, 577, 647x405) becomes (36, 578, 684, 984). A negative odd value
     * moves toward zero, for example -3 becomes -2.
     */
    private Rect adjustRect(Rect originalRect) {
        int origRectLeft = originalRect.left;
        int validLeft = origRectLeft % 2 == 0 ? origRectLeft : origRectLeft + 1;

        int origRectTop = originalRect.top;
        int validTop = origRectTop % 2 == 0 ? origRectTop : origRectTop + 1;

        int origRectWidth = originalRect.width();
        int validWidth = (origRectWidth % 2 == 0 ? origRectWidth : origRectWidth + 1);

        int origRectHeight = originalRect.height();
        int validHeight = (origRectHeight % 2 == 0 ? origRectHeight : origRectHeight + 1);

        return new Rect(validLeft, validTop, validLeft + validWidth, validTop + validHeight);
    }

    /**
     * Stores the JPEG for display, then saves on a background service whose completion calls
     * onComplete. hasFace is true only when a face image was extracted. The uncropped bitmap is
     * recycled here, so no caller may use it afterwards.
     */
    private void completeCapture(byte[] idCardImage, byte[] faceImage, Bitmap finalUncroppedImage, int bitmapRotation, final boolean isFrontId) {
        this.lanreNixSingleton.setIDCardImageUI(idCardImage, mTag, isFrontId);
        final boolean hasFace = faceImage != null;
        startSaveIDCardImagesIntentService(new Runnable() {
            @Override
            public void run() {
                mSIDCardCallBack.get().onComplete(hasFace);
            }
        });
        finalUncroppedImage.recycle();
    }

    private void startSaveIDCardImagesIntentService(final Runnable onCompleteEvent) {
        new SaveIDCardImagesService(mContext.get(), mTag, onCompleteEvent).start();
    }

    /**
     * Keeps the aspect ratio with integer arithmetic: 4000x3000 resized to width 1000 gets height
     * 1000*3000/4000 = 750.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newHeight = newWidth * height / width;

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createScaledBitmap(
                bm, newWidth, newHeight, true);
    }

    /**
     * Height-driven counterpart of getResizedBitmap: 4000x3000 resized to height 750 gets width
     * 4000*750/3000 = 1000.
     */
    public Bitmap getResizedBitmapByHeight(Bitmap bm, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = width * newHeight / height;

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createScaledBitmap(
                bm, newWidth, newHeight, true);
    }

    /**
     * Decodes the JPEG and tags it with the given rotation in degrees so ML Kit reads the face
     * upright. Both listeners are posted through the scanner's executor.
     */
    private void detectInImage(byte[] data, OnSuccessListener<List<Face>> onSuccessListener, OnFailureListener onFailureListener, int bitmapRotation) {
        Bitmap ibitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        InputImage inputImage = InputImage.fromBitmap(ibitmap, bitmapRotation);
        this.faceDetector
                .process(inputImage)
                .addOnSuccessListener(
                        this.executor,
                        onSuccessListener)
                .addOnFailureListener(
                        this.executor,
                        onFailureListener);
    }

    /**
     * Picks the face with the largest bounding-box area, the first face winning ties. It rounds
     * the box to multiples of 4, crops it from the decoded and rotated picture, and returns it as
     * PNG bytes, recording the crop size in the singleton. Returns null for no faces, a failed
     * bounds test or an invalid crop.
     */
    private byte[] extractFaceFromId(byte[] pictureData, List<Face> faces, int width, int height, OnSuccessListener<List<Face>> successListener, OnFailureListener failureListener) throws IOException {
        if (faces.size() == 0) {
            return null;
        }
        Rect prominentFaceRect = faces.get(0).getBoundingBox();
        float maxArea = prominentFaceRect.width() * prominentFaceRect.height();
        for (Face someFace : faces) {
            Rect someFaceRect = someFace.getBoundingBox();
            float someFaceArea = someFaceRect.width() * someFaceRect.height();
            if (someFaceArea > maxArea) {
                maxArea = someFaceArea;
                prominentFaceRect = someFaceRect;
            }
        }

        Bitmap scaledImage = null;

        Rect faceRect = prominentFaceRect;

        // align the face crop to multiples of 4
        // Each value is rounded to the nearest multiple of 4. A left of 102 becomes 104, and a
        // width of 49.5 rounds to 48.
        int left = makeMultipleOf(faceRect.left, 4);
        int top = makeMultipleOf(faceRect.top, 4);

        int rectWidth = makeMultipleOf(faceRect.width(), 4);
        int rectHeight = makeMultipleOf(faceRect.height(), 4);

        Rect imageRect = new Rect(0, 0, width, height);
        Rect faceRectMultiple4 = new Rect(left, top, rectWidth, rectHeight);

        // Returns null, so the capture completes without a face image, when the tested rectangle
        // is not inside the full image bounds.
        if (!imageRect.contains(faceRectMultiple4)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
        // Rotated with the same value detectInImage used, so the detector's coordinates line up
        // with this bitmap.
        bitmap = rotateBitmap(bitmap, mCurrentBitmapRotation.get());

        try {
            scaledImage = Bitmap.createBitmap(bitmap, left, top, rectWidth, rectHeight);
        } catch (IllegalArgumentException ex) {
            return null;
        }

        if (scaledImage == null) {
            return null;
        }

        ByteArrayOutputStream faceStream = new ByteArrayOutputStream();
        scaledImage.compress(Bitmap.CompressFormat.PNG, 100, faceStream);
        byte[] faceByteArray = faceStream.toByteArray();
        FrameData frameData = new FrameData();
        frameData.setWidth(scaledImage.getWidth());
        frameData.setHeight(scaledImage.getHeight());
        LanreNixSingleton.getInstance().setExtractedFaceFromIdFrameData(frameData);
        // Both bitmaps are recycled once the PNG bytes exist; only the byte array leaves this
        // method.
        scaledImage.recycle();
        bitmap.recycle();
        faceStream.close();
        return faceByteArray;
    }

    /**
     * createBitmap with filtering returns a new rotated bitmap; for 90 or 270 degrees its width
     * and height are swapped.
     */
    private Bitmap rotateBitmap(Bitmap original, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Rounds inputValue to the nearest multiple of number.
     * @param inputValue: value to round.
     * @param number: the multiple to round to.
     * @return the multiple of number closest to inputValue.
     */
    public static int makeMultipleOf(float inputValue, int number) {
        // Math.round rounds halves up: 6 with multiple 4 is 1.5, which rounds to 2, giving 8; -6
        // is -1.5, which rounds to -1, giving -4.
        return (number * (Math.round(inputValue / number)));
    }
    /**
     * Runnable for running processing of frame data.  The next frame input can be provided with this class, or the
     * frame data can be freed.
     */
    private class FrameProcessingRunnable implements Runnable {
        private final Object mLock = new Object();
        /**
         * Separate from the outer camera field: taken from each delivered frame and used to return
         * buffers and read the preview format.
         */
        private Camera mCamera;
        /**
         * Reference point for the pending frame's timestamp, counted in elapsed realtime from
         * construction.
         */
        private long mStartTimeMillis = SystemClock.elapsedRealtime();
        private long mPendingTimeMillis;
        private boolean mActive = true;

        // This is the additional frame data available to be processed.
        private ByteBuffer mPendingFrameData;

        FrameProcessingRunnable() throws SIDException {
        }

        /**
         * Called once the associated thread has completed; there is nothing left to free.
         */
        void release() {
        }

        /**
         * Marks the runnable as active/not active.  Signals any blocked threads to continue.
         */
        void setActive(boolean active) {
            synchronized (mLock) {
                mActive = active;
                mLock.notifyAll();
            }
        }

        /**
         * Counts the frames accepted into the pending slot.
         */
        private int mPendingFrameId = 0;

        // Places a frame into the detector (the detector will process the frame as soon as it
        // can.  This function is automatically called when a new frame is ready.
        void setNextFrame(byte[] data, Camera camera) {
            // The camera is taken from the delivered frame, so a reopened camera replaces a
            // released one.
            if (mCamera != camera)
                mCamera = camera;
            // Under the lock, any frame not yet taken by run is returned to the camera and
            // replaced, so only the newest frame waits and slow analysis drops frames instead of
            // queueing them. Arrays not created by createPreviewBuffer are handed back
            // immediately. notifyAll wakes the waiting run loop.
            synchronized (mLock) {
                if (mPendingFrameData != null) {
                    camera.addCallbackBuffer(mPendingFrameData.array());
                    mPendingFrameData = null;
                }

                if (!mBytesToByteBuffer.containsKey(data)) {
                    SIDLog.d(TAG,
                            "Skipping frame.  Could not find ByteBuffer associated with the image "
                                    + "data from the camera.");
                    camera.addCallbackBuffer(data);
                    return;
                }

                mPendingTimeMillis = SystemClock.elapsedRealtime() - mStartTimeMillis;
                mPendingFrameId++;
                mPendingFrameData = mBytesToByteBuffer.get(data);

                // Notify the processor thread if it is waiting on the next frame (see below).
                mLock.notifyAll();
            }
        }

        /**
         * As long as the processing thread is active, this executes detection on frames continuously.  The next
         * pending frame is either immediately available or hasn't been received yet.  Once it is available, we
         * transfer the frame info to local variables and run detection on that frame.  It immediately loops back
         * for the next frame without pausing.
         * <p>
         * If detection takes longer than the time in between new frames from the camera, this will mean that there
         * are frames that go skipped and are not processed.
         */
        @Override
        public void run() {
            // Loops until deactivated or interrupted. Each pass takes the pending frame under the
            // lock and clears the slot, then analyses it outside the lock so setNextFrame can keep
            // accepting frames meanwhile.
            ByteBuffer data;

            while (true) {
                synchronized (mLock) {
                    while (mActive && (mPendingFrameData == null)) {
                        try {
                            // Wait for the next frame to be received from the camera, since we don't have it yet.
                            mLock.wait();
                        } catch (InterruptedException e) {
                            SIDLog.d(TAG, "Frame processing loop terminated." + e);
                            return;
                        }
                    }

                    // Checked after the wait so setActive(false) ends the loop even when a frame
                    // is pending; that frame is dropped.
                    if (!mActive) {
                        // Exit the loop once this camera source is stopped or released.  We check this here, immediately after
                        // the wait() above, to handle the case where setActive(false) had been called, triggering the termination
                        // of this loop.
                        return;
                    }

                    // Hold onto the frame data locally, so that we can use this for detection below.
                    // We need to clear mPendingFrameData to ensure that this buffer isn't recycled for
                    // a new frame from the camera, and we need to hold onto a reference to the ByteBuffer
                    // so that it doesn't get garbage collected.
                    data = mPendingFrameData;
                    mPendingFrameData = null;
                }

                SIDLog.e(TAG, "frame processor ex");
                try {
                    if (mCamera != null && data != null) {
                        // Quality analysis runs only on the guide-frame area, scaled to preview
                        // coordinates. The score array is wrapped in a ProcessResult, which
                        // processFaceData turns into exposure changes and a state callback.
                        double[] faceFeatures = mSidVisionLib.processFrame(data, getBaseCropRect(currentPreviewSize), currentPreviewSize.width, currentPreviewSize.height, mCamera.getParameters().getPreviewFormat(), false);
                        ProcessResult result = new ProcessResult();
                        result.setResult(faceFeatures);
                        processFaceData(null, null, 0, true, result);
                        mCamera.addCallbackBuffer(data.array());
                    }
                    mCamera.addCallbackBuffer(data.array());
                }catch(Exception ex){
                    SIDLog.e(TAG, "frame processor ex");
                }
            }
        }
    }

}
