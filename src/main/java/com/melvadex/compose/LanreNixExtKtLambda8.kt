package com.melvadex.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.melvadex.LanreNix
import java.net.URL

/**
 * Recomposition callback that re-invokes the painter/URL screen with the captured arguments.
 */
internal class LanreNixExtKtLambda8(
    private val lanreNix: LanreNix,
    private val painter: Painter,
    private val userId: String,
    private val jobId: String,
    private val url: URL,
    private val onClick: () -> Unit,
    private val onBack: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val mask: Int,
    private val mask1: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Only two masks are captured and no theme values. userId and jobId are adjacent Strings, as
     * are the onClick and onBack lambdas, so their order must match restartPainterUrlScreen.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartPainterUrlScreen(
        lanreNix,
        painter,
        userId,
        jobId,
        url,
        onClick,
        onBack,
        modifier,
        enabled,
        mask,
        mask1,
        composer,
        changed,
    )
}
