package ng.jiji.networking.tasks;

import android.os.Looper;
import android.os.Message;

/**
 * Base class of the {@link android.os.Handler} that converts returned message
 * into the JSON API request runnable.
 * @param <UploadIdentifierType> - type of upload adentifier to identify under which ID successful content should be reported.
 */
public abstract class UploadHandler<UploadIdentifierType>
        extends BaseResponseHandler<UploadIdentifierType> {

    /**
     * Constructor that creates new {@link UploadHandler} for main thread
     * analyze result on JSON API request.
     * <p>
     * As argument, constructor get notification ID that will be used to report
     * to a listener or by broadcasting operation is finished, and result data is ready.
     * </p>
     *  @param uploadId - type of content to be uploaded
     */
    protected UploadHandler(UploadIdentifierType uploadId) {
        super(uploadId);
    }

    protected UploadHandler(Looper looper, UploadIdentifierType uploadId) {
        super(looper, uploadId);
    }

    @Override
    public void handleMessage(Message message) {
        // Upload messages are handled here; anything else, the final result included, falls
        // through to BaseResponseHandler.
        switch (message.what) {
            case UploadRequestTask.MSG_NOTIFY_UPLOAD_ERROR: {
                // arg1 is 1 when a retry is allowed, as encoded by the upload tasks.
                boolean retry = message.arg1 == 1;
                // Sent as a String by the tasks; other payload types would throw here.
                String errorMessage = (String) message.obj;
                onUploadError(uploadId, retry, errorMessage);
                break;
            }
            case UploadRequestTask.MSG_NOTIFY_UPLOAD_PROGRESS: {
                int bytesUploaded = message.arg1;
                // Both counts are ints, so progress beyond 2 GB cannot be shown.
                int bytesTotal    = message.arg2;
                onUploadProgress(uploadId, bytesUploaded, bytesTotal);
                break;
            }
            default: super.handleMessage(message);
        }
    }

    /**
     * Abstract method that should be overriden in the child class.
     * This method will be called when uploading of content for given ID has error from server.
     * @param uploadId - original ID
     * @param retry - possibility to retry upload
     * @param errorMessage - error message
     */
    protected abstract void onUploadError(UploadIdentifierType uploadId, boolean retry, String errorMessage);

    /**
     * Called on the handler's looper thread with the byte counts taken from arg1 and arg2.
     */
    protected abstract void onUploadProgress(UploadIdentifierType uploadId, int bytesUploaded, int bytesTotal);
}
