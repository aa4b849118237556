/*
 * Parses the reply to an upload-data request: fromSIDResponse keeps the raw payload and copies its
 * top-level fields into this instance, which it then returns. The getters expose the upload URL,
 * job ID, reference ID, code and error.
 */
package com.melvadex.libsmileid.net.model.uploadData;

import android.text.TextUtils;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDataResponse implements JsonResponse<UploadDataResponse> {
    private String rawJsonString = "";
    private String uploadUrl;
    private String smileJobId;
    private CameraConfig cameraConfig;
    private String refId;
    private Map<String, String> additionalProperties = new HashMap<>();
    private int code;
    private String error;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getSmileJobId() {
        return smileJobId;
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public String getRefId() {
        return refId;
    }

    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    /**
     * Returns null for a null response or empty payload, and throws JSONException when the payload
     * is not a JSON object.
     */
    @Override
    public UploadDataResponse fromSIDResponse(SIDResponse sidResponse) throws JSONException {

        if (null == sidResponse || TextUtils.isEmpty(sidResponse.getPayload())) {
            return null;
        }

        rawJsonString = sidResponse.getPayload();

        JSONObject basicObj = new JSONObject(rawJsonString);
        setUploadDataResponse(basicObj);
        return this;
    }

    @Override
    public String getTag() {
        return this.getClass().getName();
    }

    /**
     * optString and optInt turn missing keys into "" and 0, so an absent upload_url reads back as
     * an empty string, not null.
     */
    private void setUploadDataResponse(JSONObject basicObj) {
        uploadUrl = basicObj.optString("upload_url");
        smileJobId = basicObj.optString("smile_job_id");
        refId = basicObj.optString("ref_id");
        code = basicObj.optInt("code");
        error = basicObj.optString("error");
    }
}
