/*
 * Drives the deprecated android.hardware.Camera API for selfie capture. The Builder sets the
 * options, and start opens the first camera with the requested facing, picks the supported preview
 * size nearest the request and streams NV21 frames to onFrame. Each frame is converted to JPEG and
 * kept as the latest preview frame. It is then passed to ML Kit face detection, one frame at a
 * time. Frames with a face are added to a synchronized list and counted in frameNum, and the
 * tracker and the OnCaptureComplete listener are told about the face. release stops the preview
 * and frees the camera and the detector.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.google.android.gms.common.images.Size;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.melvadex.libsmileid.core.captureCallback.OnShutterListener;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.DateTimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the selfie camera: opens the requested camera, shows its preview on a surface, hands each
 * preview frame to face detection and keeps the frames in which a face was found (frameNum counts
 * them) until the capture takes them.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    /** Number of frames with a face kept since the last reset; read by the overlay and the manager. */
    public static int frameNum = 0;

    /** Told about each detected face, about errors, and when enough frames were kept. */
    public interface OnCaptureComplete {
        void onCaptureComplete();

        /**
         * Called on the detector's success listener for every frame in which at least one face was
         * found.
         */
        void onUpdateFace(Face face);

        /**
         * Receives detection failures, and camera-open failures found by checkAnotherCameraOpen,
         * which are posted to the main thread.
         */
        void onError(Throwable e);
    }

    private final Context context;
    private final SIDTracker<Face> tracker;
    /**
     * Used only to deliver camera probe errors on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The detector callback adds to this list while getFramesList reads it, hence the synchronized
     * wrapper.
     */
    private final List<FrameData> frames = Collections.synchronizedList(new ArrayList<>());
    /**
     * Requested preview size; start picks the supported size nearest to it, so the actual size can
     * differ.
     */
    private int requestedWidth = 640;
    private int requestedHeight = 480;
    private float requestedFps = 30f;
    private String referenceId;
    private String tag;
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private OnShutterListener shutterListener;
    private GraphicOverlay graphicOverlay;
    private boolean flashScreenOnShutter;
    private boolean manualCapture;
    private int frameTimeout;
    private ImageView debugImage;
    private OnCaptureComplete onCaptureComplete;
    private Camera camera;
    private Size previewSize;
    private FaceDetector detector;
    /**
     * Set on the camera callback thread and read from others; volatile makes the latest frame
     * visible to readers without locking.
     */
    private volatile FrameData fullPreviewFrame;
    /**
     * Lets only one frame be in detection at a time; frames that arrive while it is true are
     * dropped.
     */
    private volatile boolean processing;

    private CameraSource(Context context, SIDTracker<Face> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    /**
     * Opens the camera and starts its preview on the holder; returns null when no camera of the
     * requested facing can be opened.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        // Calling start again while a camera is open returns this without reopening or
        // reconfiguring.
        if (camera != null) {
            return this;
        }
        int id = findCamera(facing);
        if (id < 0) {
            // A null return means no camera with the requested facing exists; callers must check
            // for it.
            return null;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is busy or fails, and this is
            // turned into a null return.
            return null;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        // Distance is the sum of absolute width and height differences. For a 640x480 request,
        // 720x480 (distance 80) wins over 640x360 (distance 120), and on a tie the earlier size is
        // kept because the comparison is strict.
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (best == null || Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight)
                    < Math.abs(best.width - requestedWidth) + Math.abs(best.height - requestedHeight)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        // NV21 is required because toJpeg builds its YuvImage with that format.
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // The size is read back from the camera so that previewSize matches what it actually
        // delivers, which toJpeg relies on for decoding.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        detector = FaceDetection.getClient(new FaceDetectorOptions.Builder().build());
        camera.setPreviewDisplay(holder);
        // The callback is installed before startPreview so that no early frame is missed.
        camera.setPreviewCallback((data, cam) -> onFrame(data));
        camera.startPreview();
        return this;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                // The first camera with a matching facing wins.
                return i;
            }
        }
        return -1;
    }

    private void onFrame(byte[] nv21) {
        // Frames are skipped while another frame is in detection, and also before start has set
        // the size and the detector.
        if (processing || previewSize == null || detector == null) {
            return;
        }
        // Set before the asynchronous work starts; both the success and the failure listener clear
        // it, otherwise every later frame would be dropped.
        processing = true;
        byte[] jpeg = toJpeg(nv21, previewSize.getWidth(), previewSize.getHeight());
        // The preview frame carries the current frameNum and a smile value of 0, and it is
        // replaced on every processed frame whether or not a face is found.
        fullPreviewFrame = new FrameData(frameNum, jpeg, 0, DateTimeUtils.getCurrentDateTime());
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The front camera frame is passed with 270 degrees and the back camera frame with 90
        // degrees, so the detector sees the face upright in portrait.
        int rotation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        detector.process(InputImage.fromBitmap(bitmap, rotation))
                .addOnSuccessListener(faces -> {
                    if (faces.isEmpty()) {
                        tracker.onMissing();
                    } else {
                        // Only the first detected face is used, for the smile value, the tracker
                        // and the listener.
                        Face face = faces.get(0);
                        Float smile = face.getSmilingProbability();
                        // frameNum is incremented before the frame is built, so the first kept
                        // frame gets number 1. frameNum is static, and release clears the list but
                        // leaves frameNum unchanged.
                        frameNum++;
                        // A missing smiling probability is stored as 0.
                        frames.add(new FrameData(frameNum, jpeg, smile == null ? 0 : smile,
                                DateTimeUtils.getCurrentDateTime()));
                        tracker.onUpdate(face);
                        if (onCaptureComplete != null) {
                            onCaptureComplete.onUpdateFace(face);
                        }
                    }
                    processing = false;
                })
                .addOnFailureListener(e -> {
                    processing = false;
                    if (onCaptureComplete != null) {
                        onCaptureComplete.onError(e);
                    }
                });
    }

    private static byte[] toJpeg(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole preview area is encoded at JPEG quality 90.
        image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        return out.toByteArray();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public FrameData getFullPreviewFrame() {
        return fullPreviewFrame;
    }

    public List<FrameData> getFramesList() {
        synchronized (frames) {
            // Iterating a synchronized list needs the lock, so a copy is taken under it; callers
            // get a snapshot that later frames do not change.
            return new ArrayList<>(frames);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            // The callback is removed before the preview stops so that no frame reaches onFrame
            // afterwards; the camera itself stays open until release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void updateFrameTimeout(int frameTimeout) {
        this.frameTimeout = frameTimeout;
    }

    /**
     * Reports an error when another app holds the camera (it cannot be opened while not ours).
     */
    public void checkAnotherCameraOpen() {
        if (camera != null) {
            // The probe is skipped when this instance already holds the camera.
            return;
        }
        int id = findCamera(facing);
        try {
            // When no camera has the requested facing, id is -1 and camera 0 is probed instead;
            // the probe is released at once if it opens.
            Camera probe = Camera.open(Math.max(id, 0));
            probe.release();
        } catch (RuntimeException e) {
            if (onCaptureComplete != null) {
                // The error is posted to the main thread; with no listener it is dropped.
                mainHandler.post(() -> onCaptureComplete.onError(e));
            }
        }
    }

    public void release() {
        // Stops the callbacks first, then frees the camera and closes the detector, clears the
        // kept frames and finally tells the tracker it is done.
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (detector != null) {
            detector.close();
            detector = null;
        }
        frames.clear();
        tracker.onDone();
    }

    /**
     * Writes each option straight into the CameraSource it wraps, and build hands back that same
     * instance.
     */
    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, SIDTracker<Face> tracker) {
            source = new CameraSource(context, tracker);
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.requestedWidth = width;
            source.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.requestedFps = fps;
            return this;
        }

        public Builder setReferenceId(String referenceId) {
            source.referenceId = referenceId;
            return this;
        }

        public Builder setTag(String tag) {
            source.tag = tag;
            return this;
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setOnShutterCallback(OnShutterListener listener) {
            source.shutterListener = listener;
            return this;
        }

        public Builder setGraphicOverlay(GraphicOverlay overlay) {
            source.graphicOverlay = overlay;
            return this;
        }

        public Builder setDoFlashScreenOnShutter(boolean flash) {
            source.flashScreenOnShutter = flash;
            return this;
        }

        public Builder isManualSelfieCapture(boolean manual) {
            source.manualCapture = manual;
            return this;
        }

        public Builder setFrameTimeout(int frameTimeout) {
            source.frameTimeout = frameTimeout;
            return this;
        }

        public Builder setDebugImage(ImageView debugImage) {
            source.debugImage = debugImage;
            return this;
        }

        public Builder setOnCaptureComplete(OnCaptureComplete onCaptureComplete) {
            source.onCaptureComplete = onCaptureComplete;
            return this;
        }

        /** Throws when the device has no camera at all. */
        public CameraSource build() throws SIDException {
            if (Camera.getNumberOfCameras() == 0) {
                // Only a device with no camera at all fails here; a missing facing surfaces later
                // as a null return from start.
                throw new SIDException("No camera available");
            }
            return source;
        }
    }
}
