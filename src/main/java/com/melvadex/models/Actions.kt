package com.melvadex.models

import com.squareup.moshi.JsonClass

/**
 * Outcome of each check of a job, as the "Actions" object of a result entry reports it
 * (for example "Passed", "Failed", "Not Applicable"), keyed by the check's name.
 */
@JsonClass(generateAdapter = false)
data class Actions(
    val entries: Map<String, String> = emptyMap(),
)
