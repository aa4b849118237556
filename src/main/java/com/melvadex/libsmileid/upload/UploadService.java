/*
 * Runs one verification job end to end and reports the outcome through a listener. start validates
 * the entered ID info, makes the auth request, then either polls job status, sends an ID
 * verification request (job type 5), or asks for an upload link, rewrites the package metadata,
 * zips and uploads the capture folder, and polls until the job completes. Results from the final
 * poll are kept in fields (jobComplete, resultText, resultCode, confidence_value), and the failure
 * helpers use them to pick error codes and decide which local files to delete. Every listener
 * callback is posted to the main thread, while start itself blocks its caller through network
 * calls and one-second sleeps between polls.
 */
package com.melvadex.libsmileid.upload;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.melvadex.java.network.SIDHttpNet;
import com.melvadex.java.network.SIDResponse;
import com.melvadex.java.network.UploadListener;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.BaseService;
import com.melvadex.libsmileid.core.CoreRequestData;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.net.jsonHandler.ConsentDataJson;
import com.melvadex.libsmileid.net.jsonHandler.PackageInfoIJson;
import com.melvadex.libsmileid.net.jsonHandler.UploadJobStatusJson;
import com.melvadex.libsmileid.net.jsonHandler.UploadLinkRequestIJson;
import com.melvadex.libsmileid.net.jsonHandler.UserInfoIJson;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;
import com.melvadex.libsmileid.net.model.idValidation.IDValidationResponse;
import com.melvadex.libsmileid.net.model.services.Country;
import com.melvadex.libsmileid.net.model.services.ServicesResponse;
import com.melvadex.libsmileid.net.model.status.StatusResponse;
import com.melvadex.libsmileid.net.model.uploadData.UploadDataResponse;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.JsonUtils;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Version;

import io.sentry.Sentry;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UploadListener so that the zip upload in executePreUpload can pass this instance to
 * sidHttpNet.upload and receive progress in onRequestProgress.
 */
public class UploadService extends BaseService implements UploadListener {
    static final String TAG = "UploadService";

    /**
     * Key under which getMiscInfo nests the stored user information inside the upload link request
     * JSON.
     */
    private static final String KEY_JSON_USER_DATA = "userData";
    // key for the device geolocation data in the upload request
    private static final String KEY_JSON_GEO_LOCATION = "GeoLocation";

    // for use with job complete checks
    private static final int JOB_STATUS_REQUEST_INITIAL_SLEEP = 3000;
    /**
     * Pause in milliseconds between two status polls in executeJobStatus; the timeout check runs
     * after each pause.
     */
    private static final int JOB_STATUS_REQUEST_SLEEP = 1000;

    /**
     * Records which path started status polling: only AUTH makes a failure report AUTH_FAILED
     * instead of ENROLL_FAILED, and only AUTH and ENROLL delete the tag's local files after a
     * completed job.
     */
    private enum JobStatusSource {AUTH, ENROLL, JOB_STATUS, ID_VALIDATION}

    private final CoreRequestData mCoreRequestData;
    private final Context context;
    private JsonUtils jsonUtils;
    /**
     * Set by cancel() and reset at the start of start(); it is read only before the upload link
     * request and before each status poll, so it does not stop a request that is already running.
     */
    private boolean isCancelled = false;
    private OnUploadFinishedListener onUploadFinishedListener;
    private SIDHttpNet sidHttpNet;
    private boolean jobComplete = false;
    /**
     * Result text of the last status poll; a non-empty value makes checkModeAndBroadcastFailure
     * report resultCode with this text, and two specific localized values trigger the no-argument
     * clearDataForJobFailure.
     */
    private String resultText = "";
    /**
     * Stays at -1 until a status poll sets it, so an unexpected exception caught in start before
     * polling is reported with code -1.
     */
    private int resultCode = -1;
    private float confidence_value = 0.0f;

    /**
     * Bound to the main looper so listener callbacks run on the main thread even though start does
     * its work on the calling thread.
     */
    private Handler mHandler;

    public UploadService(final Context context, final CoreRequestData coreRequestData) {
        super(context);
        this.context = context;
        mCoreRequestData = coreRequestData;
        mAppData = AppData.getInstance(context);
        mHandler = new Handler(Looper.getMainLooper());

        // One HTTP client per service, created from the lambda URL, and used for every request
        // this service makes.
        sidHttpNet = new SIDHttpNet(mCoreRequestData.getNetworkRequestData().getLambdaUrl());
    }

    /**
     * Takes effect only at the next check in executePreUpload or in the polling loop of
     * executeJobStatus.
     */
    public void cancel() {
        isCancelled = true;
    }

