package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import java.io.File
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the enhanced document verification screen with the captured arguments.
 */
internal class EnhancedDocumentVerificationRestart(
    private val lanreNix: LanreNix,
    private val userId: String,
    private val modifier: Modifier,
    private val jobId: String,
    private val allowNewEnroll: Boolean,
    private val minimumDocumentAspectRatio: Float?,
    private val bypassSelfieCaptureWithFile: File?,
    private val countryCode: String,
    private val documentType: String,
    private val captureBothSides: Boolean,
    private val allowAgentMode: Boolean,
    private val allowGalleryUpload: Boolean,
    private val showAttribution: Boolean,
    private val showInstructions: Boolean,
    private val extraPartnerParams: ImmutableMap<String, String>,
    private val colorScheme: ColorScheme,
    private val typography: Typography,
    private val onResult: ResultCallback,
    private val mask: Int,
    private val mask1: Int,
    private val mask2: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Same captured fields and order as DocumentVerificationRestart, but this one restarts
     * restartEnhancedDocumentVerification. Same-typed runs (four Strings, six Booleans, three
     * masks) must stay aligned with the callee's parameters, since a swapped pair compiles. Nullable values
     * pass through as is.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartEnhancedDocumentVerification(
        lanreNix,
        userId,
        modifier,
        jobId,
        allowNewEnroll,
        minimumDocumentAspectRatio,
        bypassSelfieCaptureWithFile,
        countryCode,
        documentType,
        captureBothSides,
        allowAgentMode,
        allowGalleryUpload,
        showAttribution,
        showInstructions,
        extraPartnerParams,
        colorScheme,
        typography,
        onResult,
        mask,
        mask1,
        mask2,
        composer,
        changed,
    )
}
