/*
 * Converts the networking layer's upload callbacks for one file into IAttachmentUploadCallbacks
 * calls. A response counts as success only when its status is "ok" and it carries a positive
 * image_id. The callbacks are held weakly, so once the receiver is collected every later callback
 * is silently dropped.
 */
package ng.jiji.app.pages.opinions.reply

import java.lang.ref.WeakReference
import ng.jiji.app.pages.opinions.create.IAttachmentUploadCallbacks
import ng.jiji.networking.tasks.UploadHandler
import ng.jiji.utils.json.JSON
import org.json.JSONObject

class ReplyImageUploadHandler(
        filePath: String?,
        callbacks: IAttachmentUploadCallbacks
) : UploadHandler<String>(filePath) {

    private val callbacksWeak = WeakReference<IAttachmentUploadCallbacks>(callbacks)

    override fun onUploadProgress(filePath: String?, uploadedSize: Int, totalSize: Int) {
        callbacksWeak.get()?.onAttachmentUploadProgress(filePath, uploadedSize, totalSize)
    }

    override fun onRequestFinished(filePath: String?, result: JSONObject?, statusCode: Int) {
        val callbacks = callbacksWeak.get()
        if (callbacks != null) {
            var error = true
            // A null body, another status, or a missing or non-numeric image_id (getLong throws
            // and is caught) leaves error true.
            if (result != null && "ok" == JSON.optString(result, "status")) {
                val imageID: Long
                try {
                    imageID = result.getLong("image_id")
                    if (imageID > 0) {
                        callbacks.onAttachmentUploadFinished(filePath, imageID)
                        error = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (error) {
                // The error text is the response's "result" field, or null when there is no
                // response body.
                callbacks.onAttachmentUploadError(filePath, result?.let { JSON.optString(result, "result") })
            }
        }
    }

    override fun onUploadError(filePath: String?, isFatalError: Boolean, errorMsg: String) {
        // isFatalError is not passed on, so fatal and non-fatal failures reach the callbacks
        // alike.
        callbacksWeak.get()?.onAttachmentUploadError(filePath, errorMsg)
    }
}
