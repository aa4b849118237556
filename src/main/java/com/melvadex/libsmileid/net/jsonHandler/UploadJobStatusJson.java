/*
 * Builds the JSON body of a job status query. The Builder collects the user id, client id, both
 * job ids, the mode flag, sec key and timestamp. build() passes them to the private constructor,
 * which fills jsonObject at once. The mode flag decides which of the two job ids is sent as
 * job_id. The Builder also has getters for the sec key and timestamp it holds.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadJobStatusJson implements JsonBuilder {

    private static final String KEY_JSON_AUTH_TOKEN = "auth_token";
    private static final String KEY_JSON_JOB_ID = "job_id";
    private static final String KEY_JSON_USER_ID = "user_id";
    private static final String KEY_JSON_TIMESTAMP = "timestamp";
    private static final String KEY_SEC_KEY = "sec_key";
    private static final String KEY_PARTNER_ID = "partner_id";
    private static final String KEY_HISTORY = "history";
    private JSONObject jsonObject = new JSONObject();
    private final String userId;


    /**
     * Sent under both smile_client_id and partner_id.
     */
    private final String smileClientId;
    private final String lastEnrolledJobId;
    private final String jobId;
    private boolean isAuthenticationMode;
    private final String secKey;
    /**
     * Held as a string and sent unchanged, so the caller supplies the time value.
     */
    private final String timeStamp;

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void createJsonObject() throws JSONException {
        // auth_token is always the string "1" here, since this class takes no token input.
        jsonObject.put(KEY_JSON_AUTH_TOKEN, "1");
        jsonObject.put(KEY_JSON_USER_ID, userId);
        jsonObject.put("smile_client_id", smileClientId);
        jsonObject.put(KEY_JSON_TIMESTAMP, timeStamp);
        jsonObject.put(KEY_SEC_KEY, secKey);
        jsonObject.put(KEY_PARTNER_ID, smileClientId);
        // history is sent as the string "true", not as a JSON boolean.
        jsonObject.put(KEY_HISTORY, String.valueOf(true));
        // With mode true, lastEnrolledJobId "A" and jobId "B", job_id is "A", and with mode false
        // it is "B". A null chosen id leaves job_id out.
        if (isAuthenticationMode) {
            //auth
            jsonObject.put(KEY_JSON_JOB_ID, lastEnrolledJobId);
        } else {
            //enrollment
            jsonObject.put(KEY_JSON_JOB_ID, jobId);
        }
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }


    public static class Builder {
        private String userId;
        private String smileClientId;
        private String lastEnrolledJobId;
        private String jobId;
        private boolean isAuthenticationMode;
        private String secKey;
        private String timeStamp;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSmileClientId(String smileClientId) {
            this.smileClientId = smileClientId;
            return this;
        }

        public Builder setLastEnrolledJobId(String lastEnrolledJobId) {
            this.lastEnrolledJobId = lastEnrolledJobId;
            return this;
        }

        public Builder setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder setIsAuthenticationMode(boolean isAuthenticationMode) {
            this.isAuthenticationMode = isAuthenticationMode;
            return this;
        }

        /**
         * Returns null if building throws, after printing the exception. setSecKey and
         * setTimeStamp must be called before this for those values to be included.
         */
        public UploadJobStatusJson build() {
            try {
                return new UploadJobStatusJson(
                        userId, smileClientId, lastEnrolledJobId,
                        jobId, isAuthenticationMode, secKey, timeStamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns the value set so far on this Builder, or null if it was never set.
         */
        public String getSecKey() {
            return secKey;
        }

        public Builder setSecKey(String secKey) {
            this.secKey = secKey;
            return this;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public Builder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }
    }

    private UploadJobStatusJson(String userId,  String smileClientId,
                                String lastEnrolledJobId, String jobId,
                                boolean isAuthenticationMode, String secKey, String timeStamp) throws JSONException {
        this.userId = userId;
        this.smileClientId = smileClientId;
        this.lastEnrolledJobId = lastEnrolledJobId;
        this.jobId = jobId;
        this.isAuthenticationMode = isAuthenticationMode;
        this.secKey = secKey;
        this.timeStamp = timeStamp;
        createJsonObject();

    }
}
