/*
 * Converts SubmitBvnTotpResponse to and from a JSON object with Moshi. fromJson walks the object
 * once, sending each known key to a string or boolean adapter and skipping unknown keys. Along the
 * way it collects null or missing values as error messages. All four properties are required and
 * have no defaults, so once no errors remain it calls the constructor directly, with no mask or
 * reflection. toJson writes all four keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SubmitBvnTotpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitBvnTotpResponse>() {
    /**
     * These indexes must match the when branches in fromJson: message is 0, signature 1, success 2
     * and timestamp 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "signature",
        "success",
        "timestamp",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    /**
     * This adapter is looked up for the primitive boolean type, matching the non-null success
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "success",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SubmitBvnTotpResponse {
        var message: String? = null
        var signature: String? = null
        var success: Boolean? = null
        var timestamp: String? = null

        // Each flag is set only when its key held JSON null, so the later missing-property check
        // skips a key that was already reported.
        var messageSet = false
        var signatureSet = false
        var successSet = false
        var timestampSet = false
        // A set of messages lets one exception report every bad key, for example a null message
        // and an absent success together.
        var errors = emptySet<String>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("message", "message", reader).message!!
                        messageSet = true
                    } else {
                        message = v
                    }
                }
                1 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("signature", "signature", reader).message!!
                        signatureSet = true
                    } else {
                        signature = v
                    }
                }
                2 -> {
                    val v = booleanAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("success", "success", reader).message!!
                        successSet = true
                    } else {
                        success = v
                    }
                }
                3 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("timestamp", "timestamp", reader).message!!
                        timestampSet = true
                    } else {
                        timestamp = v
                    }
                }
                -1 -> {
                    // An unknown key is skipped together with its value, whether nested or not, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a key counts as missing only if it appeared nowhere
        // in the object.
        if (message == null && !messageSet) {
            errors = errors + Util.missingProperty("message", "message", reader).message!!
        }
        if (signature == null && !signatureSet) {
            errors = errors + Util.missingProperty("signature", "signature", reader).message!!
        }
        if (success == null && !successSet) {
            errors = errors + Util.missingProperty("success", "success", reader).message!!
        }
        if (timestamp == null && !timestampSet) {
            errors = errors + Util.missingProperty("timestamp", "timestamp", reader).message!!
        }

        // Throwing here guarantees that every local is non-null below, which is why the !!
        // assertions cannot fail.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        return SubmitBvnTotpResponse(
            message = message!!,
            signature = signature!!,
            success = success!!,
            timestamp = timestamp!!,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SubmitBvnTotpResponse?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, so the output always has the four fields that fromJson requires.
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubmitBvnTotpResponse)"
}
