package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.SIDMetadata;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDError;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that lets applications save and clear job configurations by tag
 * outside of job submission.
 */

public class SIDTagManager {
    /**
     * Only the context from the first getInstance call is kept. The listener is replaced by
     * each call that passes one, and passing null removes it.
     */
    private ISIDFileManager isidFileManager;
    private AppData appData;
    private static SIDTagManager sidTagManager;
    private ISIDTagManagerListener listener;

    /**
     * Entries 257, 258 and 260 match SIDConfig's STRICT_MODE constants.
     */
    private List<Integer> validJobTypes = new ArrayList<Integer>() {{
        add(1);
        add(2);
        add(4);
        add(5);
        add(8);
        add(257);
        add(258);
        add(260);
    }};

    private List<SIDConfig.Mode> validModes = new ArrayList<SIDConfig.Mode>() {{
        add(SIDConfig.Mode.AUTHENTICATION);
        add(SIDConfig.Mode.ENROLL);
    }};

    private SIDTagManager() {
    }

    /**
     * Singleton getter
     *
     * @param context  Activity context
     * @return A Singleton of SIDTagManager
     */
    public static SIDTagManager getInstance(Context context) {
        return SIDTagManager.getInstance(context, sidTagManager != null ? sidTagManager.listener : null);
    }

    /**
     * Singleton getter
     *
     * @param context  Activity context
     * @param listener Tag Manager listerner
     * @return A Singleton of SIDTagManager
     */
    public static SIDTagManager getInstance(Context context, ISIDTagManagerListener listener) {
        // Later calls return the existing instance and replace its listener; passing null
        // removes it.
        if (sidTagManager == null) {
            sidTagManager = new SIDTagManager();
            sidTagManager.isidFileManager = new SIFileManager();
            sidTagManager.appData = AppData.getInstance(context);
        }
        sidTagManager.listener = listener;
        return sidTagManager;
    }

    /**
     * Clear and ongoing config
     *
     * @param tag tag is the String that uniquely identifies a tag
     */

    public void clearConfig(String tag, Context context) {
        // A null result reports error 28. Otherwise the tag is checked against idle tags only
        // after the clear, and a missing tag still reports 28.
        if (appData.clearConfigForTag(tag) == null) {

            SIDException sidException = new SIDException(SIDError.TAG_NOT_FOUND);
            if (listener != null)
                listener.onClear(tag, sidException);
        } else {
            //check if tag passed exists
            if (tagDoesNotExists(tag, context)) {
                SIDException sidException = new SIDException(SIDError.TAG_NOT_FOUND);
                if (listener != null)
                    listener.onClear(tag, sidException);
            } else if (listener != null)
                listener.onClear(tag, null);
        }
    }

    /**
     * Save /Update LanreNix configuration
     *
     * @param tag                   tag is the String that uniquely identifies ap atag
     * @param jobType               Job type to setConfig for
     * @param mode                  Mode to save for the tag
     * @param geoInfos              latitude, longnitude, city of the user when job is submitterd
     * @param sidMetadata           instance of the SIDMetdata to be saved
     * @param context               calling activity context
     */
    public void saveConfig(String tag, Integer jobType, SIDConfig.Mode mode, GeoInfos
        geoInfos, SIDMetadata sidMetadata, Context context) {

        // A null job type or type 5 skips the idle-tag check. Any other type needs the tag to
        // already exist.
        if (jobType != null && jobType != 5) {
            //check if tag passed exists or if job is set to smart selfie enrollment basic
            if (tagDoesNotExists(tag, context)) {
                //check for tag passed
                SIDException sidException = new SIDException(SIDError.TAG_NOT_FOUND);
                if (listener != null) {
                    listener.onSaveError(tag, sidException);
                }
                return;
            }
        }
        SIDConfigCache sidConfigCache = new SIDConfigCache();
        sidConfigCache.setTag(tag);
        //check if job type is valid
        if (jobType != null && !validJobTypes.contains(jobType)) {
            //Push out Invalid jobtype exception
            if (listener != null) {
                SIDException sidException = new SIDException(SIDError.INVALID_JOB_TYPE);
                listener.onSaveError(tag, sidException);
            }
            return;
        }
        sidConfigCache.setJobType(jobType);
        //check if mode is valid
        if (mode != null && !validModes.contains(mode)) {
            //Push out Invalid mode exception
            if (listener != null) {
                SIDException sidException = new SIDException(SIDError.INVALID_JOB_MODE);
                listener.onSaveError(tag, sidException);
            }
            return;
        }
        // Stored as an ordinal. A null mode stays null in the cache.
        sidConfigCache.setMode(mode != null ? mode.ordinal() : null);
        if (geoInfos != null) {
            sidConfigCache.setGeoInfos(geoInfos);
        }
        if (sidMetadata != null) {
            sidConfigCache.setSidMetadata(sidMetadata);
        }
        //save the SIDConfigCache
        appData.setJobConfig(tag, sidConfigCache);
        if (listener != null) {
            //Push out success callback
            listener.onSaveSuccess(tag);
        }
    }

    /**
     * Get the saved LanreNix configuration for a tag
     *
     * @param tag tag is the String that uniquely identifies ap atag
     * @return the saved config if any otherwise null
     */
    public SIDConfigCache getConfigCache(String tag, Context context) {
        SIDConfigCache sidConfigCache = appData.getJobConfig(tag);
        if (sidConfigCache != null) {
            // Configs with job type 5 are returned without the idle-tag check.
            if (sidConfigCache.getJobType() != 5) {
                //check if tag passed exists or if job is set to smart selfie enrollment basic
                if (tagDoesNotExists(tag, context)) {
                    return null;
                }
            }

        }
        // Reads the config again and returns this second read.
        return appData.getJobConfig(tag);
    }

    private boolean tagDoesNotExists(String tag, Context context) {
        // The tag counts as missing when it is null, when the idle-tag set is null or empty, or
        // when the set lacks it. The set is fetched up to three times.
        return tag == null || isidFileManager.getIdleTags(context, true) == null ||
            isidFileManager.getIdleTags(context, true).isEmpty()
            || !isidFileManager.getIdleTags(context, true).contains(tag);
    }

    public interface ISIDTagManagerListener {
        /*
         * called after a clear of a job tag, with an exception if it failed
         */
        void onClear(String tag, SIDException exception);

        /*
         *  Called if the saveConfig operation encounters an error
         */
        void onSaveError(String tag, SIDException exception);

        /*
         *  Called after the operation storage of a tag succeeds
         */
        void onSaveSuccess(String tag);
    }
}
