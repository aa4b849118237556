// Stand-in for the background-colour form of the Intercom SDK's badge, which the tree's io/intercom
// badge previews call and intercom-sdk-base 14.0.0 (on the classpath) lacks: that SDK has only
// IntercomBadge(onClick, modifier), which this draws on the given background.
package io.intercom.android.sdk.m5.components.intercombadge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun IntercomBadge(
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.background(backgroundColor)) {
        IntercomBadge(onClick = onClick)
    }
}
