package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import com.melvadex.models.IdInfo
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the Biometric KYC screen with the captured arguments.
 */
internal class BiometricKycRestart(
    private val lanreNix: LanreNix,
    private val idInfo: IdInfo,
    private val modifier: Modifier,
    private val userId: String,
    private val jobId: String?,
    private val allowNewEnroll: Boolean,
    private val allowAgentMode: Boolean,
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
     * Runs on each restart of this scope and passes the captured values unchanged, so the screen
     * sees its original arguments again. The four Boolean flags and three masks are same-typed
     * runs, so their order must match restartBiometricKyc.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartBiometricKyc(
        lanreNix,
        idInfo,
        modifier,
        userId,
        jobId,
        allowNewEnroll,
        allowAgentMode,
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
