package ng.jiji.app.ui.post_ad

import android.graphics.Bitmap
import java.io.File
import ng.jiji.app.model.PostAdPhoto

/**
 * Scales the photo down to the maximum upload side length from the config.
 */
internal suspend fun PostAdViewModel.scaleUploadPhoto(photo: PostAdPhoto): Bitmap? =
    fileHelper.getScaledBitmap(
        photo.path,
        configProvider.prefs.uploadMaxLength
    )

/**
 * Writes the scaled bitmap to [uploadFile] as webp with the given quality.
 */
internal suspend fun PostAdViewModel.compressUploadFile(
    scaledBitmap: Bitmap,
    uploadFile: File,
    uploadQuality: Int,
) {
    // The ".webp" argument is passed as is. The quality value is forwarded unchanged, and nothing
    // here checks its range.
    fileHelper.compressBitmapToFile(
        scaledBitmap, uploadFile, uploadQuality, ".webp"
    )
}
