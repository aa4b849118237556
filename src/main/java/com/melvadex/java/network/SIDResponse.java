/*
 * Immutable outcome of one HTTP call (success flag, status code and body text); SIDHttpNet uses
 * false, -1 and the exception message for I/O failures.
 */
package com.melvadex.java.network;

public class SIDResponse {
    private final boolean success;
    private final int httpStatusCode;
    private final String payload;

    public SIDResponse(boolean success, int httpStatusCode, String payload) {
        this.success = success;
        this.httpStatusCode = httpStatusCode;
        this.payload = payload;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getPayload() {
        return payload;
    }
}
