/*
 * Runs a request whose result is a JSONObject and posts it to the handler in the form
 * BaseResponseHandler reads: the object in obj and the status code in arg1. It serves as the base
 * for the caching and upload JSON tasks.
 */
package ng.jiji.networking.tasks;

import android.os.Handler;
import android.os.Message;

import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.requests.BaseNetworkJSONRequest;

import org.json.JSONObject;

/**
 * Class handles the data loading task.
 */
public class JSONNetworkRequestTask
    extends BaseNetworkRequestTask <JSONObject>
{
    public JSONNetworkRequestTask(IApiHttpService apiHttpService,
                                  BaseNetworkJSONRequest request,
                                  Handler resultHandler) {
        super(apiHttpService, request, resultHandler);
    }

    @Override
    protected void sendResponse(NetworkResponse<JSONObject> response) {
        // Reads the response field rather than the parameter, so it depends on run() assigning
        // that field before calling this method.
        if(resultHandler != null && !isCancelled()){
            // On failure or a null result, obj carries the error body instead; BaseResponseHandler
            // keeps obj only when it is a JSONObject, so any other body type reaches the handler
            // as null.
            Message message = resultHandler.obtainMessage(
                                            MSG_NOTIFY_RESULT,
                                            getResponse().isSuccess() && getResponse().getResult() != null
                                                    ? getResponse().getResult()
                                                    : getResponse().getErrorBody() //error message in object form
            );
            message.arg1 = getResponse().getStatusCode();
            resultHandler.sendMessage(message);
        }
    }
}
