/*
 * Holds one mutable set of capture settings whose fields carry Gson SerializedName keys, so the
 * object maps to JSON with key names that stay fixed even if a Java field is renamed. Numeric and
 * boolean settings start from the DEFAULT_ constants through field initializers, and the prompt
 * and consent strings are loaded from Android string resources by the Context constructor. Other
 * code in the package reads settings through getters and changes a few of them through setters. No
 * setter checks ranges or nulls, so whatever a caller or the JSON supplies is stored unchanged.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melvadex.libsmileid.R;

@SuppressWarnings("WeakerAccess")
class CaptureConfig {
    
    private static final int DEFAULT_MIN_X = 128;
    private static final int DEFAULT_MIN_Y = 128;
    private static final int DEFAULT_NUM_IMAGES = 8;
    /**
     * Not final, unlike most defaults beside it, so this value and DEFAULT_MIN_SMILE_CONFIDENCE
     * can be reassigned at run time. Only instances created afterwards pick up the new value,
     * because it is read by the field initializers when each object is built.
     */
    private static int DEFAULT_MAX_FPS = 5;
    private static final int DEFAULT_MAX_FRAMES = 120;
    private static final int DEFAULT_MAX_ARC_WIDTH = 10; // threshold for arc to draw ellipse
    private static final int DEFAULT_MIN_ARC_WIDTH = 10; // threshold for arc to draw ellipse
    private static final int DEFAULT_MIN_DESIRED_HEIGHT = 240;
    private static final int DEFAULT_MIN_DESIRED_WIDTH = 320;
    private static final int DEFAULT_TOAST_DELAY = 1000; // Minimum amount of time in ms that must pass between any subsequent toasts
    private static final int DEFAULT_TOAST_DELAY_FOR_SAME_PROMPT = 100; // Amount of time in ms that must pass between toasts with the same text
    private static final int DEFAULT_TOAST_IDCARD_DELAY = 5; // Number of consecutive no face frames to come across before we want to do server side validation
    private static float DEFAULT_MIN_SMILE_CONFIDENCE = .80f;
    private static final boolean DEFAULT_IS_AUTO_SEND = false;
    private static final boolean DEFAULT_IS_USE_ARC = true; // use arcs (path drawing) vs joined line segments
    private static final boolean DEFAULT_IS_USE_EMOTICON = false;   // display emoticon instead of text
    private static final boolean DEFAULT_IS_USE_EMOTICON_ON_PREVIEW = false;   // ability to disable toast and just show preview
    private static final boolean DEFAULT_IS_DISABLE_RESTART = true;
    private static final boolean DEFAULT_IS_MANUAL_CAPTURE = false; // support for manual capture cameras view
    private static final boolean DEFAULT_IS_SHOW_PROGRESS = true;
    public static final int DEFAULT_SCALING_OFFSET = 0; // offset to adjust camera selfie image size relative to screen size, if 0 then screen size determines camera selfie image size
    private static final int DEFAULT_SCALING_QUALITY = 100;
    private static final int DEFAULT_SCALING_FULL_FRAME = 2;
    private static final int DEFAULT_SCALING_ID_CAPTURE = 2;
    private static final int DEFAULT_SCALING_MIN_DIMEN = 640;
    private static final boolean DEFAULT_IS_FRONT_FACING_CAMERA = true;
    /**
     * Distinct powers of two: 1, 2 and 4. imageFormat starts at IMAGE_FORMAT_JPG, and
     * setImageFormat stores any int without checking it against these three.
     */
    static final int IMAGE_FORMAT_RAW = 1;
    static final int IMAGE_FORMAT_PNG = 2;
    static final int IMAGE_FORMAT_JPG = 4;

    private static final String DEFAULT_ID_CARD_TYPE = "";

    /**
     * Each SerializedName value repeats its field name exactly, including prefixes such as b and
     * is, so the JSON uses the Java spelling. Renaming a field keeps the old JSON key only while
     * the annotation is kept.
     */
    @SerializedName("minX")
    private int minX = DEFAULT_MIN_X;
    @SerializedName("minY")
    private int minY = DEFAULT_MIN_Y;
    @SerializedName("numImagesToCapture")
    private int numImagesToCapture = DEFAULT_NUM_IMAGES;
    @SerializedName("suggestedFPS")
    private int suggestedFPS = DEFAULT_MAX_FPS;
    @SerializedName("imageFormat")
    private int imageFormat = IMAGE_FORMAT_JPG;
    @SerializedName("maxFrameTimeout")
    private int maxFrameTimeout = DEFAULT_MAX_FRAMES;
    /**
     * Declared among the instance fields but static final, so it is a compile-time constant and is
     * already set when isCaptureFullImage is initialized further down.
     */
    private static final boolean DEFAULT_IS_FULL_IMAGE_CAPTURE = false;
    @SerializedName("maxArcWidth")
    private int maxArcWidth = DEFAULT_MAX_ARC_WIDTH;
    @SerializedName("minArcWidth")
    private int minArcWidth = DEFAULT_MIN_ARC_WIDTH;
    /**
     * Initialized from suggestedFPS, not from a constant. This works because suggestedFPS is
     * declared above and field initializers run top to bottom, so maxFPS starts at 5. Later
     * changes to suggestedFPS do not carry over to maxFPS.
     */
    @SerializedName("maxFPS")
    private int maxFPS = suggestedFPS;
    /**
     * The defaults give 320 by 240, a 4:3 ratio. Only the height has a setter, so changing it
     * alone alters that ratio; e.g. setDesiredHeight(480) with width 320 gives 2:3.
     */
    @SerializedName("desiredHeight")
    private int desiredHeight = DEFAULT_MIN_DESIRED_HEIGHT;
    @SerializedName("desiredWidth")
    private int desiredWidth = DEFAULT_MIN_DESIRED_WIDTH;
    @SerializedName("toastDelay")
    private int toastDelay = DEFAULT_TOAST_DELAY;
    @SerializedName("toastDelayForSamePrompt")
    private int toastDelayForSamePrompt = DEFAULT_TOAST_DELAY_FOR_SAME_PROMPT;
    /**
     * The JSON key starts with capitals, IDCardDelay, unlike the camelCase keys around it, and
     * input must match that spelling exactly.
     */
    @SerializedName("IDCardDelay")
    private int IDCardDelay = DEFAULT_TOAST_IDCARD_DELAY;
    /**
     * Scaling defaults are 2 for full frames and ID cards and 640 for scalingMinDimen. None of
     * these three has a setter in this class.
     */
    @SerializedName("scalingFullCapture")
    private int scalingFullCapture = DEFAULT_SCALING_FULL_FRAME;
    @SerializedName("scalingIDCard")
    private int scalingIDCard = DEFAULT_SCALING_ID_CAPTURE;
    @SerializedName("scalingMinDimen")
    private int scalingMinDimen = DEFAULT_SCALING_MIN_DIMEN;
    @SerializedName("minSmileConfidence")
    private float minSmileConfidence = DEFAULT_MIN_SMILE_CONFIDENCE;
    @SerializedName("useArc")
    private boolean useArc = DEFAULT_IS_USE_ARC;
    @SerializedName("useEmoticon")
    private boolean useEmoticon = DEFAULT_IS_USE_EMOTICON;
    @SerializedName("disableRestart")
    private boolean disableRestart = DEFAULT_IS_DISABLE_RESTART;
    @SerializedName("onPreview")
    private boolean onPreview = DEFAULT_IS_USE_EMOTICON_ON_PREVIEW;
    @SerializedName("manualCapture")
    private boolean manualCapture = DEFAULT_IS_MANUAL_CAPTURE;
    /**
     * The JSON keys keep the b prefix, so input must use bAutoSend and bShowXmitProgress.
     */
    @SerializedName("bAutoSend")
    private boolean bAutoSend = DEFAULT_IS_AUTO_SEND;
    @SerializedName("bShowXmitProgress")
    private boolean bShowXmitProgress = DEFAULT_IS_SHOW_PROGRESS;
    @SerializedName("isFrontFacingCamera")
    private boolean isFrontFacingCamera = DEFAULT_IS_FRONT_FACING_CAMERA;

    @SerializedName("scalingOffset")
    private int scalingOffset = DEFAULT_SCALING_OFFSET;

    @SerializedName("scalingQuality")
    private int scalingQuality = DEFAULT_SCALING_QUALITY;

    /**
     * Starts as DEFAULT_ID_CARD_TYPE and can be replaced through setIdCardType with any string,
     * null included.
     */
    @SerializedName("idCardType")
    private String idCardType = DEFAULT_ID_CARD_TYPE;

    @SerializedName("isCaptureFullImage")
    private boolean isCaptureFullImage = DEFAULT_IS_FULL_IMAGE_CAPTURE;

    public boolean isCaptureFullImage() {
        return isCaptureFullImage;
    }

    public void setCaptureFullImage(boolean captureFullImage) {
        isCaptureFullImage = captureFullImage;
    }

    /**
     * These endpoint settings are strings with no initializer, so they stay null until a setter or
     * the JSON supplies them. Ports are held as strings too, not ints. Only lambdaAddress has a
     * getter in this class.
     */
    @SerializedName("lambdaAddress")
    private String lambdaAddress;

    @SerializedName("partnerAddress")
    private String partnerAddress;

    @SerializedName("partnerPort")
    private String partnerPort;

    @SerializedName("sidAddress")
    private String sidAddress;

    @SerializedName("sidPort")
    private String sidPort;

    public String getLambdaAddress() { return lambdaAddress; }
    public void setLambdaAddress(String lambdaAddress) { this.lambdaAddress = lambdaAddress; }
    public void setPartnerAddress(String partnerAddress) { this.partnerAddress = partnerAddress; }
    public void setPartnerPort(String partnerPort) { this.partnerPort = partnerPort; }
    public void setSidAddress(String sidAddress) { this.sidAddress = sidAddress; }
    public void setSidPort(String sidPort) { this.sidPort = sidPort; }

    public String getIdCardType() { return idCardType; }
    public void setIdCardType(String idCardType) { this.idCardType = idCardType; }

    /**
     * These text fields have no initializer; the constructor fills each one from a string
     * resource. Only acceptBox, consentMessage and the three idCardMessage fields have getters and
     * setters here.
     */
    @SerializedName("acceptBox")
    private String acceptBox;
    @SerializedName("consentMessage")
    private String consentMessage;

    @SerializedName("idCardMessage1")
    private String idCardMessage1;
    @SerializedName("idCardMessage2")
    private String idCardMessage2;
    @SerializedName("idCardMessage3")
    private String idCardMessage3;

    /**
     * The four toast prompts are set only by the constructor in this class and have no accessors
     * here.
     */
    @SerializedName("toastFaceInOval")
    private String toastFaceInOval;
    @SerializedName("toastSmile")
    private String toastSmile;
    @SerializedName("toastSmileMore")
    private String toastSmileMore;
    @SerializedName("toastMoveCloser")
    private String toastMoveCloser;

    /**
     * Returns null until setImageProcessingCaps or JSON mapping assigns the field, since it has no
     * initializer.
     */
    ImageProcessingCaps getImageProcessingCaps() {
        return imageProcessingCaps;
    }

    void setImageProcessingCaps(ImageProcessingCaps imageProcessingCaps) {
        this.imageProcessingCaps = imageProcessingCaps;
    }

    @SerializedName("imageProcessingCaps")
    private ImageProcessingCaps imageProcessingCaps;

    /**
     * Requires a non-null Context, because each of the nine getString calls dereferences it. A
     * missing resource id makes getString throw Resources.NotFoundException, so construction fails
     * rather than leaving a null string.
     */
    CaptureConfig(Context context) {
        acceptBox = context.getResources().getString(R.string.default_consent_checkbox);
        consentMessage = context.getResources().getString(R.string.default_consent);
        idCardMessage1 = context.getResources().getString(R.string.default_text_inside_rectangle);
        idCardMessage2 = context.getResources().getString(R.string.default_text_inside_bound_message);
        idCardMessage3 = context.getResources().getString(R.string.default_text_read_id_message);
        toastFaceInOval = context.getResources().getString(R.string.move_face_into_frame);
        toastSmile = context.getResources().getString(R.string.default_toast_smile);
        toastSmileMore = context.getResources().getString(R.string.default_toast_smile_more);
        toastMoveCloser = context.getResources().getString(R.string.default_toast_text_move_closer);
    }

    void setFrontFacingCamera(boolean isFrontFacingCamera) {
        this.isFrontFacingCamera = isFrontFacingCamera;
    }

    boolean isFrontFacingCamera() {
        return isFrontFacingCamera;
    }

    int getScalingMinDimen() {
        return scalingMinDimen;
    }

    int getScalingFullCapture() {
        return scalingFullCapture;
    }

    int getScalingIDCard() {
        return scalingIDCard;
    }

    int getToastDelayForSamePrompt() {
        return toastDelayForSamePrompt;
    }

    int getIDCardDelay() {
        return IDCardDelay;
    }

    int getDesiredHeight() {
        return desiredHeight;
    }

    void setDesiredHeight(int DesiredHeight) {
        this.desiredHeight = DesiredHeight;
    }

    int getDesiredWidth() {
        return desiredWidth;
    }

    boolean isManualCapture() {
        return manualCapture;
    }

    boolean isDisableRestart() {
        return disableRestart;
    }

    boolean isOnPreview() {
        return onPreview;
    }

    int getMaxArcWidth() {
        return maxArcWidth;
    }

    int getMinArcWidth() {
        return minArcWidth;
    }

    boolean isUseEmoticon() {
        return useEmoticon;
    }

    int getToastDelay() {
        return toastDelay;
    }

    /**
     * Separate from getSuggestedFPS, even though both return 5 for a newly built instance.
     */
    int getMaxFPS() {
        return maxFPS;
    }

    boolean isUseArc() {
        return useArc;
    }

    float getMinSmileConfidence() {
        return minSmileConfidence;
    }

    int getMaxFrameTimeout() {
        return maxFrameTimeout;
    }

    int getSuggestedFPS() {
        return suggestedFPS;
    }

    int getMinX() {
        return minX;
    }

    int getMinY() {
        return minY;
    }

    int getNumImagesToCapture() {
        return numImagesToCapture;
    }

    /**
     * Returns one of the IMAGE_FORMAT_ values unless setImageFormat or the JSON stored some other
     * int.
     */
    int getImageFormat() {
        return imageFormat;
    }

    void setImageFormat(int format) { imageFormat = format; }

    String getAcceptBox() { return acceptBox; }

    void setAcceptBox(String str) { acceptBox = str; }

    String getConsentMessage() { return consentMessage; }

    void setConsentMessage(String str) { consentMessage = str; }

    String getIdCardMessage1() { return idCardMessage1; }

    void setIdCardMessage1(String str) { idCardMessage1 = str; }

    String getIdCardMessage2() { return idCardMessage2; }

    void setIdCardMessage2(String str) { idCardMessage2 = str; }

    String getIdCardMessage3() { return idCardMessage3; }

    void setIdCardMessage3(String str) { idCardMessage3 = str; }

    int getScalingOffset() { return scalingOffset; }

    int getScalingQuality() { return scalingQuality; }
}
