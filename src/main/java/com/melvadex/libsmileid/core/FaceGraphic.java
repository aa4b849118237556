/*
 * Tracks the latest detected face and turns its bounding box into a box in overlay coordinates,
 * recording whether that box fits inside the oval overlay's canvas. updateFace stores the face and
 * asks for a redraw; draw then does the work. Its results go into static fields, so every instance
 * shares them and they keep their last values between frames.
 */
package com.melvadex.libsmileid.core;

import android.graphics.Canvas;

import com.google.mlkit.vision.face.Face;

/**
 * Face Graphic tracks the detected face and translates its bounds onto the overlay
 */
class FaceGraphic extends GraphicOverlay.Graphic {

    private static final String TAG = "FaceGraphic";
    private static final int FACE_MARGIN = 10;
    /**
     * Volatile because updateFace and draw may run on different threads; draw copies it to a local
     * so one call sees one face.
     */
    volatile Face mFace;
    public static boolean compatibilityMode = false;
    static boolean hasFace = false;
    static float faceSmile = 0.0f;
    private static float xOffset;
    private static float yOffset;
    private static float left;
    private static float top;
    private static float right;
    private static float bottom;
    static float rawX;
    static float rawY;
    static float rawXOffSet;
    static float rawYOffSet;
    public static int facegraphicFrames = 0;
    private static final float FACE_DIMEN_2 = 2f;
    private static final float FACE_DIMEN_1_8 = 1.75f;


    FaceGraphic(GraphicOverlay overlay) {
        super(overlay);
    }

    void updateFace(Face face) {
        mFace = face;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Face face = mFace;
        // Frames without a face or a smiling probability return early and leave all the static
        // results as they were.
        if (face != null && face.getSmilingProbability() != null) {
            float x = translateX(face.getBoundingBox().left + face.getBoundingBox().width() / FACE_DIMEN_2);
            // The vertical centre sits at height/1.75 below the top, not half: for top 200 and
            // height 350 the raw centre is 200 + 200 = 400.
            float y = translateY(face.getBoundingBox().top + (face.getBoundingBox().height() / FACE_DIMEN_1_8));
            faceSmile = face.getSmilingProbability();
            xOffset = scaleX(face.getBoundingBox().width() / FACE_DIMEN_2);
            yOffset = scaleY(face.getBoundingBox().height() / FACE_DIMEN_2);
            left = x - xOffset;
            top = y - yOffset;
            right = x + xOffset;
            bottom = y + yOffset;
            // The raw values repeat the same centre and half-sizes before translation; for left
            // 100 and width 300, rawX is 250 and rawXOffSet is 150.
            rawX = face.getBoundingBox().left + (face.getBoundingBox().width() / FACE_DIMEN_2);
            rawY = face.getBoundingBox().top + face.getBoundingBox().height() / FACE_DIMEN_1_8;
            rawXOffSet = face.getBoundingBox().width() / FACE_DIMEN_2;
            rawYOffSet = face.getBoundingBox().height() / FACE_DIMEN_2;
            // The translated box must keep a 10-pixel margin from every edge of OvalOverlay's
            // canvas; only then is the frame counted and hasFace set to true.
            if (left > FACE_MARGIN && top > FACE_MARGIN &&
                    right < (OvalOverlay.canvasWidth - FACE_MARGIN) &&
                    bottom < (OvalOverlay.canvasHeight - FACE_MARGIN)) {
                facegraphicFrames++;
                hasFace = true;
            } else {
                hasFace = false;
            }
        }
    }
}
