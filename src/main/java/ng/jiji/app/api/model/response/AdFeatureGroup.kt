/*
 * Gson model for a titled group of ad features, plus a mutable isExpanded flag that has no
 * serialized name.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.bl_entities.ad.image.AdImageInfo

data class AdFeatureGroup(
    @SerializedName("title")
    val title: String,
    @SerializedName("state_index")
    val stateIndex: Int?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("image_count")
    val imageCount: Int?,
    @SerializedName("items")
    val items: List<AdFeature>?,
    var isExpanded: Boolean = false
) {
    /**
     * Built anew on each read by joining every feature's image URLs in order; null items or null
     * images add nothing, so the result is never null.
     */
    val allFeaturesImages: List<AdImageInfo>
        get() = items
            ?.flatMap { feature ->
                feature.images?.map { AdImageInfo(it.url) } ?: emptyList()
            }
            ?: emptyList()

    companion object {
        const val STYLE_PHOTOS: String = "photos"
        const val STYLE_COMMENTS: String = "comments"
    }
}
