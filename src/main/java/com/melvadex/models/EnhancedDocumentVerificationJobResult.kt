package com.melvadex.models

/**
 * Result of an enhanced document verification job; the same entries as a document verification
 * result carry it.
 */
sealed interface EnhancedDocumentVerificationJobResult
