package ng.jiji.networking.tasks;

import android.os.Handler;

import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.requests.BaseNetworkObjectRequest;
import ng.jiji.networking.requests.IUploadListener;

/**
 * Class handles the data loading task.
 *
 * @param <Response> - type of the result object
 */
public class UploadObjectRequestTask<Response> extends BaseNetworkRequestTask <Response> implements IUploadListener{
    /**
     * Constructor that get request to be executed and a {@link android.os.Handler} of the main thread
     * @param request - The request that should be performed
     * @param resultHandler - The {@link android.os.Handler} of the main thread
     *                      (to send results into the main thread)
     */
    public UploadObjectRequestTask(IApiHttpService apiHttpService, BaseNetworkObjectRequest<Response> request, Handler resultHandler) {
        super(apiHttpService, request, resultHandler);
        // The listener is attached only when there are files and a handler, so plain requests send
        // no upload messages.
        if(resultHandler != null && request.hasFilesToUpload()) {
            request.setUploadListener(this);
        }
    }

    @Override
    public void onUploadError(boolean retry, String errorMessage) {
        if(resultHandler != null && !isCancelled()){
            // Reuses UploadRequestTask's message ids so UploadHandler can decode these messages
            // too.
            resultHandler.sendMessage(resultHandler.obtainMessage(UploadRequestTask.MSG_NOTIFY_UPLOAD_ERROR, retry ? 1 : 0, 0, errorMessage));
        }
    }

    @Override
    public void onUploadProgress(int bytesUploaded, int bytesTotal) {
        if(resultHandler != null && !isCancelled()){
            // Progress stops once the request is cancelled, the same as the final result.
            resultHandler.sendMessage(resultHandler.obtainMessage(UploadRequestTask.MSG_NOTIFY_UPLOAD_PROGRESS, bytesUploaded, bytesTotal));
        }
    }
}
