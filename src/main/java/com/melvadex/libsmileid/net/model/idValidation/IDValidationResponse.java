package com.melvadex.libsmileid.net.model.idValidation;

import com.melvadex.java.network.SIDResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the id validation endpoint: result code and text, the id's owner as the authority
 * knows them, and the raw JSON.
 */
public class IDValidationResponse {
    private int resultCode = -1;
    private String resultText = "";
    private String smileJobId;
    private String fullName;
    private String dob;
    private String rawJson;
    private boolean requestSucceeded;

    /** Fills this from the payload of a successful response; an unparsable payload gives null. */
    public IDValidationResponse fromSIDResponse(SIDResponse response) {
        try {
            JSONObject json = new JSONObject(response.getPayload());
            rawJson = response.getPayload();
            resultCode = json.optInt("ResultCode", -1);
            resultText = json.optString("ResultText");
            smileJobId = json.optString("SmileJobID", null);
            fullName = json.optString("FullName", null);
            dob = json.optString("DOB", null);
            return this;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public String getSmileJobId() {
        return smileJobId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDob() {
        return dob;
    }

    public String getRawJson() {
        return rawJson;
    }

    public boolean isRequestSucceeded() {
        return requestSucceeded;
    }

    public void setRequestSucceeded(boolean requestSucceeded) {
        this.requestSucceeded = requestSucceeded;
    }
}
