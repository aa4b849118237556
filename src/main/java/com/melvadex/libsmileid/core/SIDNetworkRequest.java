/*
 * Drives one capture-upload job from submission to the registered listeners. submit checks the
 * config and tag, copies its settings into fields, and calls coreSubmit. coreSubmit fills a queue
 * with this object as a Runnable and schedules the first attempt on a delayed background executor.
 * Each attempt builds a CoreRequestData and hands it to PackageInfoService, whose callbacks return
 * to onUploadFinished, onUpdate and onPackageError. Those callbacks either deliver an SIDResponse,
 * report an SIDException, or schedule another attempt, and then advance any QueuedJobHandler or
 * AllJobsQueueHandler that feeds this instance further jobs.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvadex.libsmileid.core.SIDConfig.Mode;
import com.melvadex.libsmileid.core.concurrent.ExecutorSupplier;
import com.melvadex.libsmileid.core.services.UploadLaterJobService;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.model.SIDMetadata;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;
import com.melvadex.libsmileid.net.model.idValidation.IDValidationResponse;
import com.melvadex.libsmileid.net.model.status.History;
import com.melvadex.libsmileid.net.model.status.StatusResponse;
import com.melvadex.libsmileid.upload.UploadService;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.JobStoryMatrixUtils;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDJsonParseException;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.TimeWatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * A class to abstract network related tasks and preparation for a
 * SIDNetwork request: it packages captured data, uploads it, retries on
 * failure and reports the results to the registered listeners.
 * </p>
 */
