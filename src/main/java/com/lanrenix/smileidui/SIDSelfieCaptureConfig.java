/*
 * Holds the settings for a selfie capture screen and its review step: which camera to use, whether
 * capture is manual, prompt and title texts, color strings, overlay size and look, and style
 * strings. Callers fill it through the nested Builder, which writes straight into one instance and
 * hands that same instance back from build(). The class implements Parcelable, so an instance can
 * be carried inside a Bundle or Intent. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types, because the Parcel carries no field names.
 */
package com.lanrenix.smileidui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * After construction, fields change only through the nested Builder's setters or the Parcel
 * constructor. Every field has a getter, and the config itself exposes no setter.
 */
public class SIDSelfieCaptureConfig implements Parcelable {
    /**
     * Parcelled by constant name, so renaming or removing a constant makes valueOf throw
     * IllegalArgumentException when reading a Parcel written with the old name.
     */
    public enum CameraFace {
        FRONT,
        BACK,
    }

    /**
     * Android unparcels Parcelable types through this public static CREATOR field.
     * createFromParcel hands the whole read to the protected Parcel constructor.
     */
    public static final Creator<SIDSelfieCaptureConfig> CREATOR =
            new Creator<SIDSelfieCaptureConfig>() {
                @Override
                public SIDSelfieCaptureConfig createFromParcel(Parcel in) {
                    return new SIDSelfieCaptureConfig(in);
                }

                @Override
                public SIDSelfieCaptureConfig[] newArray(int size) {
                    return new SIDSelfieCaptureConfig[size];
                }
            };
    /**
     * The defaults below apply to any instance built without calling the matching Builder setter.
     * An unparcelled instance takes every value from the Parcel instead.
     */
    private CameraFace cameraFace = CameraFace.FRONT;
    private boolean manualCapture = false;
    private boolean flashScreen = true;
    private String promptDefault = "Smile for the camera";
    private String promptFaceNotFound = "Please move your face inside the oval";
    private String promptMoveCloser = "Please move closer";
    private String promptDoSmile = "Please smile";
    private String promptCapturing = "Capturing selfie, please stay still";
    private String promptFaceTooClose = "Please move back";
    private String promptTooDark = "Insufficient light";
    private String promptBlurry = "Please keep your camera still";
    private String promptIdle = "Camera has been idle for too long";
    private String promptCompatibilityMode = "This device does not support selfie capture";
    private String captureTip = "Put your face inside the oval frame and wait until it turns blue";
    private String captureTitle = "Take a Selfie";
    private String reviewTitle = "Review Selfie";
    private String reviewPrompt = "Is this clear enough?";
    private String reviewTip = "Make sure your face is clear enough & the photo is not blurry";
    private String reviewConfirmButton = "Yes, use this one";
    private String reviewRetakeButton = "Retake Selfie";
    /**
     * Colors are kept as strings and passed through unchanged. Nothing in this class parses or
     * checks them.
     */
    private String capturingProgressColor = "#FFFF0000";
    private String capturedProgressColor = "#CC0EA5DE";
    private String reviewConfirmButtonColorStateList = "#17A3DC";
    private String reviewRetakeButtonColorStateList = "#242F40";
    private String reviewConfirmButtonStyle = "#FFFFFF";
    private String reviewRetakeButtonStyle = "#FFFFFF";
    private String overlayColor = "#FFFFFF";
    /**
     * No range check is applied here or in the Builder, so any int set by a caller is kept as is.
     */
    private int overlayAlpha = 0xff;
    private int overlayThickness = 16;
    private boolean isOverlayDotted = false;
    private boolean isCaptureFullScreen = false;

    /**
     * Style fields default to the empty string rather than null, so readers can call string
     * methods on them unless a caller passes null to a setter.
     */
    private String promptStyle = "";
    private String tipStyle = "";
    private String reviewPromptStyle = "";
    private String reviewTipStyle = "";
    private String titleStyle = "";
    /**
     * Plain ints with no unit recorded here; the Builder stores zero or negative values unchanged.
     */
    private int overlayWidth = 250;
    private int overlayHeight = 300;

