package com.melvadex.models.v2

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

/**
 * Any status string not listed below is read as Unknown instead of causing a parse failure. Keep
 * Unknown as a constant so the fallback name still resolves.
 */
@FallbackEnum(name = "Unknown")
internal enum class SmartSelfieStatus {
    /**
     * The identity of the end-user was verified.
     */
    @Json(name = "approved")
    Approved,

    /**
     * The identity of the end-user could not be verified yet.
     */
    @Json(name = "pending")
    Pending,

    /**
     * The identity of the end-user could not be verified.
     */
    @Json(name = "rejected")
    Rejected,

    /**
     * Response unrecognized
     */
    Unknown
}
