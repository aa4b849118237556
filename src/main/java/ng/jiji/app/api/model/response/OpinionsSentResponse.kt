/*
 * Gson model listing sent opinions from the results key, with a nullable next_url and a count.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class OpinionsSentResponse(
    @SerializedName("results") val opinions: List<OpinionsResponse.Opinion>,
    @SerializedName("next_url") val nextUrl: String?,
    @SerializedName("count") val count: Int
) : BaseResponse()