    /**
     * Drives the whole job; any SIDException from validation, from the later steps or from a
     * failure helper ends up in broadcastFailure(SIDException), and any other exception is
     * reported with resultCode and its message.
     */
    public void start(final String options) throws Exception {
        SIDResponse sidResponse;

        SIDNetData networkRequestData = mCoreRequestData.getNetworkRequestData();

        // True for job type 5 or for any job not in authentication mode; for example, an
        // authentication job of type 2 gives false.
        final boolean isEnrollWithID = mCoreRequestData.getJobType() == 5
                || !mCoreRequestData.isAuthenticationMode();
        onUploadFinishedListener = mCoreRequestData.getOnUploadFinishedListener();

        jsonUtils = new JsonUtils();
        // Cleared so that a cancel from an earlier run on this instance does not stop this one.
        isCancelled = false;
        final String tag = mCoreRequestData.getTag();

        try {
            validateIdInfo();

            sidResponse = executeAuthSmile(networkRequestData, isEnrollWithID, mCoreRequestData.getJobType());
            AuthSmileResponse authSmileResponse;

            // Parsed only when the request succeeded, so a null here means the auth request
            // failed.
            authSmileResponse = sidResponse.isSuccess() ? new AuthSmileResponse(mAppData, tag).fromSIDResponse(sidResponse) : null;


            if (authSmileResponse == null) {
                SIDException e = null;
                try {
                    // A failed auth response carries its own error when the payload is a JSON
                    // object that has both "error" and "code"; in every other case the generic
                    // AUTH_SMILE_REQUEST_FAILED is reported.
                    if (!TextUtils.isEmpty(sidResponse.getPayload())) {
                        JSONObject json = new JSONObject(sidResponse.getPayload());
                        if (json.has("error") && json.has("code")) {
                            e = new SIDException(json.getInt("code"), json.getString("error"));
                        }
                    }
                } catch (Exception ignored) {
                    SIDLog.e(TAG, "Auth smile failed");
                }
                broadcastFailure(e != null ? e : new SIDException(SIDError.AUTH_SMILE_REQUEST_FAILED));
                return;
            }

            authCallBack(networkRequestData, authSmileResponse, options);

        } catch (SIDException e) {
            broadcastFailure(e);
        } catch (Exception e) {
            SIDLog.e(TAG, e.getMessage());
            e.printStackTrace();
            // resultCode is still -1 here unless an earlier status poll set it.
            broadcastFailure(resultCode, e.getMessage(), null);
        }
    }

