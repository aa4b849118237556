package com.melvadex.libsmileid.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.face.Face;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.concurrent.ExecutorSupplier;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class manages the process of capturing the user's ID card, including the optional
 * extraction of the face shown on the card.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class CaptureIDCard implements SurfaceHolder.Callback {
    private static final String TAG = "CaptureIDCard";
    private static final int CIRCLE_RADIUS = 20;
    private static final float ID_RECT_AREA = 1.2f;
    private static final float CIRCLE_BORDER_WIDTH = 0.005f;
    private static final double ASPECT_TOLERANCE_VALUE = 0.1;
    //full size of the focus grid
    private static final int GRID_TWO_SIDES = 2000;
    //half size of the focus grid, also used as focus area weight
    private static final int GRID_ONE_SIDE = 1000;
    private static final int SCREEN_HALF = 2;
    private static final int HANDLER_ID_CARD_DELAY = 2000; //millisecond

    private String mTag = ""; //the current tag in use
    private AppData mAppData;
    private String mReferenceId;
    private int width = 0;
    private int height = 0;
    private int rotation = 0;
    private boolean isClickedInside = false;
    private boolean onTouchOnScreenBeforeTapMessage = false;
    private int counter = 0; //counter used for autofocus
    private boolean mExtractProminentFaceFromID = false;
    private IDCaptureCompleteListener onCompleteListener = null;
    private boolean haveTouch;
    private Camera.Parameters param;
    private Camera mCamera;
    private Camera.PictureCallback jpegCallback;
    private Camera.ShutterCallback shutterCallback;
    private SurfaceHolder surfaceHolder;
    private TextView txtIDCardMessage;
    private DrawingView mDrawingView;
    private SurfaceView surfaceView;
    private LanreNixSingleton lanreNixSingleton;
    private Context mContext;
    private CameraUtils cameraUtils;
    private CaptureConfig captureConfig;
    private Handler toastHandler;
    private Handler idCardMsgHandler;
    private ScopedExecutor executor;
    private Runnable idCardMsgRunnable;

    /**
     * Shared by reference with ImageUtils, which advances it as detection retries at other angles.
     * An AtomicInteger keeps it consistent across the callback threads.
     */
    private AtomicInteger mCurrentBitmapRotation = new AtomicInteger(0);

    public CaptureIDCard(@Nullable Context context,
                         @NonNull String tag, @Nullable SurfaceView surfaceView
    ) {
        try {
            mTag = tag;
            mContext = context;
            mAppData = AppData.getInstance(context);
            mReferenceId = mAppData.createReferenceId(mTag);
            // Clears images left under this reference id before a new capture starts.
            deleteIDCardImage();
            this.surfaceView = surfaceView;
            this.txtIDCardMessage = new TextView(context);
            lanreNixSingleton = LanreNixSingleton.getInstance();
            cameraUtils = new CameraUtils();
            captureConfig = new CaptureConfig(context);
            toastHandler = new Handler();
            idCardMsgHandler = new Handler();
            executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
            idCardMsgRunnable = new Runnable() {
                @Override
                public void run() {
                    // Acts only while a touch is shown. It resets the circle and the prompt.
                    if (haveTouch) {
                        mDrawingView.setHaveTouch(false, new Rect());
                        mDrawingView.invalidate();
                        idCardMsgHandler.removeCallbacksAndMessages(null);
                        txtIDCardMessage.setText(captureConfig.getIdCardMessage1());
                    }
                }
            };

            //Get the rotation of the screen to adjust the preview image accordingly.
            new CameraUtils();
            rotation = CameraUtils.getScreenRotation(context);

            mDrawingView = new DrawingView(context);

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            // get max resolution from video
            VideoCaps caps = new VideoCaps();
            // These starting values come from video capabilities and are replaced by
            // computeOptimalResolution once the camera opens.
            width = caps.maxHorizontalResolution(context);
            height = caps.maxVerticalResolution(context);

            showPromptMessages();
            setUpSurfaceViewTouchEvent();

            // Perform initialization in a separate thread to avoid blocking the main thread.
            ExecutorSupplier.getInstance().backgroundTask().execute(new Runnable() {
                @Override
                public void run() {
                    setUpJPEGCallback();
                }
            });
        } catch (Exception e) {
            SIDLog.e(TAG, "CaptureIDCard : CaptureIDCard() : An error occurred. " + e.getMessage());
            // Any constructor failure is reported as error 14. The listener can only be set after
            // construction, so onError reaches no listener here and the error is thrown to the
            // caller instead.
            SIDException s = new SIDException(SIDError.getErrorMessage(mContext, SIDError.ID_CARD_CAPTURE_FAILED));
            s.setErrorCode(SIDError.ID_CARD_CAPTURE_FAILED);
            s.setFailedTag(tag);
            onError(s);
            throw new IllegalStateException(s.getMessage(), s);
        }
    }

    /**
     * Provide this method to allow client to set whether or not they'd like a prominent face
     * extracted from the ID card. Default is false
     *
     * @param extractProminentFaceFromID Whether or not to extract prominent face from ID card
     */
    public void extractProminentFaceFromID(boolean extractProminentFaceFromID) {
        mExtractProminentFaceFromID = extractProminentFaceFromID;
    }

    /**
     * Delete any previous report id images.
     */
    private void deleteIDCardImage() {
        try {
            new SIFileManager().deleteIDCardImage(mReferenceId, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used for to check the camera has Autofocus or not.
     *
     * @param context context
     * @return true if the camera has the autofocus feature, false otherwise.
     */
    private boolean hasAutoFocus(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    private void captureImage() {
        //This send a request to take picture.
        // This method will take couple of seconds before the ID image
        //is saved.
        if (isClickedInside) {
            // Clears the touch circle before the shutter fires.
            mDrawingView.setHaveTouch(false, new Rect());
            mDrawingView.invalidate();
            // Runs only after a tap inside the ID box has set isClickedInside.
            mCamera.takePicture(shutterCallback, null, jpegCallback);
            // These flags are set as soon as the picture is requested, before the image is saved.
            mAppData.setIsIDPresentForTag(mTag, true);
            mAppData.setIdTakenForTag(mTag, true);
        }
    }

    /**
     * A getter to give access to the drawing view container.
     *
     * @return a drawing view item.
     */
    public DrawingView getDrawingView() {
        return mDrawingView;
    }

    /**
     * Errors are dropped when no listener is set.
     */
    private void onError(@NonNull Throwable throwable) {
        if (onCompleteListener != null) {
            onCompleteListener.onError(throwable);
        }
    }

    /**
     * Reports error 767 and returns false when StringUtils.hasSpecialChars returns false for the
     * tag.
     */
    private boolean isTagFormatValid(@NonNull String tag) {
        if (!StringUtils.hasSpecialChars(tag)) {
            if (onCompleteListener != null) {
                SIDException s = new SIDException(SIDError.getErrorMessage(mContext, SIDError.INVALID_TAG_FORMAT));
                s.setErrorCode(SIDError.INVALID_TAG_FORMAT);
                s.setFailedTag(tag);
                onCompleteListener.onError(s);
            }
            return false;
        }
        return true;
    }

    /**
     * Execute onComplete callback if it's not null
     *
     * @param bitmap             Bitmap image of ID card
     * @param prominentExtracted If face was extracted.
     */
    private void onComplete(@NonNull Bitmap bitmap, boolean prominentExtracted) {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(bitmap, prominentExtracted);
        }
    }

    /**
     * This method releases the camera from memory and cleans up log
     */
    public void stop() {
        try {
            //release the camera
            releaseCamera();

            if (toastHandler != null) {
                toastHandler.removeCallbacksAndMessages(null);
            }

            if (toastHandler != null) {
                toastHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            SIDLog.i(TAG, "CaptureIDCard : release() : An error occurred. " + e.getMessage());
        }
    }

    public void resume() {
        surfaceView.setZOrderOnTop(false);
        surfaceView.setVisibility(View.VISIBLE);
    }

    public void pause() {
        // Hiding the view destroys its surface. The camera is opened again from surfaceCreated
        // when the view becomes visible.
        surfaceView.setVisibility(View.GONE);
        releaseCamera();
    }

    /**
     * This method releases the camera from memory and cleans up log
     */
    @Deprecated
    public void onStop() {
        try {
            //release the camera
            releaseCamera();

            //cleanup callback to avoid HandleLeak
            executor.shutdown();

            if (toastHandler != null) {
                toastHandler.removeCallbacksAndMessages(null);
            }

            if (toastHandler != null) {
                toastHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            SIDLog.i(TAG, "CaptureIDCard : release() : An error occurred. " + e.getMessage());
        }
    }

    /**
     * This method clears the camera preview from the screen and releases the resources.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setUpJPEGCallback() {
        jpegCallback = new Camera.PictureCallback() {
            // called when the image is captured.
            public void onPictureTaken(byte[] data, Camera camera) {
                try {
                    ImageUtils iu = new ImageUtils(mContext);
                    // The cropped bytes feed both the UI image and face detection. The full decode
                    // is only used for its width and height.
                    final byte[] idCardImageUI = iu.cardCrop(data, 50);
                    final Bitmap cameraBitMap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (mExtractProminentFaceFromID) { // Also extract the most prominent face from the ID card
                        final OnFailureListener failureListener = new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                SIDLog.e(TAG, "CaptureIDCard : jpegCallback() : " +
                                        "An error occurred. " + e.getMessage());
                                SIDException s = new SIDException(SIDError.getErrorMessage(
                                        mContext, SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
                                s.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
                                s.setFailedTag(mTag);
                                onError(s);
                                refreshCamera();
                            }
                        };
                        OnSuccessListener<List<Face>> successListener = new OnSuccessListener<List<Face>>() {
                            @Override
                            public void onSuccess(List<Face> faces) {
                                try {
                                    // The rotation counter, executor and this listener are handed
                                    // on so extraction can rerun detection at another angle. That
                                    // rerun calls back into this same onSuccess, so the method can
                                    // run more than once for one picture.
                                    final byte[] extractedFaceBytes = iu.extractFaceFromId(idCardImageUI, faces,
                                            cameraBitMap.getWidth(), cameraBitMap.getHeight(),
                                            mCurrentBitmapRotation, executor, this, failureListener);
                                    if (extractedFaceBytes == null) {
                                        // A null face result with the rotation back on a multiple
                                        // of 360 means every angle was tried with no face found,
                                        // so nothing more is saved here. The plain ID image is
                                        // still saved by the path below.
                                        if (mCurrentBitmapRotation.get() % 360 == 0) {
                                            return; // Don't continue if detection has gone through all angles
                                        }
                                    }
                                    lanreNixSingleton.setExtractedFaceFromCard(extractedFaceBytes);
                                    lanreNixSingleton.setIDCardImageUI(idCardImageUI, mTag);
                                    // The runnable runs only after the save service finishes, so
                                    // the bitmap read back reflects the saved image. A null bitmap
                                    // is reported as error 16.
                                    startSaveIDCardImagesIntentService(() -> {
                                        Bitmap idCardImageUIBmp = lanreNixSingleton.getIDCardImageUIAsBmp(mContext, mTag);
                                        if (idCardImageUIBmp != null) {
                                            onComplete(idCardImageUIBmp, extractedFaceBytes != null);
                                            refreshCamera();
                                        } else {
                                            SIDException s = new SIDException(SIDError.getErrorMessage(
                                                    mContext, SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
                                            s.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
                                            s.setFailedTag(mTag);
                                            onError(s);
                                        }
                                    });
                                } catch (IOException e) {
                                    SIDLog.e(TAG, "CaptureIDCard : jpegCallback() : " +
                                            "An error occurred. " + e.getMessage());
                                    SIDException s = new SIDException(SIDError.getErrorMessage(
                                            mContext, SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
                                    s.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
                                    s.setFailedTag(mTag);
                                    onError(s);
                                }
                            }
                        };
                        // Detection runs on the executor and returns right away. The plain image
                        // save below always starts as well, so with extraction on, onComplete can
                        // fire twice: once with false here and once from the face path.
                        iu.detectInImage(idCardImageUI, successListener, failureListener,
                                mCurrentBitmapRotation.get(), executor);
                    }
                    // Save the ID image
                    lanreNixSingleton.setIDCardImageUI(idCardImageUI, mTag);
                    startSaveIDCardImagesIntentService(() -> {
                        Bitmap idCardImageUIBmp = lanreNixSingleton.getIDCardImageUIAsBmp(mContext, mTag);
                        if (idCardImageUIBmp != null) {
                            onComplete(idCardImageUIBmp, false);
                        } else {
                            SIDException s = new SIDException(SIDError.getErrorMessage(
                                    mContext, SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
                            s.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
                            s.setFailedTag(mTag);
                            onError(s);
                        }
                    });
                } catch (Exception e) {
                    SIDLog.e(TAG, "CaptureIDCard : jpegCallback() : An error occurred. " + e.getMessage());
                    SIDException s = new SIDException(SIDError.getErrorMessage(
                            mContext, SIDError.ID_CARD_PICTURE_CALLBACK_FAILED));
                    s.setErrorCode(SIDError.ID_CARD_PICTURE_CALLBACK_FAILED);
                    s.setFailedTag(mTag);
                    onError(s);
                }
                // Android's Camera stops the preview after takePicture, so it is restarted after
                // every capture, including failed ones.
                refreshCamera();
            }
        };
    }

    /**
     * This method sets up the touch listener for the surface view
     */
    private void setUpSurfaceViewTouchEvent() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //Ensure it is a down touch event
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    float x = event.getX();
                    float y = event.getY();
                    float touchMajor = event.getTouchMajor();
                    float touchMinor = event.getTouchMinor();

                    //Create a rect to use for focus area
                    Rect touchRect = new Rect((int) (x - touchMajor / 2), (int) (y - touchMinor / 2),
                            (int) (x + touchMajor / 2), (int) (y + touchMinor / 2));

                    touchFocus(touchRect);
                }
                // Returning true consumes the event so the view keeps receiving the rest of the
                // gesture. Only ACTION_DOWN acts.
                return true;
            }
        });
    }


    /**
     * This method resets the view and starts the camera preview
     */
    private void refreshCamera() {
        txtIDCardMessage.setText(captureConfig.getIdCardMessage1());
        // Without a surface, there is nothing to attach the preview to.
        if (surfaceHolder.getSurface() == null) {
            //preview surface does not exist
            return;
        }
        try {
            // stopPreview can throw when no preview is running; that case is expected and ignored.
            mCamera.stopPreview();
        } catch (Exception e) {
            //ignore: tried to stop a non-existent preview
        }
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            SIDLog.e(TAG, "CaptureCameraID : refreshCamera() : An error occurred.  " + e.getMessage());
        }
    }

    /**
     * This implements the touch to focus method
     *
     * @param touchRect touch rect
     */
    private void touchFocus(@NonNull Rect touchRect) {
        try {
            //Convert touch rect to fit the native camera range
            //Note: the grid is 2000x2000
            //Note: Rect based on screen coordinates
            final Rect targetFocusRect = new Rect(
                    touchRect.left * GRID_TWO_SIDES / mDrawingView.getWidth() - GRID_ONE_SIDE,
                    touchRect.top * GRID_TWO_SIDES / mDrawingView.getHeight() - GRID_ONE_SIDE,
                    touchRect.right * GRID_TWO_SIDES / mDrawingView.getWidth() - GRID_ONE_SIDE,
                    touchRect.bottom * GRID_TWO_SIDES / mDrawingView.getHeight() - GRID_ONE_SIDE);

            final List<Camera.Area> focusList = new ArrayList<>();
            // The area weight is 1000, the maximum the camera API accepts.
            Camera.Area focusArea = new Camera.Area(targetFocusRect, GRID_ONE_SIDE);
            focusList.add(focusArea);

            Camera.Parameters para = mCamera.getParameters();
            para.setFocusAreas(focusList);

            // Touch focus is only accepted when the camera is open. Otherwise the call throws and
            // error 9 is reported, followed by a fallback to setFocusMode.
            mCamera.setParameters(para);
            mDrawingView.setHaveTouch(true, touchRect);
            mDrawingView.invalidate();
        } catch (Exception e) {
            SIDException s = new SIDException(SIDError.getErrorMessage(
                    mContext, SIDError.ID_CARD_CAMERA_INITIALIZATION_FAILED));
            s.setErrorCode(SIDError.ID_CARD_CAMERA_INITIALIZATION_FAILED);
            s.setFailedTag(mTag);
            onError(s);
            e.printStackTrace();
            SIDLog.e(TAG, "CaptureIDCard : touchFocus() : An error occurred : " + e.getMessage());
            // Falls back to the best general focus mode after a failed touch focus.
            setFocusMode();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        //This is called immediately after any structural changes (format or size) have been made to the surface.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * This method starts the camera preview
     */
    private void startCameraPreview() {
        try {
            int cameraIndex = CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            // Releases any camera this instance already holds before opening, because Camera.open
            // fails on a camera that is already in use.
            checkAnotherCameraOpen();
            mCamera = Camera.open(cameraIndex);
        } catch (RuntimeException e) {
            SIDException s = new SIDException(SIDError.getErrorMessage(
                    mContext, SIDError.COULD_NOT_INITIALIZE_CAMERA));
            s.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
            onError(s);
            SIDLog.e(TAG, e.getMessage());
            e.printStackTrace();
            onError(s);
            return;
        }

        // This one Parameters object is reused later by setFocusMode, so changes there build on
        // what is set here.
        param = mCamera.getParameters();
        setLensCharacteristicsBack(param, width, height);
        getPreviewSizesList();

        Camera.Size preferredPreviewSize = getOptimalPreviewSize(param.getSupportedPreviewSizes(), width, height);
        // This overwrites width and height. The preferred preview size above was computed from the
        // earlier values, while getBestPictureSize below uses the new ones, so this order matters.
        computeOptimalResolution();
        getBestPictureSize();

        try {
            // The same screen rotation is applied to the JPEG output and to the on-screen preview.
            param.setRotation(rotation);
            mCamera.setParameters(param);
            mCamera.setDisplayOrientation(rotation);
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            SIDLog.e(TAG, e.getMessage());
            SIDException s = new SIDException(SIDError.getErrorMessage(
                    mContext, SIDError.COULD_NOT_INITIALIZE_CAMERA));
            s.setErrorCode(SIDError.COULD_NOT_INITIALIZE_CAMERA);
            s.setFailedTag(mTag);
            e.printStackTrace();
            onError(s);
        }
    }

    /**
     * Checks if another camera is not already open. The android CameraApi will throw an exception
     * if we try to start another instance of an open camera on the phone.
     */
    public void checkAnotherCameraOpen() {
        // After this, mCamera is null until the next open.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void computeOptimalResolution() {
        CameraSupportedResolution cameraSupportedResolution = new CameraSupportedResolution(mCamera);
        if (cameraSupportedResolution.supportsIDCapture()) {
            CameraSupportedResolution.Resolution resolution = cameraSupportedResolution.getOptimalResolution();
            height = resolution.getHeight();
            width = resolution.getWidth();
        }
    }

    /**
     * This method selects the appropriate camera focus mode
     */
    private void setFocusMode() {
        // param stays null until the camera has been opened, so this is a no-op before
        // startCameraPreview.
        if (mContext != null && param != null) {
            //Get the best AutoFocus
            if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {

                //get all supported focus mode
                List<String> focusModes = param.getSupportedFocusModes();

                if (focusModes != null) {
                    // Macro is preferred over continuous-picture focus because ID cards are shot
                    // at close range.
                    if (param.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        param.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        mCamera.setParameters(param);
                    }
                }
            }
        }
    }

    /**
     * This method chooses the preview size whose aspect ratio matches the given width and height
     * and whose height is closest to the given height. If no size matches the aspect ratio, the
     * size with the closest height is used.
     *
     * @return Returns a preview size.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        double ASPECT_TOLERANCE = ASPECT_TOLERANCE_VALUE;
        double targetRatio = (double) width / height;
        // A null list gives null. Here the ratio has already been computed, but a zero height only
        // yields an infinite double, not an exception.
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            // Sizes whose width/height ratio is more than 0.1 away from the target are skipped.
            // Example: with a target of 1920x1080 (1.778), 1280x720 (1.778) passes with a height
            // gap of 360, while 640x480 (1.333) is skipped.
            double ratio = (double) size.width / size.height;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }

            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;

                minDiff = Math.abs(size.height - targetHeight);

            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    /**
     * This method gets all the supported preview sizes in a list from highest to lowest.
     */
    private void getPreviewSizesList() {
        List<Size> localPreviewList = param.getSupportedPreviewSizes();
        // Sorts the parameters' own list in place from widest to narrowest before a copy goes to
        // the singleton.
        Collections.sort(localPreviewList, new Comparator<Size>() {
            @Override
            public int compare(@NonNull Size lhs, @NonNull Size rhs) {
                Integer leftWidth = lhs.width;
                Integer rightWidth = rhs.width;

                return rightWidth.compareTo(leftWidth);
            }
        });
        ArrayList<Size> previewSizeListBack = new ArrayList<Size>(localPreviewList);
        lanreNixSingleton.setPreviewSizeListBack(previewSizeListBack);
    }

    /**
     * This method picks the smallest non-square picture size supported by the camera that is at
     * least as large as the target width and height.
     */
    private void getBestPictureSize() {
        List<Size> pictureSizeList = param.getSupportedPictureSizes();
        // Sorted from narrowest to widest so that the first match in the loop is the smallest size
        // that is large enough.
        Collections.sort(pictureSizeList, new Comparator<Size>() {
            @Override
            public int compare(@NonNull Size lhs, @NonNull Size rhs) {
                Integer leftWidth = lhs.width;
                Integer rightWidth = rhs.width;
                return leftWidth.compareTo(rightWidth);
            }
        });

        for (int i = 0; i < pictureSizeList.size(); i++) {

            Size size = pictureSizeList.get(i);

            //Get the first size that covers the target width and height and is not square.
            if ((size.width >= width) && (size.height >= height) && (size.height != size.width)) {
                param.setPictureSize(size.width, size.height);
                break;
            }
        }
    }

    /**
     * This method shows the ID Card prompt message and, after the configured delay, shows it again
     * if the user has not touched the screen yet.
     */
    private void showPromptMessages() {
        isClickedInside = false;
        onTouchOnScreenBeforeTapMessage = false;
        txtIDCardMessage.setText(captureConfig.getIdCardMessage1());
        Runnable removeIDCardTextMessage = new Runnable() {
            @Override
            public void run() {
                if (!onTouchOnScreenBeforeTapMessage) {
                    txtIDCardMessage.setText(captureConfig.getIdCardMessage1());
                }
            }
        };
        // The configured delay is in seconds and is converted to milliseconds here.
        toastHandler.postDelayed(removeIDCardTextMessage, captureConfig.getIDCardDelay() * 1000);
    }

    /**
     * This method collects the lens characteristics of the back camera.
     *
     * @param param        Camera parameters.
     * @param targetWidth  Estimated width.
     * @param targetHeight Estimated height.
     */
    private void setLensCharacteristicsBack(Camera.Parameters param, int targetWidth, int targetHeight) {
        LanreNixSingleton.getInstance()
                .setLensCharacteristicsBack(new CameraUtils().setLensCharacteristics(param, targetWidth, targetHeight));
    }


    /**
     * This method is used for to create a thread to save the ID images
     */
    private void startSaveIDCardImagesIntentService(@NonNull Runnable runnable) {
        SaveIDCardImagesService saveIDCardImagesService = new SaveIDCardImagesService(mContext, mTag, runnable);
        saveIDCardImagesService.start();
    }

    public void setOnCompleteListener(@Nullable IDCaptureCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * A drawing view class that handles the touch on the ID card area and draws the touch circle
     */
    private class DrawingView extends View {

        boolean haveFace;
        Paint drawingPaint;
        Rect touchArea;

        public DrawingView(Context context) {
            super(context);

            haveFace = false;
            drawingPaint = new Paint();
            drawingPaint.setColor(Color.GREEN);
            drawingPaint.setStyle(Paint.Style.STROKE);
            // Writes the outer class's flag, which is shared with the message runnable and onDraw.
            haveTouch = false;
        }

        /**
         * This sets touch and also indicates that the user touched the screen
         *
         * @param touched     a Boolean to indicate whether the user touched the screen or not
         * @param rect        a Rect box representing the position of the touched point
         */
        public void setHaveTouch(boolean touched, Rect rect) {
            haveTouch = touched;
            touchArea = rect;
        }

        /**
         * This is the onDraw method that is called to re-draw the view.
         * When the screen was touched, it draws a white circle at the touched point.
         *
         * @param canvas a Canvas to draw on
         */
        protected void onDraw(Canvas canvas) {
            try {
                if (haveTouch) {
                    float yOffset;
                    double RectLeft;
                    double RectRight;

                    int rectWidth = canvas.getWidth();

                    //Get the canvas' height/2 and width/2
                    double centerWidth = (double) canvas.getWidth() / SCREEN_HALF;
                    // Example: on a 1080x1920 canvas, centerHeight is 960 and the half edge is 960
                    // / 1.2 = 800. The box then spans y 160 to 1760, with a half width of 1600 *
                    // 0.8 = 1280 around x 540.
                    float centerHeight = (float) ((double) canvas.getHeight() / SCREEN_HALF);

                    //Set the top and bottom y points of the rectangle
                    float rectSideEdgeLenghtPerc =
                            centerHeight / ID_RECT_AREA;//Formula obtained after testing the view to allow clicks within a box.
                    yOffset = centerHeight - rectSideEdgeLenghtPerc;
                    float yBottom = centerHeight + rectSideEdgeLenghtPerc;

                    //Set the left and right x points of the rectangle
                    double halfRectWidth = Math.abs(yOffset - yBottom) * 0.8;
                    RectRight = halfRectWidth + centerWidth;
                    RectLeft = centerWidth - halfRectWidth;

                    //Flags a true for find the touch region for the ID card within the Rectangle
                    if (touchArea.left >= RectLeft && touchArea.right < RectRight &&
                            touchArea.top > yOffset && touchArea.bottom < yBottom) {
                        //Clear ID prompt message
                        isClickedInside = true;
                        txtIDCardMessage.setText(captureConfig.getIdCardMessage1());
                        // Resets the autofocus retry budget for this tap.
                        counter = 0;

                        //re-focus to the particular touched area
                        if (hasAutoFocus(getContext())) {
                            // Focus first, then capture from the callback. Without autofocus,
                            // capture happens straight away.
                            mCamera.autoFocus(myAutoFocusCallback);
                        } else {
                            captureImage();
                        }

                    } else {
                        isClickedInside = false;
                        txtIDCardMessage.setText(captureConfig.getIdCardMessage2());
                    }
                    // Any tap, inside or outside the box, stops the delayed prompt from resetting
                    // the message.
                    onTouchOnScreenBeforeTapMessage = true;

                    drawingPaint.setColor(Color.WHITE);
                    drawingPaint.setStrokeWidth(CIRCLE_BORDER_WIDTH * rectWidth);
                    // The radius and stroke scale with the canvas width. On a 1080 px wide canvas
                    // the radius is 54 and the stroke is 5.4.
                    canvas.drawCircle(touchArea.left, touchArea.top, rectWidth / (float) CIRCLE_RADIUS,
                            drawingPaint);
                } else {
                    drawingPaint.setColor(Color.TRANSPARENT);
                    canvas.drawCircle(0, 0, 0, drawingPaint);
                }

                // Posted on every redraw. After 2000 ms the runnable clears the touch state and
                // removes all pending messages, including repeats queued by redraws.
                idCardMsgHandler.postDelayed(idCardMsgRunnable, HANDLER_ID_CARD_DELAY);
            } catch (Exception e) {
                //throw sid error
                SIDException s = new SIDException(SIDError.getErrorMessage(
                        mContext, SIDError.ID_CARD_DRAWVIEW_FAILED));
                s.setErrorCode(SIDError.ID_CARD_DRAWVIEW_FAILED);
                s.setFailedTag(CaptureIDCard.this.mTag);
                onError(s);
            }
        }
    }

    /**
     * Use this callback to bring a success or error message back to the calling activity
     */
    public interface IDCaptureCompleteListener {
        void onComplete(@NonNull Bitmap bitmap, boolean prominentExtracted);

        void onError(@NonNull Throwable throwable);
    }

    /**
     * Captures the image when focus succeeds, otherwise retries focusing
     */
    private Camera.AutoFocusCallback myAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean autoFocusSuccess, Camera camera) {
            try {
                if (autoFocusSuccess) {
                    captureImage();
                } else {
                    // The counter starts at 0 on each inside tap. The first two failures each
                    // retry focus; the third only logs the tap-again message. Later failures do
                    // nothing because no further autoFocus is requested.
                    if (counter != 2) {
                        setFocusMode();
                        mCamera.autoFocus(myAutoFocusCallback);
                    } else if (counter == 2) {
                        SIDLog.i(TAG, mContext.getString(R.string.alert_tap_again));
                    }
                    counter++;
                }
            } catch (Exception e) {
                SIDLog.e(TAG, "CaptureIDCard : onAutoFocus() : An error occurred. " + e.getMessage());
            }
        }
    };
}
