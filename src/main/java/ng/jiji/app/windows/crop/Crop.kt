/*
 * Collects crop options in a builder and turns them into the intent for CropImageActivity. Each
 * with-call writes extras into a private Intent used only as a holder and returns the same Crop,
 * so calls chain. getIntent copies those extras onto the real intent, with the source as its data.
 */
package ng.jiji.app.windows.crop

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds the intent of the crop screen: the image at source is cropped and written to destination,
 * which comes back in the result under [EXTRA_OUTPUT].
 */
class Crop private constructor(private val source: Uri, private val destination: Uri) {

    companion object {
        /**
         * Options left unset are read as 0 by CropImageActivity. There that means a free ratio, no
         * minimum size, and no scaling down.
         */
        const val EXTRA_OUTPUT = "output"
        const val EXTRA_ASPECT_X = "aspect_x"
        const val EXTRA_ASPECT_Y = "aspect_y"
        const val EXTRA_MIN_SIZE = "min_size"
        const val EXTRA_MAX_X = "max_x"
        const val EXTRA_MAX_Y = "max_y"

        fun of(source: Uri, destination: Uri) = Crop(source, destination)
    }

    private val extras = Intent()

    /** Fixes the crop frame's width to height ratio to x:y. */
    fun withAspect(x: Int, y: Int) = apply {
        extras.putExtra(EXTRA_ASPECT_X, x)
        extras.putExtra(EXTRA_ASPECT_Y, y)
    }

    /** The crop frame can't get smaller than size pixels of the image on either side. */
    fun withMinSize(size: Int) = apply { extras.putExtra(EXTRA_MIN_SIZE, size) }

    /** The cropped image is scaled down to fit width x height. */
    fun withMaxSize(width: Int, height: Int) = apply {
        extras.putExtra(EXTRA_MAX_X, width)
        extras.putExtra(EXTRA_MAX_Y, height)
    }

    /**
     * The output extra is put after the copied extras, so it is always the destination given to
     * of.
     */
    fun getIntent(context: Context): Intent =
        Intent(context, CropImageActivity::class.java)
            .setData(source)
            .putExtras(extras)
            .putExtra(EXTRA_OUTPUT, destination)
}
