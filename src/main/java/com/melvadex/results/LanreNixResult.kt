/*
 * Defines the results that the verification flows hand back: a sealed wrapper that holds either
 * data or the error that ended the flow, plus parcelable file bundles that a Success can carry.
 */
package com.melvadex.results

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Outcome of a verification flow: its data, or the error that ended it.
 */
sealed interface LanreNixResult<out T> {
    data class Success<T>(val data: T) : LanreNixResult<T>

    /**
     * Error is typed Nothing, so through the out variance one Error fits a LanreNixResult of any
     * T.
     */
    data class Error(val throwable: Throwable) : LanreNixResult<Nothing>
}

/** Files captured for a Biometric KYC job and whether the job was submitted. */
@Parcelize
data class BiometricKycResult(
    val selfieFile: File?,
    val didSubmitBiometricKycJob: Boolean,
) : Parcelable

/** Files captured for a (plain or enhanced) document verification job and whether it was submitted. */
@Parcelize
data class DocumentVerificationResult(
    val selfieFile: File?,
    val documentFrontFile: File?,
    val documentBackFile: File?,
    val didSubmitDocumentVerificationJob: Boolean,
) : Parcelable
