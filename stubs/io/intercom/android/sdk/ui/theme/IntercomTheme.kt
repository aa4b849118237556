// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/** Colours of the support chat screens. */
internal data class IntercomColors(
    val background: Color = Color.White,
    val actionContrastWhite: Color = Color(0xFF1F1F1F),
    val badge: Color = Color(0xFFE02020),
)

internal object IntercomTheme {
    /**
     * Fixed colours here, where the Intercom SDK reads them from the current composition.
     */
    val colors: IntercomColors = IntercomColors()
}