    /**
     * Returns null when doAuth throws TimeoutException, since the exception is only printed.
     */
    private SIDResponse executeAuthSmile(SIDNetData networkRequestData, boolean isEnrollWithID, int jobType) {
        SIDResponse sidResponse = null;


        // Job type 4 never asks for an ID upload, job type 1 always does, and any other type
        // follows the ID-present flag stored for the tag; for example, job type 6 with that flag
        // set gives true.
        final boolean requiresIDUpload = jobType == 4
                ? false
                : jobType == 1 || mAppData.getIsIDPresentForTag(mCoreRequestData.getTag(), false);

        final String userId = mAppData.getUserIdForTag(mCoreRequestData.getTag(), "");
        try {
            SIDUserIdInfo sidUserIdInfo = mCoreRequestData.getSIDUserIdInfo();

            // The flag before the last argument is true only for job type 8, and the last argument
            // is always false.
            sidResponse = sidHttpNet.doAuth(isEnrollWithID, jobType, mCoreRequestData.getPartnerParams().getJobId(),
                    userId, networkRequestData.getPartnerId(), networkRequestData.getAuthToken(), sidUserIdInfo.getCountry(), sidUserIdInfo.getIdType(), networkRequestData.isProduction(), requiresIDUpload, jobType == 8, false);
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return sidResponse;
    }

    /**
     * Chooses the next step after a successful auth: status query only, ID verification for job
     * type 5, or the full upload.
     */
    private void authCallBack(SIDNetData networkRequestData, AuthSmileResponse authSmileResponse, String options) throws Exception {
        if (mCoreRequestData.isJobStatusQuery()) {
            executeJobStatus(authSmileResponse, JobStatusSource.JOB_STATUS, mCoreRequestData.getJobStatusPollingTimeoutMillis());
        } else {
            // When consent is required but the tag has none recorded, this returns without any
            // listener callback.
            if (authSmileResponse.requiresConsent() && !mAppData.wasConsentGiven(mCoreRequestData.getTag())) {
                // consent is still required, nothing is uploaded yet
                return;
            }

            if (mCoreRequestData.getJobType() == 5) {
                executeJT5(authSmileResponse);
            } else {
                executePreUpload(authSmileResponse, mCoreRequestData.getPartnerParams(), mCoreRequestData.isRetry(), mCoreRequestData.isAllowNewEnroll(), mCoreRequestData.isUseEnrolledImage(), networkRequestData, mCoreRequestData, options);
            }
        }
    }

    /**
     * Throws a SIDException with a specific error code when the entered ID info cannot be used;
     * status queries skip every check.
     */
    private void validateIdInfo() throws Exception {
        if (mCoreRequestData.isJobStatusQuery()) {
            return;
        }

        SIDUserIdInfo sidUserIdInfo = mCoreRequestData.getSIDUserIdInfo();

        // Job type 1 needs either an ID card captured for the tag or entered ID info; when neither
        // is present, this fails with JT1_INVALID_ID_INFO.
        if (mCoreRequestData.getJobType() == 1) {
            if (!hasIdCard(mCoreRequestData.getTag()) && (sidUserIdInfo == null || !sidUserIdInfo.dataEntered())) {
                SIDException e = new SIDException(SIDError.getErrorMessage(context, SIDError.JT1_INVALID_ID_INFO));
                e.setErrorCode(SIDError.JT1_INVALID_ID_INFO);
                throw e;
            }
        }

        // The country, ID type and field checks below run only when the request asks for ID
        // validation.
        if (!mCoreRequestData.isShouldValidateIdInfo()) {
            return;
        }

        JSONObject sidUserIdInfoJSON = new JSONObject(sidUserIdInfo.toJsonString());
        if (sidUserIdInfo != null && sidUserIdInfo.dataEntered()) {

            // The supported countries, ID types and their required fields come from the services
            // request; if that request fails, none of the checks below run and validation passes.
            SIDResponse sidResponse = sidHttpNet.getServices();
            boolean countryValid = false;
            boolean idTypeValid = false;
            boolean isIdInfoComplete = true;

            ServicesResponse servicesResponse = sidResponse.isSuccess() ? new ServicesResponse().fromSIDResponse(sidResponse) : null;

            if (servicesResponse != null) {
                List<Country> countryList = servicesResponse.getCountries();
                for (int i = 0; i < countryList.size(); i++) {
                    Country country = countryList.get(i);
                    // Countries are matched by code; inside the matching country, each map of ID
                    // types is searched for the entered ID type.
                    if (country.getCode().equals(sidUserIdInfo.getCountryCode())) {
                        countryValid = true;
                        for (int j = 0; j < country.getIdTypesParams().size(); j++) {
                            Map<String, List<String>> idTypesWithParams = country.getIdTypesParams().get(j);
                            // check idType is valid
                            if (idTypesWithParams.containsKey(sidUserIdInfo.getIdType())) {
                                idTypeValid = true;
                                List<String> idTypeParams = idTypesWithParams.get(sidUserIdInfo.getIdType());

                                // check if all the params for idType are present in userIdInfo
                                for (int k = 0; k < idTypeParams.size(); k++) {

                                    String idParam = idTypeParams.get(k);

                                    // These two parameters are not required from the entered ID
                                    // info.
                                    if (idParam.equals("user_id") ||
                                            idParam.equals("job_id")) {
                                        continue;
                                    }

                                    // A field counts as missing when the key is absent or its
                                    // value is an empty string; the break leaves only the field
                                    // loop, so the remaining ID type maps are still checked.
                                    if (!sidUserIdInfoJSON.has(idParam)) {
                                        isIdInfoComplete = false;
                                        break;
                                    } else if (sidUserIdInfoJSON.has(idParam) && TextUtils.isEmpty(sidUserIdInfoJSON.optString(idParam))) {
                                        isIdInfoComplete = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Checks are reported in a fixed order (country, then ID type, then required
                // fields), so only the first problem found is thrown.
                if (!countryValid) {
                    SIDException e = new SIDException(SIDError.getErrorMessage(context, SIDError.ID_VALIDATION_INVALID_COUNTRY));
                    e.setErrorCode(SIDError.ID_VALIDATION_INVALID_COUNTRY);
                    throw e;
                }
                if (!idTypeValid) {
                    SIDException e = new SIDException(SIDError.getErrorMessage(context, SIDError.ID_VALIDATION_INVALID_ID_TYPE));
                    e.setErrorCode(SIDError.ID_VALIDATION_INVALID_ID_TYPE);
                    throw e;
                }
                if (!isIdInfoComplete) {
                    SIDException e = new SIDException(SIDError.getErrorMessage(context, SIDError.ID_VALIDATION_MISSING_REQUIRED_FIELDS));
                    e.setErrorCode(SIDError.ID_VALIDATION_MISSING_REQUIRED_FIELDS);
                    throw e;
                }
            }

        }
    }

    /*** BEGIN File Upload **/

    private JSONObject getMiscInfo(UploadLinkRequestIJson uploadLinkRequest, JSONObject userInfoJSON, JSONObject geoInfoJson) {
        // Adds user data and geolocation to the request object itself, so the request holds these
        // fields afterwards; a JSONException is only printed, and the JSON is returned without
        // them.
        try {
            uploadLinkRequest.add(KEY_JSON_USER_DATA, userInfoJSON);
            uploadLinkRequest.add(KEY_JSON_GEO_LOCATION, geoInfoJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadLinkRequest.getJsonObject();
    }

    private JSONObject getConsentInfo(ArrayList<String> consentDataArray, PartnerParams partnerParams, AuthSmileResponse authSmileResponse) {
        // An empty consent list gives an empty JSON object rather than a consent block.
        if (consentDataArray.isEmpty()) {
            return new JSONObject();
        }
        return new ConsentDataJson.Builder()
                .setPartnerParams(partnerParams)
                .setAuthResponse(authSmileResponse)
                .setInfoCategories(consentDataArray)
                .build().getJsonObject();
    }

    /**
     * Merges the upload link response, the caller's options, the misc, consent and ID info and the
     * image list into one package description and writes it over the metadata file of the
     * inherited referenceID.
     */
    private void updatePackageInfos(UploadDataResponse uploadDataResponse, JSONObject jsonOptions, JSONObject jsonMetadata, JSONObject jsonConsent, JSONObject jsonIDInfo, JSONArray jsonImageLinks) throws Exception {
        final JSONObject packageInformation = new PackageInfoIJson.Builder()
                .setLambdaResponse(uploadDataResponse)
                .setJsPackageInformation(jsonOptions)
                .setJsMisc(jsonMetadata)
                .setJsConsent(jsonConsent)
                .setSIDUserIdInfo(jsonIDInfo)
                .setImages(jsonImageLinks)
                .setExistingUser(mCoreRequestData.isUseEnrolledImage())
                .build()
                .getJsonObject();


        // The metadata file must already exist; otherwise packaging fails with
        // UNABLE_TO_SUBMIT_PACKAGING_ERROR before anything is written.
        if (!fileExists(getMetaFullFilename(referenceID))) {
            SIDException e = new SIDException(SIDError.getErrorMessage(context, SIDError.UNABLE_TO_SUBMIT_PACKAGING_ERROR));
            e.setErrorCode(SIDError.UNABLE_TO_SUBMIT_PACKAGING_ERROR);
            throw e;
        }
        jsonUtils.jsonWrite(getMetaFullFilename(referenceID), String.valueOf(packageInformation));
    }

    /**
     * Rebuilds the zip from the whole reference folder, so the metadata file written by
     * updatePackageInfos is included.
     */
    private void recreateZip() throws Exception {
        // recreate the zip if it has been removed
        deleteZIP(referenceID);
        // Reads the metadata file and writes the same content back before zipping.
        final String infoFile = getStringFromFile(getMetaFullFilename(referenceID));
        jsonUtils.jsonWrite(getMetaFullFilename(referenceID), String.valueOf(infoFile));

        final String folderPath = getFolderPath(referenceID);
        final CreateZIP createZIP = new CreateZIP(folderPath);
        createZIP.generateFileList(new File(folderPath));
        createZIP.zipIt(getZipFullFilename(referenceID));
    }

    /**
     * Success needs both a completed job and a successful job; the tag's metadata and folder are
     * deleted before the success callback is posted, and every other case goes to
     * checkModeAndBroadcastFailure.
     */
    private void broadcastJobStatusResponse(StatusResponse jobStatusResponse, boolean isAuthenticationMode) throws Exception {
        if (jobStatusResponse.isJobComplete()) {
            if (jobStatusResponse.isJobSuccess()) {
                clearMetadata(mCoreRequestData.getTag(),true);
                deleteMetaFolder(referenceID);
                broadcastSuccess(jobStatusResponse);
            } else {
                checkModeAndBroadcastFailure(isAuthenticationMode, jobStatusResponse);
            }
        } else {

            checkModeAndBroadcastFailure(isAuthenticationMode, jobStatusResponse);
        }

    }

    /**
     * A non-empty resultText is reported with resultCode; without it, the code is AUTH_FAILED in
     * authentication mode and ENROLL_FAILED otherwise.
     */
    private void checkModeAndBroadcastFailure(boolean isAuthenticationMode, StatusResponse jobStatusResponse) throws Exception {
        if (!TextUtils.isEmpty(resultText)) {
            broadcastFailure(resultCode, resultText, jobStatusResponse);
        } else if (isAuthenticationMode) {
            broadcastFailure(SIDError.AUTH_FAILED, jobStatusResponse);
        } else {
            broadcastFailure(SIDError.ENROLL_FAILED, jobStatusResponse);
        }
    }

    /*** END File Upload **/

    /*** BEGIN getPostParams ***/
    private String getPhoneNumber(final Context context) {
        // Returns an empty string when the permissions are missing, the line number when it is
        // plain digits, and the default phone label otherwise.
        String phoneNumber = "";
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        boolean smsPermissionDenied = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED;

        // READ_PHONE_NUMBERS from Android 11, READ_PHONE_STATE before
        boolean phonePermissionDenied;
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
            phonePermissionDenied = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED;
        }else{
            phonePermissionDenied = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
        }

        // Empty is returned only when both the SMS permission and the phone permission are denied;
        // one granted permission is enough to read the line number.
        boolean missingPermission = smsPermissionDenied & phonePermissionDenied;
        if (missingPermission) {
            return "";
        }
        // get phone number
        phoneNumber = phoneMgr.getLine1Number();
        // Only digit strings without a leading zero, or exactly "0", are kept; for example, "123"
        // is kept, while "+123" and "0123" are replaced by the default label.
        if (phoneNumber == null || !phoneNumber.matches("^(0|[1-9][0-9]*)$")) {
            phoneNumber = context.getString(R.string.label_default_phone);
        }
        return phoneNumber;
    }

    /**
     * Creates a random UUID the first time and stores it, so later calls return the same stored
     * ID.
     */
    private String getDeviceId(Context context) {
        String deviceId = AppData.getInstance(context).getCurrentDeviceID(null);
        if (deviceId == null) {
            AppData.getInstance(context).setCurrentDeviceID(UUID.randomUUID().toString());
            deviceId = AppData.getInstance(context).getCurrentDeviceID(null);
        }

        return deviceId;
    }

    private JSONObject getUserInformation() {
        // Each value falls back to an empty string, or to false for the verify flag, when nothing
        // is stored.
        return new UserInfoIJson.Builder()
                .setIsVerifyProcess(mAppData.getIsVerifyProcess(false))
                .setUserName(mAppData.getUserName(""))
                .setFbUserId(mAppData.getFBUserId(""))
                .setFbUserFirstName(mAppData.getFBUserFirstName(""))
                .setFbUserLastName(mAppData.getFBUserLastName(""))
                .setFbUserGender(mAppData.getFBUserGender(""))
                .setFbUserEmail(mAppData.getFBUserEmail(""))
                .setFbUserPhoneNumber(mAppData.getUserPhoneNumber(""))
                .setCountryCode(mAppData.getCountryCode(""))
                .setCountryName(mAppData.getCountryName(""))
                .build()
                .getJsonObject();

    }
    /*** END getPostParams ***/

    private void executeJobStatus(AuthSmileResponse authSmileResponse, JobStatusSource jobStatusSource, long timeout) throws Exception {
        // This JSON is only attached to a completed status response; each poll itself sends the
        // raw auth response JSON.
        final String lastJobId = mAppData.getJobIdForTag(mCoreRequestData.getTag(), "");
        final JSONObject jobStatusRequestJson = new UploadJobStatusJson.Builder()
                .setUserId(authSmileResponse.getPartnerParams().getUserId())
                .setSmileClientId(authSmileResponse.getSmileClientId())
                .setLastEnrolledJobId(authSmileResponse.getPartnerParams().getJobId())
                .setJobId(lastJobId)
                .setSecKey(authSmileResponse.getSecKey())
                .setTimeStamp(String.valueOf(authSmileResponse.getTimestamp()))
                .build()
                .getJsonObject();

        boolean isAuthenticationMode = false;
        // Polling stops on timeout, cancellation, a completed job or a response with an error
        // field.
        long startTime = System.currentTimeMillis();
        boolean timeoutExpire = false;
        StatusResponse jobStatusResponse = null;
        while (!timeoutExpire && !isCancelled)
        {
            // A failed poll keeps the previous status, so only a failure on the first poll reaches
            // the null check below.
            SIDResponse sidResponse = sidHttpNet.checkJobStatus(authSmileResponse.getRawJsonString());
            // a failed poll keeps the last received status
            if (sidResponse.isSuccess()) {
                jobStatusResponse = new StatusResponse().fromSIDResponse(sidResponse);
            }
            if (jobStatusResponse == null) {
                // The failure payload must be JSON, or the JSONException propagates to start;
                // missing "error" or "code" fall back to JOB_STATUS_UNKNOWN_FAILURE.
                JSONObject errorObject = new JSONObject(sidResponse.getPayload());
                SIDException e = new SIDException(errorObject.optString("error", SIDError.getErrorMessage(context, SIDError.JOB_STATUS_UNKNOWN_FAILURE)));
                e.setErrorCode(errorObject.optInt("code", SIDError.JOB_STATUS_UNKNOWN_FAILURE));
                broadcastFailure(e);
                return;
            }
            if (jobStatusResponse.isJobComplete()) {
                //Add job status request and url of job status request to status response after completion

                jobStatusResponse.setJobStatusRequest(jobStatusRequestJson.toString());
                jobStatusResponse.setUrl(mCoreRequestData.getNetworkRequestData().getJobStatusUrl());

                break;
            }
            // The result code will non-blank if error occurs in https response. Push the error result
            // to the client and stop retry.
            if(!TextUtils.isEmpty(jobStatusResponse.getError()))
            {
                break;
            }
            try {
                // Elapsed time is checked after the sleep, so with a 5000 ms timeout and fast
                // responses roughly five polls are made before the loop exits.
                Thread.sleep(JOB_STATUS_REQUEST_SLEEP);
            } catch (InterruptedException e) {
                // An interrupt is reported as the cancel or timeout failure, which throws from
                // clearDataForJobFailure.
                broadcastFailure(SIDError.FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT, jobStatusResponse);
                return;
            }

            timeoutExpire = System.currentTimeMillis() - startTime >= timeout;
        }

        // When cancel() was called before the first poll, no status exists and nothing is
        // reported.
        if (jobStatusResponse != null) {
            jobComplete = jobStatusResponse.isJobComplete();
            // These fields are copied before broadcasting because the failure helpers read them.
            resultText = jobStatusResponse.getResult().getResultText();
            resultCode = jobStatusResponse.getResult().getResultCode();

            confidence_value = jobStatusResponse.getResult().getConfidenceValue();

            if (jobComplete) {
                // The local flag starts false, so only the AUTH source selects authentication mode
                // here.
                isAuthenticationMode = jobStatusSource == JobStatusSource.AUTH || isAuthenticationMode;
                broadcastJobStatusResponse(jobStatusResponse, isAuthenticationMode);

                // remove files and sharedpreference only if job complete and
                // ENROLL or AUTH API call.
                if (jobStatusSource == JobStatusSource.ENROLL ||
                        jobStatusSource == JobStatusSource.AUTH ) {

                    // When the broadcast returns normally, the ENROLL and AUTH paths delete the
                    // tag's files after both success and failure reports.
                    clearMetadata(mCoreRequestData.getTag(),true);
                    deleteMetaFolder(referenceID);
                }
            } else {
                // job not complete (timeout or error), broadcast failure
                broadcastFailure(SIDError.FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT, jobStatusResponse);
            }
        }
    }

    /**
     * Sends the entered ID details straight to the verify request instead of uploading images.
     */
    private void executeJT5(final AuthSmileResponse authSmileResponse) throws Exception {
        try {
            IDValidationResponse idValidationResponse = null;

            SIDUserIdInfo sidUserIdInfo = mCoreRequestData.getSIDUserIdInfo();
            final PartnerParams partnerParams = mCoreRequestData.getPartnerParams();

            final boolean isAuthenticationMode = mCoreRequestData.isAuthenticationMode();

            SIDResponse sidResponse = sidHttpNet.verifyID(
                    authSmileResponse.getRawJsonString(),
                    authSmileResponse.getSmileClientId(),
                    mCoreRequestData.getJobType(),
                    sidUserIdInfo.getCountryCode(),
                    sidUserIdInfo.getIdType(),
                    sidUserIdInfo.getIdNumber(),
                    partnerParams.getAddtionalValues(),
                    sidUserIdInfo.getAdditionalEntries(),
                    "Android",
                    Version.name());

            idValidationResponse = sidResponse.isSuccess() ? new IDValidationResponse().fromSIDResponse(sidResponse) : null;
            // Tag data and config are removed before the result is posted, whether or not the
            // request succeeded.
            mAppData.removeTag(mCoreRequestData.getTag());
            mAppData.clearConfigForTag(mCoreRequestData.getTag());
            if (idValidationResponse != null) {
                idValidationResponse.setRequestSucceeded(true);
                // Success is reported only when the result code is 1012; the error code is then -1
                // and the message is null.
                broadcastOnServiceIDValidationFinished(
                        idValidationResponse,
                        idValidationResponse.getResultCode() == 1012,
                        -1, null);
            } else {
                // A failed verify request is reported with code 2212 and the
                // ID_VALIDATION_REQUEST_FAILED message.
                broadcastOnServiceIDValidationFinished(null, false,
                        2212,
                        SIDError.getErrorMessage(context, SIDError.ID_VALIDATION_REQUEST_FAILED));
            }

        } catch (Exception ignored) {
            try {
                executeJobStatus(authSmileResponse, JobStatusSource.ID_VALIDATION, mCoreRequestData.getJobStatusPollingTimeoutMillis());
            } catch (Exception e) {
                idValidationRequestFailed(e);
            }
        }

    }

    private void idValidationRequestFailed(Exception e) {
        // Defaults are replaced by the exception's code when it is non-zero and by its message
        // when it is non-empty, but only for a SIDException.
        int errorCode = SIDError.ID_VALIDATION_REQUEST_FAILED;
        String errorMsg = SIDError.getErrorMessage(context, errorCode);

        if (e instanceof SIDException) {
            SIDException sidException = (SIDException) e;
            if (sidException.getErrorCode() != 0) {
                errorCode = sidException.getErrorCode();
            }

            if (!TextUtils.isEmpty(sidException.getMessage())) {
                errorMsg = sidException.getMessage();
            }
        }


        broadcastOnServiceIDValidationFinished(null, false, errorCode, errorMsg);
    }


    /**
     * Requests an upload link, checks that the server is ready for the package, writes the package
     * metadata, uploads the zip unless the tag's upload is already complete, and then polls for
     * the result.
     */
    private void executePreUpload(AuthSmileResponse authSmileResponse, PartnerParams partnerParams, boolean isRetry, boolean isAllowNewEnroll, boolean isUseEnrolledImage, SIDNetData networkRequestData, CoreRequestData coreRequestData, String options) throws Exception {

        if (authSmileResponse == null || !authSmileResponse.isSuccess()) {
            broadcastFailure(SIDError.AUTH_SMILE_REQUEST_FAILED, null);
            return;
        }

        // Cancelling before upload reports the cancel or timeout failure unless an earlier poll on
        // this instance already saw the job complete.
        if (isCancelled) {
            if (!jobComplete) {
                broadcastFailure(SIDError.FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT, null);
            }
            return;
        }

        // The auth response is stored for the tag before the upload link request.
        mAppData.setAuthSmileResponse(coreRequestData.getTag(), authSmileResponse);

        // build json and make network request
        final UploadLinkRequestIJson uploadLinkRequest = buildUploadLinkRequest(
                getPhoneNumber(context),
                referenceID,
                getDeviceId(context),
                authSmileResponse,
                partnerParams,
                isRetry,
                isAllowNewEnroll,
                isUseEnrolledImage,
                networkRequestData.getCallBackUrl(),
                "Android",
                Version.name(),
                mAppData.getConsentTagStatus(coreRequestData.getTag()));


        // Kept as the reported code when the upload link request throws and no response is parsed.
        int errorCode = SIDError.UNABLE_TO_SUBMIT_UPLOAD_LINK_NOT_RECEIVED;



        UploadDataResponse uploadDataResponse = null;
        try {
           SIDResponse sidResponse = sidHttpNet.getUploadLink(uploadLinkRequest.getJsonObject().toString());

            uploadDataResponse = new UploadDataResponse().fromSIDResponse(sidResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean alreadyUploaded = false;
        // Only PREP_UPLOAD_SUCCESS lets the upload continue; the cleanup in the other cases runs
        // before the failure below is reported.
        if (uploadDataResponse != null) {
            errorCode = uploadDataResponse.getCode();
            switch (errorCode) {
                // remove all local files and data for this tag
                case SIDError.USER_ALREADY_ENROLLED:
                    deleteMetaFolder(referenceID);
                    clearMetadata(mCoreRequestData.getTag(),true);
                    mAppData.clearConfigForTag(coreRequestData.getTag());
                    mAppData.clearJobResponse(coreRequestData.getTag());
                    break;
                case SIDError.NO_ENROLLED_USER_FOUND:
                    // A missing enrolled user is reported as ENROLL_NOT_FOUND.
                    errorCode = SIDError.ENROLL_NOT_FOUND;
                    break;
                case SIDError.PREP_UPLOAD_SUCCESS:
                    alreadyUploaded = true;
                    break;
                case SIDError.NO_JOB_INFO:
                    mAppData.clearJobResponse(coreRequestData.getTag());
                    mAppData.clearConfigForTag(coreRequestData.getTag());
                    break;
                default:
                    break;
            }
        }

        if (uploadDataResponse == null) {
            broadcastFailure(errorCode, null);
            return;
        }

        if (!alreadyUploaded) {
            // Every other code is reported with the server's error text;
            // broadcastFailure(SIDException) also deletes the tag's metadata and folder for these
            // codes.
            SIDException e = new SIDException(uploadDataResponse.getError());
            e.setErrorCode(errorCode);
            broadcastFailure(e);
            return;
        }

        // user and geolocation info
        JSONObject genUserInfo = getMiscInfo(uploadLinkRequest, getUserInformation(), new JSONObject(coreRequestData.getGeoInfoJson()));

        JSONObject idInfoJson = new JSONObject(coreRequestData.getSIDUserIdInfo().toJsonString());

        JSONObject consentData = getConsentInfo(mAppData.getConsentData(coreRequestData.getTag()), partnerParams, authSmileResponse);

        String objectFullPathName = getMetaFullFilename(referenceID);
        String objectString = getStringFromFile(objectFullPathName);

        JSONObject imageLinksJson = new JSONObject(objectString);
        // The metadata file must hold an "images" array; these image entries are written back into
        // the package description.
        JSONArray imageLinksArray = imageLinksJson.getJSONArray("images");

        // Fetch info from options
        JSONObject jsonOptions = new JSONObject(options);

        // Update info from the response

        updatePackageInfos(uploadDataResponse, jsonOptions, genUserInfo, consentData, idInfoJson, imageLinksArray);

        // create a zip (if necessary)
        if (!fileExists(getZipFullFilename(referenceID))) {
            // The zip is rebuilt only when it is missing; an existing zip is uploaded unchanged.
            recreateZip();
        }

        if (TextUtils.isEmpty(uploadDataResponse.getUploadUrl())) {
            // An empty upload URL is reported with code 13.
            broadcastFailure(13, null);
            return;
        }

        // When the tag is already marked as uploaded, the upload is skipped and only the job
        // status is polled; otherwise any HTTP status other than 200 counts as a failed upload.
        if (!mAppData.isUploadTagComplete(coreRequestData.getTag())) {
            SIDResponse sidResponse = sidHttpNet.upload(uploadDataResponse.getUploadUrl(), new File(getZipFullFilename(referenceID)), this);
            if (sidResponse.getHttpStatusCode() != HttpURLConnection.HTTP_OK) {
                SIDException e = new SIDException(SIDError.getErrorMessage(
                        context, SIDError.FILE_UPLOAD_FAILED));
                e.setErrorCode(SIDError.FILE_UPLOAD_FAILED);
                broadcastFailure(e);
                return;
            }
        }

        // upload was successful
        JobStatusSource jobStatusSource = coreRequestData.isAuthenticationMode() ?
                JobStatusSource.AUTH : JobStatusSource.ENROLL;
        // The same polling timeout is used for enroll, authentication and status-only jobs.
        executeJobStatus(authSmileResponse, jobStatusSource, mCoreRequestData.getJobStatusPollingTimeoutMillis());
    }

    /**
     * Interface used to deliver the result of an upload or ID validation.
     */
    public interface OnUploadFinishedListener {

        /**
         * Called when the upload job finishes.
         */
        void onUploadFinished(StatusResponse jobStatusResponse, boolean success, int errorCode, boolean isTimeout, String error, PartnerParams partnerParams);

        /**
         * Also receives every result of a job type 5 request, including results from
         * broadcastOnServiceFinished, where the response is then null.
         */
        void onIdValidated(final IDValidationResponse idValidationResponse, boolean success,
                           int errorCode, boolean isTimeout, String error);
    }

    /*** BEGIN Callbacks **/
    private void broadcastOnServiceFinished(StatusResponse jobStatusResponse, int errorCode) {
        // Reports a failure with an empty message and no partner params.
        broadcastOnServiceFinished(jobStatusResponse, false, errorCode, "", null);
    }

    private void broadcastSuccess(StatusResponse jobStatusResponse) {
        // A success carries error code 0 and the partner params taken from the job result.
        broadcastOnServiceFinished(jobStatusResponse, true, 0, "",
                jobStatusResponse.getResult().getPartnerParams());
    }

    /**
     * Clears local data according to the failure code: enroll and auth failures only delete the
     * folder and return, while the codes in the two later branches throw a SIDException tagged
     * with the failed tag, so the calling broadcastFailure posts nothing itself.
     */
    private void clearDataForJobFailure(int errorCode) throws Exception {
        if (SIDError.ENROLL_FAILED == errorCode
                || SIDError.AUTH_FAILED == errorCode) {
            deleteMetaFolder(referenceID);
        }

        if (SIDError.ENROLL_NOT_FOUND == errorCode
                || SIDError.PRODUCTION_NOT_ENABLED == errorCode) {
            clearMetadata(mCoreRequestData.getTag(),true);
            SIDException e = new SIDException(errorCode);
            e.setFailedTag(mCoreRequestData.getTag());
            throw e;
        }

        // For 19 the files are removed only if the upload finished. Otherwise only the stored
        // metadata is cleared, so the capture can be uploaded again. This method then throws, and
        // the exception is reported where it is caught.
        if (SIDError.FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT == errorCode) {
            if (mAppData.isUploadTagComplete(mCoreRequestData.getTag())) {
                clearMetadata(mCoreRequestData.getTag(),true);
                deleteMetaFolder(referenceID);
            } else {
                clearMetadata(mCoreRequestData.getTag());
            }
            SIDException e = new SIDException(SIDError.getErrorMessage(context, errorCode));
            e.setErrorCode(errorCode);
            e.setFailedTag(mCoreRequestData.getTag());
            throw e;
        }
    }

    /**
     * When clearDataForJobFailure throws, the callback is skipped; for example, a timeout during
     * polling travels back to start, whose SIDException handler reports it through
     * broadcastFailure(SIDException).
     */
    private void broadcastFailure(int errorCode, StatusResponse jobStatusResponse)
            throws Exception {
        clearDataForJobFailure(errorCode);
        broadcastOnServiceFinished(jobStatusResponse, errorCode);
    }

    /**
     * The no-argument clearDataForJobFailure throws only for the two resultText values it
     * recognizes; otherwise the code and message are posted unchanged.
     */
    private void broadcastFailure(int errorCode, String errorMsg, StatusResponse jobStatusResponse)
            throws Exception {

        clearDataForJobFailure();
        broadcastOnServiceFinished(jobStatusResponse, false, errorCode, errorMsg, null);
    }

    private void broadcastFailure(SIDException e)
            throws Exception {

        // Local files are kept for the two cancel or timeout codes so that the capture can be
        // uploaded again, unless the upload already finished.
        if (e.getErrorCode() != SIDError.FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT
                && e.getErrorCode() != SIDError.FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT_AUTH) {
            clearMetadata(mCoreRequestData.getTag());
            deleteMetaFolder(referenceID);
        }

        if (mAppData.isUploadTagComplete(mCoreRequestData.getTag())) {
            clearMetadata(mCoreRequestData.getTag());
            deleteMetaFolder(referenceID);
        }

        broadcastOnServiceFinished(null, false, e.getErrorCode(), e.getMessage(), null);
    }

    /**
     * Throws only when resultText equals one of the two localized failure strings, after deleting
     * the tag's metadata and folder so the next attempt starts from a new capture.
     */
    private void clearDataForJobFailure() throws Exception {
        // failed, clear data to ensure a fresh capture on retry.

        if (!isUploadFailureValue()) {
            return;
        }

        int errorCode = getResultTextErrorCode();
        clearMetadata(mCoreRequestData.getTag(),true);
        deleteMetaFolder(referenceID);


        SIDException e = new SIDException(SIDError.getErrorMessage(context, errorCode));
        e.setErrorCode(errorCode);
        e.setFailedTag(mCoreRequestData.getTag());

        throw e;
    }


    /**
     * The language argument is sent as the source SDK field, and the smile client ID is taken from
     * the auth response.
     */
    private UploadLinkRequestIJson buildUploadLinkRequest(
            String phoneNumber,
            String referenceID,
            String deviceId,
            AuthSmileResponse authSmileResponse,
            PartnerParams partnerParams,
            boolean isRetry,
            boolean isAllowNewEnroll,
            boolean isUseEnrolledImage,
            String callbackUrl,
            String language,
            String version,
            boolean consented
    ) {
        return new UploadLinkRequestIJson.Builder()
                .setPhoneNumber(phoneNumber)
                .setReferenceID(referenceID)
                .setDeviceId(deviceId)
                .setAuthResponse(authSmileResponse)
                .setCallBackUrl(callbackUrl)
                .setSourceSDK(language)
                .setVersion(version)
                .setConsented(consented)
                .setPartnerParams(partnerParams)
                .setRetry(isRetry)
                .setAllowNewEnroll(isAllowNewEnroll)
                .setUseEnrolledImage(isUseEnrolledImage)
                .setSmileClientId(authSmileResponse.getSmileClientId())
                .build();
    }

    private int getResultTextErrorCode() {
        // resultText is compared with localized strings, so it maps to ID_CARD_REQUIRED or
        // IMAGE_UNUSABLE only when it matches them exactly, and to ERROR_UNKNOWN otherwise.
        int errorCode = SIDError.ERROR_UNKNOWN;
        if (resultText.equals(context.getString(R.string.job_type_requires_id_card))) {
            errorCode = SIDError.ID_CARD_REQUIRED;
        }

        if (resultText.equals(context.getString(R.string.images_unusable))) {
            errorCode = SIDError.IMAGE_UNUSABLE;
        }
        return errorCode;
    }

    private boolean isUploadFailureValue() {
        return resultText.equals(context.getString(R.string.job_type_requires_id_card))
                || resultText.equals(context.getString(R.string.images_unusable));
    }

    private void broadcastOnServiceFinished(final StatusResponse jobStatusResponse, final boolean success,
                                            final int errorCode, final String error,
                                            final PartnerParams partnerParams) {
        // Without a listener the result is dropped; callbacks always pass false for isTimeout.
        if (onUploadFinishedListener != null) {
           mHandler.post(() -> {
                // Job type 5 results go to onIdValidated with a null response, so the partner
                // params and status response are not passed on.
                if (mCoreRequestData.getJobType() == 5) {
                    onUploadFinishedListener.onIdValidated(null, success, errorCode, false, error);

                } else {

                    try {
                        onUploadFinishedListener.onUploadFinished(jobStatusResponse, success, errorCode, false, error, partnerParams);
                    } catch (WindowManager.BadTokenException e) {
                        // A BadTokenException thrown by the listener is sent to Sentry instead of
                        // reaching the handler's thread.
                        Sentry.captureException(e);
                    }

                }
            });

        }
    }

    private void broadcastOnServiceIDValidationFinished(final IDValidationResponse idValidationResponse, final boolean success,
                                                        final int errorCode, final String error) {
        // Posts the ID verification result to the main thread; without a listener it is dropped.
        if (onUploadFinishedListener != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    onUploadFinishedListener.onIdValidated(idValidationResponse, success, errorCode, false, error);

                }
            });
        }
    }
    /*** END Callbacks **/

    @Override
    public void onRequestProgress(long bytesWritten, long bytesTotal) {
        // Computed in long arithmetic before the cast, so large files do not overflow; for
        // example, 512 of 2048 bytes gives 25, and bytesTotal must be non-zero, since long
        // division by zero throws ArithmeticException.
        final int percentage = (int) ((bytesWritten * 100) / bytesTotal);
        if (mCoreRequestData != null && mCoreRequestData.getUploadProgressListener() != null) {
            final FileUploadListener progressListener = mCoreRequestData.getUploadProgressListener();
            if (progressListener != null) {
                progressListener.onUpdate(percentage);
            }
        }
    }

    /**
     * Receives the upload percentage computed in onRequestProgress through the listener stored in
     * the request data.
     */
    public interface FileUploadListener {

        /**
         * method will be called when upload progress message is received.
         *
         * @param percentageComplete the upload progress in percent
         */
        void onUpdate(int percentageComplete);
    }
}
