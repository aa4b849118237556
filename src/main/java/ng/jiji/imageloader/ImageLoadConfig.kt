/*
 * Mutable image-loading options whose setters each change this instance and return it, so calls
 * can be chained. The companion presets start from a new instance and apply one or two setters, so
 * any field they skip keeps its declared default. Two presets set a placeholder drawable and
 * `scale()` calls may come before or after it. Because the setters change the object in place, one
 * shared instance passes every change on to all its users.
 */
package ng.jiji.imageloader

import android.widget.ImageView

import androidx.annotation.DrawableRes

import ng.jiji.app.R

class ImageLoadConfig {

    var showPlaceholderWhileLoading = false
    var crossFade: Boolean = true
    var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    @DrawableRes
    var placeholder: Int = R.drawable.default_no
    var placeholderScaleType = ImageView.ScaleType.CENTER_INSIDE

    /**
     * Optional callback that takes a Boolean; it stays null unless `listener()` sets it.
     */
    var onResult: ((Boolean) -> Unit)? = null

    fun scale(scaleType: ImageView.ScaleType): ImageLoadConfig {
        imageScaleType = scaleType
        return this
    }

    /**
     * This form leaves `showPlaceholderWhileLoading` as it was; only the three-argument form below
     * sets it.
     */
    fun placeholder(@DrawableRes placeholder: Int, placeholderScaleType: ImageView.ScaleType): ImageLoadConfig {
        this.placeholder = placeholder
        this.placeholderScaleType = placeholderScaleType
        return this
    }

    fun placeholder(
        @DrawableRes placeholder: Int,
        placeholderScaleType: ImageView.ScaleType,
        showWhileLoading: Boolean
    ): ImageLoadConfig {
        this.placeholder = placeholder
        this.placeholderScaleType = placeholderScaleType
        this.showPlaceholderWhileLoading = showWhileLoading
        return this
    }

    fun crossFade(crossFade: Boolean): ImageLoadConfig {
        this.crossFade = crossFade
        return this
    }

    fun listener(onResult: ((Boolean) -> Unit)?): ImageLoadConfig {
        this.onResult = onResult
        return this
    }

    companion object {
        @JvmStatic
        fun defaultConfig(): ImageLoadConfig =
            ImageLoadConfig()
                .placeholder(R.drawable.default_no, ImageView.ScaleType.CENTER_INSIDE)
                .scale(ImageView.ScaleType.CENTER_CROP)

        @JvmStatic
        @JvmOverloads
        fun avatar(@DrawableRes drawableRes: Int = R.drawable.ic_avatar): ImageLoadConfig =
            ImageLoadConfig()
                .placeholder(drawableRes, ImageView.ScaleType.CENTER_CROP)
                .scale(ImageView.ScaleType.CENTER_CROP)

        /**
         * This preset, `fitXY` and `centerInside` pass 0 as the placeholder instead of a drawable
         * id.
         */
        @JvmStatic
        fun noPlaceholder(): ImageLoadConfig =
            ImageLoadConfig()
                .placeholder(0, ImageView.ScaleType.CENTER_INSIDE)

        @JvmStatic
        fun fitXY(): ImageLoadConfig =
            ImageLoadConfig()
                .scale(ImageView.ScaleType.FIT_XY)
                .placeholder(0, ImageView.ScaleType.CENTER_CROP)

        @JvmStatic
        fun centerInside(): ImageLoadConfig =
            ImageLoadConfig()
                .scale(ImageView.ScaleType.CENTER_INSIDE)
                .placeholder(0, ImageView.ScaleType.CENTER_CROP)

        /**
         * The placeholder and the loaded image both use `MATRIX` scaling here.
         */
        @JvmStatic
        fun matrix(@DrawableRes placeholder: Int): ImageLoadConfig =
            ImageLoadConfig()
                .placeholder(placeholder, ImageView.ScaleType.MATRIX)
                .scale(ImageView.ScaleType.MATRIX)
    }
}
