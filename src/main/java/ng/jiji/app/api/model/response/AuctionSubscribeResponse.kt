/*
 * Gson model of an auction subscribe reply; error accepts "error" or "errors".
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AuctionSubscribeResponse (
    @SerializedName(value = "error", alternate = ["errors"]) val error: String?,
    @SerializedName(value = "status") val status: String?
)
