/*
 * Holds the auction landing text that Gson reads from the "text" JSON field, null if absent.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AuctionLandingResponse(
    @SerializedName("text")
    val text:String?
)
