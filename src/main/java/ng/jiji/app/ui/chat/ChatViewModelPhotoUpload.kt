/*
 * Processes each picked photo path in turn by passing its file Uri and a new temp .jpeg file to
 * fileHelper. The resulting file is uploaded before the next path starts. A null result skips that
 * path.
 */
package ng.jiji.app.ui.chat

import android.net.Uri

import java.io.File

import timber.log.Timber

internal suspend fun ChatViewModel.uploadPickedPhotos(filesList: List<String>) {
    for (item in filesList) {
        Timber.e("onPhotoPickerResult uri: $item")

        val prefix = "POST_AD_IMG_" + System.currentTimeMillis()
        val tmpFile = fileHelper.getTempFile(prefix, ".jpeg")
        val uri = Uri.fromFile(File(item))
        val file = fileHelper.transformUriToFile(
            uri, tmpFile
        )
        file?.let {
            uploadChatImageFile(it)
        }
    }
}
