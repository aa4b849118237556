/*
 * Turns an auctions filter value from JSON into a FieldValue, accepting either a full object or a
 * compact array.
 */
package ng.jiji.app.api.model.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ng.jiji.bl_entities.fields.FieldValue

class AuctionsFilterValueDeserializer : JsonDeserializer<FieldValue> {

    /**
     * A plain Gson created on first use and then reused, with no custom adapters.
     */
    val gson = lazy { Gson() }

    /**
     * Picks a path by JSON shape: any element that is neither an object nor an array, such as a
     * bare string, becomes FieldValue(0, "", null).
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FieldValue = when {
        json.isJsonObject -> gson.value.fromJson(json, FieldValue::class.java)!!
        json.isJsonArray -> {
            // compact form: [id, value, count?]
            val array = json.asJsonArray
            // For example, [7, "Lagos"] gives id 7, "Lagos" in both text slots and count -1, while
            // [7, "Lagos", 12] gives count 12.
            FieldValue(
                array[0].asInt,
                array[1].asString,
                array[1].asString,
                null,
                false,
                if (array.size() > 2) array[2].asInt else -1,
                false
            )
        }
        else -> FieldValue(0, "", null)
    }
}
