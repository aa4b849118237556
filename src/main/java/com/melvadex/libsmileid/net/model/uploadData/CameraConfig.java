package com.melvadex.libsmileid.net.model.uploadData;

/**
 * Camera settings the upload-link answer may carry for later captures.
 */
public class CameraConfig {
    private int minFps;
    private int maxFps;

    public int getMinFps() {
        return minFps;
    }

    public int getMaxFps() {
        return maxFps;
    }
}
