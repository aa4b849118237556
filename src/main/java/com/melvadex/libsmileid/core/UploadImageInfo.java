/*
 * Describes one image for upload as a Gson-mapped object whose fields serialize under
 * image_type_id, image and file_name. SECTION_NAME gives the key for a group of these entries.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

public class UploadImageInfo {

    @SerializedName("image_type_id")
    private String imageTypeId;

    @SerializedName("image")
    private String image;

    @SerializedName("file_name")
    private String filename;

    public static final String SECTION_NAME = "images";

    String getImageTypeId() {
        return imageTypeId;
    }

    void setImageTypeId(String imageTypeId) {
        this.imageTypeId = imageTypeId;
    }

    String getImage() {
        return image;
    }

    void setImage(String image) {
        this.image = image;
    }

    String getFilename() {
        return filename;
    }

    void setFilename(String filename) {
        this.filename = filename;
    }

}
