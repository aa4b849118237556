/*
 * Gson-mapped result of an auctions filter subscription: a status, an optional error text and the
 * saved search id.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class AuctionsSubscribeFiltersResponse(
    @SerializedName("error") val error: String?,
    @SerializedName("search_id") val searchId: Long?,
    @SerializedName("status") val status: String?
)
