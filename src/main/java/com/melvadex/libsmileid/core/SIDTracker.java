package com.melvadex.libsmileid.core;

/**
 * Receives the detection results of each processed camera frame.
 */
public interface SIDTracker<T> {
    /** A detected item (a face) in the latest frame. */
    void onUpdate(T item);

    /** Nothing was detected in the latest frame. */
    void onMissing();

    /** Detection has ended (the camera was released). */
    void onDone();
}
