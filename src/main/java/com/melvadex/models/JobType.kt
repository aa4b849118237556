/*
 * Links each verification job kind to the numeric code the API uses. Moshi reads and writes the
 * code as the quoted @Json name, and fromValue turns a raw number back into a kind.
 */
package com.melvadex.models

import com.squareup.moshi.Json

/**
 * Kind of verification job; the wire value is the job type number the API uses.
 */
enum class JobType(val value: Int) {
    @Json(name = "1") BiometricKyc(1),
    @Json(name = "2") SmartSelfieAuthentication(2),
    @Json(name = "4") SmartSelfieEnrollment(4),
    @Json(name = "5") EnhancedKyc(5),
    @Json(name = "6") DocumentVerification(6),
    @Json(name = "7") BVN(7),
    @Json(name = "11") EnhancedDocumentVerification(11),
    /**
     * Unknown is the fallback for codes not listed here, e.g. fromValue(3) gives Unknown.
     */
    Unknown(-1),
    ;

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = entries.firstOrNull { it.value == value } ?: Unknown
    }
}
