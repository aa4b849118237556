/*
 * Carries the outcome of a network request: the parsed object and status from the base class, plus
 * the HTTP status code, an optional JSON error body, a thrown error and response headers. The
 * static error factories build a copy with no object, whose type parameter may differ, so a
 * failure can be passed on as a response of another type.
 */
package ng.jiji.networking.base;

import java.util.List;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.http.HttpStatus;
import ng.jiji.utils.interfaces.BaseResponse;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class NetworkResponse<TObject> extends BaseResponse<TObject> {

    private final JSONObject errorBody;
    private Throwable error;
    private List<HttpHeader> responseHeaders;
    private int statusCode;

    public NetworkResponse(TObject object) {
        // A null object counts as S_ERROR with the no-connection code; a non-null one counts as
        // S_OK with the success code.
        super(object, (object == null) ? Status.S_ERROR : Status.S_OK);
        statusCode = (object == null) ? HttpStatus.NO_CONNECTION : HttpStatus.SUCCESS;
        errorBody = null;
        error = null;
    }

    public NetworkResponse(TObject object, Status status, int statusCode, JSONObject errorBody, Throwable error, List<HttpHeader> responseHeaders) {
        super(object, status);
        this.statusCode = statusCode;
        this.errorBody = errorBody;
        this.error = error;
        this.responseHeaders = responseHeaders;
    }

    /**
     * The error and headers stay null, and the code is always the no-connection one.
     */
    public NetworkResponse(Status status, JSONObject errorBody) {
        super(null, status);
        this.errorBody = errorBody;
        this.statusCode = HttpStatus.NO_CONNECTION;
    }

    private NetworkResponse(Status status, JSONObject errorBody, Throwable error) {
        super(null, status);
        this.error = error;
        this.errorBody = errorBody;
        this.statusCode = HttpStatus.NO_CONNECTION;
    }

    public static <T> NetworkResponse<T> error(NetworkResponse<?> response) {
        // Only the status, error body and error are copied; the object and headers are dropped and
        // the code resets to no-connection.
        return new NetworkResponse<>(response.getStatus(), response.errorBody, response.error);
    }

    public static <T> NetworkResponse<T> error(NetworkResponse<?> response, Throwable error) {
        return new NetworkResponse<>(response.getStatus(), response.errorBody, error);
    }

    public static <T> NetworkResponse<T> error(Throwable error) {
        return new NetworkResponse<>(Status.S_ERROR, null, error);
    }

    @Override
    public boolean isSuccess() {
        // A recorded error makes the response fail even when the base status says success.
        return (error == null) && super.isSuccess();
    }

    public Throwable getError() {
        return error;
    }

    public JSONObject getErrorBody() {
        return errorBody;
    }

    public void setResponseHeaders(List<HttpHeader> headers) {
        this.responseHeaders = headers;
    }

    public List<HttpHeader> getResponseHeaders() {
        return responseHeaders;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
