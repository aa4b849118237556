package com.melvadex.libsmileid.model;

import org.json.JSONException;

/**
 * Data that travels in a request as JSON and can be cleared.
 */
public interface InterchangeFormat {
    String toJsonString() throws JSONException;

    void clear();
}
