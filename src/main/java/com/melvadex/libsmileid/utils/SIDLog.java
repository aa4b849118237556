package com.melvadex.libsmileid.utils;

import android.util.Log;

/**
 * Static-only helpers that send output to android.util.Log.
 */
public final class SIDLog {

    // Logs are written only when enabled
    public static boolean isDebugMode;

    private static final String TAG = "MelvaDex: ";

    /**
     * Information logs
     * @param tag tag suffix
     * @param message log message
     */
    public static void i(String tag, String message) {
        // isDebugMode starts false, so nothing is logged until it is set. The tag is prefixed, so
        // a caller passing "MelvaDex: " logs under "MelvaDex: MelvaDex: ". A null
        // message is logged as "null".
        if (isDebugMode) Log.i(TAG + tag, "" + message);
    }

    /**
     * Error logs
     * @param tag tag suffix
     * @param message log message
     */
    public static void e(String tag, String message) {
        if (isDebugMode) Log.e(TAG + tag, "" + message);
    }

    /**
     * Debug logs
     * @param tag tag suffix
     * @param message log message
     */
    public static void d(String tag, String message) {
        if (isDebugMode) Log.d(TAG + tag, "" + message);
    }

    /**
     * Warning logs
     * @param tag tag suffix
     * @param message log message
     */
    public static void w(String tag, String message) {
        if (isDebugMode) Log.w(TAG + tag, "" + message);
    }
}
