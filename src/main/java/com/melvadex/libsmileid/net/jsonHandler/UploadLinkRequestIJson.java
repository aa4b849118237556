/*
 * Builds the JSON body of an upload-link request from values collected by the nested Builder.
 * Builder.build passes every value to the private constructor, which stores them and calls
 * createJsonObject at once, so the JSON is complete when build returns. createJsonObject takes the
 * partner parameters from the auth response's raw JSON and merges in extra values from
 * PartnerParams. It then adds the signature, timestamp, device model, file name, SDK details and
 * consent flags, and picks a callback URL. Callers read the result through getJsonObject and may
 * add or overwrite keys afterwards with add.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import android.os.Build;
import android.text.TextUtils;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLinkRequestIJson implements JsonBuilder {

    /**
     * Filled once by createJsonObject during construction; add writes into this same instance
     * later, and getJsonObject returns it directly, so changes are shared with every holder.
     */
    private JSONObject jsonObject = new JSONObject();

    public static final String KEY_JSON_SIGNATURE = "signature";
    public static final String RETRY = "retry";
    public static final String KEY_JSON_ALLOW_REENROLL = "allow_new_enroll";
    public static final String KEY_JSON_USE_ENROLLED_IMAGE = "use_enrolled_image";
    public static final String PARTNER_PARAMS = "partner_params";
    public static final String MODEL_PARAMETERS = "model_parameters";
    public static final String FILE_NAME = "file_name";
    public static final String CAMERA_NAME = "camera_name";
    public static final String TIMESTAMP = "timestamp";
    public static final String CONSENTED_KEY = "consented";
    public static final String CONSENTED_KEY_PERSONAL_DETAILS = "personal_details";
    public static final String CONSENTED_KEY_CONTACT_INFO = "contact_information";
    public static final String CONSENTED_KEY_DOCUMENT_INFO = "document_information";
    public static final String KEY_JSON_SMILE_CLIENT_ID = "smile_client_id";
    public static final String CALLBACK_URL = "callback_url";
    public static final String KEY_JSON_SOURCE = "source_sdk";
    public static final String KEY_JSON_SOURCE_VERSION = "source_sdk_version";
    public static final String CONSENT_INFORMATION_KEY = "consent_information";

    public static final String SMART_SELFIE_GRAY_SCALE = "SmartSelfieImagesGrayscale";
    public static final String PHONE_NUM = "phoneNum";
    public static final String PHONE_MAKE = "phoneMake";
    public static final String PHONE_MODEL = "phoneModel";
    public static final String PHONE_OS_VERSION = "phoneOSVersion";
    public static final String IMEI = "imei";

    /**
     * Of these three, only referenceID reaches the JSON (as the file name); phoneNumber and
     * deviceId are stored for their getters alone.
     */
    private String phoneNumber;
    private String referenceID;
    private String deviceId;
    private AuthSmileResponse authResponse;
    private PartnerParams partnerParams;
    private boolean retry;
    private boolean allowNewEnroll;
    private boolean useEnrolledImage;
    private String smileClientId;
    private String callBackUrl;
    private String sourceSDK;
    private String version;
    private boolean consented;

    /**
     * authResponse must be non-null, because createJsonObject dereferences it immediately and the
     * resulting NullPointerException is not a JSONException, so Builder.build does not turn it
     * into a null result.
     */
    private UploadLinkRequestIJson(String phoneNumber, String referenceID, String deviceId, AuthSmileResponse authResponse,
                                   PartnerParams partnerParams, boolean retry, boolean allowNewEnroll,
                                   boolean useEnrolledImage, String smileClientId, String callBackUrl, String sourceSDK,
                                   String version, boolean consented) throws JSONException {

        this.phoneNumber = phoneNumber;
        this.referenceID = referenceID;
        this.deviceId = deviceId;
        this.authResponse = authResponse;
        this.partnerParams = partnerParams;
        this.retry = retry;
        this.allowNewEnroll = allowNewEnroll;
        this.useEnrolledImage = useEnrolledImage;
        this.smileClientId = smileClientId;
        this.callBackUrl = callBackUrl;
        this.sourceSDK = sourceSDK;
        this.version = version;
        this.consented = consented;
        createJsonObject();
    }


    @Override
    public void createJsonObject() throws JSONException {
        // Parses the auth response's raw JSON afresh and takes its partner_params object; a
        // malformed string throws JSONException, which makes build return null, while a missing or
        // non-object entry yields null here.
        JSONObject partnerParamsJsonObj = new JSONObject(authResponse.getRawJsonString()).optJSONObject("partner_params");

        // Extra partner values are written into the parsed object itself, so on a key clash they
        // replace the value the auth response supplied.
        appendAdditionalValues(partnerParamsJsonObj, partnerParams);

        JSONObject modelParameters = new JSONObject();
        modelParameters.put(CAMERA_NAME, Build.MODEL);

        jsonObject.put(KEY_JSON_SIGNATURE, authResponse.getSignature());
        // retry and allow_new_enroll are sent as the strings "true" or "false" via String.valueOf,
        // while use_enrolled_image below stays a JSON boolean.
        jsonObject.put(RETRY, String.valueOf(retry));
        jsonObject.put(KEY_JSON_ALLOW_REENROLL, String.valueOf(allowNewEnroll));
        jsonObject.put(KEY_JSON_USE_ENROLLED_IMAGE, useEnrolledImage);
        // With org.json, putting a null value removes the key instead of storing null, so a null
        // partnerParamsJsonObj, signature, client id or SDK field simply leaves that key out.
        jsonObject.put(PARTNER_PARAMS, partnerParamsJsonObj);
        jsonObject.put(TIMESTAMP, authResponse.getTimestamp());
        // model_parameters carries only camera_name, filled from Build.MODEL, the device's model
        // string.
        jsonObject.put(MODEL_PARAMETERS, modelParameters);
        // Plain string concatenation: reference "abc" gives "abc.zip", and an unset reference
        // gives "null.zip".
        jsonObject.put(FILE_NAME, referenceID+".zip");
        jsonObject.put(KEY_JSON_SMILE_CLIENT_ID, smileClientId);
        jsonObject.put(KEY_JSON_SOURCE, sourceSDK);
        jsonObject.put(KEY_JSON_SOURCE_VERSION, version);

        // The single consented flag is copied to all three categories, producing
        // {"consented":{"personal_details":true,"contact_information":true,"document_information":true}}
        // under consent_information when it is true.
        JSONObject consentInformationObj = new JSONObject();
        JSONObject consentedObj = new JSONObject();
        consentedObj.put(CONSENTED_KEY_PERSONAL_DETAILS, consented);
        consentedObj.put(CONSENTED_KEY_CONTACT_INFO, consented);
        consentedObj.put(CONSENTED_KEY_DOCUMENT_INFO, consented);

        consentInformationObj.put(CONSENTED_KEY, consentedObj);
        jsonObject.put(CONSENT_INFORMATION_KEY, consentInformationObj);

        // A non-empty callback URL from the builder takes precedence; a null or empty one falls
        // back to the URL carried by the auth response.
        if (!TextUtils.isEmpty(callBackUrl)){
            jsonObject.put(CALLBACK_URL, callBackUrl);
        } else{
            jsonObject.put(CALLBACK_URL, authResponse.getCallbackUrl());
        }

    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }

    /**
     * Does nothing when either argument is null; otherwise copies each additional entry into
     * partnerParamsJsonObject in place, later entries overwriting earlier ones with the same key.
     */
    private void appendAdditionalValues(JSONObject partnerParamsJsonObject, PartnerParams partnerParams) throws JSONException {
        if (partnerParams != null && partnerParamsJsonObject != null) {
            for (Map.Entry<String, String> addtionalValuesEntry : partnerParams.getAddtionalValues().entrySet()) {
                partnerParamsJsonObject.put(addtionalValuesEntry.getKey(), addtionalValuesEntry.getValue());
            }
        }
    }

    public static class Builder{

        private String phoneNumber;
        private String referenceID;
        private String deviceId;
        private AuthSmileResponse authResponse;
        private PartnerParams partnerParams;
        private boolean retry;
        /**
         * Defaults to true, so allow_new_enroll is sent as "true" unless setAllowNewEnroll(false)
         * is called; the other booleans default to false.
         */
        private boolean allowNewEnroll = true;
        private boolean useEnrolledImage;
        private String smileClientId;
        private String callBackUrl;
        private String sourceSDK;
        private String version;
        private boolean consented;



        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setReferenceID(String referenceID) {
            this.referenceID = referenceID;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAuthResponse(AuthSmileResponse authResponse) {
            this.authResponse = authResponse;
            return this;
        }

        public Builder setPartnerParams(PartnerParams partnerParams) {
            this.partnerParams = partnerParams;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder setAllowNewEnroll(boolean allowNewEnroll) {
            this.allowNewEnroll = allowNewEnroll;
            return this;
        }

        public Builder setUseEnrolledImage(boolean useEnrolledImage) {
            this.useEnrolledImage = useEnrolledImage;
            return this;
        }

        public Builder setSmileClientId(String smileClientId) {
            this.smileClientId = smileClientId;
            return this;
        }

        public Builder setCallBackUrl(String callBackUrl) {
            this.callBackUrl = callBackUrl;
            return this;
        }

        public Builder setSourceSDK(String sourceSDK) {
            this.sourceSDK = sourceSDK;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setConsented(boolean consented) {
            this.consented = consented;
            return this;
        }

        /**
         * Returns null when building the JSON throws JSONException, for example on unparsable raw
         * auth JSON, so callers must check the result; the stack trace is only printed.
         */
        public UploadLinkRequestIJson build(){
            try {
                return new UploadLinkRequestIJson(phoneNumber, referenceID, deviceId, authResponse,
                        partnerParams, retry, allowNewEnroll, useEnrolledImage, smileClientId, callBackUrl,
                        sourceSDK, version, consented);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
