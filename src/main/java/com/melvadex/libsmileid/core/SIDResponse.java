/*
 * Result of a job as returned to callers: a success flag, confidence, result text, partner params,
 * tag, status response and a numeric result code. Most setters are package-private, so only core
 * code fills them. setTag is public.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.status.StatusResponse;

public class SIDResponse {
    private boolean success;
    private int confidenceValue;
    private String resultText;
    private PartnerParams partnerParams;
    private String tag;
    private StatusResponse statusResponse;
    private int resultCodeState;
    /**
     * Codes for resultCodeState. They are not declared in numeric order: 3 and 4 come last and no
     * constant is defined for 2.
     */
    public static final int SID_RESPONSE_DEFAULT = 0;
    public static final int SID_RESPONSE_SUCCESS = 1;
    public static final int SID_RESPONSE_IMAGE_NOT_USABLE = 5;
    public static final int SID_RESPONSE_JOB_REJECTED = 6;
    public static final int SID_RESPONSE_ID_APPROVED = 7;
    public static final int SID_RESPONSE_ID_REJECTED = 8;
    public static final int SID_RESPONSE_ENROL_WID_REJECTED = 9;
    public static final int SID_RESPONSE_ENROL_WID_APPROVED = 10;
    public static final int SID_RESPONSE_ENROL_WID_PROV_APPROVED = 11;
    public static final int SID_RESPONSE_ENROL_REJECTED = 12;
    public static final int SID_RESPONSE_ENROL_APPROVED = 13;
    public static final int SID_RESPONSE_ENROL_PROVISIONAL_APPROVAL = 14;
    public static final int SID_RESPONSE_AUTH_REJECTED = 15;
    public static final int SID_RESPONSE_AUTH_APPROVED = 16;
    public static final int SID_RESPONSE_AUTH_PROVISIONAL_APPROVAL = 17;
    public static final int SID_RESPONSE_UPDATE_PHOTO_REJECTED = 18;
    public static final int SID_RESPONSE_UPDATE_PHOTO_APPROVED = 19;
    public static final int SID_RESPONSE_UPDATE_PHOTO_PROV_APPROVAL = 20;
    public static final int SID_RESPONSE_PROVISIONAL_ENROLL = 4;
    public static final int SID_RESPONSE_UNABLE_TO_VALIDATE = 3;

    /**
     * Starts as a failure with confidence 0, an empty tag, a new PartnerParams and
     * SID_RESPONSE_DEFAULT. resultText and statusResponse stay null until core code sets them.
     */
    public SIDResponse() {
        this.partnerParams = new PartnerParams();
        this.success = false;
        this.confidenceValue = 0;
        this.tag = "";
        this.resultCodeState = SID_RESPONSE_DEFAULT;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public boolean isSuccess() {
        return success;
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    public int getConfidenceValue() {
        return confidenceValue;
    }

    void setConfidenceValue(int confidenceValue) {
        this.confidenceValue = confidenceValue;
    }

    public String getResultText() {
        return resultText;
    }

    void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public StatusResponse getStatusResponse() {
        return statusResponse;
    }

    void setStatusResponse(StatusResponse statusResponse) {
        this.statusResponse = statusResponse;
    }

    /**
     * Compare the result against the SID_RESPONSE_ constants. It stays 0 (SID_RESPONSE_DEFAULT)
     * unless core code sets a code.
     */
    public int getResultCodeState() {
        return resultCodeState;
    }

    void setResultCodeState(int resultCodeState) {
        this.resultCodeState = resultCodeState;
    }
}
