/*
 * Gson-mapped reply to deleting an advert image: a count read from "images_left_text", an upload
 * flag and an optional error text; it does not extend BaseResponse.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class DeleteAdvertImageResponse(
    @SerializedName("images_left_text")
    val imagesLeftText: Int,
    @SerializedName("can_upload_more")
    val canUploadMore: Boolean,
    @SerializedName("error_text")
    val errorText: String?
)
