package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links to the images stored for a job.
 */
@JsonClass(generateAdapter = false)
data class ImageLinks(
    @Json(name = "selfie_image") val selfieImageUrl: String? = null,
    @Json(name = "error") val error: String? = null,
)
