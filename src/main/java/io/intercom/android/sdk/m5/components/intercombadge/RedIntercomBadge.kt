package io.intercom.android.sdk.m5.components.intercombadge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Same badge as defaultIntercomBadge but with a red background; clicking does nothing.
 */
internal val redIntercomBadge: @Composable (() -> Unit) = {
    IntercomBadge(
        backgroundColor = Color.Red,
        onClick = {},
    )
}
