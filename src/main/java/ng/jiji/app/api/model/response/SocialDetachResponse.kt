/*
 * Holds the nullable result string of a social detach reply.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class SocialDetachResponse(
    @SerializedName("result")
    val result: String?
) : BaseResponse()
