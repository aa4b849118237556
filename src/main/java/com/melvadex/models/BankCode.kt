/*
 * Pairs a bank name with its code, and Moshi maps both fields from JSON.
 */
package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankCode(
    @Json(name = "name")
    val name: String,
    @Json(name = "code")
    val code: String,
)
