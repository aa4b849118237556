/*
 * Receives the upload callbacks for one image on the looper it is given and turns each callback
 * into a copied ImageUploadInfo with a new state. It posts that copy as an UploadProgressEvent,
 * which ImageUploadService merges into its queued task. Along the way it times how long the upload
 * stays in each state and, when the flag is active, logs those durations once a final or error
 * state is reached. Fatal and transient errors are also logged as analytics events.
 */
package ng.jiji.app.service.upload;

import android.os.Looper;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.config.Flags;
import ng.jiji.app.net.requests.image.ImageUploadInfo;
import ng.jiji.app.net.requests.image.UploadState;
import ng.jiji.app.service.events.UploadProgressEvent;
import ng.jiji.networking.tasks.UploadHandler;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.Strings;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UploadImageHandler extends UploadHandler<ImageUploadInfo> {

    /**
     * Milliseconds spent in each state, indexed by the UploadState ordinal.
     */
    private final long[] times = new long[] {0, 0, 0, 0, 0, 0};
    private UploadState currentState = UploadState.PENDING;
    private long currentStateStartTime = System.currentTimeMillis();

    UploadImageHandler(Looper looper, ImageUploadInfo uploadInfo) {
        super(looper, uploadInfo);
    }

    /**
     * On a change of state, it stores the time spent in the state being left, so a state entered
     * twice keeps only its latest duration. For example, 200 ms in PENDING and then 3000 ms in
     * UPLOADING before success store 200 and 3000 at those ordinals. The stats are then logged as
     * a comma-joined list if the flag is active.
     */
    void setState(UploadState state) {
        if (currentState != state) {
            long time = System.currentTimeMillis();
            times[currentState.ordinal()] = time - currentStateStartTime;
            currentState = state;
            currentStateStartTime = time;
            switch (state) {
                case UPLOAD_SUCCESS:
                case UPLOAD_ERROR:
                case UPLOAD_FATAL_ERROR:
                    if (Flags.isActive("app_track_image_upload")) {
                        JijiApp.app().eventsManager.log(
                                new Event.PostAdImageUploadStats(
                                        state.name().toLowerCase(),
                                        Strings.join(",", times)
                                )
                        );
                    }
                    break;
            }
        }
    }

    /**
     * A response code below 300 with a positive image_id means success. For example, 200 with
     * {"image_id":42} gives UPLOAD_SUCCESS with id 42. A code below 300 without an id is fatal,
     * using the "result" text or a default message as the error. A code of 300 or more gives
     * UPLOAD_ERROR, which the service keeps for a later retry.
     */
    @Override
    protected void onRequestFinished(
            ImageUploadInfo sourceInfo,
            JSONObject result,
            int responseCode
    ) {
        final long imageId;
        // The copy keeps the shared sourceInfo unchanged; the service applies the copy's state
        // through updateState.
        ImageUploadInfo info = sourceInfo.copy();
        if (responseCode < 300) {
            if (result != null) {
                imageId = result.optLong("image_id", -1);
            } else {
                imageId = -1;
            }
            if (imageId > 0) {
                // uploaded
                info.setId(imageId);
                info.setState(UploadState.UPLOAD_SUCCESS);
                setState(UploadState.UPLOAD_SUCCESS);
            } else {
                // can't be uploaded
                info.setId(-1);
                info.setState(UploadState.UPLOAD_FATAL_ERROR);
                setState(UploadState.UPLOAD_FATAL_ERROR);
                String error = result != null
                                    ? JSON.optString(result, "result")
                                    : null;
                if (error == null) {
                    error = "Current image can't be uploaded at the moment (Unknown error)";
                }
                info.setError(error);
                JijiApp.app().eventsManager.log(
                        new Event.PostAdImageError(
                                "fatal",
                                responseCode
                                        + ": " + error
                                        + " - " + info.getTaskId()
                        )
                );
            }
        } else {
            info.setState(UploadState.UPLOAD_ERROR);
            setState(UploadState.UPLOAD_ERROR);
            // In this branch the error text is only logged; it is not set on the posted info.
            String error = result != null
                    ?
                    JSON.optString(result, "result", result.toString())
                    : info.getErrorMessage();
            JijiApp.app().eventsManager.log(
                    new Event.PostAdImageError(
                            "error",
                            responseCode + ": "
                                    + (error != null ? error : "network")
                                    + " - " + info.getTaskId()
                    )
            );
        }
        EventBus.getDefault().post(new UploadProgressEvent(info));
    }

    @Override
    protected void onUploadProgress(
            ImageUploadInfo sourceInfo,
            int uploadedBytes,
            int totalBytes
    ) {
        ImageUploadInfo info = sourceInfo.copy();
        info.setProgress(uploadedBytes, totalBytes);
        // Equal counts above 1 mean every byte has been sent, so the upload now waits for the
        // reply. For example, 1000/1000 gives UPLOADED_WAITING_RESPONSE, while 400/1000 keeps or
        // sets UPLOADING.
        if (uploadedBytes == totalBytes && uploadedBytes > 1) {
            info.setState(UploadState.UPLOADED_WAITING_RESPONSE);
            setState(UploadState.UPLOADED_WAITING_RESPONSE);
        } else if (info.getState() != UploadState.UPLOADING) {
            info.setState(UploadState.UPLOADING);
            setState(UploadState.UPLOADING);
        }
        EventBus.getDefault().post(new UploadProgressEvent(info));
    }

    /**
     * The fatal flag chooses between the two error states. Both are logged with 999 in place of a
     * response code, and "unknown" is used when no message is given.
     */
    @Override
    protected void onUploadError(
            ImageUploadInfo sourceInfo,
            boolean fatal, String error
    ) {
        ImageUploadInfo info = sourceInfo.copy();
        info.setState(fatal
                            ? UploadState.UPLOAD_FATAL_ERROR
                            : UploadState.UPLOAD_ERROR
        );
        setState(info.getState());
        info.setError(error);
        JijiApp.app().eventsManager.log(
                new Event.PostAdImageError(
                        fatal ? "fatal" : "error",
                        999 + ": "
                                + (error != null ? error : "unknown")
                                + " - " + info.getTaskId()
                )
        );
        EventBus.getDefault().post(
                new UploadProgressEvent(info)
        );
    }
}
