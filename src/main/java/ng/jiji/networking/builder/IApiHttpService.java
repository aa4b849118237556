/*
 * Declares the networking service that the request builders run through. It covers asynchronous
 * starts that report through a Handler or a typed callback, task creation and synchronous
 * execution, with variants that take a cache key and expiration.
 */
package ng.jiji.networking.builder;

import android.os.Handler;

import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.requests.BaseNetworkJSONRequest;
import ng.jiji.networking.requests.BaseNetworkRequest;
import ng.jiji.networking.requests.IHeaderHandler;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.networking.tasks.BaseNetworkRequestTask;

public interface IApiHttpService {

    String getAbsoluteApiUrl(String endpoint);

    /**
     * HttpRequest passes a null key and zero expiration when caching is off. Its handler reads the
     * JSON body from the message object and the status code from arg1.
     */
    void start(BaseNetworkJSONRequest request, String cacheKey, long cacheExpiration, Handler handler);

    <Response> BaseNetworkRequestTask<Response> createTask(BaseNetworkRequest<Response> request, String cacheKey, long cacheExpiration, Handler handler);

    <Response> NetworkResponse<Response> execute(BaseNetworkRequest<Response> request, String cacheKey, long cacheExpiration);

    /**
     * Synchronous; HttpRequest.execute calls it with no cache settings.
     */
    JSONResponse execute(BaseNetworkJSONRequest request);

    boolean isServerAccessBlocked();

    <Response> void start(BaseNetworkRequest<Response> request, INetworkRequestCallback<Response> callback);

    <Response> void start(BaseNetworkRequest<Response> request, String cacheKey, long cacheExpiration, INetworkRequestCallback<Response> callback);

    <Response> BaseNetworkRequestTask<Response> createTask(BaseNetworkRequest<Response> request, Handler handler);

    <Response> BaseNetworkRequestTask<Response> prepareTask(BaseNetworkRequest<Response> request,
                                                           INetworkRequestCallback<Response> callback);

    <Response> void prepareRequest(BaseNetworkRequest<Response> request);

    <Response> NetworkResponse<Response> execute(BaseNetworkRequest<Response> request);

    <Response> String prepareRequestForRetry(BaseNetworkRequest<Response> request);

    void setReachableBackupHost(String host);

    IHeaderHandler getHeaderHandler();
}
