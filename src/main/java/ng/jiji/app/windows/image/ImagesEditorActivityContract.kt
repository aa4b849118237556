/*
 * Launches the image editor screen and turns its result back into a list of images. It returns
 * null when editing was cancelled or no images came back.
 */
package ng.jiji.app.windows.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ng.jiji.app.net.requests.image.ImageUploadInfo
import ng.jiji.app.utils.mapObjects
import ng.jiji.bl_entities.ad.image.AdImageInfo
import org.json.JSONArray

class ImagesEditorActivityContract : ActivityResultContract<ImagesEditorInput, List<AdImageInfo>?>() {

    override fun createIntent(context: Context, input: ImagesEditorInput): Intent {
        return ImageEditActivity.createIntent(context, input.images, input.currentIndex, input.categoryId)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<AdImageInfo>? {
        return if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("images")) {
            JSONArray(intent.getStringExtra("images")).mapObjects {
                // Objects with a missing or non-positive id, such as id 0, become ImageUploadInfo,
                // while id 42 becomes AdImageInfo.
                if (it.optLong("id", 0) <= 0) ImageUploadInfo(it) else AdImageInfo(it)
            }
        } else {
            null
        }
    }
}
