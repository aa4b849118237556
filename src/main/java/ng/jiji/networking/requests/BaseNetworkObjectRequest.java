/*
 * Normalises a response body into JSON-object text and hands it, with the response headers, to the
 * parser given at construction.
 */
package ng.jiji.networking.requests;

import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseNetworkObjectRequest<ModelT> extends BaseNetworkRequest<ModelT> {

    private final IObjectParser<ModelT> parser;

    public BaseNetworkObjectRequest(String requestUrl, IObjectParser<ModelT> parser) {
        super(requestUrl);
        this.parser = parser;
    }


    @Override
    protected ModelT parseResponse(String responseString) throws Exception {
        // A cancelled request returns null without parsing or logging.
        if (isCancelled()) return null;
        if (responseString.isEmpty()) {
            if (logger != null) logger.onException(new RuntimeException("Empty response: " + requestUrl));
            responseString = "{}";
        } else if (responseString.charAt(0) == '[') {
            // A body such as [1,2] is wrapped as {"data":[1,2]} so object-based parsers can read
            // it.
            responseString = new JSONObject().put("data", new JSONArray(responseString)).toString();
        } else if (!responseString.startsWith("{")) {
            if (logger != null) {
                logger.onException(new RuntimeException("Non-json response: " + requestUrl + "\n" + responseString));
            }
            responseString = new JSONObject().put("data", responseString).toString();
        }
        ModelT object = null;
        try {
            object = parser.parse(responseString, responseHeaders);
        } catch (Exception e) {
            // The logged string is the normalised one, not the raw body, and the exception is
            // rethrown unchanged.
            if (logger != null) logger.onParseResponseException(requestUrl, responseString, e);
            throw e;
        }
        return object;
    }

    public IObjectParser<ModelT> getParser() {
        return parser;
    }


}
