/*
 * Gson model holding the created reply and an optional string map under result.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class OpinionReplyCreateResponse(
    @SerializedName("reply") val reply: OpinionsResponse.Opinion,
    @SerializedName("result") val result: Map<String, String>?
) : BaseResponse()
