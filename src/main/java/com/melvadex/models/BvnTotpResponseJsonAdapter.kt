/*
 * Converts between JSON and BvnTotpResponse with Moshi. fromJson walks the object once and routes
 * each known key, by its index in options, to the string, list-of-maps or boolean adapter,
 * skipping all other keys. It then checks that all six properties were seen and throws one
 * JsonDataException listing every problem before it builds the object. toJson writes the same six
 * keys in a fixed order with the same adapters.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BvnTotpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BvnTotpResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches 0 to
   * 5 in fromJson depend on this order; session_id is the JSON spelling of sessionId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "modes", "session_id",
      "signature", "success", "timestamp")

  /**
   * One string adapter serves message, session_id, signature and timestamp in both directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Reads and writes modes as a JSON array of objects whose keys and values are strings.
   */
  private val listOfNullableEAdapter: JsonAdapter<List<Map<String, String>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java)), emptySet(), "modes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  public override fun fromJson(reader: JsonReader): BvnTotpResponse {
    // Problems are collected and reported together after the whole object has been read.
    var errors: Set<String?> = emptySet()
    // Each variable stays null until its key is read with a non-null value, and the checks after
    // endObject rely on that.
    var message: String? = null
    var modes: List<Map<String, String>>? = null
    var sessionId: String? = null
    var signature: String? = null
    var success: Boolean? = null
    var timestamp: String? = null
    // Set when a property was present but null, so it is not reported as missing as well.
    var messageWasNull = false
    var modesWasNull = false
    var sessionIdWasNull = false
    var signatureWasNull = false
    var successWasNull = false
    var timestampWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 when the name is not listed,
      // leaving that name unread for skipName.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            // A repeated key overwrites the earlier value, but an error recorded here stays, so a
            // null followed by a string for the same key still fails.
            errors = errors + Util.unexpectedNull("message", "message", reader).message
            messageWasNull = true
          } else {
            message = _result
          }
        }
        1 -> {
          val _result = this.listOfNullableEAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("modes", "modes", reader).message
            modesWasNull = true
          } else {
            modes = _result
          }
        }
        2 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("sessionId", "session_id", reader).message
            sessionIdWasNull = true
          } else {
            sessionId = _result
          }
        }
        3 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("signature", "signature", reader).message
            signatureWasNull = true
          } else {
            signature = _result
          }
        }
        4 -> {
          val _result = this.booleanAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("success", "success", reader).message
            successWasNull = true
          } else {
            success = _result
          }
        }
        5 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("timestamp", "timestamp", reader).message
            timestampWasNull = true
          } else {
            timestamp = _result
          }
        }
      }
    }

    reader.endObject()
    // A property counts as missing only when its key never appeared; for example {"message":"ok"}
    // adds five missingProperty messages, one each for modes, session_id, signature, success and
    // timestamp.
    if (!messageWasNull && message == null) {
      errors = errors + Util.missingProperty("message", "message", reader).message
    }

    if (!modesWasNull && modes == null) {
      errors = errors + Util.missingProperty("modes", "modes", reader).message
    }

    if (!sessionIdWasNull && sessionId == null) {
      errors = errors + Util.missingProperty("sessionId", "session_id", reader).message
    }

    if (!signatureWasNull && signature == null) {
      errors = errors + Util.missingProperty("signature", "signature", reader).message
    }

    if (!successWasNull && success == null) {
      errors = errors + Util.missingProperty("success", "success", reader).message
    }

    if (!timestampWasNull && timestamp == null) {
      errors = errors + Util.missingProperty("timestamp", "timestamp", reader).message
    }

    // Because errors is a set, identical messages appear once; all of them are joined with
    // newlines into a single exception.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Each cast holds because reaching this point with no errors means all six variables were
    // assigned non-null values.
    return BvnTotpResponse(message = message as String, modes = modes as List<Map<String, String>>,
        sessionId = sessionId as String, signature = signature as String, success = success as Boolean,
        timestamp = timestamp as String)
  }

  /**
   * Writes all six keys in options order; a null value throws instead of writing JSON null, so a
   * caller that needs null must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: BvnTotpResponse?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("message")
      this.stringAdapter.toJson(writer, value.message)
      writer.name("modes")
      this.listOfNullableEAdapter.toJson(writer, value.modes)
      writer.name("session_id")
      this.stringAdapter.toJson(writer, value.sessionId)
      writer.name("signature")
      this.stringAdapter.toJson(writer, value.signature)
      writer.name("success")
      this.booleanAdapter.toJson(writer, value.success)
      writer.name("timestamp")
      this.stringAdapter.toJson(writer, value.timestamp)
      writer.endObject()
    }
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BvnTotpResponse)"
}
