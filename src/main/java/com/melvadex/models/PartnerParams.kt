package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Partner parameters echoed back in a job result: job type, job id, user id and any extras.
 */
@JsonClass(generateAdapter = false)
data class PartnerParams(
    @Json(name = "job_type") val jobType: JobType? = null,
    @Json(name = "job_id") val jobId: String = "",
    @Json(name = "user_id") val userId: String = "",
    val extras: Map<String, String> = emptyMap(),
)
