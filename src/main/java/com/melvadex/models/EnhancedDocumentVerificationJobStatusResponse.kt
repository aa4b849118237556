package com.melvadex.models

import com.squareup.moshi.JsonClass

/**
 * Job status of an enhanced document verification job as the status endpoint answers it.
 */
@JsonClass(generateAdapter = true)
data class EnhancedDocumentVerificationJobStatusResponse(
    val timestamp: String,
    val jobComplete: Boolean,
    val jobSuccess: Boolean,
    val code: String,
    val result: EnhancedDocumentVerificationJobResult?,
    val history: List<DocumentVerificationJobResult.Entry>?,
    val imageLinks: ImageLinks?,
)
