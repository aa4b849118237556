/*
 * Plain settings holder for the selfie capture overlay and its progress indicator: colors as
 * strings, an alpha value, sizes, a stroke thickness, a dotted-outline flag and a fit-in-container
 * flag. Only the overlay color, alpha and dotted flag have explicit defaults; every other field
 * starts as null, 0 or false until its setter is called.
 */
package com.melvadex.libsmileid.core;

class SelfieCaptureAttributeSet {

    /**
     * Stored as text; nothing in this class parses or checks the format, and alpha 255 below is
     * the full-opacity default.
     */
    private String overlayColor = "#FFFFFFFF";
    private int overlayAlpha = 255;
    /**
     * No default, so both progress color getters return null until set.
     */
    private String capturingProgressColor;
    private String capturedProgressColor;
    private float overlayWidth;
    private float overlayHeight;
    private float progressThickness;

    private boolean isOverlayDotted = false;
    private boolean fitInContainer;


    public String getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(String overlayColor) {
        this.overlayColor = overlayColor;
    }

    public int getOverlayAlpha() {
        return overlayAlpha;
    }

    public void setOverlayAlpha(int overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
    }

    public String getCapturingProgressColor() {
        return capturingProgressColor;
    }

    public void setCapturingProgressColor(String capturingProgressColor) {
        this.capturingProgressColor = capturingProgressColor;
    }

    public String getCapturedProgressColor() {
        return capturedProgressColor;
    }

    public void setCapturedProgressColor(String capturedProgressColor) {
        this.capturedProgressColor = capturedProgressColor;
    }

    public float getOverlayWidth() {
        return overlayWidth;
    }

    public void setOverlayWidth(float overlayWidth) {
        this.overlayWidth = overlayWidth;
    }

    public float getOverlayHeight() {
        return overlayHeight;
    }

    public void setOverlayHeight(float overlayHeight) {
        this.overlayHeight = overlayHeight;
    }

    public float getProgressThickness() {
        return progressThickness;
    }

    public void setProgressThickness(float progressThickness) {
        this.progressThickness = progressThickness;
    }

    public void setOverlayDotted(boolean overlayDotted){
        isOverlayDotted = overlayDotted;
    }

    public boolean isOverlayDotted(){
        return isOverlayDotted;
    }

    public boolean isFitInContainer() {
        return fitInContainer;
    }

    public void setFitInContainer(boolean fitInContainer) {
        this.fitInContainer = fitInContainer;
    }
}
