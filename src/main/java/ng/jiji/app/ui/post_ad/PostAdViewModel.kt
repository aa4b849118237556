package ng.jiji.app.ui.post_ad

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import ng.jiji.analytics.events.Event
import ng.jiji.app.R
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PostAdViewModel : BaseViewModel() {

    //region uploading images

    fun uploadImages(categoryId: Int, advertId: Long) {
        viewModelScope.launch {
            showLoading(Loading.NON_BLOCKING)

            // Only photos not yet on the server (id 0) with a local file are uploaded; already
            // uploaded ones keep their id and are skipped.
            val list = photos.filter { it.id == 0L && it.path.isNotEmpty() }
            for (photo in list) {
                photo.progress = 0
                photo.errors = listOf()
            }
            showItems()

            // photos rejected by the server, removed from the list once all uploads are done
            val failedImages = mutableListOf<PostAdPhoto>()

            for (photo in list) {
                try {
                    val origFile = File(photo.path)
                    Timber.e("original photo: ${photo.path}, size ${origFile.length()}")

                    val bitmap = withContext(Dispatchers.IO) {
                        this@PostAdViewModel.scaledBitmap(context, photo)
                    }
                    val toUpload = fileHelper.getTempFile("POST_AD_UPLOAD_${System.currentTimeMillis()}", ".webp")

                    // A photo that cannot be decoded or given a temp file is skipped without
                    // changing its progress or errors, and stays in the list.
                    if (bitmap == null || toUpload == null) {
                        showMessage(R.string.bad_image_chosen)
                        continue
                    }

                    val photoQuality = configProvider.getPrefs().uploadQuality

                    withContext(Dispatchers.IO) {
                        compressBitmap(context, bitmap, toUpload, photoQuality)
                    }
                    // The bitmap is recycled right after compression to free its memory before the
                    // network call.
                    bitmap.recycle()

                    // EXIF is copied after compression because re-encoding the bitmap writes a
                    // file without the original metadata.
                    fileHelper.copyExif(origFile, toUpload)

                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("category_id", categoryId.toString())
                        .addFormDataPart(
                            "image",
                            toUpload.name,
                            toUpload.asRequestBody()
                        ).build()
                    // Any quality below 100 means the image was re-encoded lossily, which is
                    // reported to the server with the upload.
                    val isCompressed = photoQuality < 100

                    val postAdImageResult = api.addAdvertImage(
                        advertId,
                        isCompressed,
                        body
                    )

                    // NoConnection marks the photo failed but keeps it in the list, unlike Error,
                    // so it can be retried later.
                    if (postAdImageResult is NetworkResult.NoConnection) {
                        showMessage(R.string.no_internet_connection)

                        photo.errors = listOf("no connection")
                        photo.progress = -1
                    }

                    if (postAdImageResult is NetworkResult.Error) {
                        showMessage(R.string.bad_request)

                        photo.errors = listOf("bad request")
                        photo.progress = -1

                        failedImages.add(photo)
                    }

                    if (postAdImageResult is NetworkResult.Success) {
                        val result = postAdImageResult.result

                        if (result.isSuccess()) {
                            photo.id = result.imageId
                            photo.url = result.imageUrl
                            photo.progress = 100
                        } else {
                            // A server rejection with no message falls back to the generic
                            // bad-request text, and the stored error is then empty.
                            val text = result.result ?: ""

                            if (text.isEmpty()) {
                                showMessage(R.string.bad_request)
                            } else {
                                showMessage(text)
                            }

                            photo.errors = listOf(text)
                            photo.progress = -1

                            failedImages.add(photo)
                        }

                    }

                    this@PostAdViewModel.showItems()

                } catch (ex: Exception) {
                    showMessage(R.string.bad_image_chosen)

                    eventLogger.log(Event.NonFatal(ex))
                }

            }

            // Removal waits until the loop ends so the list being iterated is not replaced midway.
            if (failedImages.isNotEmpty()) {
                photos = photos.toMutableList().apply {
                    removeAll(failedImages)
                }.toList()
                this@PostAdViewModel.showItems()
            }

            showLoading(Loading.NONE)
        }
    }


}
