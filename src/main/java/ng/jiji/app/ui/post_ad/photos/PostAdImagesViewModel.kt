/*
 * Drives a full-screen pager over an ad's photos while the ad is being posted. It parses the photo
 * list and ad ids from string arguments, builds one image item per photo plus a trailing add-image
 * item, and reports the pager position through ShowData events. Making the current photo main,
 * deleting it or cropping it calls the API; on success it rewrites the in-memory list, emits
 * SetResult and rebuilds the items. Cropping takes two calls: onEditClick prepares the files and
 * asks the view to start a crop, and onCropResult later uploads the cropped file for the photo
 * saved in cropPhotoId.
 */
package ng.jiji.app.ui.post_ad.photos

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ReorderImagesRequest
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.post_ad.PostAdAction
import ng.jiji.app.ui.post_ad.PostAdViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

@HiltViewModel
class PostAdImagesViewModel @Inject constructor(
    private val gsonProvider: GsonProvider,
    private val eventLogger: IEventsLogger,
    private val fileHelper: FileHelper,
    private val configProvider: ConfigProvider,
    private val api: JijiApi
) : BaseViewModel() {

    /**
     * Hands the whole current photo list back to the caller; action stays empty for plain updates
     * and names a gallery or camera request when sent from onAction.
     */
    data class SetResult(
        val photos: List<PostAdPhoto>,
        val action: String = ""
    ) : Event

    /**
     * current is 1-based, so on the trailing add-image page current is total + 1 and showAddImage
     * is true.
     */
    class ShowData(
        val current: Int,
        val total: Int,
        val isMain: Boolean,
        val showAddImage: Boolean = false,
    ) : Event

    data class StartCropIntent(
        val originalFileUri: Uri,
        val outputFileUri: Uri,
        val aspectRatio: Size? = null,
    ) : Event

    /**
     * position is mutable and is written in place in several spots without emitting; observers
     * only see such a write on the next update, for example the copy made in showItems.
     */
    data class UiState(
        val items: List<PostAdImagesItem> = emptyList(),
        var position: Int = 0
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * The list of photos is the source the pager items are rebuilt from. Its PostAdPhoto objects
     * are changed in place (isMain, id, url, path), so lists already sent in SetResult hold the
     * same changed objects.
     */
    private var photos: List<PostAdPhoto> = emptyList()
    private var advertId = 0L
    private var categoryId = 0

    /**
     * cropPhotoId and tempFile carry state from onEditClick to onCropResult: the photo being
     * edited and the file the crop is written into.
     */
    private var cropPhotoId = 0L
    private var tempFile: File? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A missing ARG_IMAGES makes Gson return null and a malformed one throws; both leave
        // photos empty, so onShow closes the screen.
        photos = try {
            gsonProvider.gson.fromJson<List<PostAdPhoto>>(
                arguments?.get("ARG_IMAGES"),
                object : TypeToken<List<PostAdPhoto>>() {}.type
            )
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } ?: emptyList()
        // Absent or non-numeric id, category and position arguments all fall back to 0.
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0L
        categoryId = arguments?.get("ARG_CATEGORY_ID")?.toIntOrNull() ?: 0
        // Written straight into the initial state without emitting; the next showItems copy
        // publishes it.
        _uiState.value.position = arguments?.get("ARG_POSITION")?.toIntOrNull() ?: 0
    }

    override fun onShow() {
        if (photos.isEmpty()) {
            close()
        } else {
            showItems()
        }
    }

    /**
     * Each Image item gets the total photo count and prefers the server url over the local path.
     * Two photos give three items, with AddImage at index 2.
     */
    private fun showItems() {
        launch {
            val items = buildList {
                for (photo in photos) {
                    add(
                        PostAdImagesItem.Image(
                            photos.size,
                            photo.url.ifEmpty { photo.path },
                            photo.rotation
                        )
                    )
                }
                add(PostAdImagesItem.AddImage())
            }
            _uiState.update { it.copy(items = items) }
            // Runs after the update, so it reads the stored position.
            showData()
        }
    }

    fun onPositionChanged(position: Int) {
        // The guard avoids a duplicate ShowData when the pager reports the same page again.
        if (_uiState.value.position != position) {
            _uiState.update { it.copy(position = position) }
            showData()
        }
    }

    /**
     * Example: with 3 photos at position 3, current is 4, total is 3, getOrNull gives null so
     * isMain is false, and showAddImage is true.
     */
    private fun showData() {
        val position = _uiState.value.position
        val current = position + 1
        val total = photos.size
        val isMain = photos.getOrNull(position)?.isMain ?: false
        val showAddImage = position == photos.size
        event(ShowData(current, total, isMain, showAddImage))
    }

    fun onMainClick() {
        // Clicks are ignored while any request is in progress.
        if (loading != Loading.NONE) return

        launch {
            val position = _uiState.value.position
            // Expects the pager to be on a photo page; the add-image page has index photos.size
            // and has no entry in photos.
            val photo = photos[position]
            if (photo.isMain) return@launch

            showLoading(Loading.NON_BLOCKING)

            // Moves the chosen id to the front: ids [5, 7, 9] with 9 chosen become [9, 5, 7].
            val imagesOrder = photos
                .map { it.id }
                .toMutableList().apply {
                    removeAll { it == photo.id }
                    add(0, photo.id)
                }
            val request = ReorderImagesRequest(imagesOrder)
            val result = api.advertChangeImagesOrder(advertId, request)

            showLoading(Loading.NONE)

            result.onNoConnection {
                showMessage(R.string.connection_error)
            }

            result.onError {
                showMessage(R.string.bad_request)
            }

            result.onSuccess {
                // Mirrors the new server order locally, marks only the chosen photo as main, and
                // resets to page 0 so the pager opens on it.
                photos = listOf(photo) + photos.filter { it.id != photo.id }
                photos.forEach { p -> p.isMain = p.id == photo.id }
                event(SetResult(photos))
                _uiState.value.position = 0
                showItems()
            }
        }
    }

    fun onRemoveClick() {
        if (loading != Loading.NONE) return

        val position = _uiState.value.position
        val photo = photos[position]
        // Photos with a server id and no errors need confirmation first; photos with id 0 or with
        // errors go straight to deletion.
        if (photo.id != 0L && photo.errors.isEmpty()) {
            event(PostAdViewModel.ShowConfirmDeletePhotoDialog(photo))
        } else {
            onDeletePhotoConfirmed(photo.id)
        }
    }

    fun onDeletePhotoConfirmed(photoId: Long) {
        launch {
            showLoading(Loading.BLOCKING)

            val result = api.deleteAdvertImage(photoId)

            showLoading(Loading.NONE)

            result.onNoConnection {
                showMessage(R.string.connection_error)
            }

            result.onError {
                showMessage(R.string.bad_request)
            }

            result.onSuccess {
                photos = photos.filter { it.id != photoId }
                event(SetResult(photos))
                // Clamps the page after removal: deleting the last of 3 photos at position 2
                // leaves 2 photos, so position becomes 1.
                if (_uiState.value.position >= photos.size) {
                    _uiState.value.position = photos.size - 1
                }
                // When the list empties, the position has just become -1, and the screen closes
                // instead of rebuilding.
                if (photos.isEmpty()) {
                    close()
                } else {
                    showItems()
                }
            }
        }
    }

    fun onEditClick() {
        if (loading != Loading.NONE) return

        launch {
            val position = _uiState.value.position
            val photo = photos.getOrNull(position) ?: return@launch
            // remote photos are downloaded into originalFile first, the crop goes to croppedFile
            val (originalFile, croppedFile) =
                if (photo.path.isNotEmpty() && Flags.isActive("app_23873")) {
                    cropPhotoId = photo.id
                    val f = File(photo.path)
                    timber.log.Timber.e("originalFile path: ${f.path}, size: ${f.length()}")
                    fileHelper.getTempFile("POST_AD_IMG_${photo.id}", ".jpeg")?.also {
                        val input = fileHelper.getProviderUriForFile(f)
                        val output = fileHelper.getProviderUriForFile(it)
                        if (input != null && output != null) {
                            tempFile = it
                            event(StartCropIntent(input, output))
                        }
                    } ?: run {
                        showMessage(R.string.bad_image_chosen)
                        eventLogger.log(ng.jiji.analytics.events.Event.NonFatal(Exception("tempFile is null")))
                    }
                    return@launch
                } else if (photo.url.isNotEmpty()) {
                    cropPhotoId = photo.id
                    timber.log.Timber.e("photo url: ${photo.url}")
                    val originalF = fileHelper.getTempFile("POST_AD_IMG_${photo.id}", ".jpeg")
                    val tempF =
                        fileHelper.getTempFile("POST_AD_IMG_${System.currentTimeMillis()}", ".jpeg")
                    if (originalF == null || tempF == null) {
                        showMessage(R.string.bad_image_chosen)
                        eventLogger.log(ng.jiji.analytics.events.Event.NonFatal(Exception("tempFile is null")))
                        return@launch
                    }
                    originalF to tempF
                } else {
                    return@launch
                }

            showLoading(Loading.NON_BLOCKING)

            val result = api.downloadByUrl(photo.url)

            showLoading(Loading.NONE)

            // Any download failure is reported with the connection error message.
            result.handleErrors {
                showMessage(R.string.connection_error)
            }.onSuccess {
                // The response is saved to originalFile before the crop starts from it. tempFile
                // is set only when both provider URIs resolve.
                fileHelper.transformResponseBodyToFile(it, originalFile)
                timber.log.Timber.e("originalFile path: ${originalFile.path}, size: ${originalFile.length()}")
                val input = fileHelper.getProviderUriForFile(originalFile)
                val output = fileHelper.getProviderUriForFile(croppedFile)
                if (input != null && output != null) {
                    tempFile = croppedFile
                    timber.log.Timber.e("onCropClick tempFile: ${croppedFile.path}")
                    event(StartCropIntent(input, output))
                }
            }
        }
    }

    fun onCropResult(uri: Uri) {
        // Works from tempFile, the file the crop was written into.
        tempFile?.let { file ->
            timber.log.Timber.e("onCropResult path: ${file.path}, ${file.length()}")

            // This return leaves onCropResult itself, so a result that arrives during a request is
            // dropped.
            if (loading != Loading.NONE) return

            launch {
                // load and compress original
                val bm = withContext(Dispatchers.IO) {
                    // Decoding and scaling to uploadMaxLength run on the IO dispatcher.
                    fileHelper.getScaledBitmap(file.path, configProvider.prefs.uploadMaxLength)
                }
                val compressed =
                    fileHelper
                        .getTempFile("POST_AD_UPLOAD_${System.currentTimeMillis()}", ".webp")
                if (bm == null || compressed == null) {
                    showMessage(R.string.bad_image_chosen)
                    return@launch
                }

                // The blocking loader starts only after decoding and temp-file creation succeed,
                // so an early failure leaves no loader showing.
                showLoading(Loading.BLOCKING)

                val level = configProvider.prefs.uploadQuality
                withContext(Dispatchers.IO) {
                    fileHelper.compressBitmapToFile(bm, compressed, level, ".webp")
                }

                // Copies EXIF data from the cropped file onto the re-encoded upload.
                fileHelper.copyExif(file, compressed)

                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "category_id", categoryId.toString()
                    )
                    .addFormDataPart(
                        "image", compressed.name,
                        compressed.asRequestBody()
                    )
                    .build()

                // Any quality below 100 marks the upload as compressed: 85 gives true and 100
                // gives false.
                val compressedUpload = level < 100
                val result = api.editAdvertImage(cropPhotoId, compressedUpload, body)

                result.onNoConnection {
                    showMessage(R.string.no_internet_connection)
                }

                result.onError {
                    showMessage(R.string.bad_request)
                }

                // The loader is cleared after both failure checks and before success handling.
                showLoading(Loading.NONE)

                result.onSuccess {
                    if (it.isSuccess) {
                        // The photo is found by its old id and takes the server's new id and url,
                        // with path pointing at the local cropped file. cropPhotoId is cleared
                        // only when a match is found.
                        photos.find { p -> p.id == cropPhotoId }?.let { p ->
                            p.id = it.imageId
                            p.url = it.imageUrl
                            p.path = file.path
                            cropPhotoId = 0L
                            showItems()
                            event(SetResult(photos))
                        }
                    } else {
                        // Shows the server's own message when it sent one, otherwise the generic
                        // bad-request text.
                        val message = it.result ?: ""
                        if (message.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both actions return the current list together with a gallery or camera request and then
     * close; any other action is ignored.
     */
    fun onAction(action: Action) {
        if (action is PostAdAction.OnSelectPhotoClick) {
            event(SetResult(photos, "ACTION_SELECT_FROM_GALLERY"))
            close()
        } else if (action is PostAdAction.OnTakePhotoClick) {
            event(SetResult(photos, "ACTION_TAKE_PHOTO"))
            close()
        }
    }

}
