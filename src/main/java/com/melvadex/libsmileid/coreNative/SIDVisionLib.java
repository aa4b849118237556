package com.melvadex.libsmileid.coreNative;

import android.content.Context;
import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * Measures camera frames in Java: brightness and sharpness of the luminance plane inside a crop.
 */
public class SIDVisionLib {
    public SIDVisionLib(Context context) throws com.melvadex.libsmileid.exception.SIDException {
    }

    /**
     * Reads the Y plane of an NV21/YV12 frame inside crop and returns
     * {mean brightness, mean absolute horizontal gradient}.
     */
    public double[] processFrame(ByteBuffer data, Rect crop, int width, int height, int format, boolean isFront) {
        byte[] bytes = data.array();
        int left = Math.max(0, crop.left), top = Math.max(0, crop.top);
        int right = Math.min(width, crop.right), bottom = Math.min(height, crop.bottom);
        long sum = 0, gradient = 0, count = 0;
        for (int y = top; y < bottom; y += 2) {
            int row = y * width;
            for (int x = left + 1; x < right; x += 2) {
                int value = bytes[row + x] & 0xFF;
                sum += value;
                gradient += Math.abs(value - (bytes[row + x - 1] & 0xFF));
                count++;
            }
        }
        if (count == 0) {
            return new double[]{0, 0};
        }
        return new double[]{(double) sum / count, (double) gradient / count};
    }
}
