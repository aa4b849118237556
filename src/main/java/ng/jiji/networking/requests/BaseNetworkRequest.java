/*
 * Runs one HTTP request over HttpURLConnection and turns the reply into a ResponseType through the
 * subclass's parseResponse. performNetworkRequest drives the flow. createHttpConnection applies
 * the header handler's default headers plus any extra headers. connectAndSendRequest then writes
 * the body as a raw PUT file, a multipart form or encoded params. The status decides between
 * reading the body and storing an error JSON, and 502, 503 or 504 replies are retried by a
 * recursive call after a growing sleep. The conn field is shared with PutContentWriter and
 * MultipartContentWriter, and the headers handler must be set first, or createHttpConnection
 * returns null and the request yields null.
 */
package ng.jiji.networking.requests;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.http.HttpHeaderMap;
import ng.jiji.networking.http.HttpMethod;
import ng.jiji.networking.http.HttpStatus;
import ng.jiji.utils.files.IFileSource;
import ng.jiji.utils.interfaces.ICancellable;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.streams.Streams;
import ng.jiji.utils.texts.CharEncoding;

import org.json.JSONObject;

/**
 * HTTP client implementation that uses HTTPUrlConnection API
 */

public abstract class BaseNetworkRequest<ResponseType> implements ICancellable {

    /**
     * Defaults to GET in the constructor; it picks which of the three body forms
     * connectAndSendRequest writes.
     */
    private HttpMethod method; // request http method

    public String requestUrl; // request url
    private HttpHeaderMap extraRequestHeaders; // custom headers to send to the server

    /**
     * Filled on each attempt from the connection; set back to null before a retry and when any
     * Throwable aborts the request.
     */
    List<HttpHeader> responseHeaders; // headers received from the server in the response

    /**
     * Set only when the status is not a success; after such a reply it is never null, since an
     * absent or unparseable error body becomes an empty object.
     */
    private JSONObject errorBody; // request error json
    /**
     * Only filled when writeRawResponseBody is true; otherwise it stays null even on success.
     */
    private String responseBody; // raw response body
    /**
     * 599 means no status was received yet; it is reset at every performNetworkRequest call and
     * forced to 500 when the body read is cancelled.
     */
    private int responseStatus;  // response http status

    /**
     * For PUT only the first entry's file becomes the body; for other file-capable methods every
     * entry is sent as a multipart part.
     */
    private Map<String, IFileSource> postFiles; // files for send to the server with multipart/form-data or PUT request
    private JSONObject params;  // params for send to the server

    /**
     * 64 KiB chunk size; it also caps the read array in readResponseBody and is reused by
     * JSONGetFileRequest.
     */
    final int BUFFER_SIZE = 65536; // buffer size for data transition
    private static final int MAX_RETRY_TIMEOUT = 3000; // max time for request retry
    /**
     * Starts at 100 ms and is multiplied by 5 after each retry wait, giving 100, 500 and 2500 ms.
     * The next value, 12500, is not below 3000, and only the constructor sets this field, so one
     * object retries at most three times.
     */
    private int retryTimeout; // retry time

    /**
     * Connect timeout only; the read timeout is fixed at 30 s in createHttpConnection.
     * JSONGetFileRequest raises this to 60 s.
     */
    int connectTimeout = 30000;  // general connect timeout
    /**
     * With the default false, a 3xx reply is returned as the status instead of being followed.
     */
    private boolean followRedirects = false; // flag is allowed to redirect request to another url
    private boolean writeRawResponseBody = false; // flag is raw response body save allowed

    /**
     * Holds the connection of the current attempt so the writer classes can reach it through
     * request.conn; performNetworkRequest keeps its own local copy of the same object.
     */
    HttpURLConnection conn;  // http connection object

    /**
     * Read and written only inside synchronized(this), so a cancel from another thread is seen by
     * the read and upload loops.
     */
    private boolean isCanceled = false;  // flag is request canceled

