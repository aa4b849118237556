/*
 * Sets up an enhanced document verification job that shares the selfie-and-document capture and
 * result shape of DocumentVerificationFragment. It differs only in the job type sent and the
 * request key. newInstance takes no agent-mode flag and adds allowGalleryUpload. The base class
 * runs capture and submission, and successData maps the saved files onto a
 * DocumentVerificationResult.
 */
package com.melvadex.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanrenix.smileidui.CaptureType
import com.melvadex.libsmileid.core.SIFileManager
import com.melvadex.models.JobType
import com.melvadex.results.DocumentVerificationResult
import com.melvadex.results.LanreNixResult

/**
 * Enhanced document verification: document verification whose id is also checked with the id
 * authority.
 */
class EnhancedDocumentVerificationFragment : LanreNixJobFragment<DocumentVerificationResult>() {
    override val requestKey = KEY_REQUEST
    override val captureType = CaptureType.SELFIE_AND_ID_CAPTURE
    /**
     * Selects the enhanced job type at upload; the capture flow and result mapping match plain
     * document verification.
     */
    override val jobType = JobType.EnhancedDocumentVerification.value

    override fun successData(tag: String): DocumentVerificationResult {
        val files = SIFileManager()
        // Index 0 becomes the front and index 1 the back. A single card leaves documentBackFile
        // null, and no cards leave both document files null.
        val cards = files.getIdCards(tag, requireContext())
        return DocumentVerificationResult(
            selfieFile = files.getSelfies(tag, requireContext()).firstOrNull(),
            documentFrontFile = cards.getOrNull(0),
            documentBackFile = cards.getOrNull(1),
            didSubmitDocumentVerificationJob = true,
        )
    }

    companion object {
        const val KEY_REQUEST = "EnhancedDocumentVerificationRequest"

        @JvmStatic
        fun newInstance(
            countryCode: String,
            idType: String? = null,
            userId: String,
            jobId: String,
            allowNewEnroll: Boolean = false,
            showAttribution: Boolean = true,
            showInstructions: Boolean = true,
            allowGalleryUpload: Boolean = false,
            captureBothSides: Boolean = true,
            extraPartnerParams: Map<String, String> = emptyMap(),
        ) = EnhancedDocumentVerificationFragment().apply {
            // KEY_ALLOW_AGENT_MODE is not stored, so Bundle.getBoolean reads it as false when the
            // base class launches capture.
            arguments = bundleOf(
                KEY_COUNTRY_CODE to countryCode,
                KEY_ID_TYPE to idType,
                KEY_USER_ID to userId,
                KEY_JOB_ID to jobId,
                KEY_ALLOW_NEW_ENROLL to allowNewEnroll,
                KEY_SHOW_ATTRIBUTION to showAttribution,
                KEY_SHOW_INSTRUCTIONS to showInstructions,
                KEY_ALLOW_GALLERY_UPLOAD to allowGalleryUpload,
                KEY_CAPTURE_BOTH_SIDES to captureBothSides,
                KEY_EXTRA_PARTNER_PARAMS to extras(extraPartnerParams),
            )
        }

        @JvmStatic
        fun resultFromBundle(bundle: Bundle): LanreNixResult<DocumentVerificationResult> =
            LanreNixJobFragment.resultFromBundle<DocumentVerificationResult>(bundle)
    }
}
