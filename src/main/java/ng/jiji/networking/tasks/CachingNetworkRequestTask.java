/*
 * Serves a JSON request from a JSON cache when an entry is found; otherwise it runs the normal
 * JSON task path and saves the successful result under the cache key. A negative
 * cacheExpirationInterval skips both steps, and unlike the object variant the key is not checked
 * for null here. A cache hit returns from performRequest like a live response, so run() posts it
 * through the same sendResponse path.
 */
package ng.jiji.networking.tasks;

import android.os.Handler;

import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.cache.IUrlCache;
import ng.jiji.networking.http.HttpStatus;
import ng.jiji.networking.requests.BaseNetworkJSONRequest;
import ng.jiji.networking.requests.BaseNetworkRequest;

import org.json.JSONObject;

/**
 * Extended {@link JSONNetworkRequestTask}
 * that tries to fetch data from caching storage first.
 *
 * If no appropriate data can be found in cache
 * the base implementation of {@link ng.jiji.networking.tasks.JSONNetworkRequestTask} will process.
 *
 *
 */
public class CachingNetworkRequestTask extends JSONNetworkRequestTask {
    final private IUrlCache cache;
    final private String cacheKey;
    final private long cacheExpirationInterval;

    public CachingNetworkRequestTask(IApiHttpService apiHttpService,
                                     IUrlCache cache,
                                     BaseNetworkJSONRequest request,
                                     Handler resultHandler,
                                     String cacheKey,
                                     long cacheExpirationInterval
    ) {
        super(apiHttpService, request, resultHandler);
        this.cacheKey = cacheKey;
        this.cacheExpirationInterval = cacheExpirationInterval;
        this.cache = cache;
    }

    @Override
    public NetworkResponse<JSONObject> performRequest(BaseNetworkRequest<JSONObject> request) {
        if(cacheExpirationInterval>=0){
            try{
                // Any exception from the lookup, including one caused by a null cache, is printed
                // and treated as a miss, so the network request still runs.
                JSONObject cached = cache.loadDataFromCache(cacheKey, cacheExpirationInterval);
                if(cached !=null){
                    // The status code is set by hand because no request ran;
                    // JSONNetworkRequestTask copies it into the message's arg1 for the handler.
                    NetworkResponse<JSONObject> response = new NetworkResponse<>(cached);
                    //Fake response
                    response.setStatusCode(HttpStatus.SUCCESS);
                    return response;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        NetworkResponse<JSONObject> response = super.performRequest(request);
        // The save is guarded against a null cache, and a failed save only prints its stack trace,
        // so the live response is returned either way.
        if(response.isSuccess() && cacheExpirationInterval>=0 && cache!=null){
            try{
                cache.saveDataToCache(response.getResult(), cacheKey);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return response;
    }
}
