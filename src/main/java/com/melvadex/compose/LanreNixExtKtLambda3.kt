package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import java.io.File
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the first document flow with the captured arguments.
 */
internal class LanreNixExtKtLambda3(
    private val lanreNix: LanreNix,
    private val userId: String,
    private val modifier: Modifier,
    private val jobId: String,
    private val allowNewEnroll: Boolean,
    private val threshold: Float?,
    private val bypassSelfieCaptureWithFile: File?,
    private val countryCode: String,
    private val documentType: String,
    private val captureBothSides: Boolean,
    private val enabled1: Boolean,
    private val enabled2: Boolean,
    private val enabled3: Boolean,
    private val enabled4: Boolean,
    private val extraPartnerParams: ImmutableMap<String, String>,
    private val colorScheme: ColorScheme,
    private val typography: Typography,
    private val onResult: ResultCallback,
    private val mask: Int,
    private val mask1: Int,
    private val mask2: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * userId, jobId, countryCode and documentType are all String, and allowNewEnroll,
     * captureBothSides and the enabled flags are all Boolean, so this order must mirror
     * restartFirstDocumentFlow exactly; a swap compiles. Null threshold or
     * bypassSelfieCaptureWithFile pass through unchanged.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartFirstDocumentFlow(
        lanreNix,
        userId,
        modifier,
        jobId,
        allowNewEnroll,
        threshold,
        bypassSelfieCaptureWithFile,
        countryCode,
        documentType,
        captureBothSides,
        enabled1,
        enabled2,
        enabled3,
        enabled4,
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
