package com.melvadex.libsmileid.net.jsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one request body as a JSON object.
 */
public interface JsonBuilder {
    void createJsonObject() throws JSONException;

    JSONObject getJsonObject();

    void add(String key, Object value) throws JSONException;
}
