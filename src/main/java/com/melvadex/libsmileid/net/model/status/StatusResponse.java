/*
 * Turns a job-status JSON payload into a populated, parcelable model. fromSIDResponse reads the
 * top-level status fields first, then the "result" object, then the "history" array, and last the
 * result's "PartnerParams". Every nested PartnerParams object also feeds one shared
 * additionalProperties map, so extra keys from histories and from the result land together. The
 * model can move between Android components through the Parcel constructor and writeToParcel,
 * which must handle fields in the same order. The job status URL and request text are not read
 * from JSON; callers set them through setUrl and setJobStatusRequest.
 */
package com.melvadex.libsmileid.net.model.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status response model class
 */
public class StatusResponse implements JsonResponse<StatusResponse>, Parcelable {

    /**
     * Required by Android's Parcelable contract to rebuild instances from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<StatusResponse> CREATOR =
            new Parcelable.Creator<StatusResponse>() {
                @Override
                public StatusResponse createFromParcel(Parcel in) {
                    return new StatusResponse(in);
                }

                @Override
                public StatusResponse[] newArray(int size) {
                    return new StatusResponse[size];
                }
            };
    private boolean success;
    private List<String> errors = new ArrayList<>();
    private List<String> userErrors = new ArrayList<>();
    private long timestamp;
    private String signature;
    private String jobComplete;
    private String jobSuccess;
    private Result result = new Result();
    private String rawJsonString = "";
    private String error = "";
    private Map<String, String> additionalProperties = new HashMap<>();
    private List<History> histories = new ArrayList<>();
    private String jobStatusUrl;
    private String jobStatusRequest;

    public StatusResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on one
     * side only shifts every later read. The boolean travels as one byte, where nonzero means
     * true.
     */
    protected StatusResponse(Parcel in) {
        success = in.readByte() != 0;
        errors = in.createStringArrayList();
        userErrors = in.createStringArrayList();
        timestamp = in.readLong();
        signature = in.readString();
        jobComplete = in.readString();
        jobSuccess = in.readString();
        // readParcelable is given Result's class loader so the nested Parcelable's class can be
        // found while unparcelling.
        result = (Result) in.readParcelable(Result.class.getClassLoader());
        rawJsonString = in.readString();
        error = in.readString();
        histories = in.createTypedArrayList(History.CREATOR);
        jobStatusUrl = in.readString();
        jobStatusRequest = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeStringList(errors);
        dest.writeStringList(userErrors);
        dest.writeLong(timestamp);
        dest.writeString(signature);
        dest.writeString(jobComplete);
        dest.writeString(jobSuccess);
        dest.writeParcelable(result, flags);
        dest.writeString(rawJsonString);
        dest.writeString(error);
        dest.writeTypedList(histories);
        dest.writeString(jobStatusUrl);
        dest.writeString(jobStatusRequest);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getError() {
        return error;
    }

    public List<String> getUserErrors() {
        return userErrors;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Only the exact lowercase string "true" counts; "True", "1" or the empty string that
     * optString gives for a missing key all yield false.
     */
    public boolean isJobComplete() {
        return "true".equals(jobComplete);
    }

    public boolean isJobSuccess() {
        return "true".equals(jobSuccess);
    }

    public Result getResult() {
        return result;
    }

    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    public List<History> getHistories() {
        return histories;
    }

    /**
     * Returns null for a null response or empty payload, and throws JSONException if the payload
     * is not a JSON object. Otherwise it fills this same instance and returns it; lists and
     * additionalProperties are appended to, not cleared, so a second call on one instance adds to
     * the earlier data.
     */
    @Override
    public StatusResponse fromSIDResponse(SIDResponse sidResponse) throws JSONException {

        if (null == sidResponse || TextUtils.isEmpty(sidResponse.getPayload())) {
            return null;
        }

        rawJsonString = sidResponse.getPayload();

        JSONObject basicObj = new JSONObject(rawJsonString);
        // setStatusDataResponse returns its argument, so "result" and "history" are read as
        // top-level keys of the payload.
        JSONObject statusData = setStatusDataResponse(basicObj);
        JSONObject resultData = setResultData(statusData.optJSONObject("result"));
        JSONArray historyData = statusData.optJSONArray("history");
        // Histories are parsed before the result's PartnerParams, so when both carry the same
        // extra key, the result's value is the one left in additionalProperties.
        setHistoryData(historyData);

        // resultData is null when the payload has no "result" object; the result's PartnerParams
        // are then left untouched.
        if (null != resultData) {
            setPartnerParamsData(resultData.optJSONObject("PartnerParams"), result.getPartnerParams());
        }

        return this;
    }

    @Override
    public String getTag() {
        return this.getClass().getName();
    }

    /**
     * Copies user_id, job_id and job_type into the given PartnerParams, then every other key, as a
     * string, into both the params and the shared map. Example:
     * {"user_id":"u1","job_id":"j9","job_type":5,"tier":2} sets the three fields and adds
     * "tier"→"2" to both. Returns null and changes nothing if either argument is null.
     */
    private PartnerParams setPartnerParamsData(JSONObject optJSONObject,
                                               PartnerParams partnerParams) {
        if (null == partnerParams || null == optJSONObject) {
            return null;
        }
        partnerParams.setUserId(optJSONObject.optString("user_id"));
        partnerParams.setEnrolledJobId(optJSONObject.optString("job_id"));
        partnerParams.setJobType(optJSONObject.optInt("job_type"));

        Iterator<String> keyIter = optJSONObject.keys();

        while (keyIter.hasNext()) {
            String keyVal = keyIter.next();
            if (keyVal.equals("user_id") || keyVal.equals("job_id") ||
                    keyVal.equals("job_type")) {
                continue;
            }
            String val = optJSONObject.optString(keyVal);
            additionalProperties.put(keyVal, val);
            partnerParams.additionalValue(keyVal, val);
        }
        return partnerParams;
    }

    /**
     * Fills the shared result from the "result" object; missing keys give "" or, for ResultCode,
     * 0. It returns the same object so the caller can read its PartnerParams, or null when there
     * is none.
     */
    private JSONObject setResultData(JSONObject optJSONObject) {
        if (null == optJSONObject) {
            return null;
        }
        result.setResultText(optJSONObject.optString("ResultText"));
        result.setResultCode(optJSONObject.optInt("ResultCode"));
        result.setResultType(optJSONObject.optString("ResultType"));
        result.setSmileJobID(optJSONObject.optString("SmileJobID"));
        result.setJSONVersion(optJSONObject.optString("JSONVersion"));
        result.setIsFinalResult(optJSONObject.optString("IsFinalResult"));
        result.setConfidenceValue(optJSONObject.optString("ConfidenceValue"));
        result.setIsMachineResult(optJSONObject.optString("IsMachineResult"));
        return optJSONObject;
    }

    /**
     * A JSONException on one element is printed and only that element skipped, so later entries
     * are still added to histories.
     */
    private void setHistoryData(JSONArray historyJSONArray) {
        if (null == historyJSONArray || historyJSONArray.length() == 0) {
            return;
        }
        for (int i = 0; i < historyJSONArray.length(); i++) {
            try {
                History historyItem = new History();
                JSONObject historyJSONObject = (JSONObject) historyJSONArray.get(i);
                historyItem = getHistory(historyItem, historyJSONObject);
                histories.add(historyItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a History from one array entry; unlike the result, ResultCode is kept as a string, and
     * the entry also carries ID type, country and ID number. Its PartnerParams, when present, pass
     * through setPartnerParamsData and so also reach the shared additionalProperties.
     */
    private History getHistory(History historyItem, JSONObject historyJSONObject) {
        historyItem.setResultCode(historyJSONObject.optString("ResultCode"));
        historyItem.setResultText(historyJSONObject.optString("ResultText"));
        historyItem.setResultType(historyJSONObject.optString("ResultType"));
        historyItem.setSmileJobID(historyJSONObject.optString("SmileJobID"));
        historyItem.setJSONVersion(historyJSONObject.optString("JSONVersion"));
        historyItem.setIsFinalResult(historyJSONObject.optString("IsFinalResult"));
        historyItem.setConfidenceValue(historyJSONObject.optString("ConfidenceValue"));
        historyItem.setIsMachineResult(historyJSONObject.optString("IsMachineResult"));
        historyItem.setIDType(historyJSONObject.optString("IDType"));
        historyItem.setCountry(historyJSONObject.optString("Country"));
        historyItem.setIDNumber(historyJSONObject.optString("IDNumber"));

        JSONObject partnerParamsObject = historyJSONObject.optJSONObject("PartnerParams");
        if (null != partnerParamsObject) {
            setPartnerParamsData(partnerParamsObject, historyItem.getPartnerParams());
        }
        return historyItem;
    }

    /**
     * Missing keys give "", false or 0 from the opt getters.
     */
    private JSONObject setStatusDataResponse(JSONObject basicObj) {
        if (null == basicObj) {
            return null;
        }
        error = basicObj.optString("error");
        success = basicObj.optBoolean("success");
        timestamp = basicObj.optLong("timestamp");
        signature = basicObj.optString("signature");
        jobComplete = basicObj.optString("job_complete");
        jobSuccess = basicObj.optString("job_success");
        jsonArrayToList(errors, basicObj.optJSONArray("errors"));
        jsonArrayToList(userErrors, basicObj.optJSONArray("user_errors"));
        return basicObj;
    }

    /**
     * Appends each element as String.valueOf of its value, so 42 becomes "42" and a nested object
     * becomes its JSON text; a null array leaves the list unchanged.
     */
    private void jsonArrayToList(List<String> theList, JSONArray jsonArray) {
        if (null == jsonArray) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                theList.add(String.valueOf(jsonArray.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getJobStatusRequest() {
        return jobStatusRequest.toString();
    }

    public String getJobStatusUrl() {
        return jobStatusUrl;
    }

    public void setJobStatusRequest(String jobStatusRequest) {
        this.jobStatusRequest = jobStatusRequest;
    }

    public void setUrl(String jobStatusUrl) {
        this.jobStatusUrl = jobStatusUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
