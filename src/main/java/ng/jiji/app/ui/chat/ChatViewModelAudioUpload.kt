/*
 * Uploads a recorded audio draft. Waveform extraction runs on the IO dispatcher first, then the
 * file goes up as the "audio" multipart part. The upload result then either sends the draft with
 * its audio id, drops it, or marks it as failed.
 */
package ng.jiji.app.ui.chat

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.jiji.app.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun ChatViewModel.uploadRecordedAudio(file: File, mediaType: String?, draftItem: ChatDraftMessage) {
    // withContext suspends until extraction returns, so the waveform is cached before the upload
    // starts.
    withContext(Dispatchers.IO) {
        extractAudioWaveForms(draftItem)
    }

    val multipartBody = MultipartBody.Part.createFormData(
        "audio", file.name, file.asRequestBody(mediaType?.toMediaTypeOrNull())
    )

    val result = api.uploadChatAudioFile(multipartBody)
    result.onSuccess {
        if (it.name != null) {
            draftItem.audioId = it.name
            sendMessage(draftItem)
        } else {
            draftMessages -= draftItem
            it.error?.let(::showMessage)
        }
    }.onError {
        draftMessages -= draftItem
        it.error?.let(::showMessage)
        showItems()
    }.onConnectionFailure {
        // Unlike the error branches, a connection failure keeps the draft and flags it.
        draftItem.failedToSend = true
        showMessage(R.string.connection_error)
        showItems()
    }
}
