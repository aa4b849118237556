/*
 * Converts AttrValue to and from JSON through Gson's streaming API, with each variant matching one
 * JSON token kind and IdList written as an array of integers. Reading peeks at the next token to
 * pick the variant, and skips objects and any other unexpected tokens, returning null for them.
 * The inArray flag records whether a failure happened inside an array, so recovery knows to close
 * that array.
 */
package ng.jiji.app.api.model.response

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AttrValueTypeAdapter : TypeAdapter<AttrValue>() {

    /**
     * Numbers are always written as JSON numbers, whether they come from IntValue's Long or from
     * the Int elements of IdList.
     */
    override fun write(writer: JsonWriter, value: AttrValue) {
        when (value) {
            is AttrValue.BoolValue -> writer.value(value.value)
            is AttrValue.IntValue -> writer.value(value.value)
            is AttrValue.StringValue -> writer.value(value.value)
            is AttrValue.IdList -> {
                writer.beginArray()
                value.valuesIds.forEach { id ->
                    writer.value(id)
                }
                writer.endArray()
            }
            is AttrValue.NullValue -> {
                writer.nullValue()
            }
        }
    }

    override fun read(reader: JsonReader): AttrValue? {
        var ret: AttrValue? = null
        // Set only after beginArray succeeds, so the catch closes an array only when one is open.
        var inArray = false
        // A failed read is swallowed, so a malformed value yields null and the rest of the value
        // is skipped.
        try {
            when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    inArray = true
                    val valueIds = mutableListOf<Int>()

                    while (reader.peek() != JsonToken.END_ARRAY) {
                        // Throws on any element that is not an integer, such as 1.5 or a nested
                        // object, which sends the whole read to the catch.
                        valueIds += reader.nextInt()
                    }
                    reader.endArray()
                    ret = AttrValue.IdList(valueIds)
                }
                JsonToken.BOOLEAN -> {
                    ret = AttrValue.BoolValue(reader.nextBoolean())
                }
                JsonToken.NUMBER -> {
                    // A fractional number such as 2.5 throws here, so it yields null rather than a
                    // truncated value.
                    ret = AttrValue.IntValue(reader.nextLong())
                }
                JsonToken.STRING -> {
                    ret = AttrValue.StringValue(reader.nextString())
                }
                JsonToken.NULL -> {
                    reader.nextNull()
                    ret = AttrValue.NullValue
                }
                else -> reader.skipValue()
            }
        } catch (e: Exception) {
            // skip the rest of the failed value so the reader stays in step
            if (inArray) {
                while (reader.hasNext()) reader.skipValue()
                reader.endArray()
            } else {
                reader.skipValue()
            }
        }
        // Stays null for skipped tokens and failed reads, so callers get null, which is distinct
        // from NullValue for a literal JSON null.
        return ret
    }

}
