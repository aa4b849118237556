package ng.jiji.app.api.model.response

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AttrValueTypeAdapter : TypeAdapter<AttrValue>() {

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

    /**
     * Any read failure or unknown token such as an object returns null rather than throwing.
     */
    override fun read(reader: JsonReader): AttrValue? {
        var ret: AttrValue? = null
        // A failed read is swallowed, so a malformed value yields null and the reader may stop
        // mid-value.
        try {
            when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    val valueIds = mutableListOf<Int>()

                    // Every array element must be an int; otherwise nextInt throws and the whole
                    // value becomes null.
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        valueIds += reader.nextInt()
                    }
                    reader.endArray()
                    ret = AttrValue.IdList(valueIds)
                }
                JsonToken.BOOLEAN -> {
                    ret = AttrValue.BoolValue(reader.nextBoolean())
                }
                JsonToken.NUMBER -> {
                    // Numbers are read as Long, so a fractional number fails and yields null.
                    ret = AttrValue.IntValue(reader.nextLong())
                }
                JsonToken.STRING -> {
                    ret = AttrValue.StringValue(reader.nextString())
                }
                JsonToken.NULL -> {
                    // NULL is peeked but never consumed here.
                    ret = AttrValue.NullValue
                }
                else -> {}
            }
        } catch (e: Exception) {
            // nothing to do
        }
        return ret
    }

}
