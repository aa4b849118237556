/*
 * Builds a JSON request with one factory per HTTP method, lets headers, files, redirects and
 * caching be added by chained calls, then hands the wrapped request to an IApiHttpService. Every
 * setter writes straight into the wrapped request. The cache key and expiration are kept in this
 * builder and only matter to the two start methods. Results arrive on the main looper through a
 * DefaultRequestTaskHandler, or synchronously from execute.
 */
package ng.jiji.networking.builder;

import java.util.HashMap;

import ng.jiji.networking.base.DefaultRequestTaskHandler;
import ng.jiji.networking.base.DurationInMillis;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.networking.base.OnResponse;
import ng.jiji.networking.http.HttpMethod;
import ng.jiji.networking.requests.BaseNetworkJSONRequest;
import ng.jiji.networking.requests.JSONGetFileRequest;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.files.IFileDestination;
import ng.jiji.utils.files.IFileSource;

import org.json.JSONObject;

public class HttpRequest {

    private final BaseNetworkJSONRequest request;
    private String cacheKey = null;
    /**
     * NEVER (-1) marks caching as off until useCache is called.
     */
    private long cacheExpiration = DurationInMillis.NEVER;

    private HttpRequest(BaseNetworkJSONRequest request) {
        this.request = request;
    }

    public static HttpRequest get(String url) {
        final BaseNetworkJSONRequest request = new BaseNetworkJSONRequest(url);
        request.setMethod(HttpMethod.GET);
        return new HttpRequest(request);
    }

    public static HttpRequest post(String url, JSONObject params) {
        final BaseNetworkJSONRequest request = new BaseNetworkJSONRequest(url);
        request.setMethod(HttpMethod.POST);
        request.setParams(params);
        return new HttpRequest(request);
    }

    public static HttpRequest post(String url) {
        final BaseNetworkJSONRequest request = new BaseNetworkJSONRequest(url);
        request.setMethod(HttpMethod.POST);
        return new HttpRequest(request);
    }

    public static HttpRequest postAsForm(String url, JSONObject params) {
        final BaseNetworkJSONRequest request = new BaseNetworkJSONRequest(url);
        request.setMethod(HttpMethod.POST_FORM);
        request.setParams(params);
        return new HttpRequest(request);
    }

    public static HttpRequest delete(String url, JSONObject params) {
        final BaseNetworkJSONRequest request = new BaseNetworkJSONRequest(url);
        request.setMethod(HttpMethod.DELETE);
        request.setParams(params);
        return new HttpRequest(request);
    }

    /**
     * The file request is built with its destination, and no method is set here.
     */
    public static HttpRequest getFile(String url, IFileDestination destination) {
        final JSONGetFileRequest request = new JSONGetFileRequest(url, destination);
        return new HttpRequest(request);
    }

    public String getUrl() {
        return request.getRequestUrl();
    }

    public void setUrl(String url) {
        request.setRequestUrl(url);
    }

    public HttpRequest header(String key, String value) {
        request.addRequestHeader(key, value);
        return this;
    }

    public HttpRequest file(String name, IFileSource source) {
        // A new map is set on the request only when it has none yet.
        if (request.getPostFiles() == null) {
            request.setPostFiles(new HashMap<>());
        }
        request.getPostFiles().put(name, source);
        return this;
    }

    public HttpRequest followRedirects() {
        request.setFollowRedirects(true);
        return this;
    }

    public HttpRequest useCache(long expiration) {
        // The key is the request URL at the time of this call, so a later setUrl leaves the key as
        // it was.
        return useCache(request.requestUrl, expiration);
    }

    private HttpRequest useCache(String cacheKey, long expiration) {
        this.cacheKey = cacheKey;
        this.cacheExpiration = expiration;
        return this;
    }

    public BaseNetworkJSONRequest start(IApiHttpService service, OnFinish onFinish) {
        // The cache is used only when a key is set and the expiration is not NEVER. So useCache(0)
        // still caches, while useCache(-1) sends a null key and 0, as if caching were off.
        if ((cacheKey == null) || (cacheExpiration == DurationInMillis.NEVER)) {
            service.start(request, null, 0, new DefaultRequestTaskHandler(onFinish));
        } else {
            service.start(request, cacheKey, cacheExpiration, new DefaultRequestTaskHandler(onFinish));
        }
        return request;
    }

    public BaseNetworkJSONRequest start(IApiHttpService service, OnResponse onResponse) {
        if ((cacheKey == null) || (cacheExpiration == DurationInMillis.NEVER)) {
            service.start(request, null, 0, new DefaultRequestTaskHandler(onResponse));
        } else {
            service.start(request, cacheKey, cacheExpiration, new DefaultRequestTaskHandler(onResponse));
        }
        return request;
    }

    /**
     * Returns the wrapped request itself, so changes made through it also affect later start and
     * execute calls.
     */
    public BaseNetworkJSONRequest createRequest() {
        return request;
    }

    public JSONResponse execute(IApiHttpService service) {
        // Runs synchronously and ignores any cache settings made with useCache.
        return service.execute(request);
    }
}
