// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.utils

import androidx.compose.ui.geometry.Rect

/** Bounds of the message list's viewport, kept while the non-lazy list scrolls. */
internal class BoundState(var value: Rect = Rect.Zero)

/** Whether the soft keyboard is open. */
internal data class KeyboardState(val isVisible: Boolean = false)
