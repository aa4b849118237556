/*
 * Helpers for the ID card capture that work on JPEG bytes. cardCrop re-encodes the picture, and
 * detectInImage runs ML Kit face detection with its listeners on the given executor.
 * extractFaceFromId takes the detection result. It either crops the largest face or starts a new
 * detection one quarter turn further, which shares an AtomicInteger rotation between calls.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image work of the ID card capture: re-encoding the card picture, finding faces on it and
 * cutting out the most prominent one.
 */
class ImageUtils {
    private final Context context;

    ImageUtils(Context context) {
        this.context = context;
    }

    /** The picture re-encoded as JPEG at the given quality (0..100). */
    byte[] cardCrop(byte[] data, int quality) {
        // Bytes that cannot be decoded are returned unchanged; otherwise the whole picture is
        // re-encoded and nothing is cropped.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Runs face detection on the picture at the given rotation; results arrive on executor. */
    void detectInImage(byte[] data, OnSuccessListener<List<Face>> successListener,
            OnFailureListener failureListener, int rotation, Executor executor) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Each call creates its own detector client with default options.
        FaceDetection.getClient(new FaceDetectorOptions.Builder().build())
                .process(InputImage.fromBitmap(bitmap, rotation))
                .addOnSuccessListener(executor, successListener)
                .addOnFailureListener(executor, failureListener);
    }

    /**
     * JPEG of the largest face. With no face, detection is run again at the next quarter turn
     * (rotation advances by 90) and null is returned; the new result comes to successListener.
     */
    byte[] extractFaceFromId(byte[] data, List<Face> faces, int width, int height, AtomicInteger rotation,
            Executor executor, OnSuccessListener<List<Face>> successListener, OnFailureListener failureListener)
            throws IOException {
        if (faces == null || faces.isEmpty()) {
            // Starting from 0, empty results move the rotation to 90, 180 and 270, each time with
            // a new detection. The fourth empty result reaches 360, which is 0 modulo 360, so no
            // detection starts and four orientations are tried in all.
            if (rotation.addAndGet(90) % 360 != 0) {
                detectInImage(data, successListener, failureListener, rotation.get(), executor);
            }
            // Null here means no face yet; any further result arrives through successListener.
            return null;
        }
        // The largest bounding box by area is chosen, and on equal areas the earlier face is kept.
        Rect face = faces.get(0).getBoundingBox();
        for (Face other : faces) {
            Rect box = other.getBoundingBox();
            if (box.width() * box.height() > face.width() * face.height()) {
                face = box;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        // The bitmap is turned by the same angle that was given to detection, so the bounding box
        // applies to the turned image.
        int degrees = rotation.get() % 360;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        Rect crop = new Rect(face);
        // The box is clipped to the bitmap, for example (-10,20,110,140) on a 100x200 image
        // becomes (0,20,100,140); a box wholly outside the image gives null.
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || crop.isEmpty()) {
            return null;
        }
        Bitmap faceBitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        faceBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
