package com.melvadex.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melvadex.LanreNix
import kotlinx.collections.immutable.ImmutableMap

/**
 * Recomposition callback that re-invokes the named screen with the captured arguments.
 */
internal class LanreNixExtKtLambda16(
    private val lanreNix: LanreNix,
    private val name: String,
    private val modifier: Modifier,
    private val label: String,
    private val enabled: Boolean,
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
     * Replays the original arguments on every restart, adding only the composer and changed value
     * from the runtime. name and label are both String, and enabled through enabled4 are all
     * Boolean, so a reordering here compiles silently.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = restartNamedScreen(
        lanreNix,
        name,
        modifier,
        label,
        enabled,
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
