package ng.jiji.app.ui.chat

import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Сначала резервируем черновики для всех выбранных изображений, чтобы сохранить
 * правильный порядок превью. Затем загружаем изображения по очереди: при успехе
 * черновик получает imageId, при неудаче удаляется.
 */
internal suspend fun ChatViewModel.attachMultipleImages(
    imageFilePaths: List<String>
) {
    /** Резервируем черновики для всех выбранных изображений */
    imageFilePaths.forEach { path -> updateOrAddDraftImage(path, null) }
    // Uploads run one at a time, so a slow image delays the ones after it.
    imageFilePaths.forEach { path ->
        val imageFile = File(path)
        // Falls back to "image" when the path has no file name.
        val imageFileName = imageFile.name.ifEmpty { "image" }
        val fileBody = MultipartBody.Part.createFormData(
            name = "image",
            filename = imageFileName,
            body = imageFile.asRequestBody()
        )
        val imageId = api.uploadChatImageFile(fileBody)
            .getOrNull()?.result?.imageId
        // A missing imageId at any nesting level counts as failure and drops the draft.
        if (imageId == null) {
            removeDraftImage(path)
        } else {
            updateOrAddDraftImage(path, imageId)
        }
    }
}
