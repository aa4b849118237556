package com.melvadex.libsmileid.coreNative;

import java.io.Serializable;

/**
 * Measurements of one frame as SIDVisionLib.processFrame returns them: [brightness, sharpness].
 */
public class ProcessResult implements Serializable {
    private double[] result = new double[0];

    public void setResult(double[] result) {
        this.result = result == null ? new double[0] : result;
    }

    public double[] getResult() {
        return result;
    }

    /** Mean luminance 0..255 of the measured area. */
    public double getBrightnessScore() {
        return result.length > 0 ? result[0] : 0;
    }

    /** Too little light to read the card. */
    public boolean isTooDark() {
        return result.length > 0 && getBrightnessScore() < 60;
    }

    /** Too few sharp edges: the card is out of focus or moving. */
    public boolean isBlurry() {
        return result.length > 1 && getBlurScore() < 3;
    }

    /** Mean absolute luminance gradient; low values mean a blurry frame. */
    public double getBlurScore() {
        return result.length > 1 ? result[1] : 0;
    }
}