    IHttpLogger logger; // logger of http request events
    private IHeaderHandler headersHandler; // headers handler
    IUploadListener uploadListener; // upload listener is used to track upload progress

    /**
     * interface for requests logging
     */

    public interface IHttpLogger {

        /**
         * Receives the merged default and extra header map that was actually applied to the
         * connection.
         */
        default void onRequestStarted(BaseNetworkRequest<?> request, HttpHeaderMap defaultHeaders) { }

        default void onRequestResponse(BaseNetworkRequest<?> request, String responseBody) { }

        /**
         * Called just before the recursive retry call.
         */
        default void onRequestRetried(BaseNetworkRequest<?> request) { }

        /**
         * Called for an error status that will not be retried, including 502 to 504 once the retry
         * delay has reached its limit.
         */
        default void onRequestError(BaseNetworkRequest<?> request) { }

        default void onException(Exception e) {
            e.printStackTrace();
        }

        default void onParseResponseException(String responseBody, String requestUrl, Exception e) { }
    }

    BaseNetworkRequest(String url) {
        this.requestUrl = url;
        this.retryTimeout = 100;
        this.responseStatus = 599;
        this.method = HttpMethod.GET;
    }

    // property setters

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setLogger(IHttpLogger logger) {
        this.logger = logger;
    }

    public void setHeadersHandler(IHeaderHandler headersHandler) {
        this.headersHandler = headersHandler;
    }

