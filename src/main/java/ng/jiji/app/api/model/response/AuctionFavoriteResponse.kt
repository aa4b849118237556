/*
 * Gson-mapped response holding a nullable search id and a nullable list of filter entries.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AuctionFavoriteResponse(
	@SerializedName("options") val filters: List<Filter>?,
	@SerializedName("user_search_id") val searchId: Long?
) {

	/**
	 * An entry may carry a single value, a list of values, or neither, since both are nullable.
	 */
	data class Filter(
		@SerializedName("filter_name") val filterName: String,
		@SerializedName("label") val label: String,
		@SerializedName("value") val value: String?,
		@SerializedName("values") val values: List<String>?
	)
}
