/*
 * Maps the JSON keys id, guid and max_bid onto a lot's bid data. maxBid may be null.
 */
package ng.jiji.app.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LotBidInfo (
    @SerializedName("id") val id: Long,

    @SerializedName("guid") val guid: String,

    @SerializedName("max_bid") val maxBid: BigDecimal?
)
