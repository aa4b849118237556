/*
 * Turns a response body into a JSONObject, so non-object bodies still yield an object, then copies
 * the X-Listing-ID response header, if present, into it.
 */
package ng.jiji.networking.requests;

import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.http.HttpHeaderKey;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseNetworkJSONRequest extends BaseNetworkRequest<JSONObject> {


    public BaseNetworkJSONRequest(String requestUrl) {
        super(requestUrl);
    }

    @Override
    protected JSONObject parseResponse(String responseString) throws Exception {
        JSONObject resultJSON;
        // An empty body gives an empty object and is logged; a top-level array such as [1,2]
        // becomes {"data":[1,2]}.
        if (responseString.isEmpty()) {
            resultJSON = new JSONObject();
            if (logger != null) logger.onException(new RuntimeException("Empty response: " + requestUrl));
        } else if (responseString.startsWith("[")) {
            resultJSON = new JSONObject();
            resultJSON.put("data", new JSONArray(responseString));
        } else if (responseString.startsWith("{")) {
            resultJSON = new JSONObject(responseString);
        } else {
            if (logger != null && requestUrl.startsWith("https://api.")) {
                logger.onException(new RuntimeException("Non-json api response: " + requestUrl + "\n" + responseString));
            }
            resultJSON = new JSONObject();
            resultJSON.put("plain_response", responseString);
        }
        if (responseHeaders != null) {
            // Header names compare case-insensitively and only the first match is copied,
            // overwriting any X-Listing-ID key the body already had.
            for (HttpHeader header : responseHeaders) {
                if (HttpHeaderKey.X_LISTING_ID.equalsIgnoreCase(header.getKey())) {
                    resultJSON.put(HttpHeaderKey.X_LISTING_ID, header.getValue());
                    break;
                }
            }
        }
        return resultJSON;
    }
}
