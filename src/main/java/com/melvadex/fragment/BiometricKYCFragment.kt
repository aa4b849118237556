/*
 * Sets up a biometric KYC job on top of LanreNixJobFragment. newInstance packs the id info and
 * flags into arguments, the base class runs a selfie-only capture and the submission, and
 * successData builds the result from the first saved selfie. Callers read the outcome back with
 * resultFromBundle under KEY_REQUEST.
 */
package com.melvadex.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanrenix.smileidui.CaptureType
import com.melvadex.libsmileid.core.SIFileManager
import com.melvadex.models.IdInfo
import com.melvadex.models.JobType
import com.melvadex.results.BiometricKycResult
import com.melvadex.results.LanreNixResult

/**
 * Biometric KYC: a selfie matched against the id authority's record of the given id.
 */
class BiometricKYCFragment : LanreNixJobFragment<BiometricKycResult>() {
    override val requestKey = KEY_REQUEST
    override val captureType = CaptureType.SELFIE
    override val jobType = JobType.BiometricKyc.value

    /**
     * The base class calls this only after the upload reported no error. If no selfie is found
     * under the tag, selfieFile is null rather than throwing.
     */
    override fun successData(tag: String) = BiometricKycResult(
        selfieFile = SIFileManager().getSelfies(tag, requireContext()).firstOrNull(),
        didSubmitBiometricKycJob = true,
    )

    companion object {
        const val KEY_REQUEST = "BiometricKYCRequest"

        @JvmStatic
        fun newInstance(
            idInfo: IdInfo,
            userId: String,
            jobId: String,
            allowNewEnroll: Boolean = false,
            allowAgentMode: Boolean = false,
            showAttribution: Boolean = true,
            showInstructions: Boolean = true,
            extraPartnerParams: Map<String, String> = emptyMap(),
        ) = BiometricKYCFragment().apply {
            // No country code or id type is stored, so the base class's getString reads for them
            // return null in submit.
            arguments = bundleOf(
                KEY_ID_INFO to idInfo,
                KEY_USER_ID to userId,
                KEY_JOB_ID to jobId,
                KEY_ALLOW_NEW_ENROLL to allowNewEnroll,
                KEY_ALLOW_AGENT_MODE to allowAgentMode,
                KEY_SHOW_ATTRIBUTION to showAttribution,
                KEY_SHOW_INSTRUCTIONS to showInstructions,
                KEY_EXTRA_PARTNER_PARAMS to extras(extraPartnerParams),
            )
        }

        @JvmStatic
        fun resultFromBundle(bundle: Bundle): LanreNixResult<BiometricKycResult> = LanreNixJobFragment.resultFromBundle<BiometricKycResult>(bundle)
    }
}
