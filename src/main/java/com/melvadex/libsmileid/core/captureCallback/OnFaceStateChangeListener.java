package com.melvadex.libsmileid.core.captureCallback;

/**
 * Told each time the selfie capture's face state changes.
 */
public interface OnFaceStateChangeListener {
    void onFaceStateChange(FaceState faceState);
}
