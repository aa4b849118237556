/*
 * Builds and sends the JSON, multipart and raw-zip HTTP requests for the auth, services, upload,
 * job-status, ID-verification and TOTP-consent endpoints through one configured OkHttp client.
 * Each public method assembles a body, joins an endpoint name onto the base URL given at
 * construction (or uses a caller-supplied upload link), and passes the request to sendRequest,
 * which runs it synchronously and folds the outcome into a SIDResponse. The base URL and client
 * are fixed per instance. The base URL is joined by plain concatenation, so it must already end
 * with a separator. Overloads fill in defaults and delegate to the fullest form.
 */
package com.melvadex.java.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * SIDHttpNet
 * Sets up networking for MelvaDex calls
 */
@SuppressWarnings("JavaDoc")
public class SIDHttpNet {

    /**
     * Endpoint names here are appended straight onto baseUrl; the key names are the JSON field
     * names written into request bodies.
     */
    public static final String
            UPLOAD_CALL = "upload",
            AUTH_SMILE_CALL = "auth_smile",
            JOB_STATUS_CALL = "job_status",
            SERVICES_CALL = "services",
            ID_VERIFICATION_CALL = "id_verification",
            VERIFY_CALL = "verify",
            TOTP_CONSENT_CALL = "totp_consent",
            HTTP_GET_METHOD = "GET",
            HTTP_POST_METHOD = "POST",

    // Request Data JSON keys
    SMILE_CLIENT_ID_KEY = "smile_client_id",
            ENROLLMENT_KEY = "enrollment",
            IS_PRODUCTION_KEY = "production",
            JOB_ID_KEY = "job_id",
            JOB_TYPE_KEY = "job_type",
            USER_ID_KEY = "user_id",
            PARTNER_ID_KEY = "partner_id",
            ID_TYPE_KEY = "id_type",
            ID_NUMBER_KEY = "id_number",
            AUTH_TOKEN_KEY = "auth_token",
            FILE_NAME_KEY = "file_name",
            TIMESTAMP_KEY = "timestamp",
            SIGNATURE_KEY = "signature",
            SEC_KEY = "sec_key",
            PARTNER_PARAMS_KEY = "partner_params",
            MODEL_PARAMS_KEY = "model_parameters",
            CALLBACK_URL_KEY = "callback_url",
            COUNTRY_CODE_KEY = "country",
            ID_PRESENT_KEY = "id_present",
            SOURCE_KEY = "source_sdk",
            SOURCE_VERSION_KEY = "source_sdk_version",
            OTP_MODE_KEY = "mode",
            OTP_KEY = "otp";

    public static final String SESSION_ID_KEY = "session_id";

    /* Response constants */
    public static final String
            SUCCESS_KEY = "success",
            USER_ERRORS_KEY = "user_errors",
            ERRORS_KEY = "errors",
            IMAGE_LINKS_KEY = "image_links",
            HISTORY_KEY = "history",
            RESPONSE_PAYLOAD_KEY = "payload";

    /**
     * Body key for doAuth's shouldUpdateEnrolledImage flag; doAuth is the only method that uses
     * it.
     */
    private static final String UPDATE_ENROLLED_IMAGE = "update_enrolled_image";

    /**
     * Attempts made inside the interceptor's loop. A further unguarded attempt follows the loop,
     * so one request can reach the server up to four times.
     */
    private static final int DEFAULT_RETRY_COUNT = 3;
    /**
     * These three timeouts apply only to getDefaultClientBuilder; a builder passed to the
     * two-argument constructor keeps whatever it was given.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT_S = 30;
    private static final long DEFAULT_READ_TIMEOUT_S = 60;
    private static final long DEFAULT_WRITE_TIMEOUT_S = 30;
    private final String baseUrl;
    private final OkHttpClient client;

    /**
     * Uses the default builder, so instances made this way get the timeouts and the 5xx retry
     * interceptor.
     */
    public SIDHttpNet(String baseUrl) {
        this(baseUrl, getDefaultClientBuilder());
    }

