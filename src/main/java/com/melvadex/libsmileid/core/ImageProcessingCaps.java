/*
 * Holds four image-processing flags that Gson maps to and from JSON keys named by each
 * @SerializedName. The no-arg constructor turns blur and low-light detection off and both rotation
 * flags on. Gson uses that constructor when one exists, so keys missing from the JSON keep these
 * defaults. Each flag has a plain getter and setter with no checks.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

class ImageProcessingCaps {
    /**
     * The annotation string, not the field name, sets the JSON key, so renaming a field keeps the
     * wire format only if this string stays unchanged.
     */
    @SerializedName("detectBlurryImage")
    private boolean detectBlurryImage;
    @SerializedName("detectLowLight")
    private boolean detectLowLight;
    @SerializedName("debug_rotate_after_crop")
    private boolean debug_rotate_after_crop;
    @SerializedName("rotate_images")
    private boolean rotate_images;

    /**
     * No args constructor for use in serialization
     */
    ImageProcessingCaps() {
        this.detectBlurryImage = false;
        this.detectLowLight = false;
        this.debug_rotate_after_crop = true;
        this.rotate_images = true;
    }

    /**
     * Parameterized constructor
     */
    ImageProcessingCaps(boolean detectBlurryImage, boolean detectLowLight, boolean debug_rotate_after_crop, boolean rotate_images) {
        super();
        this.detectBlurryImage = detectBlurryImage;
        this.detectLowLight = detectLowLight;
        this.debug_rotate_after_crop = debug_rotate_after_crop;
        this.rotate_images = rotate_images;
    }

    /**
     * @return Whether to run blurriness detection
     */
    boolean isDetectBlurryImage() {
        return detectBlurryImage;
    }

    void setDetectBlurryImage(boolean detectBlurryImage) {
        this.detectBlurryImage = detectBlurryImage;
    }

    /**
     * @return Whether to run low light detection
     */
    boolean isDetectLowLight() {
        return detectLowLight;
    }

    void setDetectLowLight(boolean detectLowLight) {
        this.detectLowLight = detectLowLight;
    }

    /**
     * Gson reads the fields directly, so these accessor names have no effect on the JSON.
     */
    boolean isDebug_rotate_after_crop() {
        return this.debug_rotate_after_crop;
    }

    void setDebug_rotate_after_crop(boolean debug_rotate_after_crop) {
        this.debug_rotate_after_crop = debug_rotate_after_crop;
    }

    boolean isRotate_images() {
        return this.rotate_images;
    }

    void setRotate_images(boolean rotate_images) {
        this.rotate_images = rotate_images;
    }
}
