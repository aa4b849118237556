package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.melvadex.LanreNix
import java.net.URL

/**
 * Recomposition callback that re-invokes the themed painter/URL screen with the captured arguments.
 */
internal class LanreNixExtKtLambda11(
    private val lanreNix: LanreNix,
    private val painter: Painter,
    private val title: String,
    private val url: URL,
    private val onClick: () -> Unit,
    private val onBack: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val subtitle: String?,
    private val colorScheme: ColorScheme,
    private val typography: Typography,
    private val mask: Int,
    private val mask1: Int,
    private val mask2: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Arguments are forwarded positionally in constructor order, then the composer and the
     * runtime's changed bits. Neighbours share types (onClick and onBack, the three masks), so a
     * swapped pair here still compiles but passes the wrong value.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartThemedPainterUrlScreen(
        lanreNix,
        painter,
        title,
        url,
        onClick,
        onBack,
        modifier,
        enabled,
        subtitle,
        colorScheme,
        typography,
        mask,
        mask1,
        mask2,
        composer,
        changed,
    )
}
