/*
 * Glide bitmap transformation that shrinks the source by SAMPLING on each side and blurs the small
 * pixel array in place. The blur is two rounds of a horizontal and then a vertical box blur, and
 * the result is scaled to the size Glide asks for. Working on the reduced copy cuts the pixel
 * count by sixteen and widens the blur on the final image. equals, hashCode and the disk cache key
 * all depend only on radius, so each radius is cached separately.
 */
package ng.jiji.app.utils.imageloader

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image: a box blur of the given radius, run twice across and down on a copy scaled
 * to a quarter, then scaled back up to the requested size.
 */
class FastBlurTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A 400 by 300 source becomes 100 by 75; the floor of 1 keeps tiny sources from giving a
        // zero-size bitmap.
        val width = (toTransform.width / SAMPLING).coerceAtLeast(1)
        val height = (toTransform.height / SAMPLING).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(2) {
            boxBlur(pixels, width, height, radius, horizontal = true)
            boxBlur(pixels, width, height, radius, horizontal = false)
        }
        val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, width, 0, 0, width, height)
        // Only the intermediate copy is recycled; when scaling returned the source itself, it is
        // never recycled here.
        if (small != toTransform) small.recycle()
        return Bitmap.createScaledBitmap(blurred, outWidth, outHeight, true)
    }

    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            // Each row or column is copied first, so every average reads the values from before
            // this pass rather than ones it has already overwritten.
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                val from = (i - r).coerceAtLeast(0)
                // Near the ends the window is cut short, so with r of 3 the first pixel averages 4
                // values, not 7.
                val to = (i + r).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    // Each channel is summed on its own; ushr keeps alpha unsigned.
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                pixels[index(l, i, width, horizontal)] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    private fun index(line: Int, i: Int, width: Int, horizontal: Boolean) =
        if (horizontal) line * width + i else i * width + line

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is FastBlurTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() + radius

    private companion object {
        const val ID = "ng.jiji.app.utils.imageloader.FastBlurTransformation"
        const val SAMPLING = 4
    }
}
