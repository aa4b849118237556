/*
 * Manages the on-disk layout of capture jobs: one root folder inside the app's primary external
 * files directory, holding a .nomedia marker and one subfolder per job whose images are named with
 * an SID_ prefix. Most methods resolve the root through getLanreNixDir, which returns null when
 * storage is unreadable, unwritable or nearly full, so most callers check for null before touching
 * disk. Path getters create folders as a side effect, listing methods sort a job's files into
 * selfie and ID card groups with the two predicates, and cleanup methods remove images, single
 * jobs or the whole root. migrateFolder moves jobs from two older shared-storage roots into the
 * current one on a background thread.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SIFileManager implements ISIDFileManager{
    // How much space for getting Frames
    private static final long minBytes = 524288L;
    /**
     * Appended directly to the package name with no separator, so a package "a.b" gives a folder
     * named "a.bsid.jobs.SI" in each root that uses it.
     */
    public static final String SI_FOLDER_NAME = "sid.jobs.SI";
    public final static String TAG="SIFileManager" ;
    /**
     * Keys of the map built by getCapturedImages.
     */
    public final static String ID_CARD_KEY="id_cards";
    public final static String SELFIE_KEY="selfies";

    /**
     * Only resolves a path and creates nothing; it dereferences the root, so the root must be
     * available when this is called.
     */
    private File getMetaFolderPath(String folderName, Context context) {
        File lanreNixFolder = getLanreNixDir(context);
        return new File(lanreNixFolder.getPath() + File.separator + folderName);
    }

    /**
     * Path at the top of shared external storage, prefixed with the package name; only read by
     * migrateFolder as a source to move jobs out of.
     */
    private String getExternalSiFolderName(final Context ctx) {

        return Environment.getExternalStorageDirectory() + File.separator
                + ctx.getPackageName() + SI_FOLDER_NAME + File.separator;


    }

    /* Checks if external storage is available for read and write */
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Builds the current root path, ending in a separator, after checking storage in a fixed
     * order: readability first, then writability, then free space, each failure thrown as an
     * SIDException with a message looked up through SIDError.
     */
    private String getSiFolderName(final Context ctx) throws SIDException {
        if (!isExternalStorageReadable()){
            throw new SIDException(SIDError.getErrorMessage(ctx,SIDError.EXTERNAL_STORAGE_NOT_READABLE));
        }
        if(!isExternalStorageWritable()){
            throw new SIDException(SIDError.getErrorMessage(ctx,SIDError.EXTERNAL_STORAGE_NOT_WRITABLE));
        }

        // Index 0 of getExternalFilesDirs is the primary external volume, so jobs always go to
        // that volume.
        File externalFilesDirs = ContextCompat.getExternalFilesDirs(ctx, null)[0];

        // minBytes is 524288 bytes, which is 512 KiB; getFreeSpace counts free bytes on the whole
        // volume, so for example 400000 free bytes fails here.
        if(externalFilesDirs.getFreeSpace() < minBytes){
            // Handle not enough space
            throw new SIDException(SIDError.getErrorMessage(ctx,SIDError.EXTERNAL_STORAGE_NO_SPACE));
        }
        return externalFilesDirs + File.separator
                + ctx.getPackageName() + SI_FOLDER_NAME + File.separator;
    }

    /**
     * Legacy root at the top of shared external storage without the package prefix; only read by
     * migrateFolder, which drains it before the package-prefixed one.
     */
    private String getOldSiFolderName() {
        return Environment.getExternalStorageDirectory() + File.separator
                 + SI_FOLDER_NAME + File.separator;
    }
    /**
     * General Dir for folder LANRENIX
     */
    @Override
    public final File getLanreNixDir(final Context context) {
        // Any exception from getSiFolderName, including the storage and space checks, becomes null
        // here, so every caller must handle a null root.
        try{
            return new File(getSiFolderName(context));
        }catch (Exception e){
            return null;
        }

    }

    private File getExternalLanreNixDir(final Context context) {
        try{
            return new File(getExternalSiFolderName(context));
        }catch (Exception e){
            return null;
        }
    }

    private File getOldLanreNixDir() {
        try{
            return new File(getOldSiFolderName());
        }catch (Exception e){
            return null;
        }
    }

    /**
     * The root path already ends in a separator, so this names the .nomedia marker inside the
     * root; unlike getLanreNixDir it lets the storage SIDException propagate.
     */
    @Override
    public String getNomediaFile(final Context context)  throws SIDException {
        return getSiFolderName(context) + ".nomedia";
    }

    /**
     * Ensures the root, its .nomedia marker and the tag's subfolder exist, then returns the
     * subfolder path with a trailing separator so callers can append a file name directly; the
     * results of mkdirs and createNewFile are not checked.
     */
    @Override
    public String createAndgetFolderPath(final  String tag, final Context context) throws IOException, SIDException {
        File lanreNixFolder = getLanreNixDir(context);
        if (lanreNixFolder == null){
            throw new SIDException("Could not create folder");
        }
        if (!lanreNixFolder.exists()) {
            lanreNixFolder.mkdirs();
        }

        File nomediaFile = new File(getNomediaFile(context));
        if(!nomediaFile.exists()) {
            nomediaFile.createNewFile();
        }

        File metaFolderPath = new File(lanreNixFolder.getPath() + File.separator +tag);
        if (!metaFolderPath.exists()) {
            metaFolderPath.mkdirs();
        }
        // Concatenating with an empty string turns the File into its path text.
        String folderPath = metaFolderPath + "";
        // Add File Separator if necessary
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }

        return folderPath;
    }

    @Override
    public boolean createJson(final String tag, final Context context) throws SIDException {
        // Stays false when an IOException is printed below; the storage SIDException from the
        // folder lookup is not caught and propagates.
        boolean createdFile = false;
        try {
            // The folder path already ends in a separator, so the extra one gives a doubled
            // separator, which File collapses.
            File file = new File(createAndgetFolderPath(tag, context) + File.separator + "info.json");
            // createNewFile returns true only when info.json did not exist; opening the stream
            // with append false then truncates an existing file, so either way the file ends
            // empty.
            createdFile = file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file,false);
            fOut.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return createdFile;
    }

    @Override
    public final String getMetaFullFilename(final String tag, final Context ctx) throws IOException, SIDException {

        // Creates the tag folder if needed, so asking for the name has a side effect on disk.
        String folderPath = createAndgetFolderPath(tag, ctx);
        return folderPath + "info.json";
    }

    @Override
    public final String getZipFullFilename(final String tag, final Context ctx) throws IOException, SIDException {

        // The archive is named after the tag and sits in the tag's own folder, for example tag T
        // gives .../T/T.zip.
        String folderPath = createAndgetFolderPath(tag, ctx);
        return folderPath + tag + ".zip";
    }

    @Override
    public void deleteSIFolder(Context context) {
        // Deletes every child and then the root itself; an empty or unavailable root is left as it
        // is.
        File lanreNixFolder = getLanreNixDir(context);
        if (lanreNixFolder != null && lanreNixFolder.exists() && lanreNixFolder.isDirectory() && lanreNixFolder.listFiles() != null
                && lanreNixFolder.listFiles().length > 0) {
            String[] list = lanreNixFolder.list();
            SIDLog.i(TAG,"Zip content and " + " Number of ready frames:" + list.length);
            for (File child : Objects.requireNonNull(lanreNixFolder.listFiles())) {
                deleteRecursive(child);
            }
            deleteRecursive(lanreNixFolder);
        }
    }

    @Override
    public void deleteZIP(String tag,Context context) throws IOException, SIDException {
        // Resolving the name recreates the tag folder if it was missing, so the folder can remain
        // after the zip is gone.
        String zipFile = getZipFullFilename(tag, context);
        File file = new File(zipFile);
        if ( file.exists()) {
            file.delete();
        }
    }

    /**
     * Depth-first, so children are removed before their directory, as File.delete only removes
     * empty directories; a directory whose listing fails makes requireNonNull throw
     * NullPointerException, and a failed delete is not reported.
     */
    @Override
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles()))
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    @Override
    public boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    @Override
    public final void deleteSelfieImages(final String tag,final Context context) throws IOException, SIDException {

        // Takes the bare tag as the folder name, not the D10_C101_T-prefixed name used by
        // getSelfies, and creates that folder if absent.
        File folder = new File(createAndgetFolderPath(tag, context));
        if (folder.listFiles() == null){
            return;
        }

        if (folder.exists() && folder.isDirectory() && folder.listFiles() != null &&  folder.listFiles().length > 0) {
            String[] list = folder.list();
            SIDLog.i(TAG,"Zip content and " + " Number of ready frames:" + list.length);

            for (File child : Objects.requireNonNull(folder.listFiles())) {
                // Keeps only the front card and cropped-face images; everything else, including
                // SID_IDCard_Back.jpg and any subfolder, is deleted.
                if (!child.getName().equals("SID_IDCard.jpg") && ! child.getName().equals("SID_Cropped_ID.jpg")){
                    deleteRecursive(child);
                }
            }

        }
    }

    @Override
    public void deleteIDCardImage(String tag, Context context) throws IOException, SIDException {
        File folder = new File(createAndgetFolderPath(tag, context));
        if (folder.listFiles() == null){
            return;
        }

        if (folder.exists() && folder.isDirectory() && folder.listFiles() != null &&  folder.listFiles().length > 0) {
            String[] list = folder.list();
            SIDLog.i(TAG,"Zip content and " + " Number of ready frames:" + list.length);

            for (File child : Objects.requireNonNull(folder.listFiles())) {
                // Removes the front card and cropped face only; SID_IDCard_Back.jpg stays in the
                // folder.
                if (child.getName().equals("SID_IDCard.jpg") || child.getName().equals("SID_Cropped_ID.jpg")){
                    deleteRecursive(child);
                }
            }

        }
    }

    /**
     * True for a null folder, a missing or non-directory path, a listing that fails, or a
     * directory with no entries.
     */
    private boolean isFolderEmpty(File folder){
        return folder == null || folder.listFiles() == null || !folder.exists() || !folder.isDirectory()
                || folder.listFiles() == null || Objects.requireNonNull(folder.listFiles()).length <= 0;
    }

    @Override
    public boolean hasSelfies(String tag, Context context) {
        // SelfiePredicate also matches SID_Preview_Full.jpg, so for example seven numbered frames
        // plus the preview reach the threshold of 8.
        return getSelfies(tag,context).size() >= 8;
    }

    @Override
    public List<File> getSelfies(String tag, Context context) {
        List<File> selfies;
        // Job folders are named D10_C101_T followed by the tag; getIdCards, clearData and
        // appendTagFolderName build the same name.
        File folder =  getTagFolder("D10_C101_T" + tag, context);
        if (folder == null){
            return new ArrayList<>();
        }
        File[] files = folder.listFiles();

        if (files == null){
            return new ArrayList<>();
        }
        selfies = new ArrayList<>();

        if(isFolderEmpty(folder)){
            return selfies;
        }

        // Collections2.filter gives a filtered view of the listing, and addAll copies the matching
        // files into the returned list in the order listFiles gave them.
        selfies.addAll(Collections2.filter(Arrays.asList(folder.listFiles()),new SelfiePredicate()));
        return selfies;
    }

    @Override
    public boolean hasIdCard(String tag, Context context) {
        List<File> idCards = getIdCards(tag, context);
        return idCards.size() > 0;
    }

    @Override
    public List<File> getIdCards(String tag, Context context) {
        List<File> idCards;
        File folder =  getTagFolder("D10_C101_T" + tag, context);
        if (folder == null || folder.listFiles() == null){
            return new  ArrayList<>();
        }
        idCards = new ArrayList<>();

        if (isFolderEmpty(folder)) {
            return idCards;
        }
        // IdCardPredicate matches the front and back card images but not the cropped face.
        idCards.addAll(Collections2.filter(Arrays.asList(Objects.requireNonNull(folder.listFiles())),new IdCardPredicate()));
        return idCards;
    }

    /**
     * Raw-typed map with two entries, ID_CARD_KEY to the getIdCards list and SELFIE_KEY to the
     * getSelfies list; either list may be empty but is not null.
     */
    public Map getCapturedImages(final String tag,Context context) {
        Map capturedImages = new HashMap();
        capturedImages.put(ID_CARD_KEY,getIdCards(tag,context));
        capturedImages.put(SELFIE_KEY,getSelfies(tag,context));
        return capturedImages;
    }

    @Override
    public File getTagFolder(String tag, Context context) {
        // Returns the subfolder path even when it does not exist and creates nothing; null only
        // means the root is unavailable or missing.
        File lanreNixFolder = getLanreNixDir(context);
        if (lanreNixFolder == null || !lanreNixFolder.exists()) {
            return null;
        } else {
            return new File(lanreNixFolder.getPath() + File.separator + tag);
        }
    }

    @Override
    public void clearData(String tag, Context context)  {
        deleteMetaFolder("D10_C101_T"+tag, context);
    }

    /**
     * Delete Preview files from disk
     */
    @Override
    public void deletePreviewFrames(String jobId,Context context) throws IOException, SIDException {
        // Uses jobId directly as the folder name and creates that folder if absent.
        String folderName = createAndgetFolderPath(jobId, context);
        String fullPreviewFileName = folderName + "SID_Preview_Full.jpg";
        File fullPreviewFile = new File(fullPreviewFileName);
        fullPreviewFile.delete();
        // Matches raw frame files such as SID_0001.yuv; the .jpg selfies are kept.
        File[] files = new File(folderName).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("SID_") && name.endsWith(".yuv");
            }
        });
        for (File f : files) {
            if (!f.delete())
                SIDLog.e(TAG,"Can't remove " + f.getAbsolutePath());
        }
    }

    @Override
    public boolean appendTagFolderName(String jobId ,String oldTag ,String tag, Context context) throws IOException, SIDException {
        // Moves the folder named jobId to D10_C101_T plus tag in the same root and returns whether
        // renameTo succeeded.
        File lanreNixFolder = new File(createAndgetFolderPath(jobId, context));
        File newFile =  new File(lanreNixFolder.getParent() + File.separator +"D10_C101_T"+tag );
        return lanreNixFolder.renameTo(newFile);
    }

    @Override
    public Set<String> getIdleTags(Context context, boolean allTags) {
        Set<String> idles = new HashSet<>();
        File lanreNixFolder = getLanreNixDir(context);
        if (lanreNixFolder == null || !lanreNixFolder.exists() || lanreNixFolder.listFiles() == null) {
            return idles;
        }

        for(File f: lanreNixFolder.listFiles()) {
            if (!f.isDirectory() || f.listFiles() == null) {
                continue;
            }

            // allTags lowers the minimum entry count from 8 to 1; otherwise only folders with at
            // least 8 entries count.
            int minLimit = allTags ? 1 : 8;
            if (f.listFiles().length >= minLimit) {
                String folderName = f.getName();
                // "D10_C101_T" is 10 characters, so "D10_C101_Tabc" gives index 0 + 10 and yields
                // "abc"; a name without the prefix gives -1 + 10, its text from index 9. Equal
                // tags collapse in the set.
                idles.add(folderName.substring(folderName.lastIndexOf("D10_C101_T")+10));
            }
        }
        return idles;
    }

    @Override
    public void deleteMetaFolder(String tagName, Context context) {
        File lanreNixFolder = getLanreNixDir(context);
        if (lanreNixFolder == null || !lanreNixFolder.exists()) {
            return ;
        }

        File jobFolder = new File(lanreNixFolder.getPath() + File.separator + tagName);
        // A null listing also covers a job folder that does not exist, so nothing is done.
        if (jobFolder.listFiles() == null){
            return;
        }

        if (jobFolder.exists() && jobFolder.isDirectory()) {
            for (File child : Objects.requireNonNull(jobFolder.listFiles())) {
                this.deleteRecursive(child);
            }

            this.deleteRecursive(jobFolder);
        }
    }

    /**
     * Empties the root, deleting every job folder and the .nomedia marker, but leaves the root
     * directory itself.
     */
    public void clearIdleTags(Context context) {
        File lanreNixFolder = getLanreNixDir(context);
        if (lanreNixFolder == null  || lanreNixFolder.listFiles() == null || isFolderEmpty(lanreNixFolder)) {
            return;
        }
        for (File child : Objects.requireNonNull(lanreNixFolder.listFiles())) {
            this.deleteRecursive(child);
        }
    }

    @Override
    public void clearInvalidFolders(Context context) {
        // Directories holding fewer than 8 entries are deleted; plain files in the root, such as
        // .nomedia, are never touched.
        int allowedImageNum = 8;
        File lanreNixFolder = getLanreNixDir(context);
        if (!lanreNixFolder.exists() || lanreNixFolder.listFiles() == null ||lanreNixFolder.listFiles().length == 0) {
            return ;
        }

        for(File f: lanreNixFolder.listFiles()) {
            if (f.isDirectory() && f.listFiles().length < allowedImageNum) {
                deleteRecursive(f);
                // Logs only when the folder is actually gone.
                if (!f.exists())
                    SIDLog.i(TAG,"deleted invalid file:" + f.getName());
            }
        }
    }

    @Override
    public void migrateFolder(final Context context) {

        // The renames run on a new thread, so this returns before migration finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The unprefixed legacy root is drained first, then the package-prefixed one; both
                // go through the same move loop.
                File externalOldFolder = getOldLanreNixDir();
                if(externalOldFolder != null && externalOldFolder.exists() && externalOldFolder.listFiles() != null &&
                        externalOldFolder.listFiles().length > 0){
                    migrateToScopedStorage(context, externalOldFolder.listFiles());
                }
                File oldFolder = getExternalLanreNixDir(context);
                if(oldFolder != null && oldFolder.exists() && oldFolder.listFiles() != null && oldFolder.listFiles().length > 0){
                    migrateToScopedStorage(context, oldFolder.listFiles());
                }
            }
        }).start();

    }

    /**
     * Moves each job directory by renaming it into the current root under the same name; plain
     * files stay where they are, renameTo's result is not checked, and exceptions are printed
     * while the loop goes on.
     */
    private void migrateToScopedStorage(final Context context,File[] files){
        for (File externalJob:files) {
            if(externalJob.isDirectory()){
                try {
                    File currentPath = new File(externalJob.getPath());
                    // getSiFolderName ends with a separator, so concat gives root plus the job
                    // name; it rechecks storage and free space for every job and throws when the
                    // check fails.
                    File newPath = new File(getSiFolderName(context).concat(externalJob.getName()));
                    currentPath.renameTo(newPath);
                }
                catch (SIDException sidException){
                    sidException.printStackTrace();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Selfies are SID_*.jpg files other than the three card image names, so numbered frames and
     * SID_Preview_Full.jpg both match.
     */
    private class SelfiePredicate implements Predicate<File> {
        @Override
        public boolean apply(File file) {
            if (!file.getName().startsWith("SID_")) {
                return false;
            }
            if (!file.getName().endsWith(".jpg")) {
                return false;
            }
            if (file.getName().equals("SID_IDCard.jpg")) {
                return false;
            }
            if (file.getName().equals("SID_IDCard_Back.jpg")) {
                return false;
            }
            if (file.getName().equals("SID_Cropped_ID.jpg")) {
                return false;
            }
            return true;
        }
    }

    class IdCardPredicate implements Predicate<File> {
        @Override
        public boolean apply(File file) {
            return file.getName().equals("SID_IDCard.jpg") || file.getName().equals("SID_IDCard_Back.jpg");
        }
    }

}
