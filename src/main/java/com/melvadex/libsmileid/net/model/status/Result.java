/*
 * Holds the result block of a job status and carries it between Android components as a
 * Parcelable. Some values are kept as raw strings and converted only when read: isFinalResult
 * becomes a boolean and confidenceValue a float. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them. additionalProperties is filled one key at a time
 * through setAdditionalProperty.
 */
package com.melvadex.libsmileid.net.model.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvadex.libsmileid.model.PartnerParams;

import java.util.HashMap;
import java.util.Map;

public class Result implements Parcelable{

    private String resultText = "";
    /**
     * Stays -1 until setResultCode is called or a parcel supplies a value.
     */
    private int resultCode = -1;
    private String resultType = "";
    private String smileJobID = "";
    private String jSONVersion = "";
    private String isFinalResult = ""; // boolean value kept as a string
    private PartnerParams partnerParams = new PartnerParams();
    /**
     * Defaults to "0" so that getConfidenceValue parses to 0f before any value is set.
     */
    private String confidenceValue = "0";
    private String isMachineResult = "";
    private Map<String, String> additionalProperties = new HashMap<>();

    public Result() {
    }

    /**
     * The order mirrors writeToParcel: text, an int code, four strings, the PartnerParams, then
     * two strings. resultCode must be read with readInt because it is written with writeInt.
     */
    protected Result(Parcel in) {
        resultText = in.readString();
        resultCode = in.readInt();
        resultType = in.readString();
        smileJobID = in.readString();
        jSONVersion = in.readString();
        isFinalResult = in.readString();
        partnerParams = in.readParcelable(PartnerParams.class.getClassLoader());
        confidenceValue = in.readString();
        isMachineResult = in.readString();
    }

    public String getResultText() {
        return resultText;
    }

    void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultType() {
        return resultType;
    }

    void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getSmileJobID() {
        return smileJobID;
    }

    void setSmileJobID(String smileJobID) {
        this.smileJobID = smileJobID;
    }

    public String getJSONVersion() {
        return jSONVersion;
    }

    void setJSONVersion(String JSONVersion) {
        this.jSONVersion = JSONVersion;
    }

    public boolean getIsFinalResult() {
        // Only an exact, case-sensitive "true" gives true. "True", "1", "" or null all give false.
        return "true".equals(isFinalResult);
    }

    void setIsFinalResult(String isFinalResult) {
        this.isFinalResult = isFinalResult;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public float getConfidenceValue() {
        // Example: "0.87" gives 0.87f, and "" or null give 0f. Text that is not a number, such as
        // "high", makes parseFloat throw NumberFormatException.
        return TextUtils.isEmpty(confidenceValue) ? 0f : Float.parseFloat(confidenceValue);
    }

    void setConfidenceValue(String confidenceValue) {
        this.confidenceValue = confidenceValue;
    }

    public String getIsMachineResult() {
        return isMachineResult;
    }

    void setIsMachineResult(String isMachineResult) {
        this.isMachineResult = isMachineResult;
    }

    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    void setAdditionalProperty(String fieldName, String fieldValue) {
        // Storing the same fieldName again overwrites the earlier value.
        additionalProperties.put(fieldName, fieldValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultText);
        dest.writeInt(resultCode);
        dest.writeString(resultType);
        dest.writeString(smileJobID);
        dest.writeString(jSONVersion);
        dest.writeString(isFinalResult);
        dest.writeParcelable(partnerParams, flags);
        dest.writeString(confidenceValue);
        dest.writeString(isMachineResult);
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
