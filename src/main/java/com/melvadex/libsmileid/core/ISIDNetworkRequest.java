/*
 * Declares three submission entry points for a SIDConfig, all throwing JSONException, with
 * submitAll also throwing IOException.
 */
package com.melvadex.libsmileid.core;

import java.io.IOException;

import org.json.JSONException;

public interface ISIDNetworkRequest {
    void enqueueSubmit(SIDConfig sidConfig) throws JSONException;
    void submit(SIDConfig sidConfig) throws JSONException;
    void submitAll(SIDConfig sidConfig) throws JSONException, IOException;
}
