package com.melvadex.models

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Partner configuration read from the app's assets (partner id, auth token and the two base URLs).
 */
@JsonClass(generateAdapter = true)
data class Config(
    @Json(name = "partner_id") val partnerId: String,
    @Json(name = "auth_token") val authToken: String,
    @Json(name = "prod_lambda_url") val prodBaseUrl: String,
    @Json(name = "test_lambda_url") val sandboxBaseUrl: String,
) {
    companion object {
        /**
         * Reads assets/[fileName] through the generated adapter; a missing or malformed file throws.
         */
        @JvmStatic
        @JvmOverloads
        fun fromAssets(context: Context, fileName: String = "smile_config.json"): Config {
            val json = context.assets.open(fileName).bufferedReader().use { it.readText() }
            return ConfigJsonAdapter(Moshi.Builder().build()).fromJson(json)!!
        }
    }
}
