/*
 * Base class for upload services. It resolves a job's folder, metadata file and zip path by tag
 * through SIFileManager, checks for and deletes those files, and reads a file as a string. It also
 * forgets a tag's stored job data in AppData. The context and the AppData instance are taken once
 * in the constructor, and so is a reference id built with an empty tag.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File access of the upload: the job folder, its info.json and zip, named by the reference id
 * (device, client and tag) of the current job.
 */
public abstract class BaseService {
    protected final Context mServiceContext;
    protected final SIFileManager fileManager = new SIFileManager();
    protected AppData mAppData;
    protected String referenceID;

    protected BaseService(Context context) {
        mServiceContext = context;
        mAppData = AppData.getInstance(context);
        // Built with an empty tag argument; the helpers below take their tag explicitly and do not
        // use this field.
        referenceID = mAppData.getRefID("");
    }

    protected String getFolderPath(String tag) throws IOException, SIDException {
        return fileManager.createAndgetFolderPath(tag, mServiceContext);
    }

    protected String getMetaFullFilename(String tag) throws IOException, SIDException {
        return fileManager.getMetaFullFilename(tag, mServiceContext);
    }

    protected String getZipFullFilename(String tag) throws IOException, SIDException {
        return fileManager.getZipFullFilename(tag, mServiceContext);
    }

    protected boolean fileExists(String path) {
        return fileManager.fileExists(path);
    }

    protected void deleteZIP(String tag) throws IOException, SIDException {
        fileManager.deleteZIP(tag, mServiceContext);
    }

    protected void deleteMetaFolder(String tag) {
        fileManager.deleteMetaFolder(tag, mServiceContext);
    }

    protected boolean hasIdCard(String tag) {
        return fileManager.hasIdCard(tag, mServiceContext);
    }

    protected String getStringFromFile(String path) throws IOException {
        // Reads the whole file into memory and decodes it as UTF-8; a missing file surfaces as an
        // IOException.
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** Forgets the tag's stored job data (the files stay). */
    protected void clearMetadata(String tag) {
        // Same as calling the two-argument form with removeFiles false, so the files on disk are
        // kept.
        clearMetadata(tag, false);
    }

    /** Forgets the tag's stored job data; with removeFiles also deletes its captured files. */
    protected void clearMetadata(String tag, boolean removeFiles) {
        // The tag and its config are removed from AppData before any files are touched, so even
        // when clearData fails the job is no longer known to AppData.
        mAppData.removeTag(tag);
        mAppData.clearConfigForTag(tag);
        if (removeFiles) {
            fileManager.clearData(tag, mServiceContext);
        }
    }
}
