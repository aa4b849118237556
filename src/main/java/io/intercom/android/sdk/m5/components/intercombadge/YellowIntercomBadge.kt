/*
 * Composable lambda drawing IntercomBadge on a yellow background; clicking it does nothing, and
 * other parameters keep their defaults.
 */
package io.intercom.android.sdk.m5.components.intercombadge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val yellowIntercomBadge: @Composable (() -> Unit) = {
    IntercomBadge(
        backgroundColor = Color.Yellow,
        onClick = {},
    )
}
