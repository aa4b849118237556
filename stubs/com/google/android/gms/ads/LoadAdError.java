// Stand-in for the Google Mobile Ads SDK of Play services (not served by the registry): why an ad
// did not load.
package com.google.android.gms.ads;

public final class LoadAdError {
    public static final String NO_FILL_MESSAGE = "No fill: ads are not available in this build.";

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
