package com.melvadex.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.melvadex.LanreNix
import java.net.URL

/**
 * Recomposition callback that re-invokes the job consent screen with the captured arguments.
 */
internal class JobConsentScreenRestart(
    private val lanreNix: LanreNix,
    private val partnerIcon: Painter,
    private val userId: String,
    private val jobId: String,
    private val privacyPolicy: URL,
    private val onConsentGranted: () -> Unit,
    private val onConsentDenied: () -> Unit,
    private val modifier: Modifier,
    private val showAttribution: Boolean,
    private val mask: Int,
    private val mask1: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Only two masks are captured and no theme values. userId and jobId are adjacent Strings, as
     * are the onConsentGranted and onConsentDenied lambdas, so their order must match
     * restartJobConsentScreen.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartJobConsentScreen(
        lanreNix,
        partnerIcon,
        userId,
        jobId,
        privacyPolicy,
        onConsentGranted,
        onConsentDenied,
        modifier,
        showAttribution,
        mask,
        mask1,
        composer,
        changed,
    )
}
