/*
 * Glide request listener that sets the layer type of the ImageView behind an ImageViewTarget:
 * software once a drawable is ready, none if the load fails. Targets of any other kind are left
 * untouched.
 */
package ng.jiji.app.utils.imageloader

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Switches the target view to a software layer, which SVG pictures need before API 23, and back
 * to none when the load fails.
 */
class SvgSoftwareLayerSetter : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        imageView(target)?.setLayerType(View.LAYER_TYPE_NONE, null)
        // Returning false in both callbacks leaves Glide's own handling in place, so the target
        // still gets its usual result or failure handling.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView(target)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    private fun imageView(target: Target<Drawable>?): ImageView? = (target as? ImageViewTarget<*>)?.view
}
