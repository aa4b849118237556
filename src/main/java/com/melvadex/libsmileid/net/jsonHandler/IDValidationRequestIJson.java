/*
 * Builds the JSON body of an ID validation request. The Builder creates one
 * IDValidationRequestIJson instance up front and its setters write straight into that instance's
 * fields. build() then fills the instance's jsonObject and returns it. The fixed identity and key
 * fields are written first, then any additional entries, then an optional partner_params section
 * whose job_type is always ID_VALIDATION_JOB_TYPE.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import com.melvadex.libsmileid.model.PartnerParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IDValidationRequestIJson implements JsonBuilder {

    public static final int DOCUMENT_VERIFICATION_TYPE = 6;
    public static final int ID_VALIDATION_JOB_TYPE = 5;


    private static final String TIMESTAMP = "timestamp";
    private static final String USER_ID = "user_id";
    private static final String PARTNER_PARAMS = "partner_params";
    private static final String SEC_KEY = "sec_key";
    private static final String PARTNER_ID = "partner_id";
    private static final String ID_TYPE = "id_type";
    private static final String JOB_TYPE = "job_type";


    private static final String JOB_ID = "job_id";
    private static final String COUNTRY = "country";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String MIDDLE_NAME = "middle_name";
    private static final String DOB = "dob";
    private static final String ID_NUMBER = "id_number";

    /**
     * Extra top-level keys set through the Builder. They are written after the fixed fields, so an
     * entry whose key matches a fixed field, such as "country", replaces that field's value.
     */
    private Map<String, String> additionalEntries = new HashMap<>();
    private JSONObject jsonObject = new JSONObject();

    private String partnerId;
    /**
     * Stays 0 when setTimeStamp is never called, and 0 is then sent as the timestamp.
     */
    private long timestamp;
    private String secKey;
    private String country;
    private String firstName;
    private String lastName;
    private String middleName;
    private String dob;
    private String idNumber;
    private String idType;
    private PartnerParams partnerParams;
    @Override
    public void createJsonObject() throws JSONException {
        // A null field drops its key, because putting null removes the mapping in the Android
        // JSONObject.
        jsonObject.put(FIRST_NAME, firstName);
        jsonObject.put(LAST_NAME, lastName);
        jsonObject.put(MIDDLE_NAME, middleName);
        jsonObject.put(DOB, dob);
        jsonObject.put(COUNTRY, country);
        jsonObject.put(ID_TYPE, idType);
        jsonObject.put(ID_NUMBER, idNumber);
        jsonObject.put(PARTNER_ID, partnerId);
        jsonObject.put(TIMESTAMP, timestamp);
        jsonObject.put(SEC_KEY, secKey);
        if (additionalEntries != null && !additionalEntries.isEmpty() ) {
            for (String key : additionalEntries.keySet()) {
                jsonObject.put(key, additionalEntries.get(key));
            }
        }
        // Without partner params the section is left out entirely. With them, job id and user id
        // are sent as strings and job_type as the number 5.
        if (partnerParams != null) {
            JSONObject jsPartnerParams = new JSONObject();
            jsPartnerParams.put(JOB_ID, String.valueOf(partnerParams.getJobId()));
            jsPartnerParams.put(USER_ID, String.valueOf(partnerParams.getUserId()));
            jsPartnerParams.put(JOB_TYPE, ID_VALIDATION_JOB_TYPE);
            jsonObject.put(PARTNER_PARAMS, jsPartnerParams);
        }

    }

    @Override
    public void add(String key, Object value) throws JSONException {

    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public static class Builder {
        /**
         * Every setter changes this single instance. Calling build() again on the same Builder
         * therefore returns the same object, with createJsonObject run again over its existing
         * keys.
         */
        IDValidationRequestIJson idValidationRequest = new IDValidationRequestIJson();

        public Builder setPartnerId(String partnerId) {
            idValidationRequest.partnerId = partnerId;
            return this;
        }

        public Builder setTimeStamp(long timeStamp) {
            idValidationRequest.timestamp = timeStamp;
            return this;
        }

        public Builder setSecKey(String secKey) {
            idValidationRequest.secKey = secKey;
            return this;
        }

        public Builder setCountry(String country) {
            idValidationRequest.country = country;
            return this;
        }

        public Builder setFirstName(String firstName) {
            idValidationRequest.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            idValidationRequest.lastName = lastName;
            return this;
        }

        public Builder setMiddleName(String middleName) {
            idValidationRequest.middleName = middleName;
            return this;
        }

        public Builder setDOB(String dob) {
            idValidationRequest.dob = dob;
            return this;
        }

        public Builder setIDNumber(String idNumber) {
            idValidationRequest.idNumber = idNumber;
            return this;
        }

        public Builder setIDType(String idType) {
            idValidationRequest.idType = idType;
            return this;
        }

        public Builder setPartnerParams(PartnerParams partnerParams) {
            idValidationRequest.partnerParams = partnerParams;
            return this;
        }

        /**
         * A later entry with the same key replaces the earlier one, and removeAdditionalValue
         * drops an entry if it is called before build().
         */
        public Builder additionalValue(String key, String value) {
            idValidationRequest.additionalEntries.put(key, value);
            return this;
        }

        public Builder removeAdditionalValue(String key) {
            idValidationRequest.additionalEntries.remove(key);
            return this;
        }

        /**
         * Returns null if building throws, after printing the exception.
         */
        public IDValidationRequestIJson build() {
            try {
                idValidationRequest.createJsonObject();
                return idValidationRequest;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

    }
}
