/*
 * Maps the JSON object for a document verification job entry to
 * DocumentVerificationJobResult.Entry and back. Reading matches each key against a fixed name
 * table and hands the value to one of four child adapters taken from the shared Moshi instance.
 * Each value is held in a local until the object ends. Five fields are required and the other
 * eleven are optional strings. Nulls in required fields and absent required keys are pooled and
 * thrown as one exception. Writing emits the same sixteen keys in table order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class DocumentVerificationJobResult_EntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentVerificationJobResult.Entry>() {
  /**
   * Positions here are the indexes selectName returns, so branch 0 handles "Actions" and branch 15
   * handles "Address". Reordering or inserting a name means renumbering the when branches too. The
   * key "Document" feeds documentImageBase64.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Actions", "ResultCode",
      "ResultText", "SmileJobID", "PartnerParams", "Country", "IDType", "IDNumber", "FullName",
      "DOB", "Gender", "ExpirationDate", "Document", "PhoneNumber", "PhoneNumber2", "Address")

  private val actionsAdapter: JsonAdapter<Actions> = moshi.adapter<Actions>(Actions::class.java,
      emptySet(), "actions")

  /**
   * Shared by the three required string fields ResultCode, ResultText and SmileJobID.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "resultCode")

  private val partnerParamsAdapter: JsonAdapter<PartnerParams> =
      moshi.adapter<PartnerParams>(PartnerParams::class.java, emptySet(), "partnerParams")

  /**
   * Used for all eleven optional string fields, where a JSON null is accepted and stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "country")

  override fun fromJson(reader: JsonReader): DocumentVerificationJobResult.Entry {
    // All problems are collected and reported together after the object is read.
    var errors: Set<String?> = emptySet()
    var actions: Actions? = null
    var resultCode: String? = null
    var resultText: String? = null
    var smileJobId: String? = null
    var partnerParams: PartnerParams? = null
    var country: String? = null
    var idType: String? = null
    var idNumber: String? = null
    var fullName: String? = null
    var dob: String? = null
    var gender: String? = null
    var expirationDate: String? = null
    var documentImageBase64: String? = null
    var phoneNumber: String? = null
    var phoneNumber2: String? = null
    var address: String? = null
    // These flags mark a required key that was present but null, so the end-of-object check does
    // not also report it as missing.
    var invalidActions = false
    var invalidResultCode = false
    var invalidResultText = false
    var invalidSmileJobId = false
    var invalidPartnerParams = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key repeats, the last non-null value wins. A later null still records an error
          // even though the earlier value is kept, so the read fails anyway.
          val localActions = actionsAdapter.fromJson(reader)
          if (localActions == null) {
            errors = errors + Util.unexpectedNull("actions", "Actions", reader).message
            invalidActions = true
          } else {
            actions = localActions
          }
        }
        1 -> {
          val localResultCode = stringAdapter.fromJson(reader)
          if (localResultCode == null) {
            errors = errors + Util.unexpectedNull("resultCode", "ResultCode", reader).message
            invalidResultCode = true
          } else {
            resultCode = localResultCode
          }
        }
        2 -> {
          val localResultText = stringAdapter.fromJson(reader)
          if (localResultText == null) {
            errors = errors + Util.unexpectedNull("resultText", "ResultText", reader).message
            invalidResultText = true
          } else {
            resultText = localResultText
          }
        }
        3 -> {
          val localSmileJobId = stringAdapter.fromJson(reader)
          if (localSmileJobId == null) {
            errors = errors + Util.unexpectedNull("smileJobId", "SmileJobID", reader).message
            invalidSmileJobId = true
          } else {
            smileJobId = localSmileJobId
          }
        }
        4 -> {
          val localPartnerParams = partnerParamsAdapter.fromJson(reader)
          if (localPartnerParams == null) {
            errors = errors + Util.unexpectedNull("partnerParams", "PartnerParams", reader).message
            invalidPartnerParams = true
          } else {
            partnerParams = localPartnerParams
          }
        }
        5 -> {
          // An absent key and an explicit null both leave the field null, and a repeated key keeps
          // its last value.
          country = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          idType = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          idNumber = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          fullName = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          dob = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          gender = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          expirationDate = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          documentImageBase64 = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          phoneNumber2 = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          address = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: for {"ResultCode": null}, branch 1 records an unexpected-null message and sets
    // invalidResultCode, so these checks skip ResultCode. They add missing messages for Actions,
    // ResultText, SmileJobID and PartnerParams, giving five lines in the thrown message.
    if (!invalidActions && actions == null) {
      errors = errors + Util.missingProperty("actions", "Actions", reader).message
    }
    if (!invalidResultCode && resultCode == null) {
      errors = errors + Util.missingProperty("resultCode", "ResultCode", reader).message
    }
    if (!invalidResultText && resultText == null) {
      errors = errors + Util.missingProperty("resultText", "ResultText", reader).message
    }
    if (!invalidSmileJobId && smileJobId == null) {
      errors = errors + Util.missingProperty("smileJobId", "SmileJobID", reader).message
    }
    if (!invalidPartnerParams && partnerParams == null) {
      errors = errors + Util.missingProperty("partnerParams", "PartnerParams", reader).message
    }
    if (errors.isNotEmpty()) {
      // One line per message, in the order the messages were added.
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Each !! holds here because an empty error set means all five required locals were assigned
    // non-null values.
    return DocumentVerificationJobResult.Entry(
        actions = actions!!,
        resultCode = resultCode!!,
        resultText = resultText!!,
        smileJobId = smileJobId!!,
        partnerParams = partnerParams!!,
        country = country,
        idType = idType,
        idNumber = idNumber,
        fullName = fullName,
        dob = dob,
        gender = gender,
        expirationDate = expirationDate,
        documentImageBase64 = documentImageBase64,
        phoneNumber = phoneNumber,
        phoneNumber2 = phoneNumber2,
        address = address
    )
  }

  override fun toJson(writer: JsonWriter, value: DocumentVerificationJobResult.Entry?) {
    // A null entry is rejected rather than written; as the message says, the adapter must be
    // wrapped with nullSafe() to accept nulls.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, in the same order as the name table, using the names
    // fromJson looks for.
    writer.name("Actions")
    actionsAdapter.toJson(writer, value.actions)
    writer.name("ResultCode")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("ResultText")
    stringAdapter.toJson(writer, value.resultText)
    writer.name("SmileJobID")
    stringAdapter.toJson(writer, value.smileJobId)
    writer.name("PartnerParams")
    partnerParamsAdapter.toJson(writer, value.partnerParams)
    writer.name("Country")
    // Whether a null optional value and its name appear in the output depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("IDType")
    nullableStringAdapter.toJson(writer, value.idType)
    writer.name("IDNumber")
    nullableStringAdapter.toJson(writer, value.idNumber)
    writer.name("FullName")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("DOB")
    nullableStringAdapter.toJson(writer, value.dob)
    writer.name("Gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("ExpirationDate")
    nullableStringAdapter.toJson(writer, value.expirationDate)
    writer.name("Document")
    nullableStringAdapter.toJson(writer, value.documentImageBase64)
    writer.name("PhoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("PhoneNumber2")
    nullableStringAdapter.toJson(writer, value.phoneNumber2)
    writer.name("Address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.endObject()
  }

  /**
   * A label for debugging output that names only the target type.
   */
  override fun toString(): String = "GeneratedJsonAdapter(" + "DocumentVerificationJobResult.Entry" +
      ")"
}
