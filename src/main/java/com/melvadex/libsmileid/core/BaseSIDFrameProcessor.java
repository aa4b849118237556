/*
 * Abstract base for handlers of camera frames. A subclass states whether it performs ID capture,
 * and it receives each frame together with its detected face, orientation, camera side and native
 * processing result.
 */
package com.melvadex.libsmileid.core;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.melvadex.libsmileid.coreNative.ProcessResult;

/**
 * A processor of camera frames: tells whether it captures an ID card and takes each frame's face
 * and measurement result.
 */
abstract class BaseSIDFrameProcessor {
    public abstract boolean isIDCapture();

    public abstract void processFaceData(Face face, InputImage frame, int frameOrientation, boolean isFront,
            ProcessResult result);
}
