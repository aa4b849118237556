/*
 * Runs one job's upload on a background thread. packAndSend builds a small JSON options string
 * from the request data, creates a new UploadService and starts it on a new thread. Any failure in
 * either step goes to the request's package error listener. saveCapturedData stores the network
 * settings in the tag's folder, and cancel reaches only the most recently started upload.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.upload.UploadService;
import com.melvadex.libsmileid.utils.JsonUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packs a captured job (its settings as the upload's options) and hands it to the upload on a
 * background thread; problems go to the request's package error listener.
 */
public class PackageInfoService {
    /** Told when a job could not be packed or sent. */
    public interface PackageErrorListener {
        void onPackageError(String message);
    }

    private final Context mContext;
    private UploadService uploadService;

    public PackageInfoService(Context context) {
        mContext = context;
    }

    public void packAndSend(final CoreRequestData requestData) {
        final String options;
        try {
            // The options carry only the tag, the job type and the retry flag; if building them
            // fails, the error is reported and nothing is sent.
            options = new JSONObject()
                    .put("tag", requestData.getTag())
                    .put("jobType", requestData.getJobType())
                    .put("isRetry", requestData.isRetry())
                    .toString();
        } catch (JSONException e) {
            reportError(requestData, e.getMessage());
            return;
        }
        // Each call replaces the field, so cancel affects only the latest upload.
        uploadService = new UploadService(mContext, requestData);
        new Thread(() -> {
            try {
                uploadService.start(options);
            } catch (Exception e) {
                // Exceptions from the upload are caught on the background thread, so the listener
                // is also called on that thread.
                reportError(requestData, e.getMessage());
            }
        }).start();
    }

    private void reportError(CoreRequestData requestData, String message) {
        // With no listener set, errors are dropped without any trace.
        if (requestData.getPackageErrorListener() != null) {
            requestData.getPackageErrorListener().onPackageError(message);
        }
    }

    /** Keeps the job's network settings beside its captured files, for a later upload. */
    public void saveCapturedData(String tag, SIDNetData sidData) throws SIDException, IOException {
        // The settings are written as net_data.json inside the tag's folder, next to the captured
        // files.
        String path = new SIFileManager().createAndgetFolderPath(tag, mContext) + "/net_data.json";
        JsonUtils jsonUtils = new JsonUtils();
        jsonUtils.jsonWrite(path, jsonUtils.convertObjectToJSONString(sidData));
    }

    public void cancel() {
        // Calling cancel before any packAndSend does nothing.
        if (uploadService != null) {
            uploadService.cancel();
        }
    }
}
