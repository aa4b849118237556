package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the SmartSelfie enrollment screen with the captured arguments.
 */
internal class SmartSelfieEnrollmentRestart(
    private val lanreNix: LanreNix,
    private val userId: String,
    private val modifier: Modifier,
    private val jobId: String,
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
     * Replays the original arguments on every restart, adding only the composer and changed value
     * from the runtime. userId and jobId are both String, and allowNewEnroll through
     * skipApiSubmission are all Boolean, so a reordering here compiles silently.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartSmartSelfieEnrollment(
        lanreNix,
        userId,
        modifier,
        jobId,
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
