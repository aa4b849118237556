/*
 * Request body for an opinion. Text is required and image ids must be passed even when null, while
 * rating, result and reply id default to null.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class CreateOpinionRequest(

    @SerializedName("rating")
    val rating: Int? = null,

    @SerializedName("result")
    val result: Int? = null,

    @SerializedName("text")
    val text: String,

    @SerializedName("image_ids")
    val imageIds: List<Long>?,

    @SerializedName("reply_id")
    val replyId: Long? = null
)
