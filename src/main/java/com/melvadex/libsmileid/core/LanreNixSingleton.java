/*
 * Holds capture session state in one process-wide instance: selfie, front and back ID card, and FB
 * user image bytes, the face cut from the card, per-camera lens characteristics and preview sizes,
 * captured frames and the preview frame. getInstance creates the single instance lazily under a
 * class lock, while the other methods are unsynchronized plain field reads and writes, so callers
 * share the same stored references. The two AsBmp methods decode stored bytes on demand, skipping
 * a leading offset read from CaptureConfig. Public static fields and file-name constants sit
 * beside the instance state.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public final class LanreNixSingleton {

    static final String ID_CARD_FRAME_NAME = "SID_IDCard.jpg";
    static final String ID_CARD_BACK_FRAME_NAME = "SID_IDCard_Back.jpg";
    static final String FB_USER_FRAME_NAME = "SID_FBUser.jpg";
    static final String PREVIEW_FRAME_NAME = "SID_Preview_Full.jpg";
    public static final String EXTRACTED_ID_CARD_FRAME_NAME = "SID_Cropped_ID.jpg";
    public static final String JSON_NAME = "info";

    public static Bitmap fbBitmap;
    public static byte[] bytesFBUserImage;
    static final int SELFIE_RESPONSE_CODE_MAX_FRAME_TIMEOUT = 1;
    static final int SELFIE_RESPONSE_CODE_SUCCESS = 0;
    private CapturedImagesManager capturedImagesManager = null;
    /**
     * Set only inside getInstance and never cleared, so every stored value lives until it is
     * overwritten by a setter.
     */
    private static LanreNixSingleton instance;
    private byte[] selfieImageUI = null;
    private byte[] IDCardImageUI = null;
    private byte[] IDCardBackImageUI = null;
    private byte[] fbUserImage = null;
    private byte[] extractedFaceFromCard;
    private FrameData extractedFaceFromIdFrameData;
    private LensCharacteristics lensCharacteristicsFront;
    private ArrayList<Camera.Size> previewSizeListFront;
    private ArrayList<Camera.Size> previewSizeListBack;
    private LensCharacteristics lensCharacteristicsBack;
    /**
     * Starts as an empty list, so getFramesList returns a non-null list until setFramesList
     * replaces it, possibly with null.
     */
    private List<FrameData> framesList = new ArrayList<>();
    private FrameData previewFrame;

    private LanreNixSingleton() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads arriving first
     * at the same time still get a single instance.
     */
    public static synchronized LanreNixSingleton getInstance() {
        if (instance == null) {
            instance = new LanreNixSingleton();
        }
        return instance;
    }

    CapturedImagesManager getCapturedImagesManager() {
        return capturedImagesManager;
    }

    void setCapturedImagesManager(CapturedImagesManager capturedImagesManager) {
        this.capturedImagesManager = capturedImagesManager;
    }

    public byte[] getSelfieImageUI() {
        return selfieImageUI;
    }

    public void setSelfieImageUI(byte[] selfieImageUI) {
        this.selfieImageUI = selfieImageUI;
    }

    /**
     * Decode the saved selfie bytes and return as a bitmap.
     *
     * @param context The context of the calling application
     * @return The selfie as a bitmap, or null if the selfie
     * bytes are currently null.
     */
    public Bitmap getSelfieImageUIAsBmp(Context context) {
        Bitmap selfieBmp = null;
        if (selfieImageUI != null) {
            // A new CaptureConfig is built from the context on every call, only to read the
            // decoding offset.
            CaptureConfig captureConfig = new CaptureConfig(context);
            int decodingOffset = captureConfig.getScalingOffset();
            // The leading decodingOffset bytes are skipped. For example, with 1000 stored bytes
            // and offset 16, bytes 16 to 999 (984 bytes) are decoded. BitmapFactory returns null
            // if those bytes are not a decodable image.
            selfieBmp = BitmapFactory.decodeByteArray(selfieImageUI, decodingOffset, selfieImageUI.length - decodingOffset);
        }
        return selfieBmp;
    }

    public byte[] getIDCardImageUI(boolean isSelfieDecrypted, String layout) {
        // Passing true returns the bytes stored with isFirst true (front), and passing false
        // returns those stored with isFirst false (back).
        return isSelfieDecrypted ? IDCardImageUI : IDCardBackImageUI;
    }

    public void setIDCardImageUI(byte[] IDCardImageUI, String layout) {
        // The two-argument form always writes the front slot.
        setIDCardImageUI(IDCardImageUI, layout, true);
    }

    /**
     * isFirst picks the slot: true writes the front field that getIDCardImageUIAsBmp reads, and
     * false writes the back field.
     */
    public void setIDCardImageUI(byte[] IDCardImageUI, String layout, boolean isFirst) {
        if (isFirst) {
            this.IDCardImageUI = IDCardImageUI;
        } else {
            IDCardBackImageUI = IDCardImageUI;
        }
    }

    /**
     * Decode the saved front ID card bytes and return as a bitmap.
     *
     * @param context The context of the calling application
     * @param layout  The ID card layout; the front image is returned regardless
     * @return The ID card image as a bitmap, or null if the ID card
     * bytes are currently null.
     */
    public Bitmap getIDCardImageUIAsBmp(Context context, String layout) {
        byte[] idCardBytes = IDCardImageUI;
        Bitmap idCardBmp = null;
        if (idCardBytes != null) {
            CaptureConfig captureConfig = new CaptureConfig(context);
            int decodingOffset = captureConfig.getScalingOffset();
            // Unlike getIDCardImageUI, this always reads the front bytes and applies the same
            // offset rule as the selfie decode.
            idCardBmp = BitmapFactory.decodeByteArray(idCardBytes, decodingOffset, idCardBytes.length - decodingOffset);
        }
        return idCardBmp;
    }

    public byte[] getFBUserImage() {
        return fbUserImage;
    }

    public void setFBUserImage(byte[] FBUserImage) {
        fbUserImage = FBUserImage;
    }

    ArrayList<Camera.Size> getPreviewSizeListFront() {
        return previewSizeListFront;
    }

    void setPreviewSizeListFront(ArrayList<Camera.Size> previewSizeListFront) {
        this.previewSizeListFront = previewSizeListFront;
    }

    ArrayList<Camera.Size> getPreviewSizeListBack() {
        return previewSizeListBack;
    }

    public void setPreviewSizeListBack(ArrayList<Camera.Size> previewSizeListBack) {
        this.previewSizeListBack = previewSizeListBack;
    }

    List<FrameData> getFramesList() {
        // Returns the stored list itself rather than a copy, so frames a caller adds are seen by
        // every other user of the singleton.
        return framesList;
    }

    void setFramesList(List<FrameData> framesList) {
        this.framesList = framesList;
    }

    FrameData getPreviewFrame() {
        return previewFrame;
    }

    void setPreviewFrame(FrameData previewFrame) {
        this.previewFrame = previewFrame;
    }

    LensCharacteristics getLensCharacteristicsFront() {
        return lensCharacteristicsFront;
    }

    void setLensCharacteristicsFront(LensCharacteristics lensCharacteristicsFront) {
        this.lensCharacteristicsFront = lensCharacteristicsFront;
    }

    LensCharacteristics getLensCharacteristicsBack() {
        return lensCharacteristicsBack;
    }

    void setLensCharacteristicsBack(LensCharacteristics lensCharacteristicsBack) {
        this.lensCharacteristicsBack = lensCharacteristicsBack;
    }

    public byte[] getExtractedFaceFromCard() {
        return extractedFaceFromCard;
    }

    public FrameData getExtractedFaceFromIdFrameData() {
        return extractedFaceFromIdFrameData;
    }

    public void setExtractedFaceFromIdFrameData(FrameData extractedFaceFromIdFrameData) {
        this.extractedFaceFromIdFrameData = extractedFaceFromIdFrameData;
    }

    public void setExtractedFaceFromCard(byte[] extractedFaceFromCard) {
        this.extractedFaceFromCard = extractedFaceFromCard;
    }

}
