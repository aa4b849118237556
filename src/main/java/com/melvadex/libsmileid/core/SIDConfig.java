/*
 * Holds the settings for one job and, when built outside a JUnit run, records its tag and
 * reference ID in AppData and hands its net data to SIDNetworkRequest for storage. Builder fills
 * the fields, then build(tag) sets the tag and runs updataIDPresent, setRefId and save in that
 * order. AppData and SIDNetworkRequest are transient collaborators. Only the tag crosses a Parcel,
 * so a restored instance has job type -1 and needs reConstructSavedConfig before save, setRefId or
 * updataIDPresent are called.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.SIDMetadata;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.utils.AppData;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SIDConfig implements Parcelable {
    /**
     * Tag used by the no-argument build(), so job status calls still pass a non-empty tag to
     * AppData and the reference ID.
     */
    private static final String DEFAULT_JOB_STATUS_TAG = "DEFAULT_JOB_STATUS_TAG";
    public enum Mode {
        AUTHENTICATION,
        ENROLL
    }
    private Mode mMode;
    private int mJobType;
    private GeoInfos mGeoInformation;
    private RetryOnFailurePolicy mRetryOnfailure;
    /**
     * Not parcelled; set by the Builder or by reConstructSavedConfig, and dereferenced by save
     * unless the job is type 5 or a status query.
     */
    private transient SIDNetworkRequest mSidNetworkRequest;
    private String mTag = "";
    private SIDNetData mLanreNixNetData;
    private SIDMetadata mSIDMetadata;
    private transient AppData mAppData;
    private boolean shouldUseEnrolledImage;
    /**
     * Defaults to true, so ID info is validated unless the Builder turns it off; allowNewEnroll
     * and useCachedConfig below also default to true.
     */
    private boolean validateIdInfo = true;
    private boolean mIsJobStatusQuery;

    private boolean allowNewEnroll = true;
    private boolean useCachedConfig = true;
    /**
     * Strict-mode job type codes; SIDTagManager lists 257, 258 and 260 among the job types its
     * saveConfig accepts.
     */
    public static int STRICT_MODE_ENROLL_WITH_ID = 257;
    public static int STRICT_MODE_AUTH = 258;
    public static int STRICT_MODE_ENROLL_NO_ID = 260;
    public static final Creator<SIDConfig> CREATOR = new Creator<SIDConfig>() {
        @Override
        public SIDConfig createFromParcel(Parcel in) {
            return new SIDConfig(in);
        }

        @Override
        public SIDConfig[] newArray(int size) {
            return new SIDConfig[size];
        }
    };

    private SIDConfig()  {
        // -1 means no job type has been chosen yet; the Builder's setJobType overwrites it.
        this.mJobType = -1;
    }

    /**
     * Reads only the tag, matching writeToParcel. All other fields come back at their defaults,
     * with job type -1 and the transient AppData and network request null.
     */
    private SIDConfig(Parcel in) {
        mTag = in.readString();
        mJobType = -1;
    }

    /**
     * Falls back lazily to the default policy whenever the field is null, so callers always get a
     * non-null policy; a policy passed to updateRetryOnfailurePolicy replaces it.
     */
    RetryOnFailurePolicy getRetryOnfailurePolicy() {
        if (mRetryOnfailure == null) {
            mRetryOnfailure = getRetryOnFailurePolicy();
        }
        return mRetryOnfailure;
    }

    private RetryOnFailurePolicy getRetryOnFailurePolicy() {
        // Instance-initializer subclass: 10 retries and a timeout of TimeUnit.SECONDS.toMillis(15)
        // = 15000 ms.
        return new RetryOnFailurePolicy() {
            {
                setRetryCount(10);
                setRetryTimeout(TimeUnit.SECONDS.toMillis(15L));
            }
        };
    }

    void updateRetryOnfailurePolicy(RetryOnFailurePolicy policy) {
        this.mRetryOnfailure = policy;
    }

    SIDNetData getLanreNixNetData() {
        return mLanreNixNetData;
    }

    public Mode getMode(){
        return mMode;
    }

    public String getSubmittedTag(){
        return mTag;
    }

    @Deprecated
    public Set<String> getIdleTags(Context context) {
        // The flag is true only for job type 6; for example, job type 5 or the unset -1 pass
        // false.
        return new SIFileManager().getIdleTags(context, mJobType == 6);
    }

    public SIDMetadata getSIDMetadata(){
        return mSIDMetadata;
    }

    public int getJobType(){
        return mJobType;
    }

    public boolean isValidateIdInfo() {
        return validateIdInfo;
    }

    public void setIsJobStatusQuery(boolean isJobStatusQuery) {
        this.mIsJobStatusQuery = isJobStatusQuery;
    }

    public boolean getIsJobStatusQuery() {
        return this.mIsJobStatusQuery;
    }

    void setMode(Mode mode){
        this.mMode = mode;
    }

    /**
     * Metadata with partner params must be set first, because the job type is copied into them;
     * with no metadata this throws NullPointerException. The Builder's setJobType writes only the
     * field.
     */
    void setJobType(int type){
        this.mJobType = type;
        getSIDMetadata().getPartnerParams().setJobType(this.mJobType);
    }

    void setGeoInformation(GeoInfos geoInfos){
        this.mGeoInformation = geoInfos;
    }

    void setSIDMetadata(SIDMetadata sidMetadata) {
        this.mSIDMetadata = sidMetadata;
    }

    public GeoInfos getGeoInformation() {
        return mGeoInformation;
    }

    public boolean isUseCachedConfig() {
        return useCachedConfig;
    }

    void setRefId(String jobtag) {
        // TextUtils.isEmpty treats null and "" alike, so neither creates a reference ID; any other
        // tag gets one derived by AppData and stored there.
        if (!TextUtils.isEmpty(jobtag)) {
            mAppData.setRefID(mAppData.createReferenceId(jobtag));
        }
    }

    public void setShouldUseEnrolledImage(boolean shouldUseEnrolledImage) {
        this.shouldUseEnrolledImage = shouldUseEnrolledImage;
    }

    public boolean shouldUseEnrolledImage() {
        return shouldUseEnrolledImage;
    }

    void save() {
        // The tag is written for every job. Job type 5 and job status queries skip the
        // SIDNetworkRequest storage below; for example, build() with setIsJobStatusQuery(true)
        // records only DEFAULT_JOB_STATUS_TAG.
        mAppData.setTag(mTag);
        /**
         * Don't save for Job Status query
         */
        if (mJobType != 5 && !mIsJobStatusQuery) {
            mSidNetworkRequest.saveDataForLaterUse(mTag, mLanreNixNetData);
        }
    }

    /**
     * Only ever raises the per-tag ID flag to true. It acts only while AppData reports the flag as
     * false (default false), and sets it when the user ID info reports entered data; null metadata
     * or null ID info leaves the flag unchanged.
     */
    void updataIDPresent() {
        if (!mAppData.getIsIDPresentForTag(mTag, false)) {
            if (getSIDMetadata() == null)
                return;
            SIDUserIdInfo userIdInfo = getSIDMetadata().getSidUserIdInfo();
            if (userIdInfo != null && userIdInfo.dataEntered()) {
                mAppData.setIsIDPresentForTag(mTag, true);
            }
        }
    }

    /**
     * Reattaches the transient collaborators after unparcelling, since only the tag survives a
     * Parcel.
     */
    public void reConstructSavedConfig(AppData appData, SIDNetworkRequest networkRequest) {
        this.mAppData = appData;
        this.mSidNetworkRequest = networkRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the tag is written, so the Parcel constructor reads exactly one string.
        dest.writeString(mTag);
    }

    public void setTag(String shortTag) {
        this.mTag = shortTag;
    }

    public static class Builder {
        /**
         * One SIDConfig per Builder: each setter writes straight into it and every build call
         * returns this same instance.
         */
        SIDConfig sidConfig;

        public Builder(Context context) {
            sidConfig = new SIDConfig();
            // AppData comes from getInstance, while each Builder creates its own
            // SIDNetworkRequest.
            sidConfig.mAppData = AppData.getInstance(context);
            sidConfig.mSidNetworkRequest = new SIDNetworkRequest(context);
        }

        public Builder setRetryOnfailurePolicy(RetryOnFailurePolicy retryOnfailurePolicy){
            sidConfig.mRetryOnfailure = retryOnfailurePolicy;
            return this;
        }

        public Builder setLanreNixNetData(SIDNetData lanreNixNetData) {
            sidConfig.mLanreNixNetData = lanreNixNetData;
            return this;
        }

        public Builder setMode(Mode mode){
            sidConfig.mMode = mode;
            return this;
        }

        public Builder setGeoInformation(GeoInfos geoInfos){
            sidConfig.mGeoInformation = geoInfos;
            return this;
        }

        /**
         * Unlike SIDConfig.setJobType, this sets only the field and leaves the metadata's partner
         * params unchanged.
         */
        public Builder setJobType(int jobType){
            sidConfig.mJobType = jobType;
            return this;
        }

        public Builder setSIDMetadata(SIDMetadata mSIDMetadata) {
            sidConfig.mSIDMetadata = mSIDMetadata;
            return this;
        }

        public Builder useEnrolledImage(boolean useEnrolledImage) {
            sidConfig.shouldUseEnrolledImage = useEnrolledImage;
            return this;
        }

        public Builder setAllowNewEnroll(boolean allowNewEnroll) {
            sidConfig.allowNewEnroll = allowNewEnroll;
            return this;
        }

        public Builder useCachedConfig(boolean useCachedConfig) {
            sidConfig.useCachedConfig = useCachedConfig;
            return this;
        }

        public Builder setValidateIdInfo(boolean validateIdInfo) {
            sidConfig.validateIdInfo = validateIdInfo;
            return this;
        }

        public Builder setIsJobStatusQuery(boolean isJobStatusQuery) {
            sidConfig.mIsJobStatusQuery = isJobStatusQuery;
            return this;
        }

        /**
         * Create SIDConfig instance with the tag parameter
         * @param tag : Tag to identify the Biometric for the current operation
         * @return SIDConfig
         */
        public SIDConfig build(String tag) {
            sidConfig.mTag = tag;
            // Under JUnit the tag is set but AppData and storage are left untouched. Otherwise the
            // ID flag check and the reference ID both use the tag set above, and save then stores
            // it.
            if (!isUnitTest()) {
                sidConfig.updataIDPresent();
                sidConfig.setRefId(tag);
                sidConfig.save();
            }
            return sidConfig;
        }

        /**
         * Create SIDConfig instance without a tag ( To be used in Job status calls )
         * @return SIDConfig
         */
        public SIDConfig build() {
            return build(DEFAULT_JOB_STATUS_TAG);
        }

        private static boolean isUnitTest() {
            // Detects a test run by scanning the current thread's full stack for any frame whose
            // class name starts with "org.junit.". This scan runs on every build call.
            List<StackTraceElement> list = Arrays.asList(Thread.currentThread().getStackTrace());
            for (StackTraceElement element : list) {
                if (element.getClassName().startsWith("org.junit.")) {
                    return true;
                }
            }
            return false;
        }
    }
}
