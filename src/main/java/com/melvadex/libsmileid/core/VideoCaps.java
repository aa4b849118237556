/*
 * Gathers a snapshot of the device's camera and display capabilities, with Gson names on each
 * field for serialization. The full constructor fills the fields in turn: the model from Build,
 * front-camera presence, display size, a frame-rate figure, the color depth of an image file, free
 * storage and a fixed .jpg format, plus lens data and preview sizes passed in by the caller.
 * Camera2 lookups go through getCameraCharacteristicsFront and getCameraCharacteristicsBack, while
 * deviceHasCamera uses the older Camera API through CameraUtils. The camera and image-file probes
 * catch their exceptions, log them and leave a zero or false default instead of failing
 * construction.
 */
package com.melvadex.libsmileid.core;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;
import com.melvadex.libsmileid.utils.SIDLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class VideoCaps {

    private static final String TAG = "VideoCaps";
    static final int FPS_VALUE = 1000;
    @SerializedName("selfieCameraExists")
    private boolean selfieCameraExists = false;
    @SerializedName("devicePortraitHorizontalResolution")
    private int devicePortraitHorizontalResolution = 0;
    @SerializedName("devicePortraitVerticalResolution")
    private int devicePortraitVerticalResolution = 0;
    @SerializedName("colorDepth")
    private int colorDepth = 0;
    @SerializedName("maxFPS")
    private float maxFPS = 0;
    @SerializedName("maxImageMemory")
    private long maxImageMemory = 0;
    @SerializedName("cameraModel")
    private String cameraModel;
    @SerializedName("availableImageFormat")
    private String availableImageFormat;
    @SerializedName("lensCharacteristics")
    private LensCharacteristics lensCharacteristics;
    @SerializedName("previewSizeList")
    private ArrayList<Camera.Size> previewSizeList;

    VideoCaps() {
    }

    /**
     * setMaxFPS writes maxFPS itself, so its return value is not needed here, while each other
     * probe result goes through its setter. shouldCaptureFrontCamera picks which camera's frame
     * rates are read. colorDepth stays 0 unless fileUri names a readable image that ImageInfo
     * accepts.
     */
    VideoCaps(Context context, String fileUri, LensCharacteristics frontCameraLensCharacteristics, boolean shouldCaptureFrontCamera, ArrayList<Camera.Size> previewSizesFront) {
        setCameraModel(Build.MODEL);
        setSelfieCameraExists(isSelfieCameraExists(context));
        setDevicePortraitHorizontalResolution(maxHorizontalResolution(context));
        setDevicePortraitVerticalResolution(maxVerticalResolution(context));
        setMaxFPS(context, shouldCaptureFrontCamera);
        setColorDepth(getColorDepth(fileUri));
        setMaxImageMemory(numBytesAvailable(context));
        // Code 4 maps to ".jpg", so objects built by this constructor always carry ".jpg".
        setAvailableImageFormat(availableImageFormats(4));
        setLensCharacteristics(frontCameraLensCharacteristics);
        setPreviewSizeList(previewSizesFront);
    }

    ArrayList<Camera.Size> getPreviewSizeList() {
        return previewSizeList;
    }

    void setPreviewSizeList(ArrayList<Camera.Size> previewSizeList) {
        this.previewSizeList = previewSizeList;
    }

    String getCameraModel() {
        return cameraModel;
    }

    void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    String getAvailableImageFormat() {
        return availableImageFormat;
    }

    void setAvailableImageFormat(String availableImageFormat) {
        this.availableImageFormat = availableImageFormat;
    }

    LensCharacteristics getLensCharacteristics() {
        return lensCharacteristics;
    }

    void setLensCharacteristics(LensCharacteristics lensCharacteristics) {
        this.lensCharacteristics = lensCharacteristics;
    }

    int getDevicePortraitVerticalResolution() {
        return devicePortraitVerticalResolution;
    }

    void setDevicePortraitVerticalResolution(int devicePortraitVerticalResolution) {
        this.devicePortraitVerticalResolution = devicePortraitVerticalResolution;
    }

    boolean isSelfieCameraExists() {
        return selfieCameraExists;
    }

    void setSelfieCameraExists(boolean selfieCameraExists) {
        this.selfieCameraExists = selfieCameraExists;
    }

    int getDevicePortraitHorizontalResolution() {
        return devicePortraitHorizontalResolution;
    }

    void setDevicePortraitHorizontalResolution(int devicePortraitHorizontalResolution) {
        this.devicePortraitHorizontalResolution = devicePortraitHorizontalResolution;
    }

    int getColorDepth() {
        return colorDepth;
    }

    void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    float getMaxFPS() {
        return maxFPS;
    }

    long getMaxImageMemory() {
        return maxImageMemory;
    }

    void setMaxImageMemory(long maxImageMemory) {
        this.maxImageMemory = maxImageMemory;
    }

    /**
     * Maps 1, 2 and 4 to a file extension, and any other code yields null.
     */
    private String availableImageFormats(int format) {
        String availableImageFormat = null;
        switch (format) {
            case 1:
                availableImageFormat = ".raw";
                break;
            case 2:
                availableImageFormat = ".png";
                break;
            case 4:
                availableImageFormat = ".jpg";
                break;
            default:
                break;
        }
        return availableImageFormat;
    }

    boolean deviceHasCamera() {
        // True when the older Camera API finds a camera of either facing. A -1 from CameraUtils
        // means no camera of that facing was found.
        return isBackCameraExists() || isFrontCameraExists();
    }

    private boolean isFrontCameraExists() {
        return new CameraUtils().getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) != -1;
    }

    boolean isSelfieCameraExists(final Context context) {
        try {
            // The facing is checked again because getCameraCharacteristicsFront returns the last
            // camera listed when none faces front. With no cameras it returns null, and the
            // NullPointerException that follows lands in the catch and yields false.
            return getCameraCharacteristicsFront(context).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : isSelfieCameraExists() : An error occurred.  " + e.getMessage());
        }
        return false;
    }

    boolean isBackCameraExists() {
        return new CameraUtils().getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_BACK) != -1;
    }

    float getDensityWidth(final Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // about 392.7.
        return maxHorizontalResolution(context) / density;
    }

    float getDensityHeight(final Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // context must be an Activity, because it is cast for getNavigationBarHeight. The bar
        // height is added so the result covers the full physical height, not just the usable area.
        return (maxVerticalResolution(context) + getNavigationBarHeight((Activity) context)) / density;
    }

    int getNavigationBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics leaves out system decoration areas, while getRealMetrics reports the whole
        // display. For example, a real height of 2400 and a usable height of 2280 give 120, and
        // equal heights give 0.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight
                ? realHeight - usableHeight
                : 0;
    }

    int maxHorizontalResolution(Context context) {
        // Width and height follow the display's orientation at call time, so the fields are only
        // portrait values if the device is in portrait when this runs.
        DisplayMetrics metrics = getMetrics(context);
        return metrics.widthPixels;
    }

    int maxVerticalResolution(Context context) {
        DisplayMetrics metrics = getMetrics(context);
        return metrics.heightPixels;
    }

    private int getColorDepth(String fileUri) {
        int colorDepth = 0;
        try {
            ImageInfo ii = new ImageInfo();
            BufferedInputStream in;
            try {
                in = new BufferedInputStream(new FileInputStream(fileUri));
            } catch (FileNotFoundException e) {
                in = null;
                SIDLog.e(TAG, "VideoCaps : getColorDepth() : An error occurred.  " + e.getMessage());
            }
            ii.setInput(in);
            // check must succeed before getBitsPerPixel is read, and otherwise 0 is returned.
            if (!ii.check()) {
                SIDLog.e(TAG, "Not a supported image file format.");
            } else {
                colorDepth = ii.getBitsPerPixel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colorDepth;
    }

    private float setMaxFPS(final Context context, final boolean shouldCaptureFrontCamera) {
        try {
            CameraCharacteristics cameraCharacteristics = getCameraCharacteristicsFront(context);
            // The front characteristics are always fetched first and are replaced with the back
            // camera's only when the front camera is not wanted.
            if (!shouldCaptureFrontCamera) {
                cameraCharacteristics = getCameraCharacteristicsBack(context);
            }
            Range<Integer>[] ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            // Takes the upper bound of the last listed range, so ranges [15,15] and [15,30] give
            // 30. An empty array or null characteristics throws into the catch, which leaves
            // maxFPS unchanged (0 on a new object).
            maxFPS = ranges[ranges.length - 1].getUpper();
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : setMaxFPS() : An error occurred.  " + e.getMessage());
        }
        return maxFPS;
    }

    private long numBytesAvailable(Context context) {
        final String dir =
                context.getFilesDir().getAbsoluteFile().toString();
        final File filePath = new File(dir);
        // Gives the free bytes on the partition holding the app's files directory.
        // File.getFreeSpace reports 0 when the path names no partition.
        return filePath.getFreeSpace();
    }

    private DisplayMetrics getMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private CameraCharacteristics getCameraCharacteristicsFront(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            // Stops at the first front-facing camera. If none matches, characteristics holds the
            // last camera checked, and it stays null only when the list is empty or the first
            // lookup throws.
            for (String cameraId : manager.getCameraIdList()) {
                characteristics = manager.getCameraCharacteristics(cameraId);

                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    break;
                }
            }
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : getCameraCharacteristicsFront() : An error occurred.  " + e.getMessage());
        }
        return characteristics;
    }

    private CameraCharacteristics getCameraCharacteristicsBack(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            // Runs the same search for the first back-facing camera, with the same fallback to the
            // last camera checked.
            for (String cameraId : manager.getCameraIdList()) {
                characteristics = manager.getCameraCharacteristics(cameraId);

                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null
                        && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    break;
                }
            }
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : getCameraCharacteristicsFront() : An error occurred.  " + e.getMessage());
        }
        return characteristics;
    }

}
