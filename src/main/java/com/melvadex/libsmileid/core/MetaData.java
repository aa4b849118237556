/*
 * Gson-serialized payload pairing an API version with the list of image entries. It only has
 * setters, so it is filled here and then written out rather than read back.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class MetaData {
    @SerializedName("apiVersion")
    private APIVersion apiVersion;

    @SerializedName("images")
    private List<UploadImageInfo> images;

    public MetaData() {
    }

    void setImages(List<UploadImageInfo> images) {
        this.images = images;
    }

    public void setApiVersion(APIVersion apiVersion) {
        this.apiVersion = apiVersion;
    }
}
