/*
 * Builds a flat JSON object describing a user from values collected by the nested Builder. build
 * hands them to the private constructor, which stores them and calls createJsonObject right away,
 * so the JSON is complete when build returns. Keys come from fixed private constants, and the
 * country code gets a leading plus sign. getJsonObject returns the live object, which add can
 * extend or overwrite later.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoIJson implements JsonBuilder {

    private static final String KEY_JSON_VERIFIED = "isVerifiedProcess";
    private static final String KEY_JSON_NAME = "name";
    private static final String KEY_JSON_FB_USER_ID = "fbUserID";
    private static final String KEY_JSON_FIRST_NAME = "firstName";
    private static final String KEY_JSON_LAST_NAME = "lastName";
    private static final String KEY_JSON_GENDER = "gender";
    private static final String KEY_JSON_EMAIL = "email";
    private static final String KEY_JSON_PHONE = "phone";
    private static final String KEY_JSON_COUNTRY_CODE = "countryCode";
    private static final String KEY_JSON_COUNTRY_NAME = "countryName";

    private boolean isVerifyProcess;
    private String fbUserId;
    private String fbUserFirstName;
    private String fbUserLastName;
    private String fbUserGender;
    private String fbUserEmail;
    private String fbUserPhoneNumber;
    private String countryCode;
    private String countryName;
    private String userName;
    /**
     * Populated once during construction; getJsonObject returns this same instance, so later add
     * calls are visible to anyone already holding it.
     */
    private JSONObject jsonObject = new JSONObject();

    /**
     * The parameter order differs from the field declarations, with userName second; Builder.build
     * must pass arguments in exactly this order, since most parameters are Strings and a swapped
     * pair would still compile.
     */
    private UserInfoIJson(boolean isVerifyProcess, String userName, String fbUserId, String fbUserFirstName,
                         String fbUserLastName, String fbUserGender, String fbUserEmail,
                         String fbUserPhoneNumber, String countryCode, String countryName)
            throws JSONException {
        this.isVerifyProcess = isVerifyProcess;
        this.userName = userName;
        this.fbUserId = fbUserId;
        this.fbUserFirstName = fbUserFirstName;
        this.fbUserLastName = fbUserLastName;
        this.fbUserGender = fbUserGender;
        this.fbUserEmail = fbUserEmail;
        this.fbUserPhoneNumber = fbUserPhoneNumber;
        this.countryCode = countryCode;
        this.countryName = countryName;
        createJsonObject();
    }

    @Override
    public void createJsonObject() throws JSONException {
        // With org.json, putting a null value removes the key, so any String field left unset on
        // the Builder is missing from the output rather than present as null.
        jsonObject.put(KEY_JSON_VERIFIED, isVerifyProcess);
        jsonObject.put(KEY_JSON_NAME, userName);
        jsonObject.put(KEY_JSON_FB_USER_ID, fbUserId);
        jsonObject.put(KEY_JSON_FIRST_NAME, fbUserFirstName);
        jsonObject.put(KEY_JSON_LAST_NAME, fbUserLastName);
        jsonObject.put(KEY_JSON_GENDER, fbUserGender);
        jsonObject.put(KEY_JSON_EMAIL, fbUserEmail);
        jsonObject.put(KEY_JSON_PHONE, fbUserPhoneNumber);
        // Prefixes a plus sign by concatenation: "234" becomes "+234", and an unset code becomes
        // "+null" because null is concatenated as text.
        jsonObject.put(KEY_JSON_COUNTRY_CODE, "+"+countryCode);
        jsonObject.put(KEY_JSON_COUNTRY_NAME, countryName);
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        // Overwrites any key written by createJsonObject, including the fixed ones, or removes it
        // when the value is null.
        jsonObject.put(key, value);
    }

    public static class Builder{

        /**
         * Defaults to false, so isVerifiedProcess is sent as false unless setIsVerifyProcess(true)
         * is called.
         */
        private boolean isVerifyProcess;
        private String fbUserId;
        private String fbUserFirstName;
        private String fbUserLastName;
        private String fbUserGender;
        private String fbUserEmail;
        private String fbUserPhoneNumber;
        private String countryCode;
        private String countryName;
        private String userName;


        public Builder setIsVerifyProcess(boolean isVerifyProcess) {
            this.isVerifyProcess = isVerifyProcess;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setFbUserId(String fbUserId) {
            this.fbUserId = fbUserId;
            return this;
        }

        public Builder setFbUserFirstName(String fbUserFirstName) {
            this.fbUserFirstName = fbUserFirstName;
            return this;
        }

        public Builder setFbUserLastName(String fbUserLastName) {
            this.fbUserLastName = fbUserLastName;
            return this;
        }

        public Builder setFbUserGender(String fbUserGender) {
            this.fbUserGender = fbUserGender;
            return this;
        }

        public Builder setFbUserEmail(String fbUserEmail) {
            this.fbUserEmail = fbUserEmail;
            return this;
        }

        public Builder setFbUserPhoneNumber(String fbUserPhoneNumber) {
            this.fbUserPhoneNumber = fbUserPhoneNumber;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setCountryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        /**
         * Returns null if construction throws JSONException, only printing the stack trace, so
         * callers should check the result before use.
         */
        public UserInfoIJson build(){
            try {
                return new UserInfoIJson(isVerifyProcess, userName, fbUserId, fbUserFirstName,
                        fbUserLastName, fbUserGender, fbUserEmail, fbUserPhoneNumber,
                        countryCode, countryName);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
