/*
 * Gson-mapped reply to creating an opinion, carrying the new id from "opinion_id".
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class CreateOpinionResponse(
    @SerializedName("opinion_id")
    val opinionId: Int
): BaseResponse()