    public JSONObject getErrorBody() {
        return errorBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setWriteRawResponseBody(boolean writeRawResponseBody) {
        this.writeRawResponseBody = writeRawResponseBody;
    }

    public List<HttpHeader> getResponseHeaders() {
        return responseHeaders;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setUploadListener(IUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setExtraRequestHeaders(HttpHeaderMap extraRequestHeaders) {
        this.extraRequestHeaders = extraRequestHeaders;
    }

    /**
     * Creates the map on first use, so headers can be added without calling setExtraRequestHeaders
     * first.
     */
    public void addRequestHeader(String key, String value) {
        if (this.extraRequestHeaders == null) {
            this.extraRequestHeaders = new HttpHeaderMap();
        }

        this.extraRequestHeaders.put(key, value);
    }

    // create http connection object with specified request parameters
    private HttpURLConnection createHttpConnection() {
        // Any failure here, such as a malformed URL or a missing headers handler, is printed and
        // turned into null, which callers treat as a failed request.
        try {
            URL url = new URL(requestUrl);

            // The connection is wrapped by Firebase Performance instrumentation so the request is
            // traced; the cast keeps the HttpURLConnection API.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setReadTimeout(30000);

            // Extra headers are merged into the map the handler returns, and that merged map is
            // both sent and passed to the logger.
            HttpHeaderMap defaultHeaders = headersHandler.getDefaultRequestHeaders();
            if (extraRequestHeaders != null) {
                defaultHeaders.putHeaders(extraRequestHeaders);
            }

            Set<Map.Entry<String, String>> entrySet = defaultHeaders.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                conn.setRequestProperty(key, value);
            }

            if (logger != null) {
                logger.onRequestStarted(this, defaultHeaders);
            }

            return conn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // read headers from the http response
    private List<HttpHeader> readResponseHeaders(HttpURLConnection conn) {
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        List<HttpHeader> headers = new ArrayList<>();

        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            String key = entry.getKey();
            // HttpURLConnection reports the status line under a null key, so it is skipped and
            // only real headers remain.
            if (key == null) {
                continue;
            }

            List<String> values = entry.getValue();

            // A header with several values becomes several HttpHeader entries with the same name.
            for (String value : values) {
                headers.add(new HttpHeader(key, value));
            }
        }

        return headers;
    }

    // send request to the server
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private HttpURLConnection connectAndSendRequest() throws Exception {
        // Stored in the field, not just returned, because the writer classes read request.conn
        // while building the body.
        conn = createHttpConnection();
        if (conn == null) {
            return null;
        }

        // write send request params
        conn.setInstanceFollowRedirects(followRedirects);

        conn.setConnectTimeout(connectTimeout);
        conn.setRequestMethod(method.method());

        // send request body
        conn.setDoInput(true);
        // A PUT with files sends only the first file as the raw body, and params are not sent.
        if (method.equals(HttpMethod.PUT) && postFiles != null && !postFiles.isEmpty()) {
            PutContentWriter writer = new PutContentWriter(this, postFiles.entrySet().iterator().next().getValue());
            writer.flush();
            writer.close();
        } else if (method.canPostFiles() && postFiles != null && !postFiles.isEmpty()) {
            MultipartContentWriter writer = new MultipartContentWriter(this);
            writer.encodeParams(params);
            writer.encodeFiles(postFiles);
            writer.close();
        } else if (method.canPostParams() && params != null) {
            byte[] body;
            if (method.shouldURLEncodeParams()) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                body = JSON.urlEncodeParams(params).getBytes(CharEncoding.UTF_8);
            } else {
                conn.setRequestProperty("Content-Type", "application/json");
                body = params.toString().getBytes(CharEncoding.UTF_8);
            }
            conn.setRequestProperty("Content-Length", String.valueOf(body.length));
            // Fixed-length streaming sends the body without buffering it in the connection. For
            // example, params {"a":1} give a 7-byte JSON body and Content-Length 7.
            conn.setFixedLengthStreamingMode(body.length);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
        }

        return conn;
    }

    // check is allowed to receive response HTTP status code for re-send request
    private boolean isHttpStatusForRetry() {
        // 599 is the initial status set before the request
        if (responseStatus == 599) {
            return false;
        }

        switch (responseStatus) {
            case 502:
            case 503:
            case 504:
                // With the initial 100 ms, the checks pass at 100, 500 and 2500; after that 12500
                // fails and control falls into default.
                if (retryTimeout < MAX_RETRY_TIMEOUT) {
                    try {
                        Thread.sleep(retryTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 0.1 sec  ->   0.5 sec ->  2.5 sec
                    retryTimeout *= 5;

                    return true;
                }
                // pass
            default:
                if (this.logger != null) {
                    this.logger.onRequestError(this);
                }
                break;
        }

        return false;
    }

    // read response body
    private String readResponseBody(HttpURLConnection conn) throws Exception {
        InputStream is = conn.getInputStream();

        // These bounds only choose the starting buffer size; the loop below reads until the end of
        // the stream whatever the length.
        int maxSize = 5 * 1024 * 1024;
        int minSize = 15;

        int contentLength = conn.getContentLength();
        // Example: Content-Length 1000 gives a 1000-byte buffer and chunk unless available()
        // reports more. A length of -1 (chunked or unknown) or of 10 falls below minSize and uses
        // 65536.
        if (contentLength >= minSize && contentLength <= maxSize) {  // ok, content-length known
            contentLength = Math.max(contentLength, is.available());
        } else {                                                     // content-length unknown, maybe there are some chunks?
            contentLength = BUFFER_SIZE;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(contentLength);
        // Small known bodies get a small array; nothing larger than 64 KiB is ever allocated per
        // read.
        int bufferSize = Math.min(BUFFER_SIZE, contentLength);
        byte[] data = new byte[bufferSize];
        int nRead;

        while ((nRead = is.read(data, 0, bufferSize)) >= 0) {
            // Cancellation is checked after every read; the partial body is dropped, the status
            // becomes 500 and null is returned.
            if (isCancelled()) {
                responseStatus = 500;
                is.close();
                return null;
            }
            if (nRead > 0) {
                buffer.write(data, 0, nRead);
            }
        }

        buffer.flush();

        // Decoded as UTF-8 whatever charset the server declared.
        String userResponse = new String(buffer.toByteArray(), CharEncoding.UTF_8);

        is.close();

        if (writeRawResponseBody) {
            this.responseBody = userResponse;
        }

        return userResponse;
    }

    // read response object
    protected ResponseType readResponseObject(HttpURLConnection conn) throws Exception {
        String body = readResponseBody(conn);
        if (isCancelled() || body == null) {
            return null;
        }

        if (logger != null) {
            logger.onRequestResponse(this, body);
        }

        return parseResponse(body);
    }

    // parse response object from the http response body
    protected abstract ResponseType parseResponse(String body) throws Exception;

    public int getResponseStatus() {
        return responseStatus;
    }

    // read error response from the server
    private String readErrorStreamAndCloseConnection(HttpURLConnection conn) {
        // Returns the error body text, or null when there is no error stream; the connection is
        // disconnected whenever it is not null, even if reading fails.
        String errorResponse = null;

        if (conn != null) {
            try {
                InputStream errorStream = conn.getErrorStream();
                if (errorStream != null) {
                    errorResponse = Streams.readInputStream(errorStream);
                    errorStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                conn.disconnect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return errorResponse;
    }

    @Override
    public void cancel() {
        // Only sets the flag; running work stops at its next check, which is the body read loop,
        // the upload writers or after the error body is read.
        synchronized (this) {
            isCanceled = true;
        }
    }

    @Override
    public boolean isCancelled() {
        synchronized (this) {
            return isCanceled;
        }
    }

    // start network request
    @SuppressWarnings("UnusedAssignment")
    public ResponseType performNetworkRequest() {
        // Reset on every call, including recursive retries, so a stale status from an earlier
        // attempt never feeds the retry decision.
        responseStatus = 599;

        HttpURLConnection conn = null;

        try {
            conn = connectAndSendRequest();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (conn == null) {
            return null;
        }

        ResponseType response = null;

        try {
            // parse response headers
            this.responseHeaders = readResponseHeaders(conn);

            // define operation
            this.responseStatus = conn.getResponseCode();
            // From here the error path never reads the normal input stream; it only reads the
            // error stream.
            if (!HttpStatus.isSuccess(this.responseStatus)) {
                if (this.responseHeaders != null) {
                    this.headersHandler.onResponseHeaders(responseHeaders, false);
                }

                try {
                    String errorResponse = readErrorStreamAndCloseConnection(conn);
                    if (errorResponse == null) {
                        this.errorBody = new JSONObject();
                    } else if (errorResponse.startsWith("{")) {
                        this.errorBody = new JSONObject(errorResponse);
                    } else {
                        this.errorBody = new JSONObject().put("html", errorResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.errorBody == null) {
                    this.errorBody = new JSONObject();
                }

                if (isCancelled()) {
                    return null;
                }

                // retry if allowed
                if (isHttpStatusForRetry()) {
                    this.responseHeaders = null;
                    if (logger != null) {
                        logger.onRequestRetried(this);
                    }
                    response = performNetworkRequest();
                }

                return response;
            }

            if (this.responseHeaders != null) {
                this.headersHandler.onResponseHeaders(responseHeaders, true);
            }

            // Reached only for a success status; headers go to the handler first with isSuccess
            // true.
            response = readResponseObject(conn);

            try {
                conn.disconnect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            this.responseHeaders = null;
            readErrorStreamAndCloseConnection(conn);
            return null;
        }

        return response;
    }

    // utils methods

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setPostFiles(Map<String, IFileSource> postFiles) {
        this.postFiles = postFiles;
    }

    public Map<String, IFileSource> getPostFiles() {
        return postFiles;
    }

    /**
     * Same condition connectAndSendRequest uses to choose between a file upload and a params-only
     * body.
     */
    public boolean hasFilesToUpload() {
        return this.postFiles != null && !this.postFiles.isEmpty();
    }

    public HttpURLConnection getConnection() {
        return this.conn;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public JSONObject getParams() {
        return this.params;
    }
}
