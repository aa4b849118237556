/*
 * Holds a response of four required values, each mapped to the JSON key of the same name for
 * Moshi.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitBvnTotpResponse(
    @Json(name = "message")
    val message: String,

    @Json(name = "signature")
    val signature: String,

    @Json(name = "success")
    val success: Boolean,

    @Json(name = "timestamp")
    val timestamp: String,
)
