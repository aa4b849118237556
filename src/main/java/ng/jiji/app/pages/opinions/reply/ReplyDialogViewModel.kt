/*
 * Holds the images attached to a reply and reports their upload and removal as events sent through
 * a channel. uploadImage runs an upload task whose ReplyImageUploadHandler calls back into this
 * class through IAttachmentUploadCallbacks. Those callbacks record the server image id in
 * attachments and emit the matching AttachmentEvent. removeAttachment asks the server to delete an
 * image only after setPreviousOpinion has stored an opinion with a positive id. Otherwise it just
 * drops the local entry.
 */
package ng.jiji.app.pages.opinions.reply

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.opinions.create.IAttachmentUploadCallbacks
import ng.jiji.app.pages.opinions.create.ImageAttachment
import ng.jiji.app.pages.opinions.create.ImageAttachments
import ng.jiji.utils.interfaces.Status
import org.json.JSONArray

@HiltViewModel
class ReplyDialogViewModel @Inject constructor(private val api: Api) : ViewModel(), IAttachmentUploadCallbacks {
    /**
     * send suspends until a collector takes the event, and receiveAsFlow hands each event to just
     * one collector.
     */
    private val _events = Channel<BaseViewModel.Event>()
    val events: Flow<BaseViewModel.Event> = _events.receiveAsFlow()

    private var attachments: ImageAttachments? = ImageAttachments(mutableListOf())

    /**
     * Set only by setPreviousOpinion. Its id decides in removeAttachment whether a removal goes to
     * the server.
     */
    private var myOpinion: OpinionsResponse.Opinion? = null

    fun uploadImage(filePath: String?) {
        if (filePath == null) {
            showMessage(R.string.bad_image_chosen, 2000)
            return
        }

        val request = api.uploadFeedbackImage(filePath)
        val handler = ReplyImageUploadHandler(filePath, this)
        val task = api.createTask(request, handler)
        // The task runs on the IO dispatcher, so the handler's progress, finish and error
        // callbacks arrive from that work and are forwarded through event().
        launch(Dispatchers.IO) {
            event(AttachmentEvent.NewAttachmentUploadStarted(filePath))
            task.run()
        }
    }

    private fun removeImagesFromServer(imageId: Long) {
        // The removal call takes a JSON array of ids, and this one id is its only element.
        val map = JSONArray()
        map.put(imageId)
        api.removeReplyImage(map) { response ->
            if (response.status === Status.S_OK) {
                if (response.isSuccess && response.result.isSuccess) {
                    attachments?.remove(imageId)
                    event(AttachmentEvent.AttachmentRemoved)
                } else {
                    showMessage(R.string.error_please_try_again_later)
                }
            } else {
                showMessage(R.string.error_please_try_again_later)
            }
        }
    }

    // region IAttachmentUploadCallbacks
    override fun onAttachmentUploadProgress(filePath: String?, uploadedSize: Int, totalSize: Int) {
        event(AttachmentEvent.OnAttachmentUploadProgress(filePath, uploadedSize, totalSize))
    }

    override fun onAttachmentUploadFinished(filePath: String?, imageId: Long) {
        // The id is stored before the event is sent, so a collector reacting to
        // AttachmentUploadFinished already sees it from getImageId.
        attachments?.add(imageId, filePath)
        event(AttachmentEvent.AttachmentUploadFinished(filePath, imageId))
    }

    override fun onAttachmentUploadError(filePath: String?, errorMessage: String?) {
        event(AttachmentEvent.AttachmentUploadError(filePath, errorMessage))
    }
    // endregion

    fun event(event: BaseViewModel.Event) {
        // Each event is sent from its own coroutine, so callers such as the upload callbacks never
        // wait for a collector.
        launch {
            _events.send(event)
        }
    }

    fun showMessage(@StringRes resId: Int, messageType: Int = 1000) {
        event(BaseViewModel.ShowMessageRes(resId, messageType))
    }

    fun showMessage(message: String, messageType: Int = 1000) {
        event(BaseViewModel.ShowMessage(message, messageType))
    }

    fun removeAttachment(attachment: ImageAttachment?) {
        // A missing opinion or an id of 0 counts as a new reply, whose images are removed only
        // locally.
        if ((myOpinion?.id ?: 0L) > 0L) {
            attachment?.apply {
                removeImagesFromServer(this.id)
            }
        } else {
            attachment?.apply {
                attachments?.remove(this.id)
                event(AttachmentEvent.AttachmentRemoved)
            }
        }
    }

    fun getImageId(): Long? {
        val lastId = attachments?.attachments?.lastOrNull()?.id
        // A missing or non-positive latest id yields null, so an id of 0 is never reported as an
        // image.
        return if ((lastId ?: 0L) > 0L) {
            lastId
        } else {
            null
        }
    }

    fun setPreviousOpinion(opinion: OpinionsResponse.Opinion) {
        myOpinion = opinion
        // Only the first image of the previous opinion is loaded, matching getImageId, which reports
        // a single image.
        val image = opinion.images?.firstOrNull()
        image?.apply {
            attachments?.add(this.id, this.url)
        }
    }
}
