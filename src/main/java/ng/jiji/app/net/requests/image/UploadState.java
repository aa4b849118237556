/*
 * Stages of an image upload, from pending through success or error.
 */
package ng.jiji.app.net.requests.image;

public enum UploadState {
    PENDING,
    UPLOADING,
    UPLOADED_WAITING_RESPONSE,
    UPLOAD_SUCCESS,
    UPLOAD_ERROR,
    UPLOAD_FATAL_ERROR
}