public class SIDNetworkRequest implements ISIDNetworkRequest, Runnable, UploadService.OnUploadFinishedListener,
        UploadService.FileUploadListener, PackageInfoService.PackageErrorListener {
    private static final String TAG = SIDNetworkRequest.class.getSimpleName();

    private Context mContext;
    private OnCompleteListener mOnCompleteListener;
    private OnErrorListener mOnErrorListener;
    private OnUpdateListener mOnUpdateListener;
    private OnStartJobStatusListener mOnStartJobStatusListener;
    private OnEndJobStatusListener mOnEndJobStatusListener;
    private OnUpdateJobStatusListener mOnUpdateJobStatusListener;
    private OnAuthenticatedListener mOnAuthenticatedListener;
    private OnEnrolledListener mOnEnrolledListener;
    private OnJobStatusListener mOnJobStatusListener;
    private OnIDValidationListener mOnIDValidationListener;
    private OnDocVerificationListener mOnDocVerificationListener;
    private String mTag;
    private GeoInfos mGeoInformation = new GeoInfos();
    /**
     * Supplies the retry count and the delay between attempts; it is replaced only when the
     * submitted config carries its own policy.
     */
    private RetryOnFailurePolicy mRetryOnFailurePolicy = RetryOnFailurePolicy.DEFAULT;

    /**
     * Attempts left; dequeueAndExecuteThread decrements it on every call and stops scheduling once
     * it drops below zero. It stays 0 unless the config supplies a policy.
     */
    private int mCurrentRetryCount = 0;
    private boolean mUseEnrolledImage;
    private PartnerParams mPartnerParams = new PartnerParams();
    private SIDUserIdInfo mSIDUserIdInfo = new SIDUserIdInfo();
    /**
     * Recomputed by checkAndUpdateRetryFlag before every attempt and passed in the request data,
     * together with mRequestNewToken.
     */
    private boolean mRetry = false;
    /**
     * Default of 2 minutes, i.e. 120000 ms; it is passed unchanged into each CoreRequestData.
     */
    private long jobStatusPollingTimeoutMillis = 2 * 60 * 1000;
    private boolean mRequestNewToken = false;
    /**
     * Only assigned here and read when building request data.
     */
    private boolean mAllowNewEnroll = true;
    private boolean mIsAuthenticationMode;
    /**
     * Kept so that cancel can stop the packaging and upload that is running.
     */
    private PackageInfoService packageService;
    private boolean mIsJobStatusQuery = false;
    private int mJobType;
    private String mGeoInfoJson;
    /**
     * Set by submitFromQueue; while true, submit may take settings from the cached config of the
     * tag.
     */
    private boolean mIsFromQueue;
    private ISIDFileManager sidFileManager = new SIFileManager();
    private AppData mAppData;
    private boolean isIDValidationMode;
    /**
     * Upper bound on how many attempt entries initThreadQueue puts in the queue, whatever the
     * policy asks for.
     */
    private static final int MAX_RETRY_COUNT = 60;
    private boolean shouldValidateIdInfo;
    /**
     * Captured data that every attempt uploads; submit takes it from the config, which must not
     * have it null.
     */
    private SIDNetData mSidData;
    private QueuedJobHandler queuedJobHandler;
    private AllJobsQueueHandler allJobsJobQueueHandler;

    /**
     * Constructor with {@link Context} parameter.
     * 
     * @param context
     *            context used to access app data and services.
     */
    public SIDNetworkRequest(Context context) {
        // AppData is fetched once and used for all stored per-tag state: user ids, job ids, upload
        // completion and queue config.
        mContext = context;
        mAppData = AppData.getInstance(context);

    }

    /* Returns the job matrix key matching the first known history result code, or 0 */
    int getResultCodeState(StatusResponse statusResponse) {

        // A null response or an empty history list leaves this at 0.
        int resultCodeState = 0;

        if (statusResponse == null) {
            return resultCodeState;
        }

        List<History> histories = statusResponse.getHistories();

        if (histories.isEmpty()) {
            return resultCodeState;
        }

        HashMap<Integer, ArrayList<String>> jobMatrix = JobStoryMatrixUtils.getJobMatrix();

        Set<Integer> matrixKeys = jobMatrix.keySet();

        // Histories are checked in order, and for each one the matrix keys are visited in the
        // map's own iteration order. The first key whose code list contains the history's result
        // code is returned, so an earlier history wins over a later one.
        for (History history : histories) {
            for (Integer matrixKey : matrixKeys) {
                ArrayList<String> resultCodes = jobMatrix.get(matrixKey);
                if (resultCodes.contains(history.getResultCode())) {
                    return matrixKey;
                }
            }
        }
        return resultCodeState;
    }

    /**
     * Routes a finished job to the right listeners, then lets any queue handler start its next
     * job.
     */
    private void handleJobResponse(SIDResponse response) {

        // A status query is reported here and still falls through to one of the branches below.
        if (mIsJobStatusQuery) {
            if (mOnJobStatusListener != null) {
                mOnJobStatusListener.onJobStatus(response);
            }

        }

        // Exactly one of document, authentication or enrollment listeners is chosen, and in that
        // order of priority: job type 6 wins even in authentication mode.
        if (mJobType == 6) {

            // job type 6 is document verification
            if (mOnDocVerificationListener != null) {
                mOnDocVerificationListener.onDocVerified(response);
            }
        }

        else
        if (mIsAuthenticationMode) {
            if (mOnAuthenticatedListener != null) {
                mOnAuthenticatedListener.onAuthenticated(response);
            }
        }

        else {
            if (mOnEnrolledListener != null) {
                mOnEnrolledListener.onEnrolled(response);
            }
        }

        // Both handlers are advanced because this instance may be fed by either of them.
        if (allJobsJobQueueHandler != null) {
            allJobsJobQueueHandler.dequeueNextJob();
        }
        if (queuedJobHandler != null) {
            queuedJobHandler.dequeueNextJob();
        }

    }

    private PartnerParams getPartnerParams(StatusResponse statusResponse) {

        // Starts as an empty object so that a null response or null result still yields a value. A
        // present result returns whatever it holds, which may itself be null.
        PartnerParams returnedPartnerParams = new PartnerParams();

        if (statusResponse != null
                && statusResponse.getResult() != null) {
            returnedPartnerParams = statusResponse.getResult().getPartnerParams();
        }

        return returnedPartnerParams;
    }

    /**
     * <p>
     * Cancel ongoing and scheduled requests of this instance.<br>
     * Clears the pending retry queue, cancels the scheduled task and cancels
     * the running package service. Queued job handlers are left untouched; use
     * {@link #cancelAll()} to cancel them too.
     * </p>
     */
    public void cancel() {

        // Emptying the queue removes every pending retry entry, so dequeueAndExecuteThread finds
        // nothing further to schedule.
        if (threadQueue != null && !threadQueue.isEmpty()) {
            threadQueue.clear();
        }

        // cancelFuture then stops the attempt that is already scheduled or running.
        cancelFuture();

        if (packageService != null) {
            packageService.cancel();
        }
    }

    /**
     * Also cancels both queue handlers, so jobs waiting behind this one are stopped as well.
     */
    public void cancelAll() {
        cancel();

        if (allJobsJobQueueHandler != null) {
            allJobsJobQueueHandler.cancel();
        }

        if (queuedJobHandler != null) {
            queuedJobHandler.cancel();
        }
    }

    public PartnerParams getPartnerParams() {
        return mPartnerParams;
    }

    public SIDUserIdInfo getSIDUserIdInfo() {
        return mSIDUserIdInfo;
    }

    private void cancelFuture() {
        // The future is only cancelled while it is still pending or running; the argument true
        // lets a running attempt be interrupted.
        if (currentFutureActive()) {
            currentFuture.cancel(true);
        }

    }

    private boolean currentFutureActive() {
        // Active means scheduled and neither cancelled nor done. dequeueAndExecuteThread uses this
        // so that no two attempts are ever scheduled at once.
        return currentFuture != null && !currentFuture.isCancelled() && !currentFuture.isDone();
    }

    public void setJobStatusPollingTimeoutMillis(long jobStatusPollingTimeoutMillis) {
        this.jobStatusPollingTimeoutMillis = jobStatusPollingTimeoutMillis;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
    }

    /**
     * The listener is stored but no longer notified.
     * 
     * @param onStartJobStatusListener
     *            An instance of {@link OnStartJobStatusListener}.
     */
    @Deprecated
    public void setOnStartJobStatusListener(OnStartJobStatusListener onStartJobStatusListener) {
        mOnStartJobStatusListener = onStartJobStatusListener;
    }

    /**
     * The listener is stored but no longer notified.
     * 
     * @param onEndJobStatusListener
     *            An instance of {@link OnEndJobStatusListener}.
     */
    @Deprecated
    public void setOnEndJobStatusListener(OnEndJobStatusListener onEndJobStatusListener) {
        mOnEndJobStatusListener = onEndJobStatusListener;
    }

    /**
     * The listener is stored but no longer notified.
     * 
     * @param onUpdateJobStatusListener
     *            An instance of {@link OnUpdateJobStatusListener}.
     */
    public void setOnUpdateJobStatusListener(OnUpdateJobStatusListener onUpdateJobStatusListener) {
        mOnUpdateJobStatusListener = onUpdateJobStatusListener;
    }

    /**
     * Sets the listener notified when an authentication job finishes.
     * 
     * @param onAuthenticatedListener
     *            An instance of {@link OnAuthenticatedListener} which will be
     *            notified about completion of the network job.
     */
    public void setOnAuthenticatedListener(OnAuthenticatedListener onAuthenticatedListener) {
        mOnAuthenticatedListener = onAuthenticatedListener;
    }

    /**
     * Sets the listener notified when an enrollment job finishes.
     * 
     * @param onEnrolledListener
     *            An instance of {@link OnEnrolledListener} which will be
     *            notified about completion of the network job.
     */
    public void setOnEnrolledListener(OnEnrolledListener onEnrolledListener) {
        mOnEnrolledListener = onEnrolledListener;
    }

    /**
     * <p>
     * Sets the listener notified when a job status query finishes.
     * </p>
     * 
     * @param onJobStatusListener
     *            An instance of {@link OnJobStatusListener} which will be
     *            notified about completion of the network job.
     */
    public void setOnJobStatusListener(OnJobStatusListener onJobStatusListener) {
        mOnJobStatusListener = onJobStatusListener;
    }

    /**
     * <p>
     * Sets the listener notified when an ID validation finishes.
     * </p>
     * 
     * @param onIDValidationListener
     *            An instance of {@link OnIDValidationListener} which will be
     *            notified about completion of the ID validating network job.
     */

    public void setOnIDValidationListener(OnIDValidationListener onIDValidationListener) {

        mOnIDValidationListener = onIDValidationListener;
    }

    public void setOnDocVerificationListener(OnDocVerificationListener onDocVerificationListener) {
        this.mOnDocVerificationListener = onDocVerificationListener;
    }

    public interface OnCompleteListener {
        /**
         * Called when an upload has finished, before the results are
         * delivered.
         */
        void onComplete();
    }

    /**
     * An interface which needs to be implemented in order to listen to error
     * during network request job execution.
     * 
     */
    public interface OnErrorListener {
        /**
         * @param exception
         *            represents error occurred during network job execution.
         */
        void onError(SIDException exception);
    }

    /**
     * An interface which needs to be implemented in order to listen to overall
     * progress in network request job execution.
     * 
     */
    public interface OnUpdateListener {
        /**
         * Overall progress of network request job is delivered to the
         * implementing class in this method, on the main thread.
         * 
         * @param overallProgress
         *            overall progress of network job
         */
        void onUpdate(int overallProgress);
    }

    /**
     * Listener for the start of a job status query.
     * 
     */
    @Deprecated
    public interface OnStartJobStatusListener {
        void onStartJobStatus();
    }

    /**
     * Listener for the end of a job status query.
     * 
     */
    @Deprecated
    public interface OnEndJobStatusListener {
        void onEndJobStatus();
    }

    /**
     * Listener for job status updates.
     * 
     */
    @Deprecated
    public interface OnUpdateJobStatusListener {
        /**
         * @param resultText
         *            result text of the job status.
         */
        void onUpdateJobStatus(String resultText);
    }

    /**
     * An interface which needs to be implemented to listen to completion of
     * an authentication network request job.
     * 
     */
    public interface OnAuthenticatedListener {
        /**
         * Callback method. Method can be used to retrieve data related to job
         * status while job status completes successfully or resulting in
         * failure.
         * 
         * @param result
         *            An instance of {@link SIDResponse} which contains retrieved data.
         */
        void onAuthenticated(SIDResponse result);
    }

    /**
     * An interface which needs to be implemented to listen to completion of
     * an enrollment network request job.
     * 
     */
    public interface OnEnrolledListener {
        /**
         * Callback method. Method can be used to retrieve data related to job
         * status while job status completes successfully or resulting in
         * failure.
         * 
         * @param result
         *            SIDResponse which contains retrieved data.
         */
        void onEnrolled(SIDResponse result);
    }

    /**
     * An interface which needs to be implemented to listen to completion of
     * a job status query.
     * 
     */
    public interface OnJobStatusListener {
        /**
         * Callback method. Method can be used to retrieve data related to job
         * status while job status completes successfully or resulting in
         * failure.
         * 
         * @param result
         *            An instance of {@link SIDResponse} which contains
         *            retrieved data.
         */
        void onJobStatus(SIDResponse result);
    }

    /**
     * An interface which needs to be implemented to listen to completion of
     * an ID validation network request job.
     * 
     */
    public interface OnIDValidationListener {

        /**
         * Callback method. Method can be used to retrieve data related to ID
         * validation status.
         * 
         * @param result
         *            An instance of {@link IDValidationResponse} which contains
         *            retrieved data.
         */
        void onIdValidated(IDValidationResponse result);

    }

    /**
     * An interface which needs to be implemented to listen to completion of
     * a document verification network request job.
     * 
     */
    public interface OnDocVerificationListener {

        /**
         * Callback method. Method can be used to retrieve data related to Doc
         * verification status while Doc Verification completes successfully or
         * resulting in failure.
         * 
         * @param result
         *            An instance of {@link SIDResponse} which contains
         *            retrieved data.
         */
        void onDocVerified(SIDResponse result);

    }

    /**
     * Only ENROLL maps to the enroll job type; every other mode falls to the default of
     * authentication.
     */
    private int getJobType(Mode mode) {

        int jobtype = AppData.JOB_TYPE_AUTH;
        switch (mode) {
            case ENROLL:
                jobtype = AppData.JOB_TYPE_ENROLL;
                break;

            default:
                break;
        }

        return jobtype;
    }

    /**
     * Stores the user and job ids from partner params under the current tag.
     */
    private void setUserData(PartnerParams partnerParams, boolean isAuth) {
        if (partnerParams == null) {
            return;
        }
        // For enrollment, the stored user id and the last enrolled job id are cleared before the
        // new ids are written.
        if (!isAuth) {
            mAppData.removeUserId();
            mAppData.removeLastEnrolledJobId();
        }
        // Empty ids are skipped, so any stored value for the tag is left as it was.
        if (!TextUtils.isEmpty(partnerParams.getUserId())) {
            mAppData.setUserIdForTag(mTag, partnerParams.getUserId());
        }

        if (!TextUtils.isEmpty(partnerParams.getJobId())) {
            mAppData.setJobIdForTag(mTag, partnerParams.getJobId());
        }
    }

    /**
     * Sets the flag that lets submit use the cached config of the tag, then submits as usual.
     */
    void submitFromQueue(SIDConfig sidConfig) {
        mIsFromQueue = true;
        submit(sidConfig);
    }

    @Override
    public void submit(SIDConfig sidConfig) {

        try {
            // Folder migration failure is only logged and does not stop the submission.
            sidFileManager.migrateFolder(mContext);
        } catch (SIDException e) {
            SIDLog.e(TAG, e.getMessage());
        }

        // Throws NullPointerException when the config has no network data, before any listener is
        // called.
        checkConfigValid(sidConfig);

        int jobType = sidConfig.getJobType();
        boolean isJobStatusQuery = sidConfig.getIsJobStatusQuery();
        boolean isJT5Mode = jobType == 5;

        // Job type 5 and status queries skip the tag check. Any other job whose tag is not idle
        // stops here after checkTagExists has reported the error.
        boolean tagExists = false;
        if (!isJT5Mode && !isJobStatusQuery) {
            tagExists = checkTagExists(sidConfig.getSubmittedTag(), jobType);
            if (!tagExists) {
                return;
            }
        }

        // Job type 5 must carry the ID fields that checkJT5RequiredInputs requires; otherwise the
        // error has already been reported and the call returns.
        if (isJT5Mode) {
            boolean validInput = checkJT5RequiredInputs(sidConfig);
            if (!validInput) {
                return;
            }
        }

        mTag = sidConfig.getSubmittedTag();

        // The retry budget is reset from the policy only when the config provides one.
        if (null != sidConfig.getRetryOnfailurePolicy()) {
            mRetryOnFailurePolicy = sidConfig.getRetryOnfailurePolicy();
            mCurrentRetryCount = mRetryOnFailurePolicy.getMaxRetryCount();
        }

        SIDTagManager instance = SIDTagManager.getInstance(mContext);
        SIDConfigCache configCache = instance.getConfigCache(mTag, mContext);

        // The cached config is used only when all three hold: a cache exists, the config allows
        // it, and this submit came from a queue. Cached metadata, job type, mode and geo data then
        // overwrite the values in the config.
        if (configCache != null && sidConfig.isUseCachedConfig() && mIsFromQueue) {

            SIDMetadata sidMetadata = configCache.getSidMetadata();
            sidConfig.setSIDMetadata(sidMetadata);
            if (sidMetadata != null) {
                if (sidMetadata.getPartnerParams() != null) {
                    mPartnerParams = sidMetadata.getPartnerParams();
                }
                if (sidMetadata.getSidUserIdInfo() != null) {
                    mSIDUserIdInfo = sidMetadata.getSidUserIdInfo();
                }
            }

            if (configCache.getJobType() != null) {
                sidConfig.setJobType(configCache.getJobType());
            }

            if (configCache.getMode() != null) {
                // The cache stores the mode as its position in the enum, so reordering Mode would
                // change which mode is restored.
                sidConfig.setMode(Mode.values()[configCache.getMode()]);
            }

            if (configCache.getGeoInfos() != null) {
                sidConfig.setGeoInformation(configCache.getGeoInfos());
            }
        } else {
            SIDMetadata sidMetadata = sidConfig.getSIDMetadata();
            if (sidMetadata != null && sidMetadata.getPartnerParams() != null) {
                mPartnerParams = sidMetadata.getPartnerParams();
            }

            if (sidMetadata != null && sidMetadata.getSidUserIdInfo() != null) {
                mSIDUserIdInfo = sidMetadata.getSidUserIdInfo();
            }
        }

        if (sidConfig.getGeoInformation() != null) {
            mGeoInformation = sidConfig.getGeoInformation();
        }

        // From here the config is copied into fields that run and createCoreRequestData read on
        // the background thread.
        mJobType = sidConfig.getJobType();
        mUseEnrolledImage = sidConfig.shouldUseEnrolledImage();
        mIsJobStatusQuery = sidConfig.getIsJobStatusQuery();
        shouldValidateIdInfo = sidConfig.isValidateIdInfo();
        mSidData = sidConfig.getLanreNixNetData();
        // Any mode other than ENROLL counts as authentication.
        mIsAuthenticationMode = !Mode.ENROLL.equals(sidConfig.getMode());
        // Started at each submit; checkAndUpdateRetryFlag measures elapsed minutes from here.
        timeWatch = TimeWatch.start();

        // Status queries are not saved, so only upload jobs leave a config in the cache for later
        // queued submits.
        if (!mIsJobStatusQuery) {
            instance.saveConfig(sidConfig.getSubmittedTag(), sidConfig.getJobType(), sidConfig.getMode(),
                    sidConfig.getGeoInformation(), sidConfig.getSIDMetadata(), mContext);
        }
        coreSubmit(sidConfig);

    }

    @Override
    public void submitAll(SIDConfig sidConfig) {
        // The config is stored in AppData before the handler is built. The handler receives this
        // instance and drives submits back into it job by job.
        mAppData.setQueueConfig(sidConfig);
        allJobsJobQueueHandler = new AllJobsQueueHandler(mContext, this, sidConfig);
        allJobsJobQueueHandler.dequeueNextJob();
    }

    @Override
    public void enqueueSubmit(SIDConfig sidConfig) {
        // The first call creates the handler and starts it; later calls only add the config to
        // that handler's queue.
        if (queuedJobHandler == null) {
            queuedJobHandler = new QueuedJobHandler(mContext, this, sidConfig);
            queuedJobHandler.dequeueNextJob();
        } else {
            queuedJobHandler.enqueueJob(sidConfig);
        }
    }

    /**
     * Prepares the shared state for a new upload and schedules the first attempt.
     */
    private void coreSubmit(SIDConfig sidConfig) {
        // arm the upload watchdog for 30 minutes
        UploadLaterJobService.prepareWatchDog(mContext, TimeUnit.MINUTES.toMillis(30));

        // clear for new tag
        mAppData.uploadTagComplete(mTag, false);

        Mode mode = sidConfig.getMode();

        // Job type 5 is recorded as an enrollment job type in AppData, while mIsAuthenticationMode
        // keeps the value derived from the config mode.
        if (sidConfig.getJobType() == 5) {
            mode = Mode.ENROLL;
        }

        mAppData.setCurrentJobType(getJobType(mode));

        boolean isAuthentication = mIsAuthenticationMode;

        if (sidConfig.getSIDMetadata() != null) {

            PartnerParams partnerParams = sidConfig.getSIDMetadata().getPartnerParams();
            setUserData(partnerParams, isAuthentication);
        }

        // The geo JSON is built once here and reused by every attempt.
        initGeoLocationData();

        initThreadQueue(mRetryOnFailurePolicy);

        // The first attempt runs after 100 ms and consumes one unit of the retry count.
        dequeueAndExecuteThread(100);
    }

    private void checkConfigValid(SIDConfig sidConfig) {
        if (sidConfig.getLanreNixNetData() == null) {
            throw new NullPointerException("Network data not set");
        }
    }

    private boolean checkTagExists(String tag, int jobType) {
        // Job type 6 looks up the idle tags kept for ID registration; all other types use the
        // ordinary idle tags.
        boolean idTagForRegistration = jobType == 6;
        List<String> idleTags = new ArrayList<>(sidFileManager.getIdleTags(mContext, idTagForRegistration));
        boolean contains = idleTags.contains(tag);
        // A missing tag clears its stored config, reports TAG_NOT_FOUND with the tag attached, and
        // moves any queue on to its next job.
        if (!contains) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(mContext, SIDError.TAG_NOT_FOUND));
            AppData.getInstance(mContext).clearConfigForTag(tag);
            exception.setFailedTag(tag);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(exception);
            }
            dequeueNextJob(exception);
            return false;
        }
        return true;
    }

    private boolean checkJT5RequiredInputs(SIDConfig sidConfig) {
        boolean validTag = true;
        SIDMetadata sidMetadata = sidConfig.getSIDMetadata();

        // Passes only with metadata, user id info, an ID number, an ID type, and a country or a
        // country code. For example, an empty country with a country code set is accepted.
        if (sidMetadata == null || sidMetadata.getSidUserIdInfo() == null
                || (TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getCountry()) && TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().
                getCountryCode())) || TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getIdNumber())
                || TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getIdType())) {
            validTag = false;
        }

        if (!validTag) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(mContext, SIDError.ID_VALIDATION_MISSING_REQUIRED_FIELDS));

            exception.setFailedTag(mTag);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(exception);
            }
            dequeueNextJob(exception);
            return false;
        }

        return true;

    }

    /**
     * Saves captured data for a tag through a new PackageInfoService.
     */
    void saveDataForLaterUse(String tag, SIDNetData sidData) {

        try {

            PackageInfoService infoService = new PackageInfoService(mContext);
            infoService.saveCapturedData(tag, sidData);
        } catch (SIDJsonParseException e) {

            if (null != mOnErrorListener) {
                mOnErrorListener.onError(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SIDException e) {

            // The queue is advanced here only when an error listener is set.
            if (null != mOnErrorListener) {
                mOnErrorListener.onError(e);
                dequeueNextJob(e);
            }
        }
    }

    /**
     * Records the failure on each active queue handler and moves it to its next job.
     */
    private void dequeueNextJob(SIDException failedException) {

        if (allJobsJobQueueHandler != null) {
            allJobsJobQueueHandler.enqueueError(failedException);
            allJobsJobQueueHandler.dequeueNextJob();

            // Once a handler has no tags left it is dropped and the stored queue config is
            // cleared, so a later submitAll or enqueueSubmit starts afresh.
            if (!allJobsJobQueueHandler.hasMoreTags()) {
                allJobsJobQueueHandler = null;
                mAppData.setQueueConfig(null);
            }

        }

        if (queuedJobHandler != null) {

            queuedJobHandler.enqueueError(failedException);
            queuedJobHandler.dequeueNextJob();

            if (!queuedJobHandler.hasMoreTags()) {
                queuedJobHandler = null;
                mAppData.setQueueConfig(null);
            }
        }
    }

    private void initGeoLocationData() {

        try {
            // On a JSON error mGeoInfoJson keeps its previous value, null on the first submit.
            mGeoInfoJson = createGeoLocationJson(new JSONObject(), mGeoInformation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one upload attempt: refreshes the retry and token flags, snapshots the fields into
     * request data and starts packaging.
     */
    void startPackageService(SIDNetData sidData, boolean isAuth) throws IOException, SIDException {
        if (null == sidData) {
            throw new NullPointerException("Received null net data");
        }

        checkAndUpdateRetryFlag();

        CoreRequestData requestData = createCoreRequestData(sidData, isAuth);
        // A new service per attempt; the field always points to the latest one so cancel stops the
        // current upload.
        packageService = new PackageInfoService(mContext);
        packageService.packAndSend(requestData);
    }

    /**
     * Copies the current field values, so changes made after this call do not reach an attempt
     * already started.
     */
    private CoreRequestData createCoreRequestData(SIDNetData sidData, boolean isAuth) {
        CoreRequestData requestData = new CoreRequestData();
        requestData.setNetworkRequestData(sidData);
        requestData.setGeoInfoJson(mGeoInfoJson);
        requestData.setPartnerParams(mPartnerParams);
        requestData.setSIDUserIdInfo(mSIDUserIdInfo);
        requestData.setTag(mTag);
        requestData.setRequestNewToken(mRequestNewToken);
        requestData.setRetry(mRetry);
        requestData.setJobStatusPollingTimeoutMillis(jobStatusPollingTimeoutMillis);
        requestData.setJobType(mJobType);
        requestData.setUseEnrolledImage(mUseEnrolledImage);
        requestData.setAllowNewEnroll(mAllowNewEnroll);
        requestData.setIsJobStatusQuery(mIsJobStatusQuery);
        requestData.setShouldValidateIdInfo(shouldValidateIdInfo);
        requestData.setIsAuthenticationMode(isAuth);
        // This instance is registered for upload result, progress and packaging errors, which is
        // how each attempt reports back.
        requestData.setUploadFinishedListener(this);
        requestData.setUploadProgressListener(this);
        requestData.setPackageErrorListener(this);
        return requestData;
    }

    /**
     * Decides whether an attempt is a retry and whether it needs a new token.
     */
    private void checkAndUpdateRetryFlag() {
        mRequestNewToken = false;
        // A retry needs a stored auth response for the tag and between 1 and 15 minutes since
        // submit, as TimeWatch measures them. For example, at 5 minutes mRetry is true and no new
        // token is requested.
        mRetry = (timeWatch != null && authSmileResponseReceived() && (timeWatch.time(TimeUnit.MINUTES) >= 1 && timeWatch
                .time(TimeUnit.MINUTES) <= 15));
        // Past 15 minutes, e.g. at 20, mRetry is false, the watch restarts and a new token is
        // requested, so the next attempt within 1 to 15 minutes counts as a retry again.
        if (timeWatch != null && timeWatch.time(TimeUnit.MINUTES) > 15) {
            timeWatch.reset();
            mRequestNewToken = true;
        }
    }

    /**
     * True when AppData returns a stored auth response for the current tag; a JSON or SDK
     * exception is printed and counts as false.
     */
    private boolean authSmileResponseReceived() {
        boolean authReceived = false;
        try {
            AuthSmileResponse authSmileResponse = new AuthSmileResponse(mAppData, mTag);
            authSmileResponse = mAppData.getAuthSmileResponse(authSmileResponse, mTag);
            if (null != authSmileResponse) {
                authReceived = true;
            }
        } catch (JSONException |SIDException e) {
            e.printStackTrace();
        }
        return authReceived;
    }

    /* Package private method */
    String createGeoLocationJson(JSONObject jsonObject, GeoInfos geoInfos) throws JSONException {
        // Writes the six geo keys into the given object and returns its JSON text; existing keys
        // with the same names are overwritten.
        jsonObject.put(KEY_JSON_GEO_PERMISSION_GRANTED,
                geoInfos.isGeoPermissionGranted());
        jsonObject.put(KEY_JSON_LATITUDE, geoInfos.getLatitude());
        jsonObject.put(KEY_JSON_LONGITUDE, geoInfos.getLongitude());
        jsonObject.put(KEY_JSON_ALTITUDE, geoInfos.getAltitude());
        jsonObject.put(KEY_JSON_ACCURACY, geoInfos.getAccuracy());
        jsonObject.put(KEY_JSON_LAST_UPDATE, geoInfos.getLastUpdate());
        return jsonObject.toString();
    }

    private static final String KEY_JSON_GEO_PERMISSION_GRANTED = "GeoPermissionGranted";
    private static final String KEY_JSON_LATITUDE = "latitude";
    private static final String KEY_JSON_LONGITUDE = "longitude";
    private static final String KEY_JSON_ALTITUDE = "altitude";
    private static final String KEY_JSON_ACCURACY = "accuracy";
    private static final String KEY_JSON_LAST_UPDATE = "lastUpdate";

    /**
     * Each entry is this same instance; polling one entry and scheduling it is one upload attempt.
     */
    private Queue<Runnable> threadQueue;
    /**
     * The attempt currently scheduled or running; null until the first attempt.
     */
    private ScheduledFuture<?> currentFuture;
    private TimeWatch timeWatch;

    private void initThreadQueue(RetryOnFailurePolicy retryOnFailurePolicy) {
        // Example: a policy count of 100 gives 60 entries, a count of 3 gives 3 entries.
        int capacity = retryOnFailurePolicy.getMaxRetryCount() > MAX_RETRY_COUNT ? MAX_RETRY_COUNT
                : retryOnFailurePolicy.getMaxRetryCount();

        // A queue left from an earlier job is cleared through cancel, which also stops its
        // scheduled attempt and package service.
        if (threadQueue != null && !threadQueue.isEmpty()) {
            cancel();
        }

        // The queue's bound is the policy's count, while the fill loop below adds the capped
        // number.
        threadQueue = new ArrayBlockingQueue<Runnable>(retryOnFailurePolicy.getMaxRetryCount());

        for (int i = 0; i < capacity; i++) {
            threadQueue.add(this);
        }
    }

    /**
     * Schedules the next attempt, if one may run, after the given delay.
     */
    private void dequeueAndExecuteThread(long delayMillis) {

        // Once the count is negative the job ends, and the ID-taken flag for the tag is cleared.
        if (mCurrentRetryCount < 0) {
            // retries exhausted
            mAppData.setIdTakenForTag(mTag, false);
            return;
        }

        // Nothing is scheduled when the queue is empty or an attempt is still pending. Example
        // with count 3 and three entries: calls at 3, 2 and 1 each schedule one, and the call at 0
        // finds the queue empty.
        if ((threadQueue != null && !threadQueue.isEmpty()) && !currentFutureActive()) {

            ScheduledExecutorService delayedBackgroundTask = ExecutorSupplier.getInstance()
                    .delayedBackgroundTask();

            currentFuture = delayedBackgroundTask.schedule(threadQueue.poll(), delayMillis,
                    TimeUnit.MILLISECONDS);
        }

        // The count drops even when nothing was scheduled.
        mCurrentRetryCount--;
    }

    /**
     * Runs on the delayed background executor for each scheduled attempt.
     */
    @Override
    public void run() {
        try {
            /**
             * send data for processing
             */
            startPackageService(mSidData, mIsAuthenticationMode);

        } catch (IOException e) {
            // IO failures are reported as a packaging error, which also advances any queue.
            e.printStackTrace();
            onPackageError(e.getMessage());
        } catch (SIDException e) {
            mOnErrorListener.onError(e);
        }
    }

    /**
     * Turns an upload result into an SIDResponse and either delivers it, reports an error, or
     * schedules a retry.
     */
    @Override
    public void onUploadFinished(StatusResponse statusResponse, boolean isSuccess, int resultErrorCode,
            boolean fatalError, String errorMessage, PartnerParams responsePartnerParams) {

        SIDResponse sidResponse = new SIDResponse();
        PartnerParams partnerParams;

        int confidenceValue = 0;

        if (statusResponse != null) {
            // The confidence value is cast to int, so any fractional part is dropped.
            confidenceValue = (int)statusResponse.getResult().getConfidenceValue();

            // Replaces the stored params with those from the response, which may be null; the
            // fallback below covers that case.
            mPartnerParams = getPartnerParams(statusResponse);
            sidResponse.setStatusResponse(statusResponse);
        }

        // Called before any result or error is delivered.
        if (null != mOnCompleteListener) {
            mOnCompleteListener.onComplete();
        }

        /** set the results data */
        sidResponse.setTag(mTag);

        partnerParams = (mPartnerParams != null) ? mPartnerParams : new PartnerParams();
        sidResponse.setPartnerParams(partnerParams);

        sidResponse.setSuccess(isSuccess);

        sidResponse.setConfidenceValue(confidenceValue);

        sidResponse.setResultCodeState(getResultCodeState(statusResponse));

        // On success the remaining retry entries and any pending attempt are cancelled after
        // delivery.
        if (isSuccess) {

            handleJobResponse(sidResponse);

            cancel();

        } else {

            // A fatal enrollment failure goes to the enrollment listener, and the queues advance
            // only when that listener is set. The job then stops without retrying.
            if (resultErrorCode == SIDError.ENROLL_FAILED) {

                if (SIDError.isFatalFailure(resultErrorCode)) {

                    if (null != mOnEnrolledListener) {
                        mOnEnrolledListener.onEnrolled(sidResponse);

                        if (allJobsJobQueueHandler != null) {
                            allJobsJobQueueHandler.dequeueNextJob();
                        }
                        if (queuedJobHandler != null) {
                            queuedJobHandler.dequeueNextJob();
                        }
                    }
                }
                cancel();
                return;
            }

            // With an error listener set, every other failure ends here. The server message is
            // preferred over the message from the code, and the queues advance.
            if (null != mOnErrorListener) {

                String errorMsgFromCode = SIDError.getErrorMessage(mContext, resultErrorCode);

                // Example: an empty server message with an error code uses the message looked up
                // from that code.
                String exceptionMessage = !TextUtils.isEmpty(errorMessage) ? errorMessage
                        : errorMsgFromCode;

                if (!TextUtils.isEmpty(errorMessage)) {
                    sidResponse.setResultText(errorMessage);
                }

                SIDException exception = new SIDException(exceptionMessage);
                exception.setErrorCode(resultErrorCode);
                exception.setFailedTag(mTag);
                mOnErrorListener.onError(exception);
                dequeueNextJob(exception);
                return;

            } else if (resultErrorCode == SIDError.AUTH_FAILED) {
                if (SIDError.isFatalFailure(resultErrorCode)) {
                    if (mIsAuthenticationMode) {
                        if (null != mOnAuthenticatedListener) {
                            mOnAuthenticatedListener.onAuthenticated(sidResponse);

                            if (allJobsJobQueueHandler != null) {
                                allJobsJobQueueHandler.dequeueNextJob();
                            }
                            if (queuedJobHandler != null) {
                                queuedJobHandler.dequeueNextJob();
                            }
                        }
                    }
                }
                cancel();
                return;
            }

            // Only reached when no error listener is set and the error is neither an enrollment
            // nor an authentication failure; the partial response is delivered first.
            handleJobResponse(sidResponse);

            /* stop once the job is complete, otherwise retry while allowed */

            if (statusResponse != null && statusResponse.isJobComplete()) {
                return;
            }

            // Retries need a policy and a tag not yet marked as uploaded in AppData.
            boolean canRetry = (mRetryOnFailurePolicy != null && !mAppData
                    .isUploadTagComplete(mTag));

            if (!canRetry) {

                String errorMsgFromCode = SIDError.getErrorMessage(mContext, resultErrorCode);
                SIDException exception = new SIDException(errorMsgFromCode);

                /* set error message if its not null */
                if (!TextUtils.isEmpty(errorMessage)) {
                    sidResponse.setResultText(errorMessage);
                }

                exception.setErrorCode(resultErrorCode);
                exception.setFailedTag(mTag);

                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(exception);
                }

                dequeueNextJob(exception);

            } else {
                // The policy's timeout is the delay before the next attempt;
                // dequeueAndExecuteThread also enforces the remaining count.
                dequeueAndExecuteThread(mRetryOnFailurePolicy.getMaxRetryTimeout());
            }

        }

    }

    /**
     * A response goes to the ID validation listener; without one, an exception built from the
     * error code goes to the error listener.
     */
    @Override
    public void onIdValidated(IDValidationResponse idValidationResponse, boolean isSuccess, int errorCode,
            boolean fatalError, String errorText) {

        if (null != idValidationResponse) {
            if (null != mOnIDValidationListener) {
                mOnIDValidationListener.onIdValidated(idValidationResponse);
            }
        } else {
            // ID Validation Request Failed.

            if (null != mOnErrorListener) {

                SIDException exception = new SIDException(
                        SIDError.getErrorMessage(mContext, errorCode));
                exception.setErrorCode(errorCode);
                exception.setFailedTag(mTag);
                mOnErrorListener.onError(exception);
            }

        }

    }

    /**
     * The error code is always DATA_PACKAGING_FAILED_NO_IMAGE_FOUND whatever the message says;
     * queues advance only when an error listener is set.
     */
    @Override
    public void onPackageError(String message) {
        if (mOnErrorListener != null) {
            SIDException exception = new SIDException(message);
            exception.setErrorCode(SIDError.DATA_PACKAGING_FAILED_NO_IMAGE_FOUND);
            exception.setFailedTag(mTag);
            mOnErrorListener.onError(exception);
            dequeueNextJob(exception);
        }
    }

    /**
     * Posts the progress to the main looper, so the listener runs on the main thread whatever
     * thread called this.
     */
    @Override
    public void onUpdate(final int progress) {
        if (mOnUpdateListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mOnUpdateListener.onUpdate(progress);
                }
            });
        }
    }

    /**
     * Has no effect; it does nothing when called.
     */
    @Deprecated
    public void initialize() {
        // NO-OP
    }

    /**
     * Has no effect; listeners are set through the setters instead.
     */
    @Deprecated
    public void registerListeners() {
        // NO-OP
    }

    /**
     * Has no effect; calling it leaves the current listeners in place.
     */
    @Deprecated
    public void unregisterListeners() {
        // NO-OP
    }

}
