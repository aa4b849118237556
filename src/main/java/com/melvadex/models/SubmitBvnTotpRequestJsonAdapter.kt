/*
 * Converts SubmitBvnTotpRequest to and from a JSON object with snake_case keys using Moshi.
 * fromJson reads each key through the options table into a when branch and stores the string. It
 * collects null or missing values as error messages and throws them together. A bit mask records
 * which properties with default values were absent, and that decides whether the object is built
 * directly or through the cached default-arguments constructor. toJson writes all eight keys in a
 * fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for {@link SubmitBvnTotpRequest}.
 * The adapter
 * reads and writes JSON with snake_case keys.
 */
class SubmitBvnTotpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitBvnTotpRequest>() {
    /**
     * Each key's position here is the index selectName returns and the when branch that handles
     * it, so reordering keys means renumbering the branches and, for properties with defaults,
     * their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country",
        "id_number",
        "id_type",
        "otp",
        "session_id",
        "partner_id",
        "timestamp",
        "signature",
    )

    /**
     * One String adapter serves all eight properties, and a null result from it is recorded as an
     * error rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "country",
    )

    @Volatile
    private var constructorRef: Constructor<SubmitBvnTotpRequest>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SubmitBvnTotpRequest {
        var country: String? = null
        var idNumber: String? = null
        var idType: String? = null
        var otp: String? = null
        var sessionId: String? = null
        var partnerId: String? = null
        var timestamp: String? = null
        var signature: String? = null

        // These flags are set only when a required key was present with JSON null, so the
        // missing-property check below does not add a second error for that key.
        var idNumberSet = false
        var otpSet = false
        var sessionIdSet = false
        // Errors are gathered instead of thrown at once so that one exception lists every problem,
        // and because this is a set, identical messages appear once.
        var errors = emptySet<String>()

        // Bits of the optional properties are cleared as they are read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("country", "country", reader).message!!
                    } else {
                        country = v
                    }
                    // Bit 0 stands for country, and clearing it marks the key as seen even when
                    // the value was null, which has already queued an error.
                    mask = mask and 0x1.inv()
                }
                // id_number is required and has no mask bit, so bit 1 stays set; a null value adds
                // an error and marks the key as seen.
                1 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("idNumber", "id_number", reader).message!!
                        idNumberSet = true
                    } else {
                        idNumber = v
                    }
                }
                2 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("idType", "id_type", reader).message!!
                    } else {
                        idType = v
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("otp", "otp", reader).message!!
                        otpSet = true
                    } else {
                        otp = v
                    }
                }
                4 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("sessionId", "session_id", reader).message!!
                        sessionIdSet = true
                    } else {
                        sessionId = v
                    }
                }
                5 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("partnerId", "partner_id", reader).message!!
                    } else {
                        partnerId = v
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("timestamp", "timestamp", reader).message!!
                    } else {
                        timestamp = v
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        errors = errors + Util.unexpectedNull("signature", "signature", reader).message!!
                    } else {
                        signature = v
                    }
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so the name is
                    // skipped first and then its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared gets a missing-property error, while one that
        // appeared as null was already reported.
        if (idNumber == null && !idNumberSet) {
            errors = errors + Util.missingProperty("idNumber", "id_number", reader).message!!
        }
        if (otp == null && !otpSet) {
            errors = errors + Util.missingProperty("otp", "otp", reader).message!!
        }
        if (sessionId == null && !sessionIdSet) {
            errors = errors + Util.missingProperty("sessionId", "session_id", reader).message!!
        }

        // Messages are joined with newlines, so an absent otp together with a null country gives
        // two lines in one JsonDataException.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // -230: every optional property was present in the JSON
        if (mask == -230) {
            // The optional bits 0, 2, 5, 6 and 7 sum to 1+4+32+64+128 = 229, and -1 with them
            // cleared is -230. Every value is non-null here, because any null or missing value
            // would have thrown above, so the plain constructor runs without reflection.
            return SubmitBvnTotpRequest(
                country = country!!,
                idNumber = idNumber!!,
                idType = idType!!,
                otp = otp!!,
                sessionId = sessionId!!,
                partnerId = partnerId!!,
                timestamp = timestamp!!,
                signature = signature!!,
            )
        }

        // Absent optional properties are filled in by the default-arguments constructor
        val localConstructor: Constructor<SubmitBvnTotpRequest> = constructorRef
            ?: SubmitBvnTotpRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The mask tells the constructor which parameters take their defaults. With country and
        // timestamp absent, only bits 2, 5 and 7 are cleared, giving -165, so bits 0 and 6 stay
        // set and the nulls passed for those two are replaced by defaults. The trailing null fills
        // the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            country,
            idNumber,
            idType,
            otp,
            sessionId,
            partnerId,
            timestamp,
            signature,
            mask,
            null,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SubmitBvnTotpRequest?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("id_number")
        stringAdapter.toJson(writer, value.idNumber)
        writer.name("id_type")
        stringAdapter.toJson(writer, value.idType)
        writer.name("otp")
        stringAdapter.toJson(writer, value.otp)
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("partner_id")
        stringAdapter.toJson(writer, value.partnerId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubmitBvnTotpRequest)"
}
