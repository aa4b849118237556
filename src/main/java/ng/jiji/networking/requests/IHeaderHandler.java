/*
 * Supplies default headers for every outgoing request and receives response headers tagged with
 * whether the status was a success.
 */
package ng.jiji.networking.requests;

import java.util.List;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.http.HttpHeaderMap;

public interface IHeaderHandler {

    HttpHeaderMap getDefaultRequestHeaders();

    void setCustomHeader(String headerName, String headerValue);

    void onResponseHeaders(List<HttpHeader> headers, boolean isSuccess);
}
