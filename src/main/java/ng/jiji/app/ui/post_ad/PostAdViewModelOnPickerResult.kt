/*
 * Copies each picked image into a temporary JPEG named with a timestamp and adds it to the photo
 * list with a screenshot flag. It then refreshes the items and starts uploading.
 */
package ng.jiji.app.ui.post_ad

import android.net.Uri
import ng.jiji.app.model.PostAdPhoto
import timber.log.Timber

internal suspend fun PostAdViewModel.onPickerResult(uriList: List<Uri>) {
    uriList.forEach { uri ->
        Timber.e("onPickerResult uri: $uri")
        val imgFile = fileHelper.getTempFile("POST_AD_IMG_${System.currentTimeMillis()}", ".jpeg")
        val file = fileHelper.transformUriToFile(uri, imgFile)
        if (file != null) {
            val isScreenshot = checkScreenshot(file.path)
            // Only a photo added to an empty list becomes the main one, so the first successful
            // copy wins.
            photos = photos + PostAdPhoto(path = file.path, isMain = photos.isEmpty(), isScreenshot = isScreenshot)
        }
    }

    showItems()

    uploadImages()
}
