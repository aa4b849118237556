package com.melvadex.libsmileid.core;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;

/**
 * Adjusts exposure and metering of the ID card camera from the measured frames.
 */
@SuppressWarnings("deprecation")
final class SIDCameraConfig {
    private SIDCameraConfig() {
    }

    /** Raises exposure in dark frames and lowers it in bright ones (brightness 0..255). */
    static void updateExposure(Camera camera, double brightness) {
        Camera.Parameters parameters = camera.getParameters();
        int min = parameters.getMinExposureCompensation(), max = parameters.getMaxExposureCompensation();
        if (min == 0 && max == 0) {
            return;
        }
        int current = parameters.getExposureCompensation();
        int next = brightness < 80 ? current + 1 : brightness > 180 ? current - 1 : current;
        next = Math.max(min, Math.min(max, next));
        if (next != current) {
            parameters.setExposureCompensation(next);
            camera.setParameters(parameters);
        }
    }

    /** Meters on the given area (camera coordinates -1000..1000). */
    static void setMetering(Camera camera, Rect area) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumMeteringAreas() > 0 && area != null) {
            parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            camera.setParameters(parameters);
        }
    }
}
