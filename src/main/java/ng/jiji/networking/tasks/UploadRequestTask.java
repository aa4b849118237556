/*
 * Adds upload callbacks to the JSON request task: the request reports progress and errors to this
 * task, which forwards them to the result handler as extra message types that UploadHandler
 * switches on. Nothing more is posted once the request is cancelled.
 */
package ng.jiji.networking.tasks;

import android.os.Handler;

import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.requests.BaseNetworkJSONRequest;
import ng.jiji.networking.requests.IUploadListener;

/**
 * Class handles the data loading task.
 */
public class UploadRequestTask
        extends JSONNetworkRequestTask
        implements IUploadListener {

    /**
     * Kept distinct from MSG_NOTIFY_RESULT (6) so that one handler can tell results, errors and
     * progress apart; UploadObjectRequestTask posts the same codes.
     */
    public static final int MSG_NOTIFY_UPLOAD_ERROR = 7;
    public static final int MSG_NOTIFY_UPLOAD_PROGRESS = 8;

    public UploadRequestTask(IApiHttpService apiHttpService,
                                  BaseNetworkJSONRequest request,
                                  Handler resultHandler) {
        super(apiHttpService, request, resultHandler);
        // The listener is set only when there is a handler to post to and the request has files to
        // upload; otherwise this task is never registered as the listener.
        if(resultHandler != null && request.hasFilesToUpload()) {
            request.setUploadListener(this);
        }
    }

    @Override
    public void onUploadError(boolean retry, String errorMessage) {
        if(resultHandler != null && !isCancelled()){
            // The retry flag travels in arg1 as 1 or 0, which UploadHandler turns back into a
            // boolean, and the error text travels as obj.
            resultHandler.sendMessage(resultHandler.obtainMessage(MSG_NOTIFY_UPLOAD_ERROR, retry ? 1 : 0, 0, errorMessage));
        }
    }

    @Override
    public void onUploadProgress(int bytesUploaded, int bytesTotal) {
        if(resultHandler != null && !isCancelled()){
            // Byte counts travel as ints in arg1 (uploaded) and arg2 (total).
            resultHandler.sendMessage(resultHandler.obtainMessage(MSG_NOTIFY_UPLOAD_PROGRESS, bytesUploaded, bytesTotal));
        }
    }
}
