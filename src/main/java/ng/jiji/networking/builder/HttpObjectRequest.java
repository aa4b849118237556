package ng.jiji.networking.builder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.http.HttpHeaderMap;
import ng.jiji.networking.http.HttpMethod;
import ng.jiji.networking.parsers.GsonObjectParser;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.networking.parsers.JSONLoadableParser;
import ng.jiji.networking.requests.BaseNetworkObjectRequest;
import ng.jiji.networking.requests.BaseNetworkRequest;
import ng.jiji.networking.tasks.BaseNetworkRequestTask;
import ng.jiji.utils.files.IFileSource;
import ng.jiji.utils.json.IJSONLoadable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A builder to compose an object request.
 */
public class HttpObjectRequest<Response> {

    /**
     * Turns the response into Response; fixed at creation by one of the factory methods.
     */
    private final IObjectParser<Response> parser;
    private String url;
    private HttpMethod method = HttpMethod.GET;
    private JSONObject postParams;
    private Map<String, IFileSource> files;
    private HttpHeaderMap extraHeaders;
    /**
     * Redirects are not followed unless followRedirects() is called.
     */
    private boolean followRedirects = false;
    private boolean useCache = false;
    /**
     * Read only when useCache is true, so it has no effect without useCache().
     */
    private long cacheTimeout;

    protected HttpObjectRequest(IObjectParser<Response> parser) {
        this.parser = parser;
    }

    /**
     * Creates a builder for a request with a response object built with a given object parser.
     * @param parser A parser that produces the response objects.
     * @param <Response> The type of the response object.
     */
    public static <Response> HttpObjectRequest<Response> withCustomParser(IObjectParser<Response> parser) {
        return new HttpObjectRequest<>(parser);
    }

    /**
     * Creates a builder for a request with a response object built with a GSON parser.
     * @param responseClass The type of the response object.
     * @param gson A gson object to parse the response object.
     * @param <Response> The type of the response object.
     */
    public static <Response> HttpObjectRequest<Response> withGsonResponse(
            Class<Response> responseClass,
            Gson gson
    ) {
        return new HttpObjectRequest<>(new GsonObjectParser<>(responseClass, gson));
    }

    /**
     * Creates a builder for a request with a response object loaded from the result JSON object.
     * @param prototype An object, that will be constructed from the result JSON object.
     * @param <Response> A type of the class, that is created as the request result.
     */
    public static <Response extends IJSONLoadable> HttpObjectRequest<Response> withResponseObject(
            Response prototype
    ) {
        return new HttpObjectRequest<>(new JSONLoadableParser<>(prototype));
    }

    /**
     * Sets an url for the request.
     * @param url The url.
     */
    public HttpObjectRequest<Response> url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sets a GET method.
     */
    public HttpObjectRequest<Response> get() {
        this.method = HttpMethod.GET;
        return this;
    }

    /**
     * Sets a POST with JSON parameters.
     * @param params Parameters, that will be put into body of the POST request as JSON object.
     */
    public HttpObjectRequest<Response> post(JSONObject params) {
        this.method = HttpMethod.POST;
        this.postParams = params;
        return this;
    }

