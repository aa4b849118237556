/*
 * Gson model for one feature image; isSelected and index have no serialized name and default to
 * false and 0.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AdFeatureImage(
    @SerializedName("url")
    val url: String,
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @Deprecated("not come in DTO, move to item")
    var isSelected: Boolean = false,
    @Deprecated("not come in DTO, move to item")
    var index: Int = 0
)
