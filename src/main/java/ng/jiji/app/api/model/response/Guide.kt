/*
 * Gson model of a guide: an optional title, position and list of content blocks.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The category and status defaults apply only when the object is built in Kotlin code without
 * those arguments.
 */
data class  Guide(
    @SerializedName("title")       val title: String?,
    @SerializedName("blocks")      val blocks: List<GuideBlock>?,
    @SerializedName("position")    val position: Int?,
    @SerializedName("category_id") val categoryId: Int? = 29,
    @SerializedName("status")      val status: String? = "active"
)
