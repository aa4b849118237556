package com.melvadex.viewmodel.document

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.melvadex.compose.Metadata
import com.melvadex.models.JobType
import java.io.File
import kotlinx.collections.immutable.ImmutableMap

/**
 * Enhanced document verification: the same flow as document verification, submitted as the
 * enhanced job type so the id is also checked with the id authority.
 */
class EnhancedDocumentVerificationViewModel(
    jobType: JobType,
    userId: String,
    jobId: String,
    allowNewEnroll: Boolean,
    countryCode: String?,
    documentType: String?,
    captureBothSides: Boolean,
    bypassSelfieCaptureWithFile: File?,
    extraPartnerParams: ImmutableMap<String, String>,
    metadata: SnapshotStateList<Metadata>,
) : DocumentVerificationViewModel(
    jobType,
    userId,
    jobId,
    allowNewEnroll,
    countryCode,
    documentType,
    captureBothSides,
    bypassSelfieCaptureWithFile,
    extraPartnerParams,
    metadata,
)
