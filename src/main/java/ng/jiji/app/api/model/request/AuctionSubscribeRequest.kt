/*
 * Request body carrying a single guid string under the guid key.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

data class AuctionSubscribeRequest(
    @SerializedName("guid") val guid: String
)
