/*
 * Holds one history entry of a job status as strings plus PartnerParams, and carries it between
 * Android components through Parcelable. Every string field starts as "", so the getters of a new
 * instance return no nulls unless a setter stores one. The Parcel constructor used by CREATOR
 * reads the fields in the same order that writeToParcel writes them, so adding or reordering a
 * field means changing both together. Most setters are package-private; setPartnerParams and
 * setCountry are public.
 */
package com.melvadex.libsmileid.net.model.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvadex.libsmileid.model.PartnerParams;

public class History implements Parcelable {

    private String resultCode = "";
    private String resultText = "";
    private String resultType = "";
    private String smileJobID = "";
    private String jSONVersion = "";
    private String isFinalResult = "";
    private PartnerParams partnerParams = new PartnerParams();
    private String confidenceValue = "";
    private String isMachineResult = "";
    private String iDType = "";
    private String country = "";
    private String iDNumber = "";

    public History() {
    }

    /**
     * The read order must match writeToParcel exactly: six strings, the PartnerParams, then five
     * strings. A parcel carries no field names, so a mismatch shifts values into the wrong fields
     * without any error.
     */
    protected History(Parcel in) {
        resultCode = in.readString();
        resultText = in.readString();
        resultType = in.readString();
        smileJobID = in.readString();
        jSONVersion = in.readString();
        isFinalResult = in.readString();
        // The PartnerParams class loader is passed so the nested Parcelable can be rebuilt.
        partnerParams = in.readParcelable(PartnerParams.class.getClassLoader());
        confidenceValue = in.readString();
        isMachineResult = in.readString();
        iDType = in.readString();
        country = in.readString();
        iDNumber = in.readString();
    }

    public String getResultCode() {
        return resultCode;
    }

    void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    void setResultText(String resultText) {
        this.resultText = resultText;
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

    public String getIsFinalResult() {
        return isFinalResult;
    }

    void setIsFinalResult(String isFinalResult) {
        this.isFinalResult = isFinalResult;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    public void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public String getConfidenceValue() {
        return confidenceValue;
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

    public String getIDType() {
        return iDType;
    }

    void setIDType(String iDType) {
        this.iDType = iDType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIDNumber() {
        return iDNumber;
    }

    void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(resultText);
        dest.writeString(resultType);
        dest.writeString(smileJobID);
        dest.writeString(jSONVersion);
        dest.writeString(isFinalResult);
        // flags are passed on unchanged to the nested PartnerParams.
        dest.writeParcelable(partnerParams, flags);
        dest.writeString(confidenceValue);
        dest.writeString(isMachineResult);
        dest.writeString(iDType);
        dest.writeString(country);
        dest.writeString(iDNumber);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild History objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
        @Override
        public History createFromParcel(Parcel in) {
            return new History(in);
        }

        @Override
        public History[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new History[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field including iDNumber, and nests partnerParams through its own toString.
        return "History{" +
                "resultCode='" + resultCode + '\'' +
                ", resultText='" + resultText + '\'' +
                ", resultType='" + resultType + '\'' +
                ", smileJobID='" + smileJobID + '\'' +
                ", jSONVersion='" + jSONVersion + '\'' +
                ", isFinalResult='" + isFinalResult + '\'' +
                ", partnerParams=" + partnerParams +
                ", confidenceValue='" + confidenceValue + '\'' +
                ", isMachineResult='" + isMachineResult + '\'' +
                ", iDType='" + iDType + '\'' +
                ", country='" + country + '\'' +
                ", iDNumber='" + iDNumber + '\'' +
                '}';
    }

}
