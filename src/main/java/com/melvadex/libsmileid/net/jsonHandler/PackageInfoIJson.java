/*
 * Assembles the package information JSON for an upload job. The Builder collects the upload
 * response, the misc, consent and id info objects, the images array and the existing-user flag.
 * build() hands these to the private constructor, which runs createJsonObject at once. Supplied
 * objects are placed into the result as given, and only apiVersion, server_information and
 * version_names are built here. Unlike the sibling builders, build() lets a JSONException reach
 * the caller instead of returning null.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import com.melvadex.libsmileid.net.model.uploadData.UploadDataResponse;
import com.melvadex.libsmileid.utils.Version;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageInfoIJson implements JsonBuilder{
    private static final String KEY_PACKAGE_INFORMATION = "package_information";
    private static final String KEY_MISC_INFORMATION = "misc_information";
    private static final String KEY_CONSENT_INFORMATION = "consent_information";
    private static final String KEY_USE_ENROLLED_IMAGE = "use_enrolled_image";
    private static final String KEY_VERSION_NAME = "version_names";
    private static final String KEY_SDK_TYPE = "sid_sdk_type";
    private static final String KEY_SDK_VERSION = "sid_sdk_version";
    private static final String KEY_UX_VERSION_NAME = "sid_sdk_ux_version";
    /**
     * Key under which the upload_url string read from the upload response is stored.
     */
    public static final String KEY_SERVER_INFO = "server_information";
    private JSONObject jsonObject;
    private UploadDataResponse lambdaResponse;
    private JSONObject jsPackageInformation;
    private JSONObject jsMisc;
    private JSONObject jsConsent;
    private JSONObject mUserIDInfo;
    private JSONArray images;
    private boolean existingUser;

    public static class Builder {
        private UploadDataResponse lambdaResponse;
        private JSONObject jsPackageInformation;
        private JSONObject jsMisc;
        private JSONObject jsConsent;
        private JSONObject mSIDUserIdInfo;
        private JSONArray images;
        private boolean existingUser;

        public Builder setLambdaResponse(UploadDataResponse lambdaResponse) {
            this.lambdaResponse = lambdaResponse;
            return this;
        }

        public Builder setJsPackageInformation(JSONObject packageInformation) {
            this.jsPackageInformation = packageInformation;
            return this;
        }

        public Builder setJsMisc(JSONObject jsMisc) {
            this.jsMisc = jsMisc;
            return this;
        }

        public Builder setJsConsent( JSONObject jsConsent) {
            this.jsConsent = jsConsent;
            return this;
        }

        public Builder setSIDUserIdInfo(JSONObject userInfo) {
            this.mSIDUserIdInfo = userInfo;
            return this;
        }

        public Builder setImages(JSONArray images) {
            this.images = images;
            return this;
        }

        public Builder setExistingUser(boolean user) {
            this.existingUser = user;
            return this;
        }
        /**
         * Throws if the upload response lacks a parseable upload_url, because the constructor
         * builds the JSON straight away.
         */
        public PackageInfoIJson build() throws JSONException {
            return new PackageInfoIJson(lambdaResponse, jsPackageInformation,
                    jsMisc, jsConsent, mSIDUserIdInfo, images, existingUser);
        }
    }
    private PackageInfoIJson(UploadDataResponse lambdaResponse, JSONObject jsPackageInformation,
                             JSONObject jsMisc, JSONObject jsConsent, JSONObject mUserIDInfo,
                             JSONArray images, boolean existingUser ) throws JSONException {

        jsonObject = new JSONObject();
        this.lambdaResponse = lambdaResponse;
        this.jsPackageInformation = jsPackageInformation;
        this.jsMisc = jsMisc;
        this.jsConsent = jsConsent;
        this.mUserIDInfo = mUserIDInfo;
        this.images = images;
        this.existingUser = existingUser;
        createJsonObject();
    }


    @Override
    public void createJsonObject() throws JSONException {
        // Always sends a fixed apiVersion object with buildNumber 2, majorVersion 2 and
        // minorVersion 1.
        JSONObject jsPackageInfo = new JSONObject();
        JSONObject jsPackageApiVersion = new JSONObject();
        jsPackageApiVersion.put("buildNumber", 2);
        jsPackageApiVersion.put("majorVersion", 2);
        jsPackageApiVersion.put("minorVersion", 1);
        jsPackageInfo.put("apiVersion", jsPackageApiVersion);
        jsonObject.put(KEY_PACKAGE_INFORMATION, jsPackageInfo);
        // A null misc, consent, id info or images value drops its key, because putting null
        // removes the mapping.
        jsonObject.put(KEY_MISC_INFORMATION, jsMisc);
        jsonObject.put(KEY_CONSENT_INFORMATION, jsConsent);
        // The raw response must be valid JSON that holds an upload_url string. Otherwise the parse
        // or getString throws, and build() fails with that exception.
        JSONObject lambdaJson = new JSONObject(lambdaResponse.getRawJsonString());
        jsonObject.put(KEY_SERVER_INFO, lambdaJson.getString("upload_url"));
        jsonObject.put("id_info", mUserIDInfo);
        jsonObject.put("images", images);
        // createVersionNamesSection both fills this object and puts it into jsonObject, so no put
        // follows here.
        JSONObject versionNames = new JSONObject();
        createVersionNamesSection(versionNames);
        // Existing users get use_enrolled_image true, and the Builder default is false.
        jsonObject.put(KEY_USE_ENROLLED_IMAGE, existingUser);
    }

    /**
     * Writes the SDK version, the fixed type "AndroidX" and the UX version into the given object,
     * then stores it under version_names.
     */
    private void createVersionNamesSection(JSONObject versionNames) throws JSONException {
        versionNames.put(KEY_SDK_VERSION, Version.name());
        versionNames.put(KEY_SDK_TYPE, "AndroidX");
        versionNames.put(KEY_UX_VERSION_NAME, Version.UX_VERSION_NAME);
        jsonObject.put(KEY_VERSION_NAME, versionNames);
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }
}
