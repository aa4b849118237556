/*
 * Merges popular and regular attribute values into one list of selectable values, with popular
 * values first.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Field
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.adapter.fields.SelectValue

data class AttributeValuesResponse(
        @SerializedName("data") val data: List<Field.PossibleValue>,
        @SerializedName("popular_values") val popularValues: List<Field.PossibleValue>?
) {

    /**
     * Example: popular [3] and data [1, 3, 5] give 3 (marked popular), then 1 and 5, so an id that
     * is in both lists appears only once, as popular.
     */
    fun getAllValues(): List<SelectValue> {
        // A missing checked flag counts as unchecked.
        val popular = popularValues?.map { SelectValue(it.id, Text(it.value), true, it.checked ?: false) }
        return data.map { SelectValue(it.id, Text(it.value), false, it.checked ?: false) }.let { usual ->
            if (popular.isNullOrEmpty())
                // With no popular values, the regular list is returned in its own order.
                usual
            else {
                popular.toMutableList()
                        .apply {
                            val popularIds = map { value -> value.id }.toSet()
                            val filteredUsual = usual.filter { !popularIds.contains(it.id) }
                            addAll(filteredUsual)
                        }
            }
        }
    }
}
