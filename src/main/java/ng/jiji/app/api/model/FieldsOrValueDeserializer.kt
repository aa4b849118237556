/*
 * Converts JSON to and from Field.FieldsOrValue, choosing by shape. An object becomes a
 * PossibleValue through the context. An array becomes a list of Field when its first item is an
 * object with "input_type" and "name", or a list of strings when that item is a primitive. Any
 * other input yields null. Serializing writes the first non-null of value, fields or values.
 */
package ng.jiji.app.api.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Deserializes a field that can be value, array of fields or array of string values
 */
class FieldsOrValueDeserializer : JsonDeserializer<Field.FieldsOrValue>, JsonSerializer<Field.FieldsOrValue> {

    override fun serialize(src: Field.FieldsOrValue?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        when {
            // The order of checks sets priority: if value and fields are both set, only value is
            // written.
            src?.value != null ->
                context?.serialize(src.value) ?: JsonNull.INSTANCE
            src?.fields != null ->
                context?.serialize(src.fields) ?: JsonNull.INSTANCE
            src?.values != null ->
                context?.serialize(src.values) ?: JsonNull.INSTANCE
            else ->
                JsonNull.INSTANCE
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Field.FieldsOrValue? {
        return when {
            json.isJsonObject -> {
                val value: Field.PossibleValue = context.deserialize(json, Field.PossibleValue::class.java)
                Field.FieldsOrValue(value = value)
            }
            json.isJsonArray -> {
                // Only the first item decides the array's type. An empty array gives a null item,
                // so neither branch matches and null is returned.
                val item = json.asJsonArray.firstOrNull()
                if (item?.isJsonObject == true && item.asJsonObject.has("input_type") && item.asJsonObject.has("name")) {
                    val type = object : TypeToken<List<Field?>>() {}.type
                    val fields: List<Field?> = context.deserialize(json, type)
                    // Null entries are dropped, so [a, null, b] yields two fields.
                    Field.FieldsOrValue(fields = fields.filterNotNull())
                } else if (item?.isJsonPrimitive == true) {
                    val type = object : TypeToken<List<String?>>() {}.type
                    val values: List<String?> = context.deserialize(json, type)
                    Field.FieldsOrValue(values = values.filterNotNull())
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
