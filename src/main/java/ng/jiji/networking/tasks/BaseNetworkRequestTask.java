package ng.jiji.networking.tasks;

import android.os.Handler;

import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.http.HttpStatus;
import ng.jiji.networking.requests.BaseNetworkRequest;
import ng.jiji.utils.interfaces.Status;

/**
 * Class handles the data loading task.
 * @param <ResponseType> - type of the result object
 */
public class BaseNetworkRequestTask<ResponseType> implements Runnable {

    /** Message ID for the main thread when new result is available */
    public static final int MSG_NOTIFY_RESULT = 6;


    /**
     * Set once in the constructor; performRequest uses it to prepare the request and to pick
     * backup hosts on retry.
     */
    private IApiHttpService apiHttpService;

    /** the request to be performed - instance of {@link BaseNetworkRequest} */
    private final BaseNetworkRequest<ResponseType> request;

    /** the response on the request */
    private NetworkResponse<ResponseType> response;

    /**
     * Constructor that get request to be executed and a {@link android.os.Handler} of the main thread
     * @param request - The request that should be performed
     * @param resultHandler - The {@link android.os.Handler} of the main thread
     * (to send results into the main thread)
     */
    public BaseNetworkRequestTask(IApiHttpService apiHttpService, BaseNetworkRequest<ResponseType> request,
                              Handler resultHandler) {
        this.apiHttpService = apiHttpService;
        this.request = request;
        this.resultHandler = resultHandler;
    }


    /**
     * This code will be executed on the next thread,
     * so it is the thread for performing network operations
     */
    public void run() {

        // The response is stored before sending, so subclasses that read getResponse() in
        // sendResponse see this run's result.
        response = performRequest(request);
        sendResponse(response);

    }


    /**
     * May be null, in which case results are computed but never posted.
     */
    final Handler resultHandler;

    /**
     * Sends the onResult event into the main thread if request wasn't cancelled
     * @param response - raw response of the executed request
     */
    protected void sendResponse(NetworkResponse<ResponseType> response) {
        // A cancelled request still runs to completion, but its result is dropped here instead of
        // being posted.
        if (resultHandler != null && !isCancelled()) {
            resultHandler.sendMessage(resultHandler.obtainMessage(MSG_NOTIFY_RESULT, response));
        }
    }

    protected NetworkResponse<ResponseType> performRequest(BaseNetworkRequest<ResponseType> request) {
        apiHttpService.prepareRequest(request);

        // The first attempt goes to the host set by prepareRequest; a null result with status 599
        // is treated as a timeout.
        ResponseType result = request.performNetworkRequest();
        String successHostForUrlReplacement = null;
        // Three tries in all, the first included: after it, at most two backup-host retries follow
        // before the loop gives up.
        int retries = 3;
        // on timeout, retry through backup hosts
        while (result == null && !request.isCancelled() && request.getResponseStatus() == HttpStatus.NO_CONNECTION) {
            if(--retries <= 0){
                // the last tried host did not answer, so it is not reported as reachable
                successHostForUrlReplacement = null;
                break;
            }
            
            // A null host means no backup is left to try, so the loop ends with the last failed
            // result.
            successHostForUrlReplacement = apiHttpService.prepareRequestForRetry(request);
            if (successHostForUrlReplacement == null) {
                break;
            }
            result = request.performNetworkRequest();
        }

        // Only a host whose retry ended the loop without running out of tries is reported, so
        // later requests can use it directly.
        if(successHostForUrlReplacement!=null){
            apiHttpService.setReachableBackupHost(successHostForUrlReplacement);
        }
        
        NetworkResponse<ResponseType> response;

        if(result != null) {
            response = new NetworkResponse<>(result);
        }
        else {
            // On failure the HTTP status is mapped to an API status and the error body is kept for
            // the caller.
            Status status = HttpStatus.apiStatusForErrorCode(request.getResponseStatus());
            response = new NetworkResponse<>(status, request.getErrorBody());
        }
        // Headers and status code are copied for both success and failure.
        response.setResponseHeaders(request.getResponseHeaders());
        response.setStatusCode(request.getResponseStatus());

        return response;
    }

    public NetworkResponse<ResponseType> getResponse() {
        return response;
    }

    public BaseNetworkRequest<ResponseType> getRequest() {
        return request;
    }

    /**
     * Cancellation is owned by the request; the task keeps no flag of its own.
     */
    boolean isCancelled() {
        return request.isCancelled();
    }
}
