/*
 * Shows a native ad image in an ImageView. It prefers the drawable the SDK already decoded and
 * otherwise loads the image from its URI. The view is hidden when the ad has neither.
 */
package ng.jiji.app.pages.base.adapter.sponsored_ads

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import ng.jiji.app.utils.loadImage

fun ImageView.setAdMobImage(image: NativeAd.Image?, crop: Boolean?) {
    // Only an explicit false gives CENTER_INSIDE; null or true crops.
    val scaleType = if (crop == false) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
    val drawable: Drawable? = image?.drawable
    val uri: Uri? = image?.uri

    if (drawable != null) {
        this.scaleType = scaleType
        setImageDrawable(drawable)
        visibility = View.VISIBLE
    } else if (uri != null) {
        // The scale type is passed to the loader instead of being set on the view here.
        loadImage(
            uri.toString(),
            scaleType,
        )
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
