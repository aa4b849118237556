/*
 * Holds a major, minor and build number that Gson reads and writes under the annotated keys. The
 * three values are set only through the constructor, and the class has no getters, so it is only
 * useful for serialisation.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

/**
 * Version of the upload API a job's metadata was written for.
 */
public class APIVersion {
    @SerializedName("buildNumber")
    private int buildNumber;
    @SerializedName("majorVersion")
    private int majorVersion;
    @SerializedName("minorVersion")
    private int minorVersion;

    public APIVersion(int majorVersion, int minorVersion, int buildNumber) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.buildNumber = buildNumber;
    }
}
