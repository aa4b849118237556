/*
 * Gson model pairing opinion_id with the opinion object read from the result key.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class OpinionResponse(
    @SerializedName("opinion_id") val opinionId: Long,
    @SerializedName("result") val opinion: OpinionsResponse.Opinion
) : BaseResponse()
