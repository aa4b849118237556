/*
 * Receives per-attachment upload events, keyed by local path: byte progress, completion with the
 * remote id, or an error message.
 */
package ng.jiji.app.pages.opinions.create;

public interface IAttachmentUploadCallbacks {

    void onAttachmentUploadProgress(String attachmentPath, int bytesUploaded, int bytesTotal);

    void onAttachmentUploadFinished(String attachmentPath, long remoteAttachmentId);

    void onAttachmentUploadError(String attachmentPath, String message);

}
