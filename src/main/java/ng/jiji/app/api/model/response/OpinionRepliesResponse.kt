/*
 * Gson model listing opinion replies from the replies key, plus a nullable next_url.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class OpinionRepliesResponse(
    @SerializedName("replies") val opinions: List<OpinionsResponse.Opinion>,
    @SerializedName("next_url") val nextUrl: String?
) : BaseResponse()
