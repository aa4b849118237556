package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import com.melvadex.models.IdInfo
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the ID info screen with the captured arguments.
 */
internal class LanreNixExtKtLambda13(
    private val lanreNix: LanreNix,
    private val info: IdInfo,
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String?,
    private val enabled: Boolean,
    private val enabled1: Boolean,
    private val enabled2: Boolean,
    private val enabled3: Boolean,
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
     * sees its original arguments again. The four enabled flags and three masks are same-typed
     * runs, so their order must match restartIdInfoScreen.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartIdInfoScreen(
        lanreNix,
        info,
        modifier,
        title,
        subtitle,
        enabled,
        enabled1,
        enabled2,
        enabled3,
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
