/*
 * Adapts the Crop builder to the Activity Result API: createIntent turns an Input into a Crop
 * intent, and parseResult reads the output Uri back from the returned intent.
 */
package ng.jiji.app.windows.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract

class CropImageActivityContract : ActivityResultContract<CropImageActivityContract.Input, Uri?>() {
    data class Input(
        val srcUri: Uri,
        val dstUri: Uri,
        val minSize: Int? = null,
        val aspectRatio: Pair<Int, Int>? = null,
        val preferredSize: Pair<Int, Int>? = null
    )

    override fun createIntent(context: Context, input: Input): Intent {
        val crop = Crop.of(input.srcUri, input.dstUri)
        /**
         * Each optional setting is applied only when it is non-null, so a default Input passes
         * just the source and destination Uris.
         */
        input.aspectRatio?.let { crop.withAspect(it.first, it.second) }
        input.minSize?.let { crop.withMinSize(it) }
        input.preferredSize?.let { crop.withMaxSize(it.first, it.second) }

        return crop.getIntent(context)
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode == Activity.RESULT_OK) {
            // API 33 added the typed getParcelableExtra overload; older releases need the
            // deprecated untyped call, which is why deprecation warnings are suppressed.
            return if (Build.VERSION.SDK_INT >= 33) {
                intent?.getParcelableExtra("output", Uri::class.java)
            } else {
                intent?.getParcelableExtra<Uri>("output")
            }
        }
        return null
    }
}