    /**
     * Not initialised, so it is false by Java default. It is the last value written to and read
     * from the Parcel.
     */
    private boolean isWhiteLabeled;


    /**
     * Package-private, so code outside this package must go through Builder. The field
     * initialisers supply every default.
     */
    SIDSelfieCaptureConfig() {

    }


    /**
     * Field initialisers run first and are then overwritten by each read, so every field comes
     * from the Parcel. Reads must mirror writeToParcel step for step: swapping two readString
     * calls silently swaps texts, and mixing readInt with readString throws off every field after
     * it. A first string that is null or not a constant name makes CameraFace.valueOf throw.
     */
    protected SIDSelfieCaptureConfig(Parcel in) {
        cameraFace = CameraFace.valueOf(in.readString());
        // Booleans travel as a single byte, and any non-zero byte reads as true, such as the 1
        // written for true.
        manualCapture = in.readByte() != 0;
        flashScreen = in.readByte() != 0;
        promptDefault = in.readString();
        promptFaceNotFound = in.readString();
        promptMoveCloser = in.readString();
        promptDoSmile = in.readString();
        promptCapturing = in.readString();
        promptFaceTooClose = in.readString();
        promptTooDark = in.readString();
        promptBlurry = in.readString();
        promptIdle = in.readString();
        promptCompatibilityMode = in.readString();
        captureTip = in.readString();
        captureTitle = in.readString();
        reviewTitle = in.readString();
        reviewPrompt = in.readString();
        reviewTip = in.readString();
        reviewConfirmButton = in.readString();
        reviewRetakeButton = in.readString();
        capturingProgressColor = in.readString();
        capturedProgressColor = in.readString();
        reviewConfirmButtonColorStateList = in.readString();
        reviewRetakeButtonColorStateList = in.readString();
        reviewConfirmButtonStyle = in.readString();
        reviewRetakeButtonStyle = in.readString();
        overlayColor = in.readString();
        // The two ints sit between overlayColor and the two flag bytes, matching where
        // writeToParcel puts them.
        overlayAlpha = in.readInt();
        overlayThickness = in.readInt();
        isOverlayDotted = in.readByte() != 0;
        isCaptureFullScreen = in.readByte() != 0;
        promptStyle = in.readString();
        tipStyle = in.readString();
        reviewPromptStyle = in.readString();
        reviewTipStyle = in.readString();
        titleStyle = in.readString();
        overlayWidth = in.readInt();
        overlayHeight = in.readInt();
        isWhiteLabeled = in.readByte() != 0;
    }

    public String getPromptFaceNotFound() {
        return promptFaceNotFound;
    }

    public String getPromptMoveCloser() {
        return promptMoveCloser;
    }

    public String getPromptDoSmile() {
        return promptDoSmile;
    }

    public String getPromptCapturing() {
        return promptCapturing;
    }

    public String getPromptFaceTooClose() {
        return promptFaceTooClose;
    }

    public String getPromptTooDark() {
        return promptTooDark;
    }

    public String getPromptBlurry() {
        return promptBlurry;
    }

    public String getPromptIdle() {
        return promptIdle;
    }

    public String getPromptCompatibilityMode() {
        return promptCompatibilityMode;
    }


    /**
     * Non-null for default and unparcelled instances, since valueOf never returns null. Only
     * setCameraFace(null) can leave it null.
     */
    public CameraFace getCameraFace() {
        return cameraFace;
    }

    public boolean isManualCapture() {
        return manualCapture;
    }

    public boolean isFlashScreen() {
        return flashScreen;
    }

    public String getCapturingProgressColor() {
        return capturingProgressColor;
    }

    public String getCapturedProgressColor() {
        return capturedProgressColor;
    }

    public String getCaptureTip() {
        return captureTip;
    }

