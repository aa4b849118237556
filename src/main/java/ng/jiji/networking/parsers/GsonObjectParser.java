/*
 * Parses a response body with the given Gson into an instance of the class fixed at construction;
 * response headers are ignored.
 */
package ng.jiji.networking.parsers;

import com.google.gson.Gson;

import java.util.List;

import ng.jiji.networking.http.HttpHeader;

public class GsonObjectParser<TModel> implements IObjectParser<TModel> {

    private final Class<TModel> responseType;
    private final Gson gson;

    public GsonObjectParser(Class<TModel> type, Gson gson) {
        responseType = type;
        this.gson = gson;
    }

    @Override
    public TModel parse(String response, List<HttpHeader> headers) {
        return gson.fromJson(response, responseType);
    }
}
