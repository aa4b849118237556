package ng.jiji.bl_entities.ad

import android.util.Size

/**
 * An advertisement's image
 *
 * @property url the image url
 * @property size the size of the image
 */
data class AdImage(
    val url: String?,
    val size: Size? = null
)
