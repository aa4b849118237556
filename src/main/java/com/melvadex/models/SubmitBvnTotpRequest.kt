package com.melvadex.models

import com.melvadex.LanreNix
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Submits the OTP the user received for a BVN session. Country, id type, partner id and the
 * request signature default to the configured partner and the current time.
 */
@JsonClass(generateAdapter = true)
data class SubmitBvnTotpRequest(
    @Json(name = "country") val country: String = "NG",
    @Json(name = "id_number") val idNumber: String,
    @Json(name = "id_type") val idType: String = "BVN",
    @Json(name = "otp") val otp: String,
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "partner_id") val partnerId: String = LanreNix.config.partnerId,
    @Json(name = "timestamp") val timestamp: String = LanreNix.timestamp(),
    @Json(name = "signature") val signature: String = LanreNix.calculateSignature(timestamp),
)
