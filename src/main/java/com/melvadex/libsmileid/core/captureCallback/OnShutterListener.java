package com.melvadex.libsmileid.core.captureCallback;

/**
 * Told the moment a selfie picture is taken.
 */
public interface OnShutterListener {
    void onShutter();
}
