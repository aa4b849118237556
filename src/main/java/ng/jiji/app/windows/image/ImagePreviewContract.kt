/*
 * Launches ImagePreviewActivity with the ImagePreviewData in the "arg_data" extra and returns its
 * "IMAGE_PREVIEW_RESULT" string. Any result code other than RESULT_OK, or a missing intent or
 * extra, gives null.
 */
package ng.jiji.app.windows.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ImagePreviewContract : ActivityResultContract<ImagePreviewData, String?>() {
    override fun createIntent(context: Context, input: ImagePreviewData): Intent {
        return Intent(context, ImagePreviewActivity::class.java).apply {
            putExtra("arg_data", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getStringExtra("IMAGE_PREVIEW_RESULT")
        } else {
            null
        }
    }
}
