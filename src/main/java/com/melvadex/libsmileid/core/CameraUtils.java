/*
 * Wraps the legacy android.hardware.Camera API to look up camera ids by facing, release a camera,
 * copy lens parameters into a LensCharacteristics, and work out rotations from the display
 * rotation and the sensor orientation. getRotationForSelfie also applies its result to the camera
 * and its parameters. getScreenRotation and invertDimensForCamera only compute, using the back
 * camera and an Activity context. The class keeps no instance state.
 */
package com.melvadex.libsmileid.core;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.melvadex.libsmileid.utils.SIDLog;

import java.util.List;

/**
 * Utility class for Camera calls
 */
class CameraUtils {

  private static final String TAG = "CameraUtils";
  static final int INVALID_CAMERA_ID = -1;

  /**
   * Method to release the camera.
   *
   * @param camera Camera object.
   */
  void releaseCamera(Camera camera) {

    // A null camera is ignored. Any exception from stopping or releasing is logged rather than
    // thrown, so callers cannot tell whether the release happened.
    if (camera != null) {
      try {
        camera.stopPreview();
        camera.release();
      } catch (Exception e) {
        SIDLog.e(TAG, "An error occurred. " + e.getMessage());
      }
    }
  }

  /**
   * Returns the Camera identifier value for the requested Camera facing index.
   *
   * @param requestedFacingCameraId the requested camera ID.
   * @return the id for the requested Camera facing index, or INVALID_CAMERA_ID if requested
   *         Camera facing index doesn't exists.
   */
  public static int getIdForRequestedCamera(int requestedFacingCameraId) {
    // One CameraInfo is reused for each id. The first camera whose facing matches wins, so when
    // two cameras share a facing the lower id is returned.
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    int cameraId;
    for (cameraId = 0; cameraId < Camera.getNumberOfCameras(); ++cameraId) {
      Camera.getCameraInfo(cameraId, cameraInfo);
      if (cameraInfo.facing == requestedFacingCameraId) {
        return cameraId;
      }
    }
    return INVALID_CAMERA_ID;
  }

  /**
   * @param cameraParameters Camera parameters.
   * @param imageWidth       image width
   * @param imageHeight      image height
   * @return set of lens characteristics.
   */
  LensCharacteristics setLensCharacteristics(Camera.Parameters cameraParameters, int imageWidth,
      int imageHeight) {

    // The minimum fps is the first range's low bound and the maximum is the last range's high
    // bound, each divided by 1000. For example, ranges [15000,15000] then [7500,30000] give 15 and
    // 30. The list must be non-empty for get(0) to work.
    List<int[]> fpsRanges = cameraParameters.getSupportedPreviewFpsRange();
    return new LensCharacteristics(cameraParameters.getFocalLength(),
        cameraParameters.getFlashMode(), cameraParameters.getHorizontalViewAngle(),
        cameraParameters.getVerticalViewAngle(), cameraParameters.getJpegQuality(),
        cameraParameters.getJpegThumbnailQuality(), cameraParameters.getMaxZoom(),
        cameraParameters.getSupportedPreviewFpsRange(), fpsRanges.get(0)[0] / 1000,
        fpsRanges.get(fpsRanges.size() - 1)[1] / 1000, imageWidth, imageHeight,
        cameraParameters.getWhiteBalance());
  }

  int getRotationForSelfie(Context context, Camera camera, Camera.Parameters parameters,
      int requestedFacingCameraId) {

    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    int rotation = windowManager.getDefaultDisplay().getRotation();
    int degrees = 0;
    // Turns the display rotation constant into degrees; any other value leaves 0.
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

    int result;
    int displayOrientation;
    Camera.CameraInfo info = new Camera.CameraInfo();
    // requestedFacingCameraId is passed here as a camera id, not as a facing value.
    Camera.getCameraInfo(requestedFacingCameraId, info);

    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // For example, a front sensor at 270 with the display at 90 gives result 0 and display
      // orientation 0. With the display at 0, it gives result 270 and display orientation 90.
      result = (info.orientation + degrees) % 360;
      // Front camera preview is mirrored
      displayOrientation = (360 - result) % 360;
    } else {
      // For example, a back sensor at 90 with the display at 90 gives (90 - 90 + 360) % 360 = 0,
      // which is used for both preview and JPEG rotation. Adding 360 keeps the value non-negative.
      result = (info.orientation - degrees + 360) % 360;
      displayOrientation = result;
    }

    // Failures while applying the rotation are swallowed, and the computed result is still
    // returned.
    try {
      camera.setDisplayOrientation(displayOrientation);
      parameters.setRotation(result);
    } catch (Exception e) {
    }

    return result;
  }

  public static int getScreenRotation(Context context) {
    int rotate;
    int rotation;
    Camera.CameraInfo info = new Camera.CameraInfo();
    // Always reads the back camera's sensor orientation, whichever camera is in use.
    Camera.getCameraInfo(CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_BACK)
        , info);
    // context must be an Activity, or the cast throws ClassCastException.
    WindowManager windowManager = ((Activity) context).getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    rotation = display.getRotation();
    int degrees = 0;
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
    // Uses the same back-camera formula as getRotationForSelfie. For example, sensor 90 with the
    // display at 0 gives 90.
    rotate = (info.orientation - degrees + 360) % 360;
    return rotate;
  }

  public static boolean invertDimensForCamera(Context context) {
    int rotate = getScreenRotation(context);
    // Returns true only for 90 or 180; 0 and 270 give false.
    return (rotate == 90 || rotate == 180);
  }
}
