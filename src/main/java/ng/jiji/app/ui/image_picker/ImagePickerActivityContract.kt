/*
 * Launches ImagePickerActivity through the Activity Result API and returns the chosen image
 * strings. A null Input sends no extras; otherwise the crop flag is always put, and each optional
 * limit only when set. The result list comes from the RESULT_IMAGES extra, is empty when that
 * extra is missing, and ignores the result code.
 */
package ng.jiji.app.ui.image_picker

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ImagePickerActivityContract : ActivityResultContract<ImagePickerActivityContract.Input?, List<String>>() {
    override fun createIntent(context: Context, input: Input?): Intent {
        val intent = Intent(context, ImagePickerActivity::class.java)
        input?.let {
            intent.putExtra("ARG_CROP_REQUIRED", input.cropRequired)
            input.maxPhotos?.let { intent.putExtra("ARG_MAX_PHOTOS", it) }
            input.cropAspectX?.let { intent.putExtra("ARG_CROP_ASPECT_X", it) }
            input.cropAspectY?.let { intent.putExtra("ARG_CROP_ASPECT_Y", it) }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<String> {
        return intent?.getStringArrayListExtra("RESULT_IMAGES") ?: listOf()
    }

    data class Input(
        val maxPhotos: Int?,
        val cropRequired: Boolean = false,
        val cropAspectX: Int? = null,
        val cropAspectY: Int? = null
    )
}
