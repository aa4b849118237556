/*
 * Holds the picker state between the activity's callbacks. The arguments set the limits and crop
 * options, the permission result starts an IO query of gallery file paths, and each change
 * rebuilds the item list from images and selected. Picks from the grid, the camera or the system
 * gallery all pass through finishWith, which sends a lone path to cropping when crop is required
 * and otherwise emits Finish. The crop result then emits Finish itself.
 */
package ng.jiji.app.ui.image_picker

import dagger.hilt.android.lifecycle.HiltViewModel
import android.provider.MediaStore
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.ContextUtilsProvider

/**
 * Lists the gallery photos next to the camera and system-gallery tiles and collects up to
 * maxPhotos picks; the picked file paths are handed back through Finish.
 */
@HiltViewModel
class ImagePickerViewModel @Inject constructor(
    private val contextUtilsProvider: ContextUtilsProvider,
    private val fileHelper: FileHelper,
    private val eventLogger: IEventsLogger,
) : BaseViewModel() {

    private var maxPhotos = 1
    private var cropRequired = false
    private var cropAspect: Pair<Int, Int>? = null

    private var hasPermission = false
    private var images: List<String> = emptyList()
    private val selected = mutableListOf<String>()
    private var cameraFile: File? = null

    val items = androidx.lifecycle.MutableLiveData<List<ImagePickerItem>>(emptyList())
    val selectedCount = androidx.lifecycle.MutableLiveData(0)

    data class TakePhoto(val file: File) : Event
    data class PickFromGallery(val multiple: Boolean) : Event
    data object RequestPermission : Event
    data class CropImage(val path: String, val aspect: Pair<Int, Int>?) : Event
    data class Finish(val paths: List<String>) : Event

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // Zero, negative or unparseable values fall back to 1; for example, "0" gives a
        // single-pick picker.
        maxPhotos = arguments?.get("ARG_MAX_PHOTOS")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        cropRequired = arguments?.get("ARG_CROP_REQUIRED")?.toBoolean() ?: false
        val x = arguments?.get("ARG_CROP_ASPECT_X")?.toIntOrNull()
        val y = arguments?.get("ARG_CROP_ASPECT_Y")?.toIntOrNull()
        // An aspect is kept only when both sides are present; one side alone is dropped.
        cropAspect = if (x != null && y != null) x to y else null
    }

    fun onPermissionResult(granted: Boolean) {
        hasPermission = granted
        // A refusal still shows the camera and gallery tiles, plus the no-permission tile.
        if (granted) loadImages() else showItems()
    }

    private fun loadImages() {
        launch {
            images = withContext(Dispatchers.IO) {
                val column = MediaStore.Images.Media.DATA
                contextUtilsProvider.queryPhotosFromGallery(arrayOf(column))?.use { cursor ->
                    val index = cursor.getColumnIndex(column)
                    // Reads the data column row by row until the cursor runs out and keeps only
                    // paths whose files still exist; a null cursor yields an empty list.
                    generateSequence { if (cursor.moveToNext()) cursor.getString(index) else null }
                        .filter { File(it).exists() }
                        .toList()
                } ?: emptyList()
            }
            showItems()
        }
    }

    private fun showItems() {
        // The two action tiles always come first, so image rows start at position 2, or 3 when the
        // no-permission tile is shown.
        val list = mutableListOf<ImagePickerItem>(ImagePickerItem.TakePhotoItem(), ImagePickerItem.PickFromGalleryItem())
        if (!hasPermission) list.add(ImagePickerItem.NoPermissionsItem())
        images.mapTo(list) { ImagePickerItem.ImageItem(it, it in selected) }
        items.value = list
        selectedCount.value = selected.size
    }

    internal fun onAction(action: ImagePickerAction) {
        when (action) {
            is ImagePickerAction.ImageClick -> onImageClick(action.item.imgUrl)
            // The flag is true only when more than one photo may be picked and no crop is
            // required.
            ImagePickerAction.PickFromGallery -> event(PickFromGallery(maxPhotos > 1 && !cropRequired))
            ImagePickerAction.TakePhoto -> {
                // The timestamp keeps capture file names distinct; no event is sent if the temp
                // file cannot be made.
                cameraFile = fileHelper.getTempFile("IMAGE_PICKER_${System.currentTimeMillis()}", ".jpeg")
                cameraFile?.let { event(TakePhoto(it)) }
            }
            ImagePickerAction.MoreClick -> event(RequestPermission)
        }
    }

    private fun onImageClick(path: String) {
        when {
            // Tapping a selected image unselects it. At the limit, a tap on an unselected image
            // changes nothing, but the list is still redrawn; for example, with maxPhotos 3 and
            // three already picked, a fourth tap is ignored.
            path in selected -> selected.remove(path)
            // A single pick finishes at once, through the crop step when it is required.
            maxPhotos == 1 -> return finishWith(listOf(path))
            selected.size < maxPhotos -> selected.add(path)
        }
        showItems()
    }

    fun onPhotoTaken(success: Boolean) {
        val file = cameraFile
        // A failed or cancelled capture, or a file that was never written, leaves the picker open.
        if (success && file != null && file.exists()) finishWith(listOf(file.path))
    }

    fun onGalleryResult(paths: List<String>) {
        // Extra picks are cut to the limit: five paths with maxPhotos 3 keep the first three. An
        // empty list leaves the picker open.
        if (paths.isNotEmpty()) finishWith(paths.take(maxPhotos))
    }

    fun onCropResult(path: String?) {
        path?.let { event(Finish(listOf(it))) }
    }

    fun onSelectClick() {
        // Paths picked from the grid go straight to Finish, without the crop step.
        if (selected.isNotEmpty()) event(Finish(selected.toList()))
    }

    private fun finishWith(paths: List<String>) {
        // Cropping takes one image, so several paths go to Finish uncropped.
        if (cropRequired && paths.size == 1) {
            event(CropImage(paths.first(), cropAspect))
        } else {
            event(Finish(paths))
        }
    }

    fun getImageFilePath(uri: android.net.Uri): String? =
        contextUtilsProvider.getImageFilePath(uri, "IMAGE_PICKER_${System.currentTimeMillis()}.jpeg")

    fun newCropFile(): File? = fileHelper.getTempFile("IMAGE_CROP_${System.currentTimeMillis()}", ".jpeg")
}
