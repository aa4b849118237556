/*
 * Reads the "img_id" value of an image rotation reply into photoId.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class RotateAdvertImageResponse(
	@SerializedName("img_id") val photoId: Long
) : BaseResponse()
