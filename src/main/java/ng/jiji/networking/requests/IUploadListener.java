package ng.jiji.networking.requests;

/**
 * Receives upload progress from the multipart and PUT writers, always on a 0 to 100 scale.
 */
public interface IUploadListener {

    /**
     * @param progress - progress value between 0 and max
     * @param max - max value to wait for is 100
     */
    void onUploadProgress(int progress, int max);

    /**
     * Any upload error that can happen during request
     */
    void onUploadError(boolean isCritical, String message);
}
