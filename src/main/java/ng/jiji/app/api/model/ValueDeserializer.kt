package ng.jiji.app.api.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes a PossibleValue either from a JSON object
 * or from an array whose first two items are its strings.
 */
class ValueDeserializer : JsonDeserializer<Field.PossibleValue> {

    /**
     * A plain Gson without this adapter, so reading an object here cannot recurse back into
     * deserialize.
     */
    val gson: Gson = GsonBuilder().create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Field.PossibleValue? {
        return when {
            json.isJsonObject -> {
                gson.fromJson(json, Field.PossibleValue::class.java)
            }
            json.isJsonArray -> {
                val array = json.asJsonArray
                // Needs at least two items, or indexing throws; the last two arguments are always
                // null and false.
                Field.PossibleValue(array[0].asString, array[1].asString, null, false)
            }
            else -> null
        }
    }
}
