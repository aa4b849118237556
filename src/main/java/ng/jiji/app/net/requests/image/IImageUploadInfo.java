package ng.jiji.app.net.requests.image;

import ng.jiji.bl_entities.ad.image.IImageInfo;

import org.json.JSONObject;

/**
 * An image queued for upload, with its progress, state and error, serializable to JSON.
 */
public interface IImageUploadInfo extends IImageInfo {

    /**
     * Returns the upload to its initial pending state so it can be retried.
     */
    void resetState();

    /**
     * @return a unique task ID to identify the AdImageInfo
     */
    String getTaskId();

    /**
     * @return an upload URL string
     */
    String getUploadUrl();

    /**
     * @return an image param name for an upload request
     */
    String getImageParamName();

    /**
     * @return an upload state constant
     */
    UploadState getState();

    /**
     * @return a total size for upload
     */
    int getTotalSize();

    /**
     * @return a size of uploaded data
     */
    int getUploadedSize();

    /**
     * @return maximal supported dimension for the upload
     */
    int getMaxDimension();

    /**
     * @return an error message of the upload, if any
     */
    String getErrorMessage();

    /**
     * @param other Another copy of some AdImageUploadInfo object
     * @return True if both refer to the same image
     */
    @Override
    boolean equalsTo(IImageInfo other);

    /**
     * Copies progress, state, error and ID from another copy of the same upload.
     */
    void updateState(IImageUploadInfo other);

    JSONObject asJSON();
}
