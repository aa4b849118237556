package com.melvadex.libsmileid.core.captureCallback;

/**
 * What the selfie capture currently sees or asks of the user; the overlay and the capture screen
 * turn each state into a prompt.
 */
public enum FaceState {
    IDLE,
    NO_FACE_FOUND,
    FACE_TOO_CLOSE,
    DO_MOVE_CLOSER,
    DO_SMILE,
    DO_SMILE_MORE,
    CAPTURING,
    COMPATIBILITY_MODE,
    TOO_DARK,
    BLURRY,
    COLOR_CHECK_FAILED
}
