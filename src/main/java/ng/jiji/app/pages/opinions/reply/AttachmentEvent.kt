/*
 * Defines the events that report a reply image's upload start, progress, success with its server
 * image id, failure, and removal to whoever collects them.
 */
package ng.jiji.app.pages.opinions.reply

import ng.jiji.app.pages.base.BaseViewModel

sealed class AttachmentEvent : BaseViewModel.Event {

    data class NewAttachmentUploadStarted(val filePath: String) : AttachmentEvent()

    /**
     * The view model never passes uploadedImageId, so it stays 0 in every progress event it sends.
     */
    data class OnAttachmentUploadProgress(
            val filePath: String?, val uploadedSize: Int, val totalSize: Int, val uploadedImageId: Long = 0L)
        : AttachmentEvent()

    data class AttachmentUploadFinished(val filePath: String?, val imageId: Long) : AttachmentEvent()

    data class AttachmentUploadError(val filePath: String?, val errorMessage: String?) : AttachmentEvent()

    object AttachmentRemoved : AttachmentEvent()
}
