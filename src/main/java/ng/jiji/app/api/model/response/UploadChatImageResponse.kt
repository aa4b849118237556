/*
 * Gson model for a chat image upload reply, whose "result" object carries the uploaded image's id.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class UploadChatImageResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("result")
    val result: Image?
) : BaseResponse() {

    class Image(
        @SerializedName("image_id")
        val imageId: Long
    )
}
