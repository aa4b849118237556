package ng.jiji.networking.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * Base class of the {@link android.os.Handler} that converts returned message
 * into the JSON API request runnable.
 * @param <UploadIdentifierType> - type of upload adentifier to identify under which ID successful content should be reported.
 */
public abstract class BaseResponseHandler<UploadIdentifierType> extends Handler {

    /** Identifier to identify uploaded content */
    final protected UploadIdentifierType uploadId;

    /**
     * Constructor that creates new {@link BaseResponseHandler} for main thread
     * analyze result on JSON API request.
     * <p>
     * As argument, constructor get notification ID that will be used to report
     * to a listener or by broadcasting operation is finished, and result data is ready.
     * </p>
     * @param uploadId - type of content to be uploaded
     */
    protected BaseResponseHandler(UploadIdentifierType uploadId) {
        // The no-looper constructor always delivers callbacks on the main thread.
        super(Looper.getMainLooper());
        this.uploadId = uploadId;
    }

    /**
     * Lets callers choose the delivery thread, for example a background looper in tests or
     * services.
     */
    protected BaseResponseHandler(Looper looper, UploadIdentifierType uploadId) {
        super(looper);
        this.uploadId = uploadId;
    }

    @Override
    public void handleMessage(Message message) {
        // Any non-JSON payload, an error string included, reaches onRequestFinished as null.
        JSONObject response = (message.obj instanceof JSONObject) ? (JSONObject) message.obj : null;
        // arg1 carries the HTTP status code set by JSONNetworkRequestTask.sendResponse.
        int responseStatus  = message.arg1;
        onRequestFinished(uploadId, response, responseStatus);
    }

    public UploadIdentifierType getUploadId() {
        return uploadId;
    }

    /**
     * Abstract method that should be overriden in the child class.
     * This method will be called when response from the given request is received.
     */
    protected abstract void onRequestFinished(UploadIdentifierType uploadId, JSONObject response, int responseStatus);
}
