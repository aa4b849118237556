/*
 * Cuts the centered square: 300×200 keeps columns 50–250 and every row.
 */
package ng.jiji.app.ui.util.ext

import android.graphics.Bitmap
import kotlin.math.min

fun Bitmap.cropSquare(): Bitmap {
    val size = min(width, height)
    return Bitmap.createBitmap(
        this,
        (width - size) / 2,
        (height - size) / 2,
        size,
        size
    )
}
