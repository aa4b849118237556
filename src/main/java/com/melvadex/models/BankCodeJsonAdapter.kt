/*
 * Converts BankCode to and from JSON objects that have the keys "name" and "code", reading and
 * writing both through one String adapter obtained from the given Moshi. Reading walks the object
 * once and keeps the last non-null value of each key. It gathers every null or missing-key problem
 * and then throws them together as one exception. Writing emits both keys in a fixed order and
 * rejects a null BankCode.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class BankCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankCode>() {
  /**
   * In fromJson, index 0 selects name and index 1 selects code, so reordering these strings would
   * swap the two branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BankCode").append(')') }

  override fun fromJson(reader: JsonReader): BankCode {
    var name: String? = null
    var code: String? = null
    // These flags stop a key that was present but null from also being reported as missing.
    var nameSetToNull = false
    var codeSetToNull = false
    // All problems are collected and reported together at the end.
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // A later non-null value for the same key still sets name, but this error remains and
            // the read still fails.
            _errors = _errors + Util.unexpectedNull("name", "name", reader).message
            nameSetToNull = true
          } else {
            name = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            _errors = _errors + Util.unexpectedNull("code", "code", reader).message
            codeSetToNull = true
          } else {
            code = value
          }
        }
      }
    }
    reader.endObject()
    if (!nameSetToNull && name == null) {
      _errors = _errors + Util.missingProperty("name", "name", reader).message
    }
    if (!codeSetToNull && code == null) {
      _errors = _errors + Util.missingProperty("code", "code", reader).message
    }
    if (_errors.isNotEmpty()) throw JsonDataException(_errors.joinToString("\n"))
    // Both values are non-null here, because any null or missing key added an error and threw
    // above.
    return BankCode(
        name = name!!,
        code = code!!
    )
  }

  override fun toJson(writer: JsonWriter, value: BankCode?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()

  }

}
