/*
 * Mutable holder for the settings of one request: boolean flags, a job type, a polling timeout,
 * network data, partner parameters, user ID info, a geo JSON string and three callback listeners.
 * Each field has a plain getter and setter with no checks, so values pass straight through
 * unchanged. Fields left unset keep the Java defaults (false, 0 or null); the polling timeout is
 * the one field given a starting value.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.upload.UploadService;

import java.util.concurrent.TimeUnit;

public class CoreRequestData {

    /**
     * Null until setTag is called; nothing in this class reads or checks it.
     */
    private String tag;
    private boolean requestNewToken;
    private boolean useEnrolledImage;
    private boolean allowNewEnroll;
    /**
     * A bare int that is 0 until set; this class gives the value no meaning or range.
     */
    private int jobType;
    private boolean retry;
    /**
     * Defaults to 185 seconds, which TimeUnit turns into 185000 milliseconds; callers that never
     * call the setter get this value.
     */
    private long jobStatusPollingTimeoutMillis = TimeUnit.SECONDS.toMillis(185);
    private boolean isAuthenticationMode;
    /**
     * Held by reference, so the getter hands back the same object and changes made through it show
     * up here.
     */
    private SIDNetData networkRequestData;
    private boolean shouldValidateIdInfo;
    private boolean isJobStatusQuery;

    /**
     * Kept as a raw string; no parsing or JSON check happens in this class.
     */
    private String geoInfoJson;
    private PartnerParams partnerParams;
    private SIDUserIdInfo mSIDUserIdInfo;

    /**
     * The three listeners stay null unless set, so code that reads them through the getters must
     * handle null.
     */
    private UploadService.OnUploadFinishedListener onUploadFinishedListener;
    private UploadService.FileUploadListener uploadProgressListener;
    private PackageInfoService.PackageErrorListener packageErrorListener;

    public String getGeoInfoJson() {
        return geoInfoJson;
    }

    public void setGeoInfoJson(String geoInfoJson) {
        this.geoInfoJson = geoInfoJson;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    public void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public SIDUserIdInfo getSIDUserIdInfo() {
        return mSIDUserIdInfo;
    }

    public void setSIDUserIdInfo(SIDUserIdInfo sidUserIdInfo) {
        this.mSIDUserIdInfo = sidUserIdInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isRequestNewToken() {
        return requestNewToken;
    }

    public void setRequestNewToken(boolean requestNewToken) {
        this.requestNewToken = requestNewToken;
    }

    public boolean isUseEnrolledImage() {
        return useEnrolledImage;
    }

    public void setUseEnrolledImage(boolean useEnrolledImage) {
        this.useEnrolledImage = useEnrolledImage;
    }

    public boolean isAllowNewEnroll() {
        return allowNewEnroll;
    }

    public void setAllowNewEnroll(boolean allowNewEnroll) {
        this.allowNewEnroll = allowNewEnroll;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public long getJobStatusPollingTimeoutMillis() {
        return jobStatusPollingTimeoutMillis;
    }

    /**
     * Stores any long, including zero or a negative value, with no range check.
     */
    public void setJobStatusPollingTimeoutMillis(long jobStatusPollingTimeoutMillis) {
        this.jobStatusPollingTimeoutMillis = jobStatusPollingTimeoutMillis;
    }

    /**
     * The setter carries an "Is" prefix while the getter is isAuthenticationMode; the job-status
     * query flag follows the same pattern.
     */
    public void setIsAuthenticationMode(boolean authenticationMode) {
        isAuthenticationMode = authenticationMode;
    }

    public boolean isAuthenticationMode() {
        return isAuthenticationMode;
    }

    public SIDNetData getNetworkRequestData() {
        return networkRequestData;
    }

    public void setNetworkRequestData(SIDNetData networkRequestData) {
        this.networkRequestData = networkRequestData;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public boolean isShouldValidateIdInfo() {
        return shouldValidateIdInfo;
    }

    public void setShouldValidateIdInfo(boolean shouldValidateIdInfo) {
        this.shouldValidateIdInfo = shouldValidateIdInfo;
    }

    /**
     * This setter lacks the "On" prefix that its getter, getOnUploadFinishedListener, uses.
     */
    public void setUploadFinishedListener(UploadService.OnUploadFinishedListener onUploadFinishedListener) {
        this.onUploadFinishedListener = onUploadFinishedListener;
    }

    public UploadService.OnUploadFinishedListener getOnUploadFinishedListener() {
        return onUploadFinishedListener;
    }

    public UploadService.FileUploadListener getUploadProgressListener() {
        return uploadProgressListener;
    }

    public void setUploadProgressListener(UploadService.FileUploadListener fileUploadListener) {
        this.uploadProgressListener = fileUploadListener;
    }

    public PackageInfoService.PackageErrorListener getPackageErrorListener() {
        return packageErrorListener;
    }

    public void setPackageErrorListener(PackageInfoService.PackageErrorListener packageErrorListener) {
        this.packageErrorListener = packageErrorListener;
    }

    public void setIsJobStatusQuery(boolean isJobStatusQuery) {
        this.isJobStatusQuery = isJobStatusQuery;
    }

    public boolean isJobStatusQuery() {
        return isJobStatusQuery;
    }
}
