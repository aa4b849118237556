package com.melvadex.libsmileid.core.captureCallback;

/**
 * Told when the selfie capture gave up waiting for good frames; frameNum is the number of frames
 * captured by then.
 */
public interface OnCaptureTimedOutListener {
    void onCaptureTimedOut(int frameNum);
}
