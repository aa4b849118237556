/*
 * Holds a set of camera lens and preview properties as a plain data object that Gson maps to and
 * from JSON, using keys identical to the field names. It can be built all at once through the full
 * constructor, or empty through the no-argument constructor and then filled with setters. No
 * accessor validates or converts anything: every getter returns the stored value and every setter
 * overwrites it.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Package-private, so only code in this package can create or read these objects.
 */
class LensCharacteristics {
    @SerializedName("focalLength")
    private float focalLength;

    @SerializedName("flashMode")
    private String flashMode;

    @SerializedName("horizontalViewAngle")
    private float horizontalViewAngle;

    @SerializedName("verticalViewAngle")
    private float verticalViewAngle;

    @SerializedName("jpegQuality")
    private int jpegQuality;

    @SerializedName("jpegThumbnailQuality")
    private int jpegThumbnailQuality;

    @SerializedName("maxZoom")
    private int maxZoom;

    /**
     * Each element is an int array, which Gson writes as a JSON array of arrays, for example
     * [[15,30],[30,30]]; nothing here ties these pairs to minFPS or maxFPS.
     */
    @SerializedName("fpsRange")
    private List<int[]> fpsRange;

    @SerializedName("minFPS")
    private int minFPS;

    @SerializedName("maxFPS")
    private int maxFPS;

    @SerializedName("maxPreviewWidth")
    private int maxPreviewWidth;

    @SerializedName("maxPreviewHeight")
    private int maxPreviewHeight;

    @SerializedName("whiteBalance")
    private String whiteBalance;

    /**
     * Stores every argument exactly as given with no range checks, so zero, negative or null
     * values pass straight through; fpsRange keeps the caller's list reference.
     */
    LensCharacteristics(float focalLength, String flashMode, float horizontalViewAngle, float verticalViewAngle, int jpegQuality, int jpegThumbnailQuality, int maxZoom, List<int[]> fpsRange, int minFPS, int maxFPS, int maxPreviewWidth, int maxPreviewHeight, String whiteBalance) {
        this.focalLength = focalLength;
        this.flashMode = flashMode;
        this.horizontalViewAngle = horizontalViewAngle;
        this.verticalViewAngle = verticalViewAngle;
        this.jpegQuality = jpegQuality;
        this.jpegThumbnailQuality = jpegThumbnailQuality;
        this.maxZoom = maxZoom;
        this.fpsRange = fpsRange;
        this.minFPS = minFPS;
        this.maxFPS = maxFPS;
        this.maxPreviewWidth = maxPreviewWidth;
        this.maxPreviewHeight = maxPreviewHeight;
        this.whiteBalance = whiteBalance;
    }

    /**
     * Leaves numeric fields at 0 and the strings and list at null until setters or Gson assign
     * them.
     */
    LensCharacteristics() {
    }

    float getFocalLength() {
        return focalLength;
    }

    void setFocalLength(float focalLength) {
        this.focalLength = focalLength;
    }

    String getFlashMode() {
        return flashMode;
    }

    void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    float getHorizontalViewAngle() {
        return horizontalViewAngle;
    }

    void setHorizontalViewAngle(float horizontalViewAngle) {
        this.horizontalViewAngle = horizontalViewAngle;
    }

    float getVerticalViewAngle() {
        return verticalViewAngle;
    }

    void setVerticalViewAngle(float verticalViewAngle) {
        this.verticalViewAngle = verticalViewAngle;
    }

    int getJpegQuality() {
        return jpegQuality;
    }

    void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    int getJpegThumbnailQuality() {
        return jpegThumbnailQuality;
    }

    void setJpegThumbnailQuality(int jpegThumbnailQuality) {
        this.jpegThumbnailQuality = jpegThumbnailQuality;
    }

    int getMaxZoom() {
        return maxZoom;
    }

    void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this object.
     */
    List<int[]> getFpsRange() {
        return fpsRange;
    }

    void setFpsRange(List<int[]> fpsRange) {
        this.fpsRange = fpsRange;
    }

    int getMinFPS() {
        return minFPS;
    }

    void setMinFPS(int minFPS) {
        this.minFPS = minFPS;
    }

    int getMaxFPS() {
        return maxFPS;
    }

    void setMaxFPS(int maxFPS) {
        this.maxFPS = maxFPS;
    }

    int getMaxPreviewWidth() {
        return maxPreviewWidth;
    }

    void setMaxPreviewWidth(int maxPreviewWidth) {
        this.maxPreviewWidth = maxPreviewWidth;
    }

    int getMaxPreviewHeight() {
        return maxPreviewHeight;
    }

    void setMaxPreviewHeight(int maxPreviewHeight) {
        this.maxPreviewHeight = maxPreviewHeight;
    }

    String getWhiteBalance() {
        return whiteBalance;
    }

    void setWhiteBalance(String whiteBalance) {
        this.whiteBalance = whiteBalance;
    }
}
