/*
 * Holds the settings for one selfie capture: camera type, context, preview views, shutter flash,
 * manual capture, smile requirement, frame timeout and smile prompt text. The nested Builder
 * creates a single config in its constructor and writes each setter's value straight into it, and
 * callers read the values back through the getters. build() hands out that same instance rather
 * than a copy, so setter calls made on the Builder afterwards still change a config already
 * returned.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.widget.ImageView;

public class SelfieCaptureConfig {
    private int cameraType;
    private Context context;

    private boolean mFlashScreenOnShutter;
    private boolean mManualCapture;
    private boolean mSmileRequired;
    /**
     * Stays -1 unless setFrameTimeout is called.
     */
    private int mFrameTimeout = -1;
    private String mProminentSmileText = "";
    private CameraSourcePreview mPreview;
    private ImageView mDebugPreview;
    /**
     * Values to pass to setCameraType; a config whose camera type is never set keeps the int
     * default 0, equal to BACK_CAMERA.
     */
    public static int FRONT_CAMERA = 1;
    public static int BACK_CAMERA = 0;

    private int captureBckgrdColor = android.R.color.white;
    private int captureBckgrdAlpha = 255;

    public CameraSourcePreview getCameraPreview() {
        return mPreview;
    }

    public Context getContext() {
        return context;
    }

    public int getCameraType() {
        return cameraType;
    }

    public boolean isManualSelfieCapture() {
        return mManualCapture;
    }

    public int getFrameTimeout() {
        return mFrameTimeout;
    }

    public boolean isFlashScreenOnShutter() {
        return mFlashScreenOnShutter;
    }

    public String getProminentSmileText() {
        return mProminentSmileText;
    }

    public ImageView getDebugPreview() {
        return mDebugPreview;
    }

    public boolean getSmileRequired() {
        return mSmileRequired;
    }

    public static class Builder {
        private final SelfieCaptureConfig selfieCaptureConfig;

        /**
         * The context is the only value the constructor sets; everything else keeps its default of
         * false, null, -1 or empty text until a setter is called.
         */
        public Builder(Context context) {
            selfieCaptureConfig = new SelfieCaptureConfig();
            selfieCaptureConfig.context = context;
        }

        public Builder setCameraType(int cameraType) {
            selfieCaptureConfig.cameraType = cameraType;
            return this;
        }

        public Builder setPreview(CameraSourcePreview preview) {
            selfieCaptureConfig.mPreview = preview;
            return this;
        }

        public Builder setFlashScreenOnShutter(boolean flashScreenOnShutter) {
            selfieCaptureConfig.mFlashScreenOnShutter = flashScreenOnShutter;
            return this;
        }

        public Builder setManualSelfieCapture(boolean manualCapture) {
            selfieCaptureConfig.mManualCapture = manualCapture;
            return this;
        }

        public Builder setFrameTimeout(int frameTimeout) {
            selfieCaptureConfig.mFrameTimeout = frameTimeout;
            return this;
        }

        public Builder setProminentSmileText(String prominentSmileText) {
            selfieCaptureConfig.mProminentSmileText = prominentSmileText;
            return this;
        }

        /**
         * The only way to set mSmileRequired, which getSmileRequired reads back.
         */
        public Builder setSetSmileRequired(boolean smileRequired) {
            selfieCaptureConfig.mSmileRequired = smileRequired;
            return this;
        }

        public Builder setDebugPreview(ImageView debugPreview) {
            selfieCaptureConfig.mDebugPreview = debugPreview;
            return this;
        }

        /**
         * Calling build twice on one Builder returns the same object both times.
         */
        public SelfieCaptureConfig build() {
            return this.selfieCaptureConfig;
        }
    }
}
