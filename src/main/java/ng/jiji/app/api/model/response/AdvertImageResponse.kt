/*
 * Reply to an advert image upload: the stored image's id and URL plus an optional result string.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AdvertImageResponse(
        @SerializedName("image_id")
        val imageId: Long,

        @SerializedName("image_url")
        val imageUrl: String,

        @SerializedName("result")
        val result: String?
) : BaseResponse()
