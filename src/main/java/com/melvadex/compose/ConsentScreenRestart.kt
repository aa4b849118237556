package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.melvadex.LanreNix
import java.net.URL

/**
 * Recomposition callback that re-invokes the consent screen with the captured arguments.
 */
internal class ConsentScreenRestart(
    private val lanreNix: LanreNix,
    private val partnerIcon: Painter,
    private val partnerName: String,
    private val privacyPolicy: URL,
    private val onConsentGranted: () -> Unit,
    private val onConsentDenied: () -> Unit,
    private val modifier: Modifier,
    private val showAttribution: Boolean,
    private val productName: String?,
    private val colorScheme: ColorScheme,
    private val typography: Typography,
    private val mask: Int,
    private val mask1: Int,
    private val mask2: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Arguments are forwarded positionally in constructor order, then the composer and the
     * runtime's changed bits. Neighbours share types (onConsentGranted and
     * onConsentDenied, the three masks), so a swapped pair here still compiles but passes the wrong value.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartConsentScreen(
        lanreNix,
        partnerIcon,
        partnerName,
        privacyPolicy,
        onConsentGranted,
        onConsentDenied,
        modifier,
        showAttribution,
        productName,
        colorScheme,
        typography,
        mask,
        mask1,
        mask2,
        composer,
        changed,
    )
}
