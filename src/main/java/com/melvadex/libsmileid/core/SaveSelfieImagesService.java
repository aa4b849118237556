/*
 * Saves the captured selfie frames and the full preview image of the current job synchronously on
 * the calling thread, then clears them from lanreNixSingleton and posts the success callback to
 * the main thread. A CapturedImagesManager is reused from the singleton or created, reset with the
 * reference ID, frame count and response code, filled through saveSelfieFrameData and stored back.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;

import java.io.IOException;
import java.util.List;

public class SaveSelfieImagesService extends BaseSaveService {
    private final int captureSelfieResponseCode;
    private final Runnable successCallback;
    private static final  String TAG ="SaveSelfieImagesService";

    public SaveSelfieImagesService(Context context, int captureSelfieResponseCode, Runnable successCallback) {
        super(context, AppData.getInstance(context));
        this.captureSelfieResponseCode = captureSelfieResponseCode;
        this.successCallback = successCallback;
    }

    public void start() throws IOException, SIDException {
        // Removes earlier preview and .yuv files of this job before new files are written.
        deletePreviewFrames(referenceID);
        List<FrameData> frames = lanreNixSingleton.getFramesList();
        CapturedImagesManager manager = LanreNixSingleton.getInstance().getCapturedImagesManager();
        if(manager == null){
            manager = new CapturedImagesManager();
        }

        manager.setReferenceID(referenceID.getBytes());
        // Counts every frame in the list, including frames skipped below for a missing date.
        manager.setNumImagesCaptured(frames.size());
        manager.setCaptureSelfieResponseCode(captureSelfieResponseCode);
        manager.clearSelfiesEntry();

        for (FrameData frame : frames) {
            if (frame.getDateTime() != null) {
                // Zero-padded to four digits, for example frame 7 becomes SID_0007.jpg, a name
                // SelfiePredicate counts as a selfie.
                String fileName = "SID_" + String.format("%04d", (frame.getFrameNum())) + ".jpg";
                saveSelfieFrameData(frame, referenceID, orientation, fileName, manager,true,false,true);
            }
        }

        FrameData previewFrame = lanreNixSingleton.getPreviewFrame();
        saveSelfieFrameData(previewFrame, referenceID, orientation, "SID_Preview_Full.jpg", manager,false,true,false);

        lanreNixSingleton.setCapturedImagesManager(manager);
        // Frames and preview are dropped from the singleton only after every save has run.
        lanreNixSingleton.setFramesList(null);
        lanreNixSingleton.setPreviewFrame(null);
        new Handler(Looper.getMainLooper()).post(successCallback);
    }

}
