/*
 * Gson-mapped filter values with an optional popular list and a main list, merged by the values
 * getter.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

import ng.jiji.bl_entities.fields.FieldValue

data class AuctionFilterValuesResponse(
	@SerializedName("popular") val popular: List<FieldValue>?,
	@SerializedName("data") val data: List<FieldValue>
) {
	val values: List<FieldValue> get() {
		val popularNames = popular?.map { it.name }?.toSet() ?: emptySet()
		// onEach sets the flag on the popular objects themselves, again on every read of values.
		val popular = popular?.onEach { it.isPopular = true } ?: emptyList()
		// Drops data entries sharing a popular name, then appends popular: data [a,b,c], popular
		// [b] gives [a,c,b].
		return data.filter { it.name !in popularNames } + popular
	}
}
