/*
 * Gson model holding the image_id and image_url pair returned for an opinion image.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class OpinionImageResponse(
    @SerializedName("image_id") val imageId: Long,
    @SerializedName("image_url") val imageUrl: String
) : BaseResponse()
