package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer to a BVN TOTP request: the contact modes offered (each an object with one key) and the
 * session the OTP is later submitted against.
 */
@JsonClass(generateAdapter = true)
data class BvnTotpResponse(
    @Json(name = "message") val message: String,
    @Json(name = "modes") val modes: List<Map<String, String>>,
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "success") val success: Boolean,
    @Json(name = "timestamp") val timestamp: String,
)