    /**
     * Get a default OkHttpClient.Builder that can be used as is, or with additional customizations
     * like custom logging, certificate pinning, etc
     *
     * @return OkHttpClient.Builder instance with default configuration
     */
    public static OkHttpClient.Builder getDefaultClientBuilder() {
        // Returned unbuilt so callers can add more settings first. Interceptors added later sit
        // inside this one and run again on each of its attempts. retryOnConnectionFailure is
        // OkHttp's own reconnect handling and is separate from the 5xx loop below.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT_S, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Response response;

                    // Retries a request up to three times while the response is a 5xx or the call
                    // throws; any status below 500 is returned at once. A 5xx response from a
                    // failed attempt is closed before the next try.
                    for (int i = 0; i < DEFAULT_RETRY_COUNT; i++) {
                        // An exception from an attempt is dropped here and the loop moves on to
                        // the next attempt.
                        try {
                            response = chain.proceed(request);
                            if (response.code() < 500) {
                                return response;
                            }
                            // An unclosed response would keep its connection busy while the next
                            // attempt runs.
                            response.close();
                        } catch (Exception ignored) {
                        }
                    }

                    // Last attempt outside the try, so whatever it yields reaches the caller: a
                    // 5xx response is returned as is, and an IOException is turned into code -1 by
                    // sendRequest. For example, 503, 503, 503 and then 200 gives the caller the
                    // 200.
                    return chain.proceed(request);
                });
    }

    /**
     * The client is built once here and shared by every call on this instance. A builder not taken
     * from getDefaultClientBuilder has no retry interceptor.
     */
    public SIDHttpNet(String baseUrl, OkHttpClient.Builder clientBuilder) {
        this.baseUrl = baseUrl;

        client = clientBuilder.build();
    }

    private static final MediaType MEDIA_TYPE_ZIP
            = MediaType.parse("application/zip");

    /**
     * Same as the full form with the signature flag false.
     */
    public SIDResponse doAuth(
            boolean isEnrollment,
            int jobType,
            String jobId,
            String userId,
            String smileClientId,
            String authToken,
            String countryCode,
            String idType,
            boolean useProduction,
            boolean isIdPresent,
            final boolean shouldUpdateEnrolledImage,
            final boolean allowNewEnroll) throws TimeoutException {
      return doAuth(isEnrollment, jobType, jobId, userId, smileClientId, authToken,countryCode,
              idType,useProduction,isIdPresent,shouldUpdateEnrolledImage,allowNewEnroll, false);
    }

    /**
     * Posts to baseUrl + "auth_smile". Here signature is a boolean flag in the body, not a
     * signature string. The timestamp is the current time in milliseconds when the body is built.
     * userId is left out when null or empty.
     */
    public SIDResponse doAuth(
            boolean isEnrollment,
            int jobType,
            String jobId,
            String userId,
            String smileClientId,
            String authToken,
            String countryCode,
            String idType,
            boolean useProduction,
            boolean isIdPresent,
            final boolean shouldUpdateEnrolledImage,
            final boolean allowNewEnroll,
            final boolean signature) throws TimeoutException {
        // The anonymous subclass's initializer runs these puts as the object is constructed; the
        // captured parameters are effectively final, which this requires.
        JSONObject jsonObject = new JSONObject() {{
            put(ENROLLMENT_KEY, isEnrollment);
            put(ID_PRESENT_KEY, isIdPresent);
            if (userId != null && !userId.isEmpty())
                put(USER_ID_KEY, userId);
            put(JOB_ID_KEY, jobId);
            put(JOB_TYPE_KEY, jobType);
            put(COUNTRY_CODE_KEY, countryCode);
            put(ID_TYPE_KEY, idType);
            put(TIMESTAMP_KEY, System.currentTimeMillis());
            put(AUTH_TOKEN_KEY, authToken);
            put(SIGNATURE_KEY, signature);
            put(IS_PRODUCTION_KEY, useProduction);
            put(UPDATE_ENROLLED_IMAGE, shouldUpdateEnrolledImage);
            // The partner id sent is the smileClientId argument.
            put(PARTNER_ID_KEY, smileClientId);
        }};

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.baseUrl);
        stringBuilder.append(AUTH_SMILE_CALL);
        String url = stringBuilder.toString();

        // Inside this initializer, post and url are Request.Builder methods, not map operations.
        Request request = new Request.Builder() {{
            post(jsonRequestBody(jsonObject));
            url(url);
        }}.build();

        return sendRequest(request);
    }

    /**
     * No method is set on the builder, so OkHttp sends a GET.
     */
    public SIDResponse getServices() throws TimeoutException {
        Request request = new Request.Builder() {{
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(SIDHttpNet.this.baseUrl);
            stringBuilder.append(SERVICES_CALL);
            String url = stringBuilder.toString();
            url(url);
        }}.build();
        return sendRequest(request);
    }

    @SuppressWarnings("unused")
    public SIDResponse getUploadLink(String json) throws Exception {
        JSONParser parser = new JSONParser();
        final JSONObject jsonObject = (JSONObject) parser.parse(json);
        Request request = new Request.Builder() {{
            post(jsonRequestBody(jsonObject));
            url(baseUrl + UPLOAD_CALL);
        }}.build();
        return sendRequest(request);
    }

    @SuppressWarnings("unused")
    public SIDResponse upload(String uploadLink, String json, String imageFileName, UploadListener listener) throws TimeoutException, ParseException {
        JSONParser parser = new JSONParser();
        JSONObject jsonObject = (JSONObject) parser.parse(json);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", imageFileName,
                RequestBody.create(MEDIA_TYPE_ZIP, Utilities.zipUpFile(jsonObject).toByteArray())).build();
        Request request = new Request.Builder() {{
            url(uploadLink);
            // This is Request.Builder.put, an HTTP PUT; the body is wrapped in UploadRequestBody
            // together with the listener.
            put(new UploadRequestBody(requestBody, listener));
        }}.build();
        return sendRequest(request);
    }

    @SuppressWarnings("unused")
    public SIDResponse upload(String uploadLink, File zipToUpload, UploadListener listener) throws TimeoutException {
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_ZIP, zipToUpload);

        Request request = new Request.Builder() {{
            url(uploadLink);
            addHeader("content-type", "application/zip");
            put(new UploadRequestBody(requestBody, listener));
        }}.build();

        return sendRequest(request);
    }

    /**
     * Asks for both image links and history.
     */
    public SIDResponse checkJobStatus(String sourceKey, long requestTime, String userId, String jobId, String smileClientId) throws TimeoutException {
        return checkJobStatus(sourceKey, requestTime, userId, jobId, smileClientId, true, true);
    }

    /**
     * Unlike doAuth, the timestamp comes from the caller (requestTime), and sourceKey is sent
     * under "sec_key".
     */
    public SIDResponse checkJobStatus(String sourceKey, long requestTime, String userId, String jobId, String smileClientId, boolean getImageLinks, boolean getHistory) throws TimeoutException {
        final JSONObject jsonObject = new JSONObject() {{
            put(TIMESTAMP_KEY, requestTime);
            put(SEC_KEY, sourceKey);
            put(USER_ID_KEY, userId);
            put(JOB_ID_KEY, jobId);
            put(PARTNER_ID_KEY, smileClientId);
            // The flags are sent as strings: "" + true gives "true", and toLowerCase keeps it
            // lowercase.
            put(IMAGE_LINKS_KEY, ("" + getImageLinks).toLowerCase());
            put(HISTORY_KEY, ("" + getHistory).toLowerCase());
        }};
        Request request = new Request.Builder() {{
            post(jsonRequestBody(jsonObject));
            url(baseUrl + JOB_STATUS_CALL);
        }}.build();
        return sendRequest(request);
    }

    @SuppressWarnings("unused")
    public SIDResponse checkJobStatus(String json) throws Exception {
        JSONParser parser = new JSONParser();
        final JSONObject jsonObject = (JSONObject) parser.parse(json);
        jsonObject.put(IMAGE_LINKS_KEY, Boolean.TRUE);
        jsonObject.put(HISTORY_KEY, Boolean.TRUE);
        jsonObject.remove(USER_ERRORS_KEY);
        jsonObject.remove(ERRORS_KEY);
        jsonObject.remove(SUCCESS_KEY);
        // partner_params must exist. For example,
        // {"smile_client_id":"p1","partner_params":{"user_id":"u","job_id":"j"}} gains user_id
        // "u", job_id "j" and partner_id "p1".
        JSONObject partner_params = (JSONObject) jsonObject.get(PARTNER_PARAMS_KEY);
        jsonObject.put(USER_ID_KEY, partner_params.get(USER_ID_KEY));
        jsonObject.put(JOB_ID_KEY, partner_params.get(JOB_ID_KEY));
        jsonObject.put(PARTNER_ID_KEY, jsonObject.get("smile_client_id"));
        Request request = new Request.Builder() {{
            url(baseUrl + JOB_STATUS_CALL);
            post(jsonRequestBody(jsonObject));
        }}.build();
        return sendRequest(request);
    }

    /**
     * Posts to the v1 "id_verification" endpoint.
     */
    @SuppressWarnings("unused")
    public SIDResponse verifyID(String idInfo, String partnerId,
            int jobType, String idCountry,
            String idType, String idNumber,
            Map<String, String> partnerParams, Map<String, String> additionalParams,
            String sdkSource, String sdkVersion) throws Exception {
        return verifyID(idInfo, partnerId, jobType, idCountry, idType, idNumber, partnerParams,
                additionalParams, false, sdkSource, sdkVersion);
    }

    @SuppressWarnings("unused")
    public SIDResponse verifyID(String idInfo, String partnerId,
                                int jobType, String idCountry,
                                String idType, String idNumber,
                                Map<String, String> partnerParams, Map<String, String> additionalParams,
                                boolean useV2, String sdkSource, String sdkVersion) throws Exception {
        // idInfo must parse to a JSON object that holds a "partner_params" object; the fixed keys
        // below overwrite any values it already has.
        JSONParser parser = new JSONParser();
        final JSONObject jsonObject = (JSONObject) parser.parse(idInfo);
        jsonObject.put(PARTNER_ID_KEY, partnerId);
        jsonObject.put(COUNTRY_CODE_KEY, idCountry);
        jsonObject.put(ID_TYPE_KEY, idType);
        jsonObject.put(ID_NUMBER_KEY, idNumber);
        jsonObject.put(SOURCE_KEY, sdkSource);
        jsonObject.put(SOURCE_VERSION_KEY, sdkVersion);

        JSONObject partnerParamsObj = (JSONObject) jsonObject.get(PARTNER_PARAMS_KEY);
        // job_type goes into the nested partner_params object, not the top level.
        partnerParamsObj.put(JOB_TYPE_KEY, jobType);

        addMapToJson(partnerParamsObj, partnerParams);
        // additionalParams are merged after the fixed keys, so a same-named key such as "country"
        // replaces the idCountry value.
        addMapToJson(jsonObject, additionalParams);

        // finalUrl is assigned exactly once in each branch, which keeps it effectively final so
        // the anonymous builder below can capture it.
        String finalUrl, baseUrl = this.baseUrl;

        if (!useV2) {
            finalUrl = baseUrl + ID_VERIFICATION_CALL;
        } else {
            // Every "v1" in the base URL is replaced, so a base ending "/v1/" becomes
            // "/v2/verify".
            finalUrl = baseUrl.replace("v1", "v2") + VERIFY_CALL;
        }

        Request request = new Request.Builder() {{
            url(finalUrl);
            post(jsonRequestBody(jsonObject));
        }}.build();

        return sendRequest(request);
    }

    /**
     * First consent step: it posts to "totp_consent" with no session, mode or OTP. The later steps
     * post to "totp_consent/mode" and "totp_consent/otp" with a sessionId and mode, plus the otp
     * for the last step.
     */
    public SIDResponse consentInit(String signature, String timestamp, String idCountry,
        String idType, String idNumber, String partnerId) throws TimeoutException{
        return doConsent(signature, timestamp, idCountry, idType, idNumber, partnerId, null, null,
                                         null, ConsentStep.REQUEST_MODES);
    }

    public SIDResponse consentSelectMode(String signature, String timestamp, String idCountry,
                                         String idType, String idNumber, String partnerId,
                                         String sessionId, String mode) throws TimeoutException{
        return doConsent(signature, timestamp, idCountry, idType, idNumber, partnerId, sessionId,
                mode, null, ConsentStep.SELECT_MODE);
    }

    public SIDResponse consentSubmitOTP(String signature, String timestamp, String idCountry,
                                         String idType, String idNumber, String partnerId,
                                         String sessionId, String mode, String otp) throws TimeoutException{
        return doConsent(signature, timestamp, idCountry, idType, idNumber, partnerId, sessionId,
                mode, otp, ConsentStep.CONFIRM_OTP);
    }

    /**
     * Shared body for the three consent steps; the six identity fields are sent in every step.
     */
    private SIDResponse doConsent(String signature, String timestamp, String idCountry,
                                          String idType, String idNumber, String partnerId,
                                          String sessionId, String mode, String otp, ConsentStep step){
        final JSONObject jsonObject = new JSONObject() {{
            put(SIGNATURE_KEY, signature);
            put(TIMESTAMP_KEY, timestamp);
            put(COUNTRY_CODE_KEY, idCountry);
            put(ID_TYPE_KEY, idType);
            put(ID_NUMBER_KEY, idNumber);
            put(PARTNER_ID_KEY, partnerId);
            // The optional fields are added only when non-empty; consentInit passes null for all
            // three.
            if (sessionId != null && !sessionId.isEmpty()) put(SESSION_ID_KEY, sessionId);
            if (mode != null && !mode.isEmpty()) put(OTP_MODE_KEY, mode);
            if (otp != null && !otp.isEmpty()) put(OTP_KEY, otp);
        }};

        String endpoint = null;
        switch(step){
            case REQUEST_MODES:
                endpoint = TOTP_CONSENT_CALL;
                break;
            case SELECT_MODE:
                endpoint = TOTP_CONSENT_CALL + "/mode";
                break;
            case CONFIRM_OTP:
                endpoint = TOTP_CONSENT_CALL + "/otp";
                break;
        }

        // endpoint is reassigned in the switch, so this effectively final copy is what the
        // anonymous builder can capture.
        String finalEndpoint = endpoint;
        return sendRequest(new Request.Builder(){{
            post(jsonRequestBody(jsonObject));
            url(baseUrl + finalEndpoint);
        }}.build());
    }

    /**
     * Send network request
     */
    private SIDResponse sendRequest(Request request) {
        // Runs the call synchronously through Firebase Performance's OkHttp wrapper. Success means
        // a 2xx status. An IOException becomes success false, code -1 and the exception message as
        // payload; other exceptions propagate.
        try {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            int responseCode = response.code();
            boolean status = response.isSuccessful();
            ResponseBody body = response.body();
            // string() reads the whole body and closes it; a missing body gives an empty payload.
            String responseString = body == null ? "" : body.string();
            return new SIDResponse(status, responseCode, responseString);
        } catch (IOException e) {
            return new SIDResponse(false, -1, e.getMessage());
        }
    }

    /**
     * Convert JSONobject into RequestBody
     *
     * @param jsonObject
     * @return RequestBody containing the jsonObject
     */
    private RequestBody jsonRequestBody(JSONObject jsonObject) {
        // The charset parameter makes OkHttp encode the JSON text as UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(jsonObject.toJSONString(), JSON);
    }

    @SuppressWarnings("unchecked")
    private void addMapToJson(JSONObject partnerParamsObj, Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                partnerParamsObj.put(entry.getKey(), entry.getValue());
            }
        }
    }

}
