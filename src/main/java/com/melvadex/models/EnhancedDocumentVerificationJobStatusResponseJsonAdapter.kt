/*
 * Converts an EnhancedDocumentVerificationJobStatusResponse to and from a JSON object with Moshi,
 * using snake_case keys such as job_complete and image_links. The constructor gets one delegate
 * adapter per field type from the given Moshi. fromJson reads keys in any order and skips unknown
 * ones. It then builds the response only when timestamp, job_complete, job_success and code all
 * have non-null values. Otherwise it throws a single JsonDataException that lists every problem
 * found. toJson writes all seven keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EnhancedDocumentVerificationJobStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EnhancedDocumentVerificationJobStatusResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so 0 is timestamp and 6
     * is image_links; reordering or inserting names must be matched by the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "timestamp",
        "job_complete",
        "job_success",
        "code",
        "result",
        "history",
        "image_links",
    )

    /**
     * Shared by the timestamp and code fields, both read and written as plain strings.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "timestamp",
    )

    /**
     * Shared by job_complete and job_success.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(), "jobComplete",
    )

    private val nullableEnhancedDocumentVerificationJobResultAdapter = moshi.adapter<EnhancedDocumentVerificationJobResult?>(
        EnhancedDocumentVerificationJobResult::class.java,
        emptySet(), "result",
    )

    /**
     * Decodes history as a list whose element type is DocumentVerificationJobResult.Entry.
     */
    private val nullableListOfNullableEAdapter =
        moshi.adapter<List<DocumentVerificationJobResult.Entry>?>(
            Types.newParameterizedType(
                List::class.java,
                DocumentVerificationJobResult.Entry::class.java,
            ),
            emptySet(), "history",
        )

    private val nullableImageLinksAdapter = moshi.adapter<ImageLinks?>(
        ImageLinks::class.java,
        emptySet(), "imageLinks",
    )

    override fun fromJson(reader: JsonReader): EnhancedDocumentVerificationJobStatusResponse {
        // Errors are collected and reported together once the whole object has been read
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var jobComplete: Boolean? = null
        var jobSuccess: Boolean? = null
        var timestamp: String? = null
        var code: String? = null
        var result: EnhancedDocumentVerificationJobResult? = null
        var history: List<DocumentVerificationJobResult.Entry>? = null
        var imageLinks: ImageLinks? = null
        // These flags separate a key sent with an explicit null from a key that never appeared, so
        // each required field yields at most one message: unexpected null or missing, never both.
        var timestampWasNull = false
        var jobCompleteWasNull = false
        var jobSuccessWasNull = false
        var codeWasNull = false
        while (reader.hasNext()) {
            // Returns the index of the current key in options, or -1 when the key is not listed
            // there, in which case both the name and its whole value are consumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors.plus(
                            Util.unexpectedNull(
                                "timestamp", "timestamp",
                                reader,
                            ).message,
                        )
                        timestampWasNull = true
                        // Skips the assignment so timestamp stays null; the flag set above keeps
                        // the missing-property check from reporting it again.
                        continue
                    }
                    timestamp = value
                }

                1 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors.plus(
                            Util.unexpectedNull(
                                "jobComplete", "job_complete",
                                reader,
                            ).message,
                        )
                        jobCompleteWasNull = true
                        continue
                    }
                    jobComplete = value
                }

                2 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors.plus(
                            Util.unexpectedNull(
                                "jobSuccess", "job_success",
                                reader,
                            ).message,
                        )
                        jobSuccessWasNull = true
                        continue
                    }
                    jobSuccess = value
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors.plus(
                            Util.unexpectedNull(
                                "code", "code",
                                reader,
                            ).message,
                        )
                        codeWasNull = true
                        continue
                    }
                    code = value
                }

                // The last three fields are optional, so an explicit null and an absent key both
                // leave them null without any error.
                4 -> {
                    result = nullableEnhancedDocumentVerificationJobResultAdapter.fromJson(reader)
                }

                5 -> {
                    history = nullableListOfNullableEAdapter.fromJson(reader)
                }

                6 -> {
                    imageLinks = nullableImageLinksAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Required arguments
        if (!timestampWasNull && timestamp == null) {
            errors = errors.plus(Util.missingProperty("timestamp", "timestamp", reader).message)
        }
        if (!jobCompleteWasNull && jobComplete == null) {
            errors = errors.plus(Util.missingProperty("jobComplete", "job_complete", reader).message)
        }
        if (!jobSuccessWasNull && jobSuccess == null) {
            errors = errors.plus(Util.missingProperty("jobSuccess", "job_success", reader).message)
        }
        if (!codeWasNull && code == null) {
            errors = errors.plus(Util.missingProperty("code", "code", reader).message)
        }
        // Messages are joined one per line, and because they are kept in a Set, identical messages
        // appear only once.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // The non-null assertions hold because an empty error set means all four required values
        // were assigned in the loop.
        return EnhancedDocumentVerificationJobStatusResponse(
            timestamp = timestamp!!,
            jobComplete = jobComplete!!,
            jobSuccess = jobSuccess!!,
            code = code!!,
            result = result,
            history = history,
            imageLinks = imageLinks,
        )
    }

    override fun toJson(writer: JsonWriter, value: EnhancedDocumentVerificationJobStatusResponse?) {
        // This adapter does not accept a null response; callers that need one must use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written here match those in options, so fromJson can read back what this
        // method writes.
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("job_complete")
        booleanAdapter.toJson(writer, value.jobComplete)
        writer.name("job_success")
        booleanAdapter.toJson(writer, value.jobSuccess)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("result")
        nullableEnhancedDocumentVerificationJobResultAdapter.toJson(writer, value.result)
        writer.name("history")
        nullableListOfNullableEAdapter.toJson(writer, value.history)
        writer.name("image_links")
        nullableImageLinksAdapter.toJson(writer, value.imageLinks)
        writer.endObject()
    }

    /**
     * 90 is only the starting capacity of the builder and does not limit the length of the result.
     */
    override fun toString(): String = buildString(90) {
        append("GeneratedJsonAdapter(").append("EnhancedDocumentVerificationJobStatusResponse").append(")")
    }
}
