/*
 * Builds a DocumentVerificationViewModel from values captured at construction, so a
 * ViewModelProvider can create it on demand. The provider calls create, which ignores the
 * requested class, sets the job type to JobType.DocumentVerification and forwards each field by
 * name. The view model receives the same metadata list instance the caller holds.
 */
package com.melvadex.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvadex.models.JobType
import com.melvadex.viewmodel.document.DocumentVerificationViewModel
import java.io.File
import kotlinx.collections.immutable.ImmutableMap

/**
 * countryCode and documentType may be null, and create passes them on without any default.
 */
internal class DocumentVerificationViewModelFactory constructor(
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
     * Callers must ask for DocumentVerificationViewModel, because modelClass is never read and the
     * cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = DocumentVerificationViewModel(
        jobType = JobType.DocumentVerification,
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
