/*
 * Parses the JSON payload of an auth request into typed fields, and throws an SIDException when
 * the response does not report success. fromSIDResponse is the only entry point. It reads the
 * top-level values and error lists, checks success, fills the shared PartnerParams, and then
 * removes consent_info from the JSON after recording whether consent is needed. The job id can
 * come from the AppData entry stored under the constructor's tag instead of from the response.
 */
package com.melvadex.libsmileid.net.model;

import android.text.TextUtils;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthSmileResponse implements JsonResponse<AuthSmileResponse> {
    private boolean success;
    private List<String> errors = new ArrayList<>();
    private List<String> userErrors = new ArrayList<>();
    private String timestamp;
    private String secKey;
    private String signature;
    private String callbackUrl;
    private String smileClientId;
    private PartnerParams partnerParams = new PartnerParams();
    private Map<String, String> additionalProperties = new HashMap<>();
    private String rawJsonString = "";
    private String errorMessage = "";
    private String tag;
    private boolean requireConsent = false;
    /**
     * Looked up together with tag to find a job id that takes precedence over the one in the
     * response.
     */
    private AppData appData;

    public AuthSmileResponse(AppData appData, String tag) {
        this.appData = appData;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean requiresConsent() {
        return requireConsent;
    }

    public List<String> getErrors() {
        return errors;
    }

    public List<String> getUserErrors() {
        return userErrors;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSecKey() {
        return secKey;
    }

    public String getSignature() {
        return signature;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getSmileClientId() {
        return smileClientId;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    @Override
    public AuthSmileResponse fromSIDResponse(SIDResponse response) throws JSONException, SIDException {
        // A null response or empty payload returns null instead of throwing, so callers must check
        // the result before using it.
        if (response == null || TextUtils.isEmpty(response.getPayload())) return null;
        this.rawJsonString = response.getPayload();
        JSONObject jsonObject = new JSONObject(this.rawJsonString);
        setJobResponseValues(jsonObject);
        // The success check runs before partner params and consent are read, so a failed response
        // leaves partnerParams and requireConsent untouched.
        if (!this.success) {
            SIDException e = new SIDException(errorMessage != null ? errorMessage : "Auth Smile Request Failed");
            e.setErrorCode(SIDError.AUTH_SMILE_REQUEST_FAILED);
            throw e;
        }
        setPartnerParamsValues(jsonObject);
        // rawJsonString is replaced by the JSON without consent_info, so after a successful parse
        // getRawJsonString no longer equals the received payload.
        this.rawJsonString = setConsentRule(jsonObject).toString();
        return this;
    }

    @Override
    public String getTag() {
        return this.getClass().getName();
    }

    private void setPartnerParamsValues(JSONObject jsonObject) throws JSONException {
        // getJSONObject throws JSONException when partner_params is missing or is not an object.
        // That exception leaves fromSIDResponse after success and the error lists have already
        // been set.
        JSONObject partnerParams = jsonObject.getJSONObject("partner_params");
        if (partnerParams == null) return;
        this.partnerParams.setUserId(partnerParams.optString("user_id"));
        this.partnerParams.setEnrolledJobId(partnerParams.optString("job_id"));
        // optInt gives 0 when job_type is missing or is not numeric.
        this.partnerParams.setJobType(partnerParams.optInt("job_type"));
        // Example: if AppData holds "abc" for this tag, jobId becomes "abc" while enrolledJobId
        // keeps the response's job_id. If the lookup returns "", both hold the response value.
        String jobId = appData.getJobIdForTag(tag, "");
        this.partnerParams.setJobId(TextUtils.isEmpty(jobId) ? partnerParams.optString("job_id") : jobId);
    }

    private void setJobResponseValues(JSONObject jsonObject) {
        this.success = jsonObject.optBoolean("success");
        this.timestamp = jsonObject.optString("timestamp");
        this.secKey = jsonObject.optString("sec_key");
        this.signature = jsonObject.optString("signature");
        this.callbackUrl = jsonObject.optString("callback_url");
        this.smileClientId = jsonObject.optString("smile_client_id");
        // Entries are appended to the existing lists rather than replacing them; a missing array
        // adds nothing.
        jsonArrayToList(errors, jsonObject.optJSONArray("errors"));
        jsonArrayToList(userErrors, jsonObject.optJSONArray("user_errors"));
        errorMessage = jsonObject.optString("error");
    }

    private JSONObject setConsentRule(JSONObject jsonObject) {
        JSONObject consentData = jsonObject.optJSONObject("consent_info");
        if (consentData != null) {
            // Both flags must be true. A missing key reads as false, and without consent_info the
            // flag stays false.
            requireConsent = consentData.optBoolean("can_access") && consentData.optBoolean("consent_required");
        }
        // remove changes the caller's JSONObject in place and does nothing when the key is absent.
        jsonObject.remove("consent_info");
        return jsonObject;
    }

    private void jsonArrayToList(List<String> errorList, JSONArray list) {
        if (list == null) return;
        for (int i = 0; i < list.length(); i++) {
            try {
                // String.valueOf turns non-string entries into text, e.g. 42 becomes "42" and a
                // nested object becomes its JSON text.
                errorList.add(String.valueOf(list.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
