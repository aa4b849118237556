/*
 * Gson-mapped save result: a nullable search id and a required status string.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AuctionFavoriteSaveResponse(
	@SerializedName("search_id") val searchId: Long?,
	@SerializedName("status") val status: String
)
