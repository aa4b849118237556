/*
 * Converts auction attribute JSON to Auction.Attribute and back, with one Gson adapter serving
 * both directions. Reading picks the value's wrapper type from the "data_type" string, while
 * writing picks the JSON form from the value's runtime type. Both directions use the same
 * snake_case keys, so a serialized attribute reads back with the same fields.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AuctionAttrsDeserializer : JsonDeserializer<Auction.Attribute>,
                                 JsonSerializer<Auction.Attribute> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Auction.Attribute {
        val obj = json?.asJsonObject
        val type = obj?.get("data_type")?.asString
        val v = obj?.getNullable("value")
        // "real" gives DoubleAttr, "str" gives StringAttr and "int" gives IntAttr. Any other or
        // missing data_type leaves value null, while the other fields are still filled. A missing
        // or JSON-null "value" still yields a wrapper, holding null.
        val value = when (type) {
            "real" -> {
                DoubleAttr(v?.asDouble)
            }
            "str"  -> {
                StringAttr(v?.asString)
            }
            "int"  -> {
                IntAttr(v?.asInt)
            }
            else   -> {
                null
            }
        }
        return Auction.Attribute(
                dataType = type,
                groupName = obj?.getNullable("group_name")?.asString,
                name = obj?.get("name")?.asString,
                placeToShow = obj?.get("place_to_show")?.asInt,
                unit = obj?.getNullable("unit")?.asString,
                value = value
        )
    }

    /**
     * Treats an absent key and an explicit JSON null alike as null, so optional fields can be read
     * with safe calls instead of failing on JsonNull.
     */
    private fun JsonObject.getNullable(name: String): JsonElement? {
        val element = get(name)
        return if (element == null || element.isJsonNull) null else element
    }

    override fun serialize(src: Auction.Attribute?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val obj = JsonObject()
        // Null fields are passed to addProperty as null, which adds them as JSON null entries
        // rather than skipping the key.
        obj.addProperty("data_type", src?.dataType)
        obj.addProperty("group_name", src?.groupName)
        obj.addProperty("name", src?.name)
        obj.addProperty("place_to_show", src?.placeToShow)
        obj.addProperty("unit", src?.unit)
        // Only the three known wrapper types write a "value" key; a null or any other value leaves
        // the key out entirely.
        val value = src?.value
        if (value is DoubleAttr) {
            obj.addProperty("value", value.value)
        } else if (value is IntAttr) {
            obj.addProperty("value", value.value)
        } else if (value is StringAttr) {
            obj.addProperty("value", value.value)
        }
        return obj
    }
}
