/*
 * Image view that clips its normal drawing to a circle. It forwards avatar loads to the shared
 * ImageView loading helper, using the same scale type for the image and its placeholder.
 */
package ng.jiji.app.views.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import ng.jiji.app.utils.loadImage

/**
 * Round image view for user and advert avatars: the picture is clipped to a circle.
 */
class AvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle)
{

    private val clipPath = Path()

    /**
     * Loads the avatar at url, showing placeholderRes while there is none.
     */
    fun loadImage(url: String?, @DrawableRes placeholderRes: Int, scaleType: ImageView.ScaleType) {
        (this as ImageView).loadImage(
            url,
            imageScaleType = scaleType,
            placeholder = placeholderRes,
            placeholderScaleType = scaleType
        )
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // The path is rebuilt on every draw so it follows size changes; the circle is centred,
        // with half the shorter side as radius, so a wide view shows a centred round image.
        clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
