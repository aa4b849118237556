/*
 * Builds the JSON body that records a user's consent. The Builder gathers device params, partner
 * params, the auth response and the consented categories, and build() passes them to the private
 * constructor, which runs createJsonObject at once. The partner_params section is copied from the
 * auth response's raw JSON and then merged with the caller's extra values. The timestamp also
 * comes from that response rather than from the clock.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentDataJson implements JsonBuilder {
    private static final String KEY_JSON_TIME_STAMP = "timestamp";
    private static final String KEY_JSON_DEVICE_PARAMS = "device_params";
    private static final String KEY_JSON_PARTNER_PARAMS = "partner_params";
    private static final String KEY_JSON_CONSENT_CATEGORIES = "consented";
    private static final String KEY_JSON_CONSENT_PROVIDED = "consent_provided";
    private JSONObject jsonObject;
    private String deviceParams;
    private PartnerParams partnerParams;
    private ArrayList<String> infoCategories;
    private AuthSmileResponse authResponse;

    @Override
    public void createJsonObject() throws JSONException {
        // Parses the response's raw string into a new object, so the merge below leaves the
        // response's string untouched. optJSONObject yields null when partner_params is missing or
        // is not an object.
        JSONObject jsPartnerParams = new JSONObject(authResponse.getRawJsonString()).
                optJSONObject(KEY_JSON_PARTNER_PARAMS);
        // Additional values overwrite response keys that have the same name. Nothing is merged
        // when either side is null.
        appendAdditionalValues(jsPartnerParams, partnerParams);
        jsonObject.put(KEY_JSON_TIME_STAMP, authResponse.getTimestamp());
        jsonObject.put(KEY_JSON_DEVICE_PARAMS, deviceParams);
        // A null jsPartnerParams removes the key, so the body then has no partner_params section.
        jsonObject.put(KEY_JSON_PARTNER_PARAMS,  jsPartnerParams);
        jsonObject.put(KEY_JSON_CONSENT_CATEGORIES, buildConsentData());
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }

    public static class Builder {
        private String deviceParams;
        private PartnerParams partnerParams;
        private ArrayList<String> infoCategories;
        private AuthSmileResponse authResponse;

        public Builder setDeviceParams(String deviceParams) {
            this.deviceParams = deviceParams;
            return this;
        }

        public Builder setPartnerParams(PartnerParams partnerParams) {
            this.partnerParams = partnerParams;
            return this;
        }

        public Builder setAuthResponse(AuthSmileResponse authResponse) {
            this.authResponse = authResponse;
            return this;
        }

        public Builder setInfoCategories(ArrayList<String> infoCategories) {
            this.infoCategories = infoCategories;
            return this;
        }
        /**
         * Returns null if building throws, after printing the exception, so callers must check for
         * null.
         */
        public ConsentDataJson build() {
            try {
                return new ConsentDataJson(deviceParams, partnerParams, authResponse, infoCategories);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private ConsentDataJson(String deviceParams, PartnerParams partnerParams,
                           AuthSmileResponse authSmileResponse, ArrayList<String> infoCategories) throws JSONException {
        jsonObject = new JSONObject();
        this.deviceParams = deviceParams;
        this.partnerParams = partnerParams;
        this.infoCategories = infoCategories;
        this.authResponse = authSmileResponse;
        createJsonObject();
    }

    private void appendAdditionalValues(JSONObject jsPartnerParams, PartnerParams partnerParams) throws JSONException {
        if (partnerParams != null && jsPartnerParams != null) {
            for (Map.Entry<String, String> entry : partnerParams.getAddtionalValues().entrySet()) {
                jsPartnerParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Maps each category to a true flag after replacing "||" with "_" and lowercasing it, so
     * "Personal||Details" becomes "personal_details". Repeated categories collapse into one key.
     * infoCategories must be non-null, or the loop throws.
     */
    private JSONObject buildConsentData() throws JSONException {
        JSONObject jsConsentData = new JSONObject();
        for (String category : infoCategories) {
            jsConsentData.put(category.replace("||", "_").toLowerCase(), true);
        }
        return jsConsentData;
    }
}
