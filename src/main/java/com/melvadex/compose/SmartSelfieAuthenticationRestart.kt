package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the SmartSelfie authentication screen with the captured arguments.
 */
internal class SmartSelfieAuthenticationRestart(
    private val lanreNix: LanreNix,
    private val modifier: Modifier,
    private val jobId: String,
    private val userId: String,
    private val allowNewEnroll: Boolean,
    private val allowAgentMode: Boolean,
    private val showAttribution: Boolean,
    private val showInstructions: Boolean,
    private val skipApiSubmission: Boolean,
    private val extraPartnerParams: ImmutableMap<String, String>,
    private val colorScheme: ColorScheme,
    private val typography: Typography,
    private val onResult: ResultCallback,
    private val mask: Int,
    private val mask1: Int,
    private val mask2: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * jobId and userId are adjacent String parameters, and the five Boolean flags and three masks form
     * same-typed runs too. A swap in any of these compiles cleanly but hands
     * restartSmartSelfieAuthentication the wrong value on every restart.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartSmartSelfieAuthentication(
        lanreNix,
        modifier,
        jobId,
        userId,
        allowNewEnroll,
        allowAgentMode,
        showAttribution,
        showInstructions,
        skipApiSubmission,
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
