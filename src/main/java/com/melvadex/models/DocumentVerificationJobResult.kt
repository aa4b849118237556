package com.melvadex.models

import com.squareup.moshi.JsonClass

/**
 * Result of a document verification job; Entry is one result object of the job history.
 */
sealed interface DocumentVerificationJobResult {
    @JsonClass(generateAdapter = true)
    data class Entry(
        val actions: Actions,
        val resultCode: String,
        val resultText: String,
        val smileJobId: String,
        val partnerParams: PartnerParams,
        val country: String?,
        val idType: String?,
        val idNumber: String?,
        val fullName: String?,
        val dob: String?,
        val gender: String?,
        val expirationDate: String?,
        val documentImageBase64: String?,
        val phoneNumber: String?,
        val phoneNumber2: String?,
        val address: String?,
    ) : DocumentVerificationJobResult, EnhancedDocumentVerificationJobResult
}
