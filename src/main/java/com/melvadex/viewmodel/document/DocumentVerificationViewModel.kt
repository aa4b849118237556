/*
 * Runs the submission step of a document verification flow and publishes its outcome as a
 * StateFlow the UI can collect. submitJob hands the job to LanreNixJobs, then on success reads the
 * captured selfie and id card files back from SIFileManager under the job's tag. onCaptureFailed
 * publishes an error without submitting anything. The subclass for the enhanced flow passes every
 * argument through unchanged, so both flows share this logic.
 */
package com.melvadex.viewmodel.document

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.melvadex.LanreNixJobs
import com.melvadex.compose.Metadata
import com.melvadex.libsmileid.core.SIFileManager
import com.melvadex.models.JobType
import com.melvadex.results.DocumentVerificationResult
import com.melvadex.results.LanreNixResult
import java.io.File
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of a document verification flow: once the selfie and document are captured (filed under
 * the job's tag), submits the job and holds its result. The metadata items go with the job's
 * partner parameters.
 */
open class DocumentVerificationViewModel(
    private val jobType: JobType,
    private val userId: String,
    private val jobId: String,
    private val allowNewEnroll: Boolean,
    private val countryCode: String?,
    private val documentType: String?,
    val captureBothSides: Boolean,
    private val bypassSelfieCaptureWithFile: File?,
    private val extraPartnerParams: ImmutableMap<String, String>,
    private val metadata: SnapshotStateList<Metadata>,
) : ViewModel() {
    /**
     * Null means no outcome yet, and it stays null until the submit callback or onCaptureFailed
     * writes an Error or a Success.
     */
    private val _result = MutableStateFlow<LanreNixResult<DocumentVerificationResult>?>(null)
    val result: StateFlow<LanreNixResult<DocumentVerificationResult>?> = _result.asStateFlow()

    /** Tag the capture screens file this job's images under. */
    val tag: String get() = LanreNixJobs.tagOf(jobId)

    fun submitJob(context: Context) {
        // Only the application context is passed on and captured by the completion callback, so
        // the job does not keep a screen's context alive while it runs.
        val appContext = context.applicationContext
        // The metadata entries are added after the caller's extras, and the right side of + wins
        // on a clash, e.g. extras {a=1} with metadata item a=2 sends a=2.
        LanreNixJobs.submit(
            context = appContext,
            jobType = jobType.value,
            userId = userId,
            jobId = jobId,
            allowNewEnroll = allowNewEnroll,
            idInfo = null,
            countryCode = countryCode,
            idType = documentType,
            extraPartnerParams = extraPartnerParams + metadata.associate { it.name to it.value },
        ) { error ->
            _result.value = if (error != null) {
                LanreNixResult.Error(error)
            } else {
                val files = SIFileManager()
                // Index 0 is taken as the front and index 1 as the back. getOrNull leaves a side
                // null when fewer cards were stored, e.g. one card gives a null back file.
                val cards = files.getIdCards(tag, appContext)
                // A selfie file given up front takes the place of a captured one. Otherwise the
                // first stored selfie is used, or null when none exists.
                LanreNixResult.Success(
                    DocumentVerificationResult(
                        selfieFile = bypassSelfieCaptureWithFile ?: files.getSelfies(tag, appContext).firstOrNull(),
                        documentFrontFile = cards.getOrNull(0),
                        documentBackFile = cards.getOrNull(1),
                        didSubmitDocumentVerificationJob = true,
                    ),
                )
            }
        }
    }

    /** The flow ended before submission (cancelled or failed capture). */
    fun onCaptureFailed(error: Throwable) {
        _result.value = LanreNixResult.Error(error)
    }
}
