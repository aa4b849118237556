package com.melvadex.libsmileid.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Geometry and device checks used by the ID card overlay.
 */
final class Util {
    private Util() {
    }

    /** A width x height rectangle centred on center. */
    static Rect rectGivenCenter(Point center, int width, int height) {
        return new Rect(center.x - width / 2, center.y - height / 2, center.x + width / 2, center.y + height / 2);
    }

    /** A width x height rectangle whose top left corner is topLeft. */
    static Rect rectGivenPoint(Point topLeft, int width, int height) {
        return new Rect(topLeft.x, topLeft.y, topLeft.x + width, topLeft.y + height);
    }

    /** True when the device has a camera the card capture can use; callers catch SIDException. */
    static boolean hardwareSupported(Context context) throws com.melvadex.libsmileid.exception.SIDException {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    static boolean deviceSupportsTorch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
