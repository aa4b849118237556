/*
 * Builds the JSON body of an auth request once, at construction time. The Builder collects job
 * type, user id, token, mode flags and partner id, and build() passes them to the private
 * constructor. The constructor stores them and calls createJsonObject, which fills the shared
 * jsonObject. Callers read the result through getJsonObject and may append extra keys with add.
 * The timestamp is taken while building, so each build() call records the time of that call.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthSmileRequestIJson implements JsonBuilder {


    private static final String KEY_JSON_AUTH_TOKEN = "auth_token";
    private static final String KEY_JSON_ENROLLMENT = "enrollment";
    private static final String KEY_JSON_ID_PRESENT = "id_present";
    private static final String KEY_JSON_JOB_TYPE = "job_type";
    private static final String KEY_JSON_USER_ID = "user_id";
    private static final String KEY_JSON_TIMESTAMP = "timestamp";
    private static final String KEY_JSON_IS_PRODUCTION = "production";
    private static final String KEY_JSON_PARTNER_ID = "partner_id";
    private static final String KEY_JSON_UPDATE_ENROLLED_IMAGE = "update_enrolled_image";
    /**
     * This job type also adds the update_enrolled_image flag, while any other positive value only
     * sets job_type.
     */
    private static final int JOB_TYPE_UPDATE_ENROLLED_IMAGE = 8;
    /**
     * The constructor fills this object once, and afterwards only add grows it. getJsonObject
     * returns this same instance rather than a copy.
     */
    private JSONObject jsonObject = new JSONObject();
    private int jobType;
    private String userId;
    private AuthSmileRequestIJson(int jobType, String userId, boolean isIdPresent, String token,
                                  boolean isAuthentication, boolean isProduction, String partnerId) throws JSONException {
        this.jobType = jobType;
        this.isIdPresent = isIdPresent;
        this.userId = userId;
        this.isAuthenticationMode = isAuthentication;
        this.mToken = token;
        this.isProduction = isProduction;
        this.partneId = partnerId;
        createJsonObject();

    }


    private final boolean isIdPresent;

    private final String mToken;
    private boolean isAuthenticationMode;

    private boolean isProduction;
    private String partneId;

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void createJsonObject() throws JSONException {
        // A null or empty token is sent as the string "1" instead of being left out.
        jsonObject.put(KEY_JSON_AUTH_TOKEN, (TextUtils.isEmpty(mToken)) ? "1" : mToken);
        // Authentication mode forces both flags to false and ignores isIdPresent. Enrollment mode
        // sends enrollment true together with the given isIdPresent.
        if (isAuthenticationMode) {
            jsonObject.put(KEY_JSON_ENROLLMENT, false);
            jsonObject.put(KEY_JSON_ID_PRESENT, false);
        } else {
            jsonObject.put(KEY_JSON_ENROLLMENT, true);
            jsonObject.put(KEY_JSON_ID_PRESENT, isIdPresent);
        }
        // A zero or negative job type, including the Builder's default of 0, leaves job_type out.
        // A set type is sent as a string, so 8 becomes "8".
        if(jobType > 0)
            jsonObject.put(KEY_JSON_JOB_TYPE, String.valueOf(jobType));
        // A null or empty user id is replaced with "UNKNOWN", so user_id is always present.
        if(!TextUtils.isEmpty(userId)){
            jsonObject.put(KEY_JSON_USER_ID, userId);
        }else {
            jsonObject.put(KEY_JSON_USER_ID,"UNKNOWN");
        }
        // For job type 8 the flag is the string "true", not a JSON boolean.
        if (jobType == JOB_TYPE_UPDATE_ENROLLED_IMAGE) {
            jsonObject.put(KEY_JSON_UPDATE_ENROLLED_IMAGE, String.valueOf(true));
        }
        jsonObject.put(KEY_JSON_TIMESTAMP, System.currentTimeMillis());
        jsonObject.put(KEY_JSON_IS_PRODUCTION, isProduction);
        // In the Android JSONObject, putting a null value removes the key, so an unset partner id
        // leaves partner_id out of the body.
        jsonObject.put(KEY_JSON_PARTNER_ID, partneId);
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }


    public static class Builder {
        private int jobType;
        private String userId;
        private boolean isIdPresent;
        private String mToken;
        private boolean isAuthenticationMode;
        private boolean isProduction;
        private String partnerId;

        public Builder setJobType(int jobType) {
            this.jobType = jobType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setJsonToken(String jsonToken) {
            this.mToken = jsonToken;
            return this;
        }

        public Builder setIsIdPresent(boolean isIdPresent) {
            this.isIdPresent = isIdPresent;
            return this;
        }

        public Builder setIsAuthenticationMode(boolean isAuthenticationMode) {
            this.isAuthenticationMode = isAuthenticationMode;
            return this;
        }

        public Builder setIsProduction(boolean isProduction) {
            this.isProduction = isProduction;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        /**
         * Returns null if filling the JSON throws, and the exception is only printed, so callers
         * must check the result for null.
         */
        public AuthSmileRequestIJson build() {
            try {
                return new AuthSmileRequestIJson(jobType, userId, isIdPresent,
                        mToken, isAuthenticationMode, isProduction, partnerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
