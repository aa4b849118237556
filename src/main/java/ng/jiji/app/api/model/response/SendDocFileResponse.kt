/*
 * Result of a document upload: image string plus string lists keyed by name.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SendDocFileResponse(
    @SerializedName("image") val image: String,
    @SerializedName("result") val result: Map<String, List<String>>
) : BaseResponse()