    public String getPromptDefault() {
        return promptDefault;
    }
    public String getCaptureTitle() {
        return captureTitle;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public String getReviewPrompt() {
        return reviewPrompt;
    }

    public String getReviewTip() {
        return reviewTip;
    }

    public String getReviewConfirmButton() {
        return reviewConfirmButton;
    }

    public String getReviewRetakeButton() {
        return reviewRetakeButton;
    }

    /**
     * Returns the value stored by Builder.setReviewConfirmButtonColor, whose name differs from
     * this getter's.
     */
    public String getReviewConfirmButtonColorStateList() {
        return reviewConfirmButtonColorStateList;
    }

    /**
     * Returns the value stored by Builder.setReviewRetakeButtonColor.
     */
    public String getReviewRetakeButtonColorStateList() {
        return reviewRetakeButtonColorStateList;
    }

    public String getReviewConfirmButtonStyle() {
        return reviewConfirmButtonStyle;
    }

    public String getReviewRetakeButtonStyle() {
        return reviewRetakeButtonStyle;
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public int getOverlayAlpha() {
        return overlayAlpha;
    }

    public int getOverlayThickness() {
        return overlayThickness;
    }

    public boolean isOverlayDotted() {
        return isOverlayDotted;
    }

    public boolean isCaptureFullScreen() {
        return isCaptureFullScreen;
    }

    public String getPromptStyle() {
        return promptStyle;
    }

    public String getTipStyle() {
        return tipStyle;
    }

    public String getReviewPromptStyle() {
        return reviewPromptStyle;
    }

    public String getReviewTipStyle() {
        return reviewTipStyle;
    }

    public int getOverlayWidth() {
        return overlayWidth;
    }

    public int getOverlayHeight() {
        return overlayHeight;
    }

    public boolean isWhiteLabeled() {
        return isWhiteLabeled;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor. Parcelable defines this value as a bit
        // mask of special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written by name rather than ordinal, so reordering its constants does not
        // change what is read back.
        dest.writeString(cameraFace.name());
        dest.writeByte((byte) (manualCapture ? 1 : 0));
        dest.writeByte((byte) (flashScreen ? 1 : 0));
        dest.writeString(promptDefault);
        dest.writeString(promptFaceNotFound);
        dest.writeString(promptMoveCloser);
        dest.writeString(promptDoSmile);
        dest.writeString(promptCapturing);
        dest.writeString(promptFaceTooClose);
        dest.writeString(promptTooDark);
        dest.writeString(promptBlurry);
        dest.writeString(promptIdle);
        dest.writeString(promptCompatibilityMode);
        dest.writeString(captureTip);
        dest.writeString(captureTitle);
        dest.writeString(reviewTitle);
        dest.writeString(reviewPrompt);
        dest.writeString(reviewTip);
        dest.writeString(reviewConfirmButton);
        dest.writeString(reviewRetakeButton);
        dest.writeString(capturingProgressColor);
        dest.writeString(capturedProgressColor);
        dest.writeString(reviewConfirmButtonColorStateList);
        dest.writeString(reviewRetakeButtonColorStateList);
        dest.writeString(reviewConfirmButtonStyle);
        dest.writeString(reviewRetakeButtonStyle);
        dest.writeString(overlayColor);
        dest.writeInt(overlayAlpha);
        dest.writeInt(overlayThickness);
        dest.writeByte((byte) (isOverlayDotted ? 1 : 0));
        dest.writeByte((byte) (isCaptureFullScreen ? 1 : 0));
        dest.writeString(promptStyle);
        dest.writeString(tipStyle);
        dest.writeString(reviewPromptStyle);
        dest.writeString(reviewTipStyle);
        dest.writeString(titleStyle);
        dest.writeInt(overlayWidth);
        dest.writeInt(overlayHeight);
        dest.writeByte((byte) (isWhiteLabeled ? 1 : 0));
    }

    /**
     * Wraps one config created up front, and every setter writes into it and returns this for
     * chaining. Nothing is validated or copied: build() returns that same object, so setters
     * called after build() still change it, and two build() calls give one shared instance.
     */
    public static final class Builder {

        /**
         * Shared by every call on this Builder, including each build().
         */
        private final SIDSelfieCaptureConfig sidSelfieCaptureConfig;

        public Builder() {
            this.sidSelfieCaptureConfig = new SIDSelfieCaptureConfig();
        }

        /**
         * Accepts null and stores it, which later makes writeToParcel throw.
         */
        public Builder setCameraFace(SIDSelfieCaptureConfig.CameraFace cameraFace) {
            this.sidSelfieCaptureConfig.cameraFace = cameraFace;
            return this;
        }

        public Builder setManualCapture(boolean manualCapture) {
            this.sidSelfieCaptureConfig.manualCapture = manualCapture;
            return this;
        }

        public Builder setFlashScreen(boolean flashScreen) {
            this.sidSelfieCaptureConfig.flashScreen = flashScreen;
            return this;
        }

        public Builder setPromptFaceNotFound(String promptFaceNotFound) {
            this.sidSelfieCaptureConfig.promptFaceNotFound = promptFaceNotFound;
            return this;
        }

        public Builder setPromptMoveCloser(String promptMoveCloser) {
            this.sidSelfieCaptureConfig.promptMoveCloser = promptMoveCloser;
            return this;
        }

        public Builder setPromptDoSmile(String promptDoSmile) {
            this.sidSelfieCaptureConfig.promptDoSmile = promptDoSmile;
            return this;
        }

        public Builder setPromptCapturing(String promptCapturing) {
            this.sidSelfieCaptureConfig.promptCapturing = promptCapturing;
            return this;
        }

        public Builder setPromptFaceTooClose(String promptFaceTooClose) {
            this.sidSelfieCaptureConfig.promptFaceTooClose = promptFaceTooClose;
            return this;
        }

        public Builder setPromptTooDark(String promptTooDark) {
            this.sidSelfieCaptureConfig.promptTooDark = promptTooDark;
            return this;
        }

        public Builder setPromptBlurry(String promptBlurry) {
            this.sidSelfieCaptureConfig.promptBlurry = promptBlurry;
            return this;
        }

        public Builder setPromptIdle(String promptIdle) {
            this.sidSelfieCaptureConfig.promptIdle = promptIdle;
            return this;
        }

        public Builder setPromptCompatibilityMode(String promptCompatibilityMode) {
            this.sidSelfieCaptureConfig.promptCompatibilityMode = promptCompatibilityMode;
            return this;
        }

        public Builder setCapturingProgressColor(String capturingProgressColor) {
            this.sidSelfieCaptureConfig.capturingProgressColor = capturingProgressColor;
            return this;
        }

        public Builder setCapturedProgressColor(String capturedProgressColor) {
            this.sidSelfieCaptureConfig.capturedProgressColor = capturedProgressColor;
            return this;
        }

        public Builder setCaptureTip(String captureTip) {
            this.sidSelfieCaptureConfig.captureTip = captureTip;
            return this;
        }

        public Builder setPromptDefault(String promptDefault) {
            this.sidSelfieCaptureConfig.promptDefault = promptDefault;
            return this;
        }
        public Builder setCaptureTitle(String captureTitle) {
            this.sidSelfieCaptureConfig.captureTitle = captureTitle;
            return this;
        }
        public Builder setReviewTitle(String reviewTitle) {
            this.sidSelfieCaptureConfig.reviewTitle = reviewTitle;
            return this;
        }

        public Builder setReviewPrompt(String reviewPrompt) {
            this.sidSelfieCaptureConfig.reviewPrompt = reviewPrompt;
            return this;
        }

        public Builder setReviewTip(String reviewTip) {
            this.sidSelfieCaptureConfig.reviewTip = reviewTip;
            return this;
        }

        public Builder setReviewConfirmButton(String reviewConfirmButton) {
            this.sidSelfieCaptureConfig.reviewConfirmButton = reviewConfirmButton;
            return this;
        }

        public Builder setReviewRetakeButton(String reviewRetakeButton) {
            this.sidSelfieCaptureConfig.reviewRetakeButton = reviewRetakeButton;
            return this;
        }

        /**
         * Stores into reviewConfirmButtonColorStateList, which is read back with
         * getReviewConfirmButtonColorStateList.
         */
        public Builder setReviewConfirmButtonColor(String reviewConfirmButtonColor) {
            this.sidSelfieCaptureConfig.reviewConfirmButtonColorStateList = reviewConfirmButtonColor;
            return this;
        }

        /**
         * Stores into reviewRetakeButtonColorStateList, which is read back with
         * getReviewRetakeButtonColorStateList.
         */
        public Builder setReviewRetakeButtonColor(String reviewRetakeButtonColor) {
            this.sidSelfieCaptureConfig.reviewRetakeButtonColorStateList = reviewRetakeButtonColor;
            return this;
        }

        public Builder setReviewConfirmButtonStyle(String reviewConfirmButtonStyle) {
            this.sidSelfieCaptureConfig.reviewConfirmButtonStyle = reviewConfirmButtonStyle;
            return this;
        }

        public Builder setReviewRetakeButtonStyle(String reviewRetakeButtonStyle) {
            this.sidSelfieCaptureConfig.reviewRetakeButtonStyle = reviewRetakeButtonStyle;
            return this;
        }

        public Builder setOverlayColor(String overlayColor) {
            this.sidSelfieCaptureConfig.overlayColor = overlayColor;
            return this;
        }

        /**
         * Any int is stored, including values outside a byte's range.
         */
        public Builder setOverlayAlpha(int overlayAlpha) {
            this.sidSelfieCaptureConfig.overlayAlpha = overlayAlpha;
            return this;
        }

        public Builder setOverlayThickness(int overlayThickness) {
            this.sidSelfieCaptureConfig.overlayThickness = overlayThickness;
            return this;
        }

        public Builder setOverlayDotted(boolean overlayDotted) {
            this.sidSelfieCaptureConfig.isOverlayDotted = overlayDotted;
            return this;
        }

        public Builder setCaptureFullScreen(boolean captureFullScreen) {
            this.sidSelfieCaptureConfig.isCaptureFullScreen = captureFullScreen;
            return this;
        }

        public Builder setPromptStyle(String promptStyle) {
            this.sidSelfieCaptureConfig.promptStyle = promptStyle;
            return this;
        }

        public Builder setTipStyle(String tipStyle) {
            this.sidSelfieCaptureConfig.tipStyle = tipStyle;
            return this;
        }

        public Builder setReviewPromptStyle(String reviewPromptStyle) {
            this.sidSelfieCaptureConfig.reviewPromptStyle = reviewPromptStyle;
            return this;
        }

        public Builder setReviewTipStyle(String reviewTipStyle) {
            this.sidSelfieCaptureConfig.reviewTipStyle = reviewTipStyle;
            return this;
        }

        public Builder setTitleStyle(String titleStyle) {
            this.sidSelfieCaptureConfig.titleStyle = titleStyle;
            return this;
        }

        /**
         * Zero and negative sizes are stored as given, with no check.
         */
        public Builder setOverlayWidth(int overlayWidth) {
            this.sidSelfieCaptureConfig.overlayWidth = overlayWidth;
            return this;
        }

        public Builder setOverlayHeight(int overlayHeight) {
            this.sidSelfieCaptureConfig.overlayHeight = overlayHeight;
            return this;
        }
        /**
         * Unlike the other boolean setters, this name carries an Is prefix. It sets the flag
         * written last to the Parcel.
         */
        public Builder setIsWhiteLabeled(boolean isWhiteLabeled) {
            this.sidSelfieCaptureConfig.isWhiteLabeled = isWhiteLabeled;
            return this;
        }

        /**
         * Returns the Builder's own instance rather than a new one; for example, b.build() ==
         * b.build() is true.
         */
        public SIDSelfieCaptureConfig build() {
            return this.sidSelfieCaptureConfig;
        }
    }
}
