/*
 * Gson model of one guide content block, with optional text, type, image link and position.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class GuideBlock(
    @SerializedName("text")     val text: String?,
    @SerializedName("type")     val type: String?,
    @SerializedName("image_url")     val imageUrl: String?,
    @SerializedName("position") val position: Int?
)
