/*
 * Converts SmartSelfieResponse objects to and from JSON objects with ten snake_case keys through
 * Moshi. The constructor asks the Moshi instance for one delegate adapter per field type, and both
 * fromJson and toJson pass each field's value through those delegates. fromJson accepts keys in
 * any order and skips unknown ones. It records a message for each null or absent field and builds
 * the response only when no messages were recorded; otherwise it throws one JsonDataException that
 * lists them all. toJson writes every field under its JSON name in a fixed order and rejects a
 * null response.
 */
package com.melvadex.models.v2

import com.melvadex.models.JobType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style adapter that holds no per-call state, so one instance can serve many fromJson
 * and toJson calls in sequence.
 */
internal class SmartSelfieResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartSelfieResponse>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that position, so reordering or inserting a name here shifts which variable each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "created_at",
        "job_id",
        "job_type",
        "message",
        "partner_id",
        "partner_params",
        "status",
        "updated_at",
        "user_id",
    )

    /**
     * One String delegate is shared by all seven string fields; the third argument only names the
     * property in Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    private val jobTypeAdapter: JsonAdapter<JobType> = moshi.adapter(
        JobType::class.java,
        emptySet(),
        "jobType",
    )

    /**
     * Reads and writes partner_params as a JSON object whose keys and values are strings.
     */
    private val mapOfNullableKNullableVAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "partnerParams",
        )

    private val smartSelfieStatusAdapter: JsonAdapter<SmartSelfieStatus> =
        moshi.adapter(
            SmartSelfieStatus::class.java,
            emptySet(),
            "status",
        )

    override fun fromJson(reader: JsonReader): SmartSelfieResponse {
        // Each field starts as null, so after the loop a null value means the key was absent or
        // held JSON null.
        var code: String? = null
        var createdAt: String? = null
        var jobId: String? = null
        var jobType: JobType? = null
        var message: String? = null
        var partnerId: String? = null
        var partnerParams: Map<String, String?>? = null
        var status: SmartSelfieStatus? = null
        var updatedAt: String? = null
        var userId: String? = null
        // A set holds the messages, so an identical message added twice appears only once in the
        // thrown text.
        var errors: Set<String?> = emptySet()
        // These flags separate an explicit JSON null from an absent key, so each bad field gets
        // only one of the two messages. For example, {"code": null} sets codeNull, and the
        // missing-key check for code is then skipped.
        var codeNull = false
        var createdAtNull = false
        var jobIdNull = false
        var jobTypeNull = false
        var messageNull = false
        var partnerIdNull = false
        var partnerParamsNull = false
        var statusNull = false
        var updatedAtNull = false
        var userIdNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options and otherwise the index of the
            // matched name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the next loop pass would
                    // read it as a key.
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, but any null
                    // flag or message from an earlier pass stays.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        // Only the message of the built exception is kept, so parsing continues
                        // and all bad fields are reported together instead of stopping at the
                        // first one.
                        errors += Util.unexpectedNull(
                                "code",
                                "code",
                                reader,
                            ).message
                        codeNull = true
                    }
                }
                1 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        errors += Util.unexpectedNull(
                                "createdAt",
                                "created_at",
                                reader,
                            ).message
                        createdAtNull = true
                    }
                }
                2 -> {
                    jobId = stringAdapter.fromJson(reader)
                    if (jobId == null) {
                        errors += Util.unexpectedNull(
                                "jobId",
                                "job_id",
                                reader,
                            ).message
                        jobIdNull = true
                    }
                }
                3 -> {
                    jobType = jobTypeAdapter.fromJson(reader)
                    if (jobType == null) {
                        errors += Util.unexpectedNull(
                                "jobType",
                                "job_type",
                                reader,
                            ).message
                        jobTypeNull = true
                    }
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        errors += Util.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            ).message
                        messageNull = true
                    }
                }
                5 -> {
                    partnerId = stringAdapter.fromJson(reader)
                    if (partnerId == null) {
                        errors += Util.unexpectedNull(
                                "partnerId",
                                "partner_id",
                                reader,
                            ).message
                        partnerIdNull = true
                    }
                }
                6 -> {
                    // A partner_params that is present but empty ({}) is not null, so it passes.
                    partnerParams = mapOfNullableKNullableVAdapter.fromJson(reader)
                    if (partnerParams == null) {
                        errors += Util.unexpectedNull(
                                "partnerParams",
                                "partner_params",
                                reader,
                            ).message
                        partnerParamsNull = true
                    }
                }
                7 -> {
                    // If the status delegate returns null, status is treated as a JSON null and
                    // reported like any other null field.
                    status = smartSelfieStatusAdapter.fromJson(reader)
                    if (status == null) {
                        errors += Util.unexpectedNull(
                                "status",
                                "status",
                                reader,
                            ).message
                        statusNull = true
                    }
                }
                8 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        errors += Util.unexpectedNull(
                                "updatedAt",
                                "updated_at",
                                reader,
                            ).message
                        updatedAtNull = true
                    }
                }
                9 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        errors += Util.unexpectedNull(
                                "userId",
                                "user_id",
                                reader,
                            ).message
                        userIdNull = true
                    }
                }
            }
        }
        // The object must be closed before the checks so the reader has consumed the whole value,
        // even when an exception follows.
        reader.endObject()
        // The check runs only for fields never seen. A payload without user_id, for example,
        // leaves userId null with userIdNull false, which adds a missing-property message.
        if (!codeNull && code == null) {
            errors += Util.missingProperty("code", "code", reader).message
        }
        if (!createdAtNull && createdAt == null) {
            errors += Util.missingProperty("createdAt", "created_at", reader).message
        }
        if (!jobIdNull && jobId == null) {
            errors += Util.missingProperty("jobId", "job_id", reader).message
        }
        if (!jobTypeNull && jobType == null) {
            errors += Util.missingProperty("jobType", "job_type", reader).message
        }
        if (!messageNull && message == null) {
            errors += Util.missingProperty("message", "message", reader).message
        }
        if (!partnerIdNull && partnerId == null) {
            errors += Util.missingProperty("partnerId", "partner_id", reader).message
        }
        if (!partnerParamsNull && partnerParams == null) {
            errors += Util.missingProperty("partnerParams", "partner_params", reader).message
        }
        if (!statusNull && status == null) {
            errors += Util.missingProperty("status", "status", reader).message
        }
        if (!updatedAtNull && updatedAt == null) {
            errors += Util.missingProperty("updatedAt", "updated_at", reader).message
        }
        if (!userIdNull && userId == null) {
            errors += Util.missingProperty("userId", "user_id", reader).message
        }
        // Every null field has added either a null message or a missing message, so an empty set
        // means all ten values are non-null and the !! assertions below cannot throw.
        @Suppress("UNCHECKED_CAST")
        return if (errors.isEmpty()) {
            SmartSelfieResponse(
                code = code!!,
                createdAt = createdAt!!,
                jobId = jobId!!,
                jobType = jobType!!,
                message = message!!,
                partnerId = partnerId!!,
                partnerParams = partnerParams!!,
                status = status!!,
                updatedAt = updatedAt!!,
                userId = userId!!,
            )
        } else {
            // All collected messages are joined with newlines into one exception, so a caller sees
            // every problem from one parse.
            throw JsonDataException(errors.joinToString("\n"))
        }
    }

    /**
     * Writes all ten keys every time. No field is left out, so the output always contains every
     * name that fromJson requires.
     */
    override fun toJson(writer: JsonWriter, value: SmartSelfieResponse?) {
        if (value == null) {
            // A null response is rejected instead of being written as JSON null; callers that need
            // null must use the nullSafe wrapper, as the message says.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys are written in the same order as the options list, and each name matches the
        // one fromJson expects.
        writer.name("code")
        stringAdapter.toJson(
            writer,
            value.code,
        )
        writer.name("created_at")
        stringAdapter.toJson(
            writer,
            value.createdAt,
        )
        writer.name("job_id")
        stringAdapter.toJson(
            writer,
            value.jobId,
        )
        writer.name("job_type")
        jobTypeAdapter.toJson(
            writer,
            value.jobType,
        )
        writer.name("message")
        stringAdapter.toJson(
            writer,
            value.message,
        )
        writer.name("partner_id")
        stringAdapter.toJson(
            writer,
            value.partnerId,
        )
        writer.name("partner_params")
        // The map is passed to the map delegate as it is, so entry order follows the map's own
        // iteration order.
        mapOfNullableKNullableVAdapter.toJson(
            writer,
            value.partnerParams,
        )
        writer.name("status")
        smartSelfieStatusAdapter.toJson(
            writer,
            value.status,
        )
        writer.name("updated_at")
        stringAdapter.toJson(
            writer,
            value.updatedAt,
        )
        writer.name("user_id")
        stringAdapter.toJson(
            writer,
            value.userId,
        )
        // The object must be closed, or the writer is left inside an open object.
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the adapted type, which shows up when the adapter is
     * printed or logged.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SmartSelfieResponse").append(')')
    }
}
