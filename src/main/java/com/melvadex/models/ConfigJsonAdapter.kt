/*
 * Converts between JSON and Config with Moshi, mapping partner_id, auth_token, prod_lambda_url and
 * test_lambda_url to partnerId, authToken, prodBaseUrl and sandboxBaseUrl. fromJson reads the
 * object once, collects the null and missing-key errors for all four fields, and throws them
 * together before it builds Config; toJson writes the four keys back in the same order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
  /**
   * Index order here has to match the when branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partner_id", "auth_token",
      "prod_lambda_url", "test_lambda_url")

  /**
   * All four properties are strings, so this single adapter reads and writes each of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "partnerId")

  public override fun fromJson(reader: JsonReader): Config {
    // Problems are collected and reported together after the whole object has been read.
    var errors: Set<String?> = emptySet()
    // A variable stays null until its key is read with a non-null value.
    var partnerId: String? = null
    var authToken: String? = null
    var prodBaseUrl: String? = null
    var sandboxBaseUrl: String? = null
    // Set when a property was present but null, so it is not reported as missing as well.
    var partnerIdWasNull = false
    var authTokenWasNull = false
    var prodBaseUrlWasNull = false
    var sandboxBaseUrlWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Unlisted keys return -1 and are skipped with their values, so extra fields in the JSON are
      // ignored.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            // unexpectedNull takes the Kotlin property name first and the JSON key second; a key
            // that is present but null is reported here and not again as missing.
            errors = errors + Util.unexpectedNull("partnerId", "partner_id", reader).message
            partnerIdWasNull = true
          } else {
            partnerId = _result
          }
        }
        1 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("authToken", "auth_token", reader).message
            authTokenWasNull = true
          } else {
            authToken = _result
          }
        }
        2 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("prodBaseUrl", "prod_lambda_url", reader).message
            prodBaseUrlWasNull = true
          } else {
            prodBaseUrl = _result
          }
        }
        3 -> {
          val _result = this.stringAdapter.fromJson(reader)
          if (_result == null) {
            errors = errors + Util.unexpectedNull("sandboxBaseUrl", "test_lambda_url", reader).message
            sandboxBaseUrlWasNull = true
          } else {
            sandboxBaseUrl = _result
          }
        }
      }
    }

    reader.endObject()
    // For example, JSON that holds only partner_id and auth_token fails with two lines, one each
    // for prod_lambda_url and test_lambda_url.
    if (partnerId == null && !partnerIdWasNull) {
      errors = errors + Util.missingProperty("partnerId", "partner_id", reader).message
    }

    if (authToken == null && !authTokenWasNull) {
      errors = errors + Util.missingProperty("authToken", "auth_token", reader).message
    }

    if (prodBaseUrl == null && !prodBaseUrlWasNull) {
      errors = errors + Util.missingProperty("prodBaseUrl", "prod_lambda_url", reader).message
    }

    if (sandboxBaseUrl == null && !sandboxBaseUrlWasNull) {
      errors = errors + Util.missingProperty("sandboxBaseUrl", "test_lambda_url", reader).message
    }

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // The casts hold because having no errors means every variable was set to a non-null string.
    return Config(partnerId = partnerId as String, authToken = authToken as String, prodBaseUrl =
        prodBaseUrl as String, sandboxBaseUrl = sandboxBaseUrl as String)
  }

  /**
   * A null Config throws; writing JSON null needs nullSafe() around this adapter.
   */
  public override fun toJson(writer: JsonWriter, value: Config?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("partner_id")
      this.stringAdapter.toJson(writer, value.partnerId)
      writer.name("auth_token")
      this.stringAdapter.toJson(writer, value.authToken)
      writer.name("prod_lambda_url")
      this.stringAdapter.toJson(writer, value.prodBaseUrl)
      writer.name("test_lambda_url")
      this.stringAdapter.toJson(writer, value.sandboxBaseUrl)
      writer.endObject()
    }
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Config)"
}