    /**
     * Sets a POST with JSON from the given {@code params} object as a body.
     * @param params A params object, that will be serialized to JSON.
     * @param gson A gson object to serialize the params object.
     */
    public <Request> HttpObjectRequest<Response> post(Request params, Gson gson) {
        this.method = HttpMethod.POST;
        try {
            // If the serialized params are not a JSON object, the exception is only printed; the
            // method is still POST, and postParams keeps its earlier value, possibly null.
            this.postParams = new JSONObject(gson.toJson(params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Sets a POST request with no parameters.
     */
    public HttpObjectRequest<Response> post() {
        // Sends a POST with a null body and clears any params set before.
        return post(null);
    }

    /**
     * Sets a POST with form parameters.
     * @param params Parameters, that will be put into body of the POST request as a form.
     */
    public HttpObjectRequest<Response> postForm(JSONObject params) {
        // The same params field is used as for POST, but the method marks it to be sent
        // form-encoded.
        this.method = HttpMethod.POST_FORM;
        this.postParams = params;
        return this;
    }

    /**
     * Sets a PUT method.
     * @param params Parameters, that will be put into body of the PUT request as JSON object.
     */
    public HttpObjectRequest<Response> put(JSONObject params) {
        this.method = HttpMethod.PUT;
        this.postParams = params;
        return this;
    }

    /**
     * Adds a file source to the request.
     * @param fieldName The name of the field to point a file parameter at the server side.
     * @param source A file source that will serve as the file.
     */
    public HttpObjectRequest<Response> file(String fieldName, IFileSource source) {
        // The map is created lazily, so a request without files passes null to the request object.
        if (files == null) {
            files = new HashMap<>();
        }
        // Reusing a field name replaces the earlier source.
        files.put(fieldName, source);
        return this;
    }

    /**
     * Adds a list of file sources to the request.
     * @param files A map from field names to the respective file sources.
     */
    public HttpObjectRequest<Response> files(Map<String, IFileSource> files) {
        if (this.files == null) {
            this.files = new HashMap<>();
        }
        // Entries with the same field name replace existing ones; a null map throws
        // NullPointerException.
        this.files.putAll(files);
        return this;
    }

    /**
     * Sets a DELETE request with optional parameters.
     * @param optParams First value will be used as a parameters for the request.
     */
    public HttpObjectRequest<Response> delete(JSONObject... optParams) {
        this.method = HttpMethod.DELETE;
        // Only the first argument is used and any others are ignored; with no arguments params
        // become null, clearing earlier ones.
        this.postParams = optParams.length > 0 ? optParams[0] : null;
        return this;
    }

    /**
     * Adds a header to the request. A null value is ignored.
     * @param key The header key.
     * @param value The header value.
     */
    public HttpObjectRequest<Response> header(String key, String value) {
        // The call returns early before the map is created, so a null value neither adds nor
        // removes a header.
        if (value == null) {
            return this;
        }
        if (extraHeaders == null) {
            extraHeaders = new HttpHeaderMap();
        }
        extraHeaders.put(key, value);
        return this;
    }

    /**
     * Makes the request to follow all the redirects.
     */
    public HttpObjectRequest<Response> followRedirects() {
        followRedirects = true;
        return this;
    }

    /**
     * Makes the request use the response cache, keyed by the request url.
     * @param cacheTimeout A cache timeout in millis.
     */
    public HttpObjectRequest<Response> useCache(long cacheTimeout) {
        this.useCache = true;
        this.cacheTimeout = cacheTimeout;
        return this;
    }

    /**
     * Returns the url, the request is targeted at.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets up the request and passes it to the networking service to be started.
     * @param service A networking service that is going to execute the request.
     * @param callback A callback that will receive the response upon completion.
     * @return The prepared request. It allows to keep it or manipulate it somehow.
     */
    public BaseNetworkRequest<Response> start(IApiHttpService service, INetworkRequestCallback<Response> callback) {
        final BaseNetworkRequest<Response> request = createRequest();
        // The request URL is used as the cache key, so requests to one URL share a cache entry
        // whatever their body or method.
        if (useCache) {
            service.start(request, request.requestUrl, cacheTimeout, callback);
        } else {
            service.start(request, callback);
        }
        return request;
    }

    /**
     * Sets up the request and returns a task prepared by the networking service.
     * @param service A networking service that prepares the task.
     * @param callback A callback that will receive the response upon completion.
     * @return A prepared task.
     */
    public BaseNetworkRequestTask<Response> createTask(IApiHttpService service, INetworkRequestCallback<Response> callback) {
        // The cache settings are not passed here, so tasks made this way never use the cache.
        return service.prepareTask(createRequest(), callback);
    }

    /**
     * Sets up the request and executes it through the networking service, returning its response.
     * @param service A networking service that will execute the request.
     * @return The response object, that contains the execution status and results.
     */
    public NetworkResponse<Response> execute(IApiHttpService service) {
        final BaseNetworkRequest<Response> request = createRequest();
        NetworkResponse<Response> response;
        if (useCache) {
            response = service.execute(request, request.requestUrl, cacheTimeout);
        } else {
            response = service.execute(request);
        }
        return response;
    }

    /**
     * A new request object is built on each call, so one builder can start several independent
     * requests.
     */
    private BaseNetworkRequest<Response> createRequest() {
        BaseNetworkRequest<Response> request = new BaseNetworkObjectRequest<>(url, parser);
        if (extraHeaders != null) {
            // Headers are set only when some were added, so the request keeps its own defaults
            // otherwise.
            request.setExtraRequestHeaders(extraHeaders);
        }
        request.setFollowRedirects(followRedirects);
        request.setMethod(method);
        // Params and files are always set, even when null, which replaces any values the request
        // object had.
        request.setParams(postParams);
        request.setPostFiles(files);
        return request;
    }
}
