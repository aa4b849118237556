/*
 * Creates an EnhancedDocumentVerificationViewModel for a ViewModelProvider from values captured at
 * construction. The provider's call to create ignores the requested class and sets the job type to
 * JobType.EnhancedDocumentVerification. Every other field is forwarded by name, and the view model
 * receives the caller's own metadata list instance. The constructor parameters match
 * DocumentVerificationViewModelFactory in name, type and order.
 */
package com.melvadex.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvadex.models.JobType
import com.melvadex.viewmodel.document.EnhancedDocumentVerificationViewModel
import java.io.File
import kotlinx.collections.immutable.ImmutableMap

/**
 * countryCode and documentType are nullable here, while the enhanced restart callback holds them
 * as non-null Strings.
 */
internal class EnhancedDocumentVerificationViewModelFactory constructor(
    private val userId: String,
    private val jobId: String,
    private val allowNewEnroll: Boolean,
    private val countryCode: String?,
    private val documentType: String?,
    private val captureBothSides: Boolean,
    private val bypassSelfieCaptureWithFile: File?,
    private val extraPartnerParams: ImmutableMap<String, String>,
    private val metadata: SnapshotStateList<Metadata>,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, so only a request for EnhancedDocumentVerificationViewModel
     * yields a usable T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        EnhancedDocumentVerificationViewModel(
            jobType = JobType.EnhancedDocumentVerification,
            userId = userId,
            jobId = jobId,
            allowNewEnroll = allowNewEnroll,
            countryCode = countryCode,
            documentType = documentType,
            captureBothSides = captureBothSides,
            bypassSelfieCaptureWithFile = bypassSelfieCaptureWithFile,
            extraPartnerParams = extraPartnerParams,
            metadata = metadata,
        ) as T
}
