/*
 * Writes the captured ID card images of one job to disk on a dedicated background thread and
 * signals success on the main thread. The thread prepares its own Looper, posts a single task to
 * it and loops until that task quits the Looper, so the thread ends after one run. The task saves
 * up to three images from lanreNixSingleton (front, cropped face, back), each only when present,
 * with the referenceID and orientation fields this class inherits.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.DateTimeUtils;
import com.melvadex.libsmileid.utils.SIDLog;

import java.io.IOException;

public class SaveIDCardImagesService extends BaseSaveService {
    static final String TAG = "SaveIDCardImagesService";
    private final String mTag;
    private final Runnable successCallback;

    /**
     * tag selects which job's card images are read from the singleton; successCallback may be
     * null.
     */
    public SaveIDCardImagesService(Context context, String tag , Runnable successCallback) {

        super(context,AppData.getInstance(context));
        this.mTag = tag;
        this.successCallback = successCallback;
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                Handler handler;
                // Must run before the Handler is built, since a no-argument Handler binds to the
                // current thread's Looper.
                Looper.prepare();
                handler = new android.os.Handler();

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Makes sure a shared manager exists before it is handed to the save
                        // methods below.
                        if (lanreNixSingleton.getCapturedImagesManager() == null) {
                            lanreNixSingleton.setCapturedImagesManager(new CapturedImagesManager());
                        }
                        try {
                            FrameData frameData = new FrameData(0, lanreNixSingleton.getIDCardImageUI(true, mTag), 0, DateTimeUtils.getCurrentDateTime());

                            // Need to check if there's any card front
                            if (lanreNixSingleton.getIDCardImageUI(true, mTag) != null) {
                                saveIDCardFrameData(frameData, referenceID, orientation, "SID_IDCard.jpg", lanreNixSingleton.getCapturedImagesManager());
                            }

                            if( lanreNixSingleton.getExtractedFaceFromCard() != null) {
                                FrameData data = new FrameData(0, lanreNixSingleton.getExtractedFaceFromCard(), 0, DateTimeUtils.getCurrentDateTime());
                                saveExtractedFromIdFrameData(data, referenceID, orientation, "SID_Cropped_ID.jpg", lanreNixSingleton.getCapturedImagesManager());
                            }

                            // Need to check if there's any card back
                            if (lanreNixSingleton.getIDCardImageUI(false, mTag) != null) {
                                FrameData frameDataBack = new FrameData(0, lanreNixSingleton.getIDCardImageUI(false, mTag), 0, DateTimeUtils.getCurrentDateTime());
                                saveIDCardBackFrameData(frameDataBack, referenceID, orientation, "SID_IDCard_Back.jpg", lanreNixSingleton.getCapturedImagesManager());
                            }

                            // Reached only when no save threw, so a failed save never triggers the
                            // callback.
                            if (successCallback != null) {
                                new Handler(Looper.getMainLooper()).post(successCallback);
                            }

                        } catch (IOException e) {
                            Log.d("SID_JOB_RESULT_ACTIVITY","ID_CARD_IOEXCEPTION: " +e.getMessage());
                            SIDLog.d(TAG, e.getMessage());
                        } catch (SIDException e) {
                            Log.d("SID_JOB_RESULT_ACTIVITY","ID_CARD_SIDEXCEPTION: " +e.getMessage());
                            SIDLog.d(TAG, e.getMessage());
                        }

                        // Quitting makes Looper.loop return so the thread can finish; without it
                        // the thread would wait for messages forever.
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                });

                // Blocks here, running the posted task, until that task calls quit.
                Looper.loop();

            }
        }.start();



    }
}
