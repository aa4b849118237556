/*
 * Contract for response models built from an SIDResponse payload that expose the raw JSON and a
 * tag.
 */
package com.melvadex.libsmileid.net.model;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.exception.SIDException;

import org.json.JSONException;

public interface JsonResponse<T> {
    T fromSIDResponse(SIDResponse response) throws JSONException, SIDException;

    String getRawJsonString();

    String getTag();
}
