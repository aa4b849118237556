/*
 * Composable lambda showing IntercomBadge with default arguments and a click that does nothing.
 */
package io.intercom.android.sdk.m5.components.intercombadge

import androidx.compose.runtime.Composable

internal val defaultIntercomBadge: @Composable (() -> Unit) = {
    IntercomBadge(
        onClick = {},
    )
}
