/*
 * Writes the raw bytes of captured frames into files in a job folder and records each written file
 * with a CapturedImagesManager. A shared private write step creates the file and builds a
 * CapturedImage record that carries the frame's smile value, file name and time. Four public save
 * methods differ only in which slot of the manager receives that record. The reference id and
 * orientation are fixed when the service is built.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.content.res.Configuration;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes captured frames as JPEG files into the folder of the current job and records each file
 * in the captured images manager.
 */
abstract class BaseSaveService {
    protected final Context mContext;
    protected final AppData mAppData;
    protected final SIFileManager fileManager = new SIFileManager();
    protected final LanreNixSingleton lanreNixSingleton = LanreNixSingleton.getInstance();
    /** Reference id (device, client and tag) naming the folder the frames of this job go to. */
    protected final String referenceID;
    protected final int orientation;

    BaseSaveService(Context context, AppData appData) {
        mContext = context;
        mAppData = appData;
        // The reference id comes from AppData with an empty tag argument; the save methods still
        // take their own referenceID parameter for the folder.
        referenceID = appData.getRefID("");
        // Landscape gives 90 and any other orientation gives 0, so a portrait or undefined
        // configuration both yield 0.
        orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 90 : 0;
    }

    void deletePreviewFrames(String referenceID) throws IOException, SIDException {
        fileManager.deletePreviewFrames(referenceID, mContext);
    }

    /** Writes the frame; returns the record of it, or null when the frame holds no bytes. */
    private CapturedImage write(FrameData frame, String referenceID, String fileName) throws IOException, SIDException {
        if (frame == null || frame.getFrameBytes() == null) {
            // A missing frame or missing bytes writes nothing and returns null, so the callers add
            // no record.
            return null;
        }
        File file = new File(fileManager.createAndgetFolderPath(referenceID, mContext), fileName);
        // try-with-resources closes the stream even when the write fails; the IOException then
        // propagates and no record is built for a partly written file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(frame.getFrameBytes());
        }
        return new CapturedImage(fileName, new FullFrameInfo(frame.getSmileValue(), fileName, frame.getDateTime()));
    }

    void saveSelfieFrameData(FrameData frame, String referenceID, int orientation, String fileName,
            CapturedImagesManager manager, boolean isSelfie, boolean isPreview, boolean addToManager)
            throws IOException, SIDException {
        CapturedImage image = write(frame, referenceID, fileName);
        // With addToManager false the file is still written to disk but is never recorded in the
        // manager.
        if (image != null && addToManager) {
            manager.addSelfieCapData(image);
        }
    }

    void saveIDCardFrameData(FrameData frame, String referenceID, int orientation, String fileName,
            CapturedImagesManager manager) throws IOException, SIDException {
        CapturedImage image = write(frame, referenceID, fileName);
        if (image != null) {
            // The record goes to the front card slot; the methods below fill the back card slot
            // and the face cut from the ID.
            manager.setIdCardCapdata(image);
        }
    }

    void saveIDCardBackFrameData(FrameData frame, String referenceID, int orientation, String fileName,
            CapturedImagesManager manager) throws IOException, SIDException {
        CapturedImage image = write(frame, referenceID, fileName);
        if (image != null) {
            manager.setIdCardBackCapdata(image);
        }
    }

    void saveExtractedFromIdFrameData(FrameData frame, String referenceID, int orientation, String fileName,
            CapturedImagesManager manager) throws IOException, SIDException {
        CapturedImage image = write(frame, referenceID, fileName);
        if (image != null) {
            manager.setExtractedImageFromIdCapData(image);
        }
    }
}
