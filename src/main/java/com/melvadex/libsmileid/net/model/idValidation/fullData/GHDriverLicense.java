/*
 * Holds the fields of a driver licence lookup as read by Gson. Each @SerializedName gives the
 * exact JSON key, and @Expose lets the field through when Gson is configured to skip fields
 * without that annotation. Values stay as the raw strings from the response; no date is parsed and
 * no field is validated. The getters and setters read and write each field without conversion.
 */
package com.melvadex.libsmileid.net.model.idValidation.fullData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GHDriverLicense extends BaseFullData {

    /**
     * Gson matches keys case-sensitively, so a payload key of "responseCode" instead of
     * "ResponseCode" would leave this field null.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("ProcessingCenter")
    @Expose
    private String processingCenter;
    @SerializedName("ClassOfLicence")
    @Expose
    private String classOfLicence;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * Issue, expiry and certificate dates are kept as text in whatever format the payload uses, so
     * callers must parse them.
     */
    @SerializedName("DateOfIssue")
    @Expose
    private String dateOfIssue;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("CertificateDate")
    @Expose
    private String certificateDate;
    @SerializedName("CertificateOfCompetence")
    @Expose
    private String certificateOfCompetence;
    @SerializedName("DriverImage")
    @Expose
    private String driverImage;
    /**
     * Bound to the JSON key "PIN"; the accessors are getPIN and setPIN.
     */
    @SerializedName("PIN")
    @Expose
    private String pIN;
    /**
     * This is a boxed Boolean, so it is null rather than false when the key is absent, and
     * unboxing it directly would throw NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getProcessingCenter() {
        return processingCenter;
    }

    public void setProcessingCenter(String processingCenter) {
        this.processingCenter = processingCenter;
    }

    public String getClassOfLicence() {
        return classOfLicence;
    }

    public void setClassOfLicence(String classOfLicence) {
        this.classOfLicence = classOfLicence;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }

    public String getCertificateOfCompetence() {
        return certificateOfCompetence;
    }

    public void setCertificateOfCompetence(String certificateOfCompetence) {
        this.certificateOfCompetence = certificateOfCompetence;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getPIN() {
        return pIN;
    }

    public void setPIN(String pIN) {
        this.pIN = pIN;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
