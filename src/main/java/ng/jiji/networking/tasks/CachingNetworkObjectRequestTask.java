/*
 * Serves a typed request from a string cache when a fresh entry parses successfully; otherwise it
 * runs the normal network path of the base task and stores the raw response body under the same
 * key. performRequest is called from run() on the task's worker thread, so cache reads, parsing
 * and cache writes all happen before the result is posted to the handler. A null cacheKey or a
 * negative cacheExpirationInterval turns off both the lookup and the write.
 */
package ng.jiji.networking.tasks;

import android.os.Handler;

import java.util.Collections;

import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.cache.IUrlCache;
import ng.jiji.networking.requests.BaseNetworkObjectRequest;
import ng.jiji.networking.requests.BaseNetworkRequest;

/**
 * Extended {@link BaseNetworkRequestTask}
 * that tries to fetch data from caching storage first.
 *
 * If no appropriate data can be found in cache
 * the base implementation of {@link BaseNetworkRequestTask} will process.
 *
 *
 */
public class CachingNetworkObjectRequestTask<Response> extends BaseNetworkRequestTask<Response> {

    final private IUrlCache cache;
    final private String cacheKey;
    /**
     * Passed unchanged to loadStringFromCache; any negative value disables both the cache lookup
     * and the cache save in performRequest.
     */
    final private long cacheExpirationInterval;


    public CachingNetworkObjectRequestTask(IApiHttpService apiHttpService,
                                           IUrlCache cache,
                                           BaseNetworkObjectRequest<Response> request,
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
    public BaseNetworkObjectRequest<Response> getRequest() {
        // The constructor only accepts a BaseNetworkObjectRequest, so this cast holds, and it
        // gives access to the request's parser and its raw-body switch.
        return (BaseNetworkObjectRequest<Response>) super.getRequest();
    }

    @Override
    protected NetworkResponse<Response> performRequest(BaseNetworkRequest<Response> request) {
        if(cacheKey != null
                && cacheExpirationInterval>=0
        ){
            try{
                String cached = cache.loadStringFromCache(cacheKey, cacheExpirationInterval);
                if(cached !=null){
                    // The cached string goes through the same parser the request uses for live
                    // responses, with an empty list as its second argument.
                    Response data = getRequest().getParser().parse(cached, Collections.emptyList());
                    if(data != null) {
                        NetworkResponse<Response> response = new NetworkResponse<>(data);
                        // A cache hit returns without touching the network, and no headers or
                        // status code are set on it; a null parse, an unsuccessful response or any
                        // exception falls through to a live request.
                        if (response.isSuccess()) {
                            return response;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // keep the raw body so it can be written into the cache
            getRequest().setWriteRawResponseBody(true);
        }

        NetworkResponse<Response> response = super.performRequest(request);
        // Only successful responses with a non-null parsed result are cached, and what is saved is
        // the raw body text the request kept, not the parsed object.
        if(response.isSuccess() && response.getResult()!=null){
            if(cacheKey != null
                    && cacheExpirationInterval>=0
            ){
                try{
                    cache.saveStringToCache(request.getResponseBody(), cacheKey);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
