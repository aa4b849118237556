/*
 * Gson-mapped reply with a status and a token, either of which can be null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AuctionTokenResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("token") val token: String?,
)
