/*
 * Reads a filter value id: a numeric JSON primitive becomes Id, and null or non-numeric input
 * falls back to All.
 */
package ng.jiji.app.api.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ng.jiji.app.api.model.response.FilterValueId

class FilterValueIdDeserializer : JsonDeserializer<FilterValueId> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FilterValueId {
        // For example, 7 gives Id(7), while the string "7" is not numeric and gives All.
        return if (json != null && json.asJsonPrimitive?.isNumber == true) {
            FilterValueId.Id(json.asInt)
        } else {
            FilterValueId.All
        }
    }
}
