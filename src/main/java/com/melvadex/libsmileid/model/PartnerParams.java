/*
 * Holds per-job partner values: a user id, a job id, an integer job type (-1 means not set) and
 * free-form string pairs. It turns them into a flat JSON object or writes them to an Android
 * Parcel. isSet() detects changes by comparing the current toString() with a snapshot taken at
 * construction or in clear(). Every field that toString() prints takes part in that check. Parcel
 * writing and reading use the same field order, so the two must change together.
 */
package com.melvadex.libsmileid.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerParams implements Parcelable, InterchangeFormat {
    private static final String USER_ID = "user_id";
    private static final String JOB_ID = "job_id";
    private static final String JOB_TYPE = "job_type";

    private JSONObject jsonObject ;

    private String userId = "";
    private String jobId = "";
    private int jobType = -1; // NOT SET
    private Map<String, String> addtionalValues = new HashMap<String,String>();
    /**
     * Snapshot of toString() taken while the fields were still at their defaults; isSet() compares
     * against it.
     */
    private String currentHash;

    public PartnerParams() {
        jsonObject = new JSONObject();
        currentHash = this.toString();
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them: user id, job id, job type, a
     * pair count, then that many key and value strings.
     */
    protected PartnerParams(Parcel in) {
        jsonObject = new JSONObject();
        userId = in.readString();
        jobId = in.readString();
        jobType = in.readInt();
        int addtionalValueSize = in.readInt();
        for(int i=0; i < addtionalValueSize ; i++) {
            String key  = in.readString();
            String value  = in.readString();
            addtionalValues.put(key, value);
        }
    }

    /**
     * Any printed field that differs from the snapshot makes this true; e.g. setJobType(1) changes
     * the printed jobType from -1, while setting it back to -1 makes this false again.
     */
    boolean isSet(){
        return !currentHash.equals(toString());
    }



    /**
     * Expects a string array of keys followed by a Bundle holding a Parcelable under each key, and
     * casts each value to clazz; a null parcel yields an empty map.
     */
    public static <V extends Parcelable> Map<String, V> readMap(Parcel parcel, Class<? extends V> clazz) {
        Map<String, V> map = new HashMap<>();
        if (parcel != null) {
            final String[] keys = parcel.createStringArray();
           final Bundle bundle = parcel.readBundle(clazz.getClassLoader());

            for (final String key : keys) {
                final V value = clazz.cast(bundle.getParcelable(key));
               map.put(key, value);
            }

        }
        return map;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Reads and writes the same jobId field as getJobId and setJobId.
     */
    public String getEnrolledJobId() {
        return jobId;
    }

    public void setEnrolledJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    /**
     * Returns the live map, so changes made through it show up in the JSON and parcel output.
     */
    public Map<String, String> getAddtionalValues() {
        return addtionalValues;
    }

    /**
     * An existing key is overwritten; returning this lets calls be chained.
     */
    public PartnerParams additionalValue(String key, String val){
        addtionalValues.put(key, val);
      return this;
    }
    public void removeAdditionalValue(String key ){
        addtionalValues.remove(key);
    }

    @Override
    public String toJsonString() throws JSONException {
        // A new object on each call, so a key removed since the last call does not linger in the
        // output.
        jsonObject = new JSONObject();
        jsonObject.put(USER_ID, userId);
        jsonObject.put(JOB_ID, jobId);
        jsonObject.put(JOB_TYPE, jobType);
        // Extra pairs are written after the fixed keys, so an extra key named job_id, for example,
        // replaces the fixed value.
        getMapContent();
        return String.valueOf(jsonObject);
    }

    private void getMapContent() throws JSONException {
        for (String key : addtionalValues.keySet()) {
            jsonObject.put(key, addtionalValues.get(key));
        }
    }

    @Override
    public void clear() {
        userId = "";
        jobId = "";
        jobType = -1; // NOT SET
        addtionalValues = new HashMap<String, String>();
        // Taking the snapshot after the reset makes isSet() false until something changes again.
        currentHash = this.toString(); // Reset the current Hash
    }
    public static final Creator<PartnerParams> CREATOR = new Creator<PartnerParams>() {
        @Override
        public PartnerParams createFromParcel(Parcel in) {
            return new PartnerParams(in);
        }

        @Override
        public PartnerParams[] newArray(int size) {
            return new PartnerParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(jobId);
        dest.writeInt(jobType);
        // The count goes before the pairs so the Parcel constructor knows how many pairs to read.
        dest.writeInt(addtionalValues.size());
        for (Map.Entry<String, String> entry : addtionalValues.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }


    @Override
    public String toString() {
        return "PartnerParams{" +
                "jsonObject=" + jsonObject +
                ", userId='" + userId + '\'' +
                ", jobId='" + jobId + '\'' +
                ", jobType=" + jobType +
                ", addtionalValues=" + addtionalValues +
                '}';
    }
}
