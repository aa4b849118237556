package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * File storage for capture data, kept in one folder per tag under the Smile ID directory.
 */
public interface ISIDFileManager {
    /**
     * Add Tag Folder Name and text JSON
     *
     * @param tag     String
     * @param fileKey String
     * @param fileVal String
     * @param context Context
     * @return boolean
     * @throws IOException IOException
     */
    boolean appendTagFolderName(String tag, String fileKey, String fileVal, Context context) throws IOException, SIDException;

    /**
     * Clears the data stored for the tag.
     *
     * @param tag     String
     * @param context Context
     */
    void clearData(String tag, Context context);

    /**
     * Removes stored folders judged invalid.
     */
    void clearInvalidFolders(Context context);

    /**
     * Creates the tag folder and returns its path
     *
     * @param tag                    String
     * @param context                Context
     * @throws IOException       IOException
     * @throws SIDException      SIDException
     */
    String createAndgetFolderPath(String tag, Context context) throws IOException, SIDException;

    /**
     * Create JSON
     *
     * @param tag     String
     * @param context Context
     * @throws SIDException
     */
    boolean createJson(String tag, Context context) throws SIDException;

    /**
     * Removes the saved ID card image for the tag.
     */
    void deleteIDCardImage(String tag, Context context) throws IOException, SIDException;

    void deleteMetaFolder(String tag, Context context) throws IOException;

    void deletePreviewFrames(String tag, Context context) throws IOException, SIDException;

    /**
     * Recursively delete directory or file
     *
     * @param fileOrDirectory File
     */
    void deleteRecursive(File fileOrDirectory);

    /**
     * Deletes the whole Smile ID folder together with all tag data.
     */
    void deleteSIFolder(Context context) throws Exception;

    void deleteSelfieImages(String tag, Context context) throws IOException, SIDException;

    void deleteZIP(String tag, Context context) throws IOException, SIDException;

    /**
     * Check whether the provided file/folder exists
     *
     * @param mPath String
     * @return boolean
     */
    boolean fileExists(String mPath);

    /**
     * Returns ID card images
     *
     * @param tag     String
     * @param context Context
     * @return List<File>
     */
    List<File> getIdCards(String tag, Context context) throws IOException;

    /**
     * Retrieve the idle tags
     *
     * @param context        Context
     * @param allowIdleEntry whether allow idle or not
     * @return String set
     */
    Set<String> getIdleTags(Context context, boolean allowIdleEntry);

    /**
     * Full path of the tag's metadata file.
     */
    String getMetaFullFilename(String tag, Context context) throws IOException, SIDException;

    String getNomediaFile(Context context) throws SIDException;

    /**
     * Returns Selfie images path
     *
     * @param tag     String
     * @param context Context
     * @return List<File>
     */
    List<File> getSelfies(String tag, Context context) throws IOException;

    /**
     * Get the Smile ID directory
     *
     * @param context Context
     * @return File
     */
    File getLanreNixDir(Context context);

    /**
     * Get tag folder using the provided tag name
     *
     * @param tag     String
     * @param context Context
     * @return File
     */
    File getTagFolder(String tag, Context context);

    /**
     * Full path of the tag's zip file.
     */
    String getZipFullFilename(String tag, Context context) throws IOException, SIDException;

    boolean hasIdCard(String tag, Context context) throws IOException;

    boolean hasSelfies(String tag, Context context) throws IOException;

    /**
     * Moves stored folders to the current layout.
     */
    void migrateFolder(Context context) throws SIDException;
}
