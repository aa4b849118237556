package com.melvadex.libsmileid.core.captureCallback;

/**
 * State of the ID card capture, shown by the card overlay.
 */
public enum IDCardState {
    LOADING,
    READY,
    BACK_ID_READY,
    DETECTING_FACE,
    FACE_DETECTED,
    NO_FACE_DETECTED,
    TOO_DARK,
    BLURRY,
    CAPTURED_DARK,
    CAPTURED_BLURRY
}
